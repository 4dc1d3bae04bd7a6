/*
 * Shows each favourite group as a row with an icon, a name and a nested list of its hashtags. Each
 * row has actions to unfavourite, expand or collapse, copy all tags, open an external app, or
 * continue to FinalScreenActivity. Row content is read from SingleTon.favourite_modelArrayList by
 * position, while copy and proceed read the list passed to the constructor, so the two must hold
 * the same groups in the same order. The expand state is stored on each Favourite_Model, and the
 * expand action leaves at most one group flagged. When a group is removed, the activity's static
 * listView, customAdapter and empty-state views are updated directly.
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
import socials.smm.tool.HashtagModuleActivities.MyFavouritesActivity;
import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.HashtagModuleModel.Favourite_Model;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.NestedListView;
import socials.smm.tool.utils.SingleTon;

public class MyFavourites_parentAdapter extends BaseAdapter {

    Context context;
    ArrayList<Favourite_Model> favourite_modelArrayList;
    HashtagDB hashtagDB;

    public MyFavourites_parentAdapter(Context context, ArrayList<Favourite_Model> favourite_modelArrayList) {
        this.context = context;
        this.favourite_modelArrayList = favourite_modelArrayList;
        hashtagDB = new HashtagDB(context);
    }

    @Override
    public int getCount() {
        return favourite_modelArrayList.size();
    }

    @Override
    public Favourite_Model getItem(int position) {
        return favourite_modelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when a group is removed.
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            // Inflated without a parent, so layout params declared on the layout's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.myfavparent, null,
                    false);
            holder.listView = (NestedListView) convertView.findViewById(R.id.simple_expandable_listview);
            holder.key_phrase_name = (TextView) convertView.findViewById(R.id.header_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.header_icon);
            holder.expand = (ImageView) convertView.findViewById(R.id.expand);
            holder.collapse = (ImageView) convertView.findViewById(R.id.collapse);
            holder.listview_footer = (RelativeLayout) convertView.findViewById(R.id.listview_footer);
            holder.fav_layout = (RelativeLayout) convertView.findViewById(R.id.fav_layout);
            holder.copy_layout = (RelativeLayout) convertView.findViewById(R.id.copy_layout);
            holder.insta_layout = (RelativeLayout) convertView.findViewById(R.id.insta_layout);
            holder.proceed_layout = (RelativeLayout) convertView.findViewById(R.id.proceed_layout);
            holder.fav_icon = (ImageView) convertView.findViewById(R.id.fav_icon);
            holder.fav_icon1 = (ImageView) convertView.findViewById(R.id.fav_icon1);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Footer and expand/collapse visibility are reset from the model's flag on every bind, so
        // a recycled view never keeps the previous row's state.
        if (SingleTon.favourite_modelArrayList.get(i).isExpand()) {
            holder.listview_footer.setVisibility(View.VISIBLE);
            holder.collapse.setVisibility(View.VISIBLE);
            holder.expand.setVisibility(View.INVISIBLE);
        } else {
            holder.listview_footer.setVisibility(View.GONE);
            holder.collapse.setVisibility(View.INVISIBLE);
            holder.expand.setVisibility(View.VISIBLE);
        }


        holder.key_phrase_name.setText(SingleTon.favourite_modelArrayList.get(i).getFav_name());

        // Sets the shared flag that MyFavourite_childAdapter reads to blank post counts; a group
        // named Emoji in any letter case sets it.
        if (SingleTon.favourite_modelArrayList.get(i).getFav_name().equalsIgnoreCase("Emoji")) {
            SingleTon.isemoji = true;
        } else {
            SingleTon.isemoji = false;
        }
        // ab_progress is shown while the icon loads and also if loading fails.
        Glide
                .with(context)
                .load(SingleTon.favourite_modelArrayList.get(i).getFav_icon())
                .placeholder(R.drawable.ab_progress)
                .error(R.drawable.ab_progress)
                .into(holder.icon);


        // The child adapter is created even for an empty group because the expand listener below
        // notifies it.
        MyFavourite_childAdapter child_adapter = new MyFavourite_childAdapter(context, SingleTon.favourite_modelArrayList.get(i).getHashTagModelArrayList());
        // A null or empty hashtag list hides the footer whatever the expand flag says, so such a
        // group never shows as open.
        if (SingleTon.favourite_modelArrayList.get(i).getHashTagModelArrayList() != null && SingleTon.favourite_modelArrayList.get(i).getHashTagModelArrayList().size() > 0) {
            holder.listView.setAdapter(child_adapter);
            child_adapter.notifyDataSetChanged();
        } else {
            holder.listview_footer.setVisibility(View.GONE);
        }

        // setNestedScrollingEnabled exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            holder.listView.setNestedScrollingEnabled(true);

        }


        // A false result from check_fav_id_already_exist is handled as a removal: the group is
        // dropped from the shared list and the activity is refreshed. A true result keeps the
        // group and only reloads the ids.
        holder.fav_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Favourite_Model favourite_model = getItem(i);


                boolean check = hashtagDB.check_fav_id_already_exist(favourite_model);
                if (!check) {
                    // The loop's own i shadows the captured row position. The break stops after
                    // the first group with a matching fav_id.
                    for (int i = 0; i < SingleTon.favourite_modelArrayList.size(); i++) {
                        Favourite_Model model = SingleTon.favourite_modelArrayList.get(i);
                        if (model.getFav_id().equals(favourite_model.getFav_id())) {
                            SingleTon.favourite_modelArrayList.remove(i);
                            break;
                        }
                    }

                    // The activity switches on whether any group remains. For example, removing
                    // the only group hides the list and shows both no-hashtag views.
                    if (SingleTon.favourite_modelArrayList.size() > 0) {
                        MyFavouritesActivity.listView.setVisibility(View.VISIBLE);
                        MyFavouritesActivity.no_hashtag.setVisibility(View.GONE);
                        MyFavouritesActivity.no_hashtag_text.setVisibility(View.GONE);
                        MyFavouritesActivity.customAdapter.notifyDataSetChanged();
                    } else {
                        MyFavouritesActivity.listView.setVisibility(View.GONE);
                        MyFavouritesActivity.no_hashtag.setVisibility(View.VISIBLE);
                        MyFavouritesActivity.no_hashtag_text.setVisibility(View.VISIBLE);
                        MyFavouritesActivity.customAdapter.notifyDataSetChanged();
                    }
                    // The cached favourite id list is reloaded from the database so other screens
                    // see the removal.
                    SingleTon.favourite_modelArrayList_ids = hashtagDB.fetch_all_fav_data_id();
                    Toast.makeText(context, " Removed from favourite  .. !!", Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                } else {
                    // The icon stays visible when the database reports the group as kept.
                    holder.fav_icon1.setVisibility(View.VISIBLE);
                    SingleTon.favourite_modelArrayList_ids = hashtagDB.fetch_all_fav_data_id();
                    Toast.makeText(context, " Added to favourite .. !!", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Clears every group's flag and refreshes so the other groups collapse, then marks this
        // group and shows its footer directly on this holder.
        holder.expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("ad vabsfjadhsnf bn ksajbgjas");
                if (SingleTon.favourite_modelArrayList.size() > 0) {
                    for (int i = 0; i < SingleTon.favourite_modelArrayList.size(); i++) {
                        SingleTon.favourite_modelArrayList.get(i).setExpand(false);

                    }
                    notifyDataSetChanged();
                }
                // Outside the loop, i is again the row position captured from getView.
                SingleTon.favourite_modelArrayList.get(i).setExpand(true);
                holder.listview_footer.setVisibility(View.VISIBLE);
                holder.expand.setVisibility(View.INVISIBLE);
                holder.collapse.setVisibility(View.VISIBLE);
                child_adapter.notifyDataSetChanged();
            }
        });
        holder.collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("ad vabsfjadhsnf bn ksajbgjas222222");
                SingleTon.favourite_modelArrayList.get(i).setExpand(false);
                // Collapse replaces the activity's adapter with a new one over the shared list,
                // which rebinds every row.
                MyFavouritesActivity.customAdapter = new MyFavourites_parentAdapter(MyFavouritesActivity.context, SingleTon.favourite_modelArrayList);
                MyFavouritesActivity.listView.setAdapter(MyFavouritesActivity.customAdapter);
            }
        });
        holder.copy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String tostore = "";
                // Names are joined with ", " including a trailing separator, so #a and #b give
                // "#a, #b, ". An empty group, or one whose hashtags have not loaded, copies an empty
                // string and still shows the toast.
                for (HashTagModel model : favourite_modelArrayList.get(i).getHashTagModelArrayList() != null
                        ? favourite_modelArrayList.get(i).getHashTagModelArrayList() : new ArrayList<HashTagModel>()) {
                    tostore = tostore + model.getHashtagName() + ", ";
                }
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The label only describes the clip; the pasted content is tostore.
                ClipData clip = ClipData.newPlainText("Copied Text", tostore);
                System.out.println("dasdjsadsadbbh::" + tostore);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, " All hashtags has been copied successfully!", Toast.LENGTH_SHORT).show();


            }
        });
        holder.insta_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAppInstalled();
            }
        });
        // Joins the names in the same ", "-separated form as copy and stores them in a fresh
        // CloudCustomHashtagsModel on SingleTon before FinalScreenActivity starts.
        holder.proceed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleTon.cloudCustomHashtagsModel = new CloudCustomHashtagsModel();
                String tostore = "";
                for (HashTagModel model : favourite_modelArrayList.get(i).getHashTagModelArrayList() != null
                        ? favourite_modelArrayList.get(i).getHashTagModelArrayList() : new ArrayList<HashTagModel>()) {
                    tostore = tostore + model.getHashtagName() + ", ";
                }


                SingleTon.cloudCustomHashtagsModel.setHashtags(tostore);
                context.startActivity(new Intent(context, FinalScreenActivity.class));


            }
        });
        return convertView;
    }

    /**
     * Holds every view of a group row; it is set as the view's tag so recycled rows skip the
     * lookups.
     */
    class ViewHolder {
        NestedListView listView;
        TextView key_phrase_name;
        ImageView icon;
        ImageView expand;
        ImageView collapse;
        RelativeLayout listview_footer, fav_layout, copy_layout, insta_layout, proceed_layout;
        ImageView fav_icon, fav_icon1;

    }

    // Opens Instagram if installed, otherwise its Play Store page.
    private void isAppInstalled() {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, which selects the store-page branch.
        String packageName = "com.instagram.android";
        Intent mIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (mIntent != null) {
            // If the launch still fails, the exception is only printed, so the tap has no visible
            // effect.
            try {
                context.startActivity(mIntent);
            } catch (ActivityNotFoundException err) {
                err.printStackTrace();
            }
        } else {
            // This start is not wrapped in a try block, so it throws ActivityNotFoundException
            // when no app can handle the web URL.
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en")));
        }
    }

}
