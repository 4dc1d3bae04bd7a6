/*
 * Feeds a list of media thumbnails and turns a tap on one into either a move to the like-package
 * screen or, when SingleTon.fromBanner is set, a direct payment request. A payment runs as a chain
 * in which each step is started from the previous step's callback: MakePayment, then
 * showpopupFreeLike, getPaymentDetails, showpopup and finally showUploadDialog. State passes
 * between the steps through static SingleTon fields, so each step reads what an earlier one wrote.
 * These fields hold the tapped media URL, the package and login ids, and the transaction id
 * returned by the server. The progress dialog and the confirmation alert are instance fields
 * shared by these callbacks.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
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
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.followers.LikesPackageActivity;
import socials.smm.tool.followers.WebViewLikeActivity;
import socials.smm.tool.imagelib.ImageLoader;
import socials.smm.tool.models.MediaModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class MediaLikeAdapter extends BaseAdapter {
    /**
     * An Activity is needed here rather than a plain Context because showUploadDialog calls
     * getLayoutInflater, isFinishing and finish on it.
     */
    private Activity context;
    /**
     * Holds only the row most recently bound in getView. Click handlers read mediaList by their
     * captured position, so they do not depend on this field.
     */
    MediaModel mediaModel;
    ImageLoader imageLoader;
    /**
     * Shared progress dialog. MakePayment and getPaymentDetails each assign a new one, and their
     * callbacks dismiss whichever instance the field holds at that moment.
     */
    public ProgressDialog dialog;
    /**
     * Kept by reference, so changes the caller makes to the list appear after
     * notifyDataSetChanged.
     */
    ArrayList<MediaModel> mediaList;
    /**
     * Built and made non-cancellable in showUploadDialog, shown by its delayed runnable and
     * dismissed by its close button.
     */
    AlertDialog alert;

    public MediaLikeAdapter(Activity context, ArrayList<MediaModel> mediaList) {
        this.context = context;
        this.mediaList = mediaList;

    }
    @Override
    public int getCount() {
        return mediaList.size();
    }
    @Override
    public Object getItem(int position) {
        return mediaList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated only when no recycled view is offered; otherwise the old view is
        // rebound.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.media_like_list, null, true);
        }
        mediaModel=mediaList.get(position);
        final ImageView Image = convertView.findViewById(R.id.image);
        final ImageView VideoIcon = convertView.findViewById(R.id.video_icon);
        // Visibility is set in both branches because a recycled row may still show the previous
        // item's badge.
        if(mediaModel.getVideoPost()){
            VideoIcon.setVisibility(View.VISIBLE);
        } else {
            VideoIcon.setVisibility(View.GONE);
        }
        // With a null picture URL no load starts, so a recycled row keeps the previous item's
        // image.
        if(mediaModel.getProfilePic()!=null){
            Glide.with(context).load(mediaModel.getProfilePic()).into(Image);
        }

        // The listener captures position rather than mediaModel, because mediaModel is overwritten
        // each time another row is bound.
        Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored URL always ends with an added slash, so "X" becomes "X/". Later steps
                // read it from SingleTon.likeMediaUrl.
                SingleTon.likeMediaUrl=mediaList.get(position).getMediaURL().toString()+"/";

                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_onclick));
                System.out.println("check media banner"+SingleTon.fromMediaBanner);
                // fromBanner picks the route. When it is set, payment starts at once for
                // SingleTon.packageIdLike and the flag is cleared, so the next tap opens
                // LikesPackageActivity. The root view's context is the one passed to MakePayment
                // for its dialogs.
                if(SingleTon.fromBanner){
                    MakePayment(v.getRootView().getContext());
                    SingleTon.fromBanner=false;
                }else {
                    Intent i = new Intent(context, LikesPackageActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }

            }
        });
        return convertView;
    }
    /**
     * Posts the package, user and device ids as a JSON body to the payment endpoint, then branches
     * on the reply's "code". The progress dialog opens before the request and is dismissed in both
     * the success and error callbacks.
     */
    void MakePayment(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait.....");
        dialog.show();
        JSONObject jsonBody = new JSONObject();
        // If a put throws, the exception is printed and the request is still sent with only the
        // fields added before it.
        try {
            jsonBody.put("package_id", SingleTon.packageIdLike);
            jsonBody.put("api_token", "12345");
            jsonBody.put("user_id", SingleTon.loginId);
            jsonBody.put("device_id", SingleTon.device_id);

            System.out.println("package_id++++++++"+SingleTon.packageIdLike);
            System.out.println("user_id+++++++"+SingleTon.loginId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue requestQueue = SingleTon.requestQueue(context.getApplicationContext());
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, ConstantUrls.UrlMain+ConstantUrls.payment, jsonBody, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // A missing "message" or "code" key throws and is caught below, so no
                        // popup or navigation happens for that reply.
                        try {
                            dialog.dismiss();
                            response.getString("message");
                            int code = response.getInt("code");

                            // Code 200 has two shapes. With a "data" object, its transaction id,
                            // package id and amount are saved for getPaymentDetails and the
                            // free-package popup opens. Without it, "url" and "token" are saved
                            // and WebViewLikeActivity opens that url.
                            if(code==200){
                               System.out.println("200 freeeeeeeeeeeee"+response);
                                if (response.has("data")) {
                                    JSONObject data = response.getJSONObject("data");
                                    SingleTon.fromLikeTransactionId = data.getString("transaction_id");
                                    SingleTon.fromLikepackage_id = data.getString("package_id");
                                    SingleTon.fromLikeamount = data.getString("amount");
                                    System.out.println("id"+SingleTon.fromLikeTransactionId );
                                    System.out.println("package_id"+SingleTon.fromLikepackage_id );
                                    System.out.println("amount"+SingleTon.fromLikeamount );

                                    showpopupFreeLike(context);
                                }
                                else{

                                    SingleTon.payPalUrl = response.getString("url");
                                    SingleTon.token =response.getString("token");
                                    System.out.println("without freeeeeeeeeeeee"+response);
                                    Intent intent = new Intent(context, WebViewLikeActivity.class);
                                    intent.putExtra("url", SingleTon.payPalUrl);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);

                                    System.out.println("code payple account"+response);
                                }
                            }
                            else if(code==400){
                                // Code 400 leads to the already-used popup; any other code only
                                // logs the reply.
                                System.out.println("code 400 freeeeeeeeeeeee"+response);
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
                       // On any request error only the progress dialog is closed, and no message
                       // is shown.
                       dialog.dismiss();
                    }
                }) {
        };
        requestQueue.add(jsObjRequest);
    }

    /**
     * The alert is non-cancellable, so the user must press OK. That places the like order from the
     * SingleTon values MakePayment saved.
     */
    public void showpopupFreeLike(Context context) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        alertbox.setMessage("Your's free like package activated!");
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int which) {

                        getPaymentDetails(SingleTon.likeMediaUrl,SingleTon.fromLikeTransactionId,SingleTon.loginId);
                        SingleTon.fromBanner=false;
                    }
                });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }
    public void showpopupSubscribed(Context context) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        // The OK handler is empty, so pressing it only closes the alert.
        alertbox.setMessage("Free Like package already used for this device, please go to buy packages!");
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int which) {

                }
                });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }
    /**
     * Sends the order as form fields to the add-like-order endpoint. Parameters and headers both
     * pass through checkParams, so a null SingleTon value is sent as an empty string.
     */
    private void getPaymentDetails(final String order_url, final String transaction_id, final String user_id) {
        System.out.println("order_url" + order_url);
        System.out.println("transaction_id" + transaction_id);
        System.out.println("user_id" + user_id);
        RequestQueue queue = SingleTon.requestQueue(context.getApplicationContext());
        StringRequest sr = new StringRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.addLikeOrder, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // This progress dialog opens only once the reply arrives. It is dismissed right
                // after "message" is read, or in the catch block if parsing throws.
                dialog = ProgressDialog.show(context, "", "Please wait...", true);
                System.out.println("paymentttt response" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    String msg = json.getString("message");

                    dialog.dismiss();
                    // Code 200 clears fromMediaBanner and shows the success popup. Code 400 shows
                    // the server's message as a toast. Other codes show nothing.
                    if (json.getInt("code") == 200) {
                        System.out.println("++++++++++++++++++++++++++ response" + response);
                        SingleTon.fromMediaBanner=false;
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
                // Network or HTTP errors show a fixed toast; no progress dialog from this method
                // is open at that point.
                Toast.makeText(context, "Order could not be placed!", Toast.LENGTH_SHORT).show();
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
    // Replaces null values with empty strings so the request can be encoded.
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            if (pairs.getValue() == null) {
                // Putting a key that already exists only replaces its value, so the HashMap
                // iterator is not invalidated. For example, {user_id=null} becomes {user_id=""}.
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Non-cancellable success alert whose OK opens the confirmation from showUploadDialog.
     */
    public void showpopup(Context context) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        alertbox.setMessage("Order Placed Successfully!");
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int which) {

                        showUploadDialog();
                    }
                });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }

    /**
     * Shows a borderless loader dialog, then after 4000 ms swaps it for a confirmation built from
     * order_confirmation with close, review and market actions.
     */
    protected void showUploadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View convertView = context.getLayoutInflater().inflate(R.layout.order_confirmation, null);
        ImageView close = (ImageView) convertView.findViewById(R.id.close);
        TextView review = (TextView) convertView.findViewById(R.id.review);
        ImageView market = (ImageView) convertView.findViewById(R.id.market);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses the alert, sets isFromFreePopup and starts HomeActivity in a new
                // task without finishing this Activity.
                alert.dismiss();
                SingleTon.isFromFreePopup=true;
                Intent i = new Intent(context, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
        review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The store app link is tried first; if no app handles it,
                    // ActivityNotFoundException leads to the web page fallback.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
                }
            }
        });
        market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike close, this button also finishes the current Activity after starting
                // HomeActivity.
                SingleTon.isFromFreePopup=true;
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
        // alert is assigned here, before the delayed runnable reads it.
        alert = builder.create();
        alert.setCancelable(false);
        if (dialog != null) {
            dialog.show();
        }
        // Show the confirmation after the loader has been visible for a while.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // The alert is shown only if the Activity is not finishing when the delay ends,
                // since showing a window on a finishing Activity can fail. The loader is dismissed
                // either way.
                if (alert != null && !context.isFinishing()) {
                    alert.show();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 4000);
    }

}
