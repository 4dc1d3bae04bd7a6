/*
 * Same flow as the ten-comment screen, scaled to twenty comment boxes. It reads twenty texts into
 * a list, stores them in SingleTon.commentText as a JSON array string, and checks connectivity and
 * that every box is filled. Only then does it call MakePayment. MakePayment posts package, user
 * and device ids from SingleTon and reacts to the server's "code". A 200 saves the url and token
 * into SingleTon and opens WebViewCommentActivity, while a 400 shows the returned message. The
 * comment text is not in the request body; it leaves this class only through
 * SingleTon.commentText.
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

public class CommentTwentyActivity extends Activity {


	TextView main;
	ImageView back;

	Button submit;
	/**
	 * Twenty inputs in on-screen order; each fieldN reads the layout id numbered N-1, e.g.
	 * comment11 reads R.id.comment10 and comment1 reads the unnumbered R.id.comment.
	 */
	EditText comment1,comment2,comment3,comment4,comment5,comment6,comment7,comment8,comment9,comment10,
	comment11,comment12,comment13,comment14,comment15,comment16,comment17,comment18,comment19,comment20;
	/**
	 * Refilled on every submit tap in field order, so array index 0 is comment1 and index 19 is
	 * comment20.
	 */
	public ArrayList<String> commentList = new ArrayList<String>();
	/**
	 * Assigned in MakePayment and dismissed by whichever listener runs; null before the first
	 * payment attempt.
	 */
	public ProgressDialog dialog;
	JSONArray jsArraycomment;
	/**
	 * Set from a 400 reply and read by showpopupSubscribed, which must run after the assignment.
	 */
	String message;
	ConnectionDetector cd;

	/*** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_twenty);

		// Must exist before InitUi registers the submit handler, which calls
		// cd.isConnectingToInternet.
		cd = new ConnectionDetector(getApplicationContext());

		InitUi();
	}
	private void InitUi(){

		submit = (Button)findViewById(R.id.submit);

		comment1 = (EditText)findViewById(R.id.comment);
		comment2 = (EditText)findViewById(R.id.comment1);
		comment3 = (EditText)findViewById(R.id.comment2);
		comment4 = (EditText)findViewById(R.id.comment3);
		comment5 = (EditText)findViewById(R.id.comment4);
		comment6 = (EditText)findViewById(R.id.comment5);
		comment7 = (EditText)findViewById(R.id.comment6);
		comment8 = (EditText)findViewById(R.id.comment7);
		comment9 = (EditText)findViewById(R.id.comment8);
		comment10 = (EditText)findViewById(R.id.comment9);

		comment11 = (EditText)findViewById(R.id.comment10);
		comment12 = (EditText)findViewById(R.id.comment11);
		comment13 = (EditText)findViewById(R.id.comment12);
		comment14 = (EditText)findViewById(R.id.comment13);
		comment15 = (EditText)findViewById(R.id.comment14);
		comment16 = (EditText)findViewById(R.id.comment15);
		comment17 = (EditText)findViewById(R.id.comment16);
		comment18 = (EditText)findViewById(R.id.comment17);
		comment19 = (EditText)findViewById(R.id.comment18);
		comment20 = (EditText)findViewById(R.id.comment19);

		back = (ImageView) findViewById(R.id.menu);

		Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");


		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Ends this activity without sending anything; SingleTon values from earlier taps
				// remain set.
				finish();
			}
		});


		submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// start from an empty list so repeated submits don't accumulate comments
				commentList.clear();

				// Adds all twenty texts in order, empty ones included, so the list always has
				// exactly twenty entries before conversion.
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
				commentList.add(comment16.getText().toString());
				commentList.add(comment17.getText().toString());
				commentList.add(comment18.getText().toString());
				commentList.add(comment19.getText().toString());
				commentList.add(comment20.getText().toString());

				System.out.println("before converting into json array"+commentList);
				// Produces a twenty-element JSON string array, e.g. ["a","b",...,"t"], in the same
				// order as the fields.
				jsArraycomment = new JSONArray(commentList);
				System.out.println("after converting into json"+jsArraycomment);
				// Overwrites shared state before the checks below, so a rejected tap still
				// replaces the previous commentText.
				SingleTon.commentText = jsArraycomment.toString();


				// The connectivity check comes first: offline users see the internet toast even if
				// boxes are empty.
				if (cd.isConnectingToInternet())
				{
					// All twenty boxes must hold at least one character; text is not trimmed, so
					// whitespace-only entries pass.
					if((comment1.getText().toString().length() > 0) && (comment2.getText().toString().length() > 0) && (comment3.getText().toString().length() > 0) && (comment4.getText().toString().length() > 0) && (comment5.getText().toString().length() > 0) && (comment6.getText().toString().length() > 0) && (comment7.getText().toString().length() > 0) && (comment8.getText().toString().length() > 0) && (comment9.getText().toString().length() > 0) && (comment10.getText().toString().length() > 0)
							&& (comment11.getText().toString().length() > 0) && (comment12.getText().toString().length() > 0) && (comment13.getText().toString().length() > 0) && (comment14.getText().toString().length() > 0) && (comment15.getText().toString().length() > 0) && (comment16.getText().toString().length() > 0) && (comment17.getText().toString().length() > 0) && (comment18.getText().toString().length() > 0) && (comment19.getText().toString().length() > 0) && (comment20.getText().toString().length() > 0))
					{
						MakePayment();
					}
					else{
						Toast.makeText(getApplicationContext(), "Please enter twenty comments!", Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Connect to Internet!", Toast.LENGTH_LONG).show();
				}

			}
		});
	}

	/**
	 * Sends a single asynchronous POST; repeated taps send repeated requests, each replacing the
	 * dialog field.
	 */
	void MakePayment() {
		dialog = ProgressDialog.show(this, "", " Loading. Please wait...", true);


		JSONObject jsonBody = new JSONObject();

		// Builds the body from SingleTon values set elsewhere; any that are null are handled by
		// JSONObject.put rules.
		try {
			jsonBody.put("package_id", SingleTon.commentPackageId);
			jsonBody.put("api_token", "12345");
			jsonBody.put("user_id", SingleTon.loginId);
			jsonBody.put("device_id", SingleTon.device_id);

			System.out.println("package_id++++++++"+SingleTon.commentPackageId);
			System.out.println("user_id+++++++"+SingleTon.loginId);


		} catch (JSONException e) {
			// Only printed; the request below still goes out with the fields that were
			// successfully put.
			e.printStackTrace();
		}

		// Gets the request queue from SingleTon instead of creating a new one.
		RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.payment, jsonBody,

				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						try {

							System.out.println("paypal url link +++++++++++" + response);
							// Dismissed first so that a parse failure below cannot leave the
							// progress dialog on screen.
							dialog.dismiss();

							// A missing or non-numeric "code" throws JSONException, which the
							// catch below swallows with no user feedback.
							int resp = response.getInt("code");



							// 200 requires both "url" and "token"; if either is absent, getString
							// throws before any navigation happens.
							if (resp == 200) {
								SingleTon.payPalUrl = response.getString("url");
								SingleTon.token = response.getString("token");

								System.out.println("paypal url link +++++++++++" + SingleTon.payPalUrl);

								Intent webPayment = new Intent(getApplicationContext(), WebViewCommentActivity.class);
								webPayment.putExtra("url", SingleTon.payPalUrl);
								// NEW_TASK is required because startActivity is called on the
								// application context, not on this Activity.
								webPayment.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getApplicationContext().startActivity(webPayment);

							} else if (resp == 400) {

								// A 400 without a "message" field throws here, so no dialog
								// appears.
								message = response.getString("message");

								showpopupSubscribed();

							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Clears the dialog on timeouts, connection failures and non-2xx replies;
						// the user gets no message.
						dialog.dismiss();

					}
				}) {
		};

		// Adding request to volley request queue
		requestQueue.add(jsObjRequest);
	}

	/**
	 * Displays message in a modal dialog; the OK handler is empty, so tapping it only closes the
	 * dialog.
	 */
	public void showpopupSubscribed() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

		alertbox.setMessage(message);
		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {

					}
				});

		// Not cancelable, so back and outside taps are ignored and OK is the only way to close it.
		alertbox.setCancelable(false);

		// display box
		alertbox.create();
		alertbox.show();
	}
}
