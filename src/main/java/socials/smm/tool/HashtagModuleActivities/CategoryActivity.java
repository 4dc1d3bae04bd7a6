/*
 * Shows the hashtag module's category screen and routes the user from it into deeper hashtag
 * screens. On create it loads the saved cloud and favourite id lists from the local database into
 * SingleTon, then posts a category request. parseData turns the JSON reply into a tree of
 * category, subcategory, sub-subcategory and hashtag models kept in SingleTon.mainModel, which the
 * grid adapter, the grid click handler and the banner all read afterwards. A toolbar search view
 * fills a shared SingleTon result list shown in an overlay list, and a "find on Instagram" row
 * posts the current search string and passes the parsed reply onward through SingleTon. A
 * slide-out menu behind an arrow offers help, update, language choice and a suggestion mail;
 * applying a language restarts the activity so the category request is sent again with the new
 * language code.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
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

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleAdapter.Category_Adapter;
import socials.smm.tool.HashtagModuleAdapter.SearchAdapter;
import socials.smm.tool.HashtagModuleModel.DataModel;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.HashtagModuleModel.InstaSearchDataModel;
import socials.smm.tool.HashtagModuleModel.Key_phraseModel;
import socials.smm.tool.HashtagModuleModel.KeyphrasesListModel;
import socials.smm.tool.HashtagModuleModel.Sub_subcat_detailsModel;
import socials.smm.tool.HashtagModuleModel.Subcat_detailsModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.CommonMethods;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

/**
 * One onClick switch, reached through the View.OnClickListener interface, serves the back icon,
 * the create row, the find-on-Instagram row and the four menu entries; every other view here gets
 * its own anonymous listener inside initUI.
 */
public class CategoryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These public static view fields are reassigned in each instance's initUI, so they always
     * point at the views of the most recently created CategoryActivity, even after an older
     * instance has gone.
     */
    public static ListView search_listview;
    TextView find_on_insta;
    SearchAdapter searchAdapter;
    LottieAnimationView loader;
    Handler handler;
    public static RelativeLayout search_dialog_layout;
    public static RelativeLayout cloud_full_layout;
    TextView category;

    ImageView no_hashtag;
    TextView no_hashtag_text;
    RelativeLayout menu;
    LinearLayout icons;
    ImageView hide_menu;
    ImageView arrow1, arrow2;
    HashtagDB hashtagDB;
    /**
     * Cloud hashtag ids read from HashtagDB in onCreate; the same list object is also published as
     * SingleTon.cloud_array_list_ids so other screens can share it.
     */
    ArrayList<String> dBdetails;
    ImageView cloud, cloud_full;
    TextView cloud_size, cloud_full_size;
    Category_Adapter categoryAdapter;
    GridView categoryGridView;
    Toolbar toolbar;
    ImageView back_icon;
    RelativeLayout custom_hashtag_layout;
    TextView create_hashtag;
    ImageView pencil_icon;
    private Boolean exit = false;
    ImageView banner;
    /**
     * Rewritten by parseData for every banner entry, so after a parse it holds the link of the
     * last banner in the reply, not the one on screen.
     */
    String banner_url_link = "";
    /**
     * Index of the banner picked at random in getCategory; the banner click reads the link at this
     * same index, so the image and the link it opens stay paired. It stays 0 until a reply with
     * banners arrives.
     */
    int ad_num = 0;
    public static RelativeLayout find_on_insta_layout;
    LinearLayout help, update, language, suggest;
    /**
     * Toggle state for the language dialog. These are fields rather than locals because the
     * dialog's anonymous listeners reassign them, and Java locals captured by inner classes must
     * be effectively final.
     */
    boolean english, russian;

    /**
     * Runs initUI before the database load, so initUI draws the cloud badge from whatever
     * SingleTon.cloud_array_list_ids held before this call. onResume, which runs after onCreate,
     * then redraws the badge from the list assigned here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category);
        handler = new Handler();
        initUI();
        hashtagDB = new HashtagDB(getApplicationContext());
        // Both id lists are stored in SingleTon so that other activities in the module read the
        // same database snapshot without querying again.
        dBdetails = hashtagDB.fetch_all_cloud_data_id();
        SingleTon.cloud_array_list_ids = dBdetails;
        SingleTon.favourite_modelArrayList_ids = hashtagDB.fetch_all_fav_data_id();
        // Without a connection the loader is hidden, a toast is shown and the grid never gets an
        // adapter. Nothing in this class schedules another attempt, short of the activity being
        // created again.
        if (CommonMethods.isConnectingToInternet(this)) {

            getCategory();

        } else {
            loader.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getText(R.string.internet_connection), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Binds every view and wires every listener except the menu-item ones. It must run after
     * setContentView, because each findViewById here looks in the inflated category layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initUI() {
        toolbar = findViewById(R.id.toolbar);
        back_icon = toolbar.findViewById(R.id.back_icon);
        custom_hashtag_layout = findViewById(R.id.custom_hashtag_layout);
        category = findViewById(R.id.category);
        no_hashtag = findViewById(R.id.no_hashtag);
        no_hashtag_text = findViewById(R.id.no_hashtag_text);
        create_hashtag = findViewById(R.id.create_hashtag);

        find_on_insta = findViewById(R.id.find_on_insta);
        cloud_size = findViewById(R.id.cloud_size);
        cloud_full_size = findViewById(R.id.cloud_full_size);
        pencil_icon = findViewById(R.id.pencil_icon);
        // menu
        menu = findViewById(R.id.menu);
        help = findViewById(R.id.help);
        language = findViewById(R.id.language);
        update = findViewById(R.id.update);
        suggest = findViewById(R.id.suggest);

        categoryGridView = findViewById(R.id.category_list);
        cloud = findViewById(R.id.cloud);
        cloud_full = findViewById(R.id.cloud_full);
        arrow1 = findViewById(R.id.image_one);
        arrow2 = findViewById(R.id.image_two);
        icons = findViewById(R.id.icons);
        banner = findViewById(R.id.banner);
        hide_menu = findViewById(R.id.hide_menu);
        loader = findViewById(R.id.loader);

        search_dialog_layout = findViewById(R.id.search_dialog_layout);
        cloud_full_layout = findViewById(R.id.cloud_full_layout);
        search_listview = findViewById(R.id.search_listView);
        find_on_insta_layout = findViewById(R.id.find_on_insta_layout);

        // Installing the toolbar as the action bar is what makes onCreateOptionsMenu put the
        // search view into it.
        setSupportActionBar(toolbar);
        back_icon.setOnClickListener(this);
        help.setOnClickListener(this);
        language.setOnClickListener(this);
        update.setOnClickListener(this);
        suggest.setOnClickListener(this);
        create_hashtag.setOnClickListener(this);
        hide_menu.setOnClickListener(this);
        find_on_insta_layout.setOnClickListener(this);
        // The create row starts visible; each menu action and the hide-menu button set these back
        // to visible when they collapse the menu.
        create_hashtag.setVisibility(View.VISIBLE);
        pencil_icon.setVisibility(View.VISIBLE);


        // Sets the badge from the shared id list: with three ids the filled cloud shows and
        // cloud_size reads "3". With an empty or absent list the empty cloud shows and no count is
        // drawn. The expanded cloud view always starts hidden.
        if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
            cloud.setVisibility(View.VISIBLE);
            cloud_size.setVisibility(View.VISIBLE);
            cloud.setImageResource(R.drawable.clouds);
            cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
            cloud_full.setVisibility(View.INVISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);

        } else {
            cloud.setVisibility(View.VISIBLE);
            cloud.setImageResource(R.drawable.empty_cloud);
            cloud_size.setVisibility(View.INVISIBLE);
            cloud_full.setVisibility(View.INVISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);

        }

        // Opens the link that pairs with the banner on screen, read at ad_num from mainModel's
        // link list filled by parseData. An empty link only logs. A link no installed app can open
        // raises ActivityNotFoundException, which is caught and printed.
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SingleTon.mainModel.getBannerurllink().get(ad_num).isEmpty()) {
                    System.out.println(" there is bannner url link to go:::" + SingleTon.mainModel.getBannerurllink().get(ad_num));
                } else {
                    //open url
                    Uri uri = Uri.parse(SingleTon.mainModel.getBannerurllink().get(ad_num));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }


            }
        });


        // Position i indexes mainModel's category list, which is the same list the grid adapter
        // was built from in getCategory. The route is chosen by comparing the category name with
        // two fixed labels. "My Hashtags" opens a dialog that leads to favourites, cloud or custom
        // tags. "Key-Phrases/Words" stores its DataModel in SingleTon.key_phraseDataModel and
        // opens KeyPhraseActivity. Any other name hands its subcategory list over through
        // SingleTon and opens SubCategoryActivity.
        categoryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (SingleTon.mainModel.getDataModelArrayList().get(i).getCategory_name().equals("My Hashtags")) {

                    // The dialog gets no title and a transparent window background so only the
                    // myhashtag_dialog layout's own shape shows. Each target closes the dialog
                    // after starting its activity.
                    final Dialog dialog = new Dialog(CategoryActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.myhashtag_dialog);
                    RelativeLayout cloudtags_layout = dialog.findViewById(R.id.cloudtags_layout);
                    RelativeLayout Custom_tags_layout = dialog.findViewById(R.id.Custom_tags_layout);
                    RelativeLayout favourites_layout = dialog.findViewById(R.id.favourites_layout);
                    ImageView close_dialog = dialog.findViewById(R.id.close_dialog);


                    close_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                        }
                    });

                    favourites_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(CategoryActivity.this, MyFavouritesActivity.class));
                            dialog.dismiss();
                        }
                    });

                    cloudtags_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(CategoryActivity.this, CloudHashtagsActivity.class));
                            dialog.dismiss();
                        }
                    });


                    Custom_tags_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(CategoryActivity.this, CustomHashtagActivity.class));
                            dialog.dismiss();

                        }
                    });

                    dialog.show();
                } else if (SingleTon.mainModel.getDataModelArrayList().get(i).getCategory_name().equals("Key-Phrases/Words")) {
                    // The chosen category is passed by reference through SingleTon rather than
                    // through the intent; only the display name travels as an extra.
                    SingleTon.key_phraseDataModel = SingleTon.mainModel.getDataModelArrayList().get(i);
                    Intent intent = new Intent(CategoryActivity.this, KeyPhraseActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("cat_name", "Key phrases / words");
                    startActivity(intent);
                } else {
                    // The subcategory list itself is passed through SingleTon. It may be whatever
                    // DataModel holds by default when the reply had no subcat_details array for
                    // this category, since parseData then never sets it.
                    SingleTon.subcat_detailsModelArrayList = SingleTon.mainModel.getDataModelArrayList().get(i).getSubcat_detailsModelArrayList();
                    Intent intent = new Intent(CategoryActivity.this, SubCategoryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("cat_name", SingleTon.mainModel.getDataModelArrayList().get(i).getCategory_name());
                    startActivity(intent);
                }

            }
        });

        // Plain click toggles between the collapsed cloud icon and the expanded cloud view.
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

        // On release the collapsed cloud swaps to the expanded view, and cloud_full_layout slides
        // in from the side over 500 ms. The expanded view then gets either the filled cloud with
        // the count, for example "5", or the empty cloud. Returning true consumes the up event;
        // other actions return false.
        cloud.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {


                    cloud_full.setVisibility(View.VISIBLE);
                    cloud.setVisibility(View.INVISIBLE);
                    cloud_size.setVisibility(View.INVISIBLE);
                    ViewAnimator.animate(cloud_full_layout).slideLeft().duration(500).start();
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
        // On release it opens CloudActivity and at once puts the collapsed icon back, so the
        // screen is already reset when the user returns. onResume then redraws the count, picking
        // up any change made to the shared id list in the meantime.
        cloud_full.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    startActivity(new Intent(CategoryActivity.this, CloudActivity.class));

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
                }
                return false;
            }
        });
        // Position indexes SingleTon.searchresult_hashtagList, the list the SearchAdapter was
        // given. The tapped tag is trimmed and stored as SingleTon.matchString.
        // SingleTon.searchModelArrayList is cleared, then SingleTon.selected_search runs with that
        // tag before CustomSearchActivity is started.
        search_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SingleTon.matchString = SingleTon.searchresult_hashtagList.get(position).trim();
                SingleTon.searchModelArrayList.clear();
                SingleTon.selected_search(SingleTon.matchString);
                startActivity(new Intent(CategoryActivity.this, CustomSearchActivity.class));


            }
        });
        // Loaded once here and reused on every drag of arrow1, because the touch listener below
        // captures this local.
        Animation hyperspaceJump = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        hyperspaceJump.setFillAfter(true); // Else it will reset the views
        // Hides the create row and tints the strip at once, then waits 1300 ms before hiding the
        // strip and sliding the menu in over 200 ms. The Handler is created on the UI thread, so
        // its delayed runnable also runs on the UI thread and may touch views.
        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrow2.setVisibility(View.VISIBLE);
                arrow1.setVisibility(View.GONE);
                create_hashtag.setVisibility(View.GONE);
                pencil_icon.setVisibility(View.GONE);
                custom_hashtag_layout.setBackgroundColor(getResources().getColor(R.color.arrow_background));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        custom_hashtag_layout.setVisibility(View.GONE);
                        ViewAnimator.animate(menu).slideRight().duration(200).start();
                        menu.setVisibility(View.VISIBLE);
                    }
                }, 1300 /* delayTime */);
            }
        });
        // Returns true for every event, so arrow1 consumes all its touches. checkMotion is always
        // true, so only the switch decides what happens, and only ACTION_MOVE does anything: it
        // runs the same reveal as the click plus the slide animation on arrow2. A drag delivers
        // many move events, and each one repeats these steps and posts its own 1300 ms runnable;
        // they all set the same end state.
        arrow1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                boolean checkMotion = true;

                if (checkMotion) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            arrow2.setVisibility(View.VISIBLE);
                            arrow1.setVisibility(View.GONE);
                            create_hashtag.setVisibility(View.GONE);
                            pencil_icon.setVisibility(View.GONE);
                            custom_hashtag_layout.setBackgroundColor(getResources().getColor(R.color.arrow_background));
                            arrow2.startAnimation(hyperspaceJump);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    custom_hashtag_layout.setVisibility(View.GONE);
                                    menu.setVisibility(View.VISIBLE);
                                }
                            }, 1300 /* delayTime */);
                            break;

                    }
                }


                return true;
            }

        });
        // The adapter is handed the shared SingleTon result list. onQueryTextChange only clears
        // and refills that same list object, never reassigns it, and then calls
        // notifyDataSetChanged, so the overlay follows each keystroke.
        searchAdapter = new SearchAdapter(CategoryActivity.this, SingleTon.searchresult_hashtagList);
        System.out.println(" Search_Results:::" + SingleTon.searchresult_hashtagList);
        search_listview.setAdapter(searchAdapter);

    }

    /**
     * The toolbar's home/up item is routed to onBackPressed; any other item id falls through to
     * the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Inflates menu_main and configures the action_search item's SearchView from this activity's
     * searchable info. Text direction is forced left to right only on API 17 and up, the level
     * where View.setTextDirection exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu
                .findItem(R.id.action_search));
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint("Search...");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            searchView.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        // Returning true from onClose tells SearchView that the listener handles closing, so its
        // default clearing and collapsing of the field is skipped.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false lets SearchView carry out its default submit action; all filtering
            // work happens in onQueryTextChange instead.
            @Override
            public boolean onQueryTextSubmit(String s) {
                System.out.println("asdsadkasodjnj 2");

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                System.out.println("asdsadkasodjnj");
                s = s.trim();
                SingleTon.searchresult_hashtagList.clear();
                SingleTon.searchModelArrayList.clear();
                if (s.length() > 1) {

                    SingleTon.search_hashtag(s);
                    // search_string is set only for queries of two or more characters. After a
                    // shorter query it keeps the previous value, which both the highlight pattern
                    // below and the Instagram search request then use.
                    SingleTon.search_string = s.toLowerCase();

                    search_dialog_layout.setVisibility(View.VISIBLE);
                    cloud.setEnabled(false);

                } else {
                    search_dialog_layout.setVisibility(View.GONE);

                    cloud.setEnabled(true);

                }
                // Passing the results through stringHashSet drops duplicate tags: the list is
                // copied into the set, cleared and refilled from the set. The list's order
                // afterwards is the set's iteration order, not the order search_hashtag produced.
                SingleTon.stringHashSet.clear();
                SingleTon.stringHashSet.addAll(SingleTon.searchresult_hashtagList);

                SingleTon.searchresult_hashtagList.clear();
                SingleTon.searchresult_hashtagList.addAll(SingleTon.stringHashSet);

                // BufferType.SPANNABLE makes the TextView keep a Spannable, which is why the cast
                // on the next line holds.
                find_on_insta.setText("Find " + s + " on INSTAGRAM", TextView.BufferType.SPANNABLE);
                Spannable spans = (Spannable) find_on_insta.getText();
                // Pattern.quote makes characters such as "." or "+" in the query match literally.
                // The matcher scans the same string the label shows, so its offsets can be used as
                // span offsets. The pattern is the lowercased query while the label uses the typed
                // case, and the first hit may fall inside "Find": for query "in" the match is at
                // offsets 1 to 3.
                Pattern p = Pattern.compile(Pattern.quote(SingleTon.search_string));
                Matcher m = p.matcher("Find " + s + " on INSTAGRAM");
                // The boolean i becomes false after the first pass, so at most one span is applied
                // even when the query appears several times.
                for (boolean i = true; m.find() && i; i = false)
                    // highlight the first occurrence of the string
                    spans.setSpan(new ForegroundColorSpan(0xFFF00001), m.start(), m.end(), 0);
                searchAdapter.notifyDataSetChanged();
                return true;
            }
        });

        return true;
    }


    /**
     * Posts the category request and, on success, parses it into SingleTon.mainModel. It then
     * builds the grid, toggles the empty-state views and picks a random banner. Each call uses
     * the app's one request queue.
     */
    void getCategory() {

        RequestQueue queue = SingleTon.requestQueue(getApplicationContext());
        // POSTs form parameters to the category path appended to the hash base URL; the two
        // listeners below run on the main thread, where they may touch views.
        StringRequest request = new StringRequest(Request.Method.POST,
                ConstantUrls.UrlMainHash + ConstantUrls.category, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("get category  response  :: " + response);
                // parseData fills mainModel before any line below reads it. If parsing failed, the
                // code below reads whatever category list mainModel held before this reply.
                parseData(response);


                System.out.println(" Singleton sadsadasd:: " + SingleTon.mainModel.getDataModelArrayList());
                loader.setVisibility(View.GONE);
                categoryAdapter = new Category_Adapter(getApplicationContext(), SingleTon.mainModel.getDataModelArrayList());
                categoryGridView.setAdapter(categoryAdapter);
                categoryGridView.setVisibility(View.VISIBLE);
                categoryAdapter.notifyDataSetChanged();
                System.out.println(" Singleton response:: " + SingleTon.mainModel);


                // This walk only logs the tree. The null checks let categories without
                // subcategories, and subcategories without sub-subcategories, pass through the
                // logging loop.
                for (DataModel dataModel : SingleTon.mainModel.getDataModelArrayList()) {
                    System.out.println(" datamodel:::" + dataModel);
                    if (dataModel.getSubcat_detailsModelArrayList() != null) {
                        for (Subcat_detailsModel subcat_detailsModel : dataModel.getSubcat_detailsModelArrayList()) {
                            System.out.println(" subcat_detailsModel::" + subcat_detailsModel);
                            if (subcat_detailsModel.getSub_subcat_detailsModelArrayList() != null) {
                                for (Sub_subcat_detailsModel sub_subcat_detailsModel : subcat_detailsModel.getSub_subcat_detailsModelArrayList()) {
                                    System.out.println(" sub_subcat_detailsModel::" + sub_subcat_detailsModel);
                                }
                            }

                        }
                    }


                }


                // An empty category list shows the no-hashtag image and text and hides the grid;
                // otherwise the reverse.
                if (SingleTon.mainModel.getDataModelArrayList().size() > 0) {
                    no_hashtag_text.setVisibility(View.GONE);
                    no_hashtag.setVisibility(View.GONE);
                    categoryGridView.setVisibility(View.VISIBLE);

                } else {
                    no_hashtag_text.setVisibility(View.VISIBLE);
                    no_hashtag.setVisibility(View.VISIBLE);
                    categoryGridView.setVisibility(View.INVISIBLE);
                }
                // Picks a banner uniformly: with four banners nextInt(4) gives 0 to 3. The index
                // is kept in ad_num because parseData appends images and links in the same order,
                // so the same index in the link list is this banner's target. With no banners the
                // banner view is hidden.
                if (SingleTon.mainModel.getBanneradurls() != null && SingleTon.mainModel.getBanneradurls().size() > 0) {
                    Random random = new Random();
                    int adnumber = random.nextInt(SingleTon.mainModel.getBanneradurls().size());
                    System.out.println("adnumber::" + adnumber);
                    ad_num = adnumber;
                    String adbanner_url = SingleTon.mainModel.getBanneradurls().get(adnumber);
                    System.out.println("adbanner_url::" + adbanner_url);
                    Glide.with(getApplicationContext()).load(SingleTon.mainModel.getBanneradurls().get(adnumber)).into(banner);

                } else {
                    banner.setVisibility(View.INVISIBLE);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("VolloError12333 " + error);
                loader.setVisibility(View.GONE);
                Toast.makeText(CategoryActivity.this, " sorry, could not get data, TRY IT AGAIN!", Toast.LENGTH_SHORT).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("api_token", ConstantUrls.api_token);
                params.put("device_type", "1");
                params.put("language", String.valueOf(SingleTon.lang_type));

                return params;
            }
        };


        // Allows 50000 ms per attempt. Because retry rethrows the error it receives, Volley makes
        // no further attempts after the first failure and goes straight to the error listener; the
        // count returned by getCurrentRetryCount is only reported, never used to allow retries
        // here.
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
        queue.add(request);
    }


    /**
     * Builds a complete new category list and assigns it to mainModel only at the very end, after
     * the banners. A JSONException raised anywhere before that point, such as a reply without a
     * "data" array, leaves both mainModel's categories and its banners unchanged and shows an
     * error toast instead.
     */
    private void parseData(String response) {

        try {

            JSONObject mainObject = new JSONObject(response);
            JSONArray DataModelArray = mainObject.getJSONArray("data");
            ArrayList<DataModel> dataModelArrayList = new ArrayList<>();
            for (int i = 0; i < DataModelArray.length(); i++) {
                JSONObject dataObject = DataModelArray.optJSONObject(i);
                DataModel dataModel = new DataModel();
                dataModel.setCategory_name(dataObject.optString("category_name"));
                dataModel.setCategry_icon(dataObject.optString("category_icon"));

                ArrayList<Key_phraseModel> keyphrasesDetailsArrayList = new ArrayList<>();
                JSONArray keyphrasesDetailsArray = dataObject.optJSONArray("keyphrasesDetails");
                // Only a category with a non-empty keyphrasesDetails array gets a key-phrase list;
                // other categories keep whatever DataModel holds by default.
                if (keyphrasesDetailsArray != null && keyphrasesDetailsArray.length() > 0) {
                    for (int j = 0; j < keyphrasesDetailsArray.length(); j++) {
                        System.out.println(" there is keyphrasesDetailsArray items..");
                        JSONObject keyPhrase_Object = keyphrasesDetailsArray.optJSONObject(j);
                        Key_phraseModel key_phraseModel = new Key_phraseModel();
                        key_phraseModel.setKeyphraseId(keyPhrase_Object.optString("keyphraseId"));
                        key_phraseModel.setKeyphraseName(keyPhrase_Object.optString("keyphraseName"));
                        key_phraseModel.setKeyphraseIcon(keyPhrase_Object.optString("keyphraseIcon"));
                        // An entry without a keyphrasesArr array parses with no phrases.
                        JSONArray keyphrasesListArr = keyPhrase_Object.optJSONArray("keyphrasesArr");

                        ArrayList<KeyphrasesListModel> keyphrasesListModelArrayList = new ArrayList<>();
                        for (int k = 0; keyphrasesListArr != null && k < keyphrasesListArr.length(); k++) {
                            JSONObject keyphrasesListObject = keyphrasesListArr.optJSONObject(k);
                            KeyphrasesListModel keyphrasesListModel = new KeyphrasesListModel();
                            keyphrasesListModel.setKeyphraseId(keyphrasesListObject.optString("keyphraseId"));
                            keyphrasesListModel.setKeyphrasesArrayList(keyphrasesListObject.optString("keyphrases"));
                            keyphrasesListModelArrayList.add(keyphrasesListModel);
                        }

                        key_phraseModel.setKeyphrasesListModelArrayList(keyphrasesListModelArrayList);

                        // Only the first key-phrase group starts expanded, so a list of three
                        // opens as expanded, collapsed, collapsed.
                        if (j == 0) {
                            key_phraseModel.setKeyphrase_Expanded(true);
                        } else {
                            key_phraseModel.setKeyphrase_Expanded(false);

                        }
                        keyphrasesDetailsArrayList.add(key_phraseModel);


                    }
                    dataModel.setKeyphrasesDetailsArrayList(keyphrasesDetailsArrayList);
                    // The same list is also put on SingleTon.key_phraseDataModel. When the
                    // key-phrase category is tapped, the grid click later replaces that reference
                    // with this category's DataModel, which holds the same list.
                    SingleTon.key_phraseDataModel.setKeyphrasesDetailsArrayList(keyphrasesDetailsArrayList);
                }


                ArrayList<Subcat_detailsModel> subcat_detailsModelArrayList = new ArrayList<>();
                JSONArray subCatJsonArray = dataObject.optJSONArray("subcat_details");
                if (subCatJsonArray != null && subCatJsonArray.length() > 0) {
                    for (int j = 0; j < subCatJsonArray.length(); j++) {
                        JSONObject subCat_Object = subCatJsonArray.optJSONObject(j);
                        System.out.println(" subCat_Object:: " + subCat_Object);
                        Subcat_detailsModel subcat_detailsModel = new Subcat_detailsModel();
                        subcat_detailsModel.setSubcat_id(subCat_Object.optString("subcat_id"));
                        subcat_detailsModel.setSubcategory_name(subCat_Object.optString("subcategory_name"));
                        subcat_detailsModel.setSubcategory_icon(subCat_Object.optString("subcategory_icon"));
                        // The flag picks the subcategory's shape. True means it holds
                        // sub-subcategories, each with its own hashtags. False, which optBoolean
                        // also returns when the key is missing, means the hashtags sit directly on
                        // the subcategory.
                        subcat_detailsModel.setHasSubSubcatDetails(subCat_Object.optBoolean("hasSubSubcatDetails"));
                        if (subCat_Object.optBoolean("hasSubSubcatDetails") == true) {
                            System.out.println(" Inside the true condition..!!");
                            // Parsing the sub_sub_category
                            JSONArray sub_subcat_details = subCat_Object.optJSONArray("sub_subcat_details");
                            ArrayList<Sub_subcat_detailsModel> sub_sub_categoryModelArrayList = new ArrayList<>();
                            for (int k = 0; k < sub_subcat_details.length(); k++) {

                                JSONObject sub_subcat_detailsObject = sub_subcat_details.optJSONObject(k);
                                Sub_subcat_detailsModel sub_sub_categoryModel = new Sub_subcat_detailsModel();
                                sub_sub_categoryModel.setSubcat_id(sub_subcat_detailsObject.optString("subcat_id"));
                                sub_sub_categoryModel.setSub_subcat_name(sub_subcat_detailsObject.optString("sub_subcat_name"));
                                sub_sub_categoryModel.setSub_subcat_icon(sub_subcat_detailsObject.optString("sub_subcat_icon"));
                                // hashtags

                                ArrayList<HashTagModel> english_hashtags = new ArrayList<>();
                                ArrayList<HashTagModel> russian_hashtags = new ArrayList<>();
                                ArrayList<HashTagModel> all_hashtags = new ArrayList<>();
                                JSONArray en_hashtagArray = sub_subcat_detailsObject.optJSONArray("hashtags_en");
                                JSONArray ru_hashtagArray = sub_subcat_detailsObject.optJSONArray("hashtags_ru");
                                JSONArray all_hashtagArray = sub_subcat_detailsObject.optJSONArray("hashtag_all");
                                // A missing or empty array leaves that language's list empty
                                // rather than null; only a log line marks the case. The same holds
                                // for the Russian and all lists below.
                                if (en_hashtagArray != null && en_hashtagArray.length() > 0) {
                                    for (int n = 0; n < en_hashtagArray.length(); n++) {
                                        JSONObject enJsonObject = en_hashtagArray.optJSONObject(n);
                                        HashTagModel hashTagModel = new HashTagModel();
                                        hashTagModel.setHashtagId(enJsonObject.optString("hashtagId"));
                                        hashTagModel.setHashtagName(enJsonObject.optString("hashtagName"));
                                        hashTagModel.setPostCount(enJsonObject.optString("postCount"));
                                        english_hashtags.add(hashTagModel);
                                    }

                                } else {
                                    System.out.println(" en_hashtagArray is null..!!");
                                }
                                if (ru_hashtagArray != null && ru_hashtagArray.length() > 0) {
                                    for (int n = 0; n < ru_hashtagArray.length(); n++) {
                                        JSONObject ruJsonObject = ru_hashtagArray.optJSONObject(n);
                                        HashTagModel hashTagModel = new HashTagModel();
                                        hashTagModel.setHashtagId(ruJsonObject.optString("hashtagId"));
                                        hashTagModel.setHashtagName(ruJsonObject.optString("hashtagName"));
                                        hashTagModel.setPostCount(ruJsonObject.optString("postCount"));
                                        russian_hashtags.add(hashTagModel);
                                    }

                                } else {
                                    System.out.println(" ru_hashtagArray is null");
                                }

                                if (all_hashtagArray != null && all_hashtagArray.length() > 0) {
                                    for (int n = 0; n < all_hashtagArray.length(); n++) {
                                        JSONObject allJsonObject = all_hashtagArray.optJSONObject(n);
                                        HashTagModel hashTagModel = new HashTagModel();
                                        hashTagModel.setHashtagId(allJsonObject.optString("hashtagId"));
                                        hashTagModel.setHashtagName(allJsonObject.optString("hashtagName"));
                                        hashTagModel.setPostCount(allJsonObject.optString("postCount"));
                                        all_hashtags.add(hashTagModel);
                                    }

                                } else {
                                    System.out.println(" all_hashtagArray is null");
                                }


                                sub_sub_categoryModel.setHashtags_en_ArrayList(english_hashtags);
                                sub_sub_categoryModel.setHashtags_ru_ArrayList(russian_hashtags);
                                sub_sub_categoryModel.setHashtags_all_ArrayList(all_hashtags);
                                sub_sub_categoryModelArrayList.add(sub_sub_categoryModel);
                                // Only the first sub-subcategory starts expanded. Setting the flag
                                // after the add still works, because the list holds the same
                                // object.
                                if (k == 0) {
                                    sub_sub_categoryModel.setIsexpanded(true);
                                } else {
                                    sub_sub_categoryModel.setIsexpanded(false);
                                }


                            }


                            subcat_detailsModel.setSub_subcat_detailsModelArrayList(sub_sub_categoryModelArrayList);


                        } else {
                            // The shared English list is cleared for every subcategory that has
                            // direct hashtags and then refilled with its English tags. After a
                            // full parse it therefore holds only the English tags of the last such
                            // subcategory in the reply.
                            SingleTon.hashtag_en_list.clear();
                            ArrayList<HashTagModel> english_hashtags = new ArrayList<>();
                            ArrayList<HashTagModel> russian_hashtags = new ArrayList<>();
                            ArrayList<HashTagModel> all_hashtags = new ArrayList<>();

                            JSONArray en_hashtagArray = subCat_Object.optJSONArray("hashtags_en");
                            JSONArray ru_hashtagArray = subCat_Object.optJSONArray("hashtags_ru");
                            JSONArray all_hashtagArray = subCat_Object.optJSONArray("hashtag_all");
                            System.out.println(" en_array:: " + en_hashtagArray);
                            System.out.println(" ru_array:: " + ru_hashtagArray);
                            System.out.println(" Inside the false condition..!!");


                            if (en_hashtagArray != null && en_hashtagArray.length() > 0) {
                                for (int l = 0; l < en_hashtagArray.length(); l++) {

                                    JSONObject en_object = en_hashtagArray.optJSONObject(l);
                                    System.out.println(" en_object::" + en_object);
                                    HashTagModel hashTagModel = new HashTagModel();
                                    hashTagModel.setHashtagId(en_object.optString("hashtagId"));
                                    hashTagModel.setHashtagName(en_object.optString("hashtagName"));
                                    hashTagModel.setPostCount(en_object.optString("postCount"));
                                    english_hashtags.add(hashTagModel);
                                    SingleTon.hashtag_en_list.add(hashTagModel);
                                }
                                System.out.println(" hashtag_en_list::" + SingleTon.hashtag_en_list.size());

                            } else {
                                System.out.println(" en_hashtagArray is null");
                            }
                            if (ru_hashtagArray != null && ru_hashtagArray.length() > 0) {
                                for (int l = 0; l < ru_hashtagArray.length(); l++) {

                                    JSONObject ru_object = ru_hashtagArray.optJSONObject(l);
                                    System.out.println(" ru_object::" + ru_object);
                                    HashTagModel hashTagModel = new HashTagModel();

                                    hashTagModel.setHashtagId(ru_object.optString("hashtagId"));
                                    hashTagModel.setHashtagName(ru_object.optString("hashtagName"));
                                    hashTagModel.setPostCount(ru_object.optString("postCount"));

                                    russian_hashtags.add(hashTagModel);
                                }


                            } else {
                                System.out.println(" ru_hashtagArray is null");
                            }

                            if (all_hashtagArray != null && all_hashtagArray.length() > 0) {
                                for (int l = 0; l < all_hashtagArray.length(); l++) {

                                    JSONObject all_object = all_hashtagArray.optJSONObject(l);

                                    HashTagModel hashTagModel = new HashTagModel();

                                    hashTagModel.setHashtagId(all_object.optString("hashtagId"));
                                    hashTagModel.setHashtagName(all_object.optString("hashtagName"));
                                    hashTagModel.setPostCount(all_object.optString("postCount"));

                                    all_hashtags.add(hashTagModel);
                                    System.out.println("advajkdhbfhjs::"+ hashTagModel);
                                }


                            } else {
                                System.out.println(" all_hashtagArray is null");
                            }

                            subcat_detailsModel.setHashtags_en_ArrayList(english_hashtags);
                            subcat_detailsModel.setHashtags_ru_ArrayList(russian_hashtags);
                            subcat_detailsModel.setHashtags_all_ArrayList(all_hashtags);

                        }
                        subcat_detailsModelArrayList.add(subcat_detailsModel);
                    }
                    // The subcategory list is set only when subcat_details was a non-empty array;
                    // otherwise the category keeps DataModel's default.
                    dataModel.setSubcat_detailsModelArrayList(subcat_detailsModelArrayList);
                }


                dataModelArrayList.add(dataModel);
                System.out.println(" dataModel::" + dataModel);
            }
            // Images and links are appended in step, so index k in both lists belongs to the same
            // banner entry. A missing or empty banner_android array leaves mainModel's previous
            // banner lists in place.
            JSONArray adbanner = mainObject.optJSONArray("banner_android");
            ArrayList<String> banneradURLs = new ArrayList<>();
            ArrayList<String> bannerurllinks = new ArrayList<>();
            if (adbanner != null && adbanner.length() > 0) {
                for (int m = 0; m < adbanner.length(); m++) {
                    JSONObject adbannerObject = adbanner.optJSONObject(m);
                    banner_url_link = adbannerObject.optString("banner_url");
                    String banner_url = adbannerObject.optString("banner_img");

                    banneradURLs.add(banner_url);
                    bannerurllinks.add(banner_url_link);
                }
                SingleTon.mainModel.setBanneradurls(banneradURLs);
                SingleTon.mainModel.setBannerurllink(bannerurllinks);

            } else {
                System.out.println(" Banner array is null..!!");

            }


            // Assigned last, so readers never see a half-built category list.
            SingleTon.mainModel.setDataModelArrayList(dataModelArrayList);
        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(getApplicationContext(), " Sorry, could not get data, TRY AGAIN!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;

            case R.id.create_hashtag:
                startActivity(new Intent(this, MyHashTagsActivity.class));
                break;

            // The Instagram search runs only when a connection is present; otherwise an error
            // toast is shown and no request is made.
            case R.id.find_on_insta_layout:
                if (CommonMethods.isConnectingToInternet(this)) {
                    getInstagramSearch();
                } else {
                    TastyToast.makeText(getApplicationContext(), " No internet connection!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
                break;

            case R.id.help:
                startActivity(new Intent(this, HelpActivity.class));
                custom_hashtag_layout.setBackgroundColor(Color.WHITE);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                create_hashtag.setVisibility(View.VISIBLE);
                pencil_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                arrow2.setVisibility(View.GONE);

                break;

            // Slides arrow1 back in over 500 ms and restores the collapsed strip without opening
            // anything.
            case R.id.hide_menu:
                ViewAnimator.animate(arrow1).slideRight().duration(500).start();
                custom_hashtag_layout.setBackgroundColor(Color.WHITE);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                create_hashtag.setVisibility(View.VISIBLE);
                pencil_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                arrow2.setVisibility(View.GONE);


                break;

            // Builds the language dialog. The two toggles are seeded from SingleTon.lang_type: 0
            // means neither, 1 English, 2 Russian, and any other value, such as 3, means both.
            // Each row flips its toggle and its checkbox image.
            case R.id.language:
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.language_selection_dialog);
                RelativeLayout english_tags_layout = dialog.findViewById(R.id.english_tags_layout);
                RelativeLayout russian_tags_layout = dialog.findViewById(R.id.russian_tags_layout);
                ImageView russian_icon = dialog.findViewById(R.id.russian_icon);
                ImageView english_icon = dialog.findViewById(R.id.english_icon);
                TextView apply = dialog.findViewById(R.id.apply);

                ImageView close_dialog = dialog.findViewById(R.id.close_dialog);
                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Reset on each opening, so the switch below alone sets the starting state.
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

                english_tags_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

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
                    public void onClick(View view) {

                        if (russian == true) {
                            russian = false;
                            russian_icon.setImageResource(R.drawable.unchecked);
                        } else {
                            russian_icon.setImageResource(R.drawable.checked);
                            russian = true;
                        }
                    }
                });
                // Maps the toggles back to a code: Russian only gives 2, English only 1, both 3
                // and neither 0. For example, ticking both sets lang_type to 3. It then starts a
                // fresh CategoryActivity and finishes this one, so the new onCreate sends
                // getCategory with the new language parameter.
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (russian == true && english == false) {
                            SingleTon.lang_type = 2;
                            startActivity(new Intent(CategoryActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CategoryActivity.this, " Showing Russian hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english == true && russian == false) {
                            SingleTon.lang_type = 1;
                            startActivity(new Intent(CategoryActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CategoryActivity.this, " Showing  English hashtags! ", Toast.LENGTH_SHORT).show();

                            dialog.dismiss();
                        } else if (english == true && russian == true) {
                            SingleTon.lang_type = 3;
                            startActivity(new Intent(CategoryActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CategoryActivity.this, "Showing all the Hashtags! ", Toast.LENGTH_SHORT).show();

                            dialog.dismiss();
                        } else {
                            SingleTon.lang_type = 0;
                            startActivity(new Intent(CategoryActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CategoryActivity.this, " No language selected! ", Toast.LENGTH_SHORT).show();

                        }


                    }
                });


                // The dialog is shown and the menu strip collapses immediately, without waiting
                // for the user's choice.
                dialog.show();
                custom_hashtag_layout.setBackgroundColor(Color.WHITE);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                create_hashtag.setVisibility(View.VISIBLE);
                pencil_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                arrow2.setVisibility(View.GONE);

                break;

            case R.id.update:
                startActivity(new Intent(this, UpdateActivity.class));
                custom_hashtag_layout.setBackgroundColor(Color.WHITE);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                create_hashtag.setVisibility(View.VISIBLE);
                pencil_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                arrow2.setVisibility(View.GONE);
                break;

            // Offers a suggestion mail through a chooser: the message/rfc822 type limits the
            // choice to apps that handle mail. If no app can take the intent,
            // ActivityNotFoundException is caught and a toast asks the user to install one.
            case R.id.suggest:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_PACKAGE_NAME, "com.google.android.gm");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"hashtags@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Please install any email application to continue the mail service.",
                            Toast.LENGTH_SHORT).show();
                }
                custom_hashtag_layout.setBackgroundColor(Color.WHITE);
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                create_hashtag.setVisibility(View.VISIBLE);
                pencil_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                arrow2.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Posts the current SingleTon.search_string and, when the reply's code is "200", rebuilds
     * SingleTon.InstaSearchDataModelArrayList with one entry per subcategory, each holding its
     * hashtags. InstagramSearchActivity is started after any reply that parses, so for another
     * code that list keeps its earlier contents.
     */
    public void getInstagramSearch() {

        RequestQueue queue = SingleTon.requestQueue(getApplicationContext());
        StringRequest request = new StringRequest(Request.Method.POST,
                ConstantUrls.UrlMainHash + ConstantUrls.search_hashtag, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject mainObject = new JSONObject(response);
                    // optString turns a numeric 200 into "200" as well, so the check matches
                    // either a string or a number in the reply.
                    if (mainObject.optString("code").equals("200")) {
                        SingleTon.InstaSearchDataModelArrayList.clear();
                        JSONArray jsonArray = mainObject.optJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            InstaSearchDataModel instaSearchDataModel = new InstaSearchDataModel();
                            JSONObject dataObject = jsonArray.optJSONObject(i);
                            // getString throws when subcatName is missing. The catch below then
                            // shows a toast and skips navigation, but the shared list has already
                            // been cleared and may hold the entries parsed before that point.
                            instaSearchDataModel.setSearch_sub_category_name(dataObject.getString("subcatName"));
                            JSONArray hashtagDetailsArray = dataObject.optJSONArray("hashtags");
                            ArrayList<HashTagModel> hashTagModelArrayList = new ArrayList<>();
                            if (hashtagDetailsArray != null && hashtagDetailsArray.length() > 0) {
                                for (int j = 0; j < hashtagDetailsArray.length(); j++) {
                                    JSONObject hashtagObject = hashtagDetailsArray.optJSONObject(j);
                                    HashTagModel hashTagModel = new HashTagModel();
                                    hashTagModel.setHashtagId(hashtagObject.optString("hashtagId"));
                                    hashTagModel.setHashtagName(hashtagObject.optString("hashtagName"));
                                    hashTagModel.setPostCount(hashtagObject.optString("postCount"));
                                    System.out.println("hashTagModel:: " + hashTagModel);
                                    hashTagModelArrayList.add(hashTagModel);
                                }

                            }
                            instaSearchDataModel.setHashTagModelsArrayList(hashTagModelArrayList);
                            // Only the first result group starts expanded.
                            if (i == 0) {
                                instaSearchDataModel.setExpand(true);
                            } else {
                                instaSearchDataModel.setExpand(false);
                            }
                            SingleTon.InstaSearchDataModelArrayList.add(instaSearchDataModel);
                        }
                    }
                    startActivity(new Intent(CategoryActivity.this, InstagramSearchActivity.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                    loader.setVisibility(View.GONE);
                    System.out.println("asdkd");
                    TastyToast.makeText(getApplicationContext(), " Something went wrong, plz try again! ", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("VolloError12333 " + error);
                loader.setVisibility(View.GONE);
                TastyToast.makeText(getApplicationContext(), " Something went wrong, plz try again! ", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("api_token", ConstantUrls.api_token);
                // hashtagName is the lowercased query from the last search of two or more
                // characters, as set in onQueryTextChange.
                params.put("hashtagName", SingleTon.search_string);
                return params;
            }
        };


        // Same policy as the category request: 50000 ms per attempt, and the first failure goes
        // straight to the error listener.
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
        queue.add(request);
    }

    /**
     * Redraws the cloud badge each time the screen returns, using the same rules as initUI. This
     * picks up any change other screens made to the shared id list while this one was paused, and
     * collapses the expanded cloud view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
            cloud.setVisibility(View.VISIBLE);
            cloud.setImageResource(R.drawable.clouds);
            cloud_size.setVisibility(View.VISIBLE);
            cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
            cloud_full.setVisibility(View.INVISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);

        } else {
            cloud.setVisibility(View.VISIBLE);
            cloud.setImageResource(R.drawable.empty_cloud);
            cloud_size.setVisibility(View.INVISIBLE);
            cloud_full.setVisibility(View.INVISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * The loader is hidden whenever the activity leaves the foreground, so it is not shown again
     * on return if a request is still pending.
     */
    @Override
    protected void onPause() {
        super.onPause();
        loader.setVisibility(View.GONE);
    }
}
