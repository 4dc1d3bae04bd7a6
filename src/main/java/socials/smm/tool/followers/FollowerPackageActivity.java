/*
 * Fetches the buyable packages from ConstantUrls.UrlMain + ConstantUrls.buyPackage, keeps only the
 * follower type and lists them through the FollowerPackage adapter. The adapter is bound to the
 * empty buyPackageList first, and the Volley response fills that same list in place and notifies
 * it. logoutPopUp asks for confirmation, then clears the stored login, resets SingleTon login
 * state and opens LoginActivity.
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
import socials.smm.tool.adapter.FollowerPackage;
import socials.smm.tool.models.BuyPackageModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class FollowerPackageActivity extends Activity {
	
	ListView packageList;
	Context context;
	FollowerPackage followerPackageAdapter;
	TextView main;
	/**
	 * Handed to the adapter while still empty and only ever changed in place, so the adapter sees
	 * the fetched rows.
	 */
	public ArrayList<BuyPackageModel> buyPackageList = new ArrayList<BuyPackageModel>();
	ImageView homeMenu;
	public ProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followers_package);
		context = getApplicationContext();
		InitUi();
		FollowerPackage();
	}
	private void InitUi() {
		
		homeMenu = (ImageView)findViewById(R.id.menu);
		packageList = (ListView)findViewById(R.id.follower_pack_list);
		// The adapter is bound before FollowerPackage() is called in onCreate, so
		// notifyDataSetChanged in the callback has something to refresh.
		followerPackageAdapter =new FollowerPackage(FollowerPackageActivity.this,buyPackageList);
		packageList.setAdapter(followerPackageAdapter);
		Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		
		homeMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
				
			}
		});
	}
	public void logoutPopUp() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage("Do you want to logout?");
		alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
			}
		});
		
		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						// Only the "id" and "email" keys are removed from the INSTANTFOLLOWER
						// preferences. commit writes them synchronously before LoginActivity is
						// opened.
						SharedPreferences preferences = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
						SharedPreferences.Editor editor = preferences.edit();
						editor.remove("id");
						editor.remove("email");
						SingleTon.checkLogin = false;
						SingleTon.password = "";
						editor.commit();
						Intent i = new Intent(getApplicationContext(),LoginActivity.class);
						startActivity(i);
						
						finish();
					}
				});

		alertbox.setCancelable(false);
		alertbox.create();
		alertbox.show();
	}
	void FollowerPackage() {

		dialog = ProgressDialog.show(this, "",
				" Loading. Please wait...", true);

		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("api_token", 12345);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestQueue requestQueue = SingleTon.requestQueue(context);
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
				ConstantUrls.UrlMain + ConstantUrls.buyPackage,
				jsonBody, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				try {
					dialog.dismiss();
					if (response.getInt("code") == 200) {
						// Cleared before refilling so a repeated response does not duplicate rows.
						buyPackageList.clear();
						JSONArray data = response.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							BuyPackageModel packagelist = new BuyPackageModel();
							JSONObject object = data.getJSONObject(i);
							// only follower packages (type "1") are listed here
							if(object.optString("package_type").equalsIgnoreCase("1")){

								// optString returns "" for a missing key instead of throwing, so
								// incomplete rows are still listed.
								packagelist.setPackage_id(object.optString("package_id"));
								packagelist.setPackage_name(object.optString("package_name"));
								packagelist.setPackage_type(object.optString("package_type"));
								packagelist.setQuantity(object.optString("quantity"));
								packagelist.setPrice(object.optString("price"));
								// Overwritten for each follower row, so it ends up holding the
								// last one's id: rows with ids "3" then "7" leave "7".
								SingleTon.packageIdFollower = object.optString("package_id");
								buyPackageList.add(packagelist);
							}
						}
						System.out.println("onsuccess"+response);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs outside the try, so the list refreshes even if parsing stopped partway,
				// showing the rows added so far.
				followerPackageAdapter.notifyDataSetChanged();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
			}
		});
		requestQueue.add(jsObjRequest);
	}

}
