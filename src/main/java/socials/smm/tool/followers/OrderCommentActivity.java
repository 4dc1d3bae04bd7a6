/*
 * Fetches the signed-in user's order history as soon as the screen is created and shows a filtered
 * subset through OrderCommentAdapter. The network callback and the adapter share orderHistoryList
 * by reference: the callback clears and refills it, then notifies the adapter. A blocking progress
 * dialog covers the load and is closed on every response or error. A 400 code shows a
 * non-cancelable alert that closes the screen, and the menu icon just finishes the activity.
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
import socials.smm.tool.adapter.OrderCommentAdapter;
import socials.smm.tool.models.OrderHistoryModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class OrderCommentActivity extends Activity {
	
	ImageView homeMenu;
	ListView orderList;
	TextView main,text1,text2;
	Context context;
	public ArrayList<OrderHistoryModel> orderHistoryList = new ArrayList<OrderHistoryModel>();
    OrderCommentAdapter orderCommentAdapter;
    public ProgressDialog dialog;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_comment);
		context = getApplicationContext();
		// CommentHistory runs before InitUi, so the request is queued before the adapter exists.
		// This works only because Volley delivers the response later on the main thread, after
		// onCreate has returned and orderCommentAdapter has been created.
		CommentHistory();
		InitUi();
	}
	
	private void InitUi() {
		homeMenu = (ImageView) findViewById(R.id.menu);
		orderList = (ListView)findViewById(R.id.order_list);
		// The adapter holds the same list instance that CommentHistory fills, so that list must
		// only be changed in place and never replaced with a new one.
		orderCommentAdapter = new OrderCommentAdapter(getBaseContext(), orderHistoryList);
		orderList.setAdapter(orderCommentAdapter);

			    Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
	
		homeMenu.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		finish();
	    	}
	    });
	}
	
	void CommentHistory(){
		
		// The indeterminate dialog is stored in a field so that both the success and the error
		// callbacks can dismiss it.
		dialog = ProgressDialog.show(this, "", " Loading. Please wait...", true);
		
		final JSONObject jsonBody = new JSONObject();
		
		try {

			jsonBody.put("api_token","12345");
			jsonBody.put("user_id", SingleTon.loginId);
			jsonBody.put("plan_type", "comments");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest
				(Request.Method.POST,ConstantUrls.UrlMain+ConstantUrls.OrderHistory, jsonBody,new Response.Listener<JSONObject>() {

			            @Override
			            public void onResponse(JSONObject response) {
			            	System.out.println("onsuccess"+response);
							try {
								dialog.dismiss();
								// clear() runs only on a 200 reply, so a 400 or malformed reply
								// leaves earlier entries in place.
								if (response.getInt("code") == 200) {
									orderHistoryList.clear();
									JSONArray data = response.getJSONArray("data");
									for (int i = 0; i < data.length(); i++) {
										OrderHistoryModel historyList =  new OrderHistoryModel();
										// optString returns an empty string for a missing key, so
										// absent fields become empty values instead of throwing.
										// The server's price field is stored as the amount.
										JSONObject object = data.getJSONObject(i);
										// keep only entries of plan type 2 or 3
										if (object.optString("plan_type").equalsIgnoreCase("3") || object.optString("plan_type").equalsIgnoreCase("2") ) {
											
									historyList.setOrder_id(object.optString("order_id"));
									historyList.setIns_url(object.optString("ins_url"));
									historyList.setQuantity_total(object.optString("quantity_total"));
									historyList.setAmount(object.optString("price"));
									historyList.setQuantity_done(object.optString("quantity_done"));
									historyList.setStatus(object.optString("status"));
									historyList.setAdded_time(object.optString("added_time"));
									historyList.setPlan_type(object.optString("plan_type"));
									historyList.setTransaction_id(object.optString("transaction_id"));
						           orderHistoryList.add(historyList);
										}
									}
									
									System.out.println("onsuccess"+response);
						        
								} else if(response.getInt("code") == 400){
									// A 400 code means no records; the popup's OK button finishes
									// this activity.
									showpopup();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
			            	// Runs after the try block on every successful callback, even when
			            	// parsing failed, so the list view always matches the current list
			            	// contents.
			            	orderCommentAdapter.notifyDataSetChanged();
			            }
			        }, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error only the progress dialog closes; the list stays empty
						// and the user sees no message.
						dialog.dismiss();
						
					}
			        }) {
			};
			requestQueue.add(jsObjRequest);
		
	}
	
	/**
	 * Same non-cancelable confirmation as in MyOrderActivity: OK removes the id and email
	 * preferences, resets the SingleTon password and login flag, and opens LoginActivity.
	 */
	public void logoutPopUp() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage("Do you want to logout?");
		
		alertbox.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
		
		alertbox.setPositiveButton("OK",
			    new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface arg0, int arg1) {
			        	SharedPreferences preferences = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
					    SharedPreferences.Editor editor = preferences.edit();
					    editor.remove("id");
					    editor.remove("email");
					    SingleTon.password = "";
					    SingleTon.checkLogin = false;
					    editor.commit();
			        			Intent i = new Intent(getApplicationContext(), LoginActivity.class);
			    	        	startActivity(i);
			    	        	finish();
			    	        	
			        }
			    });

		

		alertbox.setCancelable(false);
		alertbox.create();

		alertbox.show();
	}
	
	/**
	 * The alert cannot be cancelled, so the user must press OK, which finishes the activity and
	 * returns to the previous screen instead of showing an empty list.
	 */
	public void showpopup() {
	AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
	alertbox.setMessage("No orders record found!");
	
	alertbox.setPositiveButton("OK",
		    new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface arg0, int arg1) {
		        		finish();
		        	
		        }
		    });

	

	alertbox.setCancelable(false);
	alertbox.create();

	alertbox.show();
}


}
