/*
 * Binds the hashtags of one search category into the rows of a nested list, and each row's cloud
 * icon toggles that hashtag in the saved cloud. The icon is picked straight from
 * SingleTon.cloud_array_list_ids, using the trimmed hashtag id, rather than from a flag on the
 * model. Both click branches write through HashtagDB and then reload the shared list from it.
 * After each toggle, the count badge and cloud images on InstagramSearchActivity's static views
 * are updated and the list rebinds. Instagramsearch_parent_Adapter creates a fresh instance of
 * this adapter each time it binds a category row.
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
import socials.smm.tool.HashtagModuleActivities.InstagramSearchActivity;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.SingleTon;

public class Insta_search_child_Adapter extends BaseAdapter {
    Context context ;
    ArrayList<HashTagModel> tagModelArrayList ;
    HashtagDB hashtagDB ;


    public Insta_search_child_Adapter(Context context, ArrayList<HashTagModel> tagModelArrayList) {
        this.context = context;
        this.tagModelArrayList = tagModelArrayList;
        hashtagDB = new HashtagDB(context);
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
    public View getView(int position, View v, ViewGroup parent) {
        // The holder is a local variable, so each click listener captures the holder of its own
        // row.
        ViewHolder holder ;
        if(v == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.childs, null, true);
            holder.child = (TextView) v.findViewById(R.id.child);
            holder.child_tag_counts = (TextView) v.findViewById(R.id.child_tag_counts);

            holder.cloud_icon = (ImageView) v.findViewById(R.id.cloud_icon);
            holder.child_item = (RelativeLayout) v.findViewById(R.id.child_item);
            v.setTag(holder);
        }else{
            holder = (ViewHolder) v.getTag();
        }
        // The model is captured by the click listener, so a tap acts on the hashtag this row was
        // bound to.
        HashTagModel model=getItem(position);
        holder.child.setText(model.getHashtagName());
        holder.child_tag_counts.setText(model.getPostCount());

        // equals is called on SingleTon.matchString, so that field must be non-null here. A
        // matching name and a non-matching name get the same background and white text.
        if(SingleTon.matchString.equals(model.getHashtagName())){
            holder.child_item.setBackgroundResource(R.drawable.insta_search_background);
            holder.child.setTextColor(Color.WHITE);
            holder.child_tag_counts.setTextColor(Color.WHITE);
        }
        else{
            holder.child_item.setBackgroundResource(R.drawable.insta_search_background);
            holder.child.setTextColor(Color.WHITE);
            holder.child_tag_counts.setTextColor(Color.WHITE);
        }
        // The icon image is set on every bind, also when the shared id list is empty, so a
        // recycled row never keeps an earlier cloud image.
        if(SingleTon.cloud_array_list_ids.size()>=0){
            System.out.println(" inside the null yes cond");
            // The lookup uses the trimmed id; for example, a model id " 55" matches a stored "55"
            // and gets the purple icon.
            if(SingleTon.cloud_array_list_ids.contains(model.getHashtagId().trim())) {
                System.out.println(" inside the true condition"+model.getHashtagId().trim());
                holder.cloud_icon.setImageResource(R.drawable.purple_cloud);
            }else {
                System.out.println(" dasdbkjfdngnalngfgnfgkjafngfdsfdsfm"+model.getHashtagId().trim());
                holder.cloud_icon.setImageResource(R.drawable.gray_cloud);
            }


        }
        holder.cloud_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is disabled while the handler runs and is enabled again at its end.
                holder.cloud_icon.setEnabled(false);
                System.out.println(" print the statement::"+String.valueOf(model));
                // The untrimmed id decides between adding and removing.
                if (!SingleTon.cloud_array_list_ids.contains(model.getHashtagId())) {

                    // The model goes to HashtagDB before the shared list is reloaded, so the
                    // reload already includes the new id.
                    hashtagDB.check_id_already_exist(model);
                    holder.cloud_icon.setImageResource(R.drawable.purple_cloud);
                    // The list is replaced with the database contents instead of being appended to
                    // in place, so it always matches the stored ids after a toggle.
                    SingleTon.cloud_array_list_ids = hashtagDB.fetch_all_cloud_data_id();
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        InstagramSearchActivity.cloud.setImageResource(R.drawable.clouds);
                        InstagramSearchActivity.cloud_full.setImageResource(R.drawable.clouds);
                        InstagramSearchActivity.cloud_size.setVisibility(View.VISIBLE);
                        // The badge text is the stored id count; for example, two saved hashtags
                        // show "2".
                        InstagramSearchActivity.cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    } else {
                        InstagramSearchActivity.cloud.setImageResource(R.drawable.empty_cloud);
                        InstagramSearchActivity.cloud_full.setImageResource(R.drawable.empty_cloud);

                        InstagramSearchActivity.cloud_size.setVisibility(View.INVISIBLE);
                    }
                    // The header cloud's tap handler is set again on every toggle; a tap shows the
                    // full cloud view and hides the small icon.
                    InstagramSearchActivity.cloud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InstagramSearchActivity.cloud_full.setVisibility(View.VISIBLE);
                            InstagramSearchActivity.cloud.setVisibility(View.INVISIBLE);

                        }
                    });
                    // Rebinding lets every row showing the same id pick up its new icon from the
                    // reloaded list.
                    notifyDataSetChanged();
                } else {

                    // Removal deletes by id and then reloads, so the badge count drops by one only
                    // if that id was stored.
                    hashtagDB.delete_hashtag_id(model.getHashtagId());
                    holder.cloud_icon.setImageResource(R.drawable.gray_cloud);
                    SingleTon.cloud_array_list_ids = hashtagDB.fetch_all_cloud_data_id();
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        InstagramSearchActivity.cloud.setImageResource(R.drawable.clouds);
                        InstagramSearchActivity.cloud_full.setImageResource(R.drawable.clouds);
                        InstagramSearchActivity.cloud_size.setVisibility(View.VISIBLE);
                        InstagramSearchActivity.cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    } else {
                        InstagramSearchActivity.cloud.setImageResource(R.drawable.empty_cloud);
                        InstagramSearchActivity.cloud_full.setImageResource(R.drawable.empty_cloud);
                        // With no ids left, the badge is hidden but keeps its last text.
                        InstagramSearchActivity.cloud_size.setVisibility(View.INVISIBLE);
                    }
                    InstagramSearchActivity.cloud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InstagramSearchActivity.cloud_full.setVisibility(View.VISIBLE);
                            InstagramSearchActivity.cloud.setVisibility(View.INVISIBLE);

                        }
                    });
                    notifyDataSetChanged();
                }
                holder.cloud_icon.setEnabled(true);
            }
        });
        // The fade animation runs on each bind.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_innintent);
        v.startAnimation(animation);

        return v;
    }
    class ViewHolder{
        TextView child, child_tag_counts;
        ImageView cloud_icon;
        RelativeLayout child_item;
    }
}
