/*
 * Adapts a list of Model objects for a list view: the count and items come straight from the list,
 * the id is the position, and each row shows getCatagory() in the adapter_catagory layout.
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
import socials.smm.tool.models.Model;

/**
 * Shows each category name as one label row.
 */
public class CatagoryAdapter extends BaseAdapter {
    /**
     * Held by reference, so callers that change it must call notifyDataSetChanged before the view
     * shows the change.
     */
    protected ArrayList<Model> catArrayList;
    private Context context;

    public CatagoryAdapter(Context context, ArrayList<Model> catArrayList) {
        this.context = context;
        this.catArrayList = catArrayList;
    }

    @Override
    public int getCount() {
        return catArrayList.size();
    }

    @Override
    public Model getItem(int position) {
        return catArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Model model = getItem(position);
        // Inflates only when no recycled row is given. Passing parent with attachToRoot false
        // applies its layout params without adding the row.
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.adapter_catagory, parent, false);
        }
        // The label is looked up again on every call because no holder caches it.
        TextView label_txt = (TextView) convertView.findViewById(R.id.label);
        label_txt.setText(model.getCatagory());
        return convertView;
    }
}
