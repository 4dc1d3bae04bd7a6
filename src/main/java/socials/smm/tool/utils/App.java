/*
 * Start-up setup. It fills SingleTon's static fields from the device id, the saved login
 * preferences, bundled resources and the cloud ids in HashtagDB. It then queues one GET to
 * SingleTon.api, and the response later replaces SingleTon.data_array with parsed categories. The
 * request is asynchronous, so screens that read data_array straight after launch can find it empty
 * or still holding older content.
 */
package socials.smm.tool.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.R;
import socials.smm.tool.models.Model;
import socials.smm.tool.models.SubCatagoryModel;

/**
 * Application class, instantiated when the app is launched.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
        }
        // ANDROID_ID is the platform's per-device identifier string, read once and shared through
        // SingleTon.
        SingleTon.device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The login that LoginActivity and RegisterActivity saved.
        SharedPreferences pref = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
        // A missing "id" key gives null, which the next line treats as logged out.
        SingleTon.loginId = pref.getString("id", null);
        // Login state depends only on id; email and name are read separately and can be null on
        // their own.
        SingleTon.checkLogin = SingleTon.loginId != null;
        SingleTon.loginEmail = pref.getString("loginEmail", null);
        SingleTon.loginUserName = pref.getString("loginName", null);
        // These three come from bundled resources, so they change only when the app is rebuilt.
        SingleTon.moduleStatus = getString(R.string.module_status);
        SingleTon.bannerImageUrl = getString(R.string.banner_image_url);
        SingleTon.checkContent = getResources().getBoolean(R.bool.check_content);
        // The cloud's hashtag ids saved in HashtagDB, for the cloud badges of every screen.
        SingleTon.cloud_array_list_ids = new HashtagDB(this).fetch_all_cloud_data_id();
        // Runs last, after the login fields and cloud ids are set; it only queues the request and
        // returns at once.
        getCategories();
    }

    /**
     * Loads the old category list (Catagory and its sub-categories) from SingleTon.api into
     * SingleTon.data_array, with the banner of those screens. Network errors leave the list empty.
     */
    void getCategories() {
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        // The cast picks the constructor that takes a JSONObject body; passing null means the GET
        // sends no body.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, SingleTon.api, (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The null fallback leaves these null when a key is absent, instead of an empty
                // string.
                SingleTon.add_url = response.optString("add_url", null);
                SingleTon.banner_add_redirect_url = response.optString("banner_add_redirect_url", null);
                JSONArray data = response.optJSONArray("data");
                // The list is cleared only when a response arrives, so a response without "data"
                // leaves it empty rather than stale.
                SingleTon.data_array.clear();
                if (!(data == null) && data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        // Each data element must be a JSON object; anything else gives null here.
                        JSONObject category = data.optJSONObject(i);
                        Model model = new Model();
                        // optString without a fallback gives "" for a missing key, so these fields
                        // are not null.
                        model.setCatagory(category.optString("catagory"));
                        model.setCatImgUrl(category.optString("catImgUrl"));
                        // Each category gets its own list, so categories never share sub-category
                        // entries.
                        ArrayList<SubCatagoryModel> subCategories = new ArrayList<>();
                        JSONArray subArray = category.optJSONArray("subcatmodel");
                        if (!(subArray == null) && subArray.length() > 0) {
                            for (int j = 0; j < subArray.length(); j++) {
                                SubCatagoryModel subCategory = new SubCatagoryModel();
                                // Each element is fetched once per field and must also be a JSON
                                // object.
                                subCategory.setSubcatName(subArray.optJSONObject(j).optString("subcatName"));
                                subCategory.setHashtag(subArray.optJSONObject(j).optString("hashtag"));
                                subCategories.add(subCategory);
                            }
                        }
                        // Set even when the array is missing, so that category ends up with an
                        // empty list.
                        model.setSubcatmodel(subCategories);
                        SingleTon.data_array.add(model);
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so data_array, add_url and banner_add_redirect_url keep their
            // previous values.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Queuing starts the request; Volley calls the listeners later on the main thread.
        requestQueue.add(jsObjRequest);
    }
}
