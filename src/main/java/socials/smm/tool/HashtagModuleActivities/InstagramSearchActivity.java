/*
 * Shows hashtag search results from SingleTon.InstaSearchDataModelArrayList in a list, alongside a
 * slide-out side menu, a custom-hashtag panel and a "cloud" badge. onCreate binds the views,
 * registers listeners and attaches an Instagramsearch_parent_Adapter. onResume rebuilds that
 * adapter and redraws the cloud from SingleTon.cloud_array_list_ids, so changes made while other
 * screens were in front appear on return. Most button taps go through one onClick switch keyed on
 * view id, while touch listeners drive the cloud toggle and the slide gestures. State is shared
 * through SingleTon statics (the result list, the cloud id list and lang_type) and through this
 * class's public static view fields.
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

import socials.smm.tool.HashtagModuleAdapter.Instagramsearch_parent_Adapter;
import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.utils.SingleTon;

/**
 * Implements View.OnClickListener so that every view registered with setOnClickListener(this) is
 * routed into the single onClick switch below.
 */
public class InstagramSearchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These static view and adapter fields are reassigned in each onCreate and onResume, so they
     * always point at the views of the most recently created instance.
     */
    public static ListView listView;
    public static Instagramsearch_parent_Adapter customAdapter;
    private ImageView back, search_icon, collapse_all_icon, expand_all_icon, go_home, gift_icon;
    public static TextView expand_all_text, cloud_size, title, cloud_full_size, create_hashtag_sub;
    public static ImageView cloud_full, cloud;
    /**
     * Set to the activity itself in onCreate and reachable statically without an instance.
     */
    public static Context context;
    RelativeLayout menu, custom_hashtag_layout, custom_hashtag_layout_2, cloud_full_layout;
    LinearLayout help,language,update,suggest;
    /**
     * Working copy of the language dialog's two check marks, reseeded from SingleTon.lang_type
     * each time the dialog opens and read when Apply is pressed.
     */
    boolean english, russian;
    ImageView arrow1,back_black,hide_menu,hash_icon;

    /**
     * Binds every view, wires the listeners, draws the initial cloud badge and attaches the list
     * adapter; the views must be looked up before any listener or visibility call touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, because they look views up in this layout
        // and would return null without it.
        setContentView(R.layout.activity_instagram_search);
        context = InstagramSearchActivity.this;
        listView = (ListView) findViewById(R.id.simple_expandable_listview);
        search_icon = (ImageView) findViewById(R.id.search_icon);
        expand_all_text = (TextView) findViewById(R.id.expand_all_text);
        cloud_size = (TextView) findViewById(R.id.cloud_size);
        cloud_full_size = (TextView) findViewById(R.id.cloud_full_size);
        title = (TextView) findViewById(R.id.title);
        cloud_full = (ImageView) findViewById(R.id.cloud_full);
        cloud = (ImageView) findViewById(R.id.cloud);
        back = (ImageView) findViewById(R.id.back);
        go_home = (ImageView) findViewById(R.id.go_home);
        expand_all_icon = (ImageView) findViewById(R.id.expand_all_icon);
        collapse_all_icon = (ImageView) findViewById(R.id.collapse_all_icon);
        custom_hashtag_layout = (RelativeLayout) findViewById(R.id.custom_hashtag_layout);
        custom_hashtag_layout_2 = (RelativeLayout) findViewById(R.id.custom_hashtag_layout_2);
        hash_icon = (ImageView) findViewById(R.id.hash_icon);
        menu = (RelativeLayout) findViewById(R.id.menu);
        cloud_full_layout = (RelativeLayout) findViewById(R.id.cloud_full_layout);
        back_black = (ImageView)findViewById(R.id.back_black);
        help = (LinearLayout)findViewById(R.id.help);
        language = (LinearLayout)findViewById(R.id.language);
        update = (LinearLayout)findViewById(R.id.update);
        suggest = (LinearLayout)findViewById(R.id.suggest);
        arrow1 = (ImageView)findViewById(R.id.image_one);
        hide_menu = (ImageView)findViewById(R.id.hide_menu);
        create_hashtag_sub = (TextView)findViewById(R.id.create_hashtag_sub);

        // The hash icon starts visible here; the side menu and the custom-hashtag panel hide it
        // while they are open.
        hash_icon.setVisibility(View.VISIBLE);
        title.setText(R.string.search_result);


        // Shifts the view horizontally from an x offset of 175 pixels to 100 pixels with no
        // vertical change; it is played only when the menu is opened by tapping arrow1.
        final Animation lefttoright = new TranslateAnimation(175, 100, 0, 0);
        back.setOnClickListener(this);
        search_icon.setOnClickListener(this);
        expand_all_icon.setOnClickListener(this);
        collapse_all_icon.setOnClickListener(this);
        go_home.setOnClickListener(this);
        help.setOnClickListener(this);
        language.setOnClickListener(this);
        update.setOnClickListener(this);
        suggest.setOnClickListener(this);
        hash_icon.setOnClickListener(this);
        hide_menu.setOnClickListener(this);
        back_black.setOnClickListener(this);
        create_hashtag_sub.setOnClickListener(this);

        // Badge rule: with a non-empty id list the count and the filled cloud are shown; with a
        // null or empty list the count is hidden and the empty cloud is shown.
        if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
            cloud_size.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the int into text, because TextView.setText(int) would
            // treat the number as a string resource id; for example, 3 stored ids display as "3".
            cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
            cloud.setImageResource(R.drawable.clouds);
        } else {
            cloud_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.empty_cloud);
        }
        // Tapping the compact cloud swaps it for the full cloud, and the listener on cloud_full
        // swaps them back.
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


        // Acts only on ACTION_UP: it opens the full cloud, hides the small counter and copies the
        // current id count onto the full cloud's own counter. Returning true for that event marks
        // it consumed, while every other action returns false.
        cloud.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean handled = false;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cloud_full.setVisibility(View.VISIBLE);
                    cloud.setVisibility(View.INVISIBLE);
                    cloud_size.setVisibility(View.INVISIBLE);
                    // Slides the full-cloud container in over 500 ms using the ViewAnimator
                    // library.
                    ViewAnimator.animate(cloud_full_layout).slideLeft().duration(500).start();
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        cloud_full.setImageResource(R.drawable.clouds);
                         cloud_full_size.setVisibility(View.VISIBLE);
                        cloud_full_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    } else if (SingleTon.cloud_array_list_ids == null || SingleTon.cloud_array_list_ids.size() == 0) {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud_full.setImageResource(R.drawable.empty_cloud);
                    } else {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud_full.setImageResource(R.drawable.empty_cloud);
                    }
                    handled = true;
                }
                return handled;
            }

        });
        // Lifting a finger on the full cloud opens CloudActivity and at once collapses back to the
        // compact cloud, redrawing its badge from the current id count.
        cloud_full.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean handled = false;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startActivity(new Intent(InstagramSearchActivity.this, CloudActivity.class));
                    cloud_full.setVisibility(View.INVISIBLE);
                    cloud.setVisibility(View.VISIBLE);
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        cloud_size.setVisibility(View.VISIBLE);
                        cloud.setImageResource(R.drawable.clouds);
                        cloud_full_size.setVisibility(View.INVISIBLE);
                        // The count is written to the full cloud's counter even though that view
                        // is hidden, so it already holds the value the next time it is shown.
                        cloud_full_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    } else if (SingleTon.cloud_array_list_ids == null || SingleTon.cloud_array_list_ids.size() == 0) {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud.setImageResource(R.drawable.empty_cloud);
                    } else {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud.setImageResource(R.drawable.empty_cloud);
                    }
                    handled = true;
                }
                return handled;
            }

        });

        // On ACTION_MOVE the side menu slides in from the left, while arrow1 and hash_icon are
        // hidden. Returning false leaves the event unconsumed, so the click listener on arrow1
        // still receives plain taps.
        arrow1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean checkMotion = true;
                if(checkMotion) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator.animate(menu).slideRight().duration(500).start();
                            arrow1.setVisibility(View.GONE);
                            hash_icon.setVisibility(View.GONE);
                            menu.setVisibility(View.VISIBLE);

                            break;

                    }
                }
                return false;

            }
        });
        // Dragging the hash icon slides the custom-hashtag panel in, which is the same result as
        // tapping it in onClick. Returning false keeps taps flowing to onClick.
        hash_icon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean checkMotion = true;
                if (checkMotion) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator.animate(custom_hashtag_layout_2).slideLeft().duration(500).start();
                            custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                            break;

                    }
                }
                return false;
            }
        });
        // Tap path for opening the menu; it matches the drag path above but also plays the
        // lefttoright translation on the menu.
        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimator.animate(menu).slideRight().duration(500).start();
                arrow1.setVisibility(View.GONE);
                hash_icon.setVisibility(View.GONE);
                menu.setVisibility(View.VISIBLE);
                menu.startAnimation(lefttoright);

            }
        });
        // The adapter wraps the shared singleton list itself, so the expand and collapse actions
        // change its items' expand flags in place.
        customAdapter = new Instagramsearch_parent_Adapter(this, SingleTon.InstaSearchDataModelArrayList);
        listView.setAdapter(customAdapter);
    }

    /**
     * Dispatches by view id. The menu entries help, language, update and suggest each start their
     * action and then close the menu by hiding it and restoring arrow1, hash_icon and
     * custom_hashtag_layout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            // Closes the custom-hashtag panel and slides the hash icon back into view.
            case R.id.back_black:
                ViewAnimator.animate(hash_icon).slideLeft().duration(500).start();
                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;
            case R.id.hash_icon:
                ViewAnimator.animate(custom_hashtag_layout_2).slideLeft().duration(500).start();
                custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                break;
            // Opens MyHashTagsActivity and hides the panel, so the panel is closed when the user
            // comes back.
            case R.id.create_hashtag_sub:
                startActivity(new Intent(InstagramSearchActivity.this, MyHashTagsActivity.class));
                custom_hashtag_layout_2.setVisibility(View.GONE);

                break;
            case R.id.help:
                startActivity(new Intent(InstagramSearchActivity.this, HelpActivity.class));
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.hide_menu:
                ViewAnimator.animate(arrow1).slideRight().duration(500).start();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.language:
                // Builds the language picker on each tap, so its check marks always start from the
                // stored lang_type instead of from earlier edits.
                final Dialog dialog = new Dialog(this);

                // A window feature has to be requested before setContentView, otherwise the
                // platform throws; it removes the dialog's title bar.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the layout's own background and shape show
                // without the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.language_selection_dialog);
                final RelativeLayout english_tags_layout, russian_tags_layout;
                english_tags_layout = (RelativeLayout) dialog.findViewById(R.id.english_tags_layout);
                russian_tags_layout = (RelativeLayout) dialog.findViewById(R.id.russian_tags_layout);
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

                // Defaults to English only, then the switch overrides them from lang_type. 0
                // clears both, 1 is English, 2 is Russian, and any other value, including the 3
                // that Apply writes, checks both.
                english = true;
                russian = false;
                switch (SingleTon.lang_type) {
                    case 0: // No Language
                        english = false;
                        russian = false;
                        english_icon.setImageResource(R.drawable.unchecked);
                        russian_icon.setImageResource(R.drawable.unchecked);
                        break;
                    case 1: // English
                        english = true;
                        russian = false;
                        english_icon.setImageResource(R.drawable.checked);
                        russian_icon.setImageResource(R.drawable.unchecked);
                        break;
                    case 2: // Russian
                        russian = true;
                        english = false;
                        russian_icon.setImageResource(R.drawable.checked);
                        english_icon.setImageResource(R.drawable.unchecked);
                        break;
                    default: // English & Russian
                        russian = true;
                        english = true;
                        english_icon.setImageResource(R.drawable.checked);
                        russian_icon.setImageResource(R.drawable.checked);
                        break;
                }

                // Each row toggles its own flag and icon independently, so any of the four
                // combinations can be selected before Apply.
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

                // Maps the two flags back to lang_type: Russian only gives 2, English only gives
                // 1, both give 3 and neither gives 0. For example, if the dialog opens with
                // lang_type 2 and English is tapped, both flags are true and 3 is stored. Every
                // branch then restarts CategoryActivity, finishes this screen and shows a toast.
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (russian && !english) {
                            SingleTon.lang_type = 2;
                            startActivity(new Intent(InstagramSearchActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(InstagramSearchActivity.this, " Showing Russian Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && !russian) {
                            SingleTon.lang_type = 1;

                            startActivity(new Intent(InstagramSearchActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(InstagramSearchActivity.this, " Showing English Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && russian) {
                            SingleTon.lang_type = 3;
                            startActivity(new Intent(InstagramSearchActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(InstagramSearchActivity.this, " Showing all Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            SingleTon.lang_type = 0;
                            startActivity(new Intent(InstagramSearchActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(InstagramSearchActivity.this, " No language selected! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                    }
                });
                // The menu is closed immediately after showing the dialog, so it is already hidden
                // whether the user applies or dismisses.
                dialog.show();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.update:
                startActivity(new Intent(InstagramSearchActivity.this, UpdateActivity.class));
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.suggest:

                // ACTION_SEND with the message/rfc822 type limits the chooser to mail-capable
                // apps. The recipient is fixed, while the subject and body start empty.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    // If no app can take the intent, startActivity throws
                    // ActivityNotFoundException, which is caught and turned into a toast; the menu
                    // is still closed afterwards.
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(InstagramSearchActivity.this, "Please install any email application to continue the mail service.", Toast.LENGTH_SHORT).show();
                }
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);


                break;

            // Sets expand to true on every result, swaps the icon and label to the collapse state
            // and refreshes the list. With an empty list nothing changes, including the icons.
            case R.id.expand_all_icon:

                if(SingleTon.InstaSearchDataModelArrayList.size() > 0) {
                    for (int j = 0; j < SingleTon.InstaSearchDataModelArrayList.size(); j++) {
                        SingleTon.InstaSearchDataModelArrayList.get(j).setExpand(true);
                    }
                    System.out.println("a expand_all_icon");
                    collapse_all_icon.setVisibility(View.VISIBLE);
                    expand_all_icon.setVisibility(View.INVISIBLE);
                    expand_all_text.setText("Collapse All");
                    customAdapter.notifyDataSetChanged();
                }
                break;
            // Clears every expand flag and resets the icon and label to the expand state. Unlike
            // the expand case it attaches a brand-new adapter instead of only notifying the old
            // one, so the rows are rebuilt from scratch.
            case R.id.collapse_all_icon:
                if(SingleTon.InstaSearchDataModelArrayList.size() > 0) {
                    for (int k = 0; k < SingleTon.InstaSearchDataModelArrayList.size(); k++) {
                        SingleTon.InstaSearchDataModelArrayList.get(k).setExpand(false);
                    }
                    System.out.println("a expand_all_icon_collapse");
                    collapse_all_icon.setVisibility(View.INVISIBLE);
                    expand_all_icon.setVisibility(View.VISIBLE);
                    expand_all_text.setText("Expand all");
                    customAdapter = new Instagramsearch_parent_Adapter(this, SingleTon.InstaSearchDataModelArrayList);
                    listView.setAdapter(customAdapter);
                    customAdapter.notifyDataSetChanged();
                }
                break;
            // Starts HomeActivity and finishes this screen, so Back from home does not return
            // here.
            case R.id.go_home:
                Intent intent = new Intent(InstagramSearchActivity.this,HomeActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Runs on first display and again on each return. It resets the cloud to its compact form with
     * the full cloud hidden and redraws the badge from the current id count, which CloudActivity
     * or other screens may have changed.
     */
    @Override
    protected void onResume() {
        super.onResume();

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
        // Replaces the adapter so the list reflects any edits made to the shared result list while
        // other activities were in front.
        customAdapter = new Instagramsearch_parent_Adapter(InstagramSearchActivity.this, SingleTon.InstaSearchDataModelArrayList);
        listView.setAdapter(customAdapter);

    }

    /**
     * Keeps the default back handling and then also calls finish on this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    Handler handler = new Handler();

}
