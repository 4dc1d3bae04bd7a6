/*
 * Lists like packages and runs the purchase flow when one is picked. Row 0 uses its own layout
 * with a free-like image, and every other row shows a name, a price and a buy button. Both click
 * paths copy the chosen package's id and price into SingleTon, then use the login and banner flags
 * there to choose one step: prompt for login, check the free-package restriction, or post a
 * payment. A payment reply either opens a returned url in a web view, or records a transaction and
 * then places a like order, which ends in a delayed confirmation dialog.
 */
package socials.smm.tool.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.followers.LikesActivity;
import socials.smm.tool.followers.LoginActivity;
import socials.smm.tool.followers.WebViewLikeActivity;
import socials.smm.tool.imagelib.ImageLoader;
import socials.smm.tool.models.BuyPackageModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class LikesPackageAdapter extends BaseAdapter {
	public Activity context;
	/**
	 * Row positions index straight into this list, and position 0 is always drawn with the
	 * free-like layout, so the item there is the one bought through that image.
	 */
	ArrayList<BuyPackageModel> pricelistmodel;
	/**
	 * Overwritten with the current row's item on every getView call; the click handlers re-read
	 * the list by position instead.
	 */
	BuyPackageModel pricelist;
	ImageLoader imageLoader;
	/**
	 * Holds the order-confirmation dialog built in showUploadDialog, so the close button and the
	 * delayed runnable can reach it.
	 */
	AlertDialog alert;
	/**
	 * Shared progress dialog: each request method replaces it, and the response and error
	 * callbacks dismiss whichever instance is current at that moment.
	 */
	public ProgressDialog dialog;
	/**
	 * Server text from a 400 reply, kept here because showpopupSubscribed reads it instead of
	 * taking a parameter.
	 */
	String message="";
	public LikesPackageAdapter(Activity context, ArrayList<BuyPackageModel> pricelistmodel) {
		this.context = context;
		this.pricelistmodel = pricelistmodel;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return pricelistmodel.size();
	}

	@Override
	public Object getItem(int position) {
		return pricelistmodel.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position,View convertView, ViewGroup parent) {
		View view;
		if(position==0){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.like_layout, parent, false);
			Log.d("********","position 0************");
		}else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.like_package_list, parent, false);
			Log.d("********","except position 0************");
		}

		// Name and price labels are filled only for rows after 0; row 0 shows whatever its layout
		// holds.
		pricelist = pricelistmodel.get(position);

		TextView followName    = (TextView)view.findViewById(R.id.follow);
		TextView price	   = (TextView)view.findViewById(R.id.rupees);

		Button buy 			  =  (Button) view.findViewById(R.id.buy);

		if(position==0){
			ImageView freeLike = (ImageView)view.findViewById(R.id.free_like);
			freeLike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SingleTon.packageIdLike = pricelistmodel.get(position).getPackage_id();  //assign package id to a variable
					SingleTon.packagePrice = pricelistmodel.get(position).getPrice().toString();
					// The price is parsed again and formatted to two decimals, so a price of 2.5
					// is stored in SingleTon.price as "2.50".
					double f = Double.parseDouble(SingleTon.packagePrice);
					System.out.println(String.format("%.2f", new BigDecimal(f)));
					SingleTon.price=String.format("%.2f", new BigDecimal(f));		//  assign package amount to a variable
					// When logged in, a banner entry goes to the free-package restriction check
					// and any other entry goes to payment; formBannerPackage is cleared after use,
					// so it applies to one purchase only.
					if(SingleTon.checkLogin){
						if(SingleTon.fromBanner){
							RestrictFreePackage(v.getRootView().getContext());
						}else if(SingleTon.formBannerPackage){
							MakePayment(v.getRootView().getContext());
							SingleTon.formBannerPackage = false;
						}else {
							MakePayment(v.getRootView().getContext());
						}
					}else {
						// These flags stay in SingleTon for the code that runs after login;
						// fromZeroPosition is set only from the free row.
						SingleTon.fromLikePackage = true;
						SingleTon.fromZeroPosition=true;
						popupLogin(context);
					}
				}
			});

		}else {
			if(pricelist.getPackage_name()!=null){
				followName.setText(pricelist.getPackage_name().toString());
			}
			if(pricelist.getPrice()!=null){
				price.setText(pricelist.getPrice().toString());
			}

			buy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SingleTon.packageIdLike = pricelistmodel.get(position).getPackage_id();  //assign package id to a variable
					SingleTon.packagePrice = pricelistmodel.get(position).getPrice().toString();
					double f = Double.parseDouble(SingleTon.packagePrice);
					System.out.println(String.format("%.2f", new BigDecimal(f)));
					SingleTon.price=String.format("%.2f", new BigDecimal(f));
					if(SingleTon.checkLogin){
						// Unlike row 0, a banner entry here opens LikesActivity and does not run
						// the restriction check.
						if(SingleTon.fromBanner){
							Intent i = new Intent(context, LikesActivity.class);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);
						}else if(SingleTon.formBannerPackage){
							MakePayment(v.getRootView().getContext());
							SingleTon.formBannerPackage = false;
						}else {
							MakePayment(v.getRootView().getContext());
						}
					}else {
						SingleTon.fromLikePackage = true;
						popupLogin(context);
					}
				}
			});
		}

		return view;
	}

	/**
	 * Shows a prompt that cannot be cancelled and whose only button starts LoginActivity;
	 * FLAG_ACTIVITY_NEW_TASK is set on that intent.
	 */
	public void popupLogin(Activity context) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		alertbox.setMessage("Please login to buy packages!");

		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				System.out.println("checking after package selection.................");
				Intent i = new Intent(context,LoginActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		});

		alertbox.setCancelable(false);
		alertbox.create();

		alertbox.show();
	}

	/**
	 * Posts the selected package id, user id and device id as a JSON body to the payment endpoint;
	 * it reads SingleTon.packageIdLike, so a click handler must set it first.
	 */
	void MakePayment(Context context){
		dialog =new ProgressDialog(context);
		dialog.setMessage("Please wait.....");
		dialog.show();
		JSONObject jsonBody = new JSONObject();

		try {
			jsonBody.put("package_id", SingleTon.packageIdLike);
			jsonBody.put("api_token","12345");
			jsonBody.put("user_id",SingleTon.loginId);
			jsonBody.put("device_id", SingleTon.device_id);
			System.out.println("package_id++++++++"+ SingleTon.packageIdLike);
			System.out.println("user_id+++++++"+SingleTon.loginId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestQueue requestQueue = SingleTon.requestQueue(context.getApplicationContext());

		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,ConstantUrls.UrlMain+ConstantUrls.payment, jsonBody,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							// The progress dialog is closed before any parsing, so it closes even
							// when a lookup below throws.
							dialog.dismiss();
							// The value is not kept, but the lookup still throws if the key is
							// absent, which sends control to the catch and skips all handling
							// below.
							response.getString("message");

							System.out.println("make payment response for like"+response);

							if (response.getInt("code") == 200) {
								System.out.println("200 freeeeeeeeeeeee"+response);
								// A 200 reply with a data object stores the transaction, package
								// and amount, then shows the free-activation popup; a 200 reply
								// without one must carry url and token, and the url opens in
								// WebViewLikeActivity.
								if (response.has("data")) {
									JSONObject data = response.getJSONObject("data");
									SingleTon.fromLikeTransactionId 	= data.getString("transaction_id");
									SingleTon.fromLikepackage_id 			= data.getString("package_id");
									SingleTon.fromLikeamount			= data.getString("amount");
									System.out.println("id"+SingleTon.fromLikeTransactionId);
									System.out.println("package_id"+ SingleTon.fromLikepackage_id);
									System.out.println("amount"+SingleTon.fromLikeamount);

									showpopupFreeLike(context);
								}else {
									System.out.println("200 withouttttttt freeeeeeeeeeeee"+response);
									SingleTon.payPalUrl = response.getString("url");
									SingleTon.token 	    = response.getString("token");
									System.out.println("without freeeeeeeeeeeee"+response);
									Intent intent = new Intent(context, WebViewLikeActivity.class);
									intent.putExtra("url",SingleTon.payPalUrl);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent);
									System.out.println("code payple account"+response);
								}
							}else if (response.getInt("code") == 400) {
								System.out.println(
										"code 400 freeeeeeeeeeeee"+response);
								// Stored in the field before the popup because showpopupSubscribed
								// reads message from there.
								message = response.getString("message");
								showpopupSubscribed(context);
							}
							System.out.println("responseeeeeeeeeeeeeeee"+response);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A network error only closes the progress dialog; the user sees no
						// message.
						dialog.dismiss();

					}
				}){

		};

		requestQueue.add(jsObjRequest);

	}

	/**
	 * On OK, places the like order using the media url and the transaction id saved from the
	 * payment reply, then clears fromBanner.
	 */
	public void showpopupFreeLike(Context context) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		alertbox.setMessage("Your's free like package activated!");

		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				getPaymentDetails(SingleTon.likeMediaUrl, SingleTon.fromLikeTransactionId, SingleTon.loginId);
				SingleTon.fromBanner = false;
			}
		});

		alertbox.setCancelable(false);
		alertbox.create();

		alertbox.show();
	}

	/**
	 * Shows the last stored server message; OK only closes the box.
	 */
	public void showpopupSubscribed(Context context) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		alertbox.setMessage(message);

		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		alertbox.setCancelable(false);
		alertbox.create();

		alertbox.show();
	}

	/**
	 * Form-posts the order to the add-like-order endpoint with values captured as finals and read
	 * back in getParams; a 200 reply leads to the success popup and a 400 reply to a toast of the
	 * server message.
	 */
	private void getPaymentDetails(final String order_url ,final String transaction_id, final String user_id) {
		System.out.println("check like order.......................");
		System.out.println("order_url"+ order_url);
		System.out.println("transaction_id"+ transaction_id);
		System.out.println("user_id"+ user_id);
		System.out.println("----------------url----------------" + ConstantUrls.UrlMain + ConstantUrls.addLikeOrder);
		RequestQueue queue = SingleTon.requestQueue(context.getApplicationContext());
		StringRequest sr = new StringRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.addLikeOrder, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// The progress dialog appears only once the reply has arrived and is closed right
				// after the message is read, or in the catch if parsing fails.
				dialog = ProgressDialog.show(context, "",  
		                "Please wait...", true);
				System.out.println("paymentttt response"+response);
				JSONObject json;
				try {
					json = new JSONObject(response);
					String msg            = json.getString("message");
					dialog.dismiss();
					if (json.getInt("code") == 200) {
						System.out.println("++++++++++++++++++++++++++ response" + response);
						showpopup(context);

					} else if (json.getInt("code") == 400) {
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

					}
				} catch (Exception e) {
					e.printStackTrace();
					dialog.dismiss();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// No progress dialog is open yet on this path, so only a toast is shown.
				Toast.makeText(context, "Order could not be placed!", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();		
				params.put("device_type", "1");
				params.put("order_url",  order_url);
				params.put("transaction_id", transaction_id);
				params.put("user_id", user_id);
				params.put("api_token", "12345");
				System.out.println("order_url again " + order_url);
				System.out.println("transaction_id again " + transaction_id);
				System.out.println("user_id  again " + user_id);

				System.out.println("params " + params);

				// Nulls are swapped for empty strings before sending, so a null transaction_id
				// goes out as an empty field.
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Content-Type", "application/x-www-form-urlencoded");
				return checkParams(params);
			}
		};
		queue.add(sr);
	}

	/**
	 * Replaces each null value with an empty string in place and returns the same map; putting to
	 * a key that already exists is not a structural change to a HashMap, so the iterator stays
	 * valid.
	 */
	private Map<String, String> checkParams(Map<String, String> map) {
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
			if (pairs.getValue() == null) {
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}

	/**
	 * Builds the same body as MakePayment plus app_rate "1" and sends it to the
	 * restrict-free-package endpoint; 200 shows the popup that leads to LikesActivity, and 400
	 * shows the server message.
	 */
	void RestrictFreePackage(Context context){
		dialog =new ProgressDialog(context);
		dialog.setMessage("Please wait.....");
		dialog.show();
		JSONObject jsonBody = new JSONObject();

		try {
			jsonBody.put("package_id", SingleTon.packageIdLike);
			jsonBody.put("api_token","12345");
			jsonBody.put("user_id",SingleTon.loginId);
			jsonBody.put("device_id", SingleTon.device_id);
			jsonBody.put("app_rate", "1");
			System.out.println("package_id++++++++"+ SingleTon.packageIdLike);
			System.out.println("user_id+++++++"+SingleTon.loginId);
			System.out.println("device_id++++++++"+SingleTon.device_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestQueue requestQueue = SingleTon.requestQueue(context.getApplicationContext());

		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,ConstantUrls.UrlMain+ConstantUrls.restrictFreePackage, jsonBody,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							dialog.dismiss();
							if (response.getInt("code") == 200) {
								System.out.println("restrict free package success response"+response);

								showpopupRestrict(context);

							} else if (response.getInt("code") == 400) {
								message = response.getString("message");
								showpopupSubscribed(context);
							}
							// This log line runs after every parsed reply, including successful
							// ones.
							System.out.println("restrict free package failure response"+response);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();

					}
				}){

		};

		requestQueue.add(jsObjRequest);

	}

	/**
	 * OK opens LikesActivity as a new task.
	 */
	public void showpopupRestrict(Context context) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		alertbox.setMessage("You can activate free package!");

		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(context,LikesActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		});

		alertbox.setCancelable(false);
		alertbox.create();

		alertbox.show();
	}

	/**
	 * After an order is placed, OK moves on to the confirmation dialog.
	 */
	public void showpopup(Context context) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		alertbox.setMessage("Order placed successfully!"); 

		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				showUploadDialog();
			}
		});

		alertbox.setCancelable(false);
		alertbox.create();

		alertbox.show();
	}

	/**
	 * Builds the confirmation alert from order_confirmation, shows a transparent untitled loader
	 * dialog, and after four seconds swaps the loader for the alert.
	 */
	protected void showUploadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		View convertView = context.getLayoutInflater().inflate(
				R.layout.order_confirmation, null);

		ImageView close = (ImageView) convertView.findViewById(R.id.close);
		TextView review = (TextView) convertView.findViewById(R.id.review);
		ImageView market = (ImageView) convertView.findViewById(R.id.market);

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets isFromFreePopup, dismisses the stored alert and returns to HomeActivity.
				SingleTon.isFromFreePopup = true;
				alert.dismiss();
				Intent i = new Intent(context,HomeActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				context.startActivity(i);
			}
		});

		review.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tries the store app first and falls back to the web listing when no activity
				// handles the market scheme.
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
				} catch (ActivityNotFoundException e) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
				}
			}
		});

		market.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike close, this path finishes the current activity after starting
				// HomeActivity and does not dismiss the alert.
				SingleTon.isFromFreePopup = true;
				Intent intent = new Intent(context, HomeActivity.class);
				context.startActivity(intent);
				context.finish();
			}
		});

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog.setContentView(R.layout.loader_dialog);


		builder.setView(convertView);

		alert = builder.create();
		alert.setCancelable(false);

		if(dialog != null)
			dialog.show();

		// The runnable runs on the calling thread's looper after 4 * 1000 ms, which is 4 seconds;
		// the alert is skipped if the activity is finishing by then, and the loader is dismissed
		// either way.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if(alert!=null && !context.isFinishing())
					alert.show();
				if(dialog != null)
					dialog.dismiss();
			}
		}, 4 * 1000);

	}
}
