/*
 * Lists purchasable view packages from a server. onCreate binds a ListView to an adapter over
 * buyPackageList, then FollowerPackage posts a request while a progress dialog blocks the screen.
 * The response refills the shared list with only the entries whose package_type is "4". It also
 * records a package id in SingleTon.ViewPackageId, then tells the adapter to redraw. logoutPopUp
 * asks for confirmation, clears the stored login, and moves to LoginActivity.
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
import socials.smm.tool.adapter.ViewPackageAdapter;
import socials.smm.tool.models.BuyPackageModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class ViewPackageActivity extends Activity {

    ImageView homeMenu;
    TextView main;
    ListView packageList;
    Context context;
    public ProgressDialog dialog;
    ViewPackageAdapter viewPackageAdapter;
    /**
     * The adapter is given this same list object in InitUi, and the response handler changes it in
     * place. Reassigning the field instead of clearing and adding would leave the adapter showing
     * the old list.
     */
    public ArrayList<BuyPackageModel> buyPackageList = new ArrayList<BuyPackageModel>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_package);

        InitUi();

        FollowerPackage();

    }

    private void InitUi() {
        homeMenu = (ImageView) findViewById(R.id.menu);
        packageList = (ListView) findViewById(R.id.view_pack_list);
        // InitUi has to run before FollowerPackage, because the response handler calls
        // notifyDataSetChanged on this adapter.
        viewPackageAdapter = new ViewPackageAdapter(ViewPackageActivity.this, buyPackageList);
        packageList.setAdapter(viewPackageAdapter);
        Typeface typeFace;
        typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        homeMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    /**
     * Returns as soon as the request is queued. The list is filled later, in the response
     * callback.
     */
    void FollowerPackage() {

        // The third argument makes the spinner indeterminate. Both the success and the error
        // callback dismiss it, so it stays up until one of them runs.
        dialog = ProgressDialog.show(ViewPackageActivity.this, "", " Loading. Please wait...", true);


        JSONObject jsonBody = new JSONObject();
        try
        {

            // The token is sent as a JSON number, not a string. The put happens before the request
            // is built, so a JSONException would only leave the body without a token.
            jsonBody.put("api_token", 12345);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }


        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        JsonObjectRequest jsObjRequest = new

                JsonObjectRequest(
                Request.Method.POST,
                ConstantUrls.UrlMain + ConstantUrls.buyPackage,
                jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            dialog.dismiss();
                            // getInt throws if "code" is missing or not numeric. The catch below
                            // then leaves the list as it was. Any code other than 200 also leaves
                            // it unchanged, with no message shown.
                            int code = response.getInt("code");
                            if (code == 200) {
                                JSONArray jsonarray;
                                // Clearing before refilling keeps entries from an earlier response
                                // from being doubled.
                                buyPackageList.clear();
                                jsonarray = response.getJSONArray("data");
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    BuyPackageModel packagelist;
                                    packagelist = new BuyPackageModel();
                                    JSONObject object = jsonarray.getJSONObject(i);
                                    // optString returns an empty string when the key is missing,
                                    // so such entries fail the check below and are skipped without
                                    // an exception.
                                    String type = object.optString("package_type");
                                    // only view packages (type 4) are listed
                                    if (type.equalsIgnoreCase("4")) {

                                        packagelist.setPackage_id(object.optString("package_id"));
                                        packagelist.setPackage_name(object.optString("package_name"));
                                        packagelist.setPackage_type(object.optString("package_type"));
                                        packagelist.setQuantity(object.optString("quantity"));
                                        packagelist.setPrice(object.optString("price"));
                                        buyPackageList.add(packagelist);
                                        // This is overwritten for each match, so it ends as the id
                                        // of the last type "4" entry. For example, with matching
                                        // ids 7 then 9, it ends as "9". If nothing matches, it
                                        // keeps whatever value it had before.
                                        SingleTon.ViewPackageId = object.optString("package_id");
                                    }

                                }

                                System.out.println("onsuccess" + response.toString());


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This sits outside the try, so the list redraws even after a parse
                        // failure. Volley calls this listener on the main thread, which is what
                        // the adapter needs.
                        viewPackageAdapter.notifyDataSetChanged();
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors only remove the spinner. The list and SingleTon.ViewPackageId
                        // stay unchanged.
                        dialog.dismiss();


                    }
                }) {
        };

        requestQueue.add(jsObjRequest);


    }

    /**
     * Logs out only after the user confirms. Cancel does nothing, and setCancelable(false) stops
     * back presses and outside taps from closing the box, so the user must pick a button.
     */
    public void logoutPopUp() {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("Do you want to logout?");
        alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                SharedPreferences sharedPreferences1 = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
                final SharedPreferences.Editor userPrefsEditor1 = sharedPreferences1.edit();
                userPrefsEditor1.remove("id");
                userPrefsEditor1.remove("email");
                SingleTon.password = "";
                SingleTon.checkLogin = false;
                // commit writes the removals synchronously, so id and email are gone from
                // INSTANTFOLLOWER before LoginActivity starts.
                userPrefsEditor1.commit();
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i);
                // finish drops this screen, so pressing back in LoginActivity does not return to
                // the package list.
                finish();
            }
        });
        alertbox.setCancelable(false);

        // display box
        alertbox.create();
        alertbox.show();
    }

}
