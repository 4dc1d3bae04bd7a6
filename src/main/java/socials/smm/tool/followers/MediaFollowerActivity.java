/*
 * Shows a grid of media posts fetched from the server for the id in SingleTon.searchedMediaId,
 * with a drop-down navigation menu. onCreate binds the grid to an adapter that shares the
 * mediaListModel list, then showMedia posts one JSON request whose response appends MediaModel
 * entries to that list and refreshes the adapter. Tapping the menu icon builds one of two menus
 * depending on SingleTon.checkLogin. Menu rows start another activity and finish this one, and the
 * logged-in menu can also log out or open the store listing.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.R;
import socials.smm.tool.adapter.MediaFollowerAdapter;
import socials.smm.tool.models.MediaModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class MediaFollowerActivity extends Activity{

	/**
	 * Holds the application context, not the activity, so it serves the adapter, toasts and
	 * package name; the dialogs are built on MediaFollowerActivity.this instead.
	 */
	Context context;
	ImageView homeMenu;
	TextView main;
	TextView text;
	/**
	 * Created by showMedia and dismissed by both the response and the error listener, so it never
	 * outlives the request.
	 */
	public ProgressDialog dialog;
	/**
	 * The adapter keeps this same list instance, so it must be changed in place rather than
	 * reassigned for notifyDataSetChanged to show new items; each showMedia call appends without
	 * clearing it.
	 */
	public ArrayList<MediaModel> mediaListModel = new ArrayList<MediaModel>();
	GridView mediaList;
	MediaFollowerAdapter mediaFollowerAdapter;
	/**
	 * A new Dialog replaces this field on every menu tap, and the row handlers dismiss whichever
	 * dialog the field holds when they run.
	 */
	Dialog dialog_after;
	Dialog dialog_before;
	TextView hometxt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before InitUi, because every findViewById there searches it.
		this.setContentView(R.layout.media_follower);
		context = getApplicationContext();
		InitUi();
	
		// Must follow InitUi: the response callback calls
		// mediaFollowerAdapter.notifyDataSetChanged, which would be null before InitUi assigns it.
		showMedia();
		
	}

	private void InitUi() {
		
		homeMenu = (ImageView) findViewById(R.id.menu);
		
		mediaList = (GridView) findViewById(R.id.media_like_list);
		mediaFollowerAdapter = new MediaFollowerAdapter(context, mediaListModel);
		mediaList.setAdapter(mediaFollowerAdapter);
		
		text = (TextView) findViewById(R.id.text);
		// createFromAsset throws if this asset path is not packaged, so the screen depends on the
		// font file being present.
		Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
		text.setTypeface(type);
		
		homeMenu.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// checkLogin is read at click time, so a change in login state takes effect on the
				// next tap.
				if(SingleTon.checkLogin){
					showDialogAfterLogin();
				}else{showDialogBeforeLogin();}
			}
		});
		
	}
	/**
	 * Builds the menu shown to users who are not logged in: home, likes, comments, views and
	 * login, each replacing this screen.
	 */
	protected void showDialogBeforeLogin() {
		
		dialog_before= new Dialog(MediaFollowerActivity.this);
		dialog_before.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		Window window = dialog_before.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.gravity = Gravity.TOP;
		// Both attribute references come from getAttributes on the same window, so they edit one
		// object; the later TOP|LEFT gravity replaces TOP, and x 10 and y 120 offset the panel by
		// those pixels from the top-left corner.
		WindowManager.LayoutParams wmlp = dialog_before.getWindow().getAttributes();

		wmlp.gravity = Gravity.TOP | Gravity.LEFT;
		wmlp.x = 10;   //x position
		wmlp.y = 120;   //y position

		wlp.width = WindowManager.LayoutParams.MATCH_PARENT ;
		
		dialog_before.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// Clearing the dim flag leaves the screen behind the menu undarkened, which, together with
		// the transparent background, makes the panel look like a drawer.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);

		window.setAttributes(wlp);

		// The content view must be set before the findViewById calls below, which search the
		// dialog's own layout.
		dialog_before.setContentView(R.layout.followers_before_login);

		final TextView likeView = (TextView) dialog_before.findViewById(R.id.like);

		final TextView commentsView = (TextView) dialog_before.findViewById(R.id.comments);

		final TextView viewView = (TextView) dialog_before.findViewById(R.id.view);

		final TextView logoutView = (TextView) dialog_before.findViewById(R.id.logout);

		final RelativeLayout drawerLayout = (RelativeLayout) dialog_before.findViewById(R.id.drawer_lin_layout);

		LinearLayout home = (LinearLayout) dialog_before.findViewById(R.id.home_layout);
		LinearLayout like = (LinearLayout) dialog_before.findViewById(R.id.like_layout);
		LinearLayout comment = (LinearLayout) dialog_before.findViewById(R.id.comment_layout);
		LinearLayout viewLayout = (LinearLayout) dialog_before.findViewById(R.id.view_layout);
		LinearLayout login = (LinearLayout) dialog_before.findViewById(R.id.login_layout);

		if(dialog_before == null && !dialog_before.isShowing()){

			if(dialog_before==null || !dialog_before.isShowing()){
				dialog_before.dismiss();
			}
			
		}else{
			// dialog_before was assigned just above and is never null here, so this branch is the
			// one that shows the menu.
			dialog_before.show();
		}


		// Each row starts its target and finishes this activity, so Back does not return to this
		// grid; the menu is dismissed in the same step.
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,HomeActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_before.dismiss();
			}
		});

		like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,LikesActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_before.dismiss();
			}
		});

		comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,CommentsActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_before.dismiss();
			}
		});

		viewLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,ViewsActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_before.dismiss();
			}
		});

		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,LoginActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_before.dismiss();
			}
		});
	}
	/**
	 * Builds the logged-in menu with the same top-left positioning as the other menu, adding
	 * orders, rating and logout rows.
	 */
	protected void showDialogAfterLogin() {

		dialog_after= new Dialog(MediaFollowerActivity.this);
		dialog_after.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Window window = dialog_after.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.gravity = Gravity.TOP;
		WindowManager.LayoutParams wmlp = dialog_after.getWindow().getAttributes();

		wmlp.gravity = Gravity.TOP | Gravity.LEFT;
		wmlp.x = 10;   //x position
		wmlp.y = 120;   //y position

		wlp.width = WindowManager.LayoutParams.MATCH_PARENT ;
		dialog_after.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

		window.setAttributes(wlp);

		window.setAttributes(wlp);

		dialog_after.setContentView(R.layout.followers_dialog);		

		TextView home = (TextView) dialog_after.findViewById(R.id.order);

		TextView orders = (TextView) dialog_after.findViewById(R.id.home);

		TextView likes = (TextView) dialog_after.findViewById(R.id.like);

		TextView comments = (TextView) dialog_after.findViewById(R.id.comments);

		TextView views = (TextView) dialog_after.findViewById(R.id.view);

		TextView logout = (TextView) dialog_after.findViewById(R.id.logout);
		
		TextView rate = (TextView) dialog_after.findViewById(R.id.rate);

		LinearLayout myHome = (LinearLayout) dialog_after.findViewById(R.id.order_layout);

		LinearLayout myorder = (LinearLayout) dialog_after.findViewById(R.id.home_layout);

		LinearLayout myLike = (LinearLayout) dialog_after.findViewById(R.id.like_layout);

		LinearLayout myComment = (LinearLayout) dialog_after.findViewById(R.id.comment_layout);

		LinearLayout myView = (LinearLayout) dialog_after.findViewById(R.id.view_layout);
		
		LinearLayout myRate = (LinearLayout) dialog_after.findViewById(R.id.rate_layout);
		
		LinearLayout myLogout = (LinearLayout) dialog_after.findViewById(R.id.logout_layout);

		if(dialog_after == null && !dialog_after.isShowing()){

			if(dialog_after==null||!dialog_after.isShowing()){
				dialog_after.dismiss();
			}

		}else{
			dialog_after.show();
		}

		// Each text view and the row layout named alongside it get the same handler, so a tap on
		// either part of a row opens the same screen.
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,HomeActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_after.dismiss();
			}
		});

		myHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,HomeActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_after.dismiss();
			}
		});

		orders.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,MyOrderActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_after.dismiss();
			}
		});

		myorder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,MyOrderActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_after.dismiss();
			}
		});

		likes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,LikesActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_after.dismiss();
			}
		});

		myLike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,LikesActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_after.dismiss();
			}
		});

		comments.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,CommentsActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_after.dismiss();
			}
		});

		myComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,CommentsActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_after.dismiss();
			}
		});

		views.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,ViewsActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_after.dismiss();
			}
		});

		myView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaFollowerActivity.this,ViewsActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
				dialog_after.dismiss();
			}
		});

		logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Logout goes through a confirmation dialog instead of clearing the session
				// directly.
				logoutPopUp();

			}
		});

		myLogout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				logoutPopUp();

			}
		});

		myRate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The market: URI opens the store app; if no activity handles it, startActivity
				// throws ActivityNotFoundException and the catch opens the same listing as a web
				// page instead.
				Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				// NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with
				// MULTIPLE_TASK open it as a separate task rather than on top of this one.
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
						Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
				}

			}
		});
		
		// Same store-opening logic as the rate row layout, attached to the row's text view.
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
						Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
				}

			}
		});
	}
	/**
	 * Asks before logging out; Cancel closes with no change, and setCancelable(false) means Back
	 * or an outside tap cannot dismiss it, so a button must be chosen.
	 */
	public void logoutPopUp() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder( this);
		alertbox.setMessage("Do you want to logout?");
		alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});

		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

				// Only the id and email keys are removed from this preferences file; any other
				// keys stored in it are kept.
				SharedPreferences prefs = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();

				edit.remove("id");
				edit.remove("email");
				// The in-memory login flag and password are cleared as well, so both the stored
				// and the in-memory session end together.
				SingleTon.checkLogin = false;
				SingleTon.password = "";
				// commit writes synchronously, so the keys are gone before the login screen
				// starts.
				edit.commit();

				Intent i = new Intent(getApplicationContext(),LoginActivity.class);
				startActivity(i);
				MediaFollowerActivity.this.finish();
			}
		});
		alertbox.setCancelable(false);
		alertbox.create();
		alertbox.show();
	}

	/**
	 * Sends one POST for the searched media id, shows a blocking progress dialog until it answers,
	 * and fills the grid from the reply.
	 */
	public void showMedia(){
		
		// The final true makes the progress indeterminate; it stays up until one of the request
		// listeners dismisses it.
		dialog = ProgressDialog.show(MediaFollowerActivity.this, "",
				" Loading. Please wait...", true);

		JSONObject jsonBody = new JSONObject();
		try {
			// put throws JSONException only on invalid values; if it did, the request would still
			// go out with whatever fields were already added.
			jsonBody.put("api_token", 12345);
			jsonBody.put("id", SingleTon.searchedMediaId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Each call uses the app's one request queue.
		RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());

		// The body is the JSON built above, and the URL is the two ConstantUrls parts
		// concatenated; Volley delivers both listeners on the main thread, so they may touch views
		// directly.
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain+ConstantUrls.MediaView, jsonBody, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				try {
					// Dismissing first means the dialog closes even when parsing below throws.
					dialog.dismiss();
					// Only codes 200 and 400 are handled; any other code just falls through to the
					// log line and the adapter refresh.
					if(response.getInt("code") == 200){
						JSONObject data = response.getJSONObject("data");

						// optString returns an empty string for a missing key, and has_next_page
						// is kept as text, so a JSON true becomes "true".
						SingleTon.endCursor = data.optString("end_cursor");
						SingleTon.hasNext = data.optString("has_next_page");
						SingleTon.mediaId = data.optString("id");


						JSONArray media = data.getJSONArray("media");
						// Each array element becomes one MediaModel; counts stay strings, and a
						// missing videoPost reads as false.
						for(int i = 0;i < media.length(); i++){
							
							MediaModel mediaList = new MediaModel();
							JSONObject object = media.getJSONObject(i);
							mediaList.setMediaURL(object.optString("mediaURL"));
							mediaList.setProfilePic(object.optString("profilePic"));
							mediaList.setLikesCount(object.optString("likesCount"));
							mediaList.setCommentsCount(object.optString("commentsCount"));
							mediaList.setVideoPost(object.optBoolean("videoPost"));
							mediaListModel.add(mediaList);
						}
						System.out.println("media"+response);
					}else if(response.getInt("code") == 400){

						Toast.makeText(context, "No details for media found", Toast.LENGTH_SHORT).show();
					}
					System.out.println("error message"+response);
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				// Runs after every response, whatever its code, so the grid shows whatever has
				// been appended so far.
				mediaFollowerAdapter.notifyDataSetChanged();



			}
		}, 

		new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A network or server error only closes the progress dialog; no message is shown
				// and the grid is left unchanged.
				dialog.dismiss();
			}



		})

		{ 

		};

		// retry always rethrows, so Volley gives up after the first failure whatever
		// getCurrentRetryCount reports; each attempt may wait 50000 ms, that is 50 seconds.
		RetryPolicy policy = new RetryPolicy() {

			@Override
			public void retry(VolleyError error) throws VolleyError {
				throw error;
			}

			@Override
			public int getCurrentTimeout() {
				return 50000;
			}

			@Override
			public int getCurrentRetryCount() {
				return 50000;
			}
		};
		jsObjRequest.setRetryPolicy(policy);


		// Queuing starts the request asynchronously, so showMedia returns at once and the grid
		// fills later in onResponse.
		requestQueue.add(jsObjRequest);

	}

}
