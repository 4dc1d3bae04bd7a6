/*
 * Lists user-defined subcategories from Model objects, one row per model with its label and a
 * delete icon. Tapping the icon opens a CustomDialog bound to that row's model. From the dialog
 * the user can delete the row, save a new name and tags, append "#" to the tags, or cancel. Delete
 * and update write through DbHandler and call getAllSubCatData. They then clear
 * CustomSubCatagory.CustomSubarrayList and refill it from SingleTon.customCatlist, so that list
 * reflects whatever customCatlist holds right after the database call.
 */
package socials.smm.tool.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import socials.smm.tool.R;
import socials.smm.tool.followers.CustomSubCatagory;
import socials.smm.tool.models.Model;
import socials.smm.tool.utils.DbHandler;
import socials.smm.tool.utils.SingleTon;

public class CustomSubCatAdapter extends BaseAdapter {
    /**
     * Holds the dialog opened most recently. onCreate and onClick reach the dialog through this
     * field, not through this, so it must be assigned before show() runs.
     */
    CustomDialog custome_dialog;
    DbHandler dbHandler;
    protected ArrayList<Model> catArrayList;
    private Context context;

    public CustomSubCatAdapter(Context context,ArrayList<Model> catArrayList){
        this.context = context;
        this.catArrayList = catArrayList;
        // Every database read and write made by this adapter and its dialogs goes through this one
        // handler.
        dbHandler = new DbHandler(context);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Captured as final so the delete listener edits the model this row was bound to, even
        // after scrolling.
        final Model model = getItem(position);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with parent and false gives the row the parent's layout params without
            // attaching it twice.
            convertView = layoutInflater.inflate(R.layout.
                    adapter_custom_subcat, parent, false);

        }

        TextView label_txt = (TextView)convertView.findViewById(R.id.label);
        label_txt.setText(model.getSubcatagory());

        ImageView delete = (ImageView)convertView.findViewById(R.id.delete);
        // A new listener replaces the old one on each bind, so a recycled row never keeps a
        // previous row's model.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap. The field is set before show() because
                // show() triggers onCreate, which reads custome_dialog.
                custome_dialog = new CustomDialog(context,model);
                custome_dialog.show();
                Log.d("Position", "" + position);
            }

        });

        return convertView;
    }

    class CustomDialog extends Dialog implements
            android.view.View.OnClickListener {
        Model selectedModel;
        Button delete,update,cancel,hash;
        Context context;
        EditText tags,subcatname;
        public CustomDialog(Context context,Model model) {
            // The model is only referenced; the edit fields work on copies of its text, so cancel
            // changes nothing.
            super(context);
            this.context = context;
            this.selectedModel = model;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The feature request has to come before setContentView.
            custome_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            custome_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setContentView(R.layout.edit_tag_custom_dailog);

            // These lookups go through custome_dialog, which is this same dialog when opened from
            // the row's delete icon.
            tags=(EditText) custome_dialog.findViewById(R.id.tags);
            subcatname=(EditText) custome_dialog.findViewById(R.id.sub_cat);

            delete = (Button) custome_dialog.findViewById(R.id.delete);
            update = (Button) custome_dialog.findViewById(R.id.update);
            cancel = (Button) custome_dialog.findViewById(R.id.cancel);
            hash = (Button) custome_dialog.findViewById(R.id.hash);

            // Prefills the editors with the row's current name and tags.
            subcatname.setText(selectedModel.getSubcatagory());
            tags.setText(selectedModel.getTags());

            // All four buttons share this dialog as listener, and onClick dispatches by view id.
            delete.setOnClickListener(this);
            update.setOnClickListener(this);
            cancel.setOnClickListener(this);
            hash.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.delete:
                    // Deletes by the model's id. The adapter's own list is refreshed only if it is
                    // the same list as CustomSubarrayList.
                    dbHandler.deleteThisUserData(selectedModel.getId());
                    dbHandler.getAllSubCatData();
                    CustomSubCatagory.CustomSubarrayList.clear();
                    CustomSubCatagory.CustomSubarrayList.addAll(SingleTon.customCatlist);
                    notifyDataSetChanged();
                    Toast.makeText(context,"Deleted", Toast.LENGTH_SHORT).show();
                    // dismiss() releases this dialog; the next click builds a new one.
                    custome_dialog.dismiss();
                    break;
                case R.id.update:
                    // Both fields must be non-empty, though whitespace alone passes. The dialog
                    // closes whether or not the save happened.
                    if (subcatname.getText().toString().length() > 0 && tags.getText().toString().length() > 0) {
                        // Passes the edited text together with the original id, so the row is
                        // updated in place rather than added.
                        UpdateRowToTable(subcatname.getText().toString(),tags.getText().toString(),selectedModel.getId());
                        notifyDataSetChanged();
                        Toast.makeText(context,"Saved", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "Fill all the details", Toast.LENGTH_SHORT).show();
                    }
                    custome_dialog.dismiss();
                    break;
                case R.id.cancel:
                    custome_dialog.dismiss();
                    break;
                case R.id.hash:
                    // Appends at the end of the tags text regardless of cursor position, and the
                    // dialog stays open for more edits.
                    tags.append("#");
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Builds a fresh Model that carries only id, name and tags. For example, "Travel", "#sun #sea"
     * and id 7 become that model passed to updateTagsData. It then refreshes the shared lists in
     * the same order as delete.
     */
    void UpdateRowToTable(String SubCatName, String Tags,int Id) {
        Model model = new Model();
        model.setSubcatagory(SubCatName);
        model.setTags(Tags);
        model.setId(Id);
        dbHandler.updateTagsData(model);
        dbHandler.getAllSubCatData();
        CustomSubCatagory.CustomSubarrayList.clear();
        CustomSubCatagory.CustomSubarrayList.addAll(SingleTon.customCatlist);
        Log.d("after update ", SingleTon.customCatlist.toString());
    }
}
