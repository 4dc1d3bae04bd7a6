/*
 * Screen where the user types an account name and sends it to the server's search endpoint, asking
 * for video posts. The name field suggests names from a search history kept under "key" in the
 * INSTANTFOLLOWER preferences. That history is read in onResume and rewritten by the Go button
 * whenever a new name is searched, newest name first. On a 200 reply, the reply's media list fills
 * the static mediaViewListModel and the account details go into SingleTon fields, and only then is
 * ViewsGoActivity started. A menu dialog near the top-left, chosen by SingleTon.checkLogin, leads
 * to the other screens, to logout and to rating; rating posts to the server and then opens the
 * app's store page.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.R;
import socials.smm.tool.helpers.ConnectionDetector;
import socials.smm.tool.models.MediaModel;
import socials.smm.tool.HashtagModuleModel.SearchModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

/**
 * Keeps its menu dialogs and the search results in static fields, so they outlive any one instance
 * and other classes can reach them.
 */
public class ViewsActivity extends Activity {

    Button view_go;
    TextView text, main,hometxt;
    /**
     * Static so the listeners built in the menu methods can dismiss them; each time a menu opens,
     * its field is replaced with a new Dialog.
     */
    public static Dialog dialog_before, dialog_after;
    Context context;
    /**
     * One Gson instance is used both to read the history and to write it.
     */
    Gson gson;
    String jsonText;
    ImageView homeMenu;
    /**
     * Starts empty on each onCreate and is used only to decide whether a searched name still needs
     * saving.
     */
    List<String> textList;
    /**
     * Created once in onCreate and reused by every history save.
     */
    SharedPreferences.Editor editor;
    /**
     * Public static and reassigned on every onCreate; the file holds the search history under
     * "key" and the login entries that logoutPopUp removes.
     */
    public static SharedPreferences pref;
    ConnectionDetector cd;
    /**
     * Blocking progress dialog shown by SearchUserName and dismissed by either network callback.
     */
    public ProgressDialog dialog;

    /**
     * 0 is the same value as Context.MODE_PRIVATE, so the preferences file is private to the app.
     */
    int PRIVATE_MODE = 0;

    /**
     * Cleared at the start of each search and filled from the reply's media array, so it holds the
     * last search's items until the next search begins.
     */
    public static ArrayList<MediaModel> mediaViewListModel = new ArrayList<>();
    ArrayList<SearchModel> arrayListModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.views);
        cd = new ConnectionDetector(getApplicationContext());
        context = getApplicationContext();
        gson = new Gson();
        textList = new ArrayList<>();

        // The preferences and editor must exist before InitUi, because the Go handler reads pref
        // and the save step uses editor.
        pref = getSharedPreferences("INSTANTFOLLOWER", PRIVATE_MODE);
        editor = pref.edit();

        InitUi();

    }

    @Override
    protected void onResume() {
        super.onResume();

        jsonText = pref.getString("key", null);
        // Parsing the saved JSON array into a Set drops repeated names. With nothing saved,
        // jsonText is null and Gson returns null; toArray below then throws, and the empty catch
        // leaves the field with no suggestion adapter.
        SingleTon.AutoText = gson.fromJson(jsonText, Set.class);
        System.out.println("json data" + jsonText);
        System.out.println("**********  " + SingleTon.SearchUserName);

        try {
            // The adapter is rebuilt on every resume, so a name saved during a search appears
            // after the user returns to this screen. Threshold 1 makes suggestions appear after
            // the first typed character.
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, SingleTon.AutoText.toArray());
            user_name.setAdapter(adapter);
            user_name.setThreshold(1);
        } catch (Exception e) {

        }
    }


    /**
     * Expects SingleTon.SearchUserName to be already ordered newest first by the caller. It copies
     * that list into textList, so later clicks in this instance skip names already saved.
     */
    protected void setDataTosharedPrefernces() {

        // textList is replaced by the rebuilt history, and the whole list is written back under
        // "key". commit() writes synchronously before returning.
        textList.clear();
        textList.addAll(SingleTon.SearchUserName);
        jsonText = gson.toJson(textList);
        editor.putString("key", jsonText);
        editor.commit();

    }


    /**
     * Assigned in InitUi and used in onResume; this works because onCreate, and with it InitUi,
     * runs before the first onResume.
     */
    AutoCompleteTextView user_name;

    /**
     * Binds the views and sets two click handlers: the Go button runs save-then-search, and the
     * menu icon opens one of two menu dialogs.
     */
    private void InitUi() {
        view_go = (Button) findViewById(R.id.go_view);
        homeMenu = (ImageView) findViewById(R.id.menu);
        user_name = (AutoCompleteTextView) findViewById(R.id.userName);

        Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        view_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The network check comes first, so without a connection neither the history nor
                // the search is touched.
                if (cd.isConnectingToInternet()) {

                    // The length test uses the untrimmed text, but the stored name is trimmed. "
                    // a" has length 2 and passes, then becomes "a"; "a" alone has length 1 and is
                    // rejected.
                    if (user_name.getText().toString().length() > 1) {
                        SingleTon.enterUserName = user_name.getText().toString().trim();

                        // textList holds the history this activity last saved (empty before that). A
                        // name already in it skips the save, but the search below still runs.
                        if (!textList.contains(SingleTon.enterUserName)) {
                            // The new name goes in first and the saved names are appended after
                            // it, so the history is newest first: saved ["bob","amy"] plus "cat"
                            // gives ["cat","bob","amy"].
                            SingleTon.SearchUserName.clear();

                            SingleTon.SearchUserName.add(SingleTon.enterUserName);
                            System.out.println(SingleTon.SearchUserName);


                            jsonText = pref.getString("key", null);


                            // With no saved history, fetcharray is null, Arrays.asList throws a
                            // NullPointerException, and the catch leaves only the new name. A name
                            // saved in an earlier visit but absent from textList is appended
                            // again, so the stored array can hold it twice; the Set in onResume
                            // hides the repeat.
                            try {
                                String fetcharray[] =
                                        gson.fromJson(jsonText, String[].class);
                                List<String> wordList = Arrays.asList(fetcharray);

                                SingleTon.SearchUserName.addAll(wordList);

                            } catch (Exception e) {

                            }

                            setDataTosharedPrefernces();
                        }

                        // Runs for every valid name, whether or not the history changed.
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
                // logoutPopUp sets checkLogin to false, so after a logout this icon opens the
                // before-login menu.
                if (SingleTon.checkLogin) {
                    showDialogAfterLogin();
                } else {
                    showDialogBeforeLogin();
                }


            }
        });
    }

    /**
     * Builds a fresh menu dialog on each call, with no title, a transparent background and no
     * dimming.
     */
    protected void showDialogBeforeLogin() {
        dialog_before = new Dialog(this);
        dialog_before.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog_before.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        // Both getAttributes calls return the window's one attributes object, so gravity TOP is
        // overwritten by TOP|LEFT. The offsets x=10 and y=120 are then measured from the top-left
        // corner.
        WindowManager.LayoutParams wmlp = dialog_before.getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP | Gravity.LEFT;
        wmlp.x = 10;   //x position
        wmlp.y = 120;   //y position
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog_before.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the menu undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        window.setAttributes(wlp);
        // The content must be set before the findViewById calls below, because they search this
        // dialog's layout.
        dialog_before.setContentView(R.layout.view_before_login);
        final TextView home_text = (TextView) dialog_before.findViewById(R.id.home);
        final TextView followers = (TextView) dialog_before.findViewById(R.id.like);
        final TextView likes = (TextView) dialog_before.findViewById(R.id.view);
        final TextView comments = (TextView) dialog_before.findViewById(R.id.comments);
        final TextView rate_text = (TextView) dialog_before.findViewById(R.id.rate);
        final TextView login_text = (TextView) dialog_before.findViewById(R.id.logout);
        final LinearLayout home = (LinearLayout) dialog_before.findViewById(R.id.home_layout);
        final LinearLayout follower = (LinearLayout) dialog_before.findViewById(R.id.follower_layout);
        final LinearLayout comment = (LinearLayout) dialog_before.findViewById(R.id.comment_layout);
        final LinearLayout like = (LinearLayout) dialog_before.findViewById(R.id.view_layout);
        final LinearLayout login = (LinearLayout) dialog_before.findViewById(R.id.login_layout);
        final LinearLayout rate_layout = (LinearLayout) dialog_before.findViewById(R.id.rate_layout);
        LinearLayout tag_layout = (LinearLayout) dialog_before.findViewById(R.id.tag_layout);
        LinearLayout support_layout = (LinearLayout) dialog_before.findViewById(R.id.support_layout);
        if (dialog_before != null || dialog_before.isShowing()) {

            dialog_before.show();
        } else {
            if (dialog_before == null || dialog_before.isShowing()) {
                dialog_before.dismiss();

            }
        }

        // Each destination has two triggers, the text and its row layout, with the same handler.
        // Every handler starts the target, then finishes this activity so it leaves the back
        // stack, then closes the dialog.
        tag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, CategoryActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();

            }

        });

        support_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, Support.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();

            }

        });
        home_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });


        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        follower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, FollowersActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });


        followers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, FollowersActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(ViewsActivity.this, LikesActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });


        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(ViewsActivity.this, LikesActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(ViewsActivity.this, CommentsActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(ViewsActivity.this, CommentsActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before LoginActivity starts; the two login triggers are the only places in
                // this screen that set it. The rate popup's OK starts LoginActivity without this
                // flag and without finish().
                SingleTon.fromViewLogin = true;
                Intent i = new Intent(ViewsActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleTon.fromViewLogin = true;
                Intent i = new Intent(ViewsActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        rate_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before login, a rate tap does not call Rate: it sets the flag and shows a popup
                // asking the user to log in.
                SingleTon.beforeLoginViewRate = true;
                showpopupRate();
            }
        });

        rate_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleTon.beforeLoginViewRate = true;
                showpopupRate();
            }
        });


    }


    /**
     * Not cancelable, so the user must press OK. OK opens LoginActivity but leaves this activity
     * and the menu dialog in place.
     */
    public void showpopupRate() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("Please Login to Rate!");
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            // do something when the button is clicked
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i);
            }
        });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }


    /**
     * Same placement and styling as showDialogBeforeLogin, but with a layout that adds orders,
     * logout, and the logged-in name and email.
     */
    protected void showDialogAfterLogin() {
        dialog_after = new Dialog(this);
        dialog_after.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog_after.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        WindowManager.LayoutParams wmlp = dialog_after.getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP | Gravity.LEFT;
        wmlp.x = 10;   //x position
        wmlp.y = 120;   //y position
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog_after.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        window.setAttributes(wlp);
        dialog_after.setContentView(R.layout.views_dialog);
        // The variable names do not match the ids; the listeners decide each target. R.id.order
        // opens HomeActivity, R.id.home opens MyOrderActivity, R.id.comments opens LikesActivity
        // and R.id.view opens CommentsActivity, and the row layouts are paired the same way.
        final TextView home = (TextView) dialog_after.findViewById(R.id.order);
        final TextView orders = (TextView) dialog_after.findViewById(R.id.home);
        final TextView followers = (TextView) dialog_after.findViewById(R.id.like);
        final TextView likes = (TextView) dialog_after.findViewById(R.id.comments);
        final TextView comments = (TextView) dialog_after.findViewById(R.id.view);
        final TextView rate = (TextView) dialog_after.findViewById(R.id.rate);
        final TextView logout = (TextView) dialog_after.findViewById(R.id.logout);
        final LinearLayout myHome = (LinearLayout) dialog_after.findViewById(R.id.order_layout);
        final LinearLayout myOrders = (LinearLayout) dialog_after.findViewById(R.id.home_layout);
        final LinearLayout myFollowers = (LinearLayout) dialog_after.findViewById(R.id.like_layout);
        final LinearLayout myLikes = (LinearLayout) dialog_after.findViewById(R.id.comment_layout);
        final LinearLayout myComments = (LinearLayout) dialog_after.findViewById(R.id.view_layout);
        final LinearLayout myRate = (LinearLayout) dialog_after.findViewById(R.id.rate_layout);
        final LinearLayout myLogout = (LinearLayout) dialog_after.findViewById(R.id.logout_layout);
        LinearLayout tag_layout = (LinearLayout) dialog_after.findViewById(R.id.tag_layout);
        LinearLayout support_layout = (LinearLayout) dialog_after.findViewById(R.id.support_layout);
        final TextView username = (TextView) dialog_after.findViewById(R.id.set_name);
        final TextView useremail = (TextView) dialog_after.findViewById(R.id.set_email);
        if (dialog_after != null || dialog_after.isShowing()) {

            dialog_after.show();

        } else {
            if (dialog_after == null || dialog_after.isShowing()) {
                dialog_after.dismiss();

            }
        }

        // Read from SingleTon each time the menu opens, so a changed name or email shows only on
        // the next open.
        username.setText(SingleTon.loginUserName);
        useremail.setText(SingleTon.loginEmail);

        tag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, CategoryActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();

            }

        });

        support_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, Support.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();

            }

        });
        // Same start, finish, then dismiss pattern as the before-login menu.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });

        myHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });
        orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, MyOrderActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });


        myOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, MyOrderActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });

        myFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, FollowersActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });


        followers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ViewsActivity.this, FollowersActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });

        likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(ViewsActivity.this, LikesActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });


        myLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(ViewsActivity.this, LikesActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });

        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(ViewsActivity.this, CommentsActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });

        myComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(ViewsActivity.this, CommentsActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });
        // Both logout triggers only ask for confirmation; the menu dialog stays open behind the
        // prompt.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutPopUp();
            }
        });


        myLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutPopUp();
            }
        });

        // Rate sends its request asynchronously, so the store page opens without waiting for the
        // reply.
        myRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Rate();
                try {
                    // If no app handles the market: scheme, startActivity throws
                    // ActivityNotFoundException and the same page opens through the https link
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
                } catch (android.content.ActivityNotFoundException anfe) {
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
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
                }
            }
        });
    }

    /**
     * Asks before logging out. setCancelable(false) means back or an outside tap won't close it,
     * so Cancel or OK must be pressed; Cancel does nothing else.
     */
    public void logoutPopUp() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("Do you want to logout?");
        alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            // do something when the button is clicked
            public void onClick(DialogInterface dialog, int which) {
                // Removes only the "id" and "email" entries from the INSTANTFOLLOWER file, so the
                // search history under "key" survives a logout.
                SharedPreferences preferences = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("id");
                editor.remove("email");
                // Clearing checkLogin makes the menu icon show the before-login menu next time.
                SingleTon.password = "";
                SingleTon.checkLogin = false;
                // commit() writes before LoginActivity starts, and finish() drops this screen from
                // the back stack.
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
     * Sends SingleTon.enterUserName to the search endpoint and routes the reply. Code 200 fills
     * the results and opens ViewsGoActivity; 401 and 400 show popups; a network error only closes
     * the progress dialog.
     */
    public void SearchUserName() {

        // Because the list is cleared before the request, a failed or rejected search leaves it
        // empty rather than holding the previous account's items.
        mediaViewListModel.clear();
        // The last argument makes the progress indeterminate. The dialog is kept in the field so
        // the callbacks can close it.
        dialog = ProgressDialog.show(this, "", " Loading. Please wait...", true);

        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("api_token", 12345);
            jsonBody.put("insta_username", SingleTon.enterUserName);
            // is_video is sent as the string "true", not as a JSON boolean.
            jsonBody.put("is_video", "true");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each search uses the app's one request queue.
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.searchUserName, jsonBody, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {


                        try {
                            // Dismissed first, so the progress dialog closes even if the parsing
                            // below throws.
                            dialog.dismiss();

                            // Codes other than 200, 401 and 400 show nothing to the user; the
                            // reply is only printed.
                            if (response.getInt("code") == 200) {


                                JSONObject data = response.getJSONObject("data");
                                JSONArray media = data.getJSONArray("media");

                                // The per-item fields use opt* calls, so a missing key gives an
                                // empty string or false instead of an exception.
                                for (int i = 0; i < media.length(); i++) {
                                    MediaModel mediaList = new MediaModel();
                                    JSONObject object = media.getJSONObject(i);

                                    mediaList.setMediaURL(object.optString("mediaURL"));
                                    mediaList.setProfilePic(object.optString("profilePic"));
                                    mediaList.setLikesCount(object.optString("likesCount"));
                                    mediaList.setCommentsCount(object.optString("commentsCount"));
                                    mediaList.setVideoPost(object.optBoolean("videoPost"));

                                    // Overwritten for each item, so it ends as the last item's URL
                                    // plus "/": items "u1" then "u2" leave "u2/". An empty media
                                    // array leaves the value from an earlier search.
                                    SingleTon.likeMediaUrl = object.optString("mediaURL")+"/";

                                    mediaViewListModel.add(mediaList);
                                }

                                // getString throws if "id" is missing. The catch then skips
                                // navigation, but the media items added above stay in the list.
                                SingleTon.searchedMediaId = data.getString("id");
                                SingleTon.searchUserusername = data.optString("username");
                                SingleTon.searchUserposts = data.optString("posts");
                                SingleTon.searchUserinitial_followers_count = data.optString("initial_followers_count");
                                SingleTon.searchUserfollowings_count = data.optString("followings_count");
                                SingleTon.searchUserimage_url = data.optString("image_url");
                                System.out.println("search user name" + response);
                                // Started without finish(), so back returns to this screen with
                                // the name still typed.
                                Intent i = new Intent(ViewsActivity.this, ViewsGoActivity.class);
                                startActivity(i);
                            } else if (response.getInt("code") == 401) {

                                showpopup();
                            } else if (response.getInt("code") == 400) {
                                showpopupPrivate();
                            }

                            System.out.println(" message" + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and timeouts close the progress dialog with no message
                        // shown.
                        dialog.dismiss();

                    }
                }) {


        };


        // Each attempt waits up to 50000 ms. retry rethrows the error, so Volley stops after the
        // first failure; the returned retry count is only reported and adds no attempts.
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


    /**
     * Shown for code 401; it is not cancelable, and OK only closes it.
     */
    public void showpopup() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("Username doesn't exist!");
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }

    /**
     * Shown for code 400 and built the same way as showpopup.
     */
    public void showpopupPrivate() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("Private User!");
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }


    /**
     * Posts that the logged-in user, SingleTon.loginId, rated the app. The reply is only printed
     * and errors are ignored, so nothing on screen depends on it.
     */
    public void Rate() {

        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("api_token", 12345);
            jsonBody.put("user_id", SingleTon.loginId);
            jsonBody.put("app_rated", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each rating call uses the app's one request queue.
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.ratePackage, jsonBody, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {


                        try {


                            // Every reply reaches the final print, whatever its code; a reply
                            // without "code" throws into the catch.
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
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                }) {


        };


        // Same single-attempt, 50000 ms policy as the search request.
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
