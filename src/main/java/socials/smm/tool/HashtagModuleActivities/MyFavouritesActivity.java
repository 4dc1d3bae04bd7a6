/*
 * Shows the user's favourite hashtag groups in an expandable list and keeps that list in step with
 * the server. onCreate loads the saved favourites from HashtagDB into the shared
 * SingleTon.favourite_modelArrayList and builds three parallel id, language and type lists from
 * them. It then shows either the list or an empty-state image, and when the device is online it
 * posts those lists to the favourites endpoint, whose reply clears and refills the same shared
 * list before the adapter is refreshed. Around the list the screen runs a cloud badge counting
 * SingleTon.cloud_array_list_ids, a slide-out menu, a custom-hashtag panel and a randomly chosen
 * banner from SingleTon.mainModel. onClick handles most taps by switching on the view id.
 */
package socials.smm.tool.HashtagModuleActivities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleAdapter.MyFavourites_parentAdapter;
import socials.smm.tool.HashtagModuleModel.DataModel;
import socials.smm.tool.HashtagModuleModel.Favourite_Model;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.HashtagModuleModel.Key_phraseModel;
import socials.smm.tool.HashtagModuleModel.KeyphrasesListModel;
import socials.smm.tool.HashtagModuleModel.Sub_subcat_detailsModel;
import socials.smm.tool.HashtagModuleModel.Subcat_detailsModel;
import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.utils.CommonMethods;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class MyFavouritesActivity extends AppCompatActivity  implements View.OnClickListener
{
    /**
     * Local database, read once in onCreate to get the saved favourites before the network reply
     * arrives.
     */
    private HashtagDB hashtagDB;
    /**
     * Static, so it holds the list view of whichever instance of this activity ran onCreate last.
     */
    public static ListView listView;


    public static TextView title;

    public static ImageView back;
    private ImageView collapse_all_icon;
    private ImageView expand_all_icon;
    public static TextView expand_all_text;

    public static TextView no_hashtag_text;
    public static ImageView no_hashtag;
    public static ImageView banner;

    /**
     * Set to this activity in onCreate. Being static, it keeps a reference to the latest instance.
     */
    public static Context context;


    /**
     * idList, languageList and typeList are parallel: index i of each describes the same
     * favourite. They are filled in onCreate and read by getBody when Volley sends the request, so
     * they must be filled before that happens.
     */
    ArrayList<String> idList;
    ArrayList<String> languageList;
    ArrayList<String> typeList;


    /**
     * The compact cloud with its count badge and the full cloud inside cloud_full_layout form two
     * states, and the touch handlers below swap one for the other.
     */
    public static TextView cloud_size;
    public static TextView cloud_full_size;
    public static ImageView cloud;
    public static ImageView cloud_full;

    RelativeLayout cloud_full_layout;



    /**
     * Static, and replaced in onResume and on collapse-all. The network reply calls
     * notifyDataSetChanged on whatever adapter this field holds when the reply arrives.
     */
    public static MyFavourites_parentAdapter customAdapter;


    LinearLayout help;
    LinearLayout language;
    LinearLayout update;
    LinearLayout suggest;
    ImageView hide_menu;

    /**
     * Slide-out menu. While it is open, arrow1 and hash_icon are hidden, and each menu action
     * makes them visible again.
     */
    RelativeLayout menu;

    RelativeLayout custom_hashtag_layout;
    /**
     * Panel opened by hash_icon (tap or drag) and closed by back_black or create_hashtag_sub.
     */
    RelativeLayout custom_hashtag_layout_2;
    ImageView hash_icon;

    ImageView arrow1;
    ImageView back_black;

    /**
     * The language dialog's working selection. It is reseeded from SingleTon.lang_type each time
     * the dialog opens and turned back into a lang_type by Apply.
     */
    boolean english;
    boolean russian;


    public static ImageView go_home;
    public static TextView create_hashtag_sub;


    Handler handler = new Handler();

    int ad_num=0;



    /**
     * Wires the views, loads the favourites and starts the refresh. The order matters: the shared
     * list is loaded from the database before the id lists are built from it, and the adapter's
     * expand flags are set before it is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_favourites);

        context=this;

        listView=(ListView)findViewById(R.id.simple_expandable_listview);

        hashtagDB=new HashtagDB(this);
        // Replaces the shared list with the database rows. Everything below on this screen reads
        // this list object.
        SingleTon.favourite_modelArrayList=hashtagDB.fetch_all_fav_data();

        no_hashtag=(ImageView)findViewById(R.id.no_hashtag);
        no_hashtag_text=(TextView) findViewById(R.id.no_hashtag_text);
        banner=(ImageView)findViewById(R.id.banner);
        expand_all_text=(TextView)findViewById(R.id.expand_all_text);

        cloud_size=(TextView)findViewById(R.id.cloud_size);
        cloud_full_size=(TextView)findViewById(R.id.cloud_full_size);

        title=(TextView)findViewById(R.id.title);
        cloud_full=(ImageView)findViewById(R.id.cloud_full);
        cloud=(ImageView)findViewById(R.id.cloud);
        back=(ImageView)findViewById(R.id.back);
        go_home=(ImageView)findViewById(R.id.go_home);


        expand_all_icon=(ImageView)findViewById(R.id.expand_all_icon);
        collapse_all_icon=(ImageView)findViewById(R.id.collapse_all_icon);


        cloud_full_layout=(RelativeLayout) findViewById(R.id.cloud_full_layout);
        custom_hashtag_layout=(RelativeLayout)findViewById(R.id.custom_hashtag_layout);
        custom_hashtag_layout_2=(RelativeLayout)findViewById(R.id.custom_hashtag_layout_2);


        hash_icon=(ImageView)findViewById(R.id.hash_icon);


        menu=(RelativeLayout)findViewById(R.id.menu);
        back_black=(ImageView)findViewById(R.id.back_black);


        help=(LinearLayout)findViewById(R.id.help);
        language=(LinearLayout)findViewById(R.id.language);
        update=(LinearLayout)findViewById(R.id.update);
        suggest=(LinearLayout)findViewById(R.id.suggest);
        arrow1=(ImageView) findViewById(R.id.image_one);
        hide_menu=(ImageView)findViewById(R.id.hide_menu);
        create_hashtag_sub=(TextView)findViewById(R.id.create_hashtag_sub);
        hash_icon.setVisibility(View.VISIBLE);



        // Taps on these views all go to onClick(View), which switches on the view id.
        help.setOnClickListener(this);
        language.setOnClickListener(this);
        update.setOnClickListener(this);
        suggest.setOnClickListener(this);
        hash_icon.setOnClickListener(this);
        hide_menu.setOnClickListener(this);
        back_black.setOnClickListener(this);
        create_hashtag_sub.setOnClickListener(this);
        back.setOnClickListener(this);
        expand_all_icon.setOnClickListener(this);
        collapse_all_icon.setOnClickListener(this);

        title.setText(R.string.my_favourites);

        idList = new ArrayList<>();
        languageList = new ArrayList<>();
        typeList = new ArrayList<>();


        // Badge shows how many cloud ids are stored. For example, 3 ids shows "3" over the filled
        // cloud; a null or empty list hides the badge and shows the empty cloud.
        if(SingleTon.cloud_array_list_ids!=null&&SingleTon.cloud_array_list_ids.size()>0)
        {
            cloud_size.setVisibility(View.VISIBLE);
            cloud_size.setText(""+SingleTon.cloud_array_list_ids.size());
            cloud.setImageResource(R.drawable.clouds);
        }
        else
        {
            cloud_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.empty_cloud);
        }




        // The touch listener set below returns true on ACTION_UP. View skips onTouchEvent, where
        // clicks are raised, whenever the touch listener returns true, so for finger input the
        // swap is done by that touch listener.
        cloud.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                cloud_full.setVisibility(View.VISIBLE);
                cloud.setVisibility(View.INVISIBLE);
            }
        });

        cloud_full.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                cloud_full.setVisibility(View.INVISIBLE);
                cloud.setVisibility(View.VISIBLE);
            }
        });

        // When the finger lifts, the compact cloud gives way to the full cloud, which slides in
        // over 500 ms. Returning true consumes the lift; every other action returns false and
        // passes through.
        cloud.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(event.getAction()== MotionEvent.ACTION_UP)
                {
                    cloud_full.setVisibility(View.VISIBLE);
                    cloud.setVisibility(View.INVISIBLE);
                    cloud_size.setVisibility(View.INVISIBLE);


                    ViewAnimator.animate(cloud_full_layout)
                            .slideLeft()
                            .duration(500)
                            .start();


                    // When ids are present, the full cloud shows the filled image and the count.
                    // Otherwise it shows the empty image and the compact badge stays hidden.
                    if(SingleTon.cloud_array_list_ids!=null&&SingleTon.cloud_array_list_ids.size()>0)
                    {
                        cloud_full.setImageResource(R.drawable.clouds);
                        cloud_full_size.setVisibility(View.VISIBLE);
                        cloud_full_size.setText(""+SingleTon.cloud_array_list_ids.size());
                    }
                    else if(SingleTon.cloud_array_list_ids.size()==0)
                    {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud_full.setImageResource(R.drawable.empty_cloud);
                    }
                    else
                    {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud_full.setImageResource(R.drawable.empty_cloud);
                    }


                    return true;
                }
                else
                {
                    return false;
                }


            }
        });

        // Lifting on the full cloud opens CloudActivity and folds back to the compact cloud, whose
        // badge is rebuilt from the current count. onResume refreshes the cloud again when this
        // screen returns.
        cloud_full.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(event.getAction()== MotionEvent.ACTION_UP)
                {
                    startActivity(new Intent(MyFavouritesActivity.this, CloudActivity.class));
                    cloud_full.setVisibility(View.INVISIBLE);
                    cloud.setVisibility(View.VISIBLE);

                    if(SingleTon.cloud_array_list_ids!=null&&SingleTon.cloud_array_list_ids.size()>0)
                    {
                        cloud_size.setVisibility(View.VISIBLE);
                        cloud.setImageResource(R.drawable.clouds);
                        // The full cloud's badge is hidden here but its text is still updated, so
                        // the next expansion starts with the right number.
                        cloud_full_size.setVisibility(View.INVISIBLE);
                        cloud_full_size.setText(""+SingleTon.cloud_array_list_ids.size());
                    }
                    else if(SingleTon.cloud_array_list_ids.size()==0)
                    {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud.setImageResource(R.drawable.empty_cloud);
                    }
                    else
                    {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud.setImageResource(R.drawable.empty_cloud);
                    }


                    return true;
                }
                else
                {
                    return false;
                }


            }
        });



        // Slides the menu in and hides the arrow and hash icon that sit where the menu opens.
        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewAnimator.animate(menu)
                        .slideRight()
                        .duration(500)
                        .start();

                arrow1.setVisibility(View.GONE);
                hash_icon.setVisibility(View.GONE);
                menu.setVisibility(View.VISIBLE);

            }
        });
        // A drag over the arrow opens the menu the same way a tap does. Returning false leaves the
        // event to the view, so the click listener above still gets taps.
        arrow1.setOnTouchListener(new View.OnTouchListener() {
            boolean checkMotion = true;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(checkMotion)
                {
                    switch(event.getAction()){
                        case MotionEvent.ACTION_MOVE:

                            ViewAnimator.animate(menu)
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


        // A drag over the hash icon opens the custom-hashtag panel, like the hash_icon case in
        // onClick.
        hash_icon.setOnTouchListener(new View.OnTouchListener() {
            boolean checkMotion = true;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(checkMotion)
                {
                    switch(event.getAction()){
                        case MotionEvent.ACTION_MOVE:

                            ViewAnimator.animate(custom_hashtag_layout_2)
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




        // Opens the home screen and finishes this one, so Back from home does not return here.
        go_home.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(MyFavouritesActivity.this, HomeActivity.class));
                finish();
            }
        });




        // Cleared before rebuilding so that the three lists only hold rows from the current shared
        // list.
        idList.clear();
        languageList.clear();
        typeList.clear();
        // Walks the main model against the favourites just loaded and prints any matches.
        extractfavData();


        // One entry per favourite in each list. For example, a row with id "12", language 1 and
        // check 0 adds "12", "1" and "0" at the same index.
        for(Favourite_Model favourite_model:SingleTon.favourite_modelArrayList)
        {
            idList.add(favourite_model.getFav_id());
            languageList.add(String.valueOf(favourite_model.getLanguage()));
            typeList.add(String.valueOf(favourite_model.getCheck()));
        }

        System.out.println("aaaaaaaaaaaaaaaaasd    idList   sadasdaaaaaaaaaaaa :: "+idList);
        System.out.println("aaaaaaaaaaaaaaaaasd    languageList   sadasdaaaaaaaaaaaa :: "+languageList);
        System.out.println("aaaaaaaaaaaaaaaaasd    typeList   sadasdaaaaaaaaaaaa :: "+typeList);

        // The adapter is given the shared list object itself, so clearing and refilling that list
        // later shows up after notifyDataSetChanged.
        customAdapter=new MyFavourites_parentAdapter(MyFavouritesActivity.this,SingleTon.favourite_modelArrayList);


        // Only the first favourite starts expanded. For example, three favourites get expand flags
        // true, false, false.
        if(SingleTon.favourite_modelArrayList.size()>0)
        {
            for(int i=0;i<SingleTon.favourite_modelArrayList.size();i++)
            {
                if(i==0)
                {
                    SingleTon.favourite_modelArrayList.get(i).setExpand(true);

                }
                else
                {
                    SingleTon.favourite_modelArrayList.get(i).setExpand(false);
                }

            }
        }


        // Shows the list when there are favourites, and the empty-state image and text when there
        // are none.
        if(SingleTon.favourite_modelArrayList.size()>0)
        {
            listView.setVisibility(View.VISIBLE);
            no_hashtag.setVisibility(View.GONE);
            no_hashtag_text.setVisibility(View.GONE);
            customAdapter.notifyDataSetChanged();
        }
        else
        {
            listView.setVisibility(View.GONE);
            no_hashtag.setVisibility(View.VISIBLE);
            no_hashtag_text.setVisibility(View.VISIBLE);

            customAdapter.notifyDataSetChanged();
        }

        // Attached after the expand flags are set. onResume, which runs right after onCreate,
        // replaces this adapter with a new one over the same list.
        listView.setAdapter(customAdapter);




        // The refresh is only tried when a connection is reported. Offline, a toast is shown and
        // the database copy stays on screen.
        if(CommonMethods.isConnectingToInternet(this))
        {
            getFavouriteData();

            System.out.println("hi hello");

            System.out.println("aaaaaaaaaaaaaaaaasd    typeList   sadasdaaaaaaaaaaaa :: "+SingleTon.favourite_modelArrayList);
        }
        else
        {
            TastyToast.makeText(getApplicationContext(), " No internet connection!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }



        // Banner setup. The random index picks both the image URL and the link at the same
        // position, so the two lists are expected to line up by index.
        if(SingleTon.mainModel.getBanneradurls()!=null)
        {


        final Random random= new Random();
        // The URL list must not be empty, because Random.nextInt(0) throws
        // IllegalArgumentException. For example, 4 URLs give an index from 0 to 3.
        int adnumber=random.nextInt(SingleTon.mainModel.getBanneradurls().size());

        Glide.with(getApplicationContext()).load(SingleTon.mainModel.getBanneradurls().get(adnumber))
                .into(banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adnumber is captured by the listener, so the banner keeps one link for the life
                // of this screen. An empty link is only logged; any other link opens with
                // ACTION_VIEW.
                if(SingleTon.mainModel.getBannerurllink().get(adnumber).isEmpty())
                {
                    System.out.println(" there is bannner url link to go:::"+SingleTon.mainModel.getBannerurllink().get(adnumber));
                }
                else
                {
                            Uri uri = Uri.parse(SingleTon.mainModel.getBannerurllink().get(adnumber));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // If no installed app handles the link, the exception is printed
                                // and the tap does nothing else.
                                e.printStackTrace();
                            }
                }
            }
        });

        }
        else {
            // INVISIBLE keeps the banner's space in the layout while hiding it.
            banner.setVisibility(View.INVISIBLE);
        }
}


    /**
     * Walks every category of SingleTon.mainModel and compares favourite ids with the ids found
     * there. For subcategories, a favourite's check value chooses what it is compared with: 0
     * compares it with the subcategory id, and 1 with each sub-subcategory id. Key phrases are
     * compared for every favourite, whatever its check value. The cost grows as categories ×
     * subcategories × favourites.
     */
    public void extractfavData()
    {

        // A null or empty category list skips the whole walk.
        if(SingleTon.mainModel.getDataModelArrayList()!=null&&SingleTon.mainModel.getDataModelArrayList().size()>0)
        {
            for(DataModel dataModel:SingleTon.mainModel.getDataModelArrayList())
            {
                if (dataModel.getSubcat_detailsModelArrayList()!=null&&dataModel.getSubcat_detailsModelArrayList().size()>0)
                {
                    for(Subcat_detailsModel subcat_detailsModel:dataModel.getSubcat_detailsModelArrayList())
                    {
                        for(int i=0;i<SingleTon.favourite_modelArrayList.size();i++)
                        {
                            Favourite_Model favourite_model=SingleTon.favourite_modelArrayList.get(i);

                            // Check 0 marks a subcategory favourite, and a match prints that
                            // subcategory's hashtags and the favourite's fields.
                            if(favourite_model.getCheck()==0)
                            {
                                if(favourite_model.getFav_id().equals(subcat_detailsModel.getSubcat_id()))
                                {
                                    System.out.println(" // sub_category::"+subcat_detailsModel.getHashtags_all_ArrayList());
                                    System.out.println(" // id::"+favourite_model.getFav_id());
                                    System.out.println(" // language::"+favourite_model.getLanguage());
                                    System.out.println(" // type::"+favourite_model.getCheck());


                                }
                            }
                            else if(favourite_model.getCheck()==1)
                            {
                                // Sub-subcategories are only compared when the subcategory has a
                                // list of them, because a null list would throw in the for-each.
                                if(subcat_detailsModel.getSub_subcat_detailsModelArrayList()!=null)
                                {
                                    for(Sub_subcat_detailsModel sub_subcat_detailsModel:subcat_detailsModel.getSub_subcat_detailsModelArrayList())
                                    {
                                        if(favourite_model.getFav_id().equals(sub_subcat_detailsModel.getSubcat_id()))
                                        {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
                if(dataModel.getKeyphrasesDetailsArrayList()!=null&&dataModel.getKeyphrasesDetailsArrayList().size()>0)
                {
                    System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaabbbb");
                    for(Key_phraseModel key_phraseModel:dataModel.getKeyphrasesDetailsArrayList())
                    {

                        System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaabbbbbbbbccccccccccc");

                        // Key phrase groups without entries are skipped before any ids are
                        // compared.
                        if(key_phraseModel.getKeyphrasesListModelArrayList()!=null&&key_phraseModel.getKeyphrasesListModelArrayList().size()>0)
                        {
                            System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaabbbbbbbbbccccccccccddddddddddd");

                            for(int i=0;i<SingleTon.favourite_modelArrayList.size();i++)
                            {
                                Favourite_Model favourite_model=SingleTon.favourite_modelArrayList.get(i);

                                    if(favourite_model.getFav_id().equals(key_phraseModel.getKeyphraseId()))
                                    {
                                        System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaeeeeeee");

                                        // One HashTagModel list is built per match, with one model
                                        // for each key phrase entry in the group.
                                        ArrayList<HashTagModel> hashTagModelArrayList=new ArrayList<>();

                                        for(int j=0;j<key_phraseModel.getKeyphrasesListModelArrayList().size();j++)
                                        {
                                            System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaffffffffff");

                                            HashTagModel hashTagModel=new HashTagModel();
                                            KeyphrasesListModel keyphrasesListModel=key_phraseModel.getKeyphrasesListModelArrayList().get(j);

                                            // The entry's phrase text becomes the hashtag name and
                                            // its keyphrase id becomes the hashtag id.
                                            hashTagModel.setHashtagName(keyphrasesListModel.getKeyphrasesArrayList());
                                            hashTagModel.setHashtagId(keyphrasesListModel.getKeyphraseId());
                                            hashTagModelArrayList.add(hashTagModel);
                                        }
                                    }
                            }
                        }
                    }
                }
            }
        }
    }



 /**
  * Posts the token and the three parallel lists to the favourites endpoint. A reply with code
  * "200" clears the shared list and rebuilds it from "data". Entries with hasHashtags true become
  * subcategory favourites filled from "hashtag_all"; the others become key phrase favourites
  * filled from "key_phrases". Volley delivers both callbacks on the main thread, so they can touch
  * views directly.
  */
 public void getFavouriteData()
    {


        // The app's one queue is used: a new queue per call would start worker threads each time.
        RequestQueue queue = SingleTon.requestQueue(getApplicationContext());

        final StringRequest request = new StringRequest(com.android.volley.Request.Method.POST,
                ConstantUrls.UrlMainHash+ ConstantUrls.favourites,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println("hi hello get favourite response :: "+response);

                        try
                        {

                            JSONObject jsonObject = new JSONObject(response);
                            // Only code "200" replaces the list. optString returns "" for a
                            // missing key, so a reply without a code is treated like any other
                            // failure code and the database copy stays.
                            if (jsonObject.optString("code").equals("200"))
                            {
                                // The list is cleared before parsing. A JSONException thrown
                                // partway through leaves only the entries added so far and skips
                                // the adapter refresh below, because that refresh sits inside the
                                // same try.
                                SingleTon.favourite_modelArrayList.clear();

                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                // A missing or empty "data" array leaves the list empty after the
                                // clear.
                                if (jsonArray!= null&&jsonArray.length()>0)
                                {
                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        JSONObject object = jsonArray.optJSONObject(i);

                                        if(object.optBoolean("hasHashtags"))
                                        {


                                            Favourite_Model fav_model=new Favourite_Model();

                                            fav_model.setFav_id(object.optString("subcat_id"));
                                            fav_model.setFav_icon(object.optString("subcat_icon"));

                                            // Falls back to the sub-subcategory name when the
                                            // subcategory name is empty. For example,
                                            // {"subcat_name":"","sub_subcat_name":"Travel"} is
                                            // named "Travel".
                                            if(object.optString("subcat_name").isEmpty())
                                            {
                                                fav_model.setFav_name(object.optString("sub_subcat_name"));
                                            }
                                            else {
                                                fav_model.setFav_name(object.optString("subcat_name"));
                                            }




                                            ArrayList<HashTagModel> hashTagModelArrayList=new ArrayList<>();

                                            // Unlike the opt calls, getJSONArray throws
                                            // JSONException when "hashtag_all" is missing or not
                                            // an array.
                                            JSONArray hastag_jsonArray = object.getJSONArray("hashtag_all");
                                            for (int j = 0; j < hastag_jsonArray.length(); j++)
                                            {
                                                JSONObject finalObject = hastag_jsonArray.optJSONObject(j);

                                                HashTagModel hashTagModel=new HashTagModel();
                                                hashTagModel.setHashtagId(finalObject.optString("hashtagId"));
                                                hashTagModel.setHashtagName(finalObject.optString("hashtagName"));
                                                hashTagModel.setPostCount(finalObject.optString("postCount"));

                                                hashTagModelArrayList.add(hashTagModel);
                                            }

                                            System.out.println("adbkjsabdsad::"+hashTagModelArrayList);
                                            fav_model.setHashTagModelArrayList(hashTagModelArrayList);

                                            SingleTon.favourite_modelArrayList.add(fav_model);


                                            // Each pass of the loop adds exactly one model, so
                                            // index i is the model just added.
                                            System.out.println("jadbdbasd::"+SingleTon.favourite_modelArrayList.get(i).getHashTagModelArrayList());

                                        }
                                        else
                                        {
                                            // Key phrase favourites take their id, icon and name
                                            // from the keyphrase fields. Their phrases are stored
                                            // as HashTagModels without a post count.
                                            Favourite_Model fav_model=new Favourite_Model();


                                            fav_model.setFav_id(object.optString("keyphrase_id"));
                                            fav_model.setFav_icon(object.optString("keyphrase_icon"));
                                            fav_model.setFav_name(object.optString("keyphrase_name"));

                                            ArrayList<HashTagModel> keyPhraseArraylist=new ArrayList<>();

                                            // Throws JSONException when "key_phrases" is missing,
                                            // which ends parsing as described above.
                                            JSONArray keyphrase_jsonArray = object.getJSONArray("key_phrases");
                                            for (int j = 0; j < keyphrase_jsonArray.length(); j++)
                                            {
                                                JSONObject finalObject = keyphrase_jsonArray.optJSONObject(j);

                                                HashTagModel hashTagModel=new HashTagModel();
                                                hashTagModel.setHashtagId(finalObject.optString("keyphraseId"));
                                                hashTagModel.setHashtagName(finalObject.optString("keyphrases"));

                                                keyPhraseArraylist.add(hashTagModel);
                                            }

                                            fav_model.setHashTagModelArrayList(keyPhraseArraylist);

                                            SingleTon.favourite_modelArrayList.add(fav_model);

                                        }
                                    }
                                }
                            }

                            // Runs after any reply that parses as JSON, including non-200 codes,
                            // and redraws whatever the shared list then holds.
                            customAdapter.notifyDataSetChanged();

                        }
                        catch (JSONException e)
                        {

                            e.printStackTrace();
                        }

                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network error the shared list is left as loaded from the database, and the
                // user is asked to try again.
                System.out.println("VolloError12333 " + error);
                Toast.makeText(MyFavouritesActivity.this, " Sorry, could not get data, TRY AGAIN!", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {

                String json;



                json=  "{"+"\"api_token\":"+ "\""+ ConstantUrls.api_token+"\","+"\"id\":"+idList.toString()+","+"\"language\":"+languageList.toString()+","+"\"type\":"+typeList.toString()+"}";



                // String.getBytes uses the platform default charset, which is UTF-8 on Android.
                return json.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Declares the body as JSON to the server.
                Map<String, String> header = new HashMap<String, String>();

                header.put("Content-Type", "application/json");


                return header;
            }
        };
        // Each attempt waits up to 50 seconds. retry rethrows the error, so a timeout or failure
        // goes straight to the error listener without a second attempt.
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

        // Add the request to the RequestQueue.
        queue.add(request);
    }

    /**
     * Handles the taps registered in onCreate, switching on the view id. The four menu items
     * (help, language, suggest, update) end the same way: the menu is closed and the arrow, hash
     * icon and custom layout are shown again.
     */
    @Override
    public void onClick(View v)
    {


        int id=v.getId();

        switch(id)
        {
            case R.id.back:
            {
                // The header back arrow follows the same path as the system Back button.
                onBackPressed();
                break;
            }


            case R.id.back_black:
            {
                // Closes the custom-hashtag panel. The slide animation runs on hash_icon, which
                // becomes the visible control again.
                ViewAnimator.animate(hash_icon)
                        .slideLeft()
                        .duration(500)
                        .start();

                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;
            }

            case R.id.collapse_all_icon:
            {

                // Collapses every favourite and swaps the icon to "Expand all". With no
                // favourites, nothing changes, including the icons.
                if(SingleTon.favourite_modelArrayList.size()>0)
                {
                    for(int i=0;i<SingleTon.favourite_modelArrayList.size();i++)
                    {
                        SingleTon.favourite_modelArrayList.get(i).setExpand(false);
                    }

                    System.out.println("a expand_all_icon_collapse");

                    collapse_all_icon.setVisibility(View.INVISIBLE);
                    expand_all_icon.setVisibility(View.VISIBLE);
                    expand_all_text.setText("Expand all");

                    // Installs a fresh adapter over the same list, and the static field now points
                    // to it.
                    customAdapter=new MyFavourites_parentAdapter(this, SingleTon.favourite_modelArrayList);
                    listView.setAdapter(customAdapter);

                    customAdapter.notifyDataSetChanged();


                }
                break;
            }

            case R.id.create_hashtag_sub:
            {
                startActivity(new Intent(MyFavouritesActivity.this, MyHashTagsActivity.class));
                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;
            }


            case R.id.expand_all_icon:
            {

                // Expands every favourite and swaps the icon to "Collapse All". Unlike collapse,
                // this reuses the current adapter and only notifies it.
                if(SingleTon.favourite_modelArrayList.size()>0)
                {
                    for(int i=0;i<SingleTon.favourite_modelArrayList.size();i++)
                    {
                        SingleTon.favourite_modelArrayList.get(i).setExpand(true);
                    }

                    System.out.println("a expand_all_icon");
                    expand_all_icon.setVisibility(View.INVISIBLE);
                    collapse_all_icon.setVisibility(View.VISIBLE);
                    expand_all_text.setText("Collapse All");
                    customAdapter.notifyDataSetChanged();
                }
                break;
            }

            case R.id.hash_icon:
            {
                // Same panel opening as a drag over the hash icon.
                ViewAnimator.animate(custom_hashtag_layout_2)
                        .slideLeft()
                        .duration(500)
                        .start();

                custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.help:
            {
                startActivity(new Intent(MyFavouritesActivity.this, HelpActivity.class));
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.hide_menu:
            {
                ViewAnimator.animate(arrow1)
                        .slideRight()
                        .duration(500)
                        .start();

                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.language:
            {
                // custom dialog
                final Dialog dialog = new Dialog(MyFavouritesActivity.this);
                // The dialog has no title bar and a transparent window background, so only the
                // layout's own shape shows.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.setContentView(R.layout.language_selection_dialog);

                RelativeLayout english_tags_layout=(RelativeLayout)dialog.findViewById(R.id.english_tags_layout);
                RelativeLayout russian_tags_layout=(RelativeLayout)dialog.findViewById(R.id.russian_tags_layout);

                final ImageView russian_icon=(ImageView)dialog.findViewById(R.id.russian_icon);
                final ImageView english_icon=(ImageView)dialog.findViewById(R.id.english_icon);

                TextView apply=(TextView)dialog.findViewById(R.id.apply);

                ImageView close_dialog=(ImageView)dialog.findViewById(R.id.close_dialog);
                close_dialog.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dialog.dismiss();
                    }
                });



                english = true;
                russian = false;



                // Seeds the toggles from the stored language type: 0 selects none, 1 English only,
                // 2 Russian only, and any other value, such as 3, selects both.
                switch (SingleTon.lang_type)
                {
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


                // Each row flips its flag and its check icon. The change only takes effect when
                // Apply is pressed.
                english_tags_layout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if(english)
                        {

                            english = false;

                            english_icon.setImageResource(R.drawable.unchecked);
                        }
                        else
                        {
                            english_icon.setImageResource(R.drawable.checked);

                            english=true;
                        }
                    }
                });




                russian_tags_layout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if(russian)
                        {
                            russian = false;

                            russian_icon.setImageResource(R.drawable.unchecked);
                        }
                        else
                        {
                            russian_icon.setImageResource(R.drawable.checked);

                            russian=true;
                        }
                    }
                });



                // Maps the toggles back to a language type: Russian only gives 2, English only 1,
                // both 3, and neither 0. For example, starting from 1 and tapping Russian gives 3.
                // Every branch then opens the category screen and finishes this one.
                apply.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if(russian && !english)
                        {
                            SingleTon.lang_type=2;

                            startActivity(new Intent(MyFavouritesActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(MyFavouritesActivity.this, " Showing Russian Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                        else if(english && !russian)
                        {
                            SingleTon.lang_type=1;

                            startActivity(new Intent(MyFavouritesActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(MyFavouritesActivity.this, " Showing English Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                        else if(english && russian)
                        {
                            SingleTon.lang_type=3;

                            startActivity(new Intent(MyFavouritesActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(MyFavouritesActivity.this, " Showing all Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                        else
                        {
                            SingleTon.lang_type=0;
                            startActivity(new Intent(MyFavouritesActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(MyFavouritesActivity.this, " No language selected! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }
                });

                // The dialog is shown before the menu is closed, and it stays on top while the
                // menu hides behind it.
                dialog.show();

                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            }



            case R.id.suggest:
            {

                // ACTION_SEND with the "message/rfc822" type narrows the chooser to mail apps,
                // with the subject and body left empty.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"suggestions@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT   ,"");
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // Shown when no app can handle the send intent.
                    Toast.makeText(MyFavouritesActivity.this, "Please install any email application to continue the mail service.", Toast.LENGTH_SHORT).show();
                }


                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.update:
            {
                // Opens the update screen and then closes the menu, like the other menu items.
                startActivity(new Intent(MyFavouritesActivity.this, UpdateActivity.class));
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            }

        }
    }




    /**
     * Runs on the first start and on each return, for example after CloudActivity closes. It
     * resets the cloud to its compact state from the current id count, showing the badge only when
     * ids exist.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        if(SingleTon.cloud_array_list_ids!=null&&SingleTon.cloud_array_list_ids.size()>0)
        {
            cloud.setVisibility(View.VISIBLE);
            cloud_size.setVisibility(View.VISIBLE);
            cloud_size.setText(""+SingleTon.cloud_array_list_ids.size());

            cloud_full.setVisibility(View.INVISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.clouds);
        }
        else
        {
            cloud.setImageResource(R.drawable.empty_cloud);
            cloud.setVisibility(View.VISIBLE);
            cloud_size.setVisibility(View.INVISIBLE);
            cloud_full.setVisibility(View.INVISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);
        }

        // A new adapter over the shared list replaces the one made in onCreate, so the network
        // reply refreshes this one.
        customAdapter=new MyFavourites_parentAdapter(this, SingleTon.favourite_modelArrayList);
        listView.setAdapter(customAdapter);

    }

    @Override
    public void onBackPressed()
    {
        // Reached both from the system Back button and from the header back arrow in onClick.
        super.onBackPressed();

        finish();
    }


}
