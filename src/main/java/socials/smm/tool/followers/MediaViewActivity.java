/*
 * Shows a paged grid of video media for SingleTon.searchedMediaId; both request bodies carry
 * is_video "true". The first page loads behind a modal progress dialog and later pages behind a
 * footer spinner. onCreate resets the shared cursor and the static request gate, builds the views
 * and calls showMedia. onScroll calls showMedia again once the grid's end is visible, a cursor
 * exists, the user has left and returned to the end, and the previous request has answered. Parsed
 * MediaModel rows are appended to the list the adapter shows, and the videotext label appears when
 * there is nothing to show.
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

import com.android.volley.Request.Method;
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
import socials.smm.tool.adapter.MediaViewAdapter;
import socials.smm.tool.models.MediaModel;
import socials.smm.tool.utils.CommonMethods;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class MediaViewActivity extends Activity implements AbsListView.OnScrollListener {
	
	Context context;
	/**
	 * The adapter's backing list. Pages append to it, and only a 403 reply clears it and refills
	 * it from ViewsActivity.
	 */
	public ArrayList<MediaModel> mediaListModel = new ArrayList<MediaModel>();
	MediaViewAdapter mediaViewAdapter;
	GridViewWithHeaderAndFooter mediaList;
	/**
	 * Set while the end is out of view and cleared when a page is requested, so staying at the end
	 * triggers one request at most.
	 */
	private boolean isAlreadyScrolling = false;
	/**
	 * Static and shared by all instances of this class. onScroll needs it true and clears it
	 * before requesting, and both listeners set it back, so only one page request is outstanding
	 * at a time.
	 */
	private static boolean isAlreadyServiceStarted = false;
	View viewGroup;
	/**
	 * Chooses between the opening load (modal dialog, length) and a paged load (footer spinner,
	 * cursor). It is never set back to false.
	 */
	boolean checkMedia=false;
    public ProgressDialog dialog;
    ImageView homeMenu;
    TextView videotext,text; 
    TextView main,hometxt;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_view);
        context=getApplicationContext();
        // Resetting the cursor keeps onScroll from paging until this screen's first 200 reply
        // provides one.
        SingleTon.endCursor = null;
        // This blocks scroll-triggered requests until the opening load answers.
        isAlreadyServiceStarted = false;
        InitUi();
        showMedia();
	}
    
	private void InitUi(){
		homeMenu = (ImageView) findViewById(R.id.menu);
		mediaList=(GridViewWithHeaderAndFooter)findViewById(R.id.media_like_list);
		mediaList.setOnScrollListener(this);
		text = (TextView)findViewById(R.id.text);
		videotext = (TextView)findViewById(R.id.video);
		mediaList.setOnScrollListener(this);
		Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf"); 
		text.setTypeface(type);
		homeMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MediaViewActivity.this.finish();
				
			}
		});
		// The footer is created hidden and shown only during paged loads.
		addFooterView();
		viewGroup.setVisibility(View.GONE);
		// This adapter gets the application context, unlike the activity context used in
		// MediaLikeActivity. It shares this list, so notifyDataSetChanged after appending redraws
		// the grid.
		mediaViewAdapter=new MediaViewAdapter(context,mediaListModel);
		mediaList.setAdapter(mediaViewAdapter);
	}
	/**
	 * Cancel does nothing. OK removes id and email from the INSTANTFOLLOWER preferences, clears
	 * SingleTon's password and login flag, starts LoginActivity and finishes this screen.
	 */
	public void logoutPopUp() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage("Do you want to logout?");
		alertbox.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface,
							int which) {
					}
				});
		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						SharedPreferences preferences = getSharedPreferences("INSTANTFOLLOWER", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = preferences.edit();
						editor.remove("id");
						editor.remove("email");
						SingleTon.password ="";
						SingleTon.checkLogin =false;
						// commit saves synchronously, so the removals are stored before
						// LoginActivity opens.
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
	private void addFooterView() {
		LayoutInflater inflater = getLayoutInflater();
		// Passing the grid as parent with attachToRoot false gives correct layout params;
		// addFooterView does the attaching.
		viewGroup = inflater.inflate(R.layout.progress_footer,mediaList ,false);
		final ProgressBar progressBar2 = (ProgressBar) viewGroup
				.findViewById(R.id.progressBar1);
		progressBar2
				.getIndeterminateDrawable()
				.setColorFilter(
						getResources().getColor(R.color.colorPrimary),
						PorterDuff.Mode.MULTIPLY);
		mediaList.addFooterView(viewGroup);
	}
	/**
	 * Sends the opening or a paged request depending on checkMedia. The response handler hides the
	 * indicators, appends or replaces rows, refreshes the adapter and reopens the scroll gate.
	 */
	public void showMedia() {
		System.out.println("show media calling.....................");
		if(checkMedia){
		viewGroup.setVisibility(View.VISIBLE);
	}else{
		// Stored so the listeners can dismiss it. Later paged loads dismiss this same dialog
		// again.
		dialog = ProgressDialog.show(this, "", " Loading. Please wait...", true);	
	}
	JSONObject jsonBody = new JSONObject();
	try {
		// Paged bodies carry end_cursor, while the opening body carries length "21". Both ask for
		// video with is_video "true".
		if(checkMedia){
			jsonBody.put("api_token", 12345);
			jsonBody.put("id",SingleTon.searchedMediaId);
			jsonBody.put("end_cursor",SingleTon.endCursor);
			jsonBody.put("is_video","true");
			System.out.println("check end cursor "+SingleTon.endCursor);
		}else{		
			jsonBody.put("api_token", 12345);
			jsonBody.put("id",SingleTon.searchedMediaId);
			jsonBody.put("length","21");
			jsonBody.put("is_video","true");
		}
	} catch ( JSONException e ) {
		e.printStackTrace();
	}
	RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
	JsonObjectRequest jsObjRequest = new JsonObjectRequest(Method.POST, ConstantUrls.UrlMain+ConstantUrls.MediaView, jsonBody, new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			 try {
				if(viewGroup.getVisibility() == View.VISIBLE){
				    	viewGroup.setVisibility(View.GONE);
				}
				dialog.dismiss();
				System.out.println("check media response "+response);
				 // Status comes from the body's "code" field. Codes other than 200, 400 and 403
				 // change nothing.
				 if(response.getInt("code")==200){
			    	 JSONObject data        	  =response.getJSONObject("data");
			    	// Each 200 response replaces the cursor, so the next scroll asks for the page
			    	// after this one. After the last page it is null and paging stops.
			    	SingleTon.endCursor   = data.optBoolean("has_next_page") ? data.optString("end_cursor") : null;
			    	SingleTon.hasNext  	  = data.optString("has_next_page");
			    	SingleTon.mediaId 	  = data.optString("id");
			    	JSONArray jsonArray = data.getJSONArray("media");
					 for (int i = 0; i < jsonArray.length(); i++) {
						MediaModel mediaList  	 = new MediaModel();
						JSONObject jsonObject    = jsonArray.getJSONObject(i);
						mediaList.setMediaURL(jsonObject.optString("mediaURL"));
						mediaList.setProfilePic(jsonObject.optString("profilePic"));
						mediaList.setLikesCount(jsonObject.optString("likesCount"));
						mediaList.setCommentsCount(jsonObject.optString("commentsCount"));
						mediaList.setVideoPost(jsonObject.optBoolean("videoPost"));
						// Overwritten per row, so it ends as the last row's mediaURL plus a slash.
						SingleTon.ViewMediaUrl=jsonObject.optString("mediaURL")+"/";
                        mediaListModel.add(mediaList);
                        // Hidden only when the page has at least one row; an empty 200 page leaves
                        // the label as it was.
                        videotext.setVisibility(View.INVISIBLE);
                        System.out.println("media"+response);
					   }
					}else if(response.getInt("code")==400){
						videotext.setVisibility(View.VISIBLE);
					}else if(response.getInt("code")==403){
					mediaListModel.clear();
					mediaListModel.addAll(ViewsActivity.mediaViewListModel);
					mediaViewAdapter.notifyDataSetChanged();
					if(ViewsActivity.mediaViewListModel.size()<1){
						videotext.setVisibility(View.VISIBLE);
					}else{
						videotext.setVisibility(View.GONE);
					}
				}
				System.out.println("mediaListModelmessage"+mediaListModel.size());
			} catch ( Exception e ) {
				e.printStackTrace();
			}
			// This is set even when parsing threw, so scrolling can request again. The error
			// listener sets it too.
			isAlreadyServiceStarted = true;
			mediaViewAdapter.notifyDataSetChanged();
		}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Reopens the gate for the next scroll and hides the footer if it is visible.
				isAlreadyServiceStarted = true;
				dialog.dismiss();
				if(viewGroup.getVisibility() == View.VISIBLE){
					viewGroup.setVisibility(View.GONE);
				}
				}
			}) {
				};
				// Each attempt gets 50000 ms. Because retry rethrows, a failed request is not
				// retried and onErrorResponse handles it.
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
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The end counts as reached when first plus visible is at least the total. For example, 10
		// + 11 against 21 is true, but 0 + 12 against 21 is false.
		boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
		System.out.println("load more................  "+loadMore);
		if (!loadMore) {
			isAlreadyScrolling=true;
		}
		if (loadMore) {
			System.out.println("NEXT_MAX_ID_FOR_FEEDS "+SingleTon.endCursor);
			// No cursor means there is no next page, or the first reply has not arrived yet.
			if (SingleTon.endCursor != null) {
				if (isAlreadyScrolling) {
					isAlreadyScrolling = false;
					// Only one page request may run at a time; the gate is cleared here and set
					// again by a listener.
					if (isAlreadyServiceStarted) {
						isAlreadyServiceStarted = false;
						if(CommonMethods.isConnectingToInternet(MediaViewActivity.this)){
			    		checkMedia=true;
			    		showMedia();	               
						}
					}
				}
			}
		}
	}
}
