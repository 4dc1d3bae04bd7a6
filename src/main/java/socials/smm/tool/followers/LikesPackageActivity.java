/*
 * Fetches the purchasable packages from the buyPackage endpoint when the screen is created and
 * lists those whose package_type is "0" through LikesPackageAdapter. The adapter and the response
 * listener share buyPackageList: the listener clears and refills it, then notifies the adapter.
 * Each kept package also overwrites SingleTon.packageIdLike. The menu icon closes the screen, and
 * logoutPopUp clears the stored login.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.R;
import socials.smm.tool.adapter.LikesPackageAdapter;
import socials.smm.tool.models.BuyPackageModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class LikesPackageActivity extends Activity {
    TextView main;
    Context context;
    public ProgressDialog dialog;
    ImageView homeMenu;
    /**
     * The adapter holds this same list instance, so it has to be changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList<BuyPackageModel> buyPackageList=new ArrayList<BuyPackageModel>();
    LikesPackageAdapter likePackageAdapter;
    ListView packageList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.likes_package);
        InitUi();
        FollowerPackage();
    }
    private void InitUi() {
        homeMenu=(ImageView)findViewById(R.id.menu);
        packageList=(ListView)findViewById(R.id.like_pack_list);
        likePackageAdapter=new LikesPackageAdapter(LikesPackageActivity.this,buyPackageList);
        packageList.setAdapter(likePackageAdapter);
        Typeface type=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");

        homeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears fromBanner when it is set, then finishes the screen in either case.
                if (SingleTon.fromBanner==true){
                    SingleTon.fromBanner=false;
                    finish();

                }
                else {
                    finish();
                }
            }
        });

    }
    /* Follower Package API*/
    void FollowerPackage(){
        // Dismissed by both the response and the error listener.
        dialog= ProgressDialog.show(LikesPackageActivity.this,"", " Loading. Please wait...", true);
        JSONObject jsonBody = new JSONObject();
        try
        {
            jsonBody.put("api_token",12345);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        JsonObjectRequest jsObjRequest=new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain+ConstantUrls.buyPackage, jsonBody , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                try
                {
                    dialog.dismiss();
                    if (response.getInt("code") == 200)
                    {
                        // Clearing first keeps a repeated load from duplicating rows.
                        buyPackageList.clear();
                        final JSONArray posts = response.getJSONArray("data");
                        for(int j=0;j<posts.length();j++){
                            BuyPackageModel packagelist = new BuyPackageModel();
                            JSONObject feeds 			= posts.getJSONObject(j);
                            // optString returns "" for a missing key, so entries without
                            // package_type are skipped like any other non-"0" type.
                            if (feeds.optString("package_type").equalsIgnoreCase("0")){
                                packagelist.setPackage_id(feeds.optString("package_id"));
                                packagelist.setPackage_name(feeds.optString("package_name"));
                                packagelist.setPackage_type(feeds.optString("package_type"));
                                packagelist.setQuantity(feeds.optString("quantity"));
                                packagelist.setPrice(feeds.optString("price"));
                                // Overwritten for each kept package, so it ends up holding the
                                // last match: for types ["0","1","0"] with ids A, B, C, the list
                                // shows A and C, and packageIdLike is C.
                                SingleTon.packageIdLike=feeds.optString("package_id");

                                buyPackageList.add(packagelist);
                            }
                        }
                        System.out.println("onsuccess"+response);

                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Runs even after an exception, so the rows parsed before a bad entry are still
                // shown.
                likePackageAdapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // On a failed request the list stays as it was (empty on first load), and no
                // message is shown.
                dialog.dismiss();
            }
        })
        {
        };
        // No retry policy is set here, so Volley's default timeout and retry behaviour apply.
        requestQueue.add(jsObjRequest);
    }
    /**
     * Performs the same logout steps as the other screens: it removes the id and email keys,
     * resets the SingleTon login fields, commits, and opens LoginActivity.
     */
    public void logoutPopUp() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(LikesPackageActivity.this);
        alertbox.setMessage("Do you want to logout?");
        alertbox.setNeutralButton("Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

            }

        });
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        SharedPreferences preferences = LikesPackageActivity.this.getSharedPreferences("INSTANTFOLLOWER", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.remove("id");
                        editor.remove("email");
                        SingleTon.password="";
                        SingleTon.checkLogin = false;
                        // Commit the edits!
                        editor.commit();
                        Intent i =new Intent(getApplicationContext(),LoginActivity.class);
                        startActivity(i);
                        finish();
                    }

                });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }
}
