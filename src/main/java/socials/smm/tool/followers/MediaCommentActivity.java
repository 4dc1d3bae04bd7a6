/*
 * Shows a searched media item's posts in a paged grid and offers a logout dialog. onCreate clears
 * the shared SingleTon cursor, builds the grid with a hidden spinner footer and an adapter over
 * mediaListModel, then calls showMedia for the first page. Each successful response appends
 * MediaModel rows and stores the next cursor in SingleTon. onScroll calls showMedia again when the
 * grid bottom is reached, but only after the user has scrolled away from it and the previous
 * request has finished. The static isAlreadyServiceStarted flag and SingleTon fields carry this
 * state between requests and callbacks.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.R;
import socials.smm.tool.adapter.MediaCommentAdapter;
import socials.smm.tool.models.MediaModel;
import socials.smm.tool.utils.CommonMethods;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class MediaCommentActivity extends Activity implements AbsListView.OnScrollListener {
	/**
	 * Backing list shared with the adapter: responses append to it in place, and the adapter is
	 * only notified, never replaced.
	 */
	public ArrayList<MediaModel> mediaListModel = new ArrayList<MediaModel>();
	MediaCommentAdapter mediaCommentAdapter;
	GridViewWithHeaderAndFooter mediaList;
	TextView text, post, main, hometxt;
	ImageView homeMenu;
	/**
	 * Set while the grid bottom is out of view; a load needs this set first, so one arrival at the
	 * bottom fires one request.
	 */
	private boolean isAlreadyScrolling = false;
	/**
	 * False for the first request (full-screen dialog, "length" body); true for later pages
	 * (footer spinner, "end_cursor" body).
	 */
	boolean checkMedia = false;
	Context context;
	public ProgressDialog dialog;
	View viewGroup;
	/**
	 * Static, so it outlives instances; onCreate resets it to false, which blocks scroll loads
	 * until the first response or error sets it true.
	 */
	private static boolean isAlreadyServiceStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_comment);
		context = getApplicationContext();

		// A stale cursor from an earlier screen would make onScroll request pages of the wrong
		// media.
		SingleTon.endCursor = null;
		isAlreadyServiceStarted = false;
		InitUi();
		showMedia();

	}

	private void InitUi() {
		mediaList = (GridViewWithHeaderAndFooter) findViewById(R.id.media_like_list);
		homeMenu = (ImageView) findViewById(R.id.menu);

		mediaList.setOnScrollListener(this);
		text = (TextView) findViewById(R.id.text);
		post = (TextView) findViewById(R.id.post);
		mediaList.setOnScrollListener(this);

		Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		text.setTypeface(type);
		addFooterView();
		// The footer stays hidden during the first load, which uses the dialog instead.
		viewGroup.setVisibility(View.GONE);

		homeMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		mediaCommentAdapter = new MediaCommentAdapter(context, mediaListModel);
		mediaList.setAdapter(mediaCommentAdapter);

	}

	/**
	 * Clears the stored id and email and the in-memory login fields, commits, then opens
	 * LoginActivity and finishes this one. The dialog can only be closed with a button.
	 */
	public void logoutPopUp() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(MediaCommentActivity.this);
		alertbox.setMessage("Do you want to logout?");
		alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				SharedPreferences preferences = getSharedPreferences("INSTANTFOLLOWER",
				        Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.remove("id");
				editor.remove("email");

				SingleTon.checkLogin = false;
				SingleTon.password = "";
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

	/** Add footer View */
	private void addFooterView() {
		LayoutInflater inflater = getLayoutInflater();
		// Inflated with the grid as parent for layout params but not attached; addFooterView does
		// the attaching.
		viewGroup = inflater.inflate(R.layout.progress_footer, mediaList, false);
		ProgressBar progressBar2 = (ProgressBar) viewGroup.findViewById(R.id.progressBar1);
		progressBar2.getIndeterminateDrawable().setColorFilter(
		        getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

		mediaList.addFooterView(viewGroup);
	}

	/**
	 * Sends one POST per call; the response listener appends rows and updates the cursor, and both
	 * listeners set isAlreadyServiceStarted so the next scroll load can proceed.
	 */
	public void showMedia() {
		if (checkMedia) {
			viewGroup.setVisibility(View.VISIBLE);
		} else {
			dialog = ProgressDialog.show(MediaCommentActivity.this, "", " Loading. Please wait...",
			        true);
		}
		JSONObject jsonBody = new JSONObject();
		try {
			if (checkMedia) {
				jsonBody.put("api_token", 12345);
				jsonBody.put("id", SingleTon.searchedMediaId);
				jsonBody.put("end_cursor", SingleTon.endCursor);
				System.out.println("check end cursor " + SingleTon.endCursor);
			} else {
				jsonBody.put("api_token", 12345);
				jsonBody.put("id", SingleTon.searchedMediaId);
				jsonBody.put("length", "21");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());

		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
		        ConstantUrls.UrlMain + ConstantUrls.MediaView, jsonBody,
		        new Response.Listener<JSONObject>() {

			        @Override
			        public void onResponse(JSONObject response) {
				        try {
					        // On later pages no new dialog is created, so this dismisses the
					        // already closed first one.
					        dialog.dismiss();
					        if (viewGroup.getVisibility() == View.VISIBLE) {
						        viewGroup.setVisibility(View.GONE);
					        }
					        System.out.println("check media response " + response);
					        if (response.getInt("code") == 200) {
						        JSONObject data = response.getJSONObject("data");
						        // The next request continues from this cursor; after the last page it
						        // is null and paging stops.
						        SingleTon.endCursor = data.optBoolean("has_next_page") ? data.optString("end_cursor") : null;
						        SingleTon.hasNext = data.optString("has_next_page");
						        SingleTon.mediaId = data.optString("id");
						        JSONArray media = data.getJSONArray("media");
						        for (int i = 0; i < media.length(); i++) {
							        MediaModel mediaList = new MediaModel();
							        JSONObject object = media.getJSONObject(i);
							        mediaList.setMediaURL(object.optString("mediaURL"));
							        mediaList.setProfilePic(object.optString("profilePic"));
							        mediaList.setLikesCount(object.optString("likesCount"));
							        mediaList.setCommentsCount(object.optString("commentsCount"));
							        mediaList.setVideoPost(object.optBoolean("videoPost"));
							        mediaListModel.add(mediaList);
							        // Overwritten on each pass, so it ends as the last row's URL
							        // with a slash, e.g. ".../p/abc" gives ".../p/abc/".
							        SingleTon.commentOrderUrl = object.optString("mediaURL") + "/";
						        }

						        System.out.println("media" + response);

					        } else if (response.getInt("code") == 400) {
						        String msg = response.getString("message");
						        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					        } else if (response.getInt("code") == 403) {
						   
						        // Code 403 replaces the rows with CommentsActivity's list and
						        // shows the "post" view only when that list is empty.
						        mediaListModel.clear();
						        mediaListModel.addAll(CommentsActivity.mediaCommentListModel);
						        mediaCommentAdapter.notifyDataSetChanged();
						        if (CommentsActivity.mediaCommentListModel.size() < 1) {
							        post.setVisibility(View.VISIBLE);
						        } else {
							        post.setVisibility(View.GONE);
						        }
					        }

					        System.out.println("error message" + response);
				        } catch (Exception e) {
					        e.printStackTrace();
				        }
				        // Runs after success, handled error codes and parse exceptions alike, so a
				        // bad body doesn't block later scroll loads.
				        isAlreadyServiceStarted = true;
				        mediaCommentAdapter.notifyDataSetChanged();

			        }
		        }, new Response.ErrorListener() {

			        @Override
			        public void onErrorResponse(VolleyError error) {
				        isAlreadyServiceStarted = true;
				        viewGroup.setVisibility(View.GONE);
				        dialog.dismiss();
			        }
		        }) {

		};
		// Waits up to 50000 ms. Since retry rethrows, a timeout or failure goes straight to the
		// error listener, whatever the retry count says.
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
			public void retry(VolleyError error) throws VolleyError {
				throw error;
			}
		});
		requestQueue.add(jsObjRequest);

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	        int totalItemCount) {
		// True once the last visible row reaches the total, which includes the footer; e.g. first
		// 15 + visible 7 = 22 against a total of 22 triggers.
		final boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
		System.out.println("load more................  " + loadMore);
		if (!loadMore) {
			isAlreadyScrolling = true;
		}
		if (loadMore) {

			System.out.println("NEXT_MAX_ID_FOR_FEEDS " + SingleTon.endCursor);

			// A null cursor means the first page hasn't loaded yet or there is no next page, so
			// nothing is fetched.
			if (SingleTon.endCursor != null) {
				System.out.println("isAlreadyScrolling " + isAlreadyScrolling);
				if (isAlreadyScrolling == true) {
					System.out.println("isAlreadyScrolling 2 " + isAlreadyScrolling);
					// Clearing this needs the user to scroll off the bottom again before another
					// load, even if this call is skipped below.
					isAlreadyScrolling = false;

					if (isAlreadyServiceStarted) {
						// Cleared before the request so further scroll events can't start a second
						// one; the response or error listener sets it again.
						isAlreadyServiceStarted = false;
						if (CommonMethods.isConnectingToInternet(MediaCommentActivity.this)) {
							checkMedia = true;
							showMedia();
						}

					}
				}
			}

		}

	}
}
