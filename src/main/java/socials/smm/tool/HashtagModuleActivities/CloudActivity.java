/*
 * Shows the user's saved cloud hashtags, loaded from the local HashtagDB, in a list, with actions
 * to copy them all to the clipboard, save them under a name, delete them all, or open Instagram.
 * onCreate binds the views and routes most taps through the single onClick dispatcher. The list is
 * filled by UiDataUpdate, which reloads the static cloud_items_list that the CloudAdapter also
 * holds. A slide-out menu and a custom-hashtag panel are shown and hidden by toggling visibility
 * alongside ViewAnimator slides. A language choice is written to the shared SingleTon.lang_type
 * before CategoryActivity is restarted, and dataUpdate lets other code request a reload on the UI
 * thread.
 */
package socials.smm.tool.HashtagModuleActivities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Random;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleAdapter.CloudAdapter;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.interfaces.CloudDataUpdate;
import socials.smm.tool.utils.SingleTon;

public class CloudActivity extends AppCompatActivity implements View.OnClickListener, CloudDataUpdate {
    ImageView back, back_black, go_home, hash_icon,no_hashtag,back_btn, home,arrow1 ,hide_menu;
    RelativeLayout copy_from_Cloud_layout, save_clouditem_layout, instagram_layout, delete_all, menu,custom_hashtag_layout,custom_hashtag_layout_2;
    LinearLayout help, language, update, suggest;
    TextView no_hashtag_text;
    /**
     * Static, so these views outlive the activity instance that set them; each new onCreate
     * overwrites them with the current layout's views.
     */
    public static TextView title, cloud_item_count,create_hashtag_sub;
    public static ListView listView;
    public static String clouditems = "";
    public static CloudAdapter cloudAdapter;
    /**
     * Static backing list handed to the CloudAdapter in onCreate; because the adapter and this
     * activity share the same list object, UiDataUpdate must mutate it in place (clear then
     * addAll) rather than replace it, or the adapter would keep showing stale rows.
     */
    public static ArrayList<HashTagModel> cloud_items_list = new ArrayList<>();
    HashtagDB hashtagDB;
    ImageView banner;
    /**
     * Scratch strings used only by the save dialog to build the comma-joined hashtag text passed
     * to the database.
     */
    String values, finalstring;
    int ad_num = 0;

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud);
        title = (TextView) findViewById(R.id.title);
        back_btn = (ImageView) findViewById(R.id.back);
        back_black = (ImageView) findViewById(R.id.back_black);
        banner = (ImageView) findViewById(R.id.banner);
        home = (ImageView) findViewById(R.id.go_home);

        delete_all = (RelativeLayout) findViewById(R.id.delete_all_layout);
        instagram_layout = (RelativeLayout) findViewById(R.id.instagram_layout);
        save_clouditem_layout = (RelativeLayout) findViewById(R.id.save_clouditem_layout);
        copy_from_Cloud_layout = (RelativeLayout) findViewById(R.id.copy_from_Cloud_layout);
        listView = (ListView) findViewById(R.id.cloud_item_listView);
        cloud_item_count = (TextView) findViewById(R.id.cloud_item_count);

        no_hashtag = (ImageView) findViewById(R.id.no_hashtag);
        go_home = (ImageView) findViewById(R.id.go_home);
        no_hashtag_text = (TextView) findViewById(R.id.no_hashtag_text);
        custom_hashtag_layout = (RelativeLayout) findViewById(R.id.custom_hashtag_layout);
        custom_hashtag_layout_2 = (RelativeLayout) findViewById(R.id.custom_hashtag_layout_2);
        hash_icon = (ImageView) findViewById(R.id.hash_icon);
        menu = (RelativeLayout) findViewById(R.id.menu);
        help = (LinearLayout) findViewById(R.id.help);
        language = (LinearLayout) findViewById(R.id.language);
        update = (LinearLayout) findViewById(R.id.update);
        suggest = (LinearLayout) findViewById(R.id.suggest);
        arrow1 = (ImageView) findViewById(R.id.image_one);
        hide_menu = (ImageView) findViewById(R.id.hide_menu);
        create_hashtag_sub = (TextView)findViewById(R.id.create_hashtag_sub);


        title.setText(R.string.my_cloud);
        // The database helper must exist before UiDataUpdate runs below, since that method reads
        // all cloud rows through it.
        hashtagDB = new HashtagDB(this);

        back_btn.setOnClickListener(this);
        home.setOnClickListener(this);
        delete_all.setOnClickListener(this);
        save_clouditem_layout.setOnClickListener(this);
        copy_from_Cloud_layout.setOnClickListener(this);
        instagram_layout.setOnClickListener(this);
        help.setOnClickListener(this);
        language.setOnClickListener(this);
        update.setOnClickListener(this);
        suggest.setOnClickListener(this);
        hash_icon.setOnClickListener(this);
        hide_menu.setOnClickListener(this);
        back_black.setOnClickListener(this);
        create_hashtag_sub.setOnClickListener(this);

        // The adapter is created and attached before UiDataUpdate so that its notifyDataSetChanged
        // call has a list to refresh.
        cloudAdapter = new CloudAdapter(CloudActivity.this, cloud_items_list);
        listView.setAdapter(cloudAdapter);
        UiDataUpdate();
        // Passes this activity, which implements CloudDataUpdate, to the adapter class.
        CloudAdapter.getCloudAdapterInstance(this);

        // Dragging on the arrow opens the side menu just like a tap; returning false leaves the
        // event unconsumed so the click listener below still receives it.
        arrow1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean checkMotion = true;
                if (checkMotion == true) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator.animate(menu).slideRight().duration(500).start();
                            arrow1.setVisibility(View.GONE);
                            hash_icon.setVisibility(View.GONE);
                            menu.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });


        // A drag on the hash icon slides in the custom-hashtag panel; returning false lets the
        // same touch still reach onClick, which does the same thing on a tap.
        hash_icon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean checkMotion = true;
                if (checkMotion == true) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator.animate(custom_hashtag_layout_2).slideLeft()
                                    .duration(500)
                                    .start();
                            custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                return false;
            }
        });

        // go_home and home are found by the same view id, so this listener replaces the one set to
        // the activity earlier; a tap therefore opens HomeActivity and finishes this screen.
        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CloudActivity.this, HomeActivity.class));
                finish();
            }
        });

        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewAnimator.animate(menu).slideRight().duration(500).start();
                arrow1.setVisibility(View.GONE);
                hash_icon.setVisibility(View.GONE);
                menu.setVisibility(View.VISIBLE);
            }
        });
        // A banner ad is only shown when the shared model holds a URL list; otherwise the banner
        // is hidden but keeps its space (INVISIBLE, not GONE).
        if (SingleTon.mainModel.getBanneradurls() != null) {
            Random random = new Random();
            // Picks a random index in the range 0 to size minus 1; with three URLs, adnumber is 0,
            // 1 or 2. The same index is reused on click to look up the link, pairing image and
            // link by position.
            int adnumber = random.nextInt(SingleTon.mainModel.getBanneradurls().size());
            System.out.println("adbanner_url::" + SingleTon.mainModel.getBanneradurls().get(adnumber));

            Glide.with(getApplicationContext())
                    .load(SingleTon.mainModel.getBanneradurls().get(adnumber)).into(banner);

            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty link means the banner has nowhere to go, so the tap only logs.
                    if (SingleTon.mainModel.getBannerurllink().get(adnumber).isEmpty()) {
                        System.out.println(" there is bannner url link to go:::" + SingleTon.mainModel.getBannerurllink().get(adnumber));
                    } else {

                        Uri uri = Uri.parse(SingleTon.mainModel.getBannerurllink().get(adnumber));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // ActivityNotFoundException is caught because no installed app may handle
                        // ACTION_VIEW for the parsed URI; the tap then does nothing visible.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            banner.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Reloads every cloud row from the database into the shared list, updates the count label, and
     * swaps between the list and the empty-state image and text depending on whether any rows came
     * back.
     */
    private void UiDataUpdate() {
        // Clearing first keeps rows from being duplicated, since the same list object is refilled
        // on every call.
        cloud_items_list.clear();
        cloud_items_list.addAll(hashtagDB.fetch_all_cloud_data());

        System.out.println("clouditems:::" + cloud_items_list.size());
        // The empty-string prefix turns the int into text; passing the bare int would be taken as
        // a string resource id.
        cloud_item_count.setText("" + cloud_items_list.size());
        if (cloud_items_list.size() > 0) {
            System.out.println("came under cloudActivity true condition::" + cloud_items_list.size());
            no_hashtag_text.setVisibility(View.GONE);
            no_hashtag.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            System.out.println("came under cloudActivity false condition::" + cloud_items_list.size());
            no_hashtag_text.setVisibility(View.VISIBLE);
            no_hashtag.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the list's space in the layout while the
            // empty-state views show.
            listView.setVisibility(View.INVISIBLE);
        }
        // Must run after the list is refilled so the adapter redraws from the new contents.
        cloudAdapter.notifyDataSetChanged();
    }


    /**
     * Hold the language dialog's checkbox state; they are reset from SingleTon.lang_type each time
     * the dialog opens and read when Apply is tapped.
     */
    boolean english, russian;

    @Override
    public void onClick(View view) {
        if (view == back_btn) {
            CloudActivity.this.onBackPressed();
        }
        else if (view == instagram_layout) {
            isAppInstalled();
        }
        else if (view == delete_all) {
            // The confirmation dialog is only offered when there is something to delete; otherwise
            // a toast is shown.
            if (cloud_items_list.size() > 0) {
                final Dialog dialog = new Dialog(CloudActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.delete_cloud_hash_tags_dialog);
                dialog.show();
                ImageView close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);
                TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                TextView delete_all_btn = (TextView) dialog.findViewById(R.id.delete_all_btn);

                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                delete_all_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the database first, then the shared SingleTon id and item lists,
                        // then reloads from the now-empty database so the count shows 0 and the
                        // empty-state views appear.
                        hashtagDB.delete_all_hashtags();
                        SingleTon.cloud_array_list_ids.clear();
                        SingleTon.cloud_array_list.clear();
                        UiDataUpdate();
                        dialog.dismiss();
                    }
                });
            } else {
                Toast.makeText(CloudActivity.this, " No data to clear!", Toast.LENGTH_SHORT).show();
            }
        }

        else if (view == hash_icon) {
            ViewAnimator.animate(custom_hashtag_layout_2).slideLeft().duration(500).start();
            custom_hashtag_layout_2.setVisibility(View.VISIBLE);
        }


        else if(view == create_hashtag_sub){
            // The custom panel is hidden after starting the new screen so it is closed when the
            // user returns.
            startActivity(new Intent(CloudActivity.this,MyHashTagsActivity.class));
            custom_hashtag_layout_2.setVisibility(View.GONE);
        }
        else if(view == back_black){
            ViewAnimator.animate(hash_icon).slideLeft().duration(500).start();
            custom_hashtag_layout_2.setVisibility(View.GONE);
        }

        else if (view == hide_menu) {
            ViewAnimator.animate(arrow1).slideRight().duration(500).start();
            menu.setVisibility(View.GONE);
            arrow1.setVisibility(View.VISIBLE);
            hash_icon.setVisibility(View.VISIBLE);
            // Closing the menu restores the arrow, hash icon and custom panel that opening it hid;
            // the help, update, language and suggest branches below repeat this so the menu is
            // closed after each of those actions.
            custom_hashtag_layout.setVisibility(View.VISIBLE);
        }
        else if (view == home) {
            startActivity(new Intent(CloudActivity.this, CategoryActivity.class));
            finish();
        }

        else if (view == copy_from_Cloud_layout) {
            // Nothing is copied when the list is empty; a toast says so instead.
            if (cloud_items_list.size() > 0) {
                String hashtags = "";
                for (HashTagModel item : cloud_items_list) {
                    // Every tag is followed by a comma and space, so tags a and b give the
                    // clipboard text "a, b, " with a trailing separator.
                    hashtags = hashtags + item.getHashtagName() + ", ";
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", hashtags);

                System.out.println("dasdjsadsadbbh::" + hashtags);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(CloudActivity.this, " All hashtags successfully copied!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CloudActivity.this, "No items to copy!", Toast.LENGTH_SHORT).show();
            }
        }

        else if (view == help) {
            startActivity(new Intent(this, HelpActivity.class));
            menu.setVisibility(View.GONE);
            arrow1.setVisibility(View.VISIBLE);
            hash_icon.setVisibility(View.VISIBLE);
            custom_hashtag_layout.setVisibility(View.VISIBLE);
        }

        else if (view == update) {
            startActivity(new Intent(this, UpdateActivity.class));
            menu.setVisibility(View.GONE);
            arrow1.setVisibility(View.VISIBLE);
            hash_icon.setVisibility(View.VISIBLE);
            custom_hashtag_layout.setVisibility(View.VISIBLE);
        }

        else if (view == language) {
            final Dialog dialog = new Dialog(CloudActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.language_selection_dialog);

            RelativeLayout english_tags_layout = (RelativeLayout) dialog.findViewById(R.id.english_tags_layout);
            RelativeLayout russian_tags_layout = (RelativeLayout) dialog.findViewById(R.id.russian_tags_layout);

            ImageView russian_icon = (ImageView) dialog.findViewById(R.id.russian_icon);
            ImageView english_icon = (ImageView) dialog.findViewById(R.id.english_icon);

            TextView apply = (TextView) dialog.findViewById(R.id.apply);
            ImageView close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);
            close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // These defaults are always overwritten by the switch below, which covers every
            // lang_type value.
            english = true;
            russian = false;

            // lang_type values used here: 0 shows neither box checked, 1 English only, 2 Russian
            // only, and any other value (3 is written below) checks both.
            switch (SingleTon.lang_type) {

                case 0:
                    english = false;
                    russian = false;
                    english_icon.setImageResource(R.drawable.unchecked);
                    russian_icon.setImageResource(R.drawable.unchecked);
                    break;

                case 1:
                    english = true;
                    russian = false;
                    english_icon.setImageResource(R.drawable.checked);
                    russian_icon.setImageResource(R.drawable.unchecked);
                    break;

                case 2:
                    russian = true;
                    english = false;
                    russian_icon.setImageResource(R.drawable.checked);
                    english_icon.setImageResource(R.drawable.unchecked);
                    break;

                default:
                    russian = true;
                    english = true;
                    english_icon.setImageResource(R.drawable.checked);
                    russian_icon.setImageResource(R.drawable.checked);
                    break;
            }

            // Each row toggles its own flag and checkmark independently, so both, one or neither
            // language can be selected before Apply.
            english_tags_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (english) {
                        english = false;
                        english_icon.setImageResource(R.drawable.unchecked);
                    } else {
                        english_icon.setImageResource(R.drawable.checked);
                        english = true;
                    }
                }
            });

            russian_tags_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (russian) {
                        russian = false;
                        russian_icon.setImageResource(R.drawable.unchecked);
                    } else {
                        russian_icon.setImageResource(R.drawable.checked);
                        russian = true;
                    }
                }
            });

            // Maps the two flags back to lang_type: Russian only gives 2, English only 1, both 3,
            // neither 0. For example, both checked stores 3, restarts CategoryActivity and
            // finishes this screen.
            apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (russian && !english) {
                        SingleTon.lang_type = 2;
                        startActivity(new Intent(CloudActivity.this, CategoryActivity.class));
                        finish();
                        Toast.makeText(CloudActivity.this, "Showing Russian Hashtags! ", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    } else if (english && !russian) {
                        SingleTon.lang_type = 1;
                        startActivity(new Intent(CloudActivity.this, CategoryActivity.class));
                        finish();
                        Toast.makeText(CloudActivity.this, " Showing English Hashtags! ", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    } else if (english && russian) {
                        SingleTon.lang_type = 3;
                        startActivity(new Intent(CloudActivity.this, CategoryActivity.class));
                        finish();
                        Toast.makeText(CloudActivity.this, " Showing all Hashtags! ", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    } else {
                        SingleTon.lang_type = 0;
                        startActivity(new Intent(CloudActivity.this, CategoryActivity.class));
                        finish();
                        Toast.makeText(CloudActivity.this, " No language selected! ", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }
            });
            // The dialog is shown only after every listener and initial checkmark is set, and the
            // side menu is closed straight away while the dialog stays open.
            dialog.show();
            menu.setVisibility(View.GONE);
            arrow1.setVisibility(View.VISIBLE);
            hash_icon.setVisibility(View.VISIBLE);
            custom_hashtag_layout.setVisibility(View.VISIBLE);
        }


        else if (view == suggest) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            // EXTRA_EMAIL takes an array of recipient addresses.
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@example.com"});
            i.putExtra(Intent.EXTRA_SUBJECT, "");
            i.putExtra(Intent.EXTRA_TEXT, "");
            // The chooser is wrapped because no app may accept the message/rfc822 type; the toast
            // then asks the user to install a mail app.
            try {
                startActivity(Intent.createChooser(i, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(CloudActivity.this, "Please install any email application to continue the mail service.", Toast.LENGTH_SHORT).show();
            }
            menu.setVisibility(View.GONE);
            arrow1.setVisibility(View.VISIBLE);
            hash_icon.setVisibility(View.VISIBLE);
            custom_hashtag_layout.setVisibility(View.VISIBLE);
        }

        else if (view == save_clouditem_layout) {
            // The save dialog is only offered when there are hashtags; otherwise a toast is shown.
            if (cloud_items_list.size() > 0) {

                final Dialog dialog = new Dialog(CloudActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.cloud_hashtags_save_dialog);
                final EditText sub_cat_name_save = (EditText) dialog.findViewById(R.id.sub_cat_name_save);
                Button save_btn = (Button) dialog.findViewById(R.id.save_btn);
                ImageView close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);

                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                save_btn.setOnClickListener(new View.OnClickListener() { @Override
                public void onClick(View view) {

                    // Starting from null makes the first concatenation begin with the text "null";
                    // with tags a and b, values becomes "null, a, b".
                    values = null;
                    for (HashTagModel itemObject : cloud_items_list) {
                        values = values + ", " + itemObject.getHashtagName();
                    }
                    // substring(5) removes the first five characters, "null,", so the tags a and b
                    // give finalstring " a, b", keeping the leading space.
                    finalstring = values.substring(5);

                    // An empty name is rejected with an inline error and the dialog stays open.
                    if (sub_cat_name_save.getText().toString().isEmpty()) {
                        sub_cat_name_save.setError("Specify a name for saving!");
                    }
                    else {
                        // A result of 0 is taken as a successful save; any other value is reported
                        // as a name clash and the dialog stays open for another name.
                        int insertData = hashtagDB.check_name_already_exist(1, sub_cat_name_save.getText().toString(), finalstring);
                        if (insertData == 0) {
                            TastyToast.makeText(CloudActivity.this, sub_cat_name_save.getText().toString() + " saved successfully! ", Toast.LENGTH_SHORT, TastyToast.SUCCESS);
                            // After a save the name dialog closes and a second dialog, reusing the
                            // delete-all layout, offers to clear the cloud list.
                            dialog.dismiss();

                            // This local dialog shadows the outer one, so the listeners below
                            // dismiss only the new delete dialog.
                            final Dialog dialog = new Dialog(CloudActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.delete_cloud_hash_tags_dialog);
                            dialog.show();

                            ImageView close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);
                            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView delete_all_btn = (TextView) dialog.findViewById(R.id.delete_all_btn);

                            close_dialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            delete_all_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Clears the database and shared lists, then updates the views
                                    // by hand rather than calling UiDataUpdate, which leaves the
                                    // same result: a count of 0, the list hidden and the
                                    // empty-state views visible.
                                    hashtagDB.delete_all_hashtags();
                                    cloud_items_list.clear();
                                    SingleTon.cloud_array_list_ids.clear();
                                    SingleTon.cloud_array_list.clear();
                                    listView.setVisibility(View.INVISIBLE);
                                    cloudAdapter.notifyDataSetChanged();
                                    cloud_item_count.setText(cloud_items_list.size() + "");
                                    no_hashtag_text.setVisibility(View.VISIBLE);
                                    no_hashtag.setVisibility(View.VISIBLE);
                                    dialog.dismiss();
                                }
                            });

                        } else {
                            TastyToast.makeText(CloudActivity.this, " Another record exists with same name. Please Try again with another name! ", Toast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }
                });
                dialog.show();

            } else {
                Toast.makeText(CloudActivity.this, "No items to save!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens Instagram when the package manager can give a launch intent for it; a null intent
     * means it is not installed, so the app's store page is opened in a viewer instead.
     */
    private void isAppInstalled() {
        Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        if (LaunchIntent != null) {
            try {
                startActivity(LaunchIntent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en")));
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity by default; the extra finish only
        // repeats that.
        super.onBackPressed();
        finish();
    }

    @Override
    public void dataUpdate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UiDataUpdate();
            }
        });
    }

}
