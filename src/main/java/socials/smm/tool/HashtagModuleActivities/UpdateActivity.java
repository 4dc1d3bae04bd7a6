/*
 * Downloads the hashtag category catalogue from the server, rebuilds it as a tree of model objects
 * and stores that tree on SingleTon for the rest of the app to read. onCreate starts the request
 * only when the device has a connection; otherwise the screen closes at once. getCategory posts
 * the request through the shared Volley queue and hands the answer to parseData. On success the
 * loader keeps spinning for three seconds, then a success toast is shown and the activity
 * finishes. On a network error or an unparseable answer the loader is hidden and the screen stays
 * open.
 */
package socials.smm.tool.HashtagModuleActivities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleModel.DataModel;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.HashtagModuleModel.Key_phraseModel;
import socials.smm.tool.HashtagModuleModel.KeyphrasesListModel;
import socials.smm.tool.HashtagModuleModel.Sub_subcat_detailsModel;
import socials.smm.tool.HashtagModuleModel.Subcat_detailsModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.CommonMethods;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class UpdateActivity extends AppCompatActivity {
    /**
     * Spinner from the layout. It is hidden on every way out: when offline, on error, on parse
     * failure, after the success delay and in onPause.
     */
    LottieAnimationView loader;
    HashtagDB hashtagDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        loader = (LottieAnimationView) findViewById(R.id.loader);

        // With no connection no request is queued, so SingleTon keeps whatever catalogue it
        // already held.
        if (CommonMethods.isConnectingToInternet(this)) {
            getCategory();
        } else {
            loader.setVisibility(View.GONE);
            // finish() only schedules the close, so the toast below still appears. It uses the
            // application context so it does not depend on the closing activity.
            finish();
            Toast.makeText(getApplicationContext(), getApplicationContext().
                    getResources().getText(R.string.internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and queues one POST request. Volley calls both listeners on the main thread, which is
     * why they can touch the loader and show toasts directly.
     */
    void getCategory() {
        // The queue comes from SingleTon and is given the application context rather than the
        // activity.
        RequestQueue queue = SingleTon.requestQueue(this.getApplicationContext());
        // The endpoint is the hashtag base URL followed by the category path, both taken from
        // ConstantUrls.
        StringRequest getCat = new StringRequest(Request.Method.POST, ConstantUrls.UrlMainHash+ConstantUrls.category, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("get category  response  :: " + response);
                // An answer that does not parse stores nothing and is reported like a failed request.
                if (!parseData(response)) {
                    loader.setVisibility(View.GONE);
                    Toast.makeText(UpdateActivity.this, " Sorry, could not get data, TRY AGAIN!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The Handler is created on the main thread, so the runnable runs there after 3000
                // ms. parseData has already stored the data by then, so the delay only keeps the
                // loader visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loader.setVisibility(View.GONE);
                        TastyToast.makeText(getApplicationContext(), "The data was successfully updated!", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                        // finish() runs only after the delay. On success the user therefore always
                        // sees the loader for at least three seconds.
                        finish();
                    }
                }, 3000);
                System.out.println(" Singleton sadsadasd:: " + SingleTon.mainModel.getDataModelArrayList());
                System.out.println(" Singleton response:: " + SingleTon.mainModel);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure leaves SingleTon.mainModel exactly as it was before
                // the request.
                System.out.println("VolloError12333 " + error);
                loader.setVisibility(View.GONE);
                Toast.makeText(UpdateActivity.this, " Sorry, could not get data, TRY AGAIN!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley encodes these pairs as a form body because the request method is POST.
                Map<String, String> params = new HashMap<>();
                params.put("api_token", ConstantUrls.api_token);
                // The value is sent as the literal string "1" and is not computed.
                params.put("device_type","1");
                return params;
            }
        };


        // Custom policy: each attempt may wait 50000 ms, that is 50 seconds, before it times out.
        getCat.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                // This count is only what the policy reports. Because retry() below throws, Volley
                // makes no second attempt.
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                // Rethrowing the error ends the request at the first timeout or failure, and
                // Volley then calls onErrorResponse.
                throw error;
            }
        });
        queue.add(getCat);
    }

         /**
          * Builds the category tree from the response and stores it on SingleTon.mainModel. The
          * levels are category, then keyphrases and subcategories, then optional
          * sub-subcategories, each with English, Russian and combined hashtag lists. Returns false
          * when the response does not parse.
          */
         private boolean parseData(String response) {
        try {
            JSONObject mainObject = new JSONObject(response);

            // getJSONArray throws when "data" is missing or is not an array. The catch then
            // returns false before anything has been written to SingleTon.
            JSONArray DataModelArray = mainObject.getJSONArray("data");
            ArrayList<DataModel> dataModelArrayList = new ArrayList<>();
            for (int i = 0; i < DataModelArray.length(); i++) {
                // Every nested field below is read with opt* calls, so missing keys give empty
                // strings or false and do not abort the parse.
                JSONObject dataObject = DataModelArray.optJSONObject(i);
                DataModel dataModel = new DataModel();
                // optString returns "" for an absent key. A category without a name is still
                // added, with an empty name.
                dataModel.setCategory_name(dataObject.optString("category_name"));
                dataModel.setCategry_icon(dataObject.optString("category_icon"));

                //Parsing keyphrasesDetails below

                ArrayList<Key_phraseModel> keyphrasesDetailsArrayList = new ArrayList<>();
                JSONArray keyphrasesDetailsArray = dataObject.optJSONArray("keyphrasesDetails");
                // An absent or empty "keyphrasesDetails" array means the keyphrase setter is never
                // called for this category.
                if (!(keyphrasesDetailsArray == null) && keyphrasesDetailsArray.length() > 0) {
                    for (int j = 0; j < keyphrasesDetailsArray.length(); j++) {
                        System.out.println(" there is keyphrasesDetailsArray items..");
                        JSONObject keyPhrase_Object = keyphrasesDetailsArray.optJSONObject(j);
                        Key_phraseModel key_phraseModel = new Key_phraseModel();
                        key_phraseModel.setKeyphraseId(keyPhrase_Object.optString("keyphraseId"));
                        key_phraseModel.setKeyphraseName(keyPhrase_Object.optString("keyphraseName"));
                        key_phraseModel.setKeyphraseIcon(keyPhrase_Object.optString("keyphraseIcon"));

                        //Parsing keyphrases array below

                        JSONArray keyphrasesListArr = keyPhrase_Object.optJSONArray("keyphrasesArr");
                        ArrayList<KeyphrasesListModel> keyphrasesListModelArrayList = new ArrayList<>();
                        // The null check is inside the loop condition, so a keyphrase without
                        // "keyphrasesArr" gets an empty list instead of being skipped.
                        for (int k = 0; keyphrasesListArr != null && k < keyphrasesListArr.length(); k++) {
                            JSONObject keyphrasesListObject = keyphrasesListArr.optJSONObject(k);
                            KeyphrasesListModel keyphrasesListModel = new KeyphrasesListModel();
                            keyphrasesListModel.setKeyphraseId(keyphrasesListObject.optString("keyphraseId"));
                            // The whole "keyphrases" value is stored as one string. It is not
                            // split into items here.
                            keyphrasesListModel.setKeyphrasesArrayList(keyphrasesListObject.optString("keyphrases"));
                            keyphrasesListModelArrayList.add(keyphrasesListModel);
                        }
                        key_phraseModel.setKeyphrasesListModelArrayList(keyphrasesListModelArrayList);
                        keyphrasesDetailsArrayList.add(key_phraseModel);
                    }
                    // Set once after the loop, with the list holding every keyphrase in server
                    // order.
                    dataModel.setKeyphrasesDetailsArrayList(keyphrasesDetailsArrayList);
                }


                //Parsing subcat_details array below

                ArrayList<Subcat_detailsModel> subcat_detailsModelArrayList = new ArrayList<>();
                JSONArray subCatJsonArray = dataObject.optJSONArray("subcat_details");
                // As with keyphrases, the subcategory setter is called only when "subcat_details"
                // has at least one entry.
                if (!(subCatJsonArray == null) && subCatJsonArray.length() > 0) {

                    for (int j = 0; j < subCatJsonArray.length(); j++) {
                        JSONObject subCat_Object = subCatJsonArray.optJSONObject(j);
                        System.out.println(" subCat_Object:: " + subCat_Object);

                        Subcat_detailsModel subcat_detailsModel = new Subcat_detailsModel();
                        subcat_detailsModel.setSubcat_id(subCat_Object.optString("subcat_id"));
                        subcat_detailsModel.setSubcategory_name(subCat_Object.optString("subcategory_name"));
                        subcat_detailsModel.setSubcategory_icon(subCat_Object.optString("subcategory_icon"));
                        // The flag chooses where the hashtags live: false or absent means the
                        // hashtag arrays sit directly on the subcategory, true means they sit one
                        // level deeper on each sub-subcategory.
                        subcat_detailsModel.setHasSubSubcatDetails(subCat_Object.optBoolean("hasSubSubcatDetails"));

                        if (subCat_Object.optBoolean("hasSubSubcatDetails")) {
                            System.out.println(" Inside the true condition..!!");

                            //Parsing sub_subcat_details array below

                            JSONArray sub_subcat_details = subCat_Object.optJSONArray("sub_subcat_details");
                            // Filled in server order. The loop reads "sub_subcat_details" without
                            // a null check, unlike the other arrays.
                            ArrayList<Sub_subcat_detailsModel> sub_sub_categoryModelArrayList = new ArrayList<>();
                            for (int k = 0; k < sub_subcat_details.length(); k++) {
                                JSONObject sub_subcat_detailsObject = sub_subcat_details.optJSONObject(k);
                                Sub_subcat_detailsModel sub_sub_categoryModel = new Sub_subcat_detailsModel();
                                sub_sub_categoryModel.setSubcat_id(sub_subcat_detailsObject.optString("subcat_id"));
                                sub_sub_categoryModel.setSub_subcat_name(sub_subcat_detailsObject.optString("sub_subcat_name"));
                                sub_sub_categoryModel.setSub_subcat_icon(sub_subcat_detailsObject.optString("sub_subcat_icon"));

                                //Parsing individual hash tags for each sub-subcategory below

                                ArrayList<HashTagModel> english_hashtags = new ArrayList<>();
                                // Three separate lists. Note that the combined array's key is
                                // "hashtag_all", while the language keys are "hashtags_en" and
                                // "hashtags_ru".
                                ArrayList<HashTagModel> russian_hashtags = new ArrayList<>();
                                ArrayList<HashTagModel> all_hashtags = new ArrayList<>();

                                JSONArray en_hashtagArray = sub_subcat_detailsObject.optJSONArray("hashtags_en");
                                JSONArray ru_hashtagArray = sub_subcat_detailsObject.optJSONArray("hashtags_ru");
                                JSONArray all_hashtagArray = sub_subcat_detailsObject.optJSONArray("hashtag_all");

                                // A missing or empty array still produces an empty list, so the
                                // model's setters always receive a non-null list.
                                if (!(en_hashtagArray == null) && en_hashtagArray.length() > 0) {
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
                                if (!(ru_hashtagArray == null) && ru_hashtagArray.length() > 0) {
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
                                if (!(all_hashtagArray == null) && all_hashtagArray.length() > 0) {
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

                                // Each sub-subcategory carries its own three lists. The
                                // subcategory's own hashtag setters are not called on this branch.
                                sub_sub_categoryModel.setHashtags_en_ArrayList(english_hashtags);
                                sub_sub_categoryModel.setHashtags_ru_ArrayList(russian_hashtags);
                                sub_sub_categoryModel.setHashtags_all_ArrayList(all_hashtags);
                                sub_sub_categoryModelArrayList.add(sub_sub_categoryModel);
                            }

                            subcat_detailsModel.setSub_subcat_detailsModelArrayList(sub_sub_categoryModelArrayList);

                        } else {

                            // The shared list is cleared for each subcategory without
                            // sub-subcategories. After the whole parse it therefore holds only the
                            // English hashtags of the last such subcategory processed.
                            SingleTon.hashtag_en_list.clear();

                            //Parsing Hashtags array Directly Present under Subcategory

                            ArrayList<HashTagModel> english_hashtags = new ArrayList<>();
                            // For example,
                            // {"hasSubSubcatDetails":false,"hashtags_en":[{"hashtagId":"7","hashtagName":"#a","postCount":"12"}]}
                            // yields one English model with postCount "12", plus empty Russian and
                            // combined lists.
                            ArrayList<HashTagModel> russian_hashtags = new ArrayList<>();
                            ArrayList<HashTagModel> all_hashtags = new ArrayList<>();

                            JSONArray en_hashtagArray = subCat_Object.optJSONArray("hashtags_en");
                            JSONArray ru_hashtagArray = subCat_Object.optJSONArray("hashtags_ru");
                            JSONArray all_hashtagArray = subCat_Object.optJSONArray("hashtag_all");

                            System.out.println(" en_array:: "+en_hashtagArray);
                            System.out.println(" ru_array:: "+ru_hashtagArray);
                            System.out.println(" Inside the false condition..!!");
                            if (!(en_hashtagArray == null) && en_hashtagArray.length() > 0) {
                                for (int l = 0; l < en_hashtagArray.length(); l++) {
                                    JSONObject en_object = en_hashtagArray.optJSONObject(l);
                                    System.out.println(" en_object::" + en_object);
                                    HashTagModel hashTagModel = new HashTagModel();
                                    hashTagModel.setHashtagId(en_object.optString("hashtagId"));
                                    hashTagModel.setHashtagName(en_object.optString("hashtagName"));
                                    hashTagModel.setPostCount(en_object.optString("postCount"));
                                    english_hashtags.add(hashTagModel);
                                    // The same model object goes into both the subcategory list
                                    // and the shared SingleTon list, so a change made through one
                                    // is seen through the other.
                                    SingleTon.hashtag_en_list.add(hashTagModel);
                                }
                                System.out.println(" hashtag_en_list::" + SingleTon.hashtag_en_list.size());
                            } else {
                                System.out.println(" en_hashtagArray is null");
                            }
                            if (!(ru_hashtagArray == null) && ru_hashtagArray.length() > 0) {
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
                            if (!(all_hashtagArray == null) && all_hashtagArray.length() > 0) {
                                for (int l = 0; l < all_hashtagArray.length(); l++) {
                                    JSONObject all_object = all_hashtagArray.optJSONObject(l);
                                    HashTagModel hashTagModel = new HashTagModel();
                                    hashTagModel.setHashtagId(all_object.optString("hashtagId"));
                                    hashTagModel.setHashtagName(all_object.optString("hashtagName"));
                                    hashTagModel.setPostCount(all_object.optString("postCount"));
                                    all_hashtags.add(hashTagModel);
                                }
                            } else {
                                System.out.println(" all_hashtagArray is null");
                            }
                            // On this branch only the subcategory carries hashtags. The
                            // sub-subcategory setter is never called.
                            subcat_detailsModel.setHashtags_en_ArrayList(english_hashtags);
                            subcat_detailsModel.setHashtags_ru_ArrayList(russian_hashtags);
                            subcat_detailsModel.setHashtags_all_ArrayList(all_hashtags);

                        }
                        subcat_detailsModelArrayList.add(subcat_detailsModel);
                    }
                    // The list is filled in the order of "subcat_details", as is the category list
                    // in the outer loop.
                    dataModel.setSubcat_detailsModelArrayList(subcat_detailsModelArrayList);
                }
                dataModelArrayList.add(dataModel);
                System.out.println(" dataModel::"+dataModel);
            }

            //Parsing the banner image Urls below

            JSONArray adbanner = mainObject.optJSONArray("banner_android");
            // The two lists are filled in step, so index i of the image list pairs with index i of
            // the link list.
            ArrayList<String> banneradURLs = new ArrayList<>();
            ArrayList<String> bannerurllinks = new ArrayList<>();
            // When "banner_android" is absent or empty the banner setters are skipped, and banners
            // from an earlier update stay in place.
            if (!(adbanner == null) && adbanner.length() > 0) {

                for (int m = 0; m < adbanner.length(); m++) {
                    JSONObject adbannerObject = adbanner.optJSONObject(m);
                    String banner_url = adbannerObject.optString("banner_img");
                    banneradURLs.add(banner_url);
                    bannerurllinks.add(adbannerObject.optString("banner_url"));
                }
                // Banners are written before the category list. Both writes happen only after the
                // whole "data" array has parsed, so a JSONException leaves both untouched.
                SingleTon.mainModel.setBanneradurls(banneradURLs);
                SingleTon.mainModel.setBannerurllink(bannerurllinks);
            } else {
                System.out.println(" Banner array is null..!!");
            }

            // The new list replaces the old one in a single assignment, so readers see either the
            // old catalogue or the complete new one.
            SingleTon.mainModel.setDataModelArrayList(dataModelArrayList);
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            // Returning false sends the caller to the same error toast used for network failures.
            return false;
        }


    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the spinner when the screen loses focus. The request itself is not cancelled and
        // can still finish and close the activity.
        loader.setVisibility(View.GONE);
    }


  }
