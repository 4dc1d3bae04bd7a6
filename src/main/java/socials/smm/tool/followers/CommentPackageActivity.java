/*
 * Loads the purchasable packages from the server and lists only those whose package_type is "3".
 * The adapter is created in InitUi around buyPackageList, and the response refills that same list
 * and then notifies the adapter. Each listed package's id is also written to
 * SingleTon.commentPackageId, which the comment screen's payment request reads. logoutPopUp clears
 * the saved login and returns to LoginActivity.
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
import socials.smm.tool.adapter.CommentPackageAdapter;
import socials.smm.tool.models.BuyPackageModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class CommentPackageActivity extends Activity {
	TextView home;
	Context context;
	ListView packageList;
	public ArrayList<BuyPackageModel> buyPackageList = new ArrayList<BuyPackageModel>();
	CommentPackageAdapter commentPackageAdapter;
	public ProgressDialog dialog;
	ImageView homeMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_package);
		// InitUi must run first: the response callback in FollowerPackage notifies the adapter
		// that InitUi creates.
		InitUi();
		FollowerPackage();
	}

	private void InitUi() {


		packageList = (ListView) findViewById(R.id.comment_pack_list);
		commentPackageAdapter = new CommentPackageAdapter(CommentPackageActivity.this, buyPackageList);
		packageList.setAdapter(commentPackageAdapter);
		homeMenu = (ImageView)findViewById(R.id.menu);

		Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");

		homeMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	void FollowerPackage() {

		dialog = ProgressDialog.show(CommentPackageActivity.this, "",
				" Loading. Please wait...", true);
		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("api_token", 12345);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//here i am doing volley request

		RequestQueue requestQueue = SingleTon
				.requestQueue(getApplicationContext());

		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
				ConstantUrls.UrlMain + ConstantUrls.buyPackage, jsonBody,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jobj) {
						try {
							dialog.dismiss();
							if (jobj.getInt("code") == 200) {
								// Cleared only on code 200, so any other code keeps the previously
								// shown rows.
								buyPackageList.clear();
								JSONArray data = jobj.getJSONArray("data");
								for (int i = 0; i < data.length(); i++) {
									BuyPackageModel packagelist = new BuyPackageModel();
									JSONObject innerObj = data.getJSONObject(i);
									// Matched case-insensitively as a string; a missing
									// package_type gives "" and the entry is skipped.
									if (innerObj.optString("package_type").equalsIgnoreCase("3")) {
										packagelist.setPackage_id(innerObj.optString("package_id"));
										packagelist.setPackage_name(innerObj.optString("package_name"));
										packagelist.setPackage_type(innerObj.optString("package_type"));
										packagelist.setQuantity(innerObj.optString("quantity"));
										packagelist.setPrice(innerObj.optString("price"));

										buyPackageList.add(packagelist);
										// Overwritten for each match, so after the loop it holds
										// the id of the last type-3 package. For types "1","3","3"
										// that is the third entry's id.
										SingleTon.commentPackageId=innerObj.optString("package_id");
									}
								}
								System.out.println("onsuccess" + jobj);


							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Outside the try, so the adapter is refreshed even when parsing stops
						// partway, showing whatever rows were added.
						commentPackageAdapter.notifyDataSetChanged();
					}
				},

				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						dialog.dismiss();
					}

				}

		) {
		};

		//adding the request to volley
		requestQueue.add(jsObjRequest);
	}
	public void logoutPopUp() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(CommentPackageActivity.this);

		alertbox.setMessage("Do you want to logout ?");
		alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {


						// shared preferences opening
						SharedPreferences share = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);

						// this Editor will be used to add and edit data to SharedPreferences
						SharedPreferences.Editor editor = share.edit();
						// Only id and email are removed from INSTANTFOLLOWER; commit writes them
						// synchronously before the login screen starts.
						editor.remove("id");
						editor.remove("email");
						SingleTon.checkLogin = false;
						editor.commit();
						// open login page
						Intent i = new Intent(getApplicationContext(), LoginActivity.class);
						startActivity(i);
						// finish() removes this screen so Back from the login page does not return
						// to it.
						finish();

					}
				});
		alertbox.setCancelable(false);
		alertbox.create();
		alertbox.show();
	}
}
