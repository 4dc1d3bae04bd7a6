/*
 * onCreate builds the adapter from the newAdapter hook over orderHistoryList and binds it, then
 * calls OrderHistory. OrderHistory posts the user id and planType() to the order-history endpoint
 * while a progress dialog is shown. On code 200 the list is cleared and refilled with the entries
 * whose plan_type equals planType(), each mapped field by field into an OrderHistoryModel; on code
 * 400 a dialog reports that there are no records and closes the screen. The adapter is notified
 * after every successful response, and a network error only dismisses the dialog.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.R;
import socials.smm.tool.adapter.OrderLikeAdapter;
import socials.smm.tool.models.OrderHistoryModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

/**
 * Lists the current user's like orders (plan type 0) from the order-history endpoint, as
 * OrderCommentActivity does for comments. OrderFollowerActivity and OrderViewActivity change only
 * the plan type and the adapter.
 */
public class OrderLikeActivity extends Activity {

    ImageView homeMenu;
    ListView orderList;
    /**
     * Cleared and refilled in place rather than reassigned, so the adapter created in onCreate
     * keeps seeing the new rows.
     */
    public ArrayList<OrderHistoryModel> orderHistoryList = new ArrayList<OrderHistoryModel>();
    BaseAdapter orderAdapter;
    public ProgressDialog dialog;

    /**
     * Subclass hook: the plan type sent in the request and used to filter the returned rows. Here
     * it is "0".
     */
    protected String planType() {
        return "0";
    }

    /**
     * Subclass hook, called from onCreate after the field initializers have run, so
     * orderHistoryList is already a live, empty list.
     */
    protected BaseAdapter newAdapter() {
        return new OrderLikeAdapter(getBaseContext(), orderHistoryList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_comment);
        homeMenu = (ImageView) findViewById(R.id.menu);
        orderList = (ListView) findViewById(R.id.order_list);
        orderAdapter = newAdapter();
        orderList.setAdapter(orderAdapter);
        homeMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Loading starts only after the adapter is bound, so the refresh at the end of the
        // response has a view to update.
        OrderHistory();
    }

    void OrderHistory() {
        // Kept in a field so the response and error callbacks can dismiss it.
        dialog = ProgressDialog.show(this, "", " Loading. Please wait...", true);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("api_token", "12345");
            jsonBody.put("user_id", SingleTon.loginId);
            jsonBody.put("plan_type", planType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.OrderHistory, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("onsuccess" + response);
                try {
                    dialog.dismiss();
                    // Codes other than 200 and 400 leave the list unchanged and show nothing.
                    if (response.getInt("code") == 200) {
                        // Cleared only on code 200, so a failed reload keeps the earlier rows.
                        orderHistoryList.clear();
                        JSONArray data = response.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            // Filters by plan type again on the client. For example, with planType
                            // "4" a returned row whose plan_type is "0" is skipped. A missing key
                            // gives an empty string from optString, which matches none of the plan
                            // types used here.
                            if (object.optString("plan_type").equals(planType())) {
                                OrderHistoryModel historyList = new OrderHistoryModel();
                                historyList.setOrder_id(object.optString("order_id"));
                                historyList.setIns_url(object.optString("ins_url"));
                                historyList.setQuantity_total(object.optString("quantity_total"));
                                // The server's price field is stored as the model's amount.
                                historyList.setAmount(object.optString("price"));
                                historyList.setQuantity_done(object.optString("quantity_done"));
                                historyList.setStatus(object.optString("status"));
                                historyList.setAdded_time(object.optString("added_time"));
                                historyList.setPlan_type(object.optString("plan_type"));
                                historyList.setTransaction_id(object.optString("transaction_id"));
                                orderHistoryList.add(historyList);
                            }
                        }
                    } else if (response.getInt("code") == 400) {
                        showpopup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                orderAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        });
        requestQueue.add(jsObjRequest);
    }

    // Shown on code 400; OK closes the screen.
    public void showpopup() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("No orders record found!");
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });
        // Not cancelable, so OK is the only way to close it, and OK always finishes the activity.
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }
}
