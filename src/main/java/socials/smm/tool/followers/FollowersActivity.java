/*
 * Lets the user type a username, records it in a search history, asks a backend for that profile
 * and, when it is found, opens FollowersGoActivity with the profile details left in SingleTon
 * fields. The history is a JSON string array stored under "key" in the "INSTANTFOLLOWER"
 * preferences. The Go handler rebuilds it with the newest name first and saves it, and onResume
 * reads it back to feed the autocomplete suggestions. The menu icon opens one of two top-anchored
 * drawer dialogs, chosen by SingleTon.checkLogin, whose rows open other screens. The logged-in
 * drawer also offers logout, which clears stored login keys, and rating, which posts a rated flag
 * and opens the app's store page.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.R;
import socials.smm.tool.helpers.ConnectionDetector;
import socials.smm.tool.HashtagModuleModel.SearchModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class FollowersActivity extends Activity {
    /**
     * Autocomplete input: onResume fills its suggestions from the stored history, and the Go
     * handler reads its text.
     */
    AutoCompleteTextView user_name;
    Button followers_go;
    /**
     * Static preferences handle opened in onCreate on the "INSTANTFOLLOWER" file; logoutPopUp
     * edits the same file through a separate handle.
     */
    public static SharedPreferences pref;
    Context context;
    TextView text;
    /**
     * Progress dialog assigned by SearchUserName and dismissed by either of its request callbacks.
     */
    public ProgressDialog dialog;
    ArrayList<SearchModel> arrayListModel;
    ConnectionDetector cd;
    Gson gson;
    /**
     * Editor created once in onCreate and reused by every setDataTosharedPrefernces call.
     */
    SharedPreferences.Editor editor;
    /**
     * Holds the history this instance last saved, so it is empty after onCreate until the first
     * successful Go tap.
     */
    List<String> textList;
    /**
     * Scratch holder for the serialized history; it is reused both when reading and when writing.
     */
    String jsonText;
    /**
     * Zero is the same value as Context.MODE_PRIVATE, so the preferences file is private to the
     * app.
     */
    int PRIVATE_MODE = 0;
    /**
     * Static drawer dialogs, built anew each time the menu icon is tapped.
     */
    public static Dialog dialog_after, dialog_before;
    TextView main, hometxt;
    ImageView homeMenu;

    /*
     * Activity Life cycle methods
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followers);
        cd = new ConnectionDetector(getApplicationContext());
        context = getApplicationContext();
        gson = new Gson();
        textList = new ArrayList<>();
        pref = getSharedPreferences("INSTANTFOLLOWER", PRIVATE_MODE);
        editor = pref.edit();
        // Called last because the listeners it installs use cd, gson, pref, editor and textList,
        // which must already be set.
        InitUi();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Null when no history has ever been saved.
        jsonText = pref.getString("key", null);

        // Gson returns null for a null string. Parsing into a Set means a name that appears twice
        // in the stored array becomes a single suggestion.
        SingleTon.AutoText = gson.fromJson(jsonText, Set.class);

        System.out.println("json data" + jsonText);
        System.out.println("**********  " + SingleTon.SearchUserName);
        // When AutoText is null, toArray throws, and the empty catch leaves the field without an
        // adapter instead of crashing.
        try {
            ArrayAdapter adapter = new ArrayAdapter(this,
                    android.R.layout.simple_list_item_1, SingleTon.AutoText.toArray());
            user_name.setAdapter(adapter);
            // With a threshold of 1, suggestions appear after the first typed character.
            user_name.setThreshold(1);

         } catch (Exception e) {
        }

    }

    /*
     * Setting data to sharedpreferences
     */
    protected void setDataTosharedPrefernces() {
        // textList is replaced by the rebuilt history before the whole list is serialized and
        // overwrites "key".
        textList.clear();
        // Copies SingleTon.SearchUserName in its iteration order, so the caller must fill that
        // collection before calling.
        textList.addAll(SingleTon.SearchUserName);

        jsonText = gson.toJson(textList);

        editor.putString("key", jsonText);
        // commit writes synchronously on the calling thread, so the history is stored before
        // SearchUserName sends its request.
        editor.commit();

    }


    /**
     * Binds the views from R.layout.followers and installs the Go and menu click handlers.
     */
    private void InitUi() {
        followers_go = (Button) findViewById(R.id.signup);
        homeMenu = (ImageView) findViewById(R.id.menu);
        user_name = (AutoCompleteTextView) findViewById(R.id.userName);
        hometxt = (TextView) findViewById(R.id.home);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        followers_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connectivity check runs first; when it fails, only the toast appears and
                // nothing is saved or sent.
                if (cd.isConnectingToInternet()) {
                    // The length is checked before trimming, so at least two raw characters are
                    // needed. For example, "ab" passes and "a" shows the toast.
                    if (user_name.getText().toString().length() > 1) {
                        SingleTon.enterUserName = user_name.getText().toString().trim();
                        // History is rebuilt only when the name is not already in textList. The
                        // search below still runs either way.
                        if (!textList.contains(SingleTon.enterUserName)) {
                            // The new name goes in first and the stored names are appended after
                            // it. For example, stored ["bob","amy"] plus "cat" gives [cat, bob,
                            // amy].
                            SingleTon.SearchUserName.clear();
                            SingleTon.SearchUserName.add(SingleTon.enterUserName);
                            System.out.println(SingleTon.SearchUserName);
                            jsonText = pref.getString("key", null);
                            try {
                                // Fetching the saved data from shared preferences
                                String fetcharray[] = gson.fromJson(jsonText, String[].class);

                                // With no stored history, fetcharray is null and Arrays.asList
                                // throws. The catch then leaves just the new name in the
                                // collection.
                                List<String> wordList = Arrays.asList(fetcharray);
                                SingleTon.SearchUserName.addAll(wordList);
                            } catch (Exception ex) {
                            }
                            // Persists the rebuilt collection as the new history and replaces
                            // textList with it.
                            setDataTosharedPrefernces();
                        }
                        SearchUserName();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter user name!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Connect to Internet!", Toast.LENGTH_LONG).show();
                }
            }
        });

        homeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag chooses which drawer is built; the two differ in layout and in
                // their logout and rate actions.
                if (SingleTon.checkLogin) {
                    showDialogAfterLogin();
                } else {
                    showDialogBeforeLogin();
                }
            }
        });
    }

    /**
     * Builds the logged-out drawer. Every navigation row starts its target, finishes this activity
     * and dismisses the drawer. The logout and login rows lead to LoginActivity, and the rate rows
     * lead to showpopupRate.
     */
    protected void showDialogBeforeLogin() {
        dialog_before = new Dialog(this);
        dialog_before.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog_before.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.TOP;

        // getAttributes returns the same params object as wlp, so this TOP|LEFT gravity with x 10
        // and y 120 replaces the TOP set above.
        WindowManager.LayoutParams wmlp = dialog_before.getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP | Gravity.LEFT;
        wmlp.x = 10;
        wmlp.y = 120;

        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // A transparent background and the cleared dim flag keep the screen behind the drawer
        // fully visible.
        dialog_before.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        window.setAttributes(wlp);

        // The content view is set after the window setup and before the findViewById calls, which
        // need it to find the rows.
        dialog_before.setContentView(R.layout.followers_before_login);

        TextView home_text = (TextView) dialog_before.findViewById(R.id.home);
        TextView likes = (TextView) dialog_before.findViewById(R.id.like);
        TextView comments = (TextView) dialog_before.findViewById(R.id.comments);
        TextView views = (TextView) dialog_before.findViewById(R.id.view);
        TextView logout = (TextView) dialog_before.findViewById(R.id.logout);
        TextView rate = (TextView) dialog_before.findViewById(R.id.rate);
        RelativeLayout layout = (RelativeLayout) dialog_before.findViewById(R.id.drawer_lin_layout);

        LinearLayout home = (LinearLayout) dialog_before.findViewById(R.id.home_layout);
        LinearLayout like = (LinearLayout) dialog_before.findViewById(R.id.like_layout);
        LinearLayout comment = (LinearLayout) dialog_before.findViewById(R.id.comment_layout);
        LinearLayout view = (LinearLayout) dialog_before.findViewById(R.id.view_layout);
        LinearLayout login = (LinearLayout) dialog_before.findViewById(R.id.login_layout);
        LinearLayout rate_layout = (LinearLayout) dialog_before.findViewById(R.id.rate_layout);
        LinearLayout tag_layout = (LinearLayout) dialog_before.findViewById(R.id.tag_layout);
        LinearLayout support_layout = (LinearLayout) dialog_before.findViewById(R.id.support_layout);


        // The dialog was created just above, so on each tap this shows it.
        if ((dialog_before != null) && !dialog_before.isShowing()) {
            dialog_before.show();
        } else if ((dialog_before != null) && dialog_before.isShowing()) {
            dialog_before.dismiss();
        }

        // Navigation rows come in pairs, a TextView and its LinearLayout row, and each pair opens
        // the same activity.
        tag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FollowersActivity.this, CategoryActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                // Dismissing after finish keeps the drawer from staying attached to the closing
                // activity.
                dialog_before.dismiss();
            }
        });
        support_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FollowersActivity.this, Support.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_before.dismiss();
            }
        });
        home_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FollowersActivity.this, HomeActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_before.dismiss();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FollowersActivity.this, HomeActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_before.dismiss();
            }
        });
        likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FollowersActivity.this, LikesActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_before.dismiss();
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FollowersActivity.this, LikesActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_before.dismiss();
            }
        });
        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FollowersActivity.this, CommentsActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_before.dismiss();
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FollowersActivity.this, CommentsActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_before.dismiss();
            }
        });
        views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FollowersActivity.this, ViewsActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_before.dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FollowersActivity.this, ViewsActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_before.dismiss();
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared flag is set before LoginActivity starts, and the row labelled logout
                // also goes to login.
                SingleTon.fromFolloweLogin = true;
                Intent i = new Intent(FollowersActivity.this, LoginActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_before.dismiss();
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SingleTon.fromFolloweLogin = true;
                Intent i = new Intent(FollowersActivity.this, LoginActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_before.dismiss();
            }
        });
        rate_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks in SingleTon that rating was attempted while logged out, then asks the
                // user to log in.
                SingleTon.beforeLoginfollowerRate = true;
                showpopupRate();

            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleTon.beforeLoginfollowerRate = true;
                showpopupRate();
            }
        });
    }

    /**
     * Alert shown to logged-out users who tap rate. OK opens LoginActivity without finishing this
     * activity.
     */
    public void showpopupRate() {
        android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(FollowersActivity.this);
        alertbox.setMessage("Please Login to Rate");
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(i);
                    }
                });
        // Not cancelable, so the user can leave it only through OK.
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();

    }

    /**
     * Builds the logged-in drawer with the same window setup as the logged-out one. It fills the
     * user's name and email from SingleTon and wires navigation, logout and rate rows.
     */
    protected void showDialogAfterLogin() {
        dialog_after = new Dialog(this);
        dialog_after.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog_after.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.TOP;

        WindowManager.LayoutParams wmlp = dialog_after.getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP | Gravity.LEFT;
        wmlp.x = 10;
        wmlp.y = 120;

        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialog_after.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        window.setAttributes(wlp);

        dialog_after.setContentView(R.layout.followers_dialog);


        // The ids are crossed: the view with id order opens HomeActivity, and the view with id
        // home opens MyOrderActivity. The layouts below follow the same pairing.
        TextView home = (TextView) dialog_after.findViewById(R.id.order);
        TextView orders = (TextView) dialog_after.findViewById(R.id.home);
        TextView likes = (TextView) dialog_after.findViewById(R.id.like);
        TextView comments = (TextView) dialog_after.findViewById(R.id.comments);
        TextView views = (TextView) dialog_after.findViewById(R.id.view);
        TextView logout = (TextView) dialog_after.findViewById(R.id.logout);
        TextView rate = (TextView) dialog_after.findViewById(R.id.rate);

        LinearLayout myHome = (LinearLayout) dialog_after.findViewById(R.id.order_layout);
        LinearLayout myorder = (LinearLayout) dialog_after.findViewById(R.id.home_layout);
        LinearLayout myLike = (LinearLayout) dialog_after.findViewById(R.id.like_layout);
        LinearLayout myComment = (LinearLayout) dialog_after.findViewById(R.id.comment_layout);
        LinearLayout myView = (LinearLayout) dialog_after.findViewById(R.id.view_layout);

        LinearLayout myRate = (LinearLayout) dialog_after.findViewById(R.id.rate_layout);
        LinearLayout myLogout = (LinearLayout) dialog_after.findViewById(R.id.logout_layout);
        TextView username = (TextView) dialog_after.findViewById(R.id.set_name);
        TextView useremail = (TextView) dialog_after.findViewById(R.id.set_email);
        LinearLayout tag_layout = (LinearLayout) dialog_after.findViewById(R.id.tag_layout);
        LinearLayout support_layout = (LinearLayout) dialog_after.findViewById(R.id.support_layout);

        if ((dialog_after != null) && !dialog_after.isShowing()) {
            dialog_after.show();
        } else if ((dialog_after != null) && dialog_after.isShowing()) {
            dialog_after.dismiss();
        }

        // Set after show, from the login fields held in SingleTon.
        username.setText(SingleTon.loginUserName);
        useremail.setText(SingleTon.loginEmail);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FollowersActivity.this, HomeActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_after.dismiss();
            }
        });

        tag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FollowersActivity.this, CategoryActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_after.dismiss();
            }
        });
        support_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FollowersActivity.this, Support.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_after.dismiss();
            }
        });
        myHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FollowersActivity.this, HomeActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_after.dismiss();
            }
        });
        orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FollowersActivity.this, MyOrderActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_after.dismiss();
            }
        });
        myorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FollowersActivity.this, MyOrderActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_after.dismiss();
            }
        });
        likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FollowersActivity.this, LikesActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_after.dismiss();
            }
        });
        myLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FollowersActivity.this, LikesActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_after.dismiss();
            }
        });
        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FollowersActivity.this, CommentsActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_after.dismiss();
            }
        });
        myComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FollowersActivity.this, CommentsActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_after.dismiss();
            }
        });
        views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FollowersActivity.this, ViewsActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_after.dismiss();
            }
        });
        myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FollowersActivity.this, ViewsActivity.class);
                startActivity(i);
                FollowersActivity.this.finish();

                dialog_after.dismiss();
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logout asks for confirmation through logoutPopUp instead of leaving at once.
                logoutPopUp();

            }
        });
        myLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                logoutPopUp();

            }
        });
        // Rate first queues the rated-flag request, then opens the store page. This activity stays
        // open.
        myRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rate();
                try {
                    // The market scheme is tried first. When no app handles it,
                    // ActivityNotFoundException sends the same listing to the web URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
                }
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rate();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
                }

            }
        });
    }

    /**
     * Confirmation dialog for logout that cannot be cancelled from outside. Cancel only closes it.
     */
    public void logoutPopUp() {
        android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(FollowersActivity.this);
        alertbox.setMessage("Do you want to logout?");
        alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {

            }
        });

        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same preferences file as pref. Only "id" and "email" are removed, so the
                        // search history under "key" survives logout.
                        SharedPreferences prefs = getSharedPreferences("INSTANTFOLLOWER", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.remove("id");
                        editor.remove("email");
                        // The in-memory login state is reset too, so the next menu tap builds the
                        // logged-out drawer.
                        SingleTon.checkLogin = false;
                        SingleTon.password = "";
                        // Committed before LoginActivity starts, so the removed keys are gone when
                        // it begins.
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
     * Posts the entered username to the search endpoint while a blocking progress dialog is
     * showing. Volley delivers the response on the main thread, where the result is copied into
     * SingleTon or an alert is shown.
     */
    public void SearchUserName() {
        // Indeterminate dialog with no title. Both the success and the error listener dismiss it.
        dialog = ProgressDialog.show(this, "", " Loading. Please wait...", true);

        JSONObject jsonBody = new JSONObject();
        try {
            // The token and the trimmed username are sent as JSON. A JSONException would only be
            // printed, and the request would still go out.
            jsonBody.put("api_token", 12345);
            jsonBody.put("insta_username", SingleTon.enterUserName);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every search uses the app's one request queue.
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        // The endpoint is the base URL joined with the search path, both taken from ConstantUrls.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                ConstantUrls.UrlMain + ConstantUrls.searchUserName, jsonBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                System.out.println("search user name  >>> " + response);
                try {
                    // Dismissed before the code is read, so the dialog closes even when getInt or
                    // getJSONObject throws into the catch below.
                    dialog.dismiss();

                    // Only 200, 401 and 400 get handling. Any other code closes the dialog and
                    // shows nothing.
                    if (response.getInt("code") == 200) {
                        JSONObject dataObj = response.getJSONObject("data");

                        SingleTon.searchUserusername = (dataObj.optString("username"));
                        // The id is read with getString, so a missing id throws and
                        // FollowersGoActivity is not opened. The other fields use optString and
                        // become empty strings when absent.
                        SingleTon.searchedMediaId = (dataObj.getString("id"));
                        SingleTon.searchUserposts = (dataObj.optString("posts"));
                        SingleTon.searchUserinitial_followers_count = (dataObj.optString("initial_followers_count"));
                        SingleTon.searchUserfollowings_count = (dataObj.optString("followings_count"));
                        SingleTon.searchUserimage_url = (dataObj.optString("image_url"));


                       // The next screen reads the searched profile from the SingleTon fields set
                       // just above.
                       Intent i = new Intent(FollowersActivity.this, FollowersGoActivity.class);
                        startActivity(i);

                    } else if (response.getInt("code") == 401) {

                        // 401 is shown as a username that does not exist.
                        showpopup();
                    } else if (response.getInt("code") == 400) {
                        // 400 is shown as a private account.
                        showpopupPrivate();
                    }

                    System.out.println("error message" + response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error, the progress dialog is closed and no message is
                // shown.
                dialog.dismiss();
            }
        }) {
        };

        // Each attempt may wait up to 50000 ms. Because retry rethrows, Volley gives up after the
        // first failure, so there is at most one attempt.
        jsObjRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                // The count is only reported by the policy; the number of attempts is set by retry
                // below.
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                // Rethrowing tells Volley not to try again and passes the error to the error
                // listener.
                throw error;
            }
        });
        requestQueue.add(jsObjRequest);
    }


    /**
     * Alert for the 401 case. Unlike the other alerts it stays cancelable, so Back or an outside
     * tap also closes it.
     */
    public void showpopup() {
        android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(FollowersActivity.this);
        alertbox.setMessage("Username doesn't exist");
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });


        alertbox.show();
    }

    /**
     * Alert for the 400 case. It is not cancelable and closes only through OK.
     */
    public void showpopupPrivate() {
        android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(FollowersActivity.this);
        alertbox.setMessage("Private User!");
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();

    }

    /**
     * Tells the backend that the logged-in user rated the app. It is fire and forget: the result
     * is only logged, and the store page opens whether it succeeds or not.
     */
    public void Rate() {

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("api_token", 12345);
            // The user is identified by SingleTon.loginId, and 1 is the value sent for app_rated.
            jsonBody.put("user_id", SingleTon.loginId);
            jsonBody.put("app_rated", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                ConstantUrls.UrlMain + ConstantUrls.ratePackage, jsonBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {

                    // Both the 200 and the 400 branches only log, and every response is logged
                    // again below.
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
            // Errors are ignored, so a failed rating post is invisible to the user.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };

        // Same policy as the search request: a single attempt with a 50000 ms timeout.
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
