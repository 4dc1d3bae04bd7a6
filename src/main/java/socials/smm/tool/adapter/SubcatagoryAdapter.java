/*
 * Lists SubCatagoryModel entries as single-label rows of the adapter_catagory layout, each showing
 * that entry's subcategory name; the list is kept by reference and read live.
 */
package socials.smm.tool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import socials.smm.tool.R;
import socials.smm.tool.models.SubCatagoryModel;

public class SubcatagoryAdapter extends BaseAdapter  {
    protected ArrayList<SubCatagoryModel> catArrayList;
    private Context context;

    public SubcatagoryAdapter(Context context,ArrayList<SubCatagoryModel> cancelArrayList) {
        this.context = context;
        this.catArrayList= cancelArrayList;

    }
    @Override
    public int getCount() {

        return catArrayList.size();
    }

    @Override
    public SubCatagoryModel getItem(int position) {
        // Returns the model type directly, so getView reads it without a cast.
        return catArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubCatagoryModel model = getItem(position);
        if (convertView == null) {
            // Inflated against the parent with attach set to false, so the parent's layout params
            // apply while the AdapterView adds the row itself; this only runs when no recycled row
            // is given.
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.adapter_catagory, parent, false);
        }
        TextView label_txt = (TextView) convertView.findViewById(R.id.label);
        // Set on every call, so a recycled row always shows the current item's name.
        label_txt.setText(model.getSubcatName());
        return convertView;
    }
}
