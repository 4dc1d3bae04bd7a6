/*
 * Shows one row per sub-sub-category in a ListView: a header with name and icon, a nested list of
 * its hashtags, and a footer of actions that is shown only while the row is expanded. Each row
 * picks its hashtag list by the model's checklang value, hands that list to a Child_Adapter and
 * shows a placeholder when it is empty. The row models, the HashtagDB instance and the static
 * favourite-id cache in SingleTon are shared across rows, and expansion state lives in the models
 * so that it survives view recycling. Footer actions toggle favourites, copy hashtags, open
 * Instagram, or store the hashtags in SingleTon and start FinalScreenActivity.
 */
package socials.smm.tool.HashtagModuleAdapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleActivities.FinalScreenActivity;
import socials.smm.tool.HashtagModuleActivities.Sub_sub_categoryActivity;
import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.HashtagModuleModel.Favourite_Model;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.HashtagModuleModel.Sub_subcat_detailsModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.NestedListView;
import socials.smm.tool.utils.SingleTon;

/**
 * Adapter whose rows are parent headers, each holding its own nested hashtag list; the row models
 * are read and also mutated here (expansion flags).
 */
public class Sub_sub_category_parent_adapter  extends BaseAdapter {



    Context context;
    /**
     * Backing list, used by reference; expand and collapse clicks write isexpanded flags into its
     * elements, and collapse hands the same list to a fresh adapter.
     */
    ArrayList<Sub_subcat_detailsModel> sub_subcat_detailsModelArrayList;

    /**
     * Holds the result of the most recent favourite check made from fav_layout; it is overwritten
     * on each such click.
     */
    boolean added=false;
    /**
     * Database helper created once per adapter and used by both favourite click handlers.
     */
    HashtagDB hashtagDB;





    /**
     * The list must be non-null, since getCount and getItem dereference it directly.
     */
    public Sub_sub_category_parent_adapter(Context context, ArrayList<Sub_subcat_detailsModel> sub_subcat_detailsModelArrayList)
    {
        this.context=context;

        hashtagDB= new HashtagDB(context);
        this.sub_subcat_detailsModelArrayList=sub_subcat_detailsModelArrayList;

    }
    @Override
    public int getCount() {


        return this.sub_subcat_detailsModelArrayList.size();
    }

    @Override
    public Sub_subcat_detailsModel getItem(int i) {
        return sub_subcat_detailsModelArrayList.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // The position doubles as the id, so ids are only stable while the list order stays the
        // same.
        return i;
    }




    /**
     * Binds a row: reuses or inflates the view, picks the hashtag list by checklang, sets
     * favourite icons and child adapter, attaches all listeners, then applies the saved expansion
     * state. Listeners are attached on every bind, so they always capture the current position and
     * holder.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        // Recycled views keep their ViewHolder in the tag, so the findViewById lookups run only
        // once per inflated row.
        if (view == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout params from the XML are not applied.
            view = inflater.inflate(R.layout.haeder_list, null, true);
            holder.listView = (NestedListView) view.findViewById(
                    R.id.simple_expandable_listview);

                holder.sub_sub_cat_name = (TextView) view.findViewById(R.id.header_text);
                holder.icon = (ImageView) view.findViewById(R.id.header_icon);
                holder.expand = (ImageView) view.findViewById(R.id.expand);
                holder.collapse = (ImageView) view.findViewById(R.id.collapse);
                holder.listview_footer = (RelativeLayout) view.findViewById(R.id.listview_footer);
                holder.fav_layout= (RelativeLayout) view.findViewById(R.id.fav_layout);
                holder.copy_layout= (RelativeLayout) view.findViewById(R.id.copy_layout);
                holder.insta_layout= (RelativeLayout) view.findViewById(R.id.insta_layout);
                holder.proceed_layout= (RelativeLayout) view.findViewById(R.id.proceed_layout);
                holder.fav_icon= (ImageView) view.findViewById(R.id.fav_icon);
                holder.fav_icon1= (ImageView) view.findViewById(R.id.fav_icon1);
                holder.no_hashtag= (ImageView) view.findViewById(R.id.no_hashtag);
                holder.no_hashtag_text= (TextView) view.findViewById(R.id.no_hashtag_text);



            // Setup the ViewHolder and save it to a tag
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }


        // This model is captured by the click listeners below; at bind time it is the same object
        // as sub_subcat_detailsModelArrayList.get(i).
        final Sub_subcat_detailsModel sub_subcat_detailsModel = getItem(i);


        // checklang 2 selects the ru list, 1 the en list, and any other value the all list. An
        // empty list shows the no-hashtag image and text, and the nested list goes INVISIBLE, so
        // it still keeps its space in the layout.
        if (sub_subcat_detailsModel.getChecklang()==2)
        {
            if (sub_subcat_detailsModelArrayList.get(i).getHashtags_ru_ArrayList().size()>0)
            {
                System.out.println("dsabkdbd::"+sub_subcat_detailsModelArrayList.size());

                holder.no_hashtag_text.setVisibility(View.GONE);
                holder.no_hashtag.setVisibility(View.GONE);
                holder.listView.setVisibility(View.VISIBLE);
            }
            else {
                System.out.println("dsabkdbdelse::"+sub_subcat_detailsModelArrayList.size());

                holder.no_hashtag_text.setVisibility(View.VISIBLE);
                holder.no_hashtag.setVisibility(View.VISIBLE);
                holder.listView.setVisibility(View.INVISIBLE);
            }
        }
        else if (sub_subcat_detailsModel.getChecklang()==1) {
            if (sub_subcat_detailsModelArrayList.get(i).getHashtags_en_ArrayList().size()>0)
            {
                System.out.println("dsabkdbd::"+sub_subcat_detailsModelArrayList.size());

                holder.no_hashtag_text.setVisibility(View.GONE);
                holder.no_hashtag.setVisibility(View.GONE);
                holder.listView.setVisibility(View.VISIBLE);
            }
            else {
                System.out.println("dsabkdbdelse::"+sub_subcat_detailsModelArrayList.size());

                holder.no_hashtag_text.setVisibility(View.VISIBLE);
                holder.no_hashtag.setVisibility(View.VISIBLE);
                holder.listView.setVisibility(View.INVISIBLE);
            }
        }
        else {
            if (sub_subcat_detailsModelArrayList.get(i).getHashtags_all_ArrayList().size()>0)
            {
                System.out.println("dsabkdbd::"+sub_subcat_detailsModelArrayList.size());

                holder.no_hashtag_text.setVisibility(View.GONE);
                holder.no_hashtag.setVisibility(View.GONE);
                holder.listView.setVisibility(View.VISIBLE);
            }
            else {
                System.out.println("dsabkdbdelse::"+sub_subcat_detailsModelArrayList.size());

                holder.no_hashtag_text.setVisibility(View.VISIBLE);
                holder.no_hashtag.setVisibility(View.VISIBLE);
                holder.listView.setVisibility(View.INVISIBLE);
            }
        }



        // Icons are set from the cached favourite ids on every bind, also when none is cached.
        if(SingleTon.favourite_modelArrayList_ids.size()>=0)
        {
            if (SingleTon.favourite_modelArrayList_ids.contains(sub_subcat_detailsModel.getSubcat_id()))
            {
                holder.fav_icon.setImageResource(R.drawable.favourite_active);
                holder.fav_icon1.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.fav_icon.setImageResource(R.drawable.favourite);
                holder.fav_icon1.setVisibility(View.GONE);
            }
        }


        // A new Child_Adapter is built on every bind, because a recycled row's nested list may
        // still hold the adapter of a different row.
        final Child_Adapter child_adapter;
        if (sub_subcat_detailsModel.getChecklang()==2)
        {
            child_adapter =new Child_Adapter(context,sub_subcat_detailsModel.getHashtags_ru_ArrayList());
        }
        else if (sub_subcat_detailsModel.getChecklang()==1)
        {
            child_adapter =new Child_Adapter(context,sub_subcat_detailsModel.getHashtags_en_ArrayList());
        }
        else
        {
            child_adapter =new Child_Adapter(context,sub_subcat_detailsModel.getHashtags_all_ArrayList());
        }

        holder.listView.setAdapter(child_adapter);
        child_adapter.notifyDataSetChanged();

        // setNestedScrollingEnabled exists on View only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.listView.setNestedScrollingEnabled(true);
        }

        // getSub_subcat_name must not return null, or trim throws.
        holder.sub_sub_cat_name.setText(sub_subcat_detailsModel.getSub_subcat_name().trim());


        // The same drawable is used while loading and on failure, so a failed load looks like a
        // load still in progress.
        Glide.with(context).load(sub_subcat_detailsModel.getSub_subcat_icon()).placeholder(R.drawable.ab_progress) .error(R.drawable.ab_progress) .into(holder.icon);



        // Collapses every row by clearing all flags and requesting a redraw, then marks this row
        // expanded and shows its footer directly. The flag is set after notifyDataSetChanged,
        // within the same click, so the redraw that follows already finds this row expanded and
        // the others collapsed.
        holder.expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (sub_subcat_detailsModelArrayList.size()>0)
                {
                    for (int j = 0; j <sub_subcat_detailsModelArrayList.size() ; j++) {
                        sub_subcat_detailsModelArrayList.get(j).setIsexpanded(false);
                    }
                    notifyDataSetChanged();
                }


                System.out.println("ad vabsfjadhsnf bn ksajbgjas");
                sub_subcat_detailsModel.setIsexpanded(true);
                // Both the captured model and the element at i are updated; they differ only if
                // the list was changed after this row was bound.
                sub_subcat_detailsModelArrayList.get(i).setIsexpanded(true);
                holder.listview_footer.setVisibility(View.VISIBLE);
                holder.expand.setVisibility(View.INVISIBLE);
                holder.collapse.setVisibility(View.VISIBLE);
            }
        });

       // Hides this row's footer, then replaces the activity's adapter with a new one over the
       // same list. This needs the static context and listView on Sub_sub_categoryActivity to be
       // set already.
       holder.collapse.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               System.out.println("ad vabsfjadhsnf bn ksajbgjas222222");
               sub_subcat_detailsModel.setIsexpanded(false);
               sub_subcat_detailsModelArrayList.get(i).setIsexpanded(false);
               holder.listview_footer.setVisibility(View.GONE);
               holder.expand.setVisibility(View.VISIBLE);
               holder.collapse.setVisibility(View.INVISIBLE);


               Sub_sub_categoryActivity.customAdapter = new Sub_sub_category_parent_adapter(Sub_sub_categoryActivity.context, sub_subcat_detailsModelArrayList);
               Sub_sub_categoryActivity.listView.setAdapter(Sub_sub_categoryActivity.customAdapter);
               Sub_sub_categoryActivity.customAdapter.notifyDataSetChanged();

           }
       });

        // When SingleTon.top_hashtags is set, only an error toast is shown. Otherwise a
        // Favourite_Model is built from the row with check 1 and the global lang_type, and passed
        // to check_fav_id_already_exist.
        holder.fav_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                if (SingleTon.top_hashtags) {

                    TastyToast.makeText(context, " Sorry "+sub_subcat_detailsModelArrayList.get(i).getSub_subcat_name()+" " + "can not be added to favourites!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
                else {



                    Favourite_Model favourite_model = new Favourite_Model();
                    favourite_model.setFav_id(sub_subcat_detailsModelArrayList.get(i).getSubcat_id());
                    favourite_model.setFav_name(sub_subcat_detailsModelArrayList.get(i).getSub_subcat_name());
                    favourite_model.setFav_icon(sub_subcat_detailsModelArrayList.get(i).getSub_subcat_icon());
                    favourite_model.setCheck(1);
                    favourite_model.setLanguage(SingleTon.lang_type);

                    System.out.println(" sub_cat_id::" + sub_subcat_detailsModelArrayList.get(i).getSubcat_id());
                    System.out.println(" sub_cat_id::" + favourite_model.getFav_id());
                    System.out.println(" sub_cat_id::" + favourite_model.getFav_name());
                    System.out.println(" sub_cat_id::" + favourite_model.getFav_icon());
                    System.out.println(" sub_cat_id::" + favourite_model.getCheck());
                    System.out.println(" sub_cat_id::" + favourite_model.getLanguage());

                    added = hashtagDB.check_fav_id_already_exist(favourite_model);

                    // A true result shows the active icon and the "Added" toast, and false the
                    // plain one. Either way the id cache is refreshed from the database, so later
                    // binds show the same state.
                    if (added) {
                        holder.fav_icon.setImageResource(R.drawable.favourite_active);
                        holder.fav_icon1.setVisibility(View.VISIBLE);
                        SingleTon.favourite_modelArrayList_ids = hashtagDB.fetch_all_fav_data_id();
                        Toast.makeText(context, " Added to favourite ..!!", Toast.LENGTH_SHORT).show();
                    } else {
                        holder.fav_icon.setImageResource(R.drawable.favourite);
                        holder.fav_icon1.setVisibility(View.GONE);
                        SingleTon.favourite_modelArrayList_ids = hashtagDB.fetch_all_fav_data_id();
                        Toast.makeText(context, "Removed from favourite .. !! ", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });


        // Same favourite handling as fav_layout but without the top_hashtags check; fav_icon1 is
        // visible only for rows whose id is in the cached favourites.
        holder.fav_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Favourite_Model favourite_model = new Favourite_Model();
                favourite_model.setFav_id(sub_subcat_detailsModelArrayList.get(i).getSubcat_id());
                favourite_model.setFav_name(sub_subcat_detailsModelArrayList.get(i).getSub_subcat_name());
                favourite_model.setFav_icon(sub_subcat_detailsModelArrayList.get(i).getSub_subcat_icon());
                favourite_model.setCheck(1);
                favourite_model.setLanguage(SingleTon.lang_type);

                boolean check=hashtagDB.check_fav_id_already_exist(favourite_model);

                if (check)
                {
                    holder.fav_icon.setImageResource(R.drawable.favourite_active);
                    holder.fav_icon1.setVisibility(View.VISIBLE);
                    SingleTon.favourite_modelArrayList_ids=hashtagDB.fetch_all_fav_data_id();
                    Toast.makeText(context, " Added to favourite .. !!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    holder.fav_icon.setImageResource(R.drawable.favourite);
                    holder.fav_icon1.setVisibility(View.GONE);
                    SingleTon.favourite_modelArrayList_ids=hashtagDB.fetch_all_fav_data_id();
                    Toast.makeText(context, "Removed from favourites .. !!", Toast.LENGTH_SHORT).show();
                }

            }
        });


        holder.copy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String hashtgas = "";
                // The copy uses the list the row shows, chosen by checklang. Every tag
                // is followed by ", ", including the last. For example, tags #a and #b give "#a,
                // #b, ", and an empty list copies an empty string.
                ArrayList<HashTagModel> hashTagModels;
                if (sub_subcat_detailsModel.getChecklang()==2)
                {
                    hashTagModels =sub_subcat_detailsModelArrayList.get(i).getHashtags_ru_ArrayList();
                }
                else if (sub_subcat_detailsModel.getChecklang()==1)
                {
                    hashTagModels =sub_subcat_detailsModelArrayList.get(i).getHashtags_en_ArrayList();
                }
                else
                {
                    hashTagModels =sub_subcat_detailsModelArrayList.get(i).getHashtags_all_ArrayList();
                }
                for(HashTagModel hashTagModel : hashTagModels) {
                    hashtgas+=hashTagModel.getHashtagName()+ ", ";
                }
                // The clip label is fixed; only the joined hashtag string is the content that gets
                // pasted.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", hashtgas);
                System.out.println("dasdjsadsadbbh::"+hashtgas);
                clipboard.setPrimaryClip(clip);



                Toast.makeText(context," All hashtags has been copied successfully!",Toast.LENGTH_SHORT).show();

            }
        });



        // Opens Instagram, or its store page if it is not installed.
        holder.insta_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
               isAppInstalled();

            }
        });


        // Stores this row's hashtags and name in a new SingleTon.cloudCustomHashtagsModel before
        // FinalScreenActivity starts. Unlike copy, the list is chosen by the global
        // SingleTon.lang_type, not by the row's checklang.
        holder.proceed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                SingleTon.cloudCustomHashtagsModel = new CloudCustomHashtagsModel();

                String hashtags="";
                switch (SingleTon.lang_type)
                {
                    // A default label written first still matches only values other than 1 and 2;
                    // for example lang_type 0 joins the all list into "#a, #b, ".
                    default:

                        for(HashTagModel hashTagModel : sub_subcat_detailsModelArrayList.get(i).getHashtags_all_ArrayList())
                        {
                            hashtags+=hashTagModel.getHashtagName()+", ";
                        }

                        break;
                    case 1:
                        for(HashTagModel hashTagModel : sub_subcat_detailsModelArrayList.get(i).getHashtags_en_ArrayList())
                        {
                            hashtags+=hashTagModel.getHashtagName()+", ";
                        }

                        break;

                    case 2:
                        for(HashTagModel hashTagModel : sub_subcat_detailsModelArrayList.get(i).getHashtags_ru_ArrayList())
                        {
                            hashtags+=hashTagModel.getHashtagName()+", ";
                        }

                        break;
                }

                SingleTon.cloudCustomHashtagsModel.setHashtags(hashtags);
                SingleTon.cloudCustomHashtagsModel.setSub_category_name(sub_subcat_detailsModelArrayList.get(i).getSub_subcat_name());


                context.startActivity(new Intent(context,FinalScreenActivity.class));
            }
        });

        // Applied last on each bind, because a recycled view still shows the footer and arrows of
        // the row it last displayed.
        if (sub_subcat_detailsModel.isIsexpanded())
        {
            holder.listview_footer.setVisibility(View.VISIBLE);
            holder.collapse.setVisibility(View.VISIBLE);
            holder.expand.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.listview_footer.setVisibility(View.GONE);
            holder.collapse.setVisibility(View.INVISIBLE);
            holder.expand.setVisibility(View.VISIBLE);

        }


        return view;
    }

    // View lookup cache
    class ViewHolder {
        NestedListView listView;

        TextView sub_sub_cat_name;
        ImageView icon,expand,collapse;
        RelativeLayout listview_footer,fav_layout,copy_layout,insta_layout,proceed_layout;
        ImageView fav_icon,fav_icon1,no_hashtag;
        TextView no_hashtag_text;
    }




    // Opens Instagram if installed, otherwise its Play Store page
    private void isAppInstalled() {

        PackageManager packageManager = context.getPackageManager();

        Intent i = packageManager.getLaunchIntentForPackage("com.instagram.android");

        if (i != null) {
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }
        else
        {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en"));
            context.startActivity(myIntent);

        }

    }




}
