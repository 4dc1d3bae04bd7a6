/*
 * Lists follower packages with a name, a price and a buy button per row. A buy tap stores the
 * package id and the raw and formatted prices in SingleTon. If the user is logged in, it starts a
 * payment request. Otherwise it sets SingleTon.fromFollower and shows a login prompt. MakePayment
 * posts a JSON body on the shared Volley queue. A response code of 200 stores the returned url and
 * token and opens WebViewActivity at that url. A code of 400 shows the server's message in an
 * alert. Any other code, or a request error, only closes the progress dialog.
 */
package socials.smm.tool.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.R;
import socials.smm.tool.followers.LoginActivity;
import socials.smm.tool.followers.WebViewActivity;
import socials.smm.tool.imagelib.ImageLoader;
import socials.smm.tool.models.BuyPackageModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class FollowerPackage extends BaseAdapter {
    public Activity context;
    ArrayList<BuyPackageModel> pricelistmodel;
    BuyPackageModel pricelist;
    ImageLoader imageLoader;
    AlertDialog alert;
    /**
     * Replaced on each MakePayment call and dismissed by both the success and the error callback.
     */
    public ProgressDialog dialog;
    /**
     * Filled from a 400 response just before showpopupSubscribed reads it.
     */
    String message = "";

    public FollowerPackage(Activity c, ArrayList<BuyPackageModel> pricelistmodel) {
        context = c;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.
                    followers_package_list, null, true);

        // Overwritten per bind; the click handler reads the list by position instead.
        pricelist = pricelistmodel.get(position);
        TextView followName = (TextView) convertView.findViewById(R.id.follow);
        TextView price = (TextView) convertView.findViewById(R.id.rupees);
        Button buy = (Button) convertView.findViewById(R.id.buy);

        // A null name or price leaves the recycled view's earlier text in place.
        if (pricelist.getPackage_name() != null)
            followName.setText(pricelist.getPackage_name().toString());

        if (pricelist.getPrice() != null)
            price.setText(pricelist.getPrice().toString());

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a different SingleTon field from the comment adapter's package id, and
                // MakePayment reads it from there.
                SingleTon.packageIdFollower = pricelistmodel.get(position).getPackage_id().toString();
                SingleTon.packagePrice = pricelistmodel.get(position).getPrice().toString();
                // For example, "12" parses to 12.0 and is stored in SingleTon.price as "12.00".
                // Non-numeric text throws here, before the login check.
                double f = Double.parseDouble(SingleTon.packagePrice);
                System.out.println(String.format("%.2f", new BigDecimal(f)));
                SingleTon.price = String.format("%.2f", new BigDecimal(f));
                if (SingleTon.checkLogin) {
                    // The root view's context is used to host the progress dialog and any alert
                    // shown for the response.
                    MakePayment(v.getRootView().getContext());
                } else {
                    // The flag stays set after the prompt, and nothing in this adapter clears it.
                    SingleTon.fromFollower = true;
                    popupLogin(context);
                }
            }
        });
        return convertView;
    }

    public void popupLogin(final Activity context) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        // set the message to display
        alertbox.setMessage("Please login to buy packages!");
        // add a positive button that opens the login screen
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(context, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
        // Only OK closes the prompt, and it always opens LoginActivity.
        alertbox.setCancelable(false);
        // show the alert box
        alertbox.create();
        alertbox.show();

    }

    /**
     * Shows a progress dialog and posts the payment request. The response is handled
     * asynchronously by the listeners below, so this method returns before any result arrives.
     */
    void MakePayment(final Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.....");
        dialog.show();
        JSONObject jsonBody = new JSONObject();
        // If a put fails, the stack trace is printed and the request is still sent with the fields
        // added before it.
        try {
            jsonBody.put("package_id", SingleTon.packageIdFollower);
            jsonBody.put("api_token", "12345");
            jsonBody.put("user_id", SingleTon.loginId);
            jsonBody.put("device_id", SingleTon.device_id);
            System.out.println("package_id++++++++" + SingleTon.packageIdFollower);
            System.out.println("user_id+++++++" + SingleTon.loginId);
            System.out.println("device_id+++++++" + SingleTon.device_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every call uses the app's one request queue.
        RequestQueue requestQueue = SingleTon.requestQueue(context.getApplicationContext());
        // POSTs the JSON body to ConstantUrls.UrlMain + ConstantUrls.payment and expects a JSON
        // object back.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.payment, jsonBody, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            System.out.println("paypal url link +++++++++++" + response);
                            // Dismissed before any parsing, so the spinner closes even when the
                            // fields below are missing and an exception is caught.
                            dialog.dismiss();
                            // A missing or non-integer "code" throws JSONException, which the
                            // catch below only prints, so the user sees nothing.
                            if (response.getInt("code") == 200) {
                                // The url and token stay in SingleTon after this, and the url is
                                // also handed to WebViewActivity as the "url" extra.
                                SingleTon.payPalUrl = response.getString("url");
                                SingleTon.token = response.getString("token");
                                System.out.println("paypal url link +++++++++++" + SingleTon.payPalUrl);
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", SingleTon.payPalUrl);
                                // NEW_TASK is set because the context passed in is not guaranteed
                                // to be an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else if (response.getInt("code") == 400) {
                                message = response.getString("message");
                                showpopupSubscribed(context);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error the spinner closes and no message is shown to
                        // the user.
                        dialog.dismiss();
                    }
                }) {
        };
        requestQueue.add(jsObjRequest);
    }

    /**
     * Displays the message field in a non-cancelable alert whose OK button only closes it.
     */
    public void showpopupSubscribed(final Context context) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        // set the message to display
        alertbox.setMessage(message);
        // add a positive button that only closes the alert box
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertbox.setCancelable(false);
        // show the alert box
        alertbox.create();
        alertbox.show();
    }
}
