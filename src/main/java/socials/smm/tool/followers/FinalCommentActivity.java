/*
 * Collects five comments and stores them as a JSON array string in SingleTon.commentText. If the
 * device is online and all five fields have text, it posts a payment request to
 * ConstantUrls.UrlMain + ConstantUrls.payment. On code 200 the returned url and token go into
 * SingleTon and WebViewCommentActivity opens that url; on code 400 the server's message is shown
 * in a dialog. A progress dialog covers the request and is dismissed in both the response and
 * error callbacks.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import socials.smm.tool.helpers.ConnectionDetector;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class FinalCommentActivity extends Activity {

	Button submit;
	EditText comment1,comment2,comment3,comment4,comment5;
	ImageView back;
	/**
	 * Reused across submits and cleared each time, so it always holds exactly the five current
	 * field values.
	 */
	public ArrayList<String> commentList = new ArrayList<String>();
	JSONArray jsArraycomment ;
	TextView main;
	/**
	 * Set from the 400 response before showpopupSubscribed reads it.
	 */
	String msg;
	ConnectionDetector cd;
	public ProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_comments);
		cd = new ConnectionDetector(getApplicationContext());
		InitUi();

	}

	private void InitUi() {

		submit = (Button)findViewById(R.id.submit);
		comment1 = (EditText)findViewById(R.id.comment);
		comment2 = (EditText)findViewById(R.id.comment1);
		comment3 = (EditText)findViewById(R.id.comment2);
		comment4 = (EditText)findViewById(R.id.comment3);
		comment5 = (EditText)findViewById(R.id.comment4);
		back = (ImageView)findViewById(R.id.menu);
		
		Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FinalCommentActivity.this.finish();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				commentList.clear();
				commentList.add(comment1.getText().toString());
				commentList.add(comment2.getText().toString());
				commentList.add(comment3.getText().toString());
				commentList.add(comment4.getText().toString());
				commentList.add(comment5.getText().toString());
				System.out.println("before converting into json array"+commentList);
				// The list becomes a JSON array of five strings, for example
				// ["a","b","c","d","e"], with empty fields kept as "".
				jsArraycomment= new JSONArray(commentList);
				System.out.println("after converting into json"+jsArraycomment);
				// This is written before the connection and emptiness checks, so it holds the
				// latest attempt even when no request is sent.
				SingleTon.commentText = jsArraycomment.toString();
				if(cd.isConnectingToInternet()){
					// Only length is checked, so a field holding just spaces still counts as
					// filled.
					if(comment1.getText().toString().length() > 0 && comment2.getText().toString().length() > 0 &&
							comment3.getText().toString().length() > 0 && comment4.getText().toString().length() > 0 &&
							comment5.getText().toString().length() > 0){
						
						MakePayment();

					}else{
						Toast.makeText(getApplicationContext(), "Please enter five comments!", Toast.LENGTH_LONG).show();

					}
				}else{
					Toast.makeText(getApplicationContext(), "Connect to Internet!", Toast.LENGTH_LONG).show();
				}

			}
		});
	}
	void MakePayment() {

		// Kept in a field so the Volley callbacks can dismiss it once the request ends.
		dialog = ProgressDialog.show(this, "",
				" Loading. Please wait...", true);

		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("package_id", SingleTon.commentPackageId);
			jsonBody.put("api_token", "12345");
			jsonBody.put("user_id", SingleTon.loginId);
			jsonBody.put("device_id", SingleTon.device_id);
			System.out.println("package_id++++++++"+SingleTon.commentPackageId);
			System.out.println("user_id+++++++"+SingleTon.loginId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		RequestQueue requestQueue = SingleTon
				.requestQueue(getApplicationContext());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
				ConstantUrls.UrlMain + ConstantUrls.payment,
				jsonBody, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				try {
					System.out.println("paypal url link +++++++++++"+response);
					dialog.dismiss();
					// A missing "code" makes getInt throw; the catch below swallows it after the
					// dialog is already dismissed. Codes other than 200 and 400 do nothing.
					if (response.getInt("code") == 200) {
						SingleTon.payPalUrl = response.getString("url");
						SingleTon.token = response.getString("token");
						System.out.println("paypal url link +++++++++++"+SingleTon.payPalUrl);
						Intent intent = new Intent(getApplicationContext(),WebViewCommentActivity.class);
						intent.putExtra("url", SingleTon.payPalUrl);
						// NEW_TASK is needed because the activity is started from the application
						// context rather than from an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplicationContext().startActivity(intent);

					} else if(response.getInt("code") == 400){
						msg = response.getString("message");
						showpopupSubscribed();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			// A network or HTTP error only closes the progress dialog; no message is shown.
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
			}
		});
		requestQueue.add(jsObjRequest);
	}

	
	
	/**
	 * Shows msg with a single OK button; because it is not cancelable, the user must tap OK to
	 * close it.
	 */
	public void showpopupSubscribed() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(FinalCommentActivity.this);
		alertbox.setMessage(msg);
		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});

		alertbox.setCancelable(false);
		alertbox.create();
		alertbox.show();

	}

}
