/*
 * Shows HashTagModel rows (name and post count) in the childs layout and lets the user save or
 * unsave each hashtag by tapping its cloud icon. Saved state is the id list in
 * SingleTon.cloud_array_list_ids, which is reloaded from HashtagDB after every toggle rather than
 * edited in place; ids found in it get a purple icon, others a gray one. Each toggle also updates
 * the static cloud, cloud_full and cloud_size views of Sub_sub_categoryActivity, so those views
 * must exist before any icon is tapped. notifyDataSetChanged then rebinds the rows so every icon
 * matches the reloaded list.
 */
package socials.smm.tool.HashtagModuleAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleActivities.Sub_sub_categoryActivity;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.SingleTon;

public class Child_Adapter extends BaseAdapter {
    ArrayList<HashTagModel> hashTagModelArrayList;
    Context context;
    HashtagDB hashtagDB;
    public Child_Adapter(Context context, ArrayList<HashTagModel> hashTagModelArrayList) {
        this.context=context;
        this.hashTagModelArrayList=hashTagModelArrayList;
        // One database helper per adapter, shared by the click handlers of all rows.
        hashtagDB=new HashtagDB(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the row count.
        return hashTagModelArrayList.size();
    }

    @Override
    public HashTagModel getItem(int i) {
        return hashTagModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Final so the click listener created below can capture it.
        final ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            holder=new ViewHolder();

            view = inflater.inflate(R.layout.childs, null, true);

            holder.child = (TextView) view.findViewById(R.id.child);
            holder.child_tag_counts = ( TextView ) view.findViewById(R.id.child_tag_counts);
            holder.cloud_icon = (ImageView) view.findViewById(R.id.cloud_icon);
            view.setTag(holder);
        }else {
            // the getTag returns the viewHolder object set as a tag to the view
            holder = (ViewHolder)view.getTag();
        }

        final HashTagModel model = getItem(i);
        holder.child.setText(model.getHashtagName());
        holder.child_tag_counts.setText(model.getPostCount());

        // The cloud icon is set on every bind, also when no id is saved.
        if (SingleTon.cloud_array_list_ids.size()>=0) {

            System.out.println(" inside the null yes cond");
            // The trimmed id is matched against the saved id list; a match gives the purple icon,
            // no match the gray one.
            if (SingleTon.cloud_array_list_ids.contains(model.getHashtagId().trim())){
                System.out.println(" inside the true condition"+model.getHashtagId().trim());
                holder.cloud_icon.setImageResource(R.drawable.purple_cloud);
            }else {
                System.out.println(" dasdbkjfdngnalngfgnfgkjafngfdsfdsfm"+model.getHashtagId().trim());
                holder.cloud_icon.setImageResource(R.drawable.gray_cloud);
            }

        }

        // A new listener is set on every bind and replaces the one from the row's earlier item, so
        // a tap acts on the model this row now shows.
        holder.cloud_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is disabled while the handler runs and enabled again as its last step.
                holder.cloud_icon.setEnabled(false);

                System.out.println(" print the statement::" + model);

                // An id not yet in the saved list takes the add path; an id already in it takes
                // the remove path.
                if (!SingleTon.cloud_array_list_ids.contains(model.getHashtagId())){
                    // The model is handed to the database, then the id list is refetched so it
                    // mirrors what the database now holds.
                    hashtagDB.check_id_already_exist(model);
                    holder.cloud_icon.setImageResource(R.drawable.purple_cloud);
                    SingleTon.cloud_array_list_ids = hashtagDB.fetch_all_cloud_data_id();

                    // A null or empty list shows the empty cloud images and hides the count;
                    // otherwise the full cloud images show and the count reads the list size, for
                    // example "3" when three ids are saved.
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        Sub_sub_categoryActivity.cloud.setImageResource(R.drawable.clouds);
                        Sub_sub_categoryActivity.cloud_full.setImageResource(R.drawable.clouds);

                        Sub_sub_categoryActivity.cloud_size.setVisibility(View.VISIBLE);
                        Sub_sub_categoryActivity.cloud_size.setText(SingleTon.cloud_array_list_ids.size() + "");

                    } else {
                        Sub_sub_categoryActivity.cloud.setImageResource(R.drawable.empty_cloud);
                        Sub_sub_categoryActivity.cloud_full.setImageResource(R.drawable.empty_cloud);

                        Sub_sub_categoryActivity.cloud_size.setVisibility(View.INVISIBLE);
                    }

                    // Tapping the small cloud shows cloud_full and hides cloud; this listener is
                    // set again on every toggle.
                    Sub_sub_categoryActivity.cloud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Sub_sub_categoryActivity.cloud_full.setVisibility(View.VISIBLE);
                            Sub_sub_categoryActivity.cloud.setVisibility(View.INVISIBLE);
                        }
                    });

                    // Rebinds the visible rows so their icons match the reloaded id list.
                    notifyDataSetChanged();
                }else {
                    // Deletes the row by id, then runs the same reload and header update as the
                    // add path.
                    hashtagDB.delete_hashtag_id(model.getHashtagId());
                    holder.cloud_icon.setImageResource(R.drawable.gray_cloud);
                    SingleTon.cloud_array_list_ids = hashtagDB.fetch_all_cloud_data_id();

                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        Sub_sub_categoryActivity.cloud.setImageResource(R.drawable.clouds);
                        Sub_sub_categoryActivity.cloud_full.setImageResource(R.drawable.clouds);

                        Sub_sub_categoryActivity.cloud_size.setVisibility(View.VISIBLE);
                        Sub_sub_categoryActivity.cloud_size.setText(SingleTon.cloud_array_list_ids.size() + "");

                    } else {
                        Sub_sub_categoryActivity.cloud.setImageResource(R.drawable.empty_cloud);
                        Sub_sub_categoryActivity.cloud_full.setImageResource(R.drawable.empty_cloud);

                        Sub_sub_categoryActivity.cloud_size.setVisibility(View.INVISIBLE);
                    }

                    Sub_sub_categoryActivity.cloud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Sub_sub_categoryActivity.cloud_full.setVisibility(View.VISIBLE);
                            Sub_sub_categoryActivity.cloud.setVisibility(View.INVISIBLE);
                        }
                    });

                    notifyDataSetChanged();
                }
                holder.cloud_icon.setEnabled(true);
            }
        });



        // The fade animation runs on every bind, recycled rows included.
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_innintent));

        return view;
    }

    /**
     * Holds the row's name, count and cloud icon views, stored as the row's tag.
     */
    class ViewHolder {
        TextView child,child_tag_counts;
        ImageView cloud_icon;
    }
}
