/*
 * Feeds an expandable list where each group is a sub-subcategory, shown with its icon and name,
 * and each child row is one of that group's hashtags with its post count. Only the last row of a
 * group shows the action footer. There, a cloud icon hands the hashtag to HashtagDB and reloads
 * the shared saved-id list in SingleTon. Copy puts the whole group's hashtags on the clipboard,
 * another button opens Instagram, and proceed stores the group's joined hashtags and name in
 * SingleTon before starting FinalScreenActivity. Every bind reads SingleTon.cloud_array_list_ids
 * to pick the row's cloud icon, so that list must be loaded before the list is shown.
 */
package socials.smm.tool.HashtagModuleAdapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleActivities.FinalScreenActivity;
import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.HashtagModuleModel.Sub_subcat_detailsModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.SingleTon;

public class Sub_sub_Category_Adapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Each element is one group, and its getHashtags_en_ArrayList supplies that group's children,
     * so group and child positions index straight into this list and its inner lists.
     */
    ArrayList<Sub_subcat_detailsModel> sub_subcat_detailsModelArrayList;
    /**
     * Built once per adapter from the same context and used only by the cloud click, both to pass
     * the hashtag in and to reload the saved ids afterwards.
     */
    HashtagDB hashtagDB;

    public Sub_sub_Category_Adapter(Context context, ArrayList<Sub_subcat_detailsModel> sub_subcat_detailsModelArrayList){
        this.context = context;
        this.sub_subcat_detailsModelArrayList = sub_subcat_detailsModelArrayList;
        hashtagDB = new HashtagDB(context);
    }

    @Override
    public int getGroupCount() {
        return sub_subcat_detailsModelArrayList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Children come from the English hashtag list only, the same list getChild, the copy
        // action and the proceed action read.
        return sub_subcat_detailsModelArrayList.get(i).getHashtags_en_ArrayList().size();
    }

    @Override
    public Sub_subcat_detailsModel getGroup(int i) {
        return sub_subcat_detailsModelArrayList.get(i);
    }

    @Override
    public HashTagModel getChild(int i, int i1) {
        return sub_subcat_detailsModelArrayList.get(i).getHashtags_en_ArrayList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Group ids are just positions, so they stay stable only while the list order does not
        // change.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Parses the hashtag's string id, so "42" gives 42. Since hasStableIds returns true, the
        // list relies on these ids, and a non-numeric id throws NumberFormatException here.
        return Long.parseLong(sub_subcat_detailsModelArrayList.get(i).getHashtags_en_ArrayList().get(i1).getHashtagId());

    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int i, final boolean b, View view, ViewGroup viewGroup) {
        final Sub_subcat_detailsModel headerInfo = getGroup(i);
        // A recycled header view is reused, and inflation happens only when none is passed in.
        if (view == null) {
            LayoutInflater inf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inf.inflate(R.layout.header, viewGroup, false);
        }

        ImageView header_icon=(ImageView)view.findViewById(R.id.header_icon);
        ImageView expand=(ImageView)view.findViewById(R.id.expand);
        ImageView collapse=(ImageView)view.findViewById(R.id.collapse);
        ImageView fav_icon=(ImageView)view.findViewById(R.id.fav_icon);
        TextView header_text = (TextView) view.findViewById(R.id.header);

        // Glide loads the icon asynchronously, showing ab_progress both while loading and when the
        // load fails.
        Glide.with(context)
                .load(headerInfo.getSub_subcat_icon())
                .placeholder(R.drawable.ab_progress)
                .error(R.drawable.ab_progress)
                .into(header_icon);


        header_text.setText((headerInfo.getSub_subcat_name()));
        // b is the expanded flag: an expanded group shows the collapse arrow and hides the expand
        // arrow. INVISIBLE keeps both arrows' space in the layout.
        if (b) {
            expand.setVisibility(View.INVISIBLE);
            collapse.setVisibility(View.VISIBLE);
        } else {
            expand.setVisibility(View.VISIBLE);
            collapse.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final HashTagModel detailInfo = getChild(groupPosition, childPosition);
        if (view == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.childs, parent, false);
        }

        TextView child_text = (TextView) view.findViewById(R.id.child);
        TextView child_tag_counts = (TextView) view.findViewById(R.id.child_tag_counts);
        LinearLayout footerView=(LinearLayout)view.findViewById(R.id.footerView);

        RelativeLayout fav_layout=(RelativeLayout)view.findViewById(R.id.fav_layout);
        RelativeLayout copy_layout=(RelativeLayout)view.findViewById(R.id.copy_layout);
        RelativeLayout insta_layout=(RelativeLayout)view.findViewById(R.id.insta_layout);
        RelativeLayout proceed_layout=(RelativeLayout)view.findViewById(R.id.proceed_layout);
        final ImageView cloud_icon=(ImageView)view.findViewById(R.id.cloud_icon);
        // Purple cloud marks hashtags already saved to the cloud list
        if(SingleTon.cloud_array_list_ids.size() >=0){
            System.out.println(" inside the null yes cond");
            // Ids are trimmed before lookup, and both branches set an icon so that a recycled row
            // never keeps the previous hashtag's cloud state.
            if(SingleTon.cloud_array_list_ids.contains(detailInfo.getHashtagId().trim())){
                System.out.println(" inside the true condition"+detailInfo.getHashtagId().trim());
                cloud_icon.setImageResource(R.drawable.purple_cloud);



            }else{
                System.out.println(" dasdbkjfdngnalngfgnfgkjafngfdsfdsfm"+detailInfo.getHashtagId().trim());
                cloud_icon.setImageResource(R.drawable.gray_cloud);
            }

        }
        cloud_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloud_icon.setEnabled(false);
                if(!SingleTon.cloud_array_list_ids.contains(detailInfo.getHashtagId())) {
                    // After handing the model to HashtagDB, the saved-id list is reloaded from the
                    // database and notifyDataSetChanged rebinds all rows, so every visible row
                    // with this id turns purple.
                    hashtagDB.check_id_already_exist(detailInfo);
                    cloud_icon.setImageResource(R.drawable.purple_cloud);
                    Toast.makeText(context, " Added to cloud..!", Toast.LENGTH_SHORT).show();
                    SingleTon.cloud_array_list_ids = hashtagDB.fetch_all_cloud_data_id();
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(context, " This item is already added to cloud..!", Toast.LENGTH_SHORT).show();
                }
                cloud_icon.setEnabled(true);
            }
        });

        fav_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        copy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                // Joins every hashtag of this row's group, not only this row, each followed by ",
                // ". For example, "#a" and "#b" give "#a, #b, ", and an empty group copies an
                // empty string.
                String hashtags = "";
                for (HashTagModel hashTagModel : sub_subcat_detailsModelArrayList.get(groupPosition).getHashtags_en_ArrayList()) {
                    hashtags += hashTagModel.getHashtagName() + ", ";
                }
                ClipData clip = ClipData.newPlainText("Copied Text", hashtags);
                System.out.println("dasdjsadsadbbh::" + hashtags);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, " All hashtags has been copied successfully!" , Toast.LENGTH_SHORT).show();
            }
        });

        insta_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts Instagram through isAppInstalled; nothing here is returned or checked.
                isAppInstalled();
            }
        });

        proceed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh model replaces whatever SingleTon held, so FinalScreenActivity sees only
                // this group's hashtags (joined like the copy action) and its name.
                SingleTon.cloudCustomHashtagsModel = new CloudCustomHashtagsModel();
                String hashtags="";
                for(HashTagModel model : sub_subcat_detailsModelArrayList.get(groupPosition).getHashtags_en_ArrayList()){
                    hashtags = hashtags + model.getHashtagName() + ", ";
                }
                SingleTon.cloudCustomHashtagsModel.setHashtags(hashtags);
                SingleTon.cloudCustomHashtagsModel.setSub_category_name(sub_subcat_detailsModelArrayList.get(groupPosition).getSub_subcat_name());

                context.startActivity(new Intent(context, FinalScreenActivity.class));
            }
        });

        child_text.setText((detailInfo.getHashtagName()));
        child_tag_counts.setText((detailInfo.getPostCount()));
        // The action buttons live in this footer, so they appear once per group under its last
        // hashtag. The GONE branch clears the footer from recycled views.
        if(isLastChild){
            footerView.setVisibility(View.VISIBLE);
        }else{
            footerView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    // Opens Instagram, or its Play Store page when it isn't installed
    private void isAppInstalled() {
        // The package manager returns null when the app is not installed or has no launch
        // activity, and that case falls through to the store page opened with ACTION_VIEW.
        Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        if (LaunchIntent != null) {
            try{
                context.startActivity(LaunchIntent);
            }catch(ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en")));
        }
    }
}
