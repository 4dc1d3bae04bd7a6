/*
 * Signs a user in against the server, saves the session, then sends the user on to whichever
 * screen or purchase flow was pending before login. The login button checks connectivity and
 * input, copies the credentials into SingleTon and calls SignInRequest. A successful response
 * fills SingleTon's login fields and persists them in shared preferences. showpopup then reads a
 * chain of SingleTon flags to choose the next step: open a screen, start a payment request, claim
 * a free package, or open the store page after sending a rating. Every network call goes through
 * the shared Volley queue from SingleTon and closes the progress dialog held in the dialog field.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.R;
import socials.smm.tool.helpers.ConnectionDetector;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class LoginActivity extends Activity {

	EditText email, password;
	TextView text, text1, login_text;
	Button login, register;
	SharedPreferences.Editor editor;
	ConnectionDetector cd;
	/**
	 * Shared preferences for the session; assigned in this class only by sharedPrefernces, so it
	 * stays unset here until a login succeeds.
	 */
	public static SharedPreferences pref;
	/**
	 * Progress dialog shared by every request method; each call replaces it, and the response and
	 * error listeners dismiss whatever it refers to at that moment.
	 */
	public ProgressDialog dialog;
	int PRIVATE_MODE = 0;
	boolean fromLOGIN;
	/**
	 * Confirmation dialog built by showUploadDialog; kept as a field so its close button and the
	 * delayed runnable can reach it.
	 */
	AlertDialog alert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Created before InitUi because the login button's listener uses it for the connectivity
		// check.
		cd = new ConnectionDetector(getApplicationContext());
		InitUi();
	}

	/**
	 * Persists the session under the INSTANTFOLLOWER preferences file; it reads SingleTon, so it
	 * must run after the login response has filled those fields. commit writes synchronously
	 * before the popup appears.
	 */
	protected void sharedPrefernces() {
		pref = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
		editor = pref.edit();
		editor.putString("email", SingleTon.email);
		editor.putString("id", SingleTon.loginId);
		editor.putString("loginEmail", SingleTon.loginEmail);
		// The loginName key holds SingleTon.loginUserName, the username field of the response, not
		// the name field.
		editor.putString("loginName", SingleTon.loginUserName);
		editor.putString("device_id", SingleTon.device_id);
		editor.commit();
	}

	private void InitUi()
	{
		login = (Button) findViewById(R.id.signup);
		register = (Button) findViewById(R.id.register);
		password = (EditText) findViewById(R.id.editPassword);
		email = (EditText) findViewById(R.id.editEmail);
		login_text = (TextView) findViewById(R.id.Login);
		text = (TextView) findViewById(R.id.text);
		text1 = (TextView) findViewById(R.id.text2);

		// Prefills from SingleTon, which keeps the entered credentials when showpopuperror
		// relaunches this activity after a failed login.
		email.setText(SingleTon.email);
		password.setText(SingleTon.password);
		email.setSelection(email.getText().length()); // put cursor at the end
		password.setSelection(password.getText().length());

		Typeface type = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		login_text.setTypeface(type);
		text.setTypeface(type);
		text1.setTypeface(type);

		text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(LoginActivity.this,
						ForgotPasswordActivity.class);
				startActivity(i);
			}
		});

		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LoginActivity.this,
						RegisterActivity.class);
				startActivity(i);
			}
		});

		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// The connectivity check runs first, so input is validated only when a connection
				// is reported.
				if (cd.isConnectingToInternet())
				{
					// Both trimmed fields need at least two characters: "a" is rejected and "ab"
					// passes. Blank-only input trims to length 0 and fails.
					if (password.getText().toString().trim().length() > 1
							&& email.getText().toString().trim().length() > 1) {
						// SignInRequest reads the credentials from SingleTon rather than from the
						// fields, so they are stored there first.
						SingleTon.email = email.getText().toString().trim();
						SingleTon.password = password.getText().toString()
								.trim();
						SignInRequest();
					} else {
						Toast.makeText(getApplicationContext(),
								"Fill all the details!", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Connect to Internet!", Toast.LENGTH_LONG).show();
				}

			}
		});
	}

	public void SignInRequest() {
		// Indeterminate progress dialog; both the success and the error listener dismiss it.
		dialog = ProgressDialog.show(this, "",
				" Loading. Please wait...", true);

		JSONObject jsonBody = new JSONObject();
		// A JSONException is only printed, so the request still goes out with whatever keys were
		// added before the failure.
		try {
			jsonBody.put("emailOrUsername", SingleTon.email);
			jsonBody.put("password", SingleTon.password);
			jsonBody.put("api_token", 12345);
			jsonBody.put("device_type", 1);
			jsonBody.put("device_id", SingleTon.device_id);
			System.out.println("device id" + SingleTon.device_id);
			System.out.println("email" + SingleTon.email);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		RequestQueue requestQueue = SingleTon
				.requestQueue(getApplicationContext());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.Login,
				jsonBody, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							// Dismissed before parsing, so the dialog closes even if a later
							// getInt or getString throws.
							dialog.dismiss();
							// The outcome is read from the "code" field of the JSON body, not from
							// the HTTP status. Codes other than 200 and 400 only reach the log
							// line below.
							if (response.getInt("code") == 200) {

								JSONObject data = response
										.getJSONObject("data");
								// Each getString throws if its key is missing. The catch below
								// then skips checkLogin, the saved preferences and the popup, and
								// the user stays on this screen.
								SingleTon.loginId = data.getString("id");
								SingleTon.loginname = data.getString("name");
								SingleTon.loginLastName = data
										.getString("lastname");
								SingleTon.loginEmail = data.getString("email");
								SingleTon.loginUserName = data
										.getString("username");
								SingleTon.loginSkypeName = data
										.getString("skype_username");
								SingleTon.loginPassword = data
										.getString("password");
								SingleTon.loginRole = data.getString("role");
								SingleTon.loginStatus = data.getString("status");
								SingleTon.loginTimeZone = data
										.getString("user_timezone");
								SingleTon.loginUpdated = data
										.getString("updated_at");
								SingleTon.loginCreated = data
										.getString("created_at");
								System.out.println("onsuccess" + response);
								// Order matters: the flag and SingleTon fields are set, then
								// sharedPrefernces saves them, then showpopup routes away.
								SingleTon.checkLogin = true;
								sharedPrefernces();
								showpopup();

							}
							else if (response.getInt("code") ==400)
							{
								// A 400 code means the credentials were rejected; the popup
								// restarts this activity.
								showpopuperror();
							}
							System.out.println("error message" + response);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error)
					{
						// A transport error only closes the progress dialog; no message is shown.
						dialog.dismiss();
					}
				}) {
		};
		// Timeout is 50000 ms. retry rethrows the error, so Volley gives up after the first
		// timeout instead of retrying, and the returned retry count is only reported.
		jsObjRequest.setRetryPolicy(new RetryPolicy() {
			@Override
			public int getCurrentTimeout() {
				return 50000;
			}

			@Override
			public int getCurrentRetryCount() {
				return 50000;
			}

			@Override
			public void retry(VolleyError error)
					throws VolleyError {
				throw error;
			}
		});
		requestQueue.add(jsObjRequest);
	}
	/**
	 * Confirms the login, and its OK button routes to the next step. The flags are tested in a
	 * fixed order; the first true one wins and is cleared, while any other flags that are true
	 * stay set for later.
	 */
	public void showpopup() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(
				LoginActivity.this);

		alertbox.setMessage("You have logged in successfully!");
		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface,
					int which) {
				// The payment branches stay on this activity and start a request; the response
				// listener then opens the payment web view.
				if (SingleTon.fromFollower) {
					SingleTon.fromFollower = false;
					MakePayment();
				} else if (SingleTon.fromView) {
					SingleTon.fromView = false;
					MakePaymentView();
				} else if (SingleTon.fromHomeLogin) {
					// Home-originated login just closes this activity and returns to the screen
					// beneath it.
					SingleTon.fromHomeLogin = false;
					finish();

				} else if (SingleTon.fromLikeLogin) {
					SingleTon.fromLikeLogin = false;
					Intent i = new Intent(getApplicationContext(),
							LikesActivity.class);
					startActivity(i);
					finish();
				} else if (SingleTon.fromViewLogin) {
					SingleTon.fromViewLogin = false;
					Intent i = new Intent(getApplicationContext(),
							ViewsActivity.class);
					startActivity(i);
					finish();
				} else if (SingleTon.fromCommentLogin) {
					SingleTon.fromCommentLogin = false;
					Intent i = new Intent(getApplicationContext(),
							CommentsActivity.class);
					startActivity(i);
					finish();
				}

				else if (SingleTon.fromFolloweLogin) {
					SingleTon.fromFolloweLogin = false;
					Intent i = new Intent(getApplicationContext(),
							FollowersActivity.class);
					startActivity(i);
					finish();
				}

				else if (SingleTon.beforeLoginLikeRate) {
					SingleTon.beforeLoginLikeRate = false;
					// dialog_before is a static dialog on the calling activity; it is dismissed
					// here because that activity stays on the back stack.
					LikesActivity.dialog_before.dismiss();
					// Rate is fire-and-forget; the store page opens without waiting for its
					// response.
					Rate();
					try {
						// The market scheme opens the store app. If no app handles it,
						// ActivityNotFoundException falls back to the web page, and both paths
						// finish this activity.
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=socials.smm.tool")));

						finish();

					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
						finish();
					}


				} else if (SingleTon.beforeLoginHomeRate) {
					SingleTon.beforeLoginHomeRate = false;
					HomeActivity.dialog_before.dismiss();
					Rate();
					try {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=socials.smm.tool")));

						finish();

					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
						finish();
					}

				}

				else if (SingleTon.beforeLoginViewRate) {
					SingleTon.beforeLoginViewRate = false;
					ViewsActivity.dialog_before.dismiss();
					Rate();
					try {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=socials.smm.tool")));

						finish();

					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
						finish();
					}

				}

				else if (SingleTon.beforeLoginfollowerRate) {
					SingleTon.beforeLoginfollowerRate = false;
					FollowersActivity.dialog_before.dismiss();
					Rate();
					try {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=socials.smm.tool")));

						finish();

					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
						finish();
					}

				}

				else if (SingleTon.beforeLoginCommentRate) {
					SingleTon.beforeLoginCommentRate = false;
					CommentsActivity.dialog_before.dismiss();
					Rate();
					try {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=socials.smm.tool")));

						finish();

					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
						finish();
					}

				}

				else if (SingleTon.fromLikePackage) {
					// Like-package flow. From a banner at position zero the free package is
					// checked first; from a banner at another position the user goes to
					// LikesActivity; otherwise a payment request starts. fromBanner itself is not
					// cleared here.
					SingleTon.fromLikePackage = false;
					if (SingleTon.fromBanner) {

						if (SingleTon.fromZeroPosition) {
							SingleTon.fromZeroPosition = false;
							// Asks the server whether this device may still claim the free package
							// before anything is activated.
							RestrictFreePackage();
						}
						else
						{
							Intent i = new Intent(getApplicationContext(),
									LikesActivity.class);
							startActivity(i);
							finish();
						}
					} else if (SingleTon.formBannerPackage) {
						MakePaymentLike();
						SingleTon.formBannerPackage = false;
					} else {
						MakePaymentLike();
					}

				} else if (SingleTon.fromFiveComment) {
					SingleTon.fromFiveComment = false;
					Intent i = new Intent(getApplicationContext(),
							FinalCommentActivity.class);
					startActivity(i);
					finish();

				} else if (SingleTon.fromTenComment) {
					SingleTon.fromTenComment = false;
					Intent i = new Intent(getApplicationContext(),
							CommentTenActivity.class);
					startActivity(i);
					finish();
				}
				else if (SingleTon.fromFifteenComment) {
					SingleTon.fromFifteenComment = false;
					Intent i = new Intent(getApplicationContext(),
							CommentFifteenActivity.class);
					startActivity(i);
					finish();
				} else if (SingleTon.fromTwentyComment) {
					SingleTon.fromTwentyComment = false;
					Intent i = new Intent(getApplicationContext(),
							CommentTwentyActivity.class);
					startActivity(i);
					finish();
				} else if (SingleTon.fromTwentyFiveComment) {
					SingleTon.fromTwentyFiveComment = false;
					Intent i = new Intent(getApplicationContext(),
							CommentTwentyFiveActivity.class);
					startActivity(i);
					finish();
				}


				else {

					// Fallback when no flag is set: open HomeActivity.
					Intent i = new Intent(getApplicationContext(),
							HomeActivity.class);
					startActivity(i);
					finish();
				}

			}
		});

		// Not cancelable, so the user must press OK and the routing above always runs.
		alertbox.setCancelable(false);

		alertbox.create();

		alertbox.show();

	}

	/**
	 * Shown on a 400 login response. OK relaunches LoginActivity and finishes this one, which
	 * resets the form to the SingleTon values.
	 */
	public void showpopuperror() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(
				LoginActivity.this);

		alertbox.setMessage("Invalid login Credentials or not registered!");
		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface,
					int which) {

				Intent i = new Intent(
						getApplicationContext(),
						LoginActivity.class);
				startActivity(i);
				finish();

			}
		});

		alertbox.setCancelable(false);

		alertbox.create();

		alertbox.show();

	}


	/**
	 * Posts the like package id, user and device with app_rate set. A 200 code offers the free
	 * package, a 400 code says it was already used, and any other code only logs.
	 */
	void RestrictFreePackage() {
		dialog = ProgressDialog.show(this, "",
				" Loading. Please wait...", true);

		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("package_id", SingleTon.packageIdLike);
			jsonBody.put("api_token", "12345");
			jsonBody.put("user_id", SingleTon.loginId);
			jsonBody.put("device_id", SingleTon.device_id);
			jsonBody.put("app_rate", "1");
			System.out
					.println("package_id++++++++" + SingleTon.packageIdLike);
			System.out.println("user_id+++++++" + SingleTon.loginId);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		RequestQueue requestQueue = SingleTon
				.requestQueue(getApplicationContext());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.restrictFreePackage,
				jsonBody, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							dialog.dismiss();
							// As in SignInRequest, the result is the body's "code" field. A
							// missing key throws and is only printed, with the dialog already
							// closed.
							if (response.getInt("code") == 200) {

								System.out
										.println("restrict free package success response"
												+ response);

								showpopupRestrict();


							} else if (response.getInt("code") == 400)
							{

								showpopupSubscribedfree();
							}

							System.out
									.println("restrict free package failure response"
											+ response);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
			}
		}) {
		};

		requestQueue.add(jsObjRequest);
	}

	/**
	 * Reached when the free package is allowed; OK opens LikesActivity and closes this screen.
	 */
	public void showpopupRestrict() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(
				this);

		alertbox.setMessage("You can activate free package!");
		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface,
					int which) {


				Intent i = new Intent(
						getApplicationContext(),
						LikesActivity.class);
				startActivity(i);
				finish();

			}
		});

		alertbox.setCancelable(false);

		alertbox.create();

		alertbox.show();

	}
	/**
	 * Requests a payment URL for the follower package. On code 200 it saves url and token in
	 * SingleTon and opens WebViewActivity with the URL as the "url" extra; any other code just
	 * closes the progress dialog.
	 */
	void MakePayment() {
		dialog = ProgressDialog.show(this, "",
				" Loading. Please wait...", true);

		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("package_id", SingleTon.packageIdFollower);
			jsonBody.put("api_token", "12345");
			jsonBody.put("user_id", SingleTon.loginId);
			jsonBody.put("device_id", SingleTon.device_id);
			System.out.println("package_id++++++++"
					+ SingleTon.packageIdFollower);
			System.out.println("user_id+++++++" + SingleTon.loginId);
			System.out.println("device_id+++++++" + SingleTon.device_id);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		RequestQueue requestQueue = SingleTon
				.requestQueue(getApplicationContext());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.payment,
				jsonBody, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							System.out.println("paypal url link +++++++++++"
									+ response);

							dialog.dismiss();
							if (response.getInt("code") == 200) {

								// getString throws if "url" or "token" is absent; the catch then
								// skips opening the web view.
								SingleTon.payPalUrl = response
										.getString("url");

								SingleTon.token = response.getString("token");
								System.out.println("paypal url link +++++++++++"
										+ SingleTon.payPalUrl);

								Intent i = new Intent(
										getApplicationContext(),
										WebViewActivity.class);
								i.putExtra("url", SingleTon.payPalUrl);
								startActivity(i);
								finish();

							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
					}
				}) {
		};

		requestQueue.add(jsObjRequest);
	}
	/**
	 * Same payment endpoint as MakePayment, but it sends the view package id and opens
	 * WebViewViewActivity.
	 */
	void MakePaymentView()
	{
		dialog = ProgressDialog.show(this, "",
				" Loading. Please wait...", true);

		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("package_id", SingleTon.ViewPackageId);
			jsonBody.put("api_token", "12345");
			jsonBody.put("user_id", SingleTon.loginId);
			jsonBody.put("device_id", SingleTon.device_id);
			System.out.println("package_id++++++++"
					+ SingleTon.ViewPackageId);
			System.out.println("user_id+++++++" + SingleTon.loginId);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		RequestQueue requestQueue = SingleTon
				.requestQueue(getApplicationContext());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.payment,
				jsonBody, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							System.out.println("paypal url link +++++++++++"
									+ response);

							dialog.dismiss();
							if (response.getInt("code") == 200) {

								SingleTon.payPalUrl = response
										.getString("url");

								SingleTon.token = response.getString("token");
								System.out.println("paypal url link +++++++++++"
										+ SingleTon.payPalUrl);

								Intent i = new Intent(
										getApplicationContext(),
										WebViewViewActivity.class);
								i.putExtra("url", SingleTon.payPalUrl);
								startActivity(i);
								finish();

							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
					}
				}) {
		};

		requestQueue.add(jsObjRequest);
	}
	/**
	 * Requests payment for the like package. A 200 code with a "data" object means a free package
	 * was granted, a 200 code without it means a paid checkout URL, and a 400 code means the free
	 * package was already used on this device.
	 */
	void MakePaymentLike() {
		dialog = ProgressDialog.show(this, "",
				" Loading. Please wait...", true);

		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("package_id", SingleTon.packageIdLike);
			jsonBody.put("api_token", "12345");
			jsonBody.put("user_id", SingleTon.loginId);
			jsonBody.put("device_id", SingleTon.device_id);
			System.out.println("package_id++++++++" + SingleTon.packageIdLike);
			System.out.println("user_id+++++++" + SingleTon.loginId);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		RequestQueue requestQueue = SingleTon
				.requestQueue(getApplicationContext());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.payment,
				jsonBody, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							dialog.dismiss();
							// The value is discarded, but getString throws when "message" is
							// missing, so such a response skips every branch below.
							response.getString("message");
							System.out.println("make payment response"+response);
							if (response.getInt("code") == 200)
							{
								System.out.println("200 freeeeeeeeeeeee"+response);

								// The presence of "data" separates the free grant from the paid
								// flow; the transaction id saved here is later sent with the
								// order.
								if(response.has("data"))
								{
									JSONObject data = response.getJSONObject("data");
									SingleTon.fromLikeTransactionId = data.getString("transaction_id");
									SingleTon.fromLikepackage_id = data.getString("package_id");
									SingleTon.fromLikeamount = data.getString("amount");
									System.out.println("id"+SingleTon.fromLikeTransactionId);
									System.out.println("package_id"+SingleTon.fromLikepackage_id);
									System.out.println("amount"+SingleTon.fromLikeamount);
									showpopupFreeLike();
								}
								else
								{
									// Paid flow: the URL and token go into SingleTon, and
									// WebViewLikeActivity receives the URL as the "url" extra.
									SingleTon.payPalUrl = response.getString("url");
									SingleTon.token = response.getString("token");
									System.out.println("without freeeeeeeeeeeee" + response);

									Intent i = new Intent(
											getApplicationContext(),
											WebViewLikeActivity.class);
									i.putExtra("url", SingleTon.payPalUrl);
									startActivity(i);
									finish();
									System.out.println("code payple account" + response);
								}

							}
							else if(response.getInt("code") == 400)
							{
								System.out.println("code 400 freeeeeeeeeeeee"+response);
								// This popup's OK does nothing, so the user stays on the login
								// screen.
								showpopupSubscribed();
							}
							System.out.println("responseeeeeeeeeeeeeeee"+response);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
					}
				}) {
		};

		requestQueue.add(jsObjRequest);
	}


	/**
	 * Confirms the free grant. OK places the like order with SingleTon.likeMediaUrl and the saved
	 * transaction id, then clears fromBanner.
	 */
	public void showpopupFreeLike() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(

				LoginActivity.this);

		alertbox.setMessage("Your's free package is activated!");
		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface,
					int which) {

				getPaymentDetails(SingleTon.likeMediaUrl,SingleTon.fromLikeTransactionId,
						SingleTon.loginId);
				SingleTon.fromBanner = false;

			}
		});

		alertbox.setCancelable(false);

		alertbox.create();

		alertbox.show();

	}
	/**
	 * Places the like order as a form-encoded POST. A 200 code leads to placedOrder, a 400 code
	 * shows the server's message as a toast, and transport errors show a generic toast.
	 */
	private void getPaymentDetails(final String order_url,final String transaction_id,
			final String user_id)
	{
		System.out.println("order_url" + order_url);
		System.out.println("transaction_id" + transaction_id);
		System.out.println("user_id" + user_id);
		RequestQueue queue = SingleTon.requestQueue(getApplicationContext());

		StringRequest sr = new StringRequest(Request.Method.POST,
				ConstantUrls.UrlMain + ConstantUrls.addLikeOrder,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				System.out.println("paymentttt response" + response);
				try {
					// The body arrives as a string and is parsed here; invalid JSON or a missing
					// "message" key throws and is only printed, with no feedback to the user.
					JSONObject json = new JSONObject(response);
					String msg = json.getString("message");
					if (json.getInt("code") == 200) {
						System.out.println("++++++++++++++++++++++++++ response"
								+ response);
						placedOrder();
					}
					else if (json.getInt("code") == 400)
					{
						Toast.makeText(LoginActivity.this, msg,
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error)
			{
				Toast.makeText(LoginActivity.this, "Order could not be placed!", Toast.LENGTH_SHORT).show();
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				params.put("device_type", "1");
				params.put("order_url", order_url);
				params.put("transaction_id", transaction_id);
				params.put("user_id", user_id);
				params.put("api_token", "12345");

				// checkParams turns any null argument, such as a SingleTon field that was never
				// set, into an empty string.
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Content-Type",
						"application/x-www-form-urlencoded");

				// The same null filter is applied to the header map for consistency; its single
				// value is never null.
				return checkParams(params);
			}
		};

		queue.add(sr);
	}

	// Replaces null values with empty strings
	private Map<String, String> checkParams(Map<String, String> map) {
		// Works in place: put on a key that already exists changes only the value, so the iterator
		// stays valid, and the same map is returned.
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();

		while (it.hasNext())
		{
			Map.Entry<String, String> pairs = it.next();
			if (pairs.getValue() == null)
			{
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}

	/**
	 * Non-cancelable success popup; OK moves on to the loader followed by the confirmation dialog.
	 */
	public void placedOrder() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(LoginActivity.this);

		alertbox.setMessage("Order Placed Successfully!");
		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialogInterface,
					int which)
			{
				showUploadDialog();

			}
		});

		alertbox.setCancelable(false);

		alertbox.create();

		alertbox.show();

	}


	/**
	 * Shows a transparent loader dialog at once and the order confirmation 4 × 1000 = 4000 ms
	 * later. The confirmation offers close, review and market actions built from the
	 * order_confirmation layout.
	 */
	protected void showUploadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		View convertView = getLayoutInflater().inflate(
				R.layout.order_confirmation, null);
		ImageView close = (ImageView) convertView.findViewById(R.id.close);
		TextView review = (TextView) convertView.findViewById(R.id.review);
		ImageView market = (ImageView) convertView.findViewById(R.id.market);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Close dismisses the confirmation first, then sets isFromFreePopup and replaces
				// this screen with HomeActivity.
				alert.dismiss();
				SingleTon.isFromFreePopup = true;
				Intent i = new Intent(LoginActivity.this, HomeActivity.class);
				startActivity(i);
				finish();

			}

		});
		review.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// Review opens the store with the same market-scheme-then-web fallback, but
					// leaves this activity and the dialog open.
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=socials.smm.tool")));

				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
				}

			}

		});
		market.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike close, this path does not dismiss alert before finishing.
				SingleTon.isFromFreePopup = true;
				Intent i = new Intent(LoginActivity.this, HomeActivity.class);
				startActivity(i);
				finish();

			}

		});

		// This local dialog shadows the progress-dialog field; it is the loader only and is
		// dismissed by the runnable below.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.loader_dialog);
		builder.setView(convertView);

		// Built now but shown only by the delayed runnable; it is stored in the field so the close
		// listener can dismiss it.
		alert = builder.create();

		alert.setCancelable(false);

		if (dialog != null) {
			dialog.show();
		}
		// Show the loader first, then swap it for the confirmation after a delay
		new Handler().postDelayed(new Runnable() {

			public void run() {
				// isFinishing guards against showing a dialog on an activity that closed during
				// the 4000 ms wait.
				if (alert != null && !isFinishing()) {
					alert.show();
				}

				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}, 4 * 1000);

	}



	/**
	 * Shown when MakePaymentLike gets a 400 code; OK only closes the popup, so the user stays on
	 * the login screen.
	 */
	public void showpopupSubscribed() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(
				LoginActivity.this);

		alertbox.setMessage("Free Like package already used for this device, please go to buy packages!");
		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface,
					int which) {

			}
		});

		alertbox.setCancelable(false);

		alertbox.create();

		alertbox.show();

	}

	/**
	 * Same message as showpopupSubscribed, but reached from RestrictFreePackage; OK goes to
	 * HomeActivity and finishes this one.
	 */
	public void showpopupSubscribedfree() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(
				LoginActivity.this);

		alertbox.setMessage("Free Like package already used for this device, please go to buy packages!");
		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface,
					int which) {
				Intent i = new Intent(LoginActivity.this,
						HomeActivity.class);
				startActivity(i);
				finish();

			}
		});

		alertbox.setCancelable(false);

		alertbox.create();

		alertbox.show();

	}

	/**
	 * Tells the server that this user rated the app. There is no progress dialog, the response is
	 * only logged and errors are ignored, because the caller has already moved on to the store
	 * page.
	 */
	public void Rate() {


		JSONObject jsonBody = new JSONObject();
		try {

			jsonBody.put("api_token", 12345);
			jsonBody.put("user_id", SingleTon.loginId);
			jsonBody.put("app_rated", 1);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		RequestQueue requestQueue = SingleTon
				.requestQueue(getApplicationContext());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.ratePackage,
				jsonBody, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {

							if (response.getInt("code") == 200)
							{

								System.out.println("response 200" + response);
							}

							else if (response.getInt("code") == 400)
							{

								System.out.println("response 400" + response);
							}

							System.out.println("error message" + response);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}) {
		};
		// Same policy as SignInRequest: a 50000 ms timeout and no retries, since retry rethrows
		// the error.
		jsObjRequest.setRetryPolicy(new RetryPolicy() {
			@Override
			public int getCurrentTimeout() {
				return 50000;
			}

			@Override
			public int getCurrentRetryCount() {
				return 50000;
			}

			@Override
			public void retry(VolleyError error)
					throws VolleyError {
				throw error;
			}
		});
		requestQueue.add(jsObjRequest);
	}

}
