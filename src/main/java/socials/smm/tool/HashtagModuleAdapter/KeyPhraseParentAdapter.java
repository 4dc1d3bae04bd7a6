/*
 * Backs a list of key phrase groups, where each row shows a header with the group name and a
 * Glide-loaded icon, a nested list of its phrases through Key_phrase_childAdapter, and a footer of
 * actions that is shown only while the row is expanded. Expansion state lives on each
 * Key_phraseModel, so any rebind reproduces it, and expanding one row first clears the flag on
 * every other item. Favourite markers are read from SingleTon.favourite_modelArrayList_ids, which
 * the favourite buttons reload from HashtagDB after each toggle. The footer actions join the
 * group's phrases and either hand them to FinalScreenActivity through
 * SingleTon.cloudCustomHashtagsModel or copy them to the clipboard; a further action opens an
 * external app.
 */
package socials.smm.tool.HashtagModuleAdapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleActivities.FinalScreenActivity;
import socials.smm.tool.HashtagModuleActivities.KeyPhraseActivity;
import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.HashtagModuleModel.Favourite_Model;
import socials.smm.tool.HashtagModuleModel.Key_phraseModel;
import socials.smm.tool.HashtagModuleModel.KeyphrasesListModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.NestedListView;
import socials.smm.tool.utils.SingleTon;

/**
 * Rows map one to one onto key_phraseModelArrayList, and the list is held by reference, so an
 * expanded flag set by a click handler is seen by any adapter later built over the same list, as
 * the collapse handler does.
 */
public class KeyPhraseParentAdapter extends BaseAdapter {
    Context context;
    ArrayList<Key_phraseModel > key_phraseModelArrayList;
    /**
     * One database helper per adapter, created in the constructor and used only by the favourite
     * toggles.
     */
    HashtagDB hashtagDB;

    public KeyPhraseParentAdapter(Context context, ArrayList<Key_phraseModel> key_phraseModelArrayList) {
        this.context = context;
        this.key_phraseModelArrayList = key_phraseModelArrayList;

        //instantiate the hashtag db
        hashtagDB=new HashtagDB(context);

    }

    @Override
    public int getCount() {
        return key_phraseModelArrayList.size();
    }

    @Override
    public Key_phraseModel getItem(int i) {
        return key_phraseModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Views are inflated and looked up only when the list view has none to recycle; the holder
        // is kept in the view's tag so later binds skip findViewById. With a null root, the root
        // layout params of key_phrase_parent are not resolved against viewGroup, and the attach
        // flag has no effect.
        if(convertView==null) {
            LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.key_phrase_parent,null,true);
            holder.listView=(NestedListView)convertView.findViewById(R.id.simple_expandable_listview);
            holder.key_phrase_name=(TextView)convertView.findViewById(R.id.header_text);
            holder.icon=(ImageView)convertView.findViewById(R.id.header_icon);
            holder.expand=(ImageView)convertView.findViewById(R.id.expand);
            holder.collapse=(ImageView)convertView.findViewById(R.id.collapse);
            holder.listview_footer=(RelativeLayout)convertView.findViewById(R.id.listview_footer);
            holder.fav_layout=(RelativeLayout)convertView.findViewById(R.id.fav_layout);
            holder.copy_layout=(RelativeLayout)convertView.findViewById(R.id.copy_layout);
            holder.insta_layout=(RelativeLayout)convertView.findViewById(R.id.insta_layout);
            holder.proceed_layout=(RelativeLayout)convertView.findViewById(R.id.proceed_layout);
            holder.fav_icon=(ImageView)convertView.findViewById(R.id.fav_icon);
            holder.fav_icon1=(ImageView)convertView.findViewById(R.id.fav_icon1);
            convertView.setTag(holder);
        }
        else {
            holder=(ViewHolder)convertView.getTag();
        }

        // Position i is captured by every click listener below; the listeners are reassigned on
        // each bind, so a recycled row always acts on the position it was last bound to.
        final Key_phraseModel key_phraseModel=getItem(i);

        // Both icons are set on every bind, also when the favourite id list is empty.
        if(SingleTon.favourite_modelArrayList_ids.size()>=0)
        {
            // The overlay fav_icon1 is shown only for ids in the shared favourite list; INVISIBLE
            // keeps its layout space while it is hidden.
            if(SingleTon.favourite_modelArrayList_ids.contains(key_phraseModel.getKeyphraseId())){
                holder.fav_icon.setImageResource(R.drawable.favourite_active);
                holder.fav_icon1.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.fav_icon.setImageResource(R.drawable.favourite);
                holder.fav_icon1.setVisibility(View.INVISIBLE);
            }
        }


        // A collapsed row removes the footer from layout with GONE, while the expand and collapse
        // icons swap using INVISIBLE so the header keeps its size.
        if (key_phraseModel.isKeyphrase_Expanded()) {
            holder.listview_footer.setVisibility(View.VISIBLE);
            holder.collapse.setVisibility(View.VISIBLE);
            holder.expand.setVisibility(View.INVISIBLE);
        }
        else {
            holder.listview_footer.setVisibility(View.GONE);
            holder.collapse.setVisibility(View.INVISIBLE);
            holder.expand.setVisibility(View.VISIBLE);
        }


        // setNestedScrollingEnabled exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            holder.listView.setNestedScrollingEnabled(true);
        }

        holder.key_phrase_name.setText(key_phraseModel.getKeyphraseName());
        // Glide loads the icon asynchronously and uses the same drawable as placeholder and error,
        // so a failed load keeps showing the progress image.
        Glide.with(context).load(key_phraseModel.getKeyphraseIcon())
                .placeholder(R.drawable.ab_progress).error(R.drawable.ab_progress).into(holder.icon);

        // A new child adapter is built on every bind, over the model's own phrase list, so the
        // nested rows always match the item at position i.
        final Key_phrase_childAdapter key_phrase_childAdapter=new Key_phrase_childAdapter(context,key_phraseModel.getKeyphrasesListModelArrayList());
        holder.listView.setAdapter(key_phrase_childAdapter);
        key_phrase_childAdapter.notifyDataSetChanged();

        holder.expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the flag on every item, then notifyDataSetChanged schedules a rebind of
                // the visible rows so that any other expanded row collapses. Example: with row 0
                // expanded, tapping expand on row 2 leaves only row 2 flagged.
                if (key_phraseModelArrayList.size() > 0) {

                    for (int j = 0; j < key_phraseModelArrayList.size(); j++) {
                        key_phraseModelArrayList.get(j).setKeyphrase_Expanded(false);
                    }

                    notifyDataSetChanged();
                }

                System.out.println("ad vabsfjadhsnf bn ksajbgjas");
                // This must come after the reset loop, which would otherwise clear it. The holder
                // views are also updated directly, so the tapped row shows as expanded before the
                // scheduled rebind.
                key_phraseModelArrayList.get(i).setKeyphrase_Expanded(true);
                holder.listview_footer.setVisibility(View.VISIBLE);
                holder.expand.setVisibility(View.INVISIBLE);
                holder.collapse.setVisibility(View.VISIBLE);
                key_phrase_childAdapter.notifyDataSetChanged();

            }
        });

        holder.collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("ad vabsfjadhsnf bn ksajbgjas222222");
                // After clearing the flag, the handler replaces the activity's static adapter with
                // a fresh one over the same list, which forces every row to rebuild. It relies on
                // KeyPhraseActivity.context and KeyPhraseActivity.listView already being set.
                key_phraseModelArrayList.get(i).setKeyphrase_Expanded(false);
                KeyPhraseActivity.customAdapter = new KeyPhraseParentAdapter(KeyPhraseActivity.context, key_phraseModelArrayList);
                KeyPhraseActivity.listView.setAdapter(KeyPhraseActivity.customAdapter);
            }
        });

        holder.proceed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh model on each tap replaces whatever group was last handed over through
                // SingleTon.
                SingleTon.cloudCustomHashtagsModel=new CloudCustomHashtagsModel();
                String hashtags="";
                for(KeyphrasesListModel model:key_phraseModelArrayList.get(i).getKeyphrasesListModelArrayList())
                {
                    // Each child's text is followed by ", ", the last one included. Example:
                    // children "#a" and "#b" give "#a, #b, ", and an empty child list gives "".
                    hashtags= hashtags + model.getKeyphrasesArrayList() + ", ";
                }///end of the for loop

                SingleTon.cloudCustomHashtagsModel.setHashtags(hashtags);
                SingleTon.cloudCustomHashtagsModel.setSub_category_name(key_phraseModelArrayList.get(i).getKeyphraseName());
                context.startActivity(new Intent(context, FinalScreenActivity.class));
            }
        });

        holder.fav_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The favourite record is built from the item at position i, with check fixed to
                // 2.
                Favourite_Model favourite_model=new Favourite_Model();
                favourite_model.setFav_id(key_phraseModelArrayList.get(i).getKeyphraseId());
                favourite_model.setFav_name(key_phraseModelArrayList.get(i).getKeyphraseName());
                favourite_model.setFav_icon(key_phraseModelArrayList.get(i).getKeyphraseIcon());
                favourite_model.setCheck(2);

                System.out.println(" sub_cat_id::"+key_phraseModelArrayList.get(i).getKeyphraseId());
                System.out.println(" sub_cat_id::"+favourite_model.getFav_id());
                System.out.println(" sub_cat_id::"+favourite_model.getFav_name());
                System.out.println(" sub_cat_id::"+favourite_model.getFav_icon());
                System.out.println(" sub_cat_id::"+favourite_model.getCheck());
                // The boolean returned by check_fav_id_already_exist decides the shown state: true
                // marks the row as a favourite with the "Added" toast, and false clears it with
                // the "Removed" toast. The shared id list is reloaded from the database in both
                // branches so that later binds agree with the stored data.
                boolean check=hashtagDB.check_fav_id_already_exist(favourite_model);
                if (check)
                {
                    holder.fav_icon.setImageResource(R.drawable.favourite_active);
                    holder.fav_icon1.setVisibility(View.VISIBLE);
                    SingleTon.favourite_modelArrayList_ids=hashtagDB.fetch_all_fav_data_id();
                    Toast.makeText(context," Added to favourite.. !!",Toast.LENGTH_SHORT).show();
                }
                else {
                    holder.fav_icon.setImageResource(R.drawable.favourite);
                    holder.fav_icon1.setVisibility(View.GONE);
                    SingleTon.favourite_modelArrayList_ids=hashtagDB.fetch_all_fav_data_id();
                    Toast.makeText(context," Removed from favourite.. !!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The overlay icon runs the same toggle as fav_layout, so tapping either one flips the
        // same stored favourite.
        holder.fav_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Favourite_Model favourite_model=new Favourite_Model();
                favourite_model.setFav_id(key_phraseModelArrayList.get(i).getKeyphraseId());
                favourite_model.setFav_name(key_phraseModelArrayList.get(i).getKeyphraseName());
                favourite_model.setFav_icon(key_phraseModelArrayList.get(i).getKeyphraseIcon());
                favourite_model.setCheck(2);

                System.out.println(" sub_cat_id::"+key_phraseModelArrayList.get(i).getKeyphraseId());
                System.out.println(" sub_cat_id::"+favourite_model.getFav_id());
                System.out.println(" sub_cat_id::"+favourite_model.getFav_name());
                System.out.println(" sub_cat_id::"+favourite_model.getFav_icon());
                System.out.println(" sub_cat_id::"+favourite_model.getCheck());
                boolean check=hashtagDB.check_fav_id_already_exist(favourite_model);
                if (check)
                {
                    holder.fav_icon.setImageResource(R.drawable.favourite_active);
                    holder.fav_icon1.setVisibility(View.VISIBLE);
                    SingleTon.favourite_modelArrayList_ids=hashtagDB.fetch_all_fav_data_id();
                    Toast.makeText(context,"Added to favourite .. !!",Toast.LENGTH_SHORT).show();
                }
                else {
                    holder.fav_icon.setImageResource(R.drawable.favourite);
                    holder.fav_icon1.setVisibility(View.GONE);
                    SingleTon.favourite_modelArrayList_ids=hashtagDB.fetch_all_fav_data_id();
                    Toast.makeText(context," Removed from favourite .. !!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.copy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String key_phrases= "";
                // Builds the same comma-joined text as the proceed action, trailing ", " included.
                for(KeyphrasesListModel model:key_phraseModelArrayList.get(i).getKeyphrasesListModelArrayList())
                {
                    key_phrases= key_phrases + model.getKeyphrasesArrayList() + ", ";
                }///end of the for loop

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text",key_phrases);
                System.out.println("Copied data is ::"+key_phrases);
                // Replaces the current primary clip with the joined phrases under the label
                // "Copied Text".
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context," All hashtags has been copied successfully!",Toast.LENGTH_SHORT).show();
            }
        });

        holder.insta_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One call both checks for the package and opens either the app or its store page.
                isAppInstalled();
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views; it is stored as the convertView tag and read back when a view
     * is recycled.
     */
    class ViewHolder
    {
        NestedListView listView;
        TextView key_phrase_name;
        ImageView icon,expand,collapse;
        RelativeLayout listview_footer,fav_layout,copy_layout,insta_layout,proceed_layout;
        ImageView fav_icon,fav_icon1;
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity, and in that case an ACTION_VIEW intent opens its store listing instead.
     * ActivityNotFoundException is caught only on the launch path.
     */
    private void isAppInstalled(){
        Intent LaunchIntent = context.getPackageManager()
                .getLaunchIntentForPackage("com.instagram.android");
        if (LaunchIntent != null)
        {
            try
            {
                // Launching Instagram
                context.startActivity(LaunchIntent);
            }
            catch (ActivityNotFoundException ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            // Redirection to Play Store
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse
                    ("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en")));
        }
    }
}
