/*
 * Binds one result's hashtags as rows showing the name and post count, and marks each with a cloud
 * icon whose colour depends on whether its id is in SingleTon.cloud_array_list_ids. Tapping the
 * icon adds the hashtag through HashtagDB or deletes it, then reloads the shared id list from the
 * database. It also updates CustomSearchActivity's static cloud image and count badge.
 * notifyDataSetChanged then makes every row re-read the shared list. The row that matches
 * SingleTon.matchString gets a highlighted background.
 */
package socials.smm.tool.HashtagModuleAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleActivities.CustomSearchActivity;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.SingleTon;

public class Search_result_child_Adapter extends BaseAdapter {
    Context context;
    ArrayList<HashTagModel>tagModelArrayList;
    /**
     * Each adapter opens its own HashtagDB, and SearchResultAdapter builds a new child adapter on
     * every row bind, so one is created per bind.
     */
    HashtagDB hashtagDB;


    public Search_result_child_Adapter(Context context, ArrayList<HashTagModel> tagModelArrayList) {
        this.context = context;
        this.tagModelArrayList = tagModelArrayList;
        hashtagDB= new HashtagDB(context);
    }

    @Override
    public int getCount() {
        return tagModelArrayList.size();
    }

    @Override
    public HashTagModel getItem(int position) {
        return tagModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled through the ViewHolder stored in the view's tag, so text, background
        // and icon are set again on each bind.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.childs, null, true);
            holder.child = (TextView)convertView.findViewById(R.id.child);
            holder.child_tag_counts = (TextView)convertView.findViewById(R.id.child_tag_counts);
            holder.cloud_icon = (ImageView)convertView.findViewById(R.id.cloud_icon);
            holder.child_item = (RelativeLayout)convertView.findViewById(R.id.child_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HashTagModel tagModel=getItem(position);
        holder.child.setText(tagModel.getHashtagName());
        holder.child_tag_counts.setText(tagModel.getPostCount());
        // Only the background differs between the matching row and the others; both branches set
        // white text for the name and count.
        if(SingleTon.matchString.equals(tagModel.getHashtagName()))
        {
            holder.child_item.setBackgroundResource(R.drawable.search_result_item_highlighted);
            holder.child.setTextColor(Color.WHITE);
            holder.child_tag_counts.setTextColor(Color.WHITE);
        }
        else
        {
            holder.child_item.setBackgroundResource(R.drawable.insta_search_background);
            holder.child.setTextColor(Color.WHITE);
            holder.child_tag_counts.setTextColor(Color.WHITE);
        }

        // When the shared id list is empty neither branch runs, so the icon keeps the image from
        // the layout or from the row this view last showed. Ids are trimmed before the lookup.
        if(SingleTon.cloud_array_list_ids.size()>0)
        {
            System.out.println(" inside the null yes cond");
            if (SingleTon.cloud_array_list_ids.contains(tagModel.getHashtagId().trim())) {
                System.out.println(" inside the true condition"+tagModel.getHashtagId().trim());
                holder.cloud_icon.setImageResource(R.drawable.purple_cloud);
            } else {
                System.out.println(" dasdbkjfdngnalngfgnfgkjafngfdsfdsfm"+tagModel.getHashtagId().trim());
                holder.cloud_icon.setImageResource(R.drawable.gray_cloud);
            }
        }

        holder.cloud_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is disabled while the database write, reload and badge update run, and
                // it is enabled again at the end of the handler.
                holder.cloud_icon.setEnabled(false);

                System.out.println(" print the statement::"+String.valueOf(tagModel));
                // Membership in the shared list decides the toggle. A hashtag already saved is
                // deleted and turns gray; any other is handed to check_id_already_exist and turns
                // purple.
                if (SingleTon.cloud_array_list_ids.contains(tagModel.getHashtagId())) {
                    hashtagDB.delete_hashtag_id(tagModel.getHashtagId());
                    holder.cloud_icon.setImageResource(R.drawable.gray_cloud);
                    // The shared list is replaced by a fresh database read, so the count and every
                    // row's icon follow what was actually stored rather than an in-memory edit.
                    SingleTon.cloud_array_list_ids = hashtagDB.fetch_all_cloud_data_id();

                    // The badge shows the new size, for example "3" after a third id is saved.
                    // When nothing remains it shows the empty cloud image and the count is hidden.
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        CustomSearchActivity.cloud.setImageResource(R.drawable.clouds);
                        CustomSearchActivity.cloud_full.setImageResource(R.drawable.clouds);
                        CustomSearchActivity. cloud_size.setVisibility(View.VISIBLE);
                        CustomSearchActivity.cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());

                    }
                    else
                    {
                        CustomSearchActivity.cloud.setImageResource(R.drawable.empty_cloud);
                        CustomSearchActivity.cloud_full.setImageResource(R.drawable.empty_cloud);
                        CustomSearchActivity. cloud_size.setVisibility(View.INVISIBLE);

                    }

                    // The activity's cloud listener is set again on each toggle; tapping it hides
                    // the small cloud and shows cloud_full.
                    CustomSearchActivity.cloud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            CustomSearchActivity.cloud_full.setVisibility(View.VISIBLE);
                            CustomSearchActivity.cloud.setVisibility(View.INVISIBLE);
                        }
                    });
                    // Rebinding all rows lets every row re-read the reloaded id list for its icon
                    // colour.
                    notifyDataSetChanged();
                } else {

                    // The add branch mirrors the delete branch: the same reload, badge update,
                    // listener and rebind follow.
                    hashtagDB.check_id_already_exist(tagModel);
                    holder.cloud_icon.setImageResource(R.drawable.purple_cloud);
                    SingleTon.cloud_array_list_ids = hashtagDB.fetch_all_cloud_data_id();
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        CustomSearchActivity. cloud.setImageResource(R.drawable.clouds);
                        CustomSearchActivity. cloud_full.setImageResource(R.drawable.clouds);
                        CustomSearchActivity.cloud_size.setVisibility(View.VISIBLE);
                        CustomSearchActivity. cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());

                    }
                    else
                    {
                        CustomSearchActivity. cloud.setImageResource(R.drawable.empty_cloud);
                        CustomSearchActivity. cloud_full.setImageResource(R.drawable.empty_cloud);
                        CustomSearchActivity.cloud_size.setVisibility(View.INVISIBLE);

                    }
                    CustomSearchActivity.cloud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            CustomSearchActivity.cloud_full.setVisibility(View.VISIBLE);
                            CustomSearchActivity.cloud.setVisibility(View.INVISIBLE);
                        }
                    });
                    notifyDataSetChanged();
                }
                holder.cloud_icon.setEnabled(true);

            }
        });
        // The fade-in animation is loaded and started on every bind, recycled rows included, so
        // rows fade in again whenever they are rebound.
        Animation animationFadeIn = AnimationUtils.loadAnimation(context,
                R.anim.fade_innintent);

            // add the animation
            convertView.startAnimation(animationFadeIn);


        return convertView;
    }



    class ViewHolder
    {
        TextView child,child_tag_counts;
        ImageView cloud_icon;

        RelativeLayout child_item;
    }
}
