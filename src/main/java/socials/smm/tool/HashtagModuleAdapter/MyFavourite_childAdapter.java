/*
 * Binds the hashtags of one favourite group into rows that show a name, a post count and a cloud
 * icon. Tapping the icon toggles that hashtag's membership in the cloud selection kept by
 * HashtagDB. The shared SingleTon.cloud_array_list_ids list decides which icon each row shows.
 * After every toggle that list is reloaded from the database, and the static cloud views on
 * MyFavouritesActivity are updated with its count. SingleTon.isemoji, written by the parent
 * adapter when it binds a group, blanks the count text.
 */
package socials.smm.tool.HashtagModuleAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleActivities.MyFavouritesActivity;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.SingleTon;

/**
 * Rows are recycled through ViewHolder. The list passed in is kept by reference, so getCount and
 * getItem see later changes made to it.
 */
public class MyFavourite_childAdapter extends BaseAdapter {

    Context context;
    ArrayList<HashTagModel> hashTagModelArrayList;
    HashtagDB hashtagDB;

    public MyFavourite_childAdapter(Context context, ArrayList<HashTagModel> hashTagModelArrayList) {
        this.context = context;
        this.hashTagModelArrayList = hashTagModelArrayList;
        // One database helper per adapter serves the click handlers of all its rows.
        hashtagDB = new HashtagDB(context);
    }

    @Override
    public int getCount() {
        return hashTagModelArrayList.size();
    }

    @Override
    public HashTagModel getItem(int position) {
        return hashTagModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the hashtag.
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            // The root is null, so the attach flag has no effect and the inflated view is returned
            // unattached.
            convertView = mInflater.inflate(R.layout.childs, null,
                    true);
            holder.child = (TextView) convertView.findViewById(R.id.child);
            holder.child_tag_counts = (TextView) convertView.findViewById(R.id.child_tag_counts);
            holder.cloud_icon = (ImageView) convertView.findViewById(R.id.cloud_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final HashTagModel model = getItem(i);

        holder.child.setText(model.getHashtagName());
        // isemoji is a shared flag that the parent adapter sets each time it binds a group; when
        // it is true the count is shown as empty text.
        if (SingleTon.isemoji) {
            System.out.println("inside ::" + SingleTon.isemoji);
            holder.child_tag_counts.setText("");
        } else {
            holder.child_tag_counts.setText((model.getPostCount()));
        }

        // The cloud image is set on every bind, also when the id list is empty.
        if (SingleTon.cloud_array_list_ids.size() >= 0) {
            System.out.println(" inside the null yes cond");
            // The lookup uses the trimmed id: a hit shows the purple cloud and a miss shows the
            // gray one.
            if (SingleTon.cloud_array_list_ids.contains(model.getHashtagId().trim())) {
                System.out.println(" inside the true condition" + model.getHashtagId().trim());
                holder.cloud_icon.setImageResource(R.drawable.purple_cloud);
            } else {
                System.out.println(" dasdbkjfdngnalngfgnfgkjafngfdsfdsfm" + model.getHashtagId().trim());
                holder.cloud_icon.setImageResource(R.drawable.gray_cloud);
            }
        }


        // A new listener is set on every bind so that it captures this row's model and holder,
        // replacing the listener left from the view's previous position.
        holder.cloud_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.cloud_icon.setEnabled(false);
                System.out.println(" print the statement::" + String.valueOf(model));

                // Presence in the shared id list chooses the branch. A present id is deleted from
                // the cloud table. An absent one is handed to check_id_already_exist, and that
                // branch then shows the purple icon.
                if (SingleTon.cloud_array_list_ids.contains(model.getHashtagId())) {


                    hashtagDB.delete_hashtag_id(model.getHashtagId());
                    holder.cloud_icon.setImageResource(R.drawable.gray_cloud);
                    // The shared list is replaced by a fresh database read, so the badge and later
                    // binds reflect what is stored, not just the tapped row.
                    SingleTon.cloud_array_list_ids = hashtagDB.fetch_all_cloud_data_id();
                    // With three ids left the badge reads "3"; with none, both header clouds show
                    // the empty image and the badge is hidden.
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        MyFavouritesActivity.cloud.setImageResource(R.drawable.clouds);
                        MyFavouritesActivity.cloud_full.setImageResource(R.drawable.clouds);
                        MyFavouritesActivity.cloud_size.setVisibility(View.VISIBLE);
                        MyFavouritesActivity.cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    } else {
                        MyFavouritesActivity.cloud.setImageResource(R.drawable.empty_cloud);
                        MyFavouritesActivity.cloud_full.setImageResource(R.drawable.empty_cloud);
                        MyFavouritesActivity.cloud_size.setVisibility(View.INVISIBLE);
                    }
                    // The header cloud listener swaps the compact cloud for the full view; it is
                    // set again on every toggle.
                    MyFavouritesActivity.cloud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyFavouritesActivity.cloud_full.setVisibility(View.VISIBLE);
                            MyFavouritesActivity.cloud.setVisibility(View.INVISIBLE);
                        }
                    });

                    // Rebinding all rows refreshes the icon of any other row that shows the same
                    // id.
                    notifyDataSetChanged();
                } else {
                    hashtagDB.check_id_already_exist(model);
                    holder.cloud_icon.setImageResource(R.drawable.purple_cloud);
                    SingleTon.cloud_array_list_ids = hashtagDB.fetch_all_cloud_data_id();
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        MyFavouritesActivity.cloud.setImageResource(R.drawable.clouds);
                        MyFavouritesActivity.cloud_full.setImageResource(R.drawable.clouds);
                        MyFavouritesActivity.cloud_size.setVisibility(View.VISIBLE);
                        MyFavouritesActivity.cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    } else {
                        MyFavouritesActivity.cloud.setImageResource(R.drawable.empty_cloud);
                        MyFavouritesActivity.cloud_full.setImageResource(R.drawable.empty_cloud);
                        MyFavouritesActivity.cloud_size.setVisibility(View.INVISIBLE);
                    }
                    MyFavouritesActivity.cloud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyFavouritesActivity.cloud_full.setVisibility(View.VISIBLE);
                            MyFavouritesActivity.cloud.setVisibility(View.INVISIBLE);
                        }
                    });
                    notifyDataSetChanged();

                }
                holder.cloud_icon.setEnabled(true);

            }
        });

        // The fade animation runs on every bind, including recycled views while the list scrolls.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_innintent);
        convertView.startAnimation(animation);
        return convertView;
    }

    /**
     * Caches the row's views in the view tag so findViewById runs once per inflated view.
     */
    class ViewHolder {
        TextView child;
        TextView child_tag_counts;
        ImageView cloud_icon;

    }

}
