/*
 * Shows one sub-category's hashtag groups in a ListView fed from the shared
 * SingleTon.sub_subcat_detailsModelArrayList. It also hosts a slide-out menu, a custom-hashtag
 * panel and a "cloud" badge that counts SingleTon.cloud_array_list_ids. onCreate stamps every
 * group with the current SingleTon.lang_type, sets SingleTon.top_hashtags from the title passed in
 * the "sub_cat_name" extra, wires the listeners and builds the adapter; onResume rebuilds the
 * badge and adapter each time the screen comes back. The expand and collapse buttons flip each
 * group's expanded flag and refresh the list, while the language dialog rewrites lang_type and
 * each group's language before moving to CategoryActivity.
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
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.florent37.viewanimator.ViewAnimator;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleAdapter.Sub_sub_category_parent_adapter;
import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.utils.SingleTon;

/**
 * Implements View.OnClickListener so every view registered with this in onCreate is dispatched by
 * its id in onClick; cloud, cloud_full, arrow1 and go_home get their own anonymous listeners
 * instead.
 */
public class Sub_sub_categoryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Public static and assigned this in onCreate, so it holds whichever instance of this activity
     * was created last.
     */
    public static Context context;
    public static TextView create_hashtag_sub, title;
    private RelativeLayout menu;
    public static ListView listView;
    private ImageView back, hide_menu, hash_icon, search_icon, expand_all_icon, collapse_all_icon, back_black;
    private ImageView arrow1;
    private RelativeLayout custom_hashtag_layout, custom_hashtag_layout_2, cloud_full_layout;
    private HashtagDB hashtagDB;
    /**
     * Working selections of the language dialog: they are reset from SingleTon.lang_type each time
     * the dialog opens, toggled by its rows, and only turned into a language code when Apply is
     * pressed.
     */
    boolean english = true, russian = false;
    LinearLayout update, help, language, suggest;
    public static ImageView cloud, cloud_full;
    public static TextView cloud_size, cloud_full_size;
    public static TextView expand_all_text;
    private ImageView go_home;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        context = this;
        listView = (ListView) findViewById(R.id.simple_expandable_listview);
        hashtagDB = new HashtagDB(this);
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

        // Precondition: the starting intent must carry extras holding a "sub_cat_name" string; a
        // null bundle throws here, and a missing key leaves value null, which then fails at
        // equalsIgnoreCase below.
        String value = getIntent().getExtras().getString("sub_cat_name");
        System.out.println("sadsdsadsa:: " + SingleTon.sub_subcat_detailsModelArrayList);
        // Copies the global language code onto every group before the adapter is built, so all
        // rows start with the same code as SingleTon.lang_type; an empty list skips the loop.
        if (SingleTon.sub_subcat_detailsModelArrayList.size() > 0) {
            for (int i = 0; i < SingleTon.sub_subcat_detailsModelArrayList.size(); i++) {
                SingleTon.sub_subcat_detailsModelArrayList.get(i).setChecklang(SingleTon.lang_type);
            }
        }
        title.setText(value);

        // Case-insensitive match, so a title such as "top hashtags" also sets the shared flag; any
        // other title clears it, so it never keeps a value from an earlier screen.
        if (value.equalsIgnoreCase("Top Hashtags")) {
            SingleTon.top_hashtags = true;
        } else {
            SingleTon.top_hashtags = false;
        }

        final TranslateAnimation arrow_animation = new TranslateAnimation(175, 100, 0, 0);

        // Each of these views ends up in the id switch of onClick below, so a new view handled
        // there must also be registered here.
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

        // Initial badge: with for example 3 ids the count "3" and the filled cloud are shown,
        // while a null or empty list hides the count and shows the empty cloud drawable.
        if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
            cloud_size.setVisibility(View.VISIBLE);
            cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
            cloud.setImageResource(R.drawable.clouds);
        } else {
            cloud_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.empty_cloud);
        }

        // Tap toggling between the small cloud and the full cloud; the full cloud's listener below
        // toggles back.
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

        // Releasing the small cloud swaps it for the full cloud panel
        cloud.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP acts and is consumed by returning true; down and move events
                // return false and fall through to the view's default handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cloud_full.setVisibility(View.VISIBLE);
                    cloud.setVisibility(View.INVISIBLE);
                    cloud_size.setVisibility(View.INVISIBLE);
                    ViewAnimator.animate(cloud_full_layout).slideLeft().duration(500).start();
                    // With ids present the full cloud copies the count, e.g. 5 ids gives
                    // cloud_full_size the text "5"; otherwise the small count stays hidden and the
                    // empty drawable is shown.
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        cloud_full.setImageResource(R.drawable.clouds);
                        cloud_full_size.setVisibility(View.VISIBLE);
                        cloud_full_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    }else if (SingleTon.cloud_array_list_ids.size()==0){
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

        // Releasing the full cloud opens the cloud screen and restores the small cloud
        cloud_full.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Opens CloudActivity on release, then resets this screen to the small cloud;
                    // onResume rebuilds the badge again when this activity returns to the front.
                    startActivity(new Intent(Sub_sub_categoryActivity.this, CloudActivity.class));
                    cloud_full.setVisibility(View.INVISIBLE);
                    cloud.setVisibility(View.VISIBLE);
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        cloud_size.setVisibility(View.VISIBLE);
                        cloud.setImageResource(R.drawable.clouds);
                        // The full-cloud count is hidden but its text is still updated, so it
                        // already holds the current size the next time the full cloud is shown.
                        cloud_full_size.setVisibility(View.INVISIBLE);
                        cloud_full_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    } else if (SingleTon.cloud_array_list_ids.size()==0){
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud.setImageResource(R.drawable.empty_cloud);
                    }else {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud.setImageResource(R.drawable.empty_cloud);
                    }
                    return true;
                }
                return false;
            }
        });

        // Any drag over the arrow slides the menu in and hides the arrow and hash icon;
        // checkMotion stays true, so each ACTION_MOVE event restarts the slide, and every event
        // returns true and is consumed here.
        arrow1.setOnTouchListener(new View.OnTouchListener() {
            boolean checkMotion = true;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:
                        if (checkMotion) {
                            ViewAnimator.animate(menu).slideRight().duration(500).start();
                            arrow1.setVisibility(View.GONE);
                            hash_icon.setVisibility(View.GONE);
                            menu.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                return true;
            }
        });
        // A drag over the hash icon runs the slideLeft animation on the second custom-hashtag
        // panel and shows it, the same result as tapping the icon in onClick.
        hash_icon.setOnTouchListener(new View.OnTouchListener() {
            boolean checkMotion = true;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:

                        if (checkMotion) {
                            ViewAnimator.animate(custom_hashtag_layout_2).slideLeft().duration(500).start();
                            custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                        }

                        break;


                }
                return true;
            }
        });
        // Tap path for opening the menu, with the same visibility changes as the drag handler
        // above; hide_menu in onClick reverses them.
        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewAnimator.animate(menu).slideRight().duration(500).start();
                arrow1.setVisibility(View.GONE);
                hash_icon.setVisibility(View.GONE);
                menu.setVisibility(View.VISIBLE);
            }
        });

        // Starts HomeActivity and finishes this activity, so it is removed from the back stack
        // rather than left under the home screen.
        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Sub_sub_categoryActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
            }
        });

        // Adapter over the shared sub-sub-category list; onResume and the collapse button replace
        // it with a new instance, so code holding the old customAdapter reference refreshes a
        // stale one.
        customAdapter = new Sub_sub_category_parent_adapter(this, SingleTon.sub_subcat_detailsModelArrayList);
        listView.setAdapter(customAdapter);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Public static and reassigned in onCreate, onResume and the collapse case; the expand case
     * and the language Apply only call notifyDataSetChanged on the current instance.
     */
    public static Sub_sub_category_parent_adapter customAdapter;


    @Override
    public void onClick(View view) {
        // Routes clicks from the views registered with this in onCreate; ids not listed here fall
        // through and do nothing.
        switch (view.getId()) {
            // Closes the custom-hashtag panel and animates the hash icon back into place.
            case R.id.back_black:
                ViewAnimator.animate(hash_icon).slideLeft().duration(500).start();

                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;


            case R.id.back:

                    onBackPressed();

                break;

            // Reverses the menu opening: hides the menu and restores the arrow, hash icon and
            // first custom-hashtag layout; help, update, suggest and language repeat these four
            // visibility changes without the animation.
            case R.id.hide_menu:
                ViewAnimator.animate(arrow1).slideRight().duration(500).start();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;


            case R.id.hash_icon:
                ViewAnimator.animate(custom_hashtag_layout_2).slideLeft().duration(500).start();
                custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                break;

            case R.id.help:

                // Opens the help screen and closes the menu at the same time, so the menu is
                // already hidden when the user comes back.
                Intent i = new Intent(Sub_sub_categoryActivity.this, HelpActivity.class);
                startActivity(i);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);

                break;

            case R.id.update:

                Intent updateIntent = new Intent(Sub_sub_categoryActivity.this, UpdateActivity.class);
                startActivity(updateIntent);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            // Marks every group as collapsed, swaps the icons, sets the label to "Expand all" and
            // builds a fresh adapter instead of only notifying; with an empty list nothing
            // changes, including the icons.
            case R.id.collapse_all_icon:
                if (SingleTon.sub_subcat_detailsModelArrayList.size() > 0) {
                    for (int k = 0; k < SingleTon.sub_subcat_detailsModelArrayList.size(); k++) {
                        SingleTon.sub_subcat_detailsModelArrayList.get(k).setIsexpanded(false);
                    }
                    System.out.println("a expand_all_icon_collapse");
                    collapse_all_icon.setVisibility(View.INVISIBLE);
                    expand_all_icon.setVisibility(View.VISIBLE);
                    expand_all_text.setText("Expand all");
                    customAdapter = new Sub_sub_category_parent_adapter(this, SingleTon.sub_subcat_detailsModelArrayList);
                    listView.setAdapter(customAdapter);
                    customAdapter.notifyDataSetChanged();

                }
                break;
            // Marks every group as expanded and refreshes the existing adapter; e.g. 4 groups all
            // get the flag true, the collapse icon shows, and the label reads "Collapse All". An
            // empty list leaves everything as it is.
            case R.id.expand_all_icon:

                if (SingleTon.sub_subcat_detailsModelArrayList.size() > 0) {
                    for (int j = 0; j < SingleTon.sub_subcat_detailsModelArrayList.size(); j++) {
                        SingleTon.sub_subcat_detailsModelArrayList.get(j).setIsexpanded(true);
                    }
                    System.out.println("a expand_all_icon");
                    collapse_all_icon.setVisibility(View.VISIBLE);
                    expand_all_icon.setVisibility(View.INVISIBLE);
                    expand_all_text.setText("Collapse All");
                    customAdapter.notifyDataSetChanged();

                }
                break;

            case R.id.create_hashtag_sub:

                // Opens the user's own hashtag screen and hides the second custom-hashtag panel
                // behind it.
                Intent customHashtag = new Intent(Sub_sub_categoryActivity.this, MyHashTagsActivity.class);
                startActivity(customHashtag);
                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;

            case R.id.suggest:

                // The message/rfc822 type and the chooser limit the choice to mail apps; when none
                // can handle it, ActivityNotFoundException is caught and a toast is shown, and the
                // menu is closed in both cases.
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("message/rfc822");
                send.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@hashtags.example"});
                send.putExtra(Intent.EXTRA_SUBJECT, "");
                send.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(send, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Please install any email application to continue the mail service.", Toast.LENGTH_SHORT).show();
                }
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);

                break;

            case R.id.language:

                // Builds a title-less dialog with a transparent window background so only the
                // language_selection_dialog layout is visible.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.language_selection_dialog);

                final RelativeLayout english_tags_layout = (RelativeLayout) dialog.findViewById(R.id.english_tags_layout);
                final RelativeLayout russian_tags_layout = (RelativeLayout) dialog.findViewById(R.id.russian_tags_layout);
                final ImageView russian_icon = (ImageView) dialog.findViewById(R.id.russian_icon);
                final ImageView english_icon = (ImageView) dialog.findViewById(R.id.english_icon);
                final TextView apply = (TextView) dialog.findViewById(R.id.apply);
                ImageView close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);

                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The flags are cleared and then set from the stored code; any value other than 0,
                // 1 or 2 falls to default and counts as both languages, which is how code 3
                // written by Apply is read back.
                english = false;
                russian = false;

                switch (SingleTon.lang_type) {
                    // No language
                    case 0:
                        english = false;
                        russian = false;
                        english_icon.setImageResource(R.drawable.unchecked);
                        russian_icon.setImageResource(R.drawable.unchecked);
                        break;
                    // English languages
                    case 1:
                        english = true;
                        russian = false;
                        english_icon.setImageResource(R.drawable.checked);
                        russian_icon.setImageResource(R.drawable.unchecked);
                        break;
                    // Russian languages
                    case 2:
                        russian = true;
                        english = false;
                        russian_icon.setImageResource(R.drawable.checked);
                        english_icon.setImageResource(R.drawable.unchecked);
                        break;
                    // English and Russian languages
                    default:
                        russian = true;
                        english = true;
                        english_icon.setImageResource(R.drawable.checked);
                        russian_icon.setImageResource(R.drawable.checked);
                        break;
                }

                // Each row tap flips its flag and checkmark; nothing is stored until Apply, and
                // closing the dialog discards the changes.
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
                // Maps the two flags to a language code: Russian only gives 2, English only gives
                // 1, both give 3, and neither gives 0. For codes 1 to 3 every group is collapsed
                // and given the code, e.g. both checked sets checklang 3 on each group and
                // lang_type to 3, then CategoryActivity is started and this activity finished.
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (russian && !english) {
                            if (SingleTon.sub_subcat_detailsModelArrayList.size() > 0) {
                                for (int i = 0; i < SingleTon.sub_subcat_detailsModelArrayList.size(); i++) {
                                    SingleTon.sub_subcat_detailsModelArrayList.get(i).setIsexpanded(false);
                                    SingleTon.sub_subcat_detailsModelArrayList.get(i).setChecklang(2);
                                }
                            }
                            customAdapter.notifyDataSetChanged();
                            SingleTon.lang_type = 2;
                            Intent i = new Intent(Sub_sub_categoryActivity.this, CategoryActivity.class);
                            startActivity(i);
                            finish();
                            Toast.makeText(Sub_sub_categoryActivity.this, "Showing Russian Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && !russian) {
                            if (SingleTon.sub_subcat_detailsModelArrayList.size() > 0) {
                                for (int i = 0; i < SingleTon.sub_subcat_detailsModelArrayList.size(); i++) {
                                    SingleTon.sub_subcat_detailsModelArrayList.get(i).setIsexpanded(false);
                                    SingleTon.sub_subcat_detailsModelArrayList.get(i).setChecklang(1);
                                }
                            }
                            customAdapter.notifyDataSetChanged();
                            SingleTon.lang_type = 1;
                            Intent i = new Intent(Sub_sub_categoryActivity.this, CategoryActivity.class);
                            startActivity(i);
                            finish();
                            Toast.makeText(Sub_sub_categoryActivity.this, " Showing English Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && russian) {
                            if (SingleTon.sub_subcat_detailsModelArrayList.size() > 0) {
                                for (int i = 0; i < SingleTon.sub_subcat_detailsModelArrayList.size(); i++) {
                                    SingleTon.sub_subcat_detailsModelArrayList.get(i).setIsexpanded(false);
                                    SingleTon.sub_subcat_detailsModelArrayList.get(i).setChecklang(3);
                                    System.out.println(" Kya print karun::" + SingleTon.sub_subcat_detailsModelArrayList.get(i).getHashtags_all_ArrayList());
                                }
                            }
                            customAdapter.notifyDataSetChanged();
                            SingleTon.lang_type = 3;
                            Intent intent = new Intent(Sub_sub_categoryActivity.this, CategoryActivity.class);
                            startActivity(intent);
                            finish();
                            Toast.makeText(Sub_sub_categoryActivity.this, " Showing all Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            SingleTon.lang_type = 0;
                            Intent i = new Intent(Sub_sub_categoryActivity.this, CategoryActivity.class);
                            startActivity(i);
                            finish();
                            Toast.makeText(Sub_sub_categoryActivity.this, " No language selected! ", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The dialog is shown and the menu closed right away; the listeners above only run
                // later, when the user taps inside the dialog.
                dialog.show();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);

                break;


        }
    }

    /**
     * Runs after onCreate and on every return to this screen, e.g. from CloudActivity: it forces
     * the small cloud state, recounts the shared ids, and builds a new adapter so the list is read
     * again from the shared list.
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
        customAdapter = new Sub_sub_category_parent_adapter(this, SingleTon.sub_subcat_detailsModelArrayList);
        listView.setAdapter(customAdapter);
    }

}
