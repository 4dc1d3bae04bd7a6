/*
 * Shows each custom hashtag group as a row with its sub-category name and edit and delete buttons,
 * backed by a list of CloudCustomHashtagsModel and a HashtagDB. getView binds the row, then shows
 * either CustomHashtagActivity's list or its empty-state views, depending on the size of the
 * activity's static custom list. The edit dialog writes through HashtagDB, reloads all cloud
 * hashtag rows, keeps those of data type 2 in CustomHashtagActivity.custom and installs a new
 * adapter on the activity's list view. Delete removes the group from the database and from this
 * adapter's list. The adapter and the activity share state only through the activity's static
 * fields.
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
import socials.smm.tool.HashtagModuleActivities.CustomHashtagActivity;
import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.SingleTon;

public class Cloud_CustomHashtagsAdapter extends BaseAdapter {


    Context context;
    /**
     * getView reassigns this one field on every call, so handlers that read it later get the
     * holder of the row bound most recently.
     */
    Cloud_CustomHashtagsAdapter.ViewHolder viewHolder;
    ArrayList<CloudCustomHashtagsModel> list;
    /**
     * Scratch strings for the paste action; values is reset to null at the start of each paste.
     */
    String values;
    String finalstring;
    /**
     * Created once in the constructor and used by every edit, paste and delete handler below.
     */
    HashtagDB hashtagDB;

    /**
     * Keeps the given list by reference: getCount, getItem and the removal in delete all act on
     * this same list object.
     */
    public Cloud_CustomHashtagsAdapter(Context context, ArrayList<CloudCustomHashtagsModel> list) {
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
        // The id is just the position, so ids shift when a row is removed.
        return position;
    }

    @Override
    public View getView(int position, View custom, ViewGroup parent) {

        // A null view means nothing can be recycled: inflate a row and cache its child views in a
        // holder stored as the view's tag.
        if (custom == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder = new Cloud_CustomHashtagsAdapter.ViewHolder();
            // With a null root the attach flag is ignored, so the row is returned unattached and
            // the ListView adds it itself.
            custom = inflater.inflate(R.layout.cloudhashtag_item, null, true);

            viewHolder.textView = (TextView) custom.findViewById(R.id.item_text);
            viewHolder.delete = (ImageView) custom.findViewById(R.id.delete);
            viewHolder.edit = (ImageView) custom.findViewById(R.id.edit);

            custom.setTag(viewHolder);

        } else {
            // A recycled row already carries its holder from setTag, so no findViewById lookups
            // are repeated.
            viewHolder = (ViewHolder) custom.getTag();
        }


        //Model of the current row
        final CloudCustomHashtagsModel model = getItem(position);
        viewHolder.textView.setText(model.getSub_category_name());


        //Show the list or the empty state depending on the custom hashtags

        if (CustomHashtagActivity.custom.size() > 0) {
            // Runs on every row bind and tests CustomHashtagActivity.custom, not this adapter's
            // list; for example, if custom is empty the list view is hidden even while rows are
            // being bound.
            CustomHashtagActivity.listView.setVisibility(View.VISIBLE);
            CustomHashtagActivity.no_hashtag.setVisibility(View.GONE);
            CustomHashtagActivity.no_hashtag_text.setVisibility(View.GONE);
        } else {
            CustomHashtagActivity.listView.setVisibility(View.GONE);
            CustomHashtagActivity.no_hashtag.setVisibility(View.VISIBLE);
            CustomHashtagActivity.no_hashtag_text.setVisibility(View.VISIBLE);
        }


        //Edit feature:---------------

        viewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click builds a new dialog; the transparent window background lets the
                // layout's own background show.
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


                // The dialog is filled from CustomHashtagActivity.custom at this position rather
                // than from getItem, and the cursor is put at the end of the hashtag text so
                // typing appends.
                enter_sub_category.setText(CustomHashtagActivity.custom.get(position).getSub_category_name());
                show_entered_sub_categories.setText(CustomHashtagActivity.custom.get(position).getHashtags());
                show_entered_sub_categories.setSelection(CustomHashtagActivity.custom.get(position).getHashtags().length());


                save_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both the name and the hashtag text must be non-empty; otherwise the
                        // click does nothing and the dialog stays open.
                        if (!TextUtils.isEmpty(enter_sub_category.getText().toString()) && !TextUtils.isEmpty(show_entered_sub_categories.getText().toString())) {


                            // Passes 2, the data type that the reload below keeps. The result only
                            // picks the toast: 0 shows the saved message, any other value the
                            // updated message, and both branches then rebuild the list the same
                            // way.
                            int savedata = hashtagDB.check_name_already_exist_in_editdialog(2, enter_sub_category.getText().toString(), show_entered_sub_categories.getText().toString());
                            if (savedata == 0) {


                                TastyToast.makeText(context, "Saved successfully..!!", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                                dialog.dismiss();

                                // custom is replaced with a new list before it is refilled, so it
                                // holds only rows from this fetch and none of the old entries.
                                CustomHashtagActivity.custom = new ArrayList<CloudCustomHashtagsModel>();
                                //Intialize the array list before fetching the data
                                CustomHashtagActivity.cloudHashtagsModelArrayList = hashtagDB.fetch_all_cloud_hashtagsdata();


                                //Keep only the entries of data type 2

                                for (CloudCustomHashtagsModel model : CustomHashtagActivity.cloudHashtagsModelArrayList) {
                                    // Only rows of data type 2 go into custom; every fetched row
                                    // still stays in cloudHashtagsModelArrayList.
                                    if (model.getData_type() == 2) {
                                        CustomHashtagActivity.custom.add(model);

                                    }
                                    System.out.println(" model:::" + model);

                                }

                                // A new adapter over the refreshed list replaces this one on the
                                // activity's list view; this adapter's own list field is not
                                // changed.
                                CustomHashtagActivity.cloud_customHashtagsAdapter = new Cloud_CustomHashtagsAdapter(CustomHashtagActivity.context, CustomHashtagActivity.custom);
                                CustomHashtagActivity.listView.setAdapter(CustomHashtagActivity.cloud_customHashtagsAdapter);
                                CustomHashtagActivity.cloud_customHashtagsAdapter.notifyDataSetChanged();

                            } else {


                                // Same rebuild as the branch above; only the toast text differs.
                                TastyToast.makeText(context, " Successfully updated!", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                                dialog.dismiss();

                                CustomHashtagActivity.custom = new ArrayList<CloudCustomHashtagsModel>();
                                //Intialize the array list before fetching the data
                                CustomHashtagActivity.cloudHashtagsModelArrayList = hashtagDB.fetch_all_cloud_hashtagsdata();


                                //Keep only the entries of data type 2

                                for (CloudCustomHashtagsModel model : CustomHashtagActivity.cloudHashtagsModelArrayList) {
                                    if (model.getData_type() == 2) {
                                        CustomHashtagActivity.custom.add(model);

                                    }
                                    System.out.println(" model:::" + model);

                                }

                                CustomHashtagActivity.cloud_customHashtagsAdapter = new Cloud_CustomHashtagsAdapter(CustomHashtagActivity.context, CustomHashtagActivity.custom);
                                CustomHashtagActivity.listView.setAdapter(CustomHashtagActivity.cloud_customHashtagsAdapter);
                                CustomHashtagActivity.cloud_customHashtagsAdapter.notifyDataSetChanged();

                            }

                        }


                    }
                });


                paste_from_Cloud_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // values starts as null, and Java string concatenation turns null into
                        // "null". Tags a and b build "null, a, b", and substring(5) leaves " a, b"
                        // with a leading space.
                        values = null;
                        // The fetched list is kept in the shared SingleTon.cloud_array_list, where
                        // other code can read it.
                        SingleTon.cloud_array_list = hashtagDB.fetch_all_cloud_data();

                        if (SingleTon.cloud_array_list.size() > 0) {

                            for (HashTagModel listmodel : SingleTon.cloud_array_list) {
                                values = values + ", " + listmodel.getHashtagName();

                            }
                            finalstring = values.substring(5);
                            // The pasted tags are added after the current text instead of
                            // replacing it, then the cursor moves to the end.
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

                        // The '#' always goes at the end of the text, wherever the cursor was, and
                        // the cursor is then moved after it.
                        show_entered_sub_categories.setText(show_entered_sub_categories.getText() + "#");
                        show_entered_sub_categories.setSelection(show_entered_sub_categories.getText().toString().length());

                    }
                });


                at_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same as the '#' button but appends '@'.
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
                // Shown only after every listener has been attached.
                dialog.show();

            }


        });


        //Delete feature:--------------------------------

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirmation dialog; the actual delete runs only from delete_all_btn.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.single_delete_dialog);
                // The dialog is shown before its views are looked up; findViewById works once
                // setContentView has run.
                dialog.show();

                ImageView close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);
                TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                TextView title = (TextView) dialog.findViewById(R.id.title);
                TextView delete_all_btn = (TextView) dialog.findViewById(R.id.delete_all_btn);
                title.setText(R.string.delete_item_custom_hashtag);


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


                        // Deletes by the sub-category name of the model captured when this row was
                        // bound. Only a return of 1 is treated as success; any other value just
                        // re-enables the button and closes the dialog.
                        int check = hashtagDB.delete_cloud_hashtag_by_sub_cat_name(model.getSub_category_name());
                        if (check == 1) {
                            // Removes by the position captured when the row was bound, from this
                            // adapter's own list.
                            list.remove(position);

//Intialize the array list before fetching the data
                            CustomHashtagActivity.custom = new ArrayList<CloudCustomHashtagsModel>();
                            // Reloads the data and keeps the type-2 rows in the static custom
                            // list, the same way the edit save does.
                            CustomHashtagActivity.cloudHashtagsModelArrayList = hashtagDB.fetch_all_cloud_hashtagsdata();

//Keep only the entries of data type 2

                            for (CloudCustomHashtagsModel model : CustomHashtagActivity.cloudHashtagsModelArrayList) {
                                if (model.getData_type() == 2) {
                                    CustomHashtagActivity.custom.add(model);

                                }

                            }

                            //Show the empty state once the list is empty

                            if (list.size() <= 0) {

                                // The empty-state views are switched only when both listView and
                                // no_hashtag exist.
                                if (CustomHashtagActivity.listView != null && CustomHashtagActivity.no_hashtag != null) {
                                    CustomHashtagActivity.listView.setVisibility(View.GONE);
                                    CustomHashtagActivity.no_hashtag.setVisibility(View.VISIBLE);
                                    CustomHashtagActivity.no_hashtag_text.setVisibility(View.VISIBLE);

                                } else {

                                    CustomHashtagActivity.listView.setVisibility(View.VISIBLE);
                                    CustomHashtagActivity.no_hashtag.setVisibility(View.GONE);
                                    CustomHashtagActivity.no_hashtag_text.setVisibility(View.GONE);
                                }

                            }


                            // Redraws from the shorter list; each rebind runs the visibility check
                            // on custom again.
                            notifyDataSetChanged();

                            viewHolder.delete.setEnabled(true);


                            // The toast names the group from the model captured when the row was
                            // bound.
                            Toast.makeText(context, model.getSub_category_name() + " is removed from the list ..! ", Toast.LENGTH_SHORT).show();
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

        // Every bind, recycled rows included, sets the fade-in animation before the row is
        // returned.
        return custom;

    }

    /**
     * Holds one row's text view and its delete and edit icons; it is stored as the row's tag so
     * recycled rows can reuse it.
     */
    class ViewHolder {
        TextView textView;
        ImageView delete, edit;

    }


}
