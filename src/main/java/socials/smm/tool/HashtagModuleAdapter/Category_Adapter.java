/*
 * Binds a list of DataModel entries to rows of the category_list layout, showing each entry's
 * category name and loading its icon from a URL with Glide. getView reuses recycled rows through a
 * ViewHolder stored as the row's tag, so the child views are looked up only when a row is first
 * inflated. getCount treats a null list as empty, while getItem indexes the list directly.
 */
package socials.smm.tool.HashtagModuleAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import socials.smm.tool.HashtagModuleModel.DataModel;
import socials.smm.tool.R;

public class Category_Adapter extends BaseAdapter {
    Context context;
    ArrayList<DataModel> dataModelArrayList;
    String icon_url;
    /**
     * Reassigned on every getView call, so it holds the holder of whichever row was bound last.
     */
    ViewHolder holder;
    /**
     * Caches the row's child views so a recycled row needs no new findViewById calls.
     */
    private class ViewHolder {
        TextView cat_name;
        RelativeLayout category;
        ImageView cat_image;
    }

    public Category_Adapter(Context context, ArrayList<DataModel> dataModelArrayList) {
        this.context=context;
        this.dataModelArrayList=dataModelArrayList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list shows nothing instead of throwing.
        return dataModelArrayList!=null ? dataModelArrayList.size():0;
    }

    @Override
    public DataModel getItem(int position) {

        return dataModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // inflate the layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.category_list, null, true);
            // Setting the tag before filling the holder is fine because the tag is the same holder
            // object.
            convertView.setTag(holder);
            holder.cat_image= (ImageView) convertView.findViewById(R.id.cat_icon);
            holder.cat_name=(TextView) convertView.findViewById(R.id.cat_name);
            holder.category= (RelativeLayout) convertView.findViewById(R.id.category);

        } else {
            // recycle the already inflated view
            holder = (ViewHolder) convertView.getTag();
        }

        System.out.println("dahjdsbadbasndb:::");
        DataModel model = getItem(position);

        // With a null name the text is left as it was, so a recycled row keeps the text from its
        // earlier item.
        if (model.getCategory_name() != null) {

            holder.cat_name.setText(model.getCategory_name());

        }

        if (model.getCategry_icon() != null) {

            // Records the URL of the icon most recently loaded by any row.
            icon_url=model.getCategry_icon();

               // The ab_progress drawable shows while the image loads and stays if loading fails.
               Glide.with(context)
                       .load(model.getCategry_icon())
                       .placeholder(R.drawable.ab_progress)
                       .error(R.drawable.ab_progress)

                       .into(holder.cat_image);

        }

        return convertView;
    }
}
