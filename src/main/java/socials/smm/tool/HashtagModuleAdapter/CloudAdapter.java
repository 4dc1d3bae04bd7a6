/*
 * Lists saved hashtags in the cloud_item layout with name, post count and a delete icon. Tapping
 * delete removes the hashtag from HashtagDB by id, tells the registered CloudDataUpdate listener,
 * and reloads SingleTon.cloud_array_list_ids from the database. Each new adapter stores itself as
 * a static instance; getCloudAdapterInstance registers a listener and returns that instance, which
 * is null until an adapter has been built.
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
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.interfaces.CloudDataUpdate;
import socials.smm.tool.utils.SingleTon;

public class CloudAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashTagModel> datalist;

    /**
     * Reassigned on every getView call, so it points at the holder of the row bound last.
     */
    private ViewHolder viewHolder;
    private HashtagDB hashtagDB;
    /**
     * Set by the constructor; a later adapter replaces an earlier one.
     */
    private static CloudAdapter cloudAdapterInstance;
    /**
     * Only one listener is kept; each call to getCloudAdapterInstance replaces it.
     */
    private static CloudDataUpdate cloudDataUpdateListener;

    /**
     * Synchronized so registering the listener and reading the instance happen as one step.
     */
    public static synchronized CloudAdapter getCloudAdapterInstance(CloudDataUpdate cloudDataUpdate){

        cloudDataUpdateListener = cloudDataUpdate;

        return cloudAdapterInstance;

    }

    public CloudAdapter(Context context, ArrayList<HashTagModel> datalist) {
        this.context = context;
        this.datalist = datalist;
        hashtagDB = new HashtagDB(context);
        cloudAdapterInstance = this;

    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reads the list before any view work, so the position must be valid here.
        System.out.println("Called "+datalist.get(position).getHashtagName());
        if (convertView == null) {

            // inflate the layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.cloud_item, null, true);
            viewHolder.delete_icon = ( ImageView ) convertView.findViewById(R.id.delete_icon);
            viewHolder.hashtag_name = ( TextView ) convertView.findViewById(R.id.child);
            viewHolder.hashtag_count = ( TextView ) convertView.findViewById(R.id.child_tag_counts);

            convertView.setTag(viewHolder);

        } else {
            // recycle the already inflated view
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final HashTagModel tagModel = datalist.get(position);
        viewHolder.hashtag_name.setText(tagModel.getHashtagName());
        viewHolder.hashtag_count.setText(tagModel.getPostCount());
        // A new listener is attached on every bind and captures this row's position.
        viewHolder.delete_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               viewHolder.delete_icon.setEnabled(false);

                // The delete result is kept in check and compared with 1 below.
                int check = hashtagDB.delete_hashtag_by_ID(datalist.get(position).getHashtagId());

                // Without a registered listener no one is told; the listener is called before the
                // id list is reloaded below, so it sees the old ids.
                if (cloudDataUpdateListener != null) {
                    cloudDataUpdateListener.dataUpdate();
                }

                SingleTon.cloud_array_list_ids = hashtagDB.fetch_all_cloud_data_id();
                // The icon is enabled again whatever the delete returned.
                if (check == 1) {

                    viewHolder.delete_icon.setEnabled(true);

                }else {

                    viewHolder.delete_icon.setEnabled(true);
                }
            }

        });

        // Attaches the fade animation to the row on every bind.
        convertView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_innintent));

        return convertView;
    }

    public class ViewHolder {
        TextView hashtag_name,hashtag_count;
        ImageView delete_icon;
    }

}
