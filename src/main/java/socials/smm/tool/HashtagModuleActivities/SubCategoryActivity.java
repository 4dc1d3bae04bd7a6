/*
 * Shows the hashtag subcategories held in the shared SingleTon list as a grid, under a title taken
 * from the launching intent's "cat_name" extra. Around the grid it adds a side menu, a slide-in
 * custom-hashtag panel, a random banner, a cloud badge that counts SingleTon.cloud_array_list_ids,
 * and a toolbar search. onCreate inflates the layout and calls initUI, which binds every view and
 * listener; after that the grid adapter is attached, and onResume re-applies the empty-grid and
 * cloud states whenever the screen returns. Typing in the search view fills
 * SingleTon.searchresult_hashtagList, which the search list shows. Tapping the find panel posts
 * the query to the hashtag server, fills SingleTon.InstaSearchDataModelArrayList from the reply
 * and opens InstagramSearchActivity, so data reaches other screens through static SingleTon fields
 * rather than intent extras.
 */
package socials.smm.tool.HashtagModuleActivities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.HashtagModuleAdapter.SearchAdapter;
import socials.smm.tool.HashtagModuleAdapter.Sub_Category_Adapter;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.HashtagModuleModel.InstaSearchDataModel;
import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.utils.CommonMethods;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

/**
 * The activity is its own click listener, so every view registered with setOnClickListener(this)
 * in initUI is handled by the id switch in onClick.
 */
public class SubCategoryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These hold the checkbox state of the language dialog while it is open. They are reset from
     * SingleTon.lang_type each time the dialog opens, flipped by the two row listeners and read by
     * the apply button.
     */
    boolean english, russian;
    ImageView back, home, search_icon, arrow1, hash_icon, hide_menu, cloud, cloud_full, back_black, no_hashtag;
    GridView categoryGridView;
    SearchAdapter searchAdapter;
    Sub_Category_Adapter subCategoryAdapter;
    TextView title, create_hashtag_sub, find_on_insta, cloud_size, cloud_full_size, no_hashtag_text;

    RelativeLayout custom_hashtag_layout, custom_hashtag_layout_2;
    Toolbar toolbar;
    /**
     * These are static so other classes can reach the views without a reference to this activity.
     * initUI reassigns them every time it runs, so they point at the views of the most recently
     * created instance.
     */
    public static RelativeLayout cloud_layout, cloud_full_layout, search_dialog_layout;
    LinearLayout icons, help, update, language, suggest;
    RelativeLayout menu;
    ImageView banner;
    public static RelativeLayout find_on_insta_layout;
    public static ListView search_listview;
    Handler handler = new Handler();

    int ad_num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subcategory);
        // initUI must run before the adapter is set, because categoryGridView is only looked up
        // inside it.
        initUI();

        // The adapter gets the shared SingleTon list, which must already be filled before this
        // screen opens, since initUI has just used the list's size to choose between showing the
        // grid and the empty message.
        subCategoryAdapter = new Sub_Category_Adapter(getApplicationContext(), SingleTon.subcat_detailsModelArrayList);
        categoryGridView.setAdapter(subCategoryAdapter);

    }

    /**
     * Finds every view, registers the listeners and sets the starting state of the banner, cloud
     * badge, empty-state views and search list. The back, home and search buttons are looked up
     * inside the toolbar view and everything else in the activity layout. Because the static
     * fields are assigned here, this must run before anything else touches them.
     */
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public void initUI() {

        toolbar = findViewById(R.id.toolbar);
        back = (ImageView) toolbar.findViewById(R.id.back);
        home = (ImageView) toolbar.findViewById(R.id.home);
        search_icon = (ImageView) toolbar.findViewById(R.id.search_icon);

        create_hashtag_sub = (TextView) findViewById(R.id.create_hashtag_sub);
        find_on_insta = (TextView) findViewById(R.id.find_on_insta);

        cloud_size = (TextView) findViewById(R.id.cloud_size);
        cloud_full_size = (TextView) findViewById(R.id.cloud_full_size);

        title = (TextView) findViewById(R.id.category);
        custom_hashtag_layout = (RelativeLayout) findViewById(R.id.custom_hashtag_layout);
        custom_hashtag_layout_2 = (RelativeLayout) findViewById(R.id.custom_hashtag_layout_2);
        hash_icon = (ImageView) findViewById(R.id.hash_icon);
        menu = (RelativeLayout) findViewById(R.id.menu);
        back_black = (ImageView) findViewById(R.id.back_black);
        help = (LinearLayout) findViewById(R.id.help);
        language = (LinearLayout) findViewById(R.id.language);
        update = (LinearLayout) findViewById(R.id.update);
        suggest = (LinearLayout) findViewById(R.id.suggest);
        arrow1 = (ImageView) findViewById(R.id.image_one);

        categoryGridView = (GridView) findViewById(R.id.category_list);
        cloud = (ImageView) findViewById(R.id.cloud);
        cloud_full = (ImageView) findViewById(R.id.cloud_full);

        icons = (LinearLayout) findViewById(R.id.icons);

        banner = (ImageView) findViewById(R.id.banner);
        hide_menu = (ImageView) findViewById(R.id.hide_menu);


        cloud_layout = findViewById(R.id.cloud_layout);
        cloud_full_layout = findViewById(R.id.cloud_full_layout);
        search_dialog_layout = findViewById(R.id.search_dialog_layout);
        search_listview = (ListView) findViewById(R.id.search_listView);
        find_on_insta_layout = findViewById(R.id.find_on_insta_layout);

        no_hashtag_text = findViewById(R.id.no_hashtag_text);
        no_hashtag = findViewById(R.id.no_hashtag);


        // After this call onCreateOptionsMenu inflates its menu, including the search action, into
        // this toolbar.
        setSupportActionBar(toolbar);

        // Each of these views is routed to onClick(View) and told apart there by its id.
        back.setOnClickListener(this);
        home.setOnClickListener(this);
        search_icon.setOnClickListener(this);
        help.setOnClickListener(this);
        language.setOnClickListener(this);
        update.setOnClickListener(this);
        suggest.setOnClickListener(this);
        hash_icon.setOnClickListener(this);
        hide_menu.setOnClickListener(this);
        back_black.setOnClickListener(this);
        create_hashtag_sub.setOnClickListener(this);
        find_on_insta_layout.setOnClickListener(this);


        hash_icon.setVisibility(View.VISIBLE);


        // If the extra is missing, getStringExtra returns null and the title shows no text.
        String category = getIntent().getStringExtra("cat_name");

        title.setText(category);


        // Picks a random index into the banner image list and reuses that index for the link list,
        // so both lists must line up entry for entry and the link list must be at least as long.
        // With three image URLs, for example, adnumber is 0, 1 or 2. The image list must not be
        // empty, because Random.nextInt(0) throws.
        if (SingleTon.mainModel.getBanneradurls() != null) {

            Random random = new Random();

            // Declared final so the click listener below can capture the same index that chose the
            // image.
            final int adnumber = random.nextInt(SingleTon.mainModel.getBanneradurls().size());

            System.out.println("adnumber::" + adnumber);
            System.out.println("adbanner_url::" + SingleTon.mainModel.getBanneradurls().get(adnumber));
            Glide.with(getApplicationContext())
                    .load(SingleTon.mainModel.getBanneradurls().get(adnumber))
                    .into(banner);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty link leaves a tap on the banner with no effect beyond the log line.
                    // Any other link is parsed and handed to whatever app handles ACTION_VIEW.
                    if (SingleTon.mainModel.getBannerurllink().get(adnumber).isEmpty()) {

                        System.out.println(" there is bannner url link to go:::" + SingleTon.mainModel.getBannerurllink().get(adnumber));
                    } else {
                        Uri uri = Uri.parse(SingleTon.mainModel.getBannerurllink().get(adnumber));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Catching ActivityNotFoundException stops a link with no app to open it
                        // from crashing the screen.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } else {
            // INVISIBLE keeps the banner's space in the layout, so the views around it do not
            // shift.
            banner.setVisibility(View.INVISIBLE);
        }


        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        slideUp.setFillAfter(false);

        TranslateAnimation mAnimation = new TranslateAnimation(175, 100, 0, 0);

        // Sets the cloud badge from the saved ids. With four ids, for example, the filled cloud
        // shows with "4" beside it; with a null or empty list the empty cloud image shows and both
        // counts are hidden. The full cloud always starts hidden.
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


        // When the finger lifts off the small cloud, this swaps it for the full cloud, slides the
        // full layout in and shows the count on the full cloud. Returning true consumes the
        // release; other actions return false and fall through to the view's own handling.
        cloud.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    cloud_full.setVisibility(View.VISIBLE);
                    cloud.setVisibility(View.INVISIBLE);
                    cloud_size.setVisibility(View.INVISIBLE);
                    ViewAnimator.animate(cloud_full_layout).slideLeft().duration(500).start();

                    // With a non-empty list the full cloud shows the count; with no ids it gets
                    // the empty-cloud image instead.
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
                } else {
                    return false;
                }
            }
        });


        // When the finger lifts off the full cloud, this opens CloudActivity and at once puts the
        // badge back into its small-cloud state. onResume writes the count again when the user
        // comes back, so changes made in CloudActivity show up.
        cloud_full.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    Intent intent = new Intent(SubCategoryActivity.this, CloudActivity.class);
                    startActivity(intent);


                    cloud_full.setVisibility(View.INVISIBLE);
                    cloud.setVisibility(View.VISIBLE);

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
                } else {
                    return false;
                }
            }
        });


        // Any drag over the arrow slides the side menu in and hides the arrow and the hash icon.
        // Returning false leaves the event unconsumed, so an ordinary tap still reaches the click
        // listener set on the arrow below.
        arrow1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean checkMotion = true;
                if (checkMotion) {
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


        // Dragging over the hash icon slides the custom-hashtag panel in. Returning false lets a
        // plain tap reach onClick, which does the same thing.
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


        // The clicked position indexes searchresult_hashtagList, the same list the search adapter
        // shows. The trimmed tag is stored in SingleTon.matchString, and the search model list is
        // cleared before SingleTon.selected_search is called with that tag, so results from an
        // earlier pick are not mixed in before CustomSearchActivity opens.
        search_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                SingleTon.matchString = SingleTon.searchresult_hashtagList.get(i).trim();
                SingleTon.searchModelArrayList.clear();
                SingleTon.selected_search(SingleTon.matchString);
                startActivity(new Intent(SubCategoryActivity.this, CustomSearchActivity.class));

            }


        });

        // A tap on the arrow opens the side menu in the same way as the drag handler above.
        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewAnimator.animate(menu).slideRight().duration(500).start();
                arrow1.setVisibility(View.GONE);
                hash_icon.setVisibility(View.GONE);
                menu.setVisibility(View.VISIBLE);
            }
        });


        // Shows the grid only when the shared subcategory list has entries, and otherwise shows
        // the no-hashtag image and text. onResume repeats this check so the view matches the list
        // after other screens change it.
        if (SingleTon.subcat_detailsModelArrayList.size() > 0) {

            no_hashtag_text.setVisibility(View.GONE);
            no_hashtag.setVisibility(View.GONE);
            categoryGridView.setVisibility(View.VISIBLE);


        } else {

            no_hashtag_text.setVisibility(View.VISIBLE);
            no_hashtag.setVisibility(View.VISIBLE);
            categoryGridView.setVisibility(View.INVISIBLE);
        }

        // The adapter is built on the shared result list, which onQueryTextChange empties and
        // refills in place before it calls notifyDataSetChanged.
        searchAdapter = new SearchAdapter(SubCategoryActivity.this, SingleTon.searchresult_hashtagList);

        System.out.println(" Search_Results:::" + SingleTon.searchresult_hashtagList);

        search_listview.setAdapter(searchAdapter);


    }//initUI

    /**
     * android.R.id.home is the action bar's Up item and is treated as a back press. Any other item
     * goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Inflates the menu into the toolbar and wires its search action to the shared search lists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);


        // The cast only works if the action_search item in the menu declares the support
        // SearchView as its action view.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Ties the search view to this activity's searchable configuration, as provided by
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint("Search...");
        // setTextDirection exists only from API 17 (JELLY_BEAN_MR1), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            searchView.setTextDirection(View.TEXT_DIRECTION_LTR);

        }


        // Returning true tells the SearchView that the close is handled here, so its default
        // clearing and collapsing are skipped.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false lets the SearchView carry out its default submit handling. The live
            // results are produced in onQueryTextChange.
            @Override
            public boolean onQueryTextSubmit(String query) {
                System.out.println("asdsadkasodjnj 2");
                return false;
            }

            // Runs on every change to the query text. Both shared lists are cleared first so
            // results from the previous text never mix with the new ones. Only a trimmed query of
            // two or more characters searches: " a " trims to "a" and hides the panel, while "ab"
            // runs the search and opens the panel. While the panel is open the cloud is disabled
            // so it cannot be tapped.
            @Override
            public boolean onQueryTextChange(String query) {
                System.out.println("asdsadkasodjnj");

                boolean checki;
                String trimmedHashtag;

                trimmedHashtag = query.trim();

                SingleTon.searchresult_hashtagList.clear();
                SingleTon.searchModelArrayList.clear();

                if (trimmedHashtag.length() > 1) {
                    SingleTon.search_hashtag(trimmedHashtag);
                    // This lowercased text is what getInstagramSearch later posts as hashtagName,
                    // and it is also the pattern used to highlight the find label.
                    SingleTon.search_string = trimmedHashtag.toLowerCase();
                    search_dialog_layout.setVisibility(View.VISIBLE);
                    cloud.setEnabled(false);
                } else {
                    search_dialog_layout.setVisibility(View.GONE);
                    cloud.setEnabled(true);
                }

                // remove duplicate results
                SingleTon.stringHashSet.clear();
                // Copying the results through the shared set drops repeated tags. After the copy
                // back, the list follows the set's iteration order rather than the order in which
                // the search produced the tags.
                SingleTon.stringHashSet.addAll(SingleTon.searchresult_hashtagList);
                SingleTon.searchresult_hashtagList.clear();
                SingleTon.searchresult_hashtagList.addAll(SingleTon.stringHashSet);


                // Setting the text with BufferType.SPANNABLE is what makes the cast to Spannable
                // on the next line valid.
                find_on_insta.setText("Find " + trimmedHashtag + " on INSTAGRAM", TextView.BufferType.SPANNABLE);
                Spannable spans = (Spannable) find_on_insta.getText();
                // Pattern.quote makes the search text match literally, so characters such as '.'
                // or '+' in a hashtag are not read as regex syntax. Typing "cat", for example,
                // gives the label "Find cat on INSTAGRAM", and the span covers indexes 5 to 8.
                Pattern pattern = Pattern.compile(Pattern.quote(SingleTon.search_string));
                Matcher matcher = pattern.matcher("Find " + trimmedHashtag + " on INSTAGRAM");
                // highlight only the first match
                checki = true;
                // checki turns false after the first span, so only the first occurrence in the
                // label is coloured.
                while (matcher.find() && checki) {
                    spans.setSpan(new ForegroundColorSpan(-1048575), matcher.start(), matcher.end(), 0);
                    checki = false;
                }


                // The adapter is told about the change only after the list has been rebuilt, so it
                // never draws a half-filled list.
                searchAdapter.notifyDataSetChanged();


                return true;
            }
        });

        // Returning true makes the menu appear in the toolbar.
        return true;
    }


    /**
     * Handles every view registered with setOnClickListener(this), choosing the action by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.create_hashtag_sub:
                startActivity(new Intent(SubCategoryActivity.this, MyHashTagsActivity.class));
                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;
            // Checks the connection first. When offline, it shows an error toast and sends no
            // request.
            case R.id.find_on_insta_layout:

                if (CommonMethods.isConnectingToInternet(this)) {
                    getInstagramSearch();
                } else {
                    TastyToast.makeText(getApplicationContext(), " No internet connection!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.suggest:
                // The message/rfc822 type limits the chooser to apps that handle email, and the
                // catch shows a toast when no such app is installed.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");

                try {

                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(SubCategoryActivity.this, "Please install any email application to continue the mail service.", Toast.LENGTH_SHORT).show();
                }
                // Each side-menu action ends with these four lines, which close the menu and bring
                // back the arrow, the hash icon and the custom hashtag layout.
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.help:

                startActivity(new Intent(SubCategoryActivity.this, HelpActivity.class));

                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            // Closes the side menu without starting anything and slides the arrow back into view.
            case R.id.hide_menu:
                ViewAnimator.animate(arrow1).slideRight().duration(500).start();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            // Builds the language dialog from scratch on each tap. The checkboxes start from
            // SingleTon.lang_type, where 0 means neither, 1 English, 2 Russian and any other value
            // both. Apply writes the choice back using 0, 1, 2 or 3.
            case R.id.language:
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.language_selection_dialog);

                final RelativeLayout english_tags_layout = (RelativeLayout) dialog.findViewById(R.id.english_tags_layout);
                final RelativeLayout russian_tags_layout = (RelativeLayout) dialog.findViewById(R.id.russian_tags_layout);
                final ImageView russian_icon = (ImageView) dialog.findViewById(R.id.russian_icon);
                final ImageView english_icon = (ImageView) dialog.findViewById(R.id.english_icon);

                final TextView apply = (TextView) dialog.findViewById(R.id.apply);
                final ImageView close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);
                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                // These starting values are always overwritten by the switch below.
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
                        english = true;
                        russian = true;
                        english_icon.setImageResource(R.drawable.checked);
                        russian_icon.setImageResource(R.drawable.checked);
                        break;
                }

                // Each row toggles its own flag and icon. Nothing is stored until apply is
                // pressed, so closing the dialog discards the toggles.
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


                // Every branch stores lang_type, restarts CategoryActivity, finishes this screen,
                // shows a toast and dismisses the dialog. For example, English checked and Russian
                // unchecked stores 1, and both checked stores 3.
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (russian && !english) {
                            SingleTon.lang_type = 2;
                            startActivity(new Intent(SubCategoryActivity.this, CategoryActivity.class));
                            finish();

                            Toast.makeText(SubCategoryActivity.this, "Showing Russian Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && !russian) {
                            SingleTon.lang_type = 1;
                            startActivity(new Intent(SubCategoryActivity.this, CategoryActivity.class));
                            finish();

                            Toast.makeText(SubCategoryActivity.this, "Showing English Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && russian) {
                            SingleTon.lang_type = 3;
                            startActivity(new Intent(SubCategoryActivity.this, CategoryActivity.class));
                            finish();

                            Toast.makeText(SubCategoryActivity.this, " Showing all Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            SingleTon.lang_type = 0;
                            startActivity(new Intent(SubCategoryActivity.this, CategoryActivity.class));
                            finish();

                            Toast.makeText(SubCategoryActivity.this, " No language selected! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                    }
                });

                // The side menu is closed right after the dialog is shown, so it is already hidden
                // behind the dialog.
                dialog.show();

                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);

                break;
            case R.id.update:

                startActivity(new Intent(SubCategoryActivity.this, UpdateActivity.class));
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            // A tap does what the drag handler on the hash icon does: it slides the custom-hashtag
            // panel in.
            case R.id.hash_icon:
                ViewAnimator.animate(custom_hashtag_layout_2).slideLeft().duration(500).start();
                custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                break;
            // Hides the custom-hashtag panel again and slides the hash icon back.
            case R.id.back_black:
                ViewAnimator.animate(hash_icon).slideLeft().duration(500).start();
                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;
            // Opens HomeActivity and finishes this screen so it is not left on the back stack.
            case R.id.home:
                startActivity(new Intent(SubCategoryActivity.this, HomeActivity.class));
                finish();
                break;

        }

    }

    /**
     * Posts the form fields api_token and hashtagName to the hashtag search endpoint built from
     * ConstantUrls. hashtagName comes from SingleTon.search_string, so a query must have been
     * typed first. Volley delivers both listeners on the main thread, which is why they can update
     * views and start activities directly.
     */
    public void getInstagramSearch() {
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        StringRequest request = new StringRequest(Request.Method.POST, ConstantUrls.UrlMainHash + ConstantUrls.search_hashtag, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject mainObject = new JSONObject(response);


                    // The status is compared as a string. optString returns "" when "code" is
                    // missing, so any reply other than "200" skips the parsing and leaves the
                    // shared list as it was.
                    String statuscode = mainObject.optString("code");
                    if (statuscode.equals("200")) {

                        // The shared list is cleared only on a 200 reply, just before it is
                        // refilled.
                        SingleTon.InstaSearchDataModelArrayList.clear();

                        InstaSearchDataModel     instaSearchDataModel;

                        JSONArray jsonArray = mainObject.optJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            instaSearchDataModel = new InstaSearchDataModel();
                            JSONObject dataObject = jsonArray.optJSONObject(i);
                            //sub category data
                            instaSearchDataModel.setSearch_sub_category_name(dataObject.getString("subcatName"));
                            JSONArray hashtagDetailsArray = dataObject.optJSONArray("hashtags");

                            ArrayList<HashTagModel> hashTagModelArrayList = new ArrayList<>();
                            HashTagModel     hashTagModel;
                            // A subcategory with a missing or empty "hashtags" array is still
                            // added, with an empty hashtag list.
                            if (hashtagDetailsArray != null && hashtagDetailsArray.length() > 0) {
                                for (int j = 0; j < hashtagDetailsArray.length(); j++) {
                                    JSONObject hashtagObject = hashtagDetailsArray.optJSONObject(j);
                                    hashTagModel = new HashTagModel();

                                    // optString gives "" for any missing field, and postCount
                                    // stays a string rather than being parsed into a number.
                                    hashTagModel.setHashtagId(hashtagObject.optString("hashtagId"));
                                    hashTagModel.setHashtagName(hashtagObject.optString("hashtagName"));
                                    hashTagModel.setPostCount(hashtagObject.optString("postCount"));
                                    System.out.println("hashTagModel:: " + hashTagModel);
                                    hashTagModelArrayList.add(hashTagModel);

                                }
                            }
                            instaSearchDataModel.setHashTagModelsArrayList(hashTagModelArrayList);
                            // Only the first subcategory starts expanded. With three entries, for
                            // example, the flags are true, false and false.
                            if(i == 0){
                                instaSearchDataModel.setExpand(true);
                            }else {
                                instaSearchDataModel.setExpand(false);
                            }
                            SingleTon.InstaSearchDataModelArrayList.add(instaSearchDataModel);

                        }


                    }

                    // The results screen is opened after either branch of the status check, so for
                    // a non-200 reply it shows whatever the shared list already held.
                    startActivity(new Intent(SubCategoryActivity.this, InstagramSearchActivity.class));





                } catch (JSONException e) {
                    // A parse failure shows the error toast and does not open the results screen.
                    e.printStackTrace();
                    TastyToast.makeText(getApplicationContext(), " Something went wrong, Plz try again !!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end here, with the same toast and no navigation.
                System.out.println("VolloError12333 " + error);
                TastyToast.makeText(getApplicationContext(), " Something went wrong, Plz try again !!", TastyToast.LENGTH_LONG, TastyToast.ERROR);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("api_token", ConstantUrls.api_token);
                params.put("hashtagName", SingleTon.search_string);
                return params;
            }
        };


        // Each attempt may take up to 50000 ms. Because retry rethrows the error it is given, the
        // first failure ends the request and goes to onErrorResponse without a second attempt.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // The request is added to the queue that SingleTon.requestQueue returns for the
        // application context.
        requestQueue.add(request);

    }

    /**
     * Also runs right after onCreate, so on first display it repeats what initUI did. It matters
     * when the user returns from CloudActivity, the search screens or the menu screens, where the
     * shared lists may have changed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (SingleTon.subcat_detailsModelArrayList.size() > 0) {
            no_hashtag_text.setVisibility(View.GONE);
            no_hashtag.setVisibility(View.GONE);
            categoryGridView.setVisibility(View.VISIBLE);


        } else {

            no_hashtag_text.setVisibility(View.VISIBLE);
            no_hashtag.setVisibility(View.VISIBLE);
            categoryGridView.setVisibility(View.INVISIBLE);
        }



        // Resets the badge to the small cloud and refreshes its count, so returning from
        // CloudActivity shows the current number of saved ids, or the empty cloud when there are
        // none.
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
}
