/*
 * Runs the sign-up screen. It checks the form on the device, shows a consent popup, sends the
 * registration, and then sends the new user on according to flags that the opening screen left in
 * SingleTon. Nearly all state passes through SingleTon's static fields. Form values are copied
 * there before the request; the server's id, username and email are stored there and written to
 * shared preferences; the routing flags are read and cleared there. After a successful sign-up,
 * showpopup picks exactly one follow-up: open another screen, request a payment URL and open it in
 * a web view activity, rate the app, or run the free-like flow that ends in an order confirmation.
 * Every request goes through the Volley queue from SingleTon.requestQueue, and Volley delivers
 * callbacks on the main thread, so dialogs are built and shown directly inside them.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.R;
import socials.smm.tool.helpers.ConnectionDetector;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

/**
 * Keeps no state of its own between launches except through SingleTon and the preference file.
 * Every field below is set either by InitUi or by a network callback, so none of them may be used
 * before onCreate has run.
 */
public class RegisterActivity extends Activity {
    Button register, login;
    EditText email, password, confirmPassword, userName;
    ImageView back, okName, okEmail, cancelName, cancelEmail;
    TextView regis, text3;
    /**
     * Shared by SignUpRequest, the three MakePayment methods and RestrictFreePackage. Each one
     * replaces the field with a new spinner, and its callbacks dismiss whatever the field holds
     * when they run, not necessarily the spinner their own call created.
     */
    public ProgressDialog dialog;
    ConnectionDetector cd;
    /**
     * The order-confirmation dialog built in showUploadDialog. Its close button reads this field
     * to dismiss it, so the field must be assigned before that button can be tapped.
     */
    AlertDialog alert;
    CheckBox checkBox;
    /**
     * Error texts taken from a code 100 sign-up response. showpopupError reads msg from this field
     * rather than taking a parameter, so the field must be set before each call.
     */
    String msg, usernameMsg;
    boolean fromREG;
    /**
     * The consent popup from showNewpopup. Its back button dismisses it through this field.
     */
    AlertDialog alertNew;


    /**
     * Static, so it keeps referring to the last file opened by sharedPrefernces even after this
     * activity is gone. It stays null until the first successful sign-up in the process.
     */
    public static SharedPreferences pref;
    /**
     * Zero is the value of Context.MODE_PRIVATE, so the preference file is opened private to this
     * app.
     */
    int PRIVATE_MODE = 0;
    /**
     * Editor for pref. It is replaced on every call to sharedPrefernces, so no pending edits carry
     * over between sign-ups.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before InitUi, because findViewById only searches the inflated layout; any
        // earlier lookup would return null and the setTypeface calls would throw.
        setContentView(R.layout.registration_page);

        cd = new ConnectionDetector(getApplicationContext());
        InitUi();


    }

    //---------- shared preferences---------
    protected void sharedPrefernces() {
        // Opens the same named preference file on every call, so each sign-up overwrites the
        // previous session's values instead of adding to them.
        pref = getSharedPreferences("INSTANTFOLLOWER", PRIVATE_MODE);
        editor = pref.edit();

        // Both the email and the loginEmail keys are written. The first holds what the user typed
        // and the second what the server returned in its data object, so the two can differ if the
        // server changes the value.
        editor.putString("email", SingleTon.email);
        editor.putString("password", SingleTon.password);
        editor.putString("id", SingleTon.loginId);
        editor.putString("loginEmail", SingleTon.loginEmail);
        editor.putString("loginName", SingleTon.loginUserName);
        editor.putString("device_id", SingleTon.device_id);

        // commit writes to disk synchronously before returning, so the values are stored before
        // showpopup can move to another screen. Its boolean result is not checked.
        editor.commit();
    }

    //-----------fetching id's-------
    private void InitUi() {
        register = (Button) findViewById(R.id.signup);
        login = (Button) findViewById(R.id.login);
        email = (EditText) findViewById(R.id.editEmail);
        password = (EditText) findViewById(R.id.editPassword);
        confirmPassword = (EditText) findViewById(R.id.editConfirmPassword);
        userName = (EditText) findViewById(R.id.editUserName);
        back = (ImageView) findViewById(R.id.back);
        okName = (ImageView) findViewById(R.id.ok);
        okEmail = (ImageView) findViewById(R.id.ok1);
        cancelName = (ImageView) findViewById(R.id.cancel);
        cancelEmail = (ImageView) findViewById(R.id.cancel1);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        regis = (TextView) findViewById(R.id.register);
        text3 = (TextView) findViewById(R.id.text2);


        //---font---
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        regis.setTypeface(type);
        text3.setTypeface(type);


        // The register button reads the static SingleTon.check rather than asking the checkbox, so
        // every toggle has to mirror the box's state into that flag here.
        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    SingleTon.check = true;
                    System.out.println("SingleTon.check >> " + SingleTon.check);


                } else {
                    SingleTon.check = false;
                    System.out.println("SingleTon.check >> " + SingleTon.check);

                }

            }
        });


        // Back and login both just finish, returning to whichever screen launched registration.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // Opens the terms screen on top of this one, so the form and its contents remain when the
        // user comes back.
        findViewById(R.id.terms).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, TermsConditions.class));
            }
        });

        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();


            }
        });

        // Touching the email field is what triggers the username availability check, on the
        // assumption that the user has just left the username field.
        email.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // trim never returns null, so the check below always passes and even an empty name
                // is sent. onTouch fires for every motion event of a gesture (down, any moves,
                // up), so one tap can send several requests.
                SingleTon.userName = userName.getText().toString().trim();

                if (SingleTon.userName != null) {
                    checkUserName();
                }


                // Asks the window to show the soft keyboard whenever this field gets touched.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                // Returning false leaves the event unconsumed, so the EditText still handles it
                // normally: it takes focus, places the cursor and shows its keyboard.
                return false;
            }
        });


        // Touching the password field sends the email check, using whatever is in the email field
        // at that moment.
        password.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // checkEmail reads SingleTon.email rather than the field, so the value must be
                // copied here first.
                SingleTon.email = email.getText().toString().trim();

                checkEmail();


                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return false;
            }
        });

        // The checks run as a chain, and only the first failing field gets an error, so the user
        // sees one problem at a time in this order: username, email, password, confirmation,
        // passwords equal, consent.
        register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no connection only a toast appears. None of the fields are validated in
                // that case.
                if (cd.isConnectingToInternet()) {
                    final String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
                    if (userName.getText().toString().trim().length() > 0) {
                        if (email.getText().toString().trim().matches(emailPattern) && email.getText().toString().trim().length() > 0) {
                            if (password.getText().toString().trim().length() > 0) {
                                if (confirmPassword.getText().toString().trim().length() > 0) {
                                    // Both values are compared after trimming, so "abc " and "abc"
                                    // count as equal, and the trimmed password is what gets stored
                                    // and sent.
                                    if (password.getText().toString().trim().equals(confirmPassword.getText().toString().trim())) {
                                        if (SingleTon.check) {
                                            // SignUpRequest builds its body from these SingleTon
                                            // fields, not from the views, so the values have to be
                                            // copied before the consent popup opens.
                                            SingleTon.email = email.getText().toString().trim();
                                            SingleTon.password = password.getText().toString().trim();
                                            SingleTon.confirmPassword = confirmPassword.getText().toString().trim();
                                            SingleTon.userName = userName.getText().toString().trim();

                                            // Nothing is sent here. The sign-up request only
                                            // starts when the user taps Agree in the consent
                                            // popup.
                                            showNewpopup();


                                        } else {
                                            // Consent is the last check, so this toast only
                                            // appears once every field has already passed.
                                            Toast.makeText(RegisterActivity.this, "Please Click on checkbox to give consent for storing the details!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Password and confirm password should be same!", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // setError shows an inline error icon and message on the field
                                    // itself, unlike the toasts used for the mismatch and consent
                                    // cases.
                                    confirmPassword.setError("Please enter confirmPassword !!");
                                }

                            } else {
                                password.setError("Please enter password !!");
                            }
                        } else {
                            email.setError("Please enter Valid email !!");
                        }
                    } else {
                        userName.setError("Please enter username !!");
                    }
                } else {
                    // Shown when the connectivity check fails; the form stays as it is.
                    Toast.makeText(getApplicationContext(), "Connect to Internet!", android.widget.Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //    ---- sign up request ---
    public void SignUpRequest() {
        // Indeterminate spinner. Both the response and error callbacks dismiss it through the
        // dialog field.
        dialog = ProgressDialog.show(RegisterActivity.this, "", "Loading. Please wait...", true);
        JSONObject jsonBody = new JSONObject();

        try {
            // firstname and lastname both receive the username, because the form has no separate
            // name fields.
            jsonBody.put("api_token", 12345);
            jsonBody.put("firstname", SingleTon.userName);
            jsonBody.put("lastname", SingleTon.userName);
            jsonBody.put("username", SingleTon.userName);
            jsonBody.put("email", SingleTon.email);
            jsonBody.put("password", SingleTon.password);
            jsonBody.put("conform_password", SingleTon.confirmPassword);
            // The same numeric device type is sent to the add-order call in getPaymentDetails,
            // there as the string "1".
            jsonBody.put("device_type", 1);
            jsonBody.put("device_id", SingleTon.device_id);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One shared queue from SingleTon, so requests from this screen are queued alongside those
        // of other screens.
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());

        // Post params to be sent to the server

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.Register, jsonBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Dismissed first so that every outcome below, including a parsing exception,
                    // leaves no spinner on screen.
                    dialog.dismiss();
                    // Code 200 means the account was created, and the data object must contain id,
                    // username and email. A missing key throws, is caught below, and no popup is
                    // shown.
                    if (response.getInt("code") == 200) {
                        JSONObject data = response.getJSONObject("data");

                        SingleTon.loginId = data.getString("id");
                        SingleTon.loginUserName = data.getString("username");
                        SingleTon.loginEmail = data.getString("email");
                        System.out.println("onsuccess" + response);
                        // Marks the session as logged in before any screen that showpopup may open
                        // runs.
                        SingleTon.checkLogin = true;
                        // Persisting must happen before showpopup, because some of its branches
                        // finish this activity right away.
                        sharedPrefernces();
                        showpopup();
                    } else if (response.getInt("code") == 100) {
                        JSONObject message = response.getJSONObject("message");
                        // When both keys are present, one combined dialog is shown instead of two
                        // separate ones.
                        if (message.has("email") && message.has("username")) {

                            JSONArray email = message.getJSONArray("email");

                            JSONArray username = message.getJSONArray("username");

                            // Each pass overwrites msg, so only the last string of the array is
                            // kept. For example, ["taken", "invalid"] leaves msg set to "invalid".
                            for (int i = 0; i < email.length(); i++) {
                                // The cast throws ClassCastException if an element is not a
                                // string. The catch below absorbs it and no dialog appears.
                                msg = (String) email.get(i);

                            }

                            for (int i = 0; i < username.length(); i++) {
                                usernameMsg = (String) username.get(i);

                            }


                            // Joins the last email error and the last username error. For example,
                            // "E" and "U" give "E And U .".
                            AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterActivity.this);

                            // set the message to display
                            alertbox.setMessage(msg + " And " + usernameMsg + " .");

                            // add a positive button to the alert box and assign a
                            // click listener
                            alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                // click listener on the alert box
                                public void onClick(DialogInterface arg0, int arg1) {

                                }
                            });

                            // show the alert box
                            alertbox.show();

                        } else {

                            // With only one key present, a separate non-cancelable dialog opens
                            // for each entry of the array. Two entries mean two dialogs stacked,
                            // with the last on top.
                            if (message.has("email")) {
                                JSONArray email = message.getJSONArray("email");
                                for (int i = 0; i < email.length(); i++) {
                                    // msg is set before each showpopupError call, because that
                                    // method reads the field.
                                    msg = (String) email.get(i);
                                    showpopupError();

                                }

                            }

                            if (message.has("username")) {
                                JSONArray username = message.getJSONArray("username");
                                for (int i = 0; i < username.length(); i++) {
                                    msg = (String) username.get(i);
                                    showpopupError();

                                }

                            }
                        }


                    }

                    // Logged for every code, including 200 and 100. Any other code reaches only
                    // this line, so the user sees the spinner close and nothing else.
                    System.out.println("error message" + response);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure lands here, whether a timeout, no connection or an error HTTP
                // status, and the user always sees the same "already in use" toast.
                dialog.dismiss();

                Toast.makeText(getApplicationContext(), "This username or email is already in use!", Toast.LENGTH_LONG).show();

            }
        }) {

        };

        // Each attempt waits up to 50 seconds, since Volley reads the timeout in milliseconds.
        // Volley calls retry after a timeout, and rethrowing the error ends the request at once,
        // so no second attempt is made.
        jsObjRequest.setRetryPolicy(new RetryPolicy() {

            @Override
            public int getCurrentTimeout() {

                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {

                // Volley only reports this count. Whether to retry is decided in retry(), which
                // always rethrows.
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // Adding request to request queue
        requestQueue.add(jsObjRequest);
    }

    /**
     * Checks the routing flags in a fixed order and runs only the first one set. That flag is
     * cleared so a later sign-up is not sent the same way. If none is set, it opens HomeActivity.
     * The dialog cannot be cancelled, so the user must tap OK to move on.
     */
    public void showpopup() {
        // build a new alert box
        AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterActivity.this);

        // set the message to display
        alertbox.setMessage("You have registered successfully!");

        // add a positive button to the alert box and assign a click listener
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // click listener on the alert box
            public void onClick(DialogInterface arg0, int arg1) {
                // the button was clicked
                if (SingleTon.fromFollower) {
                    // Each branch clears its own flag before acting. Flags further down the chain
                    // stay set if they were also true.
                    SingleTon.fromFollower = false;
                    // Stays on this screen until the payment response arrives; MakePayment
                    // finishes the activity only on code 200.
                    MakePayment();
                    System.out.println("from follower ..................");
                } else if (SingleTon.fromView) {
                    SingleTon.fromView = false;
                    MakePaymentView();
                    System.out.println("from view ..................");

                } else if (SingleTon.fromHomeLogin) {
                    SingleTon.fromHomeLogin = false;
                    // Each finish that follows a startActivity removes registration from the back
                    // stack, so pressing back on the new screen does not return here.
                    Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(i);
                    finish();
                    System.out.println("from fromhomelogin ..................");
                } else if (SingleTon.fromLikeLogin) {
                    SingleTon.fromLikeLogin = false;
                    Intent i = new Intent(getApplicationContext(), LikesActivity.class);
                    startActivity(i);
                    finish();

                } else if (SingleTon.fromViewLogin) {
                    SingleTon.fromViewLogin = false;
                    Intent i = new Intent(getApplicationContext(), ViewsActivity.class);
                    startActivity(i);
                    finish();
                    System.out.println("from view login ..................");
                } else if (SingleTon.fromCommentLogin) {
                    SingleTon.fromCommentLogin = false;
                    Intent i = new Intent(getApplicationContext(), CommentsActivity.class);
                    startActivity(i);
                    finish();
                    System.out.println("from comment login ..................");
                } else if (SingleTon.fromFolloweLogin) {
                    SingleTon.fromFolloweLogin = false;
                    Intent i = new Intent(getApplicationContext(), FollowersActivity.class);
                    startActivity(i);
                    finish();
                    System.out.println("from followerlogin ..................");

                } else if (SingleTon.beforeLoginLikeRate) {
                    // Dismisses the rating dialog that LikesActivity left in its static
                    // dialog_before field. That field must be non-null, so this branch only works
                    // if that screen opened its dialog before launching registration.
                    SingleTon.beforeLoginLikeRate = false;
                    LikesActivity.dialog_before.dismiss();
                    // Rate is sent without waiting for its response, and the store listing opens
                    // at once.
                    Rate();
                    try {
                        // The market scheme opens the installed store app. If no activity can
                        // handle that URI, startActivity throws ActivityNotFoundException and the
                        // web listing opens instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
                        finish();

                    } catch (ActivityNotFoundException e) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
                        finish();

                    }
                    System.out.println("from beforeLoginLikeRate ..................");
                } else if (SingleTon.beforeLoginHomeRate) {
                    SingleTon.beforeLoginHomeRate = false;
                    // Same rate sequence as the LikesActivity branch, this time closing
                    // HomeActivity's static dialog, which likewise must be non-null.
                    HomeActivity.dialog_before.dismiss();
                    Rate();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
                        finish();

                    } catch (ActivityNotFoundException e) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
                        finish();

                    }
                    System.out.println("from beforeLoginHomeRate ..................");

                } else if (SingleTon.beforeLoginViewRate) {
                    SingleTon.beforeLoginViewRate = false;
                    // Same rate sequence, closing ViewsActivity's static dialog.
                    ViewsActivity.dialog_before.dismiss();
                    Rate();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
                        finish();

                    } catch (ActivityNotFoundException e) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
                        finish();

                    }
                    System.out.println("from beforeLoginViewRate ..................");
                } else if (SingleTon.beforeLoginfollowerRate) {
                    SingleTon.beforeLoginfollowerRate = false;
                    // Same rate sequence, closing FollowersActivity's static dialog.
                    FollowersActivity.dialog_before.dismiss();
                    Rate();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
                        finish();

                    } catch (ActivityNotFoundException e) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
                        finish();

                    }
                    System.out.println("from beforeLoginfollowerRate ..................");
                } else if (SingleTon.beforeLoginCommentRate) {
                    SingleTon.beforeLoginCommentRate = false;
                    // Same rate sequence, closing CommentsActivity's static dialog.
                    CommentsActivity.dialog_before.dismiss();
                    Rate();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
                        finish();

                    } catch (ActivityNotFoundException e) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
                        finish();

                    }
                } else if (SingleTon.fromLikePackage) {
                    // Like-package branch, split three ways. From the banner at position zero it
                    // checks the free-package limit; from the banner otherwise it opens
                    // LikesActivity; in all other cases it requests a like payment.
                    SingleTon.fromLikePackage = false;
                    // fromBanner is not cleared here. showpopupFreeLike clears it after the
                    // free-package dialog.
                    if (SingleTon.fromBanner) {
                        if (SingleTon.fromZeroPosition) {
                            SingleTon.fromZeroPosition = false;

                            // Calling RestrictFreePackage keeps this activity open; whichever
                            // result dialog follows decides which screen comes next.
                            RestrictFreePackage();
                        } else {
                            Intent i = new Intent(getApplicationContext(), LikesActivity.class);
                            startActivity(i);
                            finish();
                        }
                    } else if (SingleTon.formBannerPackage) {
                        // Here the flag is cleared after MakePaymentLike is called, which only
                        // queues the request, so it is already false when the response arrives.
                        MakePaymentLike();
                        SingleTon.formBannerPackage = false;
                    } else {
                        MakePaymentLike();
                    }


                } else if (SingleTon.fromFiveComment) {
                    // Each comment-count flag opens the matching comment screen and closes
                    // registration.
                    SingleTon.fromFiveComment = false;

                    Intent i = new Intent(getApplicationContext(), FinalCommentActivity.class);
                    startActivity(i);
                    finish();


                } else if (SingleTon.fromTenComment) {
                    SingleTon.fromTenComment = false;
                    Intent i = new Intent(getApplicationContext(), CommentTenActivity.class);
                    startActivity(i);
                    finish();


                } else if (SingleTon.fromFifteenComment) {
                    SingleTon.fromFifteenComment = false;
                    Intent i = new Intent(getApplicationContext(), CommentFifteenActivity.class);
                    startActivity(i);
                    finish();


                } else if (SingleTon.fromTwentyComment) {
                    SingleTon.fromTwentyComment = false;
                    Intent i = new Intent(getApplicationContext(), CommentTwentyActivity.class);
                    startActivity(i);
                    finish();


                } else if (SingleTon.fromTwentyFiveComment) {
                    SingleTon.fromTwentyFiveComment = false;
                    Intent i = new Intent(getApplicationContext(), CommentTwentyFiveActivity.class);
                    startActivity(i);
                    finish();


                } else {
                    // No flag was set, so the new user simply lands on the home screen.
                    Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        // Non-cancelable, so back or an outside tap cannot skip the routing above.
        alertbox.setCancelable(false);
        alertbox.create();

        // show it
        alertbox.show();
    }

    /**
     * Shows whatever msg holds when called, so callers set the field first. The OK button only
     * closes the dialog.
     */
    public void showpopupError() {
        // build a new alert box
        AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterActivity.this);

        // set the message to display
        alertbox.setMessage(msg);

        // add a positive button to the alert box and assign a click listener
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // click listener on the alert box
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        alertbox.setCancelable(false);
        alertbox.create();
        // show it
        alertbox.show();
    }

    //    ---- check username request --
    public void checkUserName() {
        // Sends only the username. The reply is logged and never shown to the user.
        JSONObject jsonBody = new JSONObject();

        try {
            // Reads SingleTon.userName, which the email-field touch listener sets just before this
            // call.
            jsonBody.put("username", SingleTon.userName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());

        // Post params to be sent to the server

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.checkUserName, jsonBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    // The server reports availability under the key Check, written with a capital
                    // C. Both 0 and 1 are only logged, and a missing key throws and is caught
                    // below.
                    if (response.getInt("Check") == 0) {
                        System.out.println("onsuccess" + response);


                    } else if (response.getInt("Check") == 1) {
                        System.out.println("onsuccess" + response);


                    }

                    System.out.println("error message" + response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            // Failures are silently ignored, so a failed availability check has no effect on the
            // form.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

        };

        // Same policy as the sign-up request: a 50-second timeout and no retry.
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
        // Adding request to request queue
        requestQueue.add(jsObjRequest);
    }

    /**
     * Fixed "already taken" message with an OK button that only closes it. It is cancelable,
     * because setCancelable is not called.
     */
    public void showCheckUserName() {
        // build a new alert box
        AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterActivity.this);

        // set the message to display
        alertbox.setMessage("Username has already been taken!");

        // add a positive button to the alert box and assign a click listener
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // click listener on the alert box
            public void onClick(DialogInterface arg0, int arg1) {
                // the button was clicked

            }
        });

        // show the alert box
        alertbox.show();
    }

    /**
     * Fixed "can be assigned" message; it closes the same way as the previous dialog.
     */
    public void showCheckUserNameDialog() {
        // build a new alert box
        AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterActivity.this);

        // set the message to display
        alertbox.setMessage("Username can be assigned! ");

        // add a positive button to the alert box and assign a click listener
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // click listener on the alert box
            public void onClick(DialogInterface arg0, int arg1) {
                // the button was clicked

            }
        });

        // show the alert box
        alertbox.show();
    }

    //    ---- check email request --
    public void checkEmail() {
        // Sends SingleTon.email, which the password-field touch listener sets from the email field
        // just before this call.
        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("email", SingleTon.email);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());

        // Post params to be sent to the server

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.checkMail, jsonBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    // This endpoint answers with code 200 or 400, and both are only logged;
                    // nothing in this method tells the user which one came back.
                    if (response.getInt("code") == 200) {
                        System.out.println("onsuccess" + response);


                    } else if (response.getInt("code") == 400) {
                        System.out.println("onsuccess" + response);


                    }

                    System.out.println("error message" + response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure of the email check shows the same "already in use" toast as a failed
                // sign-up, whatever the cause.
                Toast.makeText(getApplicationContext(), "This username or email is already in use!", Toast.LENGTH_LONG).show();
            }
        }) {

        };

        // Same single-attempt, 50-second policy as the other check requests.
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
        // Adding request to request queue
        requestQueue.add(jsObjRequest);
    }

    /**
     * Fixed "already taken" message for the email, cancelable, with an OK button that only closes
     * it.
     */
    public void showCheckEmail() {
        // build a new alert box
        AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterActivity.this);

        // set the message to display
        alertbox.setMessage("Email has already been taken!");

        // add a positive button to the alert box and assign a click listener
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // click listener on the alert box
            public void onClick(DialogInterface arg0, int arg1) {
                // the button was clicked

            }
        });

        // show the alert box
        alertbox.show();
    }

    /**
     * Fixed "can be assigned" message for the email, closed the same way.
     */
    public void showCheckEmailDialog() {
        // build a new alert box
        AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterActivity.this);

        // set the message to display
        alertbox.setMessage("Email can be assigned! ");

        // add a positive button to the alert box and assign a click listener
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // click listener on the alert box
            public void onClick(DialogInterface arg0, int arg1) {
                // the button was clicked

            }
        });

        // show the alert box
        alertbox.show();
    }

    /**
     * Requests a payment URL for the follower package chosen before sign-up and, on code 200,
     * opens it in WebViewActivity.
     */
    void MakePayment() {
        dialog = ProgressDialog.show(RegisterActivity.this, "", " Loading. Please wait...", true);

        JSONObject jsonBody = new JSONObject();

        try {

            // loginId was set by the sign-up success callback just before showpopup led here, so
            // the new account's id is sent.
            jsonBody.put("package_id", SingleTon.packageIdFollower);
            jsonBody.put("api_token", "12345");
            jsonBody.put("user_id", SingleTon.loginId);
            jsonBody.put("device_id", SingleTon.device_id);


            System.out.println("package_id++++++++" + SingleTon.packageIdFollower);
            System.out.println("user_id+++++++" + SingleTon.loginId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No retry policy is set on this request, so Volley's default timeout and retry count
        // apply, unlike the sign-up and check requests.
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());

        // Post params to be sent to the server

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.payment, jsonBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    System.out.println("paypal url link +++++++++++" + response);
                    // Dismissed before the code check, so the spinner closes for every response,
                    // including those that throw below.
                    dialog.dismiss();
                    // Only code 200 is handled. For any other code the spinner closes and the user
                    // stays on this screen with no message.
                    if (response.getInt("code") == 200) {

                        // The URL and token are kept in SingleTon, and the URL is also passed as
                        // an extra to the web view activity.
                        SingleTon.payPalUrl = response.getString("url");
                        SingleTon.token = response.getString("token");

                        System.out.println("paypal url link +++++++++++" + SingleTon.payPalUrl);

                        Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                        i.putExtra("url", SingleTon.payPalUrl);
                        startActivity(i);
                        // Finishes so that leaving the payment page does not return to the
                        // registration form.
                        finish();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure only the spinner closes and nothing is shown to the user.
                dialog.dismiss();
            }
        }) {

        };

        // Adding request to request queue
        requestQueue.add(jsObjRequest);
    }

    /**
     * Same flow as MakePayment, but for the view package id, and it opens WebViewViewActivity.
     */
    void MakePaymentView() {
        dialog = ProgressDialog.show(RegisterActivity.this, "", " Loading. Please wait...", true);

        JSONObject jsonBody = new JSONObject();

        try {

            // Sends ViewPackageId, the view package chosen before sign-up.
            jsonBody.put("package_id", SingleTon.ViewPackageId);
            jsonBody.put("api_token", "12345");
            jsonBody.put("user_id", SingleTon.loginId);
            jsonBody.put("device_id", SingleTon.device_id);


            System.out.println("package_id++++++++" + SingleTon.ViewPackageId);
            System.out.println("user_id+++++++" + SingleTon.loginId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());

        // Post params to be sent to the server

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.payment, jsonBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    System.out.println("paypal url link +++++++++++" + response);
                    dialog.dismiss();
                    // Only code 200 moves on. Other codes close the spinner and leave the user on
                    // this screen.
                    if (response.getInt("code") == 200) {

                        SingleTon.payPalUrl = response.getString("url");
                        SingleTon.token = response.getString("token");

                        System.out.println("paypal url link +++++++++++" + SingleTon.payPalUrl);

                        // The web view activity reads the url extra and receives the same value
                        // that is stored in SingleTon.payPalUrl.
                        Intent i = new Intent(getApplicationContext(), WebViewViewActivity.class);
                        i.putExtra("url", SingleTon.payPalUrl);
                        startActivity(i);
                        finish();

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
        }) {

        };

        // Adding request to request queue
        requestQueue.add(jsObjRequest);
    }

    /**
     * Like-package payment. The same endpoint either grants a free package, returning a data
     * object, or returns a payment URL. Code 400 means the user already holds the package.
     */
    void MakePaymentLike() {

        dialog = ProgressDialog.show(RegisterActivity.this, "", " Loading. Please wait...", true);

        JSONObject jsonBody = new JSONObject();

        try {

            // Uses packageIdLike, the like package chosen before sign-up.
            jsonBody.put("package_id", SingleTon.packageIdLike);
            jsonBody.put("api_token", "12345");
            jsonBody.put("user_id", SingleTon.loginId);
            jsonBody.put("device_id", SingleTon.device_id);


            System.out.println("package_id++++++++" + SingleTon.packageIdLike);
            System.out.println("user_id+++++++" + SingleTon.loginId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());

        // Post params to be sent to the server

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.payment, jsonBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    dialog.dismiss();
                    // The result is discarded, but the call throws if the message key is missing,
                    // which skips all handling below. The spinner was already dismissed one line
                    // above, so it still closes.
                    response.getString("message");
                    if (response.getInt("code") == 200) {
                        System.out.println("200 freeeeeeeeeeeee" + response);

                        // The presence of data is what tells a free activation apart from a paid
                        // one inside a code 200 reply.
                        if (response.has("data")) {
                            JSONObject data = response.getJSONObject("data");

                            // Transaction id, package id and amount are kept in SingleTon. The
                            // transaction id is passed on later by showpopupFreeLike to
                            // getPaymentDetails.
                            SingleTon.fromLikeTransactionId = data.getString("transaction_id");
                            SingleTon.fromLikepackage_id = data.getString("package_id");
                            SingleTon.fromLikeamount = data.getString("amount");
                            System.out.println("id" + SingleTon.fromLikeTransactionId);
                            System.out.println("package_id" + SingleTon.fromLikepackage_id);
                            System.out.println("amount" + SingleTon.fromLikeamount);

                            // The free path stays on this screen, and the order is placed only
                            // once the user taps OK.
                            showpopupFreeLike();
                        } else {
                            // Paid path: the URL opens in WebViewLikeActivity and registration
                            // finishes.
                            SingleTon.payPalUrl = response.getString("url");
                            SingleTon.token = response.getString("token");

                            System.out.println("without freeeeeeeeeeeee" + response);

                            Intent i = new Intent(getApplicationContext(), WebViewLikeActivity.class);
                            i.putExtra("url", SingleTon.payPalUrl);
                            startActivity(i);
                            finish();
                            System.out.println("code payple account" + response);
                        }
                    } else if (response.getInt("code") == 400) {

                        // Code 400 for a like package means an existing subscription, shown as a
                        // non-cancelable notice that keeps the user here.
                        System.out.println("code 400 freeeeeeeeeeeee" + response);
                        showpopupSubscribed();
                    }
                    System.out.println("responseeeeeeeeeeeeeeee" + response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only close the spinner.
                dialog.dismiss();
            }
        }) {

        };

        // Adding request to request queue
        requestQueue.add(jsObjRequest);
    }

    /**
     * Non-cancelable, so the order for the free package is only placed through the OK button.
     */
    public void showpopupFreeLike() {
        // build a new alert box
        AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterActivity.this);

        // set the message to display
        alertbox.setMessage("Your's free package is activated!");

        // add a positive button to the alert box and assign a click listener
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // click listener on the alert box
            public void onClick(DialogInterface arg0, int arg1) {

                // Places the like order for likeMediaUrl using the transaction id from the free
                // activation and the new account's id.
                getPaymentDetails(SingleTon.likeMediaUrl, SingleTon.fromLikeTransactionId, SingleTon.loginId);
                // Clearing fromBanner here ends the banner path that showpopup left set.
                SingleTon.fromBanner = false;

            }
        });

        alertbox.setCancelable(false);

        alertbox.create();

        // show it
        alertbox.show();
    }


    /**
     * Posts the order as a form-encoded body through a StringRequest rather than a JSON one. The
     * parameters are read inside the anonymous class, so they must stay unchanged after this
     * point.
     */
    private void getPaymentDetails(String order_url, String transaction_id, String user_id) {
        System.out.println("order_url" + order_url);
        System.out.println("transaction_id" + transaction_id);
        System.out.println("user_id" + user_id);
        RequestQueue queue = SingleTon.requestQueue(getApplicationContext());

        // This one uses Volley's default retry policy as well.
        StringRequest sr = new StringRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.addLikeOrder, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("paymentttt response" + response);
                try {


                    // The body arrives as a plain string and is parsed here. Text that is not JSON
                    // throws, is caught below, and nothing is shown.
                    JSONObject json = new JSONObject(response);

                    // This local msg hides the field of the same name, so the sign-up error text
                    // is not overwritten.
                    String msg = json.getString("message");


                    // Code 200 leads to the order-placed dialog. Code 400 shows the server's own
                    // message as a toast, and any other code is ignored.
                    if (json.getInt("code") == 200) {
                        System.out.println("++++++++++++++++++++++++++ response" + response);
                        placedOrder();
                    } else if (json.getInt("code") == 400) {
                        Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Network failures are ignored, so the free-package dialog has closed and nothing else
            // appears.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            // Volley builds the request body from this map, URL-encoding each key and value.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("device_type", "1");
                params.put("order_url", order_url);
                params.put("transaction_id", transaction_id);
                params.put("user_id", user_id);
                params.put("api_token", "12345");
                // A null value, such as a likeMediaUrl that was never set, would fail during
                // Volley's encoding, so nulls are turned into empty strings first.
                return checkParams(params);
            }

            // The content type is also declared as a header alongside the form body.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");

                return checkParams(params);
            }
        };
        queue.add(sr);
    }

//    ----- check params ----

    private Map<String, String> checkParams(Map<String, String> map) {
        // Walks every entry and replaces each null value with an empty string. For example,
        // {order_url=null, user_id=7} becomes {order_url="", user_id=7}.
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            if (pairs.getValue() == null) {
                // Putting a new value under a key that already exists does not change the map's
                // structure, so the iteration can go on without a ConcurrentModificationException.
                map.put(pairs.getKey(), "");
            }
        }
        // Returns the same map, changed in place; the caller's map and the result are one object.
        return map;
    }

    /**
     * Non-cancelable "already subscribed" notice. OK only closes it, so the user stays on the
     * registration screen.
     */
    public void showpopupSubscribed() {
        // build a new alert box
        AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterActivity.this);

        // set the message to display
        alertbox.setMessage("You have already subscribed!");

        // add a positive button to the alert box and assign a click listener
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // click listener on the alert box
            public void onClick(DialogInterface arg0, int arg1) {


            }
        });
        alertbox.setCancelable(false);
        alertbox.create();
        // show it
        alertbox.show();
    }


    /**
     * Final step of a successful free order. Its OK button hands over to the delayed confirmation
     * in showUploadDialog.
     */
    public void placedOrder() {

        // build a new alert box
        AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterActivity.this);

        // set the message to display
        alertbox.setMessage("Order Placed Successfully!");

        // add a positive button to the alert box and assign a click listener
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // click listener on the alert box
            public void onClick(DialogInterface arg0, int arg1) {
                // the button was clicked
                showUploadDialog();

            }
        });

        alertbox.setCancelable(false);
        alertbox.create();
        // show it
        alertbox.show();


    }

    /**
     * Builds the confirmation dialog and shows a transparent loader first. After four seconds the
     * loader is swapped for the confirmation. Close and market both go to HomeActivity, and review
     * opens the store listing.
     */
    protected void showUploadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null root because the view is handed to the dialog builder, which
        // attaches it itself.
        View convertView = inflater.inflate(R.layout.order_confirmation, null);

        ImageView close = (ImageView) convertView.findViewById(R.id.close);
        TextView review = (TextView) convertView.findViewById(R.id.review);
        ImageView market = (ImageView) convertView.findViewById(R.id.market);

        close.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                // Only the close button dismisses alert before leaving. The market button starts
                // HomeActivity and finishes without dismissing it.
                alert.dismiss();
                // Sets isFromFreePopup before HomeActivity starts, so that screen can see it
                // arrived from this confirmation.
                SingleTon.isFromFreePopup = true;
                Intent i = new Intent(RegisterActivity.this, HomeActivity.class);
                startActivity(i);
                finish();


            }
        });
        // Opens the store app, falling back to the web listing. The confirmation and this activity
        // both stay, so the user returns to the same dialog.
        review.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {


                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
                } catch (ActivityNotFoundException e) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
                }


            }
        });
        market.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                SingleTon.isFromFreePopup = true;
                Intent i = new Intent(RegisterActivity.this, HomeActivity.class);
                startActivity(i);
                finish();

            }
        });

        // loader shown for a few seconds before the confirmation appears
        final Dialog dialog = new Dialog(this);
        // This local Dialog hides the ProgressDialog field of the same name. The title bar is
        // removed so only the loader layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the loader layout visible, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.loader_dialog);
        builder.setView(convertView);
        // alert is stored in the field before anything is shown, so the close button's dismiss
        // always finds it.
        alert = builder.create();
        alert.setCancelable(false);

        if (dialog != null) {
            dialog.show();
        }

        // Runs on the main thread's handler after 4000 ms. Until then only the loader is visible.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Skips showing the confirmation if the activity is already finishing, so no
                // dialog is attached to a window that is going away.
                if (alert != null && !isFinishing()) {
                    alert.show();
                }
                // The loader is dismissed in either case, even when the confirmation was skipped.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 4000);

    }

    /**
     * Checks whether the free like package may still be used. It sends app_rate together with the
     * ids, and the reply leads to LikesActivity on 200 or to LikesPackageActivity on 400.
     */
    void RestrictFreePackage() {


        dialog = ProgressDialog.show(RegisterActivity.this, "", " Loading. Please wait...", true);


        JSONObject jsonBody = new JSONObject();

        try {

            jsonBody.put("package_id", SingleTon.packageIdLike);
            jsonBody.put("api_token", "12345");
            jsonBody.put("user_id", SingleTon.loginId);
            jsonBody.put("device_id", SingleTon.device_id);
            // Marks the app as rated in this request, matching the banner path that is taken after
            // rating.
            jsonBody.put("app_rate", "1");


            System.out.println("package_id++++++++" + SingleTon.packageIdLike);
            System.out.println("user_id+++++++" + SingleTon.loginId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());

        // Post params to be sent to the server

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.restrictFreePackage, jsonBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    dialog.dismiss();
                    if (response.getInt("code") == 200) {
                        System.out.println("restrict free package success response" + response);
                        // Code 200 opens a notice whose OK button leads to LikesActivity, where
                        // the free package can be activated.
                        showpopupRestrict();
                    } else if (response.getInt("code") == 400) {
                        // Code 400 means this device has already used the free package, and the
                        // notice sends the user to the package list.
                        showpopupSubscribedfree();
                    }
                    // Logged for every response code, not only failures.
                    System.out.println("restrict free package failure response" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only close the spinner, and the user stays on this screen.
                dialog.dismiss();
            }
        }) {

        };

        // Adding request to request queue
        requestQueue.add(jsObjRequest);
    }

    /**
     * Non-cancelable, so the user must tap OK, which opens LikesActivity and finishes
     * registration.
     */
    public void showpopupRestrict() {
        // build a new alert box
        AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterActivity.this);

        // set the message to display
        alertbox.setMessage("You can activate free package!");

        // add a positive button to the alert box and assign a click listener
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // click listener on the alert box
            public void onClick(DialogInterface arg0, int arg1) {
                Intent i = new Intent(getApplicationContext(), LikesActivity.class);
                startActivity(i);
                finish();
            }
        });
        alertbox.setCancelable(false);
        alertbox.create();
        // show it
        alertbox.show();
    }

    /**
     * Reports to the server that this user has rated the app. The call is sent without waiting:
     * the caller opens the store right away, and the reply is only logged.
     */
    public void Rate() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("api_token", 12345);
            jsonBody.put("user_id", SingleTon.loginId);
            // The rated flag is sent as the number 1 in the JSON body.
            jsonBody.put("app_rated", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        // Post params to be sent to the server
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.ratePackage, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 200) {
                        System.out.println("response 200" + response);
                    } else if (response.getInt("code") == 400) {
                        System.out.println("response 400" + response);
                    }
                    System.out.println("error message" + response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            // Errors are ignored, so a failed rate report is never shown and never sent again.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

        };
        // Same 50-second, single-attempt policy as the sign-up request.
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
        // Adding request to request queue
        requestQueue.add(jsObjRequest);

    }

    /**
     * Non-cancelable notice whose OK button opens LikesPackageActivity and finishes registration.
     */
    public void showpopupSubscribedfree() {
        // build a new alert box
        AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterActivity.this);

        // set the message to display
        alertbox.setMessage("Free Like package already used for this device, please go to buy packages!");

        // add a positive button to the alert box and assign a click listener
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // click listener on the alert box
            public void onClick(DialogInterface arg0, int arg1) {
                Intent i = new Intent(RegisterActivity.this, LikesPackageActivity.class);
                startActivity(i);
                finish();


            }
        });
        alertbox.setCancelable(false);
        alertbox.create();
        // show it
        alertbox.show();
    }

    //---- show new popup---
    protected void showNewpopup() {
        // Builds the consent popup from string resources, each shown in its own WebView. Agree
        // sends the sign-up request and back closes the popup.
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.show_new_popup, null);

        ImageView back = (ImageView) convertView.findViewById(R.id.back);
        Button agree = (Button) convertView.findViewById(R.id.agree);


        //---- webview implementations ----
        WebView view = (WebView) convertView.findViewById(R.id.introduction);
        // Each paragraph is wrapped in justified HTML, because a WebView can justify text while a
        // TextView here would not.
        String text = "<html><body><p align=\"justify\">";
        text += getResources().getString(R.string.para1);
        text += "</p></body></html>";
        // With a null base URL the page loads as about:blank. The resource text is inserted
        // without escaping, so any markup in the string resource renders as HTML.
        view.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);

        WebView view1 = (WebView) convertView.findViewById(R.id.icon1_text);
        String text1 = "<html><body><p align=\"justify\">";
        text1 += getResources().getString(R.string.para2);
        text1 += "</p></body></html>";
        view1.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);

        WebView view2 = (WebView) convertView.findViewById(R.id.icon2_text);
        String text2 = "<html><body><p align=\"justify\">";
        text2 += getResources().getString(R.string.para3);
        text2 += "</p></body></html>";
        view2.loadDataWithBaseURL(null, text2, "text/html", "utf-8", null);

        WebView view3 = (WebView) convertView.findViewById(R.id.icon3_text);
        String text3 = "<html><body><p align=\"justify\">";
        text3 += getResources().getString(R.string.para4);
        text3 += "</p></body></html>";
        view3.loadDataWithBaseURL(null, text3, "text/html", "utf-8", null);

        WebView view4 = (WebView) convertView.findViewById(R.id.icon4_text);
        String text4 = "<html><body><p align=\"justify\">";
        text4 += getResources().getString(R.string.para5);
        text4 += "</p></body></html>";
        view4.loadDataWithBaseURL(null, text4, "text/html", "utf-8", null);

        WebView view5 = (WebView) convertView.findViewById(R.id.icon5_text);
        String text5 = "<html><body><p align=\"justify\">";
        text5 += getResources().getString(R.string.para6);
        text5 += "</p></body></html>";
        view5.loadDataWithBaseURL(null, text5, "text/html", "utf-8", null);

        // Views and resources are paired in order, not by matching numbers: para7 fills
        // icon8_text, para8 icon10_text and para9 icon11_text.
        WebView view8 = (WebView) convertView.findViewById(R.id.icon8_text);
        String text8 = "<html><body><p align=\"justify\">";
        text8 += getResources().getString(R.string.para7);
        text8 += "</p></body></html>";
        view8.loadDataWithBaseURL(null, text8, "text/html", "utf-8", null);

        WebView view10 = (WebView) convertView.findViewById(R.id.icon10_text);
        String text10 = "<html><body><p align=\"justify\">";
        text10 += getResources().getString(R.string.para8);
        text10 += "</p></body></html>";
        view10.loadDataWithBaseURL(null, text10, "text/html", "utf-8", null);

        WebView view11 = (WebView) convertView.findViewById(R.id.icon11_text);
        String text11 = "<html><body><p align=\"justify\">";
        text11 += getResources().getString(R.string.para9);
        text11 += "</p></body></html>";
        view11.loadDataWithBaseURL(null, text11, "text/html", "utf-8", null);

        WebView view12 = (WebView) convertView.findViewById(R.id.email_text);
        String text12 = "<html><body><p align=\"justify\">";
        text12 += getResources().getString(R.string.para10);
        text12 += "</p></body></html>";
        view12.loadDataWithBaseURL(null, text12, "text/html", "utf-8", null);

        WebView view13 = (WebView) convertView.findViewById(R.id.password_text);
        String text13 = "<html><body><p align=\"justify\">";
        text13 += getResources().getString(R.string.para11);
        text13 += "</p></body></html>";
        view13.loadDataWithBaseURL(null, text13, "text/html", "utf-8", null);

        WebView view14 = (WebView) convertView.findViewById(R.id.gather_text);
        String text14 = "<html><body><p align=\"justify\">";
        text14 += getResources().getString(R.string.para12);
        text14 += "</p></body></html>";
        view14.loadDataWithBaseURL(null, text14, "text/html", "utf-8", null);

        WebView view15 = (WebView) convertView.findViewById(R.id.promotional_text);
        String text15 = "<html><body><p align=\"justify\">";
        text15 += getResources().getString(R.string.para13);
        text15 += "</p></body></html>";
        view15.loadDataWithBaseURL(null, text15, "text/html", "utf-8", null);

        WebView view16 = (WebView) convertView.findViewById(R.id.promotional2_text);
        String text16 = "<html><body><p align=\"justify\">";
        text16 += getResources().getString(R.string.para14);
        text16 += "</p></body></html>";
        view16.loadDataWithBaseURL(null, text16, "text/html", "utf-8", null);

        WebView view17 = (WebView) convertView.findViewById(R.id.security_text);
        String text17 = "<html><body><p align=\"justify\">";
        text17 += getResources().getString(R.string.para15);
        text17 += "</p></body></html>";
        view17.loadDataWithBaseURL(null, text17, "text/html", "utf-8", null);

        WebView view18 = (WebView) convertView.findViewById(R.id.securityText);
        String text18 = "<html><body><p align=\"justify\">";
        text18 += getResources().getString(R.string.para16);
        text18 += "</p></body></html>";
        view18.loadDataWithBaseURL(null, text18, "text/html", "utf-8", null);

        WebView view19 = (WebView) convertView.findViewById(R.id.other_sites_text);
        String text19 = "<html><body><p align=\"justify\">";
        text19 += getResources().getString(R.string.para17);
        text19 += "</p></body></html>";
        view19.loadDataWithBaseURL(null, text19, "text/html", "utf-8", null);

        WebView view20 = (WebView) convertView.findViewById(R.id.children_privacy_text);
        String text20 = "<html><body><p align=\"justify\">";
        text20 += getResources().getString(R.string.para18);
        text20 += "</p></body></html>";
        view20.loadDataWithBaseURL(null, text20, "text/html", "utf-8", null);

        // Here too the names are offset: view22 shows text21, built from para19.
        WebView view22 = (WebView) convertView.findViewById(R.id.change_privacy_text);
        String text21 = "<html><body><p align=\"justify\">";
        text21 += getResources().getString(R.string.para19);
        text21 += "</p></body></html>";
        view22.loadDataWithBaseURL(null, text21, "text/html", "utf-8", null);

        WebView view23 = (WebView) convertView.findViewById(R.id.contact_us_text);
        String text22 = "<html><body><p align=\"justify\">";
        text22 += getResources().getString(R.string.para20);
        text22 += "</p></body></html>";
        view23.loadDataWithBaseURL(null, text22, "text/html", "utf-8", null);

        WebView view24 = (WebView) convertView.findViewById(R.id.contact_us_text_2);
        String text23 = "<html><body><p align=\"justify\">";
        text23 += getResources().getString(R.string.para21);
        text23 += "</p></body></html>";
        view24.loadDataWithBaseURL(null, text23, "text/html", "utf-8", null);


        // Only closes the popup. The form values already copied to SingleTon stay there until the
        // next register tap overwrites them.
        back.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                alertNew.dismiss();
            }
        });

        agree.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The popup stays open while the request runs. The progress dialog and the result
                // dialogs open above it.
                SignUpRequest();

            }
        });


        builder.setView(convertView);
        // alertNew is assigned before show so that the back listener, which reads the field, can
        // dismiss it.
        alertNew = builder.create();
        alertNew.show();


    }


}
