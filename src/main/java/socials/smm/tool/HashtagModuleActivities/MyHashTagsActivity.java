/*
 * Lets the user compose a named set of hashtags and store it through HashtagDB. The text can be
 * typed, extended with # or @ at the end, or filled by appending every entry read from the cloud
 * table. A cloud icon shows how many ids SingleTon holds and toggles between a small and a full
 * view, and releasing a touch on the full view opens CloudActivity. A slide-out menu, opened by
 * tapping or dragging an arrow, leads to help, update, a mail chooser and a language dialog. The
 * dialog writes SingleTon.lang_type and then restarts CategoryActivity.
 */
package socials.smm.tool.HashtagModuleActivities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.florent37.viewanimator.ViewAnimator;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.utils.SingleTon;

public class MyHashTagsActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView back, cloud, home, hide_menu, arrow1;
    EditText enter_sub_category, show_entered_sub_categories;
    RelativeLayout save_layout, paste_from_Cloud_layout, hash_layout, at_layout,
            copyall_layout, instagram_layout, menu, cloud_full_layout, custom_hashtag_layout;
    Handler handler = new Handler();
    ImageView cloud_full;
    TextView title, cloud_size, cloud_full_size;
    /**
     * Checkbox states of the language dialog. They are fields because the anonymous listeners
     * created inside onClick must change them, which a captured local could not allow. Each time
     * the dialog opens they are reset from SingleTon.lang_type.
     */
    boolean english, russian;
    /**
     * Scratch strings for the paste action: values accumulates the joined hashtag names and
     * finalstring is the part appended to the editor.
     */
    String values, finalstring;
    /**
     * Snapshot of the cloud table; only onCreate fills it, and the paste action reads it, so the
     * pasted entries are those present when the screen was created.
     */
    ArrayList<HashTagModel> modelArrayList = new ArrayList<>();
    HashtagDB hashtagDB;
    LinearLayout language;
    LinearLayout update;
    LinearLayout suggest, help;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_hash_tags);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        paste_from_Cloud_layout = (RelativeLayout) findViewById(R.id.paste_from_Cloud_layout);
        cloud_size = (TextView) findViewById(R.id.cloud_size);
        cloud_full_size = (TextView) findViewById(R.id.cloud_full_size);
        enter_sub_category = (EditText) findViewById(R.id.enter_sub_category);
        show_entered_sub_categories = (EditText) findViewById(R.id.show_entered_sub_categories);
        cloud_full = (ImageView) findViewById(R.id.cloud_full);
        cloud = (ImageView) findViewById(R.id.cloud);
        save_layout = (RelativeLayout) findViewById(R.id.save_layout);
        hash_layout = (RelativeLayout) findViewById(R.id.hash_layout);
        at_layout = (RelativeLayout) findViewById(R.id.at_layout);
        copyall_layout = (RelativeLayout) findViewById(R.id.copyall_layout);
        instagram_layout = (RelativeLayout) findViewById(R.id.instagram_layout);
        title = (TextView) findViewById(R.id.title);
        arrow1 = (ImageView) findViewById(R.id.image_one);
        hide_menu = (ImageView) findViewById(R.id.hide_menu);
        help = (LinearLayout) findViewById(R.id.help);
        language = (LinearLayout) findViewById(R.id.language);
        update = (LinearLayout) findViewById(R.id.update);
        suggest = (LinearLayout) findViewById(R.id.suggest);
        cloud_full_layout = (RelativeLayout) findViewById(R.id.cloud_full_layout);
        custom_hashtag_layout = (RelativeLayout) findViewById(R.id.custom_hashtag_layout);

        menu = (RelativeLayout) findViewById(R.id.menu);
        home = (ImageView) findViewById(R.id.home);
        hashtagDB = new HashtagDB(this);
        // Loaded before any listener is attached, so the paste handler never sees an unfilled
        // list.
        modelArrayList.addAll(hashtagDB.fetch_all_cloud_data());
        // The badge counts SingleTon.cloud_array_list_ids rather than the rows just fetched; a
        // null or empty id list shows the empty cloud image with no badge.
        if (!(SingleTon.cloud_array_list_ids == null) && SingleTon.cloud_array_list_ids.size() > 0) {
            cloud_size.setVisibility(View.VISIBLE);
            cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
            cloud.setImageResource(R.drawable.clouds);
        } else {
            cloud_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.empty_cloud);
        }
        save_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the name and the hashtag text must be non-empty before the database is
                // touched.
                if (!TextUtils.isEmpty(enter_sub_category.getText().toString()) && !TextUtils.isEmpty(show_entered_sub_categories.getText().toString())) {
                    int savedata;
                    // The first argument 2 is passed through as is. A result of 0 counts as a
                    // successful save and closes the screen, while any other result is reported as
                    // a name already in use and leaves the screen open so the user can change the
                    // name.
                    savedata = hashtagDB.check_name_already_exist(2, enter_sub_category.getText().toString(),
                            show_entered_sub_categories.getText().toString());
                    if (savedata == 0) {
                        TastyToast.makeText(getApplicationContext(), " saved successfully..!!", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                        finish();
                    } else {
                        TastyToast.makeText(getApplicationContext(), " Name already saved..!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                } else if (enter_sub_category.getText().toString().length() > 0 && !enter_sub_category.getText().toString().isEmpty()) {
                    if (show_entered_sub_categories.length() <= 0 || show_entered_sub_categories.getText().toString().isEmpty())
                        TastyToast.makeText(getApplicationContext(), " No hashtags to save!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                } else {
                    enter_sub_category.setError("Specify a name to save!");
                }
            }
        });
        cloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloud_full.setVisibility(View.VISIBLE);
                cloud.setVisibility(View.INVISIBLE);
            }
        });
        cloud_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloud_full.setVisibility(View.INVISIBLE);
                cloud.setVisibility(View.VISIBLE);
            }
        });
        // Handles the release of a touch on the small cloud: it switches to the full view, slides
        // it in over 500 ms and shows the id count on the full view. Returning true on ACTION_UP
        // consumes the release, and other actions return false so the view still receives them.
        cloud.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cloud_full.setVisibility(View.VISIBLE);
                    cloud.setVisibility(View.INVISIBLE);
                    cloud_size.setVisibility(View.INVISIBLE);
                    ViewAnimator.animate(cloud_full_layout).slideLeft().duration(500).start();
                    if (!(SingleTon.cloud_array_list_ids == null) && SingleTon.cloud_array_list_ids.size() > 0) {
                        cloud_full.setImageResource(R.drawable.clouds);
                        cloud_full_size.setVisibility(View.VISIBLE);
                        cloud_full_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    } else if (SingleTon.cloud_array_list_ids.size() == 0) {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud_full.setImageResource(R.drawable.empty_cloud);
                    } else {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud_full.setImageResource(R.drawable.empty_cloud);
                    }
                    return true;
                }
                return false;
            }
        });
        // Releasing on the full cloud opens CloudActivity first and then restores the small icon.
        // When the user comes back, the small cloud with its badge is showing and the full-view
        // badge is hidden.
        cloud_full.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startActivity(new Intent(MyHashTagsActivity.this, CloudActivity.class));
                    cloud_full.setVisibility(View.INVISIBLE);
                    cloud.setVisibility(View.VISIBLE);
                    if (!(SingleTon.cloud_array_list_ids == null) && SingleTon.cloud_array_list_ids.size() > 0) {
                        cloud_size.setVisibility(View.VISIBLE);
                        cloud.setImageResource(R.drawable.clouds);
                        cloud_full_size.setVisibility(View.INVISIBLE);
                        cloud_full_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    } else if (SingleTon.cloud_array_list_ids.size() == 0) {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud.setImageResource(R.drawable.empty_cloud);
                    } else {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud.setImageResource(R.drawable.empty_cloud);
                    }
                    return true;
                }
                return false;
            }
        });

        // A drag across the arrow (ACTION_MOVE) opens the menu the same way a tap does. Returning
        // false leaves the event to the view, so the click listener set further down still handles
        // plain taps.
        arrow1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                final boolean checkMotion = true;
                if (checkMotion) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator.animate(menu).slideRight().duration(500).start();
                            arrow1.setVisibility(View.GONE);
                            menu.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                return false;
            }
        });

        // Calling finish() after starting HomeActivity removes this screen from the back stack, so
        // pressing Back on the home screen does not return here.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyHashTagsActivity.this, HomeActivity.class));
                finish();
            }
        });
        paste_from_Cloud_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from null makes the first concatenation yield "null, " followed by the
                // name. Example: cloud rows a and b give values "null, a, b", and substring(5)
                // leaves " a, b", which is appended after the current text.
                values = null;
                if (modelArrayList.size() > 0) {
                    for (HashTagModel model : modelArrayList) {
                        values = values + ", " + model.getHashtagName();
                    }
                    // cuts the leading "null," left by starting the concatenation from null
                    finalstring = values.substring(5);
                    show_entered_sub_categories.setText(show_entered_sub_categories.getText().toString() + finalstring);
                    // Moves the cursor to the end of the new text so further typing continues
                    // after the pasted tags.
                    show_entered_sub_categories.setSelection(show_entered_sub_categories.getText().toString().length());

                } else
                    Toast.makeText(MyHashTagsActivity.this, " Sorry, there are no items in the cloud...!", Toast.LENGTH_SHORT).show();
            }
        });

        hash_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends the symbol at the end whatever the cursor position, then moves the
                // cursor after it; the @ button below works the same way.
                show_entered_sub_categories.setText(show_entered_sub_categories.getText() + "#");
                show_entered_sub_categories.setSelection(show_entered_sub_categories.getText().toString().length());

            }
        });
        at_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_entered_sub_categories.setText(show_entered_sub_categories.getText() + "@");
                show_entered_sub_categories.setSelection(show_entered_sub_categories.getText().toString().length());

            }
        });
        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimator.animate(menu).slideRight().duration(500).start();
                arrow1.setVisibility(View.GONE);
                menu.setVisibility(View.VISIBLE);

            }
        });
        // The menu items and the hide button share the activity's onClick, which dispatches on the
        // view id.
        help.setOnClickListener(this);
        language.setOnClickListener(this);
        update.setOnClickListener(this);
        suggest.setOnClickListener(this);
        hide_menu.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Every branch ends by hiding the menu and showing the arrow and the custom hashtag layout
     * again, so the editor returns to its normal state after any menu choice; hide_menu also
     * slides the arrow back in.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hide_menu:
                ViewAnimator.animate(arrow1).slideRight().duration(500).start();
                menu.setVisibility(View.INVISIBLE);
                arrow1.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.help:
                startActivity(new Intent(MyHashTagsActivity.this, HelpActivity.class));
                menu.setVisibility(View.INVISIBLE);
                arrow1.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.update:
                startActivity(new Intent(MyHashTagsActivity.this, UpdateActivity.class));
                menu.setVisibility(View.INVISIBLE);
                arrow1.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.suggest:
                // Builds a mail intent with an empty subject and body. The chooser offers any app
                // that handles message/rfc822, and if no such app exists the
                // ActivityNotFoundException becomes a toast instead of a crash.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"suggestions@mailhost.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Please install any email application to continue the mail service.", Toast.LENGTH_SHORT).show();
                }
                menu.setVisibility(View.INVISIBLE);
                arrow1.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.language:
                final Dialog dialog = new Dialog(MyHashTagsActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the dialog layout's own shape show instead
                // of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.language_selection_dialog);
                final RelativeLayout english_tags_layout = (RelativeLayout) dialog.findViewById(R.id.english_tags_layout);
                final RelativeLayout russian_tags_layout = (RelativeLayout) dialog.findViewById(R.id.russian_tags_layout);
                final ImageView russian_icon = (ImageView) dialog.findViewById(R.id.russian_icon);
                final ImageView english_icon = (ImageView) dialog.findViewById(R.id.english_icon);
                final TextView apply = (TextView) dialog.findViewById(R.id.apply);
                final ImageView close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);
                // Flags and icons start from SingleTon.lang_type: 0 means none, 1 English, 2
                // Russian, and any other value checks both.
                english = false;
                russian = false;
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

                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Each row toggles only its own flag and icon; nothing is stored until apply is
                // pressed, and closing the dialog discards the changes.
                english_tags_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                    public void onClick(View v) {
                        if (russian) {
                            russian = false;
                            russian_icon.setImageResource(R.drawable.unchecked);
                        } else {
                            russian_icon.setImageResource(R.drawable.checked);
                            russian = true;
                        }
                    }
                });
                // Maps the two flags back to a lang_type: Russian only gives 2, English only 1,
                // both 3 and neither 0. Example: opened with lang_type 1, a tap on the Russian row
                // makes both flags true and apply stores 3. Each branch then starts
                // CategoryActivity and finishes this screen.
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (russian && !english) {
                            SingleTon.lang_type = 2;
                            startActivity(new Intent(MyHashTagsActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(MyHashTagsActivity.this, "Showing Russian Hashtags ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && !russian) {
                            SingleTon.lang_type = 1;
                            startActivity(new Intent(MyHashTagsActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(MyHashTagsActivity.this, " Showing English Hashtags ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && russian) {
                            SingleTon.lang_type = 3;
                            startActivity(new Intent(MyHashTagsActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(MyHashTagsActivity.this, " Showing all Hashtags ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            SingleTon.lang_type = 0;
                            startActivity(new Intent(MyHashTagsActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(MyHashTagsActivity.this, "No language selected! ", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // show() does not block, so the menu is hidden as soon as the dialog appears, and
                // the dialog's listeners run later on user input.
                dialog.show();
                menu.setVisibility(View.INVISIBLE);
                arrow1.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
