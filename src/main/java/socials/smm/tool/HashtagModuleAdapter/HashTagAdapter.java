/*
 * Binds hashtag rows into an Android list, and each row's cloud icon adds that hashtag to a saved
 * "cloud" set or removes it. Selection lives in the shared id list SingleTon.cloud_array_list_ids.
 * On every bind, getView reads that list to set the model's selected flag, then picks the purple
 * or gray icon. Tapping the icon writes through HashtagDB, updates the shared list, refreshes the
 * count badge and cloud images on HashTagActivity's static views, and calls notifyDataSetChanged
 * so all rows rebind. The constructor stores the newest adapter in a static field, which
 * getHashTagAdapterInstance hands out after storing the listener that the add path notifies.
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
import socials.smm.tool.HashtagModuleActivities.HashTagActivity;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.interfaces.CloudCountInterface;
import socials.smm.tool.utils.SingleTon;

public class HashTagAdapter extends BaseAdapter {
    Context context ;
    ArrayList<HashTagModel> hashTag_detailsModelArrayList ;
    HashtagDB hashtagDB;
    /**
     * Overwritten by each constructor call, so it holds the most recently built adapter, or null
     * before any adapter exists.
     */
    static HashTagAdapter hashTagAdapterInstance;
    /**
     * Holder of the row being bound; reassigned on every getView call rather than kept per row.
     */
    ViewHolder viewHolder;
    /**
     * Static, so one listener is shared by all instances; a later call to
     * getHashTagAdapterInstance replaces it.
     */
    static CloudCountInterface cloudListener;
    public HashTagAdapter(Context context, ArrayList<HashTagModel> hashTag_detailsModelArrayList) {
        this.context = context;
        this.hashTag_detailsModelArrayList =hashTag_detailsModelArrayList;
        hashtagDB = new HashtagDB(context);
        hashTagAdapterInstance = this;
    }

    /**
     * Stores the listener first and then returns the latest adapter, which may be null if none has
     * been constructed yet.
     */
    public static synchronized HashTagAdapter getHashTagAdapterInstance(CloudCountInterface Listener)
    {
        cloudListener=Listener;
        return hashTagAdapterInstance;
    }


    @Override
    public int getCount() {
        return hashTag_detailsModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return hashTag_detailsModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is just the position, so ids shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        System.out.println("Called "+hashTag_detailsModelArrayList.get(position).getHashtagName() );
        // Rows are inflated only when no recycled view is offered, and the holder is kept in the
        // view's tag so recycled rows skip the findViewById lookups.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.childs, null, true);
            viewHolder.cloud_icon = (ImageView) convertView.findViewById(R.id.cloud_icon);
            viewHolder.child = (TextView) convertView.findViewById(R.id.child);
            viewHolder.child_tag_counts = (TextView) convertView.findViewById(R.id.child_tag_counts);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HashTagModel hashTagModel = hashTag_detailsModelArrayList.get(position);

        viewHolder.child.setText(hashTagModel.getHashtagName());
        // While the emoji flag is set, the count text is cleared on each bind, so a recycled row
        // never keeps an earlier count.
        if(SingleTon.isemoji)
        {
            System.out.println("inside ::"+SingleTon.isemoji);
            viewHolder.child_tag_counts.setText("");
        }
        else
        {
            viewHolder.child_tag_counts.setText(hashTagModel.getPostCount());
        }
        // The model's selected flag is recomputed from the shared list on every bind, so it always
        // mirrors that list. For example, with ids ["12","40"], the row with id "40" is selected
        // and gets the purple icon, and an empty list deselects every row.
        if (SingleTon.cloud_array_list_ids.size()>0) {
            if (SingleTon.cloud_array_list_ids.indexOf(hashTag_detailsModelArrayList.get(position).getHashtagId()) != -1) {
                hashTag_detailsModelArrayList.get(position).setSelected(true);
            }
            else {
                hashTag_detailsModelArrayList.get(position).setSelected(false);
            }
        }else{
            hashTag_detailsModelArrayList.get(position).setSelected(false);

        }
        if(hashTag_detailsModelArrayList.get(position).isSelected()) {
            viewHolder.cloud_icon.setImageResource(R.drawable.purple_cloud);
        }else{
            viewHolder.cloud_icon.setImageResource(R.drawable.gray_cloud);

        }

        // A new listener is attached on each bind and captures this position. The model's current
        // selected flag picks between the add branch and the remove branch.
        viewHolder.cloud_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!hashTag_detailsModelArrayList.get(position).isSelected()) {
                    hashtagDB.check_id_already_exist(hashTag_detailsModelArrayList.get(position));
                    // The add path appends the id to the in-memory list, while the remove path
                    // reloads the list from the database.
                    SingleTon.cloud_array_list_ids.add(hashTag_detailsModelArrayList.get(position).getHashtagId());
                    hashTag_detailsModelArrayList.get(position).setSelected(true);
                    if(SingleTon.cloud_array_list_ids!=null && SingleTon.cloud_array_list_ids.size()>0) {
                        HashTagActivity.cloud.setImageResource(R.drawable.clouds);
                        HashTagActivity.cloud_full.setImageResource(R.drawable.clouds);
                        HashTagActivity.cloud_size.setVisibility(View.VISIBLE);
                        // The badge shows the list size as text; for example, three saved ids show
                        // "3".
                        HashTagActivity.cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    }else{
                        HashTagActivity.cloud.setImageResource(R.drawable.empty_cloud);
                        HashTagActivity.cloud_full.setImageResource(R.drawable.empty_cloud);
                        HashTagActivity.cloud_size.setVisibility(View.INVISIBLE);
                    }

                    // Rebinding recomputes every row's flag and icon from the updated shared list.
                    notifyDataSetChanged();
                    // The listener is null until getHashTagAdapterInstance has been called with
                    // one.
                    if(cloudListener != null) {
                        System.out.println("Calling");
                        cloudListener.cloudCountUpdate();
                    }

                }else {
                    hashtagDB.delete_hashtag_id(hashTag_detailsModelArrayList.get(position).getHashtagId());
                    viewHolder.cloud_icon.setImageResource(R.drawable.gray_cloud);
                    // After the delete, the list is reloaded from HashtagDB so it matches the
                    // stored ids. An empty or null result hides the badge and shows the empty
                    // cloud image.
                    SingleTon.cloud_array_list_ids = hashtagDB.fetch_all_cloud_data_id();
                    if(SingleTon.cloud_array_list_ids!=null && SingleTon.cloud_array_list_ids.size()>0) {
                        HashTagActivity.cloud.setImageResource(R.drawable.clouds);
                        HashTagActivity.cloud_full.setImageResource(R.drawable.clouds);
                        HashTagActivity.cloud_size.setVisibility(View.VISIBLE);
                        HashTagActivity.cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    }else{
                        HashTagActivity.cloud.setImageResource(R.drawable.empty_cloud);
                        HashTagActivity.cloud_full.setImageResource(R.drawable.empty_cloud);
                        HashTagActivity.cloud_size.setVisibility(View.INVISIBLE);
                    }
                    // Here the header cloud gets its tap handler only on the remove path; a tap
                    // shows the full cloud view and hides the small one.
                    HashTagActivity.cloud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HashTagActivity.cloud_full.setVisibility(View.VISIBLE);
                            HashTagActivity.cloud.setVisibility(View.INVISIBLE);

                        }
                    });
                    notifyDataSetChanged();
                }
            }
        });
        // The fade animation runs on every bind, including recycled rows.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_innintent);
        convertView.startAnimation(animation);

        return convertView;

    }
    class ViewHolder{
        ImageView cloud_icon ;
        TextView child ;
        TextView child_tag_counts ;
    }
}
