/*
 * Shows the key phrases of one category, taken from SingleTon.key_phraseDataModel, in a list
 * backed by KeyPhraseParentAdapter, under a title taken from the "cat_name" intent extra. onCreate
 * binds the views, copies the phrases into a local list, chooses between the list and an
 * empty-state image, and wires the click and touch handlers. onResume then refreshes the cloud
 * badge and binds a new adapter each time the screen comes to the front. A slide-out menu opened
 * from arrow1 leads to help, update, a suggestion mail, a language dialog and home, and a second
 * panel opened from hash_icon leads to creating a hashtag. The cloud icons read their count from
 * SingleTon.cloud_array_list_ids, and the language dialog writes SingleTon.lang_type before
 * restarting CategoryActivity.
 */
package socials.smm.tool.HashtagModuleActivities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleAdapter.KeyPhraseParentAdapter;
import socials.smm.tool.HashtagModuleModel.Key_phraseModel;
import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.utils.SingleTon;

/**
 * Serves as one shared click listener, dispatching by view id, for the views registered with this
 * in onCreate. Two of them get their own listener later in onCreate, which replaces this one.
 */
public class KeyPhraseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled once in onCreate and then reused by the expand and collapse cases in onClick and by
     * every adapter built afterwards.
     */
    ArrayList<Key_phraseModel> key_phraseModelArrayList;
    /**
     * Static, like the other public static views below, so each one points at the view of the most
     * recently created instance. onCreate, onResume and the collapse case all overwrite
     * customAdapter.
     */
    public static KeyPhraseParentAdapter customAdapter;
    public static ListView listView;
    LinearLayout help;
    LinearLayout language;
    LinearLayout update;
    LinearLayout suggest;
    private ImageView no_hashtag;
    private ImageView search_icon;
    private ImageView back_black;
    private ImageView expand_all_icon;
    private ImageView collapse_all_icon;
    private ImageView arrow1;
    private ImageView back;
    private ImageView hide_menu;
    private ImageView gift_icon;
    private ImageView go_home;
    public static TextView title;
    public static TextView cloud_full_size;
    public static TextView cloud_size;
    private RelativeLayout cloud_full_layout;
    public static ImageView cloud;
    public static ImageView cloud_full;
    private RelativeLayout custom_hashtag_layout;
    private RelativeLayout custom_hashtag_layout_2;
    private RelativeLayout menu;
    private ImageView hash_icon;
    public static TextView expand_all_text;
    public static TextView create_hashtag_sub;
    Handler handler;
    private HashtagDB hashtagDB;
    /**
     * Set to this activity in onCreate; because it is static it keeps that instance until a later
     * onCreate replaces it.
     */
    public static Context context;
    /**
     * Checked state of the two language rows in the dialog. They are fields because the dialog's
     * anonymous listeners must change them, and a captured local variable would have to be final.
     * Each time the dialog opens they are reset from SingleTon.lang_type.
     */
    boolean english;
    boolean russian;

    /**
     * Builds the whole screen in one pass: view lookup, data copy, empty-state choice, cloud
     * badge, then listeners, with the adapter bound last. onResume runs right after this and binds
     * a fresh adapter again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_phrase);

        context = KeyPhraseActivity.this;

        handler = new Handler();
        listView = (ListView) findViewById(R.id.simple_expandable_listview);
        hashtagDB = new HashtagDB(this);

        // System.out output goes to logcat on Android, so this only traces the singleton model
        // there.
        System.out.println("Key_phrase model::" + SingleTon.key_phraseDataModel);

        no_hashtag = (ImageView) findViewById(R.id.no_hashtag);
        back_black = (ImageView) findViewById(R.id.back_black);
        search_icon = (ImageView) findViewById(R.id.search_icon);
        expand_all_text = (TextView) findViewById(R.id.expand_all_text);
        help = (LinearLayout) findViewById(R.id.help);
        cloud_size = (TextView) findViewById(R.id.cloud_size);
        cloud_full_size = (TextView) findViewById(R.id.cloud_full_size);
        language = (LinearLayout) findViewById(R.id.language);
        update = (LinearLayout) findViewById(R.id.update);
        title = (TextView) findViewById(R.id.title);
        cloud_full = (ImageView) findViewById(R.id.cloud_full);
        cloud = (ImageView) findViewById(R.id.cloud);
        suggest = (LinearLayout) findViewById(R.id.suggest);
        back = (ImageView) findViewById(R.id.back);
        // arrow1 is the view with id image_one; it acts as the edge handle that opens the menu.
        arrow1 = (ImageView) findViewById(R.id.image_one);
        hide_menu = (ImageView) findViewById(R.id.hide_menu);
        hash_icon = (ImageView) findViewById(R.id.hash_icon);
        go_home = (ImageView) findViewById(R.id.go_home);
        expand_all_icon = (ImageView) findViewById(R.id.expand_all_icon);
        collapse_all_icon = (ImageView) findViewById(R.id.collapse_all_icon);
        menu = (RelativeLayout) findViewById(R.id.menu);
        create_hashtag_sub = (TextView) findViewById(R.id.create_hashtag_sub);
        custom_hashtag_layout = (RelativeLayout) findViewById(R.id.custom_hashtag_layout);
        custom_hashtag_layout_2 = (RelativeLayout) findViewById(R.id.custom_hashtag_layout_2);
        cloud_full_layout = (RelativeLayout) findViewById(R.id.cloud_full_layout);

        // Null when the intent carries no "cat_name" extra, and TextView.setText then shows an
        // empty title.
        String value = getIntent().getStringExtra("cat_name");

        title.setText(value);

        key_phraseModelArrayList = new ArrayList<>();

        // Copies element by element into the fresh list, so adding to or removing from this list
        // leaves the singleton's list unchanged, while the model objects are the same references.
        for (Key_phraseModel key_phraseModel : SingleTon.key_phraseDataModel.getKeyphrasesDetailsArrayList()) {
            key_phraseModelArrayList.add(key_phraseModel);
            System.out.println("key_phraseModelArrayList::" + key_phraseModel);
        }
        // The list was just created, so only the size test decides here. For example, a category
        // with zero phrases shows only no_hashtag and hides the list.
        if (key_phraseModelArrayList == null || key_phraseModelArrayList.size() <= 0) {
            no_hashtag.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            no_hashtag.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        // Moves a view from 175 px right of its layout position to 100 px, with no vertical
        // change; it is played only by arrow1's click listener.
        final Animation lefttoright = new TranslateAnimation(175.0f, 100.0f, 0.0f, 0.0f);

        back.setOnClickListener(this);
        search_icon.setOnClickListener(this);
        help.setOnClickListener(this);
        language.setOnClickListener(this);
        update.setOnClickListener(this);
        suggest.setOnClickListener(this);
        hash_icon.setOnClickListener(this);
        hide_menu.setOnClickListener(this);
        back_black.setOnClickListener(this);
        create_hashtag_sub.setOnClickListener(this);
        expand_all_icon.setOnClickListener(this);
        collapse_all_icon.setOnClickListener(this);

        // Badge rule: with, say, 3 ids the cloud shows the filled image and a badge reading "3";
        // with a null or empty list it shows the empty image and no badge. In both cases
        // cloud_full and its badge start hidden.
        if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
            cloud.setVisibility(View.VISIBLE);
            cloud_size.setVisibility(View.VISIBLE);
            cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
            cloud_full.setVisibility(View.INVISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.clouds);
        } else {
            cloud.setVisibility(View.VISIBLE);
            cloud_size.setVisibility(View.INVISIBLE);
            cloud_full.setVisibility(View.INVISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.empty_cloud);
        }

        // Swaps the closed cloud for the opened one; cloud_full's click listener below swaps them
        // back.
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

        // Opens the menu when a finger drags across arrow1. ACTION_MOVE arrives many times during
        // one drag, so the 500 ms slide restarts with each event. Returning false leaves the event
        // to the view itself, so a plain tap still reaches arrow1's click listener further down.
        arrow1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();

                boolean checkMotion = true;
                if (checkMotion) {
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator.animate(menu).slideRight()
                                    .duration(500)
                                    .start();
                            arrow1.setVisibility(View.GONE);
                            hash_icon.setVisibility(View.GONE);
                            menu.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        // A drag over hash_icon slides in the second panel. Returning false lets a tap still reach
        // the R.id.hash_icon case in onClick, which does the same.
        hash_icon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();

                boolean checkMotion = true;
                if (checkMotion) {
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator.animate(custom_hashtag_layout_2).slideLeft()
                                    .duration(500)
                                    .start();
                            custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        // Acts only on finger release. It opens the cloud panel by showing cloud_full and sliding
        // in cloud_full_layout, then applies the onCreate badge rule to cloud_full_size instead of
        // cloud_size. Returning true on ACTION_UP marks the release as handled, so the view's own
        // touch handling, which is what would fire a click, does not run for it.
        cloud.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    cloud_full.setVisibility(View.VISIBLE);
                    cloud.setVisibility(View.INVISIBLE);
                    cloud_size.setVisibility(View.INVISIBLE);

                    ViewAnimator.animate(cloud_full_layout).slideLeft()
                            .duration(500)
                            .start();

                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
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

        // On release it opens CloudActivity and at once restores the closed cloud, so the small
        // icon is showing when the user comes back; onResume then refreshes that icon's badge.
        cloud_full.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    Intent cloudtags = new Intent(KeyPhraseActivity.this, CloudActivity.class);
                    startActivity(cloudtags);
                    cloud_full.setVisibility(View.INVISIBLE);
                    cloud.setVisibility(View.VISIBLE);
                    // cloud_full_size receives the count but stays hidden because the panel is
                    // closing. The visible count belongs to cloud_size, which onResume sets again.
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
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
        // Opening the menu hides both edge handles, arrow1 and hash_icon, so only the menu shows.
        // hide_menu and each menu action make them visible again.
        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimator.animate(menu).slideRight()
                        .duration(500)
                        .start();

                arrow1.setVisibility(View.GONE);
                hash_icon.setVisibility(View.GONE);
                menu.setVisibility(View.VISIBLE);
                // Plays the TranslateAnimation built earlier on the menu, in addition to the
                // ViewAnimator slide started above.
                menu.startAnimation(lefttoright);
            }
        });

        // This replaces the listener registered with this above, because a view keeps only its
        // last click listener. A tap on back therefore goes through onBackPressed and does not
        // reach the R.id.back case in onClick.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This replaces the listener registered with this above, so a tap on hide_menu runs this
        // block and not the R.id.hide_menu case in onClick. That case also makes
        // custom_hashtag_layout visible.
        hide_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides arrow1 back in while the menu is removed from the layout.
                ViewAnimator.animate(arrow1).slideRight()
                        .duration(500)
                        .start();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
            }
        });

        // Starts HomeActivity and finishes this screen, so it is not left on the back stack
        // beneath home.
        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(KeyPhraseActivity.this, HomeActivity.class));
                finish();
            }
        });

        // Bound only after key_phraseModelArrayList is filled, so the first draw already has every
        // phrase.
        customAdapter = new KeyPhraseParentAdapter(this,  key_phraseModelArrayList);
        listView.setAdapter(customAdapter);
    }

    /**
     * Menu actions follow one pattern: start the target screen or dialog, then close the menu and
     * make arrow1, hash_icon and custom_hashtag_layout visible, so the page looks closed when the
     * user returns.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Marks every phrase expanded, swaps the icon pair, relabels the text, and asks the
            // existing adapter to redraw. With an empty list nothing changes, not even the icons.
            case R.id.expand_all_icon:
                if (key_phraseModelArrayList.size() > 0) {
                    for (int k = 0; k < key_phraseModelArrayList.size(); k++) {
                        key_phraseModelArrayList.get(k).setKeyphrase_Expanded(true);
                    }
                    System.out.println("a expand_all_icon");
                    collapse_all_icon.setVisibility(View.VISIBLE);
                    expand_all_icon.setVisibility(View.INVISIBLE);
                    expand_all_text.setText("Collapse All");
                    customAdapter.notifyDataSetChanged();
                }
                break;

            // Clears every expanded flag, swaps the icons back, and binds a new adapter over the
            // same list, so the rows are drawn from scratch instead of being refreshed in place.
            case R.id.collapse_all_icon:
                if (key_phraseModelArrayList.size() > 0) {
                    for (int k = 0; k < key_phraseModelArrayList.size(); k++) {
                        key_phraseModelArrayList.get(k).setKeyphrase_Expanded(false);
                    }
                    System.out.println("a expand_all_icon_collapse");
                    collapse_all_icon.setVisibility(View.INVISIBLE);
                    expand_all_icon.setVisibility(View.VISIBLE);
                    expand_all_text.setText("Expand all");
                    customAdapter = new KeyPhraseParentAdapter(this, key_phraseModelArrayList);
                    listView.setAdapter(customAdapter);
                    customAdapter.notifyDataSetChanged();
                }
                break;

            // Closes the second panel that hash_icon opens and slides hash_icon back.
            case R.id.back_black:
                ViewAnimator.animate(hash_icon).slideLeft()
                        .duration(500)
                        .start();
                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;

            case R.id.hide_menu:
                ViewAnimator.animate(arrow1).slideRight()
                        .duration(500)
                        .start();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.hash_icon:
                ViewAnimator.animate(custom_hashtag_layout_2).slideLeft()
                        .duration(500)
                        .start();
                custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                break;

            case R.id.help:
                Intent help = new Intent(KeyPhraseActivity.this, HelpActivity.class);
                startActivity(help);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            // Besides the usual menu reset it also hides custom_hashtag_layout_2, so the second
            // panel is closed on return.
            case R.id.create_hashtag_sub:
                Intent createNew = new Intent(KeyPhraseActivity.this, MyHashTagsActivity.class);
                startActivity(createNew);
                custom_hashtag_layout_2.setVisibility(View.GONE);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.update:
                Intent update = new Intent(KeyPhraseActivity.this, UpdateActivity.class);
                startActivity(update);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.suggest:
                // Builds an email intent. The message/rfc822 type limits the chooser to apps that
                // handle mail, the recipient array holds one fixed address, and the subject and
                // body start empty.
                final Intent i = new Intent(android.content.Intent.ACTION_SEND);

                i.setType("message/rfc822");

                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"hashtags@company.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                // If no app can take the intent, startActivity throws ActivityNotFoundException
                // and a toast explains; the menu is closed in either case.
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(this, "Please install any email application to continue the mail service.", Toast.LENGTH_SHORT);
                    toast.show();
                }
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.language:
                // A dialog with no title and a transparent window background, so only the shape
                // drawn by the layout shows.
                final Dialog dialog = new Dialog(this);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.language_selection_dialog);
                RelativeLayout english_tags_layout = (RelativeLayout) dialog.findViewById(R.id.english_tags_layout);
                RelativeLayout russian_tags_layout = (RelativeLayout) dialog.findViewById(R.id.russian_tags_layout);
                final ImageView russian_icon = (ImageView) dialog.findViewById(R.id.russian_icon);
                final ImageView english_icon = (ImageView) dialog.findViewById(R.id.english_icon);
                TextView apply = (TextView) dialog.findViewById(R.id.apply);
                ImageView close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);

                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Maps SingleTon.lang_type onto the two check icons: 0 means none, 1 English, 2
                // Russian, and any other value both. Each branch replaces the two assignments just
                // above.
                english = true;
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
                // Each row toggles only its own flag and icon; nothing is stored until apply is
                // tapped.
                english_tags_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (english == true) {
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

                // Turns the two flags back into lang_type, the inverse of the switch above:
                // Russian alone gives 2, English alone 1, both 3, neither 0. For example, opening
                // with lang_type 1 and tapping the Russian row leaves both flags true and stores
                // 3. Every outcome then opens CategoryActivity, finishes this screen and dismisses
                // the dialog.
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (russian && (english == false)) {
                            SingleTon.lang_type = 2;
                            startActivity(new Intent(KeyPhraseActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(KeyPhraseActivity.this, " Showing Russian Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && (russian == false)) {
                            SingleTon.lang_type = 1;
                            startActivity(new Intent(KeyPhraseActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(KeyPhraseActivity.this, " Showing English Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && russian) {
                            SingleTon.lang_type = 3;
                            startActivity(new Intent(KeyPhraseActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(KeyPhraseActivity.this, " Showing all Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            SingleTon.lang_type = 0;
                            startActivity(new Intent(KeyPhraseActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(KeyPhraseActivity.this, " No language selected! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }
                });
                // The dialog appears over the page while the menu is reset behind it.
                dialog.show();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Runs after onCreate and again each time the screen returns, for example from CloudActivity,
     * so the badge picks up ids changed on other screens. Only cloud and cloud_size are refreshed
     * here, not cloud_full. A new adapter is then bound over the same key_phraseModelArrayList.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
            cloud_size.setVisibility(View.VISIBLE);
            cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
            cloud.setImageResource(R.drawable.clouds);
        } else if (SingleTon.cloud_array_list_ids.size() == 0) {
            cloud_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.empty_cloud);
        } else {
            cloud_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.empty_cloud);
        }
        customAdapter = new KeyPhraseParentAdapter(this, key_phraseModelArrayList);
        listView.setAdapter(customAdapter);

    }

    /**
     * The back button's own listener in onCreate also ends up here. finish() follows the
     * superclass handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
