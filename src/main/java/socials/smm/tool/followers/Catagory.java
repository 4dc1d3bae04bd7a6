/*
 * Shows the category list from the shared data in SingleTon, with a tappable banner image, a
 * search box that filters the list, and a flash-news popup. onCreate copies SingleTon.data_array
 * into the static arrayList that the adapter displays, opens the popup, and starts a request whose
 * response fills the popup's WebView. Search edits narrow arrayList in place from the full
 * SingleTon.data_array, so the source list is never changed. Tapping a row records the category in
 * SingleTon and opens either the custom or the regular sub-category screen.
 */
package socials.smm.tool.followers;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kobakei.ratethisapp.RateThisApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

import socials.smm.tool.Interface.ShowContent;
import socials.smm.tool.R;
import socials.smm.tool.adapter.CatagoryAdapter;
import socials.smm.tool.models.Model;
import socials.smm.tool.utils.CommonUtills;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class Catagory extends AppCompatActivity {
    ListView listView;
    /**
     * Static and handed to the adapter by reference, so sortArray can filter what the list shows
     * by changing this list in place.
     */
    public static ArrayList<Model> arrayList = new ArrayList<>();
    CatagoryAdapter catagoryAdapter;
    ImageView banner;
    ShowContent showContent = new ShowContent(this);
    WebView webView;
    ImageView image;
    /**
     * Static, so the popup built by showUploadDialog stays reachable outside this activity
     * instance.
     */
    public static AlertDialog alert;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rate this app dialog configuration
        RateThisApp.Config config = new RateThisApp.Config(3, 3);
        RateThisApp.init(config);
        setContentView(R.layout.activity_catagory);
        listView = (ListView) findViewById(R.id.listView);
        banner = (ImageView) findViewById(R.id.banner);
        Picasso.with(getApplicationContext()).load(SingleTon.add_url).into(banner);
        // Cleared first because the list is static and keeps the previous instance's rows; addAll
        // then copies the full set again.
        arrayList.clear();
        arrayList.addAll(SingleTon.data_array);
        // Runs before the adapter is set, so the popup opens at once while the list fills behind
        // it.
        showUploadDialog();
        catagoryAdapter = new CatagoryAdapter(getApplicationContext(), arrayList);
        listView.setAdapter(catagoryAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored for every row, so the next screen knows the tapped category on both
                // branches.
                SingleTon.selectedCatagory = arrayList.get(position).getCatagory();
                // Only the exact string "Custom" goes to CustomSubCatagory; any other category
                // hands its sub-category list over through SingleTon.subCatList.
                if (arrayList.get(position).getCatagory().equals("Custom")) {
                    Intent intent = new Intent(getApplicationContext(), CustomSubCatagory.class);
                    startActivity(intent);
                } else {
                    SingleTon.subCatList = arrayList.get(position).getSubcatmodel();
                    Intent intent = new Intent(getApplicationContext(), SubCatagory.class);
                    startActivity(intent);
                }
            }
        });

        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtills.OpenUrl(Catagory.this);

            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();

        // onStart must come before showRateDialogIfNeeded so that this launch is counted before
        // the criteria are checked.
        RateThisApp.onStart(this);
        RateThisApp.showRateDialogIfNeeded(this);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Associate searchable configuration with the SearchView
        SearchView searchView =
                (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView, which uses the
                // searchable info set above.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                Log.d("search", newText);
                Catagory.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Catagory.this.sortArray(newText);
                    }
                });
                // Filtering happens on each keystroke; returning false keeps the SearchView's
                // default handling.
                return false;
            }
        });

        return true;
    }
    /**
     * Rebuilds arrayList from the full SingleTon.data_array with a case-insensitive substring
     * match. For example, "cus" keeps "Custom". An empty key keeps every row with a non-null
     * category, so clearing the search brings the list back, except rows whose category is null.
     */
    void sortArray(String key) {
        arrayList.clear();
        catagoryAdapter.notifyDataSetChanged();
        for (Model model : SingleTon.data_array) {
            if(model.getCatagory() !=null) {
                if (model.getCatagory().toLowerCase().contains(key.toLowerCase())) {
                    System.out.println("Found it!");
                    arrayList.add(model);

                    catagoryAdapter.notifyDataSetChanged();
                }
            }
        }

    }
    /**
     * Assigns webView before getFlashNews starts, because the response callback writes to that
     * field.
     */
    protected void showUploadDialog() {
        // custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(Catagory.this);

        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.notification_popup, null);
        webView = (WebView) convertView.findViewById(R.id.content);

        getFlashNews();

        builder.setView(convertView);
        alert = builder.create();
        alert.show();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }
    void getFlashNews()
    {
        RequestQueue requestQueue = SingleTon.requestQueue(this);
        StringRequest strreq = new StringRequest(Request.Method.GET, ConstantUrls.flashNews, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                System.out.println("get getFlashNews :: " + s);


                try {
                    JSONObject jobj = new JSONObject(s);

                    // Only code 200 fills the popup; the content value is loaded as a URL. Other
                    // codes and parse errors leave the WebView as the layout defines it.
                    if (jobj.getInt("code") == 200) {
                        JSONObject dataObject = jobj.getJSONObject("data");
                        System.out.println("data in category"+dataObject);
                        webView.setVisibility(View.VISIBLE);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.requestFocusFromTouch();
                        webView.loadUrl(dataObject.optString("content"));
                        // Exposes showContent to scripts on the loaded page under the name
                        // "console".
                        webView.addJavascriptInterface(showContent, "console");
                    } else if (jobj.getInt("code") == 400) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                System.out.println("VolloError "+volleyError);

            }
        }) {
        };

        // Each attempt waits up to 50000 ms. Because retry rethrows the error, a timeout or
        // failure goes straight to the error listener with no second attempt.
        strreq.setRetryPolicy(new RetryPolicy() {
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
        requestQueue.add(strreq);
    }
}
