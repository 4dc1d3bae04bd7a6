/*
 * Collects fifteen comments and starts payment for the chosen comment package. On submit, the
 * entered texts are saved as a JSON array string in SingleTon.commentText. The request then goes
 * out only when the device is online and all fifteen fields are non-empty. MakePayment posts the
 * package, user and device ids from SingleTon. A 200 reply opens the returned payment URL in
 * WebViewCommentActivity, and a 400 reply shows the server's message in a dialog.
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

public class CommentFifteenActivity extends Activity {
	Button submit;
	TextView main;
	/**
	 * Each field is bound to the layout id one below its own number, e.g. comment1 to R.id.comment
	 * and comment2 to R.id.comment1.
	 */
	EditText comment1, comment2, comment3, comment4, comment5, comment6, comment7, comment8, comment9, comment10, comment11, comment12, comment13, comment14, comment15;
	/**
	 * Filled in field order, so index 0 always holds comment1's text.
	 */
	public ArrayList<String> commentList = new ArrayList<String>();
	JSONArray jsArraycomment;
	ConnectionDetector cd;
	String message = "";
	public ProgressDialog dialog;
	ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_fifteen);
		cd = new ConnectionDetector(getApplicationContext());
		InitUi();
	}

	private void InitUi() {
		submit = (Button) findViewById(R.id.submit);
		comment1 = (EditText) findViewById(R.id.comment);
		comment2 = (EditText) findViewById(R.id.comment1);
		comment3 = (EditText) findViewById(R.id.comment2);
		comment4 = (EditText) findViewById(R.id.comment3);
		comment5 = (EditText) findViewById(R.id.comment4);
		comment6 = (EditText) findViewById(R.id.comment5);
		comment7 = (EditText) findViewById(R.id.comment6);
		comment8 = (EditText) findViewById(R.id.comment7);
		comment9 = (EditText) findViewById(R.id.comment8);
		comment10 = (EditText) findViewById(R.id.comment9);
		comment11 = (EditText) findViewById(R.id.comment10);
		comment12 = (EditText) findViewById(R.id.comment11);
		comment13 = (EditText) findViewById(R.id.comment12);
		comment14 = (EditText) findViewById(R.id.comment13);
		comment15 = (EditText) findViewById(R.id.comment14);
		main = (TextView) findViewById(R.id.home);
		back = (ImageView) findViewById(R.id.menu);

		Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
							// start from an empty list on every submit
							commentList.clear();
							commentList.add(comment1.getText().toString());
							commentList.add(comment2.getText().toString());
							commentList.add(comment3.getText().toString());
							commentList.add(comment4.getText().toString());
							commentList.add(comment5.getText().toString());
							commentList.add(comment6.getText().toString());
							commentList.add(comment7.getText().toString());
							commentList.add(comment8.getText().toString());
							commentList.add(comment9.getText().toString());
							commentList.add(comment10.getText().toString());
							commentList.add(comment11.getText().toString());
							commentList.add(comment12.getText().toString());
							commentList.add(comment13.getText().toString());
							commentList.add(comment14.getText().toString());
							commentList.add(comment15.getText().toString());
					System.out.println("before converting into json array"+commentList);
						// Builds a 15-element array such as ["a","b",…]. It is stored in
						// SingleTon.commentText before the connection and empty-field checks, so a
						// failed submit still replaces the stored text.
						jsArraycomment=new JSONArray(commentList);
					System.out.println("after converting into json"+jsArraycomment);
					SingleTon.commentText=jsArraycomment.toString();
				// The connection check comes before field validation, so when offline the user
				// sees "Connect to Internet" even if some fields are empty.
				if (cd.isConnectingToInternet()) {

						// length() > 0 only, so a field holding only spaces still counts as
						// filled.
						if ((comment1.getText().toString().length() > 0)
								&& (comment2.getText().toString().length() > 0)
								&& (comment3.getText().toString().length() > 0)
								&& (comment4.getText().toString().length() > 0)
								&& (comment5.getText().toString().length() > 0)
								&& (comment6.getText().toString().length() > 0)
								&& (comment7.getText().toString().length() > 0)
								&& (comment8.getText().toString().length() > 0)
								&& (comment9.getText().toString().length() > 0)
								&& (comment10.getText().toString().length() > 0)
								&& (comment11.getText().toString().length() > 0)
								&& (comment12.getText().toString().length() > 0)
								&& (comment13.getText().toString().length() > 0)
								&& (comment14.getText().toString().length() > 0)
								&& (comment15.getText().toString().length() > 0)) {

							// Send post data to the server and get the response.
							MakePayment();
						} else {
							Toast.makeText(getApplicationContext(),
									"please enter fifteen comments",
									Toast.LENGTH_LONG).show();
						}
				} else {
					Toast.makeText(getApplicationContext(),
							"Connect to Internet", Toast.LENGTH_LONG).show();
				}
			}

		});

	}
	/**
	 * Shows a modal progress dialog that only the response or error listener dismisses.
	 * commentPackageId must already be set, as CommentPackageActivity does, or the key is omitted
	 * from the body.
	 */
	void MakePayment() {

		dialog = ProgressDialog.show(CommentFifteenActivity.this, "",
				" Loading. Please wait...", true);
		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("package_id", SingleTon.commentPackageId);
			jsonBody.put("api_token", "12345");
			jsonBody.put("user_id", SingleTon.loginId);
			jsonBody.put("device_id",SingleTon.device_id);
			System.out.println("package_id++++++++"+SingleTon.commentPackageId);
			System.out.println("user_id+++++++"+SingleTon.loginId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//here i am doing volley request

		RequestQueue requestQueue = SingleTon
				.requestQueue(getApplicationContext());

		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
				ConstantUrls.UrlMain + ConstantUrls.payment, jsonBody,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jobj) {
						try {
							System.out.println("paypal url link +++++++++++"+jobj);
							// Dismissed first inside the try, so the dialog closes even when a
							// later field is missing and getString throws.
							dialog.dismiss();
							if (jobj.getInt("code") == 200) {
								// url and token are kept in SingleTon for the payment web view to
								// use later.
								SingleTon.payPalUrl = jobj.getString("url");
								SingleTon.token = jobj.getString("token");
								System.out.println("paypal url link +++++++++++"+SingleTon.payPalUrl);

								Intent intent=new Intent(getApplicationContext(),WebViewCommentActivity.class);
								intent.putExtra("url",SingleTon.payPalUrl );
								// Required because the activity is started from the application
								// context, not from this Activity.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getApplicationContext().startActivity(intent);

							} else if (jobj.getInt("code") == 400) {

								// Stored in the field because showpopupSubscribed reads the text
								// from there.
								message = jobj.getString("message");
								showpopupSubscribed();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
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
	/**
	 * Not cancelable, so only OK closes it; the empty OK handler relies on the dialog's default
	 * dismiss.
	 */
	public void showpopupSubscribed() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(
				CommentFifteenActivity.this);
		alertbox.setMessage(message);

		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
		alertbox.setCancelable(false);
		alertbox.create();
		alertbox.show();
	}
}
