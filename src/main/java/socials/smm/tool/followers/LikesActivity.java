/*
 * Looks up a username typed by the user on a remote search endpoint and, when the reply has code
 * 200, fills the static media list and the SingleTon search fields before opening LikesGoActivity.
 * Replies with code 401 or 400 show an alert instead. Past search names are kept as a JSON array
 * under "key" in the "INSTANTFOLLOWER" preferences. onResume feeds that array to the autocomplete
 * field, and each new name rebuilds it. The menu button opens one of two positioned dialogs chosen
 * by SingleTon.checkLogin; their entries start other activities, rate the app or log out.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.R;
import socials.smm.tool.helpers.ConnectionDetector;
import socials.smm.tool.models.MediaModel;
import socials.smm.tool.HashtagModuleModel.SearchModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

/**
 * Screen for starting a likes search. onCreate must run before any handler, because it creates the
 * preferences, editor, Gson, textList and connection checker that the click listeners and onResume
 * use.
 */
public class LikesActivity extends Activity {

	Context context;
	Animation zoomin;
	Animation zoomout;
	ImageView likeBanner;

	/**
	 * Each menu build assigns a new dialog here, and the entry listeners dismiss through these
	 * fields, so they always act on the most recently built dialog.
	 */
	public static Dialog dialog_before;
	public static Dialog dialog_after;
	public ProgressDialog dialog;
	ConnectionDetector cd;
	// shared
	SharedPreferences.Editor editor;
	Button likes_go;
	TextView main;
	TextView text;
	ImageView homeMenu;
	TextView hometxt;
	/**
	 * Static, so it stays null until this activity's onCreate has run once, and after that it
	 * points at the most recent instance's preferences.
	 */
	public static SharedPreferences pref;
	String jsonText;
	AutoCompleteTextView user_name;
	ArrayList<SearchModel> arrayListModel;
	Gson gson;
	/**
	 * Static list that outlives this activity instance; SearchUserName clears it before each
	 * request and fills it from the reply before LikesGoActivity starts.
	 */
	public static ArrayList<MediaModel> mediaLikeListModel = new ArrayList<MediaModel>();
	/**
	 * Copy of the history last written by setDataTosharedPrefernces, used only to decide whether a
	 * newly entered name needs the history rewritten.
	 */
	List<String> textList;

	/**
	 * 0 is the value of Context.MODE_PRIVATE, so the preferences file is private to the app.
	 */
	int PRIVATE_MODE = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.likes);
		cd = new ConnectionDetector(getApplicationContext());
		context = getApplicationContext();
		gson = new Gson();
		textList = new ArrayList<String>();
		// Same file that logoutPopUp edits when it removes "id" and "email", so the search history
		// under "key" survives logout.
		pref = getSharedPreferences("INSTANTFOLLOWER", PRIVATE_MODE);
		editor = pref.edit();

		InitUi();

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Re-read on each resume so that names saved during this session show up when the user
		// returns to the screen.
		jsonText = pref.getString("key", null);
		// With no saved history, jsonText is null and Gson returns null, so the toArray call below
		// throws and the empty catch leaves the field without suggestions.
		SingleTon.AutoText = gson.fromJson(jsonText, Set.class);
		System.out.println("json data" + jsonText);

		System.out.println("**********  " + SingleTon.SearchUserName);
		try {
			// The raw adapter gets an Object array and shows each element's toString, which for
			// the saved names is the name itself.
			ArrayAdapter adapter = new ArrayAdapter(this,
					android.R.layout.simple_list_item_1,
					SingleTon.AutoText.toArray());
			user_name.setAdapter(adapter);
			// Suggestions start appearing once one character has been typed.
			user_name.setThreshold(1);
		} catch (Exception e) {
		}
	}

	/**
	 * Writes the rebuilt history (SearchUserName) as one JSON array under "key". commit() writes
	 * synchronously, so the value is on disk before the search starts.
	 */
	protected void setDataTosharedPrefernces() {
		textList.clear();
		textList.addAll(SingleTon.SearchUserName);
		jsonText = gson.toJson(textList);
		editor.putString("key", jsonText);
		editor.commit();
	}

	private void InitUi() {
		likes_go = (Button) findViewById(R.id.go_like);
		homeMenu = (ImageView) findViewById(R.id.menu);
		user_name = (AutoCompleteTextView) findViewById(R.id.userName);
		likeBanner = (ImageView) findViewById(R.id.like_banner);

		zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
		zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
		Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");

		likes_go.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in this order: connectivity first, then non-empty input, and each
				// failure only shows a toast.
				if (cd.isConnectingToInternet()) {
					// The length test runs on the untrimmed text, so input made only of spaces
					// passes and becomes an empty enterUserName after trim.
					if (user_name.getText().toString().length() > 0) {
						SingleTon.enterUserName = user_name.getText()
								.toString().trim();
						// textList starts empty on each onCreate and then holds the history this
						// activity last saved. Before its first save, a name saved in an earlier
						// session is not in it and gets saved again.
						if (!textList.contains(SingleTon.enterUserName)) {
							// Rebuilds the history with the new name first and the stored names
							// after it. Stored names are appended as they are, so a name already
							// in the stored list appears twice.
							SingleTon.SearchUserName.clear();
							SingleTon.SearchUserName
									.add(SingleTon.enterUserName);
							System.out.println(SingleTon.SearchUserName);
							jsonText = pref.getString("key", null);
							// With no stored value, fromJson returns null and Arrays.asList
							// throws; malformed JSON throws too. Either way the catch keeps the
							// history as just the new name.
							try {
								String[] fetcharray = gson.fromJson(jsonText,
										String[].class);
								List<String> wordList = Arrays
										.asList(fetcharray);
								SingleTon.SearchUserName.addAll(wordList);
							} catch (Exception e) {

							}

							// textList is replaced by SearchUserName, so entering "d" after
							// [c,a,b] saves [d,c,a,b].
							setDataTosharedPrefernces();
						}
						// The search runs whether or not the history was rewritten.
						SearchUserName();
					} else {

						Toast.makeText(getApplicationContext(),
								"Please enter user name!", Toast.LENGTH_LONG)
								.show();
					}

				} else {
					Toast.makeText(getApplicationContext(),
							"Connect to Internet!", Toast.LENGTH_LONG).show();
				}

			}
		});

		homeMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// checkLogin alone decides which menu is built; each click builds a new dialog.
				if (SingleTon.checkLogin) {
					showDialogAfterLogin();

				} else if (!SingleTon.checkLogin) {
					showDialogBeforeLogin();
				}

			}
		});

	}

	/**
	 * Builds the menu for users who are not logged in, shows it near the top left, and wires every
	 * entry. Most entries start another activity, finish this one and dismiss the menu.
	 */
	protected void showDialogBeforeLogin() {

		dialog_before = new Dialog(this);
		dialog_before.requestWindowFeature(Window.FEATURE_NO_TITLE);

		Window window = dialog_before.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		// getAttributes returns the window's own attribute object, so wlp and wmlp are the same
		// object; the LEFT|TOP gravity below replaces TOP, and the window ends up full width at x
		// 10, y 120.
		wlp.gravity = Gravity.TOP;
		WindowManager.LayoutParams wmlp = dialog_before.getWindow()
				.getAttributes();
		wmlp.gravity = Gravity.LEFT | Gravity.TOP; // change gravity
		wmlp.x = 10; // x position
		wmlp.y = 120;

		wlp.width = WindowManager.LayoutParams.FILL_PARENT;
		dialog_before.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Clearing this flag keeps the screen behind the menu from being dimmed.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		window.setAttributes(wlp);

		// The content view must be set before the lookups below, or findViewById returns null for
		// every entry.
		dialog_before.setContentView(R.layout.like_before_login);
		TextView home_text = (TextView) dialog_before.findViewById(R.id.home);
		TextView followers = (TextView) dialog_before.findViewById(R.id.like);
		TextView comments = (TextView) dialog_before
				.findViewById(R.id.comments);
		TextView views = (TextView) dialog_before.findViewById(R.id.view);
		TextView login_text = (TextView) dialog_before.findViewById(R.id.logout);
		TextView rate_text = (TextView) dialog_before.findViewById(R.id.rate);
		LinearLayout home = (LinearLayout) dialog_before
				.findViewById(R.id.home_layout);
		LinearLayout follower = (LinearLayout) dialog_before
				.findViewById(R.id.follower_layout);
		LinearLayout comment = (LinearLayout) dialog_before
				.findViewById(R.id.comment_layout);
		LinearLayout view = (LinearLayout) dialog_before
				.findViewById(R.id.view_layout);
		LinearLayout login = (LinearLayout) dialog_before
				.findViewById(R.id.login_layout);
		LinearLayout rate = (LinearLayout) dialog_before
				.findViewById(R.id.rate_layout);

		LinearLayout tag_layout = (LinearLayout) dialog_before
				.findViewById(R.id.tag_layout);
		LinearLayout support_layout = (LinearLayout) dialog_before
				.findViewById(R.id.support_layout);
		// dialog_before was assigned just above, so the first operand is true and show() runs.
		if (dialog_before != null || dialog_before.isShowing()) {

			dialog_before.show();
		} else {
			if (dialog_before != null || dialog_before.isShowing()) {
				dialog_before.dismiss();

			}

		}

		// Each menu item comes as a text view and a layout that do the same thing, so a change to
		// one target must be made in both listeners.
		tag_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LikesActivity.this,
						CategoryActivity.class);
				startActivity(i);
				finish();
				dialog_before.dismiss();
			}
		});
		support_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LikesActivity.this,
						Support.class);
				startActivity(i);
				finish();
				dialog_before.dismiss();
			}
		});
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this, HomeActivity.class);
				startActivity(i);
				finish();
				dialog_before.dismiss();

			}
		});
		home_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this, HomeActivity.class);
				startActivity(i);
				finish();
				dialog_before.dismiss();

			}
		});

		followers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this,
						FollowersActivity.class);
				startActivity(i);
				finish();
				dialog_before.dismiss();
			}
		});
		follower.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this,
						FollowersActivity.class);
				startActivity(i);
				finish();
				dialog_before.dismiss();
			}
		});

		comments.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LikesActivity.this,
						CommentsActivity.class);
				startActivity(i);
				finish();
				dialog_before.dismiss();
			}
		});
		comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LikesActivity.this,
						CommentsActivity.class);
				startActivity(i);
				finish();
				dialog_before.dismiss();
			}
		});

		views.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this, ViewsActivity.class);
				startActivity(i);
				finish();
				dialog_before.dismiss();
			}
		});
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this, ViewsActivity.class);
				startActivity(i);
				finish();
				dialog_before.dismiss();
			}
		});

		// Unlike login_text below, this entry sets fromLikeLogin and opens LoginActivity without
		// finishing this activity or dismissing the menu.
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SingleTon.fromLikeLogin = true;
				Intent i = new Intent(LikesActivity.this, LoginActivity.class);
				startActivity(i);

			}
		});
		login_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SingleTon.fromLikeLogin = true;
				Intent i = new Intent(LikesActivity.this, LoginActivity.class);
				startActivity(i);
				finish();
				dialog_before.dismiss();
			}
		});
		// Sets beforeLoginLikeRate and then only asks the user to log in; no rating request is
		// sent from this menu.
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SingleTon.beforeLoginLikeRate=true;
				showpopupRate();

			}
		});
		rate_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SingleTon.beforeLoginLikeRate=true;
				showpopupRate();

			}
		});

	}

	/**
	 * Builds the menu for logged-in users with the same positioning as the other menu, fills in
	 * the stored name and email, and wires navigation, rating and logout.
	 */
	protected void showDialogAfterLogin() {

		dialog_after = new Dialog(this);
		dialog_after.requestWindowFeature(Window.FEATURE_NO_TITLE);

		Window window = dialog_after.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.gravity = Gravity.TOP;
		WindowManager.LayoutParams wmlp = dialog_after.getWindow()
				.getAttributes();
		wmlp.gravity = Gravity.LEFT | Gravity.TOP; // change gravity
		wmlp.x = 10; // x position
		wmlp.y = 120;

		wlp.width = WindowManager.LayoutParams.FILL_PARENT;
		dialog_after.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		window.setAttributes(wlp);

		dialog_after.setContentView(R.layout.likes_dialog);

		// The view with id order is held in home and opens HomeActivity, while the view with id
		// home is held in orders and opens MyOrderActivity; match each listener by the id, not by
		// the variable name.
		TextView home = (TextView) dialog_after.findViewById(R.id.order);
		TextView orders = (TextView) dialog_after.findViewById(R.id.home);

		TextView followers = (TextView) dialog_after.findViewById(R.id.like);
		TextView rate = (TextView) dialog_after.findViewById(R.id.rate);
		TextView comments = (TextView) dialog_after
				.findViewById(R.id.comments);
		TextView views = (TextView) dialog_after.findViewById(R.id.view);
		TextView logout = (TextView) dialog_after.findViewById(R.id.logout);
		LinearLayout myHome = (LinearLayout) dialog_after
				.findViewById(R.id.order_layout);
		LinearLayout myOrder = (LinearLayout) dialog_after
				.findViewById(R.id.home_layout);

		LinearLayout myFollowers = (LinearLayout) dialog_after
				.findViewById(R.id.like_layout);
		LinearLayout myRate = (LinearLayout) dialog_after
				.findViewById(R.id.rate_layout);
		LinearLayout myComment = (LinearLayout) dialog_after
				.findViewById(R.id.comment_layout);
		LinearLayout myView = (LinearLayout) dialog_after
				.findViewById(R.id.view_layout);
		LinearLayout myLogout = (LinearLayout) dialog_after
				.findViewById(R.id.logout_layout);
		TextView username = (TextView) dialog_after.findViewById(R.id.set_name);
		TextView useremail = (TextView) dialog_after
				.findViewById(R.id.set_email);

		LinearLayout tag_layout = (LinearLayout) dialog_after
				.findViewById(R.id.tag_layout);

		LinearLayout support_layout = (LinearLayout) dialog_after
				.findViewById(R.id.support_layout);
		if (dialog_after != null || dialog_after.isShowing()) {

			dialog_after.show();
		} else {
			if (dialog_after != null || dialog_after.isShowing()) {
				dialog_after.dismiss();

			}

		}
		// The name and email come from SingleTon login fields, and are set after show() while the
		// dialog is already visible.
		username.setText(SingleTon.loginUserName);
		useremail.setText(SingleTon.loginEmail);

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this, HomeActivity.class);
				startActivity(i);
				finish();
				dialog_after.dismiss();

			}
		});

		tag_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LikesActivity.this,
						CategoryActivity.class);
				startActivity(i);
				finish();
				dialog_after.dismiss();
			}
		});

		support_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LikesActivity.this,
						Support.class);
				startActivity(i);
				finish();
				dialog_after.dismiss();
			}
		});

		myHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this, HomeActivity.class);
				startActivity(i);
				finish();
				dialog_after.dismiss();
			}
		});

		orders.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this, MyOrderActivity.class);
				startActivity(i);
				finish();
				dialog_after.dismiss();
			}
		});
		myOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this, MyOrderActivity.class);
				startActivity(i);
				finish();
				dialog_after.dismiss();
			}
		});

		followers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this,
						FollowersActivity.class);
				startActivity(i);
				finish();
				dialog_after.dismiss();
			}
		});
		myFollowers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this,
						FollowersActivity.class);
				startActivity(i);
				finish();
				dialog_after.dismiss();
			}
		});

		comments.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LikesActivity.this,
						CommentsActivity.class);
				startActivity(i);
				finish();
				dialog_after.dismiss();
			}
		});
		myComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LikesActivity.this,
						CommentsActivity.class);
				startActivity(i);
				finish();
				dialog_after.dismiss();
			}
		});

		views.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this, ViewsActivity.class);
				startActivity(i);
				finish();
				dialog_after.dismiss();
			}
		});
		myView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(LikesActivity.this, ViewsActivity.class);
				startActivity(i);
				finish();
				dialog_after.dismiss();
			}
		});
		// Logout goes through a confirmation dialog; nothing is cleared until the user presses OK
		// there.
		logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				logoutPopUp();

			}
		});
		myLogout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				logoutPopUp();

			}
		});

		// Rate() only queues its request, so the store page opens at once without waiting for the
		// server's answer.
		myRate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Rate();
				try {

					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=socials.smm.tool")));

				} catch (android.content.ActivityNotFoundException anfe) {
					// Reached when no installed app handles the market: scheme; the web page is
					// opened instead.
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
				}

			}
		});
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Rate();
				try {

					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=socials.smm.tool")));

				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
				}

			}
		});
	}

	/**
	 * Confirms logout. Cancel does nothing; OK clears the stored login and the SingleTon login
	 * state, then opens LoginActivity and finishes this screen.
	 */
	public void logoutPopUp() {
		android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(
				this);
		alertbox.setMessage("Do you want to logout?");
		alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {

				SharedPreferences preferences = getSharedPreferences(
						"INSTANTFOLLOWER", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				// Only the login keys are removed; the search history under "key" stays.
				editor.remove("id");
				editor.remove("email");
				SingleTon.checkLogin=false;
				SingleTon.password = "";
				editor.commit();
				Intent i = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(i);
				finish();
			}
		});

		// Not cancelable, so the dialog can be closed only with one of its two buttons.
		alertbox.setCancelable(false);
		alertbox.create();
		alertbox.show();
	}

	/**
	 * Sends the entered name to the search endpoint behind a modal progress dialog. The reply is
	 * handled on the main thread by the listener below, which decides which screen or alert
	 * follows.
	 */
	public void SearchUserName() {
		mediaLikeListModel.clear();
		dialog = ProgressDialog.show(LikesActivity.this, "",
				" Loading. Please wait...", true);

		JSONObject jsonBody = new JSONObject();
		try {
			// Sent as a JSON number here, while Rate sends the same field as a string.
			jsonBody.put("api_token", 12345);
			jsonBody.put("insta_username", SingleTon.enterUserName);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Every search uses the app's one request queue.
		RequestQueue requestQueue = SingleTon
				.requestQueue(getApplicationContext());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.POST, ConstantUrls.UrlMain
						+ ConstantUrls.searchUserName, jsonBody,

				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							// Dismissed before anything else, so the progress dialog closes for
							// every reply, including ones that later fail to parse.
							dialog.dismiss();
							System.out.println("search insta username "
									+ response);
							// Only codes 200, 401 and 400 get a reaction; any other code only
							// prints and leaves the user on this screen.
							if (response.getInt("code") == 200) {

								JSONObject data = response.getJSONObject("data");
								// optString gives "" and optBoolean gives false for missing keys,
								// so incomplete media entries still become MediaModel objects.
								JSONArray media = data.getJSONArray("media");
								for (int i = 0; i < media.length(); i++) {
									MediaModel mediaList = new MediaModel();
									JSONObject object = media.getJSONObject(i);
									mediaList.setMediaURL(object
											.optString("mediaURL"));
									mediaList.setProfilePic(object
											.optString("profilePic"));
									mediaList.setLikesCount(object
											.optString("likesCount"));
									mediaList.setCommentsCount(object
											.optString("commentsCount"));
									mediaList.setVideoPost(object
											.optBoolean("videoPost"));
									// Overwritten on each pass, so it ends as the last entry's URL
									// plus "/"; for entries A then B it is "B/". With an empty
									// media array it keeps its earlier value.
									SingleTon.likeMediaUrl = object
											.optString("mediaURL") + "/";

									mediaLikeListModel.add(mediaList);
								}
								// getString throws if "id" is missing. The list is already filled
								// at that point, but LikesGoActivity is not started.
								SingleTon.searchedMediaId = data
										.getString("id");
								SingleTon.searchUserusername = data
										.optString("username");
								SingleTon.searchUserposts = data
										.optString("posts");
								SingleTon.searchUserinitial_followers_count = data
										.optString("initial_followers_count");
								SingleTon.searchUserfollowings_count = data
										.optString("followings_count");
								SingleTon.searchUserimage_url = data
										.optString("image_url");

								System.out.println("search user name" + response);
								// This activity is not finished, so Back from the results returns
								// to the search screen.
								Intent i = new Intent(LikesActivity.this,
										LikesGoActivity.class);
								startActivity(i);

							} else if (response.getInt("code") == 401) {
								// Code 401 is treated as an unknown username and 400 as a private
								// account.
								showpopup();
							} else if (response.getInt("code") == 400) {
								showpopupPrivate();
							}
							System.out.println("error message" + response);

						} catch (Exception e) {
							// Any parse failure only prints the stack trace; the user stays here
							// with no message.
							e.printStackTrace();
						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A network or server failure only closes the progress dialog; no message
						// is shown.
						dialog.dismiss();

					}
				}) {
		};
		// here I set RetryPolicy to 50000
		jsObjRequest.setRetryPolicy(new RetryPolicy() {

			@Override
			public int getCurrentTimeout() {

				// Volley reads this as milliseconds, so each attempt may wait up to 50 seconds.
				return 50000;
			}

			@Override
			public int getCurrentRetryCount() {

				return 50000;
			}

			@Override
			public void retry(VolleyError error) throws VolleyError {
				// Rethrowing the error ends the request after its first timeout or failure, so
				// Volley makes no retry and calls onErrorResponse.
				throw error;
			}
		});

		// Queued on the shared queue; the method returns at once and the progress dialog stays up
		// until one of the listeners runs.
		requestQueue.add(jsObjRequest);

	}

	/**
	 * Alert for reply code 401; OK only closes it.
	 */
	public void showpopup() {
		android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(
				this);
		alertbox.setMessage("Username doesn't exist!");
		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {

			}
		});

		alertbox.setCancelable(false);
		alertbox.create();
		alertbox.show();
	}
	/**
	 * Used by the before-login menu. OK opens LoginActivity without finishing this activity or
	 * dismissing the menu.
	 */
	public void showpopupRate() {
		android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(
				this);
		alertbox.setMessage("Please Login to Rate!");
		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
				Intent i = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(i);

			}
		});

		alertbox.setCancelable(false);
		alertbox.create();
		alertbox.show();
	}

	/**
	 * Alert for reply code 400; OK only closes it.
	 */
	public void showpopupPrivate() {
		android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(
				this);
		alertbox.setMessage("Private User!");
		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {

			}
		});

		alertbox.setCancelable(false);
		alertbox.create();
		alertbox.show();
	}
	/**
	 * Reports to the server that the logged-in user (SingleTon.loginId) rated the app. It shows no
	 * progress dialog, and the reply is only logged.
	 */
	public void Rate() {


		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("api_token", "12345");
			jsonBody.put("user_id", SingleTon.loginId);
			jsonBody.put("app_rated", "1");
			System.out.println("user_id"+SingleTon.loginId);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestQueue requestQueue = SingleTon
				.requestQueue(getApplicationContext());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.POST, ConstantUrls.UrlMain
				+ ConstantUrls.ratePackage, jsonBody,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {

							// Codes 200 and 400 only print, and the line after them prints every
							// reply again, so nothing in the app changes based on the answer.
							if (response.getInt("code") == 200) {
								System.out.println("response 200"+ response);

							} else if (response.getInt("code") == 400) {

								System.out.println("response 400"+ response);

							}
							System.out.println("error message" + response);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}, new Response.ErrorListener() {

					// Failures are ignored silently, so a lost rating report shows nothing to the
					// user.
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				}) {
		};
		// here I set RetryPolicy to 50000
		jsObjRequest.setRetryPolicy(new RetryPolicy() {

			@Override
			public int getCurrentTimeout() {

				// Same 50 second per-attempt timeout as the search request.
				return 50000;
			}

			@Override
			public int getCurrentRetryCount() {

				return 50000;
			}

			@Override
			public void retry(VolleyError error) throws VolleyError {
				// As in the search request, rethrowing means the request gets no retry.
				throw error;
			}
		});

		requestQueue.add(jsObjRequest);
	}
}
