/*
 * Renders each search result as a row with a header name, an icon and an expandable footer holding
 * a nested list of that result's hashtags. Each row gets its own Search_result_child_Adapter.
 * Every row's expanded or collapsed look comes from the isexpand flag stored on its SearchModel,
 * and the expand and collapse handlers change those flags in the shared list. Footer buttons copy
 * the joined hashtags to the clipboard, open an external app by package name or its store page, or
 * put the hashtags into SingleTon.cloudCustomHashtagsModel and start FinalScreenActivity.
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

import socials.smm.tool.HashtagModuleActivities.CustomSearchActivity;
import socials.smm.tool.HashtagModuleActivities.FinalScreenActivity;
import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.HashtagModuleModel.SearchModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.NestedListView;
import socials.smm.tool.utils.SingleTon;

public class SearchResultAdapter extends BaseAdapter {
    Context context;
    /**
     * The same list backs getCount, getItem and every click handler, and the collapse handler
     * passes it on to a new adapter, so flag changes made here show up in later binds.
     */
    ArrayList<SearchModel> searchModelArrayList;


    public SearchResultAdapter(Context context, ArrayList<SearchModel> searchModelArrayList) {
        this.context = context;
        this.searchModelArrayList = searchModelArrayList;
    }

    @Override
    public int getCount() {
        return searchModelArrayList.size();
    }

    @Override
    public SearchModel getItem(int position) {
        return searchModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        // A new row is inflated and its views cached in a ViewHolder only when no recycled view is
        // given; a recycled row reuses the holder from its tag, so every visibility and listener
        // below must be reset on each bind.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.search_parent_adpter, null, true);
            holder.listView = (NestedListView)convertView.findViewById(R.id.simple_expandable_listview);
            holder.header_name=(TextView)convertView.findViewById(R.id.header_text);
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
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SearchModel searchModel=getItem(position);
        // The stored flag is the source of truth for the row's look. With isexpand true the footer
        // and the collapse arrow show and the expand arrow is hidden. With false it is the
        // reverse.
        if(searchModel.isIsexpand())
        {

            holder.listview_footer.setVisibility(View.VISIBLE);
            holder.collapse.setVisibility(View.VISIBLE);
            holder.expand.setVisibility(View.INVISIBLE);
        }
        else {
            holder.listview_footer.setVisibility(View.GONE);
            holder.collapse.setVisibility(View.INVISIBLE);
            holder.expand.setVisibility(View.VISIBLE);
        }
        holder.header_name.setText(searchModel.getName());
        // The same drawable serves as the placeholder while loading and as the error image if the
        // load fails.
        Glide.with(context).load(searchModel.getIcon()).placeholder(R.drawable.ab_progress).error(R.drawable.ab_progress).
                into(holder.icon);

        // A fresh child adapter is built on every bind, and the expand handler below uses it to
        // refresh the nested list.
        final Search_result_child_Adapter child_adapter=new Search_result_child_Adapter(context,searchModel.getHashTagModelArrayList());
        // With a null or empty hashtag list no adapter is set, so a recycled row keeps its
        // previous nested adapter. Its footer is forced to GONE even when isexpand is true.
        if(searchModel.getHashTagModelArrayList()!=null && searchModel.getHashTagModelArrayList().size()>0) {
            holder.listView.setAdapter(child_adapter);
            child_adapter.notifyDataSetChanged();

        }
        else {
            holder.listview_footer.setVisibility(View.GONE);

         }
        // setNestedScrollingEnabled exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            holder.listView.setNestedScrollingEnabled(true);
        }

        holder.copy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each hashtag name is followed by ", ", so tags a and b yield "a, b, " with a
                // trailing separator; an empty list copies an empty string.
                String text="";
                for(HashTagModel tagModel:searchModelArrayList.get(position).getHashTagModelArrayList()) {
                    text=text+tagModel.getHashtagName()+", ";
                }
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", text);
                System.out.println("dasdjsadsadbbh::"+text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, " All hashtags has been copied  successfully!", Toast.LENGTH_SHORT).show();
            }
        });

        holder.insta_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This goes through isAppInstalled, which either launches the app or opens its
                // store page.
                isAppInstalled();
            }
        });
        holder.proceed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new shared model replaces any earlier one, and it is filled with the joined
                // hashtags (same format as copy) and the result's name before the next screen
                // starts.
                SingleTon.cloudCustomHashtagsModel=new CloudCustomHashtagsModel();
                String text="";
                for(HashTagModel tagModel:searchModelArrayList.get(position).getHashTagModelArrayList()) {
                    text=text+tagModel.getHashtagName()+", ";
                }
                SingleTon.cloudCustomHashtagsModel.setHashtags(text);
                SingleTon.cloudCustomHashtagsModel.setSub_category_name(searchModelArrayList.get(position).getName());
                context.startActivity(new Intent(context, FinalScreenActivity.class));
            }
        });
        holder.expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing every row's flag first leaves at most one row expanded.
                // notifyDataSetChanged asks the list to rebind all rows, which collapses any other
                // open row.
                if(searchModelArrayList.size()>0)
                {
                    for(int k=0;k<searchModelArrayList.size();k++)
                    {
                        searchModelArrayList.get(k).setIsexpand(false);
                    }
                    notifyDataSetChanged();
                }
                System.out.println("ad vabsfjadhsnf bn ksajbgjas");
                // The flag is set after the clear loop, so it survives the reset and later rebinds
                // show this row expanded.
                searchModelArrayList.get(position).setIsexpand(true);

                // These direct view changes show the expansion on this row right away, using the
                // holder captured from this bind.
                holder.listview_footer.setVisibility(View.VISIBLE);
                holder.expand.setVisibility(View.INVISIBLE);

                holder.collapse.setVisibility(View.VISIBLE);

                // Refreshing the nested adapter redraws the hashtag rows now that the footer is
                // visible.
                child_adapter.notifyDataSetChanged();

            }
        });
        holder.collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("ad vabsfjadhsnf bn ksajbgjas222222");
                // After clearing the flag, a brand-new adapter over the same list is installed on
                // CustomSearchActivity's static list view. Every row then rebinds from its flags,
                // so this one comes back collapsed.
                searchModelArrayList.get(position).setIsexpand(false);
                CustomSearchActivity.customAdapter=new SearchResultAdapter(CustomSearchActivity.context,searchModelArrayList);
                CustomSearchActivity.listView.setAdapter(CustomSearchActivity.customAdapter);
            }
        });



        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        NestedListView listView;
        TextView header_name;
        ImageView icon,expand,collapse,fav_icon,fav_icon1;
        RelativeLayout listview_footer,copy_layout,insta_layout,proceed_layout,fav_layout;
    }
    String Copied_data;
    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity. In that case a VIEW intent for the store's web page is sent instead. A launch
     * failure is caught and only printed.
     */
    private void  isAppInstalled() {
        String packageName = "com.instagram.android";
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            try {
                context.startActivity(launchIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en")));

        }
    }
}
