/*
 * Shows an order-history menu with four entries, and each entry opens its own order screen only if
 * ConnectionDetector reports a connection when it is tapped. The menu icon builds a navigation
 * dialog anchored to the top of the screen. That dialog shows the SingleTon login name and email
 * and sends each row to another activity, finishing this one. Logout asks for confirmation, clears
 * the stored credentials and returns to LoginActivity. The rate rows first post a notice to the
 * server through Rate() and then open the app's store listing.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.R;
import socials.smm.tool.helpers.ConnectionDetector;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class MyOrderActivity extends Activity {
	
	ImageView homeMenu;
	TextView main,text1,text2,follower , like , comment, oredr_view;
	    ConnectionDetector cd;
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order);
		// Must be assigned before InitUi runs, because every order-entry listener registered there
		// reads it on each tap.
		cd = new ConnectionDetector(getApplicationContext());
		InitUi();
	}
	
	
	/**
	 * Binds the views from the my_order layout and attaches the listeners; text2 is the only view
	 * given the Roboto Light typeface loaded from assets.
	 */
	private void InitUi() {
		homeMenu = (ImageView) findViewById(R.id.menu);
		text2 = (TextView)findViewById(R.id.text);
		follower = (TextView)findViewById(R.id.followers);
		 like = (TextView)findViewById(R.id.likes);
		 comment = (TextView)findViewById(R.id.comments);
		 oredr_view = (TextView)findViewById(R.id.views);
			    
			    Typeface type=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
			    text2.setTypeface(type);
				// Each of the four order listeners checks connectivity at tap time rather than
				// once at setup, so a screen opened offline starts working once the network
				// returns; a tap while offline does nothing and shows nothing.
				follower.setOnClickListener(new View.OnClickListener() {
			    	public void onClick(View v) {
			    		if (cd.isConnectingToInternet()) {
			    			Intent i = new Intent(MyOrderActivity.this, OrderFollowerActivity.class);
							startActivity(i);
			    		} 
			    	}
			    });
				
				 like.setOnClickListener(new View.OnClickListener() {
				    	public void onClick(View v) {
				    		if (cd.isConnectingToInternet()) {
				    			Intent i = new Intent(MyOrderActivity.this, OrderLikeActivity.class);
								startActivity(i);
				    		} 
				    	}
				    });
				 
				 comment.setOnClickListener(new View.OnClickListener() {
				    	public void onClick(View v) {
				    		if (cd.isConnectingToInternet()) {
				    			Intent i = new Intent(MyOrderActivity.this, OrderCommentActivity.class);
								startActivity(i);
				    		} 
				    	}
				    });
				 
				 oredr_view.setOnClickListener(new View.OnClickListener() {
				    	public void onClick(View v) {
				    		if (cd.isConnectingToInternet()) {
				    			Intent i = new Intent(MyOrderActivity.this, OrderViewActivity.class);
								startActivity(i);
				    		} 
				    	}
				    });
		homeMenu.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		showDialogAfterLogin();
	    	}
	    });
	}
	/**
	 * Builds a fresh Dialog on every call, so repeated taps on the menu icon create separate
	 * dialog instances, each with its own listeners.
	 */
	protected void showDialogAfterLogin() {
		final Dialog dialog_after = new Dialog(MyOrderActivity.this);
		dialog_after.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog_after.getWindow(); 
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.TOP;
		WindowManager.LayoutParams wmlp = dialog_after.getWindow().getAttributes();
		// With TOP|LEFT gravity, x and y act as offsets from the top-left corner, 10 and 120
		// pixels here, while the width spans the full parent.
		wmlp.gravity = Gravity.TOP|Gravity.LEFT;
		wmlp.x = 10;   //x position
		wmlp.y = 120;   //y position
		wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog_after.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Clears only the dim flag and leaves the other window flags as they were, so the activity
		// behind the dialog stays undimmed.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
	    window.setAttributes(wlp);
		window.setAttributes(wlp);
		// The content must be set before the lookups below, because they search this dialog's
		// layout and not the activity's.
		dialog_after.setContentView(R.layout.order_dialog);
		
		
		// The local names do not match the IDs they load: followers holds R.id.like, likes holds
		// R.id.comments and comments holds R.id.view. The listeners below route by variable name,
		// so check the order_dialog layout before changing either side.
		TextView home = (TextView) dialog_after.findViewById(R.id.order);
		TextView followers = (TextView) dialog_after.findViewById(R.id.like);
		TextView likes = (TextView) dialog_after.findViewById(R.id.comments);
		TextView comments = (TextView) dialog_after.findViewById(R.id.view);
		TextView views = (TextView) dialog_after.findViewById(R.id.views);
		TextView logout = (TextView) dialog_after.findViewById(R.id.logout);
		TextView rate = (TextView) dialog_after.findViewById(R.id.rate);
		
		LinearLayout home_layout = (LinearLayout) dialog_after.findViewById(R.id.order_layout);
		LinearLayout follower_layout = (LinearLayout) dialog_after.findViewById(R.id.like_layout);
		LinearLayout like_layout = (LinearLayout) dialog_after.findViewById(R.id.comment_layout);
		LinearLayout comment_layout = (LinearLayout) dialog_after.findViewById(R.id.view_layout);
		LinearLayout view_layout = (LinearLayout) dialog_after.findViewById(R.id.views_layout);
		LinearLayout logout_layout = (LinearLayout) dialog_after.findViewById(R.id.logout_layout);
		LinearLayout rate_layout = (LinearLayout) dialog_after.findViewById(R.id.rate_layout);
		LinearLayout tag_layout = (LinearLayout) dialog_after.findViewById(R.id.tag_layout);
		LinearLayout support_layout = (LinearLayout) dialog_after.findViewById(R.id.support_layout);
		
		TextView username = (TextView) dialog_after.findViewById(R.id.set_name);
		TextView useremail = (TextView) dialog_after.findViewById(R.id.set_email);
		    
		    if (!(dialog_after == null) || dialog_after.isShowing()) {
		        dialog_after.show();
		    }else{
		        if (!(dialog_after == null) || dialog_after.isShowing()) {
		            dialog_after.dismiss();
		        }
		    }
		// These are filled from the SingleTon statics after show(), so the fields show the login
		// state at the moment the menu opens.
		username.setText(SingleTon.loginUserName);
		useremail.setText(SingleTon.loginEmail);
		    
		
		// Every navigation row follows the same order: start the target, finish this activity,
		// then dismiss the dialog, so this screen leaves the back stack and Back will not return
		// to it.
		tag_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				Intent i = new Intent(MyOrderActivity.this, CategoryActivity.class);
	    		startActivity(i);
	    		finish();
				dialog_after.dismiss();
			}
		});
		
		support_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity.this, Support.class);
	    		startActivity(i);
	    		finish();
				dialog_after.dismiss();
			}
		});
		
		// Both the text and its surrounding layout get the same handler, so a tap anywhere on the
		// row navigates to the same screen.
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity.this, HomeActivity.class);
	    		startActivity(i);
	    		finish();
				dialog_after.dismiss();
			}
		});
		home_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity.this, HomeActivity.class);
	    		startActivity(i);
	    		finish();
				dialog_after.dismiss();
			}
		});
		
		
		followers.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity.this, FollowersActivity.class);
	    		startActivity(i);
	    		finish();
				dialog_after.dismiss();
			}
		});
		
		follower_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity.this, FollowersActivity.class);
	    		startActivity(i);
	    		finish();
				dialog_after.dismiss();
			}
		});
		
		likes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity.this, LikesActivity.class);
	    		startActivity(i);
	    		finish();
				dialog_after.dismiss();
			}
		});
		
		like_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity.this, LikesActivity.class);
	    		startActivity(i);
	    		finish();
				dialog_after.dismiss();
			}
		});
		
		comments.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				    Intent i = new Intent(MyOrderActivity.this, CommentsActivity.class);
		    		startActivity(i);
		    		finish();
					dialog_after.dismiss();
				
			}
		});
		
		comment_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity.this, CommentsActivity.class);
	    		startActivity(i);
	    		finish();
				dialog_after.dismiss();
			}
		});
		
		views.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent i = new Intent(MyOrderActivity.this, ViewsActivity.class);
		    		startActivity(i);
		    		finish();
					dialog_after.dismiss();
				
			}
		});
		
		view_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyOrderActivity.this, ViewsActivity.class);
	    		startActivity(i);
	    		finish();
				dialog_after.dismiss();
			}
		});
		
		// Logout opens the confirmation alert on top of the menu dialog without dismissing it, so
		// Cancel leaves the menu open.
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 logoutPopUp();
				
			}
		});
		
		logout_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logoutPopUp();
				
			}
		});
		
		// Rate() only queues a network request and returns at once, so the store opens without
		// waiting for the server. The market URI is tried first, and if no app handles it,
		// ActivityNotFoundException sends the same id to the web listing.
		rate_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Rate();
				try {
				    startActivity(new Intent(Intent.ACTION_VIEW, 
				            Uri.parse("market://details?id=" + "socials.smm.tool")));
				} catch (ActivityNotFoundException e) {
				    startActivity(new Intent(Intent.ACTION_VIEW, 
				            Uri.parse("https://play.google.com/store/apps/details?id=" + "socials.smm.tool")));
				}
				
			}
		});
		
		rate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Rate();
				try {
				    startActivity(new Intent(Intent.ACTION_VIEW, 
				            Uri.parse("market://details?id=" + "socials.smm.tool")));
				} catch (ActivityNotFoundException e) {
				    startActivity(new Intent(Intent.ACTION_VIEW, 
				            Uri.parse("https://play.google.com/store/apps/details?id=" + "socials.smm.tool")));
				}
				
			}
		});
		    
		}
	
	
	/**
	 * The alert is not cancelable, so Back and touches outside it do nothing; the user must pick
	 * Cancel, which only closes it, or OK.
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
			        	// Removes only the id and email keys from the INSTANTFOLLOWER preferences
			        	// and resets the in-memory password and login flag. Other stored keys, and
			        	// SingleTon.loginId, loginUserName and loginEmail, keep their values.
			        	SharedPreferences preferences = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
					    SharedPreferences.Editor editor = preferences.edit();
					    editor.remove("id");
					    editor.remove("email");
					    SingleTon.password = "";
					    SingleTon.checkLogin = false;
					    // commit() writes synchronously before LoginActivity starts, so the next
					    // screen reads the cleared preferences.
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
	 * Posts a JSON body to UrlMain joined with ratePackage, carrying the token, the current
	 * SingleTon.loginId and an app_rated value of 1. The result goes only to System.out, and
	 * callers never learn whether it worked.
	 */
	public void Rate() {
		final JSONObject jsonBody = new JSONObject();
		
		try {

			jsonBody.put("api_token","12345");
			jsonBody.put("user_id", SingleTon.loginId);
			jsonBody.put("app_rated","1");
			System.out.println("user_id"+SingleTon.loginId);

		} catch (JSONException e) {
			// If a put throws, the request is still sent with whatever fields were added before
			// the failure.
			e.printStackTrace();
		}
		// Every call uses the app's one request queue.
		RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
		
		JsonObjectRequest jsObjRequest = new JsonObjectRequest
				(Request.Method.POST,ConstantUrls.UrlMain+ConstantUrls.ratePackage, jsonBody,new Response.Listener<JSONObject>() {

			            @Override
			            public void onResponse(JSONObject response) {
							try {
								// A reply without an integer code throws into the catch and is
								// only printed. Codes other than 200 and 400 reach just the
								// generic print that follows.
								if (response.getInt("code") == 200) {
									
									System.out.println("response 200"+response);
								}else if (response.getInt("code") == 400) {
									System.out.println("response 400"+response);
								}
								System.out.println("error message"+response);
							} catch (Exception e) {
								e.printStackTrace();
							}
			            }
			        }, new Response.ErrorListener() {

					// Network and server errors end here and are discarded without any message to
					// the user.
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
			        }) {
			};

			// This policy reports a 50000 ms timeout and rethrows the error on the first retry
			// call, so Volley fails the request rather than resending it.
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

}
