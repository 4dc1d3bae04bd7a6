/*
 * Lets the user edit a hashtag string seeded from a shared singleton, append "#", "@" or every tag
 * stored in the local cloud table, and copy the result to the clipboard or hand it to Instagram.
 * onCreate binds the views and wires anonymous listeners, while the activity's own onClick handles
 * the side-menu items by switching on the view id. State is shared through static SingleTon
 * fields: the seed hashtags, the language type that the language dialog reads and writes, and the
 * cloud id list whose size onResume shows as a badge. modelArrayList mirrors the database rows and
 * is reloaded on every resume, so the add-from-cloud handler reads the rows as they stand when the
 * screen returns.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.utils.SingleTon;

public class FinalScreenActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * show_entered_sub_categories is the single output field: the seed text, the "#" and "@"
     * buttons and the cloud import all write into it, and both copy buttons read from it.
     */
    EditText enter_sub_category, show_entered_sub_categories;
    RelativeLayout hash_layout;
    RelativeLayout at_layout;
    RelativeLayout copyall_layout;
    RelativeLayout instagram_layout;
    RelativeLayout custom_hashtag_layout;
    RelativeLayout add_from_Cloud_layout;
    /**
     * Copied_data holds the text last put on the clipboard by either the copy-all or the Instagram
     * button.
     */
    String Copied_data;
    /**
     * Cached rows from the cloud table; it is filled in onCreate and cleared and refilled in
     * onResume.
     */
    ArrayList<HashTagModel> modelArrayList=new ArrayList<>();
    HashtagDB hashtagDB;
    /**
     * values and finalstring are scratch strings used only by the add-from-cloud click handler.
     */
    String values, finalstring;
    TextView cloud_full_size;
    ImageView cloud_full;
    ImageView arrow1, back;
    ImageView keyphrases;
    LinearLayout help, language, update, suggest;
    ImageView hide_menu;
    ImageView gift_icon;
    /**
     * The language checkboxes are fields rather than locals because the dialog's anonymous
     * listeners must assign them, and Java lets inner classes assign only fields, not captured
     * locals.
     */
    boolean english, russian;
    ImageView home;
    RelativeLayout menu;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_final_screen);

        back = (ImageView) findViewById(R.id.back);
        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalScreenActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        hashtagDB=new HashtagDB(this);
        // The database read happens before the views are bound, so the list is ready before any
        // click handler can run.
        modelArrayList.addAll(hashtagDB.fetch_all_cloud_data());
        enter_sub_category = (EditText) findViewById(R.id.enter_sub_category);
        cloud_full_size = (TextView) findViewById(R.id.cloud_full_size);
        show_entered_sub_categories = (EditText) findViewById(R.id.show_entered_sub_categories);
        add_from_Cloud_layout = (RelativeLayout)findViewById(R.id.add_from_Cloud_layout);

        keyphrases = (ImageView) findViewById(R.id.keyphrases);
        cloud_full = (ImageView) findViewById(R.id.cloud_full);
        hash_layout = (RelativeLayout) findViewById(R.id.hash_layout);
        at_layout = (RelativeLayout) findViewById(R.id.at_layout);
        copyall_layout = (RelativeLayout) findViewById(R.id.copyall_layout);
        instagram_layout = (RelativeLayout) findViewById(R.id.instagram_layout);
        arrow1 = (ImageView) findViewById(R.id.image_one);
        hide_menu = (ImageView) findViewById(R.id.hide_menu);
        help = (LinearLayout) findViewById(R.id.help);
        language = (LinearLayout) findViewById(R.id.language);
        update = (LinearLayout) findViewById(R.id.update);
        suggest = (LinearLayout) findViewById(R.id.suggest);
        custom_hashtag_layout = (RelativeLayout) findViewById(R.id.custom_hashtag_layout);
        menu = (RelativeLayout) findViewById(R.id.menu);

        // Requires SingleTon.cloudCustomHashtagsModel to be set by the screen that launched this
        // one; if it is null, onCreate throws here.
        show_entered_sub_categories.setText(SingleTon.cloudCustomHashtagsModel.getHashtags()); //set hashtags to edittext
        // Places the cursor after the seeded text so that typing continues at the end.
        show_entered_sub_categories.setSelection(SingleTon.cloudCustomHashtagsModel.getHashtags().length()); // set cursor at last

        // at and hash // two relative layouts click
        hash_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Concatenating the Editable with a String rebuilds the whole text, and setText
                // moves the cursor back to the start, which is why the next line moves it to the
                // end again.
                show_entered_sub_categories.setText(show_entered_sub_categories.getText() + "#");
                show_entered_sub_categories.setSelection(show_entered_sub_categories.getText().toString().length());
            }
        });

        at_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_entered_sub_categories.setText(show_entered_sub_categories.getText() + "@");
                show_entered_sub_categories.setSelection(show_entered_sub_categories.getText().toString().length());
            }
        });

        add_from_Cloud_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reset on every tap, so a second tap builds the list afresh instead of appending
                // to the previous result.
                values=null;

                // With no stored rows, only a toast is shown and the field stays unchanged.
                if (modelArrayList.size()>0){

                    for (HashTagModel model:modelArrayList){

                        // Worked example: rows "a" and "b" give "null, a" and then "null, a, b",
                        // because string concatenation renders the initial null as the text
                        // "null".
                        values = values + ", "+model.getHashtagName();

                    }
                    // drop the leading "null," left by the initial null value
                    finalstring = values.substring(5);

                    // Continuing the example, substring(5) yields " a, b", which is appended
                    // directly after the current text with no separator of its own.
                    show_entered_sub_categories.setText(show_entered_sub_categories.getText().toString() + finalstring);
                    show_entered_sub_categories.setSelection(show_entered_sub_categories.getText().toString().length());

                }else {
                    Toast.makeText(FinalScreenActivity.this, " Sorry, there are no items in the cloud ...!", Toast.LENGTH_SHORT).show();

                }


            }
        });

        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Slides the side menu in over half a second; the hide_menu case in onClick
                // reverses this by hiding the menu and showing the arrow again.
                ViewAnimator
                        .animate(menu)
                        .slideRight()
                        .duration(500)
                        .start();
                // The arrow and the menu are never visible together: each open path hides the
                // arrow, and each menu action shows it again.
                arrow1.setVisibility(View.GONE);
                menu.setVisibility(View.VISIBLE);
            }
        });


        // Dragging the arrow opens the menu the same way a tap does.
        arrow1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean executeDefault = true;
                if (executeDefault)
                    switch (motionEvent.getAction()) {

                        // Only move events are acted on; a plain tap is left to the click listener
                        // above.
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator
                                    .animate(menu)
                                    .slideRight()
                                    .duration(500)
                                    .start();
                            arrow1.setVisibility(View.GONE);
                            menu.setVisibility(View.VISIBLE);
                            break;
                    }
                // Returning false leaves the event unconsumed, so the view's normal click handling
                // still runs after this listener.
                return false;

            }
        });

        copyall_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the live field, so any manual edits the user made are copied as well.
                Copied_data = show_entered_sub_categories.getText().toString(); //copy hashtags
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", Copied_data);
                System.out.println("dasdjsadsadbbh::" + Copied_data);
                // Replacing the primary clip overwrites whatever the clipboard held before.
                clipboard.setPrimaryClip(clip);
                Toast.makeText(FinalScreenActivity.this, " All hashtags successfully copied!", Toast.LENGTH_SHORT).show();

            }
        });

        instagram_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Copied_data = show_entered_sub_categories.getText().toString(); //copy hashtags
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", Copied_data);
                // The clipboard is filled before the app is launched, so the text is ready to
                // paste once Instagram opens.
                System.out.println("dasdjsadsadbbh2222::" + Copied_data);
                clipboard.setPrimaryClip(clip);

                // getLaunchIntentForPackage returns null when no installed app with that package
                // has a launcher entry, which selects the store fallback below.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (launchIntent != null) {
                    try {
                        startActivity(launchIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Fallback path: opens the app's store listing through a generic view intent.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en"));
                    startActivity(intent);
                }

            }
        });

        //side menu items
        help.setOnClickListener(this);
        // These seven views share the activity's own onClick, which dispatches on each view's id.
        language.setOnClickListener(this);
        update.setOnClickListener(this);
        suggest.setOnClickListener(this);
        hide_menu.setOnClickListener(this);
        cloud_full.setOnClickListener(this);
        keyphrases.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Opening the cloud screen leaves the side menu as it is, unlike the menu actions
            // below, which close it.
            case R.id.cloud_full:
                Intent cloudIntent = new Intent(FinalScreenActivity.this, CloudActivity.class);
                startActivity(cloudIntent);
                break;

            case R.id.help:
                Intent helpIntent = new Intent(FinalScreenActivity.this, HelpActivity.class);
                startActivity(helpIntent);
                // After launching, each menu action collapses the menu and restores the arrow and
                // the custom hashtag panel, so returning here shows the closed state.
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);

                break;

            case R.id.update:
                Intent updateIntent = new Intent(FinalScreenActivity.this, UpdateActivity.class);
                startActivity(updateIntent);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);

                break;


            case R.id.keyphrases:
                Intent keyPhraseIntent = new Intent(FinalScreenActivity.this, KeyPhraseActivity.class);
                // The new-task flag starts the key-phrase screen as the root of a separate task
                // rather than on top of this one.
                keyPhraseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The key-phrase screen receives its title text through the "cat_name" extra; the
                // value begins with a newline.
                keyPhraseIntent.putExtra("cat_name", "\nKey phrases / words");

                startActivity(keyPhraseIntent);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.language:
                final Dialog dialog;
                // A new dialog is built on every tap, so the checkbox state is always taken fresh
                // from SingleTon.lang_type.
                dialog = new Dialog(this);
                // Window features must be requested before setContentView, so this call has to
                // come first.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The transparent window background lets the dialog layout's own shape show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new
                        ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.language_selection_dialog);
                final RelativeLayout english_tags_layout = (RelativeLayout) dialog.findViewById(R.id.english_tags_layout);
                final RelativeLayout russian_tags_layout = (RelativeLayout) dialog.findViewById(R.id.russian_tags_layout);
                final ImageView russian_icon = (ImageView) dialog.findViewById(R.id.russian_icon);
                final ImageView english_icon = (ImageView) dialog.findViewById(R.id.english_icon);
                TextView apply = (TextView) dialog.findViewById(R.id.apply);
                ImageView close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);

                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                    }
                });

                english = true;
                russian = false;
                // Maps the stored type to the checkboxes: 0 means neither, 1 English only, 2
                // Russian only; the assignments on the two lines above are overwritten by every
                // branch.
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
                    // Any other value, for example 3 as written by the apply handler, checks both
                    // languages.
                    default:

                        russian = true;
                        english = true;
                        english_icon.setImageResource(R.drawable.checked);
                        russian_icon.setImageResource(R.drawable.checked);
                        break;
                }

                english_tags_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Each tap flips the flag and its icon together, so the icon always shows
                        // the current flag.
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

                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Apply maps the flags back: Russian only gives 2, English only gives 1,
                        // both give 3, and neither gives 0.
                        if (russian && !english) {
                            SingleTon.lang_type = 2;
                            Intent intent = new Intent(FinalScreenActivity.this, CategoryActivity.class);
                            startActivity(intent);
                            // Every branch opens the category screen and finishes this activity,
                            // so the new language takes effect on a fresh list.
                            finish();

                            Toast.makeText(FinalScreenActivity.this, " Showing Russian Hashtags ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && !russian) {
                            SingleTon.lang_type = 1;
                            Intent intent = new Intent(FinalScreenActivity.this, CategoryActivity.class);
                            startActivity(intent);
                            finish();

                            Toast.makeText(FinalScreenActivity.this, " Showing English Hashtags ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && russian) {
                            SingleTon.lang_type = 3;
                            Intent intent = new Intent(FinalScreenActivity.this, CategoryActivity.class);
                            startActivity(intent);
                            finish();


                            Toast.makeText(FinalScreenActivity.this, " Showing all Hashtags ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {

                            // With neither box checked, the type is saved as 0 and the toast asks
                            // the user to choose, but navigation still happens as in the other
                            // branches.
                            SingleTon.lang_type = 0;
                            Intent intent = new Intent(FinalScreenActivity.this, CategoryActivity.class);
                            startActivity(intent);
                            finish();

                            Toast.makeText(FinalScreenActivity.this, " Choose language ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();


                        }


                    }
                });
                // The menu is collapsed as soon as the dialog is shown, before the user picks
                // anything.
                dialog.show();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.suggest:
                Intent i = new Intent(Intent.ACTION_SEND);
                // message/rfc822 is the MIME type for email messages, so the chooser offers apps
                // that handle mail.
                i.setType("message/rfc822");
                // Passes a package name as an extra; the chooser still lists every matching mail
                // app.
                i.putExtra(Intent.EXTRA_PACKAGE_NAME, "com.google.android.gm");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mailbox.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(this, "Please install any email application to continue the mail service.", Toast.LENGTH_SHORT).show();
                }

                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.hide_menu:
                // Animates the arrow back in as the menu is hidden.
                ViewAnimator
                        .animate(arrow1)
                        .slideRight()
                        .duration(500)
                        .start();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling has already started closing the activity.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The badge treats a null id list the same as an empty one: empty-cloud icon with the
        // count hidden.
        if (SingleTon.cloud_array_list_ids!=null){
            if (SingleTon.cloud_array_list_ids.size()>0){

                cloud_full.setImageResource(R.drawable.clouds);
                // The count is turned into a String first, because setText with an int would be
                // read as a string resource id.
                cloud_full_size.setText(""+ SingleTon.cloud_array_list_ids.size());

                // Visible shows both the icon and the count; the two empty branches use INVISIBLE
                // for the count, which keeps its layout space.
                cloud_full.setVisibility(View.VISIBLE);
                cloud_full_size.setVisibility(View.VISIBLE);
            } else {
                cloud_full.setImageResource(R.drawable.empty_cloud);
                cloud_full.setVisibility(View.VISIBLE);
                cloud_full_size.setVisibility(View.INVISIBLE);
            }
        } else {

            cloud_full.setImageResource(R.drawable.empty_cloud);
            cloud_full.setVisibility(View.VISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);

        }

        // Clearing before refilling keeps rows from being duplicated across resumes, so the list
        // matches the table exactly.
        modelArrayList.clear();
        modelArrayList.addAll(hashtagDB.fetch_all_cloud_data());
        System.out.println(" Get all cloud datas:: "+modelArrayList);

    }
}
