/*
 * Shows each cloud hashtag group as a row with its sub-category name and edit and delete buttons,
 * using the same row layout and dialogs as the custom-hashtag adapter. Unlike getCount and
 * getItem, which use the list passed in, row binding, editing and the delete lookup read
 * CloudHashtagsActivity's static cloud list by position. Saving an edit writes through HashtagDB,
 * reloads all cloud hashtag rows, keeps those of data type 1 in CloudHashtagsActivity.cloud and
 * puts a new adapter on the activity's list view. Delete removes the group from the database and
 * from the adapter's list, and shows the empty state once that list is empty.
 */
package socials.smm.tool.HashtagModuleAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleActivities.CloudHashtagsActivity;
import socials.smm.tool.HashtagModuleActivities.CustomHashtagActivity;
import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.SingleTon;

public class Cloud_hashtag_Adapter extends BaseAdapter {

    Context context;
    /**
     * getView reassigns this one field on every call, so later click handlers that use it get the
     * holder of the row bound most recently.
     */
    Cloud_hashtag_Adapter.ViewHolder viewHolder;
    ArrayList<CloudCustomHashtagsModel> list;
    /**
     * Scratch strings for the paste action; values is reset to null at the start of each paste.
     */
    String values;
    String finalstring;
    /**
     * One database helper per adapter, used by the edit, paste and delete handlers.
     */
    HashtagDB hashtagDB;

    /**
     * Stores the list by reference; getCount and the delete removal both work on it.
     */
    public Cloud_hashtag_Adapter(Context context, ArrayList<CloudCustomHashtagsModel> list) {
        this.context = context;
        this.list = list;
        hashtagDB = new HashtagDB(context);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CloudCustomHashtagsModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids change when rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View custom, ViewGroup parent) {
        // Inflate and cache the child views only when there is no recycled row to reuse.
        if (custom == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder = new Cloud_hashtag_Adapter.ViewHolder();
            custom = inflater.inflate(R.layout.cloudhashtag_item, null, true);

            viewHolder.textView = (TextView) custom.findViewById(R.id.item_text);
            viewHolder.delete = (ImageView) custom.findViewById(R.id.delete);
            viewHolder.edit = (ImageView) custom.findViewById(R.id.edit);
            custom.setTag(viewHolder);


        } else {
            // A recycled row brings back the holder stored with setTag.
            viewHolder = (ViewHolder) custom.getTag();
        }

        //Model of the current row
        final CloudCustomHashtagsModel model = CloudHashtagsActivity.cloud.get(position);
        // The row text comes from CloudHashtagsActivity.cloud, not from list, so cloud must have
        // at least getCount() entries. In the save path below, the adapter is built over cloud
        // itself, so the two are the same list there.
        viewHolder.textView.setText(model.getSub_category_name());

        // Prints the row's model to standard output on every bind.
        System.out.println("asfnsajkdnasbfndf sdgbfsgfsag dsf" + CloudHashtagsActivity.cloud.get(position));

        //set Listeners on views:-----------------

        //Edit feature:--------------------

        viewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog on each edit click, with a transparent window background.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.edit_dialog);

                final RelativeLayout hash_layout = (RelativeLayout) dialog.findViewById(R.id.hash_layout);
                final RelativeLayout at_layout = (RelativeLayout) dialog.findViewById(R.id.at_layout);
                final RelativeLayout paste_from_Cloud_layout = (RelativeLayout) dialog.findViewById(R.id.paste_from_Cloud_layout);
                final RelativeLayout save_layout = (RelativeLayout) dialog.findViewById(R.id.save_layout);
                final TextView enter_sub_category = (TextView) dialog.findViewById(R.id.enter_sub_category);
                final EditText show_entered_sub_categories = (EditText) dialog.findViewById(R.id.show_entered_sub_categories);
                ImageView close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);


                // Fills the name and hashtag fields from cloud at this position and puts the
                // cursor at the end of the hashtags.
                enter_sub_category.setText(CloudHashtagsActivity.cloud.get(position).getSub_category_name());
                show_entered_sub_categories.setText(CloudHashtagsActivity.cloud.get(position).getHashtags());
                show_entered_sub_categories.setSelection(CloudHashtagsActivity.cloud.get(position).getHashtags().length());

                save_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Saving needs both the name and the hashtag text to be non-empty;
                        // otherwise nothing happens.
                        if (!TextUtils.isEmpty(enter_sub_category.getText().toString()) && !TextUtils.isEmpty(show_entered_sub_categories.getText().toString())) {


                            // Passes 1, the data type that the reload below keeps. A result of 0
                            // shows the saved toast and any other value the updated toast; both
                            // branches then rebuild the same way.
                            int savedata = hashtagDB.check_name_already_exist_in_editdialog(1, enter_sub_category.getText().toString(), show_entered_sub_categories.getText().toString());
                            if (savedata == 0) {


                                TastyToast.makeText(context, "Saved successfully..!!", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                                dialog.dismiss();

                                // cloud is replaced by a new list before filling, so the entries
                                // from the previous load are not carried over.
                                CloudHashtagsActivity.cloud = new ArrayList<CloudCustomHashtagsModel>();
                                //Intialize the array list before fetching the data
                                CloudHashtagsActivity.cloudHashtagsModelArrayList = hashtagDB.fetch_all_cloud_hashtagsdata();


                                //Keep only the entries of data type 1

                                for (CloudCustomHashtagsModel model : CloudHashtagsActivity.cloudHashtagsModelArrayList) {
                                    // Only rows of data type 1 are kept in cloud.
                                    if (model.getData_type() == 1) {
                                        CloudHashtagsActivity.cloud.add(model);

                                    }

                                }

                                // A new adapter over the rebuilt cloud list is set on the
                                // activity's list view and kept in its static field.
                                CloudHashtagsActivity.cloud_hashtag_adapter = new Cloud_hashtag_Adapter(CloudHashtagsActivity.context, CloudHashtagsActivity.cloud);
                                CloudHashtagsActivity.listView.setAdapter(CloudHashtagsActivity.cloud_hashtag_adapter);
                                // This call goes to the old adapter, not to the new one just
                                // installed.
                                notifyDataSetChanged();

                            } else {


                                // Same rebuild as the branch above; only the toast text differs.
                                TastyToast.makeText(context, " Successfully updated!", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                                dialog.dismiss();

                                CloudHashtagsActivity.cloud = new ArrayList<CloudCustomHashtagsModel>();
                                //Intialize the array list before fetching the data
                                CloudHashtagsActivity.cloudHashtagsModelArrayList = hashtagDB.fetch_all_cloud_hashtagsdata();


                                //Keep only the entries of data type 1

                                for (CloudCustomHashtagsModel model : CloudHashtagsActivity.cloudHashtagsModelArrayList) {
                                    if (model.getData_type() == 1) {
                                        CloudHashtagsActivity.cloud.add(model);

                                    }

                                }

                                CloudHashtagsActivity.cloud_hashtag_adapter = new Cloud_hashtag_Adapter(CloudHashtagsActivity.context, CloudHashtagsActivity.cloud);
                                CloudHashtagsActivity.listView.setAdapter(CloudHashtagsActivity.cloud_hashtag_adapter);
                                notifyDataSetChanged();

                            }

                        }


                    }



                });




                paste_from_Cloud_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // values starts as null and concatenates as "null". Tags x and y build
                        // "null, x, y", and substring(5) gives " x, y", starting with a space.
                        values = null;
                        SingleTon.cloud_array_list = hashtagDB.fetch_all_cloud_data();

                        if (SingleTon.cloud_array_list.size() > 0) {

                            for (HashTagModel listmodel : SingleTon.cloud_array_list) {
                                values = values + ", " + listmodel.getHashtagName();

                            }
                            // The paste is added after the existing text, and the cursor then
                            // moves to the end.
                            finalstring = values.substring(5);
                            show_entered_sub_categories.setText(show_entered_sub_categories.getText().toString() + finalstring);
                            show_entered_sub_categories.setSelection(show_entered_sub_categories.getText().toString().length());
                        } else {
                            Toast.makeText(context, " Sorry, there are no objects in the cloud ...!", Toast.LENGTH_SHORT).show();

                        }


                    }
                });


                hash_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Appends '#' at the end of the text, not at the cursor, then moves the
                        // cursor to the end.
                        show_entered_sub_categories.setText(show_entered_sub_categories.getText() + "#");
                        show_entered_sub_categories.setSelection(show_entered_sub_categories.getText().toString().length());

                    }
                });


                at_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends '@' in the same way as the '#' button.
                        show_entered_sub_categories.setText(show_entered_sub_categories.getText() + "@");
                        show_entered_sub_categories.setSelection(show_entered_sub_categories.getText().toString().length());
                    }
                });

                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Shown once all listeners on the dialog's views are set.
                dialog.show();

            }


        });

        //Delete feature:--------------------------------

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirmation dialog; nothing is deleted until delete_all_btn is pressed.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.single_delete_dialog);
                dialog.show();

                ImageView close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);
                TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                TextView title = (TextView) dialog.findViewById(R.id.title);
                TextView delete_all_btn = (TextView) dialog.findViewById(R.id.delete_all_btn);
                // Only the title text differs from the custom-hashtag adapter's delete dialog.
                title.setText(R.string.delete_item_clod_hashtag);


                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();


                    }
                });

                delete_all_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The name to delete is read from cloud at click time, while the removal
                        // below uses list. Only a result of 1 counts as success.
                        int check = hashtagDB.delete_cloud_hashtag_by_sub_cat_name(CloudHashtagsActivity.cloud.get(position).getSub_category_name());
                        if (check == 1) {
                            // Removes by the position captured when the row was bound; if list and
                            // cloud are the same object, this shortens both.
                            list.remove(position);


//Show the empty state once the list is empty

                            if (list.size() <= 0) {

                                // With no else branch here, the views are left unchanged when
                                // either reference is null.
                                if (CloudHashtagsActivity.listView != null && CloudHashtagsActivity.no_hashtag != null) {

                                    CloudHashtagsActivity.listView.setVisibility(View.GONE);
                                    CloudHashtagsActivity.no_hashtag.setVisibility(View.VISIBLE);
                                    CloudHashtagsActivity.no_hashtag_text.setVisibility(View.VISIBLE);

                                }

                            }

                            // Rebinds the rows from the shorter list.
                            notifyDataSetChanged();
                            viewHolder.delete.setEnabled(true);


                            // The toast names the group from the model captured when the row was
                            // bound.
                            Toast.makeText(context, model.getSub_category_name() + " is removed from the list ..!", Toast.LENGTH_SHORT).show();
                        } else {
                            viewHolder.delete.setEnabled(true);
                        }


                        // The dialog is closed whether or not the delete succeeded.
                        dialog.dismiss();


                    }
                });


            }
        });
        //Animation
        custom.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_innintent));

        // Returns the row after setting the fade-in animation on it, for new and recycled rows
        // alike.
        return custom;
    }

    /**
     * Caches one row's text view and its delete and edit icons, stored in the row's tag.
     */
    class ViewHolder {

        TextView textView;
        ImageView delete, edit;

    }
}
