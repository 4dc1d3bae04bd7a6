/*
 * Lists subcategories with a name and a Glide-loaded icon, and routes a tap to the next screen. A
 * subcategory with sub-subcategories opens Sub_sub_categoryActivity. Any other opens
 * HashTagActivity after its model and position are stored in SingleTon. Both routes put the
 * sub-subcategory list in SingleTon.sub_subcat_detailsModelArrayList and pass the name as an
 * extra, which the target screens can pick up.
 */
package socials.smm.tool.HashtagModuleAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import socials.smm.tool.HashtagModuleActivities.HashTagActivity;
import socials.smm.tool.HashtagModuleActivities.Sub_sub_categoryActivity;
import socials.smm.tool.HashtagModuleModel.Subcat_detailsModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.SingleTon;

public class Sub_Category_Adapter  extends BaseAdapter {
    Context context;
    ArrayList<Subcat_detailsModel> subcat_detailsModelArrayList;
    /**
     * The holder is a field that each getView call reassigns to the row being bound; the click
     * listeners capture the model, not this field.
     */
    ViewHolder holder;




    public Sub_Category_Adapter(Context context, ArrayList<Subcat_detailsModel> subcat_detailsModelArrayList) {
        this.context = context;
        this.subcat_detailsModelArrayList = subcat_detailsModelArrayList;
    }


    @Override
    public int getCount() {
       // A null list counts as zero rows, so the list simply shows nothing.
       if(subcat_detailsModelArrayList!=null)
           return subcat_detailsModelArrayList.size();
       else
           return 0;
    }

    @Override
    public Subcat_detailsModel getItem(int i) {
        return subcat_detailsModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        // The holder is stored as the tag before its views are looked up, which works because the
        // same object is filled in afterwards.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.category_list, null, true);
            holder = new ViewHolder();
            view.setTag(this.holder);
            holder.cat_image = (ImageView) view.findViewById(R.id.cat_icon);
            holder.cat_name = (TextView) view.findViewById(R.id.cat_name);
            holder.category=(RelativeLayout)view.findViewById(R.id.category);


        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Subcat_detailsModel subcat_detailsModel=getItem(pos);
        // A null name or icon is skipped, so a recycled row keeps the text or image of the row it
        // showed before.
        if(subcat_detailsModel.getSubcategory_name()!=null) {
                holder.cat_name.setText(subcat_detailsModel.getSubcategory_name());
        }
        if(subcat_detailsModel.getSubcategory_icon()!=null) {
            Glide.with(context).load(subcat_detailsModel.getSubcategory_icon()).placeholder(R.drawable.ab_progress).error(R.drawable.ab_progress).
                    into( holder.cat_image);

        }
        // The click routes on isHasSubSubcatDetails: true opens the deeper category level, false
        // opens the hashtag screen.
        holder.category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(subcat_detailsModel.isHasSubSubcatDetails())
                {
                    SingleTon.sub_subcat_detailsModelArrayList=subcat_detailsModel.getSub_subcat_detailsModelArrayList();

                    Intent intent=new Intent(context, Sub_sub_categoryActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("sub_cat_name", subcat_detailsModel.getSubcategory_name());
                    context.startActivity(intent);

                }
                else {
                    // The tapped position and model are stored in SingleTon before HashTagActivity
                    // starts, alongside the name and icon extras.
                    SingleTon.check_position=pos;
                    SingleTon.subcatDetailsModel = subcat_detailsModel;

                    System.out.println("asfjasdjaskdadjmkada::" + SingleTon.subcatDetailsModel);
                    SingleTon.sub_subcat_detailsModelArrayList = subcat_detailsModel.getSub_subcat_detailsModelArrayList();
                    Intent intent = new Intent(context, HashTagActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("sub_cat_name", subcat_detailsModel.getSubcategory_name());
                    intent.putExtra("sub_cat_icon", subcat_detailsModel.getSubcategory_icon());
                    context.startActivity(intent);

                }
            }
        });

        return view ;

    }
    private class ViewHolder {
        ImageView cat_image;
        TextView cat_name;
        RelativeLayout category;
    }


}
