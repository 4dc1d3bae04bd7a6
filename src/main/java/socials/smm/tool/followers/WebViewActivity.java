/*
 * Loads the payment page in a JavaScript-enabled WebView and intercepts the return URL, calling
 * getPaymentDetails instead of loading it. That method posts SingleTon.token; on 200 it saves the
 * transaction id in SingleTon and calls placeOrder. placeOrder form-posts the common fields, then
 * the putOrderParams extras, with nulls blanked by checkParams, to orderPath(). A 200 reply opens
 * a success dialog whose OK leads to HomeActivity. Subclasses only override the three hooks.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.R;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

/**
 * Payment page of a followers package: shows the "url" extra. When the provider sends the user
 * back (a URL containing "pay/return"), asks the panel whether SingleTon.token was paid; if so,
 * places the order for the searched account, otherwise shows the panel's message.
 * WebViewLikeActivity, WebViewViewActivity and WebViewCommentActivity change only the order path
 * and target.
 */
public class WebViewActivity extends Activity {
    WebView webView;
    public ProgressDialog dialog;

    /**
     * Hook: the path appended to UrlMain for the order request.
     */
    protected String orderPath() {
        return ConstantUrls.addFollowerOrder;
    }

    /**
     * Hook: the order_url field. For followers it is NameLink followed by the searched username.
     */
    protected String orderUrl() {
        return ConstantUrls.NameLink + SingleTon.searchUserusername;
    }

    // Fields of the order beyond the ones every order sends.
    protected void putOrderParams(Map<String, String> params) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matched anywhere in the URL, so any address containing it, including in a query
                // string, triggers the check. Returning true stops the WebView from loading that
                // page.
                if (url.contains("pay/return")) {
                    getPaymentDetails();
                    return true;
                }
                // Returning false lets the WebView load every other URL itself.
                return false;
            }
        });
        // The page URL comes only from the starting intent's "url" extra.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    void getPaymentDetails() {
        dialog = ProgressDialog.show(this, "", " Loading. Please wait...", true);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("api_token", "12345");
            jsonBody.put("token", SingleTon.token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.paymentDetails, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    System.out.println("payment details" + response);
                    dialog.dismiss();
                    if (response.getInt("code") == 200) {
                        // Stored in SingleTon because placeOrder's getParams reads it later, when
                        // Volley builds the request body.
                        SingleTon.transactionId = response.getString("transaction_id");
                        // The order is placed only after the payment is confirmed. The dialog is
                        // already closed, so the order request runs without one.
                        placeOrder();
                    } else if (response.getInt("code") == 400) {
                        Toast.makeText(WebViewActivity.this, response.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        });
        requestQueue.add(jsObjRequest);
    }

    void placeOrder() {
        RequestQueue queue = SingleTon.requestQueue(getApplicationContext());
        // Sent as a form-encoded StringRequest, unlike the JSON payment check, so the fields come
        // from getParams and the reply text is parsed into JSON here.
        StringRequest sr = new StringRequest(Request.Method.POST, ConstantUrls.UrlMain + orderPath(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("order response" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("code") == 200) {
                        showpopup();
                    } else if (json.getInt("code") == 400) {
                        Toast.makeText(WebViewActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_type", "1");
                params.put("order_url", orderUrl());
                params.put("transaction_id", SingleTon.transactionId);
                params.put("user_id", SingleTon.loginId);
                params.put("api_token", "12345");
                // Subclass fields are added after the common ones, so a subclass key equal to a
                // common key replaces that value.
                putOrderParams(params);
                // checkParams runs after the extras are added, so their nulls are blanked too; for
                // example, a null comment text is sent as an empty comments field.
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
                // Replacing the value of an existing key does not change the map's structure, so
                // the iterator stays valid.
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    public void showpopup() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("Order Placed Successfully!");
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Set before HomeActivity is started, so the value is in place when that
                        // screen is created.
                        SingleTon.isFromFreePopup = true;
                        Intent i = new Intent(WebViewActivity.this, HomeActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
        // Not cancelable, so OK is the only way out and always leads to the home screen.
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }
}
