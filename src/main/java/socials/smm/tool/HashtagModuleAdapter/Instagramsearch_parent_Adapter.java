/*
 * Shows search results as expandable category rows, each with a nested list of its hashtags and a
 * footer of actions. Expand state lives on each InstaSearchDataModel. getView shows the footer and
 * collapse arrow only for expanded categories that have hashtags, and builds a fresh
 * Insta_search_child_Adapter for the nested list on each bind. Expanding clears the flag on every
 * model in this adapter's list and sets it on the entry at the same position in
 * SingleTon.InstaSearchDataModelArrayList. Collapsing clears that entry and installs a new adapter
 * on InstagramSearchActivity's static list. The footer copies the category's hashtags to the
 * clipboard, opens Instagram or its store page, or saves the hashtags in
 * SingleTon.cloudCustomHashtagsModel and starts FinalScreenActivity.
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

import java.util.ArrayList;

import socials.smm.tool.HashtagModuleActivities.FinalScreenActivity;
import socials.smm.tool.HashtagModuleActivities.InstagramSearchActivity;
import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.HashtagModuleModel.InstaSearchDataModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.NestedListView;
import socials.smm.tool.utils.SingleTon;

public class Instagramsearch_parent_Adapter extends BaseAdapter {
    Context context ;
    ArrayList<InstaSearchDataModel> searchModelArrayList;


    public Instagramsearch_parent_Adapter(Context context, ArrayList<InstaSearchDataModel> searchModelArrayList) {
        this.context = context;
        this.searchModelArrayList =searchModelArrayList;

    }

    @Override
    public int getCount() {
        return searchModelArrayList.size();
    }

    @Override
    public InstaSearchDataModel getItem(int position) {
        return searchModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder ;
        // Views are looked up once per inflated row and cached in the holder kept in the view's
        // tag.
        if(v == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.search_parent_adpter, null, true);
            holder.listView = (NestedListView) v.findViewById(R.id.simple_expandable_listview);
            holder.header_name = (TextView) v.findViewById(R.id.header_text);
            holder.icon = (ImageView) v.findViewById(R.id.header_icon);
            holder.expand = (ImageView) v.findViewById(R.id.expand);
            holder.collapse = (ImageView) v.findViewById(R.id.collapse);
            holder.listview_footer = (RelativeLayout)v.findViewById(R.id.listview_footer);
            holder.fav_layout = (RelativeLayout) v.findViewById(R.id.fav_layout);
            holder.copy_layout = (RelativeLayout) v.findViewById(R.id.copy_layout);
            holder.insta_layout = (RelativeLayout) v.findViewById(R.id.insta_layout);
            holder.proceed_layout = (RelativeLayout) v.findViewById(R.id.proceed_layout);
            holder.fav_icon = (ImageView) v.findViewById(R.id.fav_icon);
            holder.fav_icon1 = (ImageView) v.findViewById(R.id.fav_icon1);

            v.setTag(holder);
        }else{
            holder = (ViewHolder) v.getTag();
        }
        InstaSearchDataModel searchDataModel=getItem(position);



        // Only one arrow shows at a time; INVISIBLE keeps the hidden arrow's space in the layout,
        // so the header does not shift.
        if(searchDataModel.isExpand()){
            holder.listview_footer.setVisibility(View.VISIBLE);
            holder.collapse.setVisibility(View.VISIBLE);
            holder.expand.setVisibility(View.INVISIBLE);
        }else{
            holder.listview_footer.setVisibility(View.GONE);
            holder.collapse.setVisibility(View.INVISIBLE);
            holder.expand.setVisibility(View.VISIBLE);

        }
        holder.header_name.setText(searchDataModel.getSearch_sub_category_name());
        // A fresh child adapter is created per bind. When the category has no hashtags, the nested
        // list is emptied and the footer stays hidden even if the model is expanded.
        final Insta_search_child_Adapter child_adapter = new Insta_search_child_Adapter(context,searchDataModel.getHashTagModelsArrayList());
        if(searchDataModel.getHashTagModelsArrayList()!=null && searchDataModel.getHashTagModelsArrayList().size()>0) {
            holder.listView.setAdapter(child_adapter);
            child_adapter.notifyDataSetChanged();
        }
        else
        {
            holder.listView.setAdapter(null);
            holder.listview_footer.setVisibility(View.GONE);
        }
        // setNestedScrollingEnabled exists only from API 21, hence the version check.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            holder.listView.setNestedScrollingEnabled(true);
        }
       // The final copy lets the click handlers below reach this row's views.
       final ViewHolder finalHolder = holder;
        holder.expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapse every other group before expanding this one
                if (searchModelArrayList.size() > 0) {
                for (int k = 0; k < searchModelArrayList.size(); k++) {
                    searchModelArrayList.get(k).setExpand(false);
                }
                // Rebinding hides the footers of the other rows; this row's views are then updated
                // directly below.
                notifyDataSetChanged();
            }
                System.out.println("ad vabsfjadhsnf bn ksajbgjas");
                // Expansion is set on the shared singleton list at this position. It shows on
                // rebind only when that list holds the same models as this adapter's list.
                SingleTon.InstaSearchDataModelArrayList.get(position).setExpand(true);

                finalHolder.listview_footer.setVisibility(View.VISIBLE);
                finalHolder.expand.setVisibility(View.INVISIBLE);
                finalHolder.collapse.setVisibility(View.VISIBLE);
                child_adapter.notifyDataSetChanged();
            }

        });
        holder.collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("ad vabsfjadhsnf bn ksajbgjas222222");
                SingleTon.InstaSearchDataModelArrayList.get(position).setExpand(false);
                // Collapsing replaces the whole adapter, so every row rebinds from the shared
                // list. InstagramSearchActivity.context and listView must already be set.
                InstagramSearchActivity.customAdapter = new Instagramsearch_parent_Adapter(InstagramSearchActivity.context, SingleTon.InstaSearchDataModelArrayList);
                InstagramSearchActivity.listView.setAdapter(InstagramSearchActivity.customAdapter);
            }
        });
        holder.copy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each name is followed by ", ", so names "a" and "b" give "a, b, " with a
                // trailing separator, and an empty category copies an empty string.
                String all_hashtag="";

                for (HashTagModel model:searchModelArrayList.get(position).getHashTagModelsArrayList()) {

                    all_hashtag=all_hashtag+ model.getHashtagName()+", ";
                }
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", all_hashtag);
                System.out.println("dasdjsadsadbbh::"+all_hashtag);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context," All hashtags has been copied successfully!",Toast.LENGTH_SHORT).show();
            }
        });
        holder.insta_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isAppInstalled();
                }
        });
        holder.proceed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the shared model, so FinalScreenActivity sees only the last
                // category proceeded from.
                SingleTon.cloudCustomHashtagsModel=new CloudCustomHashtagsModel();

                String all_hashtag="";

                for (HashTagModel model:searchModelArrayList.get(position).getHashTagModelsArrayList()) {

                    all_hashtag=all_hashtag+ model.getHashtagName()+", ";
                }
                // The hashtags are joined the same way as for copying, e.g. "a, b, ".
                SingleTon.cloudCustomHashtagsModel.setHashtags(all_hashtag);
                SingleTon.cloudCustomHashtagsModel.setSub_category_name(searchModelArrayList.get(position).getSearch_sub_category_name());
                context.startActivity(new Intent(context, FinalScreenActivity.class));

            }
        });

        return v;
    }


    // Opens Instagram if installed, otherwise its Play Store page
    private void isAppInstalled()
    {
        // getLaunchIntentForPackage returns null when the app is not installed, which sends the
        // user to its store page instead. Only the launch path catches ActivityNotFoundException,
        // and it just prints the stack trace.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        if (launchIntent != null) {
            try {
                context.startActivity(launchIntent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }

        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en")));
        }
    }


/**
 * Caches the header, footer, arrow and nested-list views of one category row, found once at
 * inflation.
 */
class ViewHolder{
        NestedListView listView;
        RelativeLayout listview_footer,fav_layout,copy_layout,insta_layout,proceed_layout;
        TextView header_name;
        ImageView icon,expand,collapse, fav_icon, fav_icon1;

    }
}
