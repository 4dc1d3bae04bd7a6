/*
 * Binds each key phrase of one group to a row that shows its text and a cloud icon, and the icon
 * toggles whether the phrase's id is stored in the cloud table of HashtagDB.
 * SingleTon.cloud_array_list_ids mirrors that table and is reloaded after each toggle. The list
 * decides the icon on bind, and its size drives the counter and cloud images held in
 * KeyPhraseActivity's static views. Every bound row also plays a fade animation.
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
import socials.smm.tool.HashtagModuleActivities.KeyPhraseActivity;
import socials.smm.tool.HashtagModuleModel.KeyphrasesListModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.SingleTon;

/**
 * Built by KeyPhraseParentAdapter on each parent bind, over the phrase list owned by that parent's
 * Key_phraseModel.
 */
public class Key_phrase_childAdapter extends BaseAdapter{
    Context context;
    ArrayList<KeyphrasesListModel> keyphrasesListModelArrayList;
    HashtagDB hashtagDB;


    public Key_phrase_childAdapter(Context context, ArrayList<KeyphrasesListModel> keyphrasesListModelArrayList) {
        this.context = context;
        this.keyphrasesListModelArrayList = keyphrasesListModelArrayList;

        //instantiate the hashtag db
        hashtagDB=new HashtagDB(context);
    }

    @Override
    public int getCount() {
        return keyphrasesListModelArrayList.size();
    }

    @Override
    public KeyphrasesListModel getItem(int i) {
        return keyphrasesListModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;

        if (convertView==null)
        {
            LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder=new ViewHolder();
            // Inflation and view lookups happen only for new views; recycled ones reuse the holder
            // stored in the tag.
            convertView=inflater.inflate(R.layout.key_phrase_child,null,true);
            holder.child=(TextView)convertView.findViewById(R.id.child);
            holder.cloud_icon=(ImageView)convertView.findViewById(R.id.cloud_icon);
            convertView.setTag(holder);

        }
        else {
            holder=(ViewHolder)convertView.getTag();
        }

        final KeyphrasesListModel model=getItem(i);
        holder.child.setText(model.getKeyphrasesArrayList());

        // With an empty id list this block is skipped, and the icon keeps the image from the
        // layout or from the view's previous bind. The lookup trims the phrase id before comparing
        // it.
        if (SingleTon.cloud_array_list_ids.size()>0)
        {System.out.println(" inside the null yes cond");
            if (SingleTon.cloud_array_list_ids.contains(model.getKeyphraseId().trim())){
                System.out.println(" inside the true condition"+model.getKeyphraseId().trim());
                holder.cloud_icon.setImageResource(R.drawable.purple_cloud);
            }
            else
            {
                System.out.println(" dasdbkjfdngnalngfgnfgkjafngfdsfdsfm"+model.getKeyphraseId().trim());
                holder.cloud_icon.setImageResource(R.drawable.gray_cloud);
            }
        }

        holder.cloud_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is disabled for the span of this handler and re-enabled at its end.
                holder.cloud_icon.setEnabled(false);
                System.out.println(" print the statement::" + String.valueOf(model));

                // If the id is not in the shared list, the phrase is stored through
                // check_keyPhrase_id_already_exist; if it is, the else branch deletes it by id.
                // Either way the id list is reloaded from the database afterwards.
                if (!(SingleTon.cloud_array_list_ids.contains(model.getKeyphraseId()))) {
                    hashtagDB.check_keyPhrase_id_already_exist(model);
                    holder.cloud_icon.setImageResource(R.drawable.purple_cloud);
                    SingleTon.cloud_array_list_ids=hashtagDB.fetch_all_cloud_data_id();
                    // The counter shows how many ids are stored. Example: three stored ids show
                    // "3" beside the clouds image, while a null or empty list shows the empty
                    // image and hides the counter.
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0)
                    {
                        KeyPhraseActivity.cloud.setImageResource(R.drawable.clouds);
                        KeyPhraseActivity.cloud_full.setImageResource(R.drawable.clouds);
                        KeyPhraseActivity.cloud_size.setVisibility(View.VISIBLE);
                        KeyPhraseActivity.cloud_size.setText(""+SingleTon.cloud_array_list_ids.size());
                    }
                    else
                    {
                        KeyPhraseActivity.cloud.setImageResource(R.drawable.empty_cloud);
                        KeyPhraseActivity.cloud_full.setImageResource(R.drawable.empty_cloud);
                        KeyPhraseActivity.cloud_size.setVisibility(View.INVISIBLE);
                    }

                    // Each toggle reassigns the activity's cloud listener, and tapping that icon
                    // swaps it for the cloud_full view.
                    KeyPhraseActivity.cloud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KeyPhraseActivity.cloud_full.setVisibility(View.VISIBLE);
                            KeyPhraseActivity.cloud.setVisibility(View.INVISIBLE);
                        }
                    });
                    // Rebinding this list's rows makes every cloud icon follow the refreshed id
                    // list.
                    notifyDataSetChanged();
                }

                else
                {
                    // Removing the id turns the icon gray, and the same counter and icon update as
                    // above then follows.
                    hashtagDB.delete_hashtag_id(model.getKeyphraseId());
                    holder.cloud_icon.setImageResource(R.drawable.gray_cloud);
                    SingleTon.cloud_array_list_ids=hashtagDB.fetch_all_cloud_data_id();
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        KeyPhraseActivity.cloud.setImageResource(R.drawable.clouds);
                        KeyPhraseActivity.cloud_full.setImageResource(R.drawable.clouds);
                        KeyPhraseActivity.cloud_size.setVisibility(View.VISIBLE);
                        KeyPhraseActivity.cloud_size.setText(""+SingleTon.cloud_array_list_ids.size());
                    }
                    else
                    {
                        KeyPhraseActivity.cloud.setImageResource(R.drawable.empty_cloud);
                        KeyPhraseActivity.cloud_full.setImageResource(R.drawable.empty_cloud);
                        KeyPhraseActivity.cloud_size.setVisibility(View.INVISIBLE);
                    }

                    KeyPhraseActivity.cloud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KeyPhraseActivity.cloud_full.setVisibility(View.VISIBLE);
                            KeyPhraseActivity.cloud.setVisibility(View.INVISIBLE);
                        }
                    });

                    notifyDataSetChanged();
                }
                holder.cloud_icon.setEnabled(true);
            }
        });

        // The animation is loaded and started on every bind, recycled views included, so rows fade
        // in again each time they scroll into view.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_innintent);
        convertView.startAnimation(animation);
        return convertView;
    }


    class ViewHolder
    {
        ImageView cloud_icon;
        TextView child;
    }
}
