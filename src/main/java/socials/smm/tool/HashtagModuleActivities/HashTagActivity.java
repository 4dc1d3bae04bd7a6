/*
 * Shows the hashtag list of one subcategory and the actions around it. Screen setup comes from the
 * launching Intent's extras, while the hashtag lists, favourite ids, cloud ids and current
 * language live in static SingleTon fields shared with other screens. The language code in
 * SingleTon.lang_type picks the list everywhere: 1 uses the English list, 2 the Russian one, and
 * any other value the combined list. onCreate binds views and listeners and builds the first
 * adapter. onResume rebuilds the adapter and the cloud badge each time the screen returns. A side
 * menu, a custom-hashtag panel and a two-state cloud button are shown and hidden by swapping view
 * visibility, often with slide animations.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleAdapter.HashTagAdapter;
import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.HashtagModuleModel.Favourite_Model;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.interfaces.CloudCountInterface;
import socials.smm.tool.utils.SingleTon;

/**
 * Serves as its own click listener for the views registered with `this` in onCreate, and
 * dispatches them by view id in onClick(View). The cloudCountUpdate callback from
 * CloudCountInterface is implemented with an empty body.
 */
public class HashTagActivity extends AppCompatActivity implements View.OnClickListener, CloudCountInterface {
    /**
     * Static, so these fields hold the views and adapter of the most recently created instance and
     * can be reached without an instance reference; a second instance overwrites them.
     */
    public static ListView listView;
    public static Context context;
    public static HashTagAdapter customAdapter;
    public static ImageView cloud_full, cloud, fav_icon, fav_icon1;
    public static TextView title, header_text, cloud_size, no_hashtag_text, create_hashtag_sub, cloud_full_size, expand_all_text;
    ImageView back, arrow1, hide_menu, hash_icon, header_icon, no_hashtag, go_home, search_icon, gift_icon, back_black;
    RelativeLayout proceed_layout, copy_layout, insta_layout, fav_layout;
    LinearLayout help, suggest, language, update;
    /**
     * Working state of the language dialog, seeded from SingleTon.lang_type when the dialog opens
     * and flipped by its two rows until Apply reads them.
     */
    Boolean english, russian;
    /**
     * Both are read from the launching Intent; sub_cat_name also becomes the title and header text
     * and is passed on to the final screen.
     */
    String sub_cat_name, sub_cat_icon_url;
    Handler handler = new Handler();
    /**
     * Layouts toggled by the side menu, the custom-hashtag panel, the cloud button and the
     * expand/collapse buttons.
     */
    private RelativeLayout menu, custom_hashtag_layout, cloud_full_layout, listview_footer, custom_hashtag_layout_2;
    /**
     * Created in onCreate and used only by the two favourite listeners.
     */
    private HashtagDB hashtagDB;
    private ImageView expand, collapse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hash_tag);
        // Saved in the static field before any listener or adapter needs a context.
        context = this;
        HashTagAdapter.getHashTagAdapterInstance(this);
        listView = (ListView) findViewById(R.id.simple_expandable_listview);
        hashtagDB = new HashtagDB(this);
        no_hashtag = (ImageView) findViewById(R.id.no_hashtag);
        no_hashtag_text = (TextView) findViewById(R.id.no_hashtag_text);
        fav_icon = (ImageView) findViewById(R.id.fav_icon);
        fav_icon1 = (ImageView) findViewById(R.id.fav_icon1);
        listview_footer = (RelativeLayout) findViewById(R.id.listview_footer);
        header_icon = (ImageView) findViewById(R.id.header_icon);
        header_text = (TextView) findViewById(R.id.header_text);
        expand = (ImageView) findViewById(R.id.expand);
        cloud_size = (TextView) findViewById(R.id.cloud_size);
        collapse = (ImageView) findViewById(R.id.collapse);
        back_black = (ImageView) findViewById(R.id.back_black);
        search_icon = (ImageView) findViewById(R.id.search_icon);
        help = (LinearLayout) findViewById(R.id.help);
        language = (LinearLayout) findViewById(R.id.language);
        update = (LinearLayout) findViewById(R.id.update);
        title = (TextView) findViewById(R.id.title);
        cloud_full = (ImageView) findViewById(R.id.cloud_full);
        cloud_full_size = (TextView) findViewById(R.id.cloud_full_size);
        cloud = (ImageView) findViewById(R.id.cloud);
        suggest = (LinearLayout) findViewById(R.id.suggest);
        back = (ImageView) findViewById(R.id.back);
        arrow1 = (ImageView) findViewById(R.id.image_one);
        hide_menu = (ImageView) findViewById(R.id.hide_menu);
        hash_icon = (ImageView) findViewById(R.id.hash_icon);
        expand_all_text = (TextView) findViewById(R.id.expand_all_text);
        go_home = (ImageView) findViewById(R.id.go_home);
        menu = (RelativeLayout) findViewById(R.id.menu);
        create_hashtag_sub = (TextView) findViewById(R.id.create_hashtag_sub);
        custom_hashtag_layout = (RelativeLayout) findViewById(R.id.custom_hashtag_layout);
        custom_hashtag_layout_2 = (RelativeLayout) findViewById(R.id.custom_hashtag_layout_2);
        fav_layout = (RelativeLayout) findViewById(R.id.fav_layout);
        copy_layout = (RelativeLayout) findViewById(R.id.copy_layout);
        insta_layout = (RelativeLayout) findViewById(R.id.insta_layout);
        proceed_layout = (RelativeLayout) findViewById(R.id.proceed_layout);
        cloud_full_layout = (RelativeLayout) findViewById(R.id.cloud_full_layout);
        // The Intent must carry extras, and sub_cat_name must be non-null, because the
        // equalsIgnoreCase call below would throw otherwise.
        sub_cat_name = getIntent().getExtras().getString("sub_cat_name");
        sub_cat_icon_url = getIntent().getExtras().getString("sub_cat_icon");
        title.setText(sub_cat_name);
        // The comparison ignores case, so "emoji" and "EMOJI" also set the shared emoji flag; any
        // other name clears it, so a value left over from a previous subcategory does not carry
        // over.
        if (sub_cat_name.equalsIgnoreCase("Emoji")) {
            SingleTon.isemoji = true;
        } else {
            SingleTon.isemoji = false;
        }
        header_text.setText(sub_cat_name);
        // The progress drawable stands in while the icon loads and also when the load fails, so a
        // bad URL leaves the spinner image in place.
        Glide.with(this).load(sub_cat_icon_url)
                .placeholder(R.drawable.ab_progress)
                .error(R.drawable.ab_progress)
                .into(header_icon);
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
        expand.setOnClickListener(this);
        collapse.setOnClickListener(this);

        // Favourite state is only applied when at least one favourite id is loaded; with an empty
        // id list both icons keep whatever the layout defines.
        if (SingleTon.favourite_modelArrayList_ids.size() > 0) {
            if (SingleTon.favourite_modelArrayList_ids.contains(SingleTon.subcatDetailsModel.getSubcat_id())) {
                fav_icon.setImageResource(R.drawable.favourite_active);
                fav_icon1.setVisibility(View.VISIBLE);
            } else {
                fav_icon.setImageResource(R.drawable.favourite);
                fav_icon1.setVisibility(View.GONE);
            }
        }
        // toggle this subcategory in the favourites
        fav_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is filled from the shared subcategory details and the current
                // language, with check fixed at 0.
                Favourite_Model favourite_model = new Favourite_Model();

                favourite_model.setFav_id(SingleTon.subcatDetailsModel.getSubcat_id());
                favourite_model.setFav_name(SingleTon.subcatDetailsModel.getSubcategory_name());
                favourite_model.setFav_icon(SingleTon.subcatDetailsModel.getSubcategory_icon());
                favourite_model.setCheck(0);
                favourite_model.setLanguage(SingleTon.lang_type);

                System.out.println(" sub_cat_id::" + SingleTon.subcatDetailsModel.getSubcat_id());
                System.out.println(" sub_cat_id::" + favourite_model.getFav_id());
                System.out.println(" sub_cat_id::" + favourite_model.getFav_name());
                System.out.println(" sub_cat_id::" + favourite_model.getFav_icon());
                System.out.println(" sub_cat_id::" + favourite_model.getCheck());
                System.out.println(" sub_cat_id::" + favourite_model.getLanguage());


                // The database call returns a boolean: true is treated as the subcategory now
                // being a favourite, so the active icon and the second heart are shown; false is
                // treated as removed. In both branches the shared id list is re-read so other
                // screens see the new state.
                boolean check = hashtagDB.check_fav_id_already_exist(favourite_model);
                if (check) {
                    fav_icon.setImageResource(R.drawable.favourite_active);
                    fav_icon1.setVisibility(View.VISIBLE);
                    SingleTon.favourite_modelArrayList_ids = hashtagDB.fetch_all_fav_data_id();
                    Toast.makeText(HashTagActivity.this, " Added to favourites .. !!", Toast.LENGTH_SHORT).show();

                } else {
                    fav_icon.setImageResource(R.drawable.favourite);
                    fav_icon1.setVisibility(View.GONE);
                    SingleTon.favourite_modelArrayList_ids = hashtagDB.fetch_all_fav_data_id();
                    Toast.makeText(HashTagActivity.this, " Removed from favourites .. !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Opens the home screen and finishes this one, so back from home does not return here.
        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HashTagActivity.this, HomeActivity.class));
                finish();
            }
        });
        // Repeats the favourite toggle of fav_layout, so tapping the visible heart gives the same
        // result as tapping the layout.
        fav_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Favourite_Model favourite_model = new Favourite_Model();
                favourite_model.setFav_id(SingleTon.subcatDetailsModel.getSubcat_id());
                favourite_model.setFav_name(SingleTon.subcatDetailsModel.getSubcategory_name());
                favourite_model.setFav_icon(SingleTon.subcatDetailsModel.getSubcategory_icon());
                favourite_model.setCheck(0);
                favourite_model.setLanguage(SingleTon.lang_type);

                System.out.println(" sub_cat_id::" + SingleTon.subcatDetailsModel.getSubcat_id());
                System.out.println(" sub_cat_id::" + favourite_model.getFav_id());
                System.out.println(" sub_cat_id::" + favourite_model.getFav_name());
                System.out.println(" sub_cat_id::" + favourite_model.getFav_icon());
                System.out.println(" sub_cat_id::" + favourite_model.getCheck());
                System.out.println(" sub_cat_id::" + favourite_model.getLanguage());

                boolean check = hashtagDB.check_fav_id_already_exist(favourite_model);

                if (check) {
                    fav_icon.setImageResource(R.drawable.favourite_active);
                    fav_icon1.setVisibility(View.VISIBLE);
                    SingleTon.favourite_modelArrayList_ids = hashtagDB.fetch_all_fav_data_id();
                    Toast.makeText(HashTagActivity.this, " Added to favorites .. !!", Toast.LENGTH_SHORT).show();
                } else {
                    fav_icon.setImageResource(R.drawable.favourite);
                    fav_icon1.setVisibility(View.GONE);
                    SingleTon.favourite_modelArrayList_ids = hashtagDB.fetch_all_fav_data_id();
                    Toast.makeText(HashTagActivity.this, " Removed from a loved one .. !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // copy all hashtags of the current language to the clipboard
        copy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Joins the names of the selected list, each followed by ", ". For names "a" and
                // "b" the text is "a, b, ", with a trailing separator; an empty list copies an
                // empty string.
                String hashtags = "";
                // The switch uses the same language rule as the adapter: 1 for English, 2 for
                // Russian, any other value (0 or 3) for the combined list.
                switch (SingleTon.lang_type) {
                    case 1:
                        for (HashTagModel model : SingleTon.subcatDetailsModel.getHashtags_en_ArrayList()) {
                            hashtags += (model.getHashtagName() + ", ");
                        }
                        break;
                    case 2:
                        for (HashTagModel model : SingleTon.subcatDetailsModel.getHashtags_ru_ArrayList()) {
                            hashtags += (model.getHashtagName() + ", ");

                        }

                        break;
                    default:
                        for (HashTagModel model : SingleTon.subcatDetailsModel.getHashtags_all_ArrayList()) {
                            hashtags += (model.getHashtagName() + ", ");
                        }
                        break;
                }

                // The clip label is fixed, and the text replaces whatever the primary clip held
                // before.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", hashtags);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(HashTagActivity.this, " All hashtags have been successfully copied!", Toast.LENGTH_SHORT).show();
            }
        });
        // Delegates to isAppInstalled, which launches the target app or falls back to its store
        // page.
        insta_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAppInstalled();
            }
        });
        proceed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh shared model is built on each tap, so a previous selection never carries
                // over. The hashtags are joined with the same ", " rule as the copy action.
                SingleTon.cloudCustomHashtagsModel = new CloudCustomHashtagsModel();
                String hashtags = "";
                switch (SingleTon.lang_type) {
                    case 1:
                        for (HashTagModel model : SingleTon.subcatDetailsModel.getHashtags_en_ArrayList()) {
                            hashtags += (model.getHashtagName() + ", ");

                        }
                        break;
                    case 2:
                        for (HashTagModel model : SingleTon.subcatDetailsModel.getHashtags_ru_ArrayList()) {
                            hashtags += (model.getHashtagName() + ", ");
                            System.out.println("advahsjdvasd::" + hashtags);
                        }
                        break;
                    default:
                        for (HashTagModel model : SingleTon.subcatDetailsModel.getHashtags_all_ArrayList()) {
                            hashtags += (model.getHashtagName() + ", ");
                        }
                        break;
                }
                // The final screen reads these two values from SingleTon, so they must be set
                // before startActivity.
                SingleTon.cloudCustomHashtagsModel.setHashtags(hashtags);
                SingleTon.cloudCustomHashtagsModel.setSub_category_name(sub_cat_name);

                startActivity(new Intent(HashTagActivity.this, FinalScreenActivity.class));

            }
        });
        // Sets up the cloud badge before the cloud listeners are attached; onResume repeats this
        // after returning from other screens.
        cloudDataVisibilityChecking();
        cloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloud_full.setVisibility(View.VISIBLE);
                cloud.setVisibility(View.INVISIBLE);
            }
        });
        cloud_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloud_full.setVisibility(View.INVISIBLE);
                cloud.setVisibility(View.VISIBLE);
            }
        });
        // A drag (ACTION_MOVE) over the arrow slides the side menu in and hides the arrow and the
        // hash icon. Returning false leaves the event to the view, so a plain tap still reaches
        // the arrow's click listener below.
        arrow1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean checkMotion = true;
                if (checkMotion) {

                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator
                                    .animate(menu)
                                    .slideRight()
                                    .duration(500)
                                    .start();
                            arrow1.setVisibility(View.GONE);
                            hash_icon.setVisibility(View.GONE);
                            menu.setVisibility(View.VISIBLE);
                            break;

                    }
                }
                return false;
            }
        });
        // A drag over the hash icon slides the custom-hashtag panel in, the same effect as the
        // hash_icon case in onClick.
        hash_icon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean checkMotion = true;
                if (checkMotion) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator
                                    .animate(custom_hashtag_layout_2)
                                    .slideLeft()
                                    .duration(500)
                                    .start();
                            custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                return false;
            }
        });
        // On release the small cloud is replaced by the large one, which slides in. Its image
        // shows the filled cloud with the id count when there are saved ids; otherwise it shows
        // the empty cloud and hides the small badge.
        cloud.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cloud_full.setVisibility(View.VISIBLE);
                    cloud.setVisibility(View.INVISIBLE);
                    cloud_size.setVisibility(View.INVISIBLE);

                    ViewAnimator
                            .animate(cloud_full_layout)
                            .slideLeft()
                            .duration(500)
                            .start();
                    // Example: with 4 ids the large cloud shows "4"; with an empty or null list it
                    // shows the empty image and no count.
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        cloud_full.setImageResource(R.drawable.clouds);
                        cloud_full_size.setVisibility(View.VISIBLE);
                        cloud_full_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    } else if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() == 0) {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud_full.setImageResource(R.drawable.empty_cloud);
                    } else {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud_full.setImageResource(R.drawable.empty_cloud);
                    }
                    // Returning true consumes the release, so the view's own click handling does
                    // not also run for it.
                    return true;
                }
                return false;
            }
        });
        // On release of the large cloud the cloud screen is opened and the button folds back to
        // its small form, with the badge reset from the shared id list.
        cloud_full.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    startActivity(new Intent(HashTagActivity.this, CloudActivity.class));

                    cloud_full.setVisibility(View.INVISIBLE);
                    cloud.setVisibility(View.VISIBLE);

                    // The count text is written to cloud_full_size, which is hidden in this
                    // branch; the small badge keeps its earlier text until
                    // cloudDataVisibilityChecking runs again in onResume.
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        cloud_size.setVisibility(View.VISIBLE);
                        cloud.setImageResource(R.drawable.clouds);

                        cloud_full_size.setVisibility(View.INVISIBLE);

                        cloud_full_size.setText("" + SingleTon.cloud_array_list_ids.size());

                    } else if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() == 0) {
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

        Animation hyperspaceJump = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        hyperspaceJump.setFillAfter(false);
        // Moves the view horizontally from an offset of 175 to 100 pixels relative to its laid-out
        // position, with no vertical movement.
        final Animation lefttoright = new TranslateAnimation(175f, 100f, 0, 0);
        // A tap on the arrow opens the side menu without the slide animator used for drags, and
        // tints the custom-hashtag bar with the primary colour.
        arrow1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                arrow1.setVisibility(View.GONE);
                hash_icon.setVisibility(View.GONE);
                menu.setVisibility(View.VISIBLE);
                menu.startAnimation(lefttoright);
                custom_hashtag_layout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        });
        // fill the list depending on the selected language

        System.out.println("value kya aata::" + SingleTon.lang_type);
        // Shows the list when the chosen list has entries, and otherwise the empty-state image and
        // text, with the list kept INVISIBLE so it still takes up its space.
        if (SingleTon.lang_type == 1) {
            if (SingleTon.subcatDetailsModel.getHashtags_en_ArrayList().size() > 0) {
                no_hashtag.setVisibility(View.GONE);
                no_hashtag_text.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                no_hashtag.setVisibility(View.VISIBLE);
                no_hashtag_text.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
            }
            customAdapter = new HashTagAdapter(this, SingleTon.subcatDetailsModel.getHashtags_en_ArrayList());
        } else if (SingleTon.lang_type == 2) {
            if (SingleTon.subcatDetailsModel.getHashtags_ru_ArrayList().size() > 0) {
                no_hashtag.setVisibility(View.GONE);
                no_hashtag_text.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                no_hashtag.setVisibility(View.VISIBLE);
                no_hashtag_text.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
            }
            customAdapter = new HashTagAdapter(this, SingleTon.subcatDetailsModel.getHashtags_ru_ArrayList());
        } else {
            if (SingleTon.subcatDetailsModel.getHashtags_all_ArrayList().size() > 0) {
                no_hashtag.setVisibility(View.GONE);
                no_hashtag_text.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                no_hashtag.setVisibility(View.VISIBLE);
                no_hashtag_text.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
            }
            customAdapter = new HashTagAdapter(this, SingleTon.subcatDetailsModel.getHashtags_all_ArrayList());
        }
        System.out.println(" Print here:: " + SingleTon.sub_subcat_detailsModel);


        // The adapter built here is replaced in onResume, which runs right after onCreate, so the
        // list is bound twice on start.
        listView.setAdapter(customAdapter);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Collapse hides the footer and swaps the buttons back, and rebinds the same language
            // list. Unlike expand, it leaves the empty-state views as they were.
            case R.id.collapse:
                listview_footer.setVisibility(View.INVISIBLE);
                collapse.setVisibility(View.INVISIBLE);
                expand.setVisibility(View.VISIBLE);
                if (SingleTon.lang_type == 1) {
                    customAdapter = new HashTagAdapter(this, SingleTon.subcatDetailsModel.getHashtags_en_ArrayList());
                } else if (SingleTon.lang_type == 2) {
                    customAdapter = new HashTagAdapter(this, SingleTon.subcatDetailsModel.getHashtags_ru_ArrayList());
                } else {
                    customAdapter = new HashTagAdapter(this, SingleTon.subcatDetailsModel.getHashtags_all_ArrayList());
                }
                System.out.println(" Print here:: " + SingleTon.sub_subcat_detailsModel);
                listView.setAdapter(customAdapter);
                break;
            // Expand shows the footer and the collapse button, refreshes the empty-state views and
            // rebinds the list for the current language.
            case R.id.expand:
                listview_footer.setVisibility(View.VISIBLE);
                collapse.setVisibility(View.VISIBLE);
                expand.setVisibility(View.INVISIBLE);
                if (SingleTon.lang_type == 1) {
                    if (SingleTon.subcatDetailsModel.getHashtags_en_ArrayList().size() > 0) {
                        no_hashtag.setVisibility(View.GONE);
                        no_hashtag_text.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        no_hashtag.setVisibility(View.VISIBLE);
                        no_hashtag_text.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.INVISIBLE);
                    }
                    customAdapter = new HashTagAdapter(this, SingleTon.subcatDetailsModel.getHashtags_en_ArrayList());
                } else if (SingleTon.lang_type == 2) {
                    if (SingleTon.subcatDetailsModel.getHashtags_ru_ArrayList().size() > 0) {
                        no_hashtag.setVisibility(View.GONE);
                        no_hashtag_text.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        no_hashtag.setVisibility(View.VISIBLE);
                        no_hashtag_text.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.INVISIBLE);
                    }
                    customAdapter = new HashTagAdapter(this, SingleTon.subcatDetailsModel.getHashtags_ru_ArrayList());
                } else {
                    if (SingleTon.subcatDetailsModel.getHashtags_all_ArrayList().size() > 0) {
                        no_hashtag.setVisibility(View.GONE);
                        no_hashtag_text.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        no_hashtag.setVisibility(View.VISIBLE);
                        no_hashtag_text.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.INVISIBLE);
                    }
                    customAdapter = new HashTagAdapter(this, SingleTon.subcatDetailsModel.getHashtags_all_ArrayList());
                }
                System.out.println(" Print here:: " + SingleTon.sub_subcat_detailsModel);
                listView.setAdapter(customAdapter);
                break;
            case R.id.go_home:
                startActivity(new Intent(this, CategoryActivity.class));
                finish();
                break;
            // Opens the custom hashtag screen and resets the panel and the menu, so this screen is
            // in its closed state on return.
            case R.id.create_hashtag_sub:
                startActivity(new Intent(this, MyHashTagsActivity.class));
                custom_hashtag_layout_2.setVisibility(View.GONE);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            // Slides the hash icon back and hides the custom-hashtag panel.
            case R.id.back_black:
                ViewAnimator
                        .animate(hash_icon)
                        .slideLeft()
                        .duration(500)
                        .start();
                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;
            case R.id.hash_icon:
                ViewAnimator
                        .animate(custom_hashtag_layout_2)
                        .slideLeft()
                        .duration(500)
                        .start();
                custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                break;
            case R.id.back:
                finish();
                break;
            // Closes the side menu, restores the arrow and the hash icon, and slides the arrow
            // back in.
            case R.id.hide_menu:
                ViewAnimator
                        .animate(arrow1)
                        .slideRight()
                        .duration(500)
                        .start();

                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            // The update and help entries each open their screen and then fold the menu in the
            // same way.
            case R.id.update:
                startActivity(new Intent(this, UpdateActivity.class));
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.help:
                startActivity(new Intent(this, HelpActivity.class));
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            // Builds a borderless dialog with a transparent background, holding two checkable
            // language rows and an Apply button.
            case R.id.language:
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.language_selection_dialog);
                RelativeLayout english_tags_layout = (RelativeLayout) dialog.findViewById(R.id.english_tags_layout);
                RelativeLayout russian_tags_layout = (RelativeLayout) dialog.findViewById(R.id.russian_tags_layout);
                final ImageView russian_icon = (ImageView) dialog.findViewById(R.id.russian_icon);
                final ImageView english_icon = (ImageView) dialog.findViewById(R.id.english_icon);
                TextView apply = (TextView) dialog.findViewById(R.id.apply);
                // Both flags are cleared first, then set from the current code. Codes 1 and 2
                // check one row, and any other value, including 0, checks both.
                russian = english = false;
                switch (SingleTon.lang_type) {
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
                // Each row flips its own flag and icon, so the two choices are independent and
                // both may end up off.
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
                // Apply maps the flag pair to a language code and restarts from CategoryActivity
                // so earlier screens reload with it. Russian only gives 2, English only gives 1,
                // both give 3, and neither gives 0. Codes 3 and 0 both select the combined list
                // elsewhere in this class.
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In the first three cases the list is rebound before the screen finishes.
                        // The new code is stored before CategoryActivity is started.
                        if (russian && !english) {
                            customAdapter = new HashTagAdapter(HashTagActivity.this, SingleTon.subcatDetailsModel.getHashtags_ru_ArrayList());
                            listView.setAdapter(customAdapter);
                            customAdapter.notifyDataSetChanged();
                            SingleTon.lang_type = 2;
                            startActivity(new Intent(HashTagActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(HashTagActivity.this, " Showing Russian Hashtags ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && !russian) {
                            customAdapter = new HashTagAdapter(HashTagActivity.this, SingleTon.subcatDetailsModel.getHashtags_en_ArrayList());
                            listView.setAdapter(customAdapter);
                            customAdapter.notifyDataSetChanged();
                            SingleTon.lang_type = 1;
                            startActivity(new Intent(HashTagActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(HashTagActivity.this, " Showing English Hashtags", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && russian) {
                            customAdapter = new HashTagAdapter(HashTagActivity.this, SingleTon.subcatDetailsModel.getHashtags_all_ArrayList());
                            listView.setAdapter(customAdapter);
                            customAdapter.notifyDataSetChanged();
                            SingleTon.lang_type = 3;
                            startActivity(new Intent(HashTagActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(HashTagActivity.this, " Showing all Hashtags ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            // With no row checked the code becomes 0 and the "No language
                            // selected" toast is shown, yet every list lookup still treats 0 as
                            // the combined list.
                            SingleTon.lang_type = 0;
                            startActivity(new Intent(HashTagActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(HashTagActivity.this, " No language selected! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }
                });
                // The dialog is shown first and the menu folded right after; the language choice
                // takes effect only when Apply is pressed.
                dialog.show();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            // Builds an ACTION_SEND intent typed "message/rfc822", so the chooser lists mail apps,
            // with a fixed recipient and an empty subject and body.
            case R.id.suggest:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@hashtags.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                // With no app able to handle the intent, the chooser start throws
                // ActivityNotFoundException, which is turned into a toast instead of a crash.
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Please install any email application to continue the mail service.", Toast.LENGTH_SHORT).show();
                }
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Puts the cloud button in its small form. The filled image and the count are shown only when
     * the shared id list is non-null and non-empty; otherwise the empty image is shown with no
     * count. Example: 3 saved ids show the filled cloud with "3".
     */
    private void cloudDataVisibilityChecking() {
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
    }

    /**
     * Required by CloudCountInterface; the cloud count is refreshed through
     * cloudDataVisibilityChecking instead.
     */
    @Override
    public void cloudCountUpdate() {
    }

    // opens Instagram if installed, otherwise its Play Store page
    private void isAppInstalled() {
        // getLaunchIntentForPackage returns null when no launchable activity is installed for the
        // package, which decides between opening the app and opening its store page.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        if (launchIntent != null) {
            // Launch failures are caught and printed, so the tap then does nothing visible.
            try {
                startActivity(launchIntent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        } else {
            // The fallback opens the app's store listing through a plain ACTION_VIEW on an https
            // URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en")));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cloudDataVisibilityChecking();
        // Runs on every return to the screen, after CloudActivity or a language change for
        // example. The cloud badge is re-read, and the adapter is rebuilt from the list that
        // matches the current language code.
        if (SingleTon.lang_type == 1) {
            customAdapter = new HashTagAdapter(this, SingleTon.subcatDetailsModel.getHashtags_en_ArrayList());
        } else if (SingleTon.lang_type == 2) {
            customAdapter = new HashTagAdapter(this, SingleTon.subcatDetailsModel.getHashtags_ru_ArrayList());
        } else {
            customAdapter = new HashTagAdapter(this, SingleTon.subcatDetailsModel.getHashtags_all_ArrayList());
        }
        System.out.println(" Print here:: " + SingleTon.sub_subcat_detailsModel);
        listView.setAdapter(customAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
