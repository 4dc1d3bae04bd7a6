/*
 * Shows purchasable packages as rows with a name, a price and a buy button, and runs the purchase
 * from that button. A click records the chosen package's id and price in SingleTon's static
 * fields. It then calls MakePayment when SingleTon.checkLogin is set, or shows a login prompt
 * otherwise. MakePayment posts the package and user details as JSON through the shared Volley
 * queue. A 200 reply saves the returned url and token in SingleTon and opens WebViewViewActivity
 * on that url, while a 400 reply stores its message and shows it through showpopupSubscribed. The
 * progress dialog and message fields carry state between the request and its callbacks.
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
import socials.smm.tool.followers.WebViewViewActivity;
import socials.smm.tool.imagelib.ImageLoader;
import socials.smm.tool.models.BuyPackageModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class ViewPackageAdapter extends BaseAdapter {
    public Activity context;

    ImageLoader imageLoader;

    AlertDialog alert;

    ArrayList<BuyPackageModel> pricelistmodel;

    /**
     * Scratch reference to the item last bound by getView; the click handler reads the list
     * instead of this field.
     */
    BuyPackageModel pricelist;

    /**
     * Written by a 400 payment reply and read by showpopupSubscribed, so it must be set before
     * that popup is shown.
     */
    String message;

    /**
     * Progress dialog of the latest MakePayment call, dismissed by whichever Volley callback runs.
     */
    public ProgressDialog dialog;

    public ViewPackageAdapter(Activity c, ArrayList<BuyPackageModel> pricelistmodel)
    {
        context=c;
        this.pricelistmodel=pricelistmodel;
        imageLoader=new ImageLoader(context);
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


        LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(convertView==null)
        {
            convertView = inflater.inflate(R.layout.view_package_list, null,true);
        }

        pricelist=pricelistmodel.get(position);

        TextView followName=(TextView)convertView.findViewById(R.id.follow);
        TextView price=(TextView)convertView.findViewById(R.id.rupees);
        Button buy=(Button)convertView.findViewById(R.id.buy);

        if(pricelist.getPackage_name()!= null) {
            followName.setText(pricelist.getPackage_name().toString());
        }

        if(pricelist.getPrice()!= null) {
            // The price is shown exactly as stored, without the two-decimal formatting that the
            // click applies.
            price.setText(pricelist.getPrice().toString());
        }

        // A new listener replaces the one a recycled row carried, so a click always acts on this
        // row's position.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads from the list at click time through the captured position rather than the
                // pricelist field, which later getView calls overwrite; the package id and price
                // must be non-null here.
                SingleTon.ViewPackageId=pricelistmodel.get(position).getPackage_id().toString();
                SingleTon.packagePrice=pricelistmodel.get(position).getPrice().toString();
                // For example a price of "12.5" parses to 12.5 and is stored in SingleTon.price as
                // "12.50"; text that is not a number makes parseDouble throw NumberFormatException
                // out of this listener.
                double f = Double.parseDouble(SingleTon.packagePrice);
                System.out.println(String.format("%.2f", new BigDecimal(f)));
                SingleTon.price=String.format("%.2f", new BigDecimal(f));
                if(SingleTon.checkLogin){
                    // The clicked view's root context is passed on and is used for the progress
                    // dialog, the popup and the started activity.
                    MakePayment(v.getRootView().getContext());
                } else{
                    SingleTon.fromView=true;
                    // The login prompt uses the adapter's activity rather than the clicked view's
                    // context.
                    popupLogin(context);
                }



            }
        });


        return convertView;
    }

    /**
     * Non-cancelable prompt whose OK button starts LoginActivity; the new-task flag allows
     * starting it from a context that is not an activity.
     */
    public void popupLogin(final Context context) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        alertbox.setMessage("Please login to buy packages!");
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i=new Intent(context,LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            }
        });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }

    /**
     * Shows a progress dialog, builds the request body from SingleTon values set by the buy click,
     * and queues a POST; the dialog stays up until a callback dismisses it.
     */
    void MakePayment(final Context context){
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait.....");

        dialog.show();
        JSONObject jsonBody = new JSONObject();

        try {
            // All four values are read from SingleTon at this moment, so the buy click must have
            // stored the package id first.
            jsonBody.put("package_id", SingleTon.ViewPackageId);
            jsonBody.put("api_token", "12345");
            jsonBody.put("user_id", SingleTon.loginId);
            jsonBody.put("device_id", SingleTon.device_id);
            System.out.println("money++++++++" + SingleTon.price);
            System.out.println("user_id+++++++" + SingleTon.loginId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The app's one request queue, built on the application context so it does not hold this
        // context.
        RequestQueue requestQueue = SingleTon.requestQueue(context.getApplicationContext());
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST,  ConstantUrls.UrlMain + ConstantUrls.payment, jsonBody, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            System.out.println("paypal url link +++++++++++" + response);
                            // Dismissed before the code is read, so the dialog closes even if
                            // parsing below fails.
                            dialog.dismiss();
                            // Any other code only closes the progress dialog; a reply without a
                            // code key throws JSONException, which the catch below prints.
                            if (response.getInt("code")==200) {
                                // The url and token are stored in SingleTon before the activity
                                // starts, and the url is also passed as the "url" extra.
                                SingleTon.payPalUrl = response.getString("url");
                                SingleTon.token=response.getString("token");
                                System.out.println("paypal url link +++++++++++" + SingleTon.payPalUrl);
                                Intent intent = new Intent(context, WebViewViewActivity.class);
                                intent.putExtra("url", SingleTon.payPalUrl);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else if (response.getInt("code")== 400){
                                // Stored in the field first because showpopupSubscribed reads the
                                // text from there.
                                message=response.getString("message");
                                showpopupSubscribed(context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors only close the progress dialog; nothing is
                        // shown to the user.
                        dialog.dismiss();
                    }
                }) {

        };
        requestQueue.add(jsObjRequest);
    }

    /**
     * Shows the message field in a non-cancelable dialog whose OK button does nothing beyond
     * closing it.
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
}
