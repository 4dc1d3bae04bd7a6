/*
 * Looks up an account name typed by the user and, on success, opens CommentsGoActivity with the
 * results. The lookup is a POST to the server, and a successful reply fills mediaCommentListModel
 * and the SingleTon search fields first. Typed names are kept as a JSON string array under "key"
 * in the INSTANTFOLLOWER preferences, and onResume turns that array back into SingleTon.AutoText
 * for the field's suggestions. A menu icon opens one of two top-anchored dialogs, chosen by
 * SingleTon.checkLogin, whose items start another activity and finish this one, log out, or send a
 * rating. Most state crosses screens through static SingleTon fields that the network callbacks
 * write.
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

public class CommentsActivity extends Activity {

    /**
     * Static and assigned in onCreate, so it stays null until the first instance of this activity
     * has been created.
     */
    public static SharedPreferences pref;
    SharedPreferences.Editor editor;
    ImageView animation_image;
    /**
     * Public static result list: SearchUserName clears it before each request and the success
     * callback appends one MediaModel per media entry.
     */
    public static ArrayList<MediaModel> mediaCommentListModel = new ArrayList<MediaModel>();
    ImageView homeMenu;
    TextView hometxt;
    /**
     * Progress dialog shown by SearchUserName; both the success and the error callback dismiss it.
     */
    public ProgressDialog dialog;
    Context context;
    /**
     * Zero is the value of Context.MODE_PRIVATE, so the preferences file is private to the app.
     */
    int PRIVATE_MODE = 0;
    Button comments_go;
    ConnectionDetector cd;
    AutoCompleteTextView user_name;
    TextView text,main;
    /**
     * logoutPopUp opens the same file by repeating this literal, so both must change together.
     */
    private static final String PREF_NAME = "INSTANTFOLLOWER";
    Gson gson;
    String jsonText;
    /**
     * Copy of the history as last saved by setDataTosharedPrefernces. It is empty in each new
     * instance until the first save, so the first search after creation always takes the rebuild
     * path.
     */
    List<String> textList;
    /**
     * Both menu dialogs are static and replaced with a new Dialog every time the menu opens.
     */
    public static Dialog dialog_after;
    public static Dialog dialog_before;

    ArrayList<SearchModel> arrayListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments);
        cd = new ConnectionDetector(getApplicationContext());
        context = getApplicationContext();
        gson = new Gson();
        textList = new ArrayList<>();
        // Preferences and editor are set before InitUi, because the go-button handler reads pref
        // and saves through editor.
        pref = getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
        InitUi();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A missing "key" gives null here, fromJson returns null, and the toArray call below
        // throws inside the try. The empty catch then leaves the field without a new adapter.
        jsonText = pref.getString("key", null);
        // Parsing the stored array as a raw Set collapses repeated names into one suggestion each.
        SingleTon.AutoText = gson.fromJson(jsonText, Set.class);
        System.out.println("json data" + jsonText);
        System.out.println("**********  " + SingleTon.SearchUserName);
        try {
            ArrayAdapter adapter = new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1, SingleTon.AutoText.toArray());
            user_name.setAdapter(adapter);
            // A threshold of 1 shows suggestions after the first typed character.
            user_name.setThreshold(1);
        } catch (Exception e) {

        }
    }

    /**
     * Replaces textList with the current SearchUserName list and stores the whole list as JSON under
     * "key". This is the same key onResume reads for suggestions.
     */
    protected void setDataTosharedPrefernces() {
        // Clearing first keeps textList an exact copy of SearchUserName instead of growing with
        // each save.
        textList.clear();
        textList.addAll(SingleTon.SearchUserName);
        jsonText = gson.toJson(textList);
        editor.putString("key", jsonText);
        // commit writes synchronously, so the saved history can be read back on the next resume.
        editor.commit();
    }

    /**
     * Binds the layout views and wires the search button and the menu icon.
     */
    private void InitUi() {
        homeMenu = (ImageView) findViewById(R.id.menu);
        comments_go = (Button) findViewById(R.id.go_comment);
        user_name = (AutoCompleteTextView) findViewById(R.id.userName);
        animation_image = (ImageView) findViewById(R.id.comment_banner);
        Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");


        comments_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connectivity test runs before the length test, so with no connection the
                // user sees only the network message.
                if (cd.isConnectingToInternet()) {
                    // The length is measured before trimming. For example, " a" has length 2 and
                    // passes, but is stored as "a".
                    if (user_name.getText().toString().length() > 1) {
                        SingleTon.enterUserName = user_name.getText().toString().trim();
                        // Only names not in the history this activity last saved rebuild and store
                        // it. Known names skip straight to the search.
                        if (!textList.contains(SingleTon.enterUserName)) {
                            // The new name goes first and the stored history follows. Stored
                            // ["b","c"] plus "a" saves ["a","b","c"]. In a fresh instance,
                            // entering "b" saves ["b","b","c"], because textList is still empty.
                            SingleTon.SearchUserName.clear();
                            SingleTon.SearchUserName.add(SingleTon.enterUserName);
                            System.out.println(SingleTon.SearchUserName);

                            jsonText = pref.getString("key", null);
                            // With no saved history, fromJson returns null and Arrays.asList
                            // throws; the catch leaves only the new name in the list.
                            try {
                                String[] fetcharray = gson.fromJson(jsonText, String[].class);
                                List<String> wordList = Arrays.asList(fetcharray);
                                SingleTon.SearchUserName.addAll(wordList);
                            } catch (Exception ex) {

                            }
                            setDataTosharedPrefernces();
                        }

                        // The search runs for new and already-saved names alike.
                        SearchUserName();

                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter user name.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Connect to Internet!", Toast.LENGTH_LONG).show();
                }
            }
        });

        homeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag chooses between the two menu layouts.
                if (SingleTon.checkLogin) {
                    showDialogAfterLogin();
                } else {
                    showDialogBeforeLogin();
                }
            }
        });
    }

    /**
     * Builds a new menu dialog at the top-left of the screen, offset by x 10 and y 120 and as wide
     * as the parent. Each item starts an activity and finishes this one, except Logout, which asks
     * for confirmation, and Rate, which posts the rating and then opens the store listing.
     */
    protected void showDialogAfterLogin() {

        dialog_after = new Dialog(this);
        dialog_after.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog_after.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;

        WindowManager.LayoutParams wmlp = dialog_after.getWindow().getAttributes();

        wmlp.gravity = Gravity.TOP | Gravity.LEFT;   //this is layout location
        wmlp.x = 10;   //x position
        wmlp.y = 120;   //y position
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // A transparent background and a cleared FLAG_DIM_BEHIND keep the activity behind the menu
        // fully visible.
        dialog_after.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        window.setAttributes(wlp);

        // The content view must be set before the findViewById lookups below, or they find
        // nothing.
        dialog_after.setContentView(R.layout.comments_dialog);

        // The ids do not match the variable names. The order view and order_layout open
        // HomeActivity, home and home_layout open MyOrderActivity, like opens FollowersActivity,
        // comments opens LikesActivity and view opens ViewsActivity.
        TextView home = (TextView) dialog_after
                .findViewById(R.id.order);
        TextView orders = (TextView) dialog_after
                .findViewById(R.id.home);
        TextView followers = (TextView) dialog_after
                .findViewById(R.id.like);
        TextView likes = (TextView) dialog_after
                .findViewById(R.id.comments);
        TextView comments = (TextView) dialog_after
                .findViewById(R.id.view);
        TextView rate = (TextView) dialog_after
                .findViewById(R.id.rate);
        TextView logout = (TextView) dialog_after
                .findViewById(R.id.logout);
        LinearLayout myHome = (LinearLayout) dialog_after
                .findViewById(R.id.order_layout);
        LinearLayout myOrders = (LinearLayout) dialog_after
                .findViewById(R.id.home_layout);
        LinearLayout myFollowers = (LinearLayout) dialog_after
                .findViewById(R.id.like_layout);
        LinearLayout myLikes = (LinearLayout) dialog_after
                .findViewById(R.id.comment_layout);
        LinearLayout myComments = (LinearLayout) dialog_after
                .findViewById(R.id.view_layout);
        LinearLayout myRate = (LinearLayout) dialog_after
                .findViewById(R.id.rate_layout);
        LinearLayout myLogout = (LinearLayout) dialog_after
                .findViewById(R.id.logout_layout);
        LinearLayout tag_layout = (LinearLayout) dialog_after.findViewById(R.id.tag_layout);
        LinearLayout support_layout = (LinearLayout) dialog_after.findViewById(R.id.support_layout);
        TextView username = (TextView) dialog_after.findViewById(R.id.set_name);
        TextView useremail = (TextView) dialog_after.findViewById(R.id.set_email);


        // dialog_after was assigned just above, so the first test is false and the else branch
        // shows the dialog.
        if (dialog_after == null && !dialog_after.isShowing()) {
            if (dialog_after == null || !dialog_after.isShowing()) {
                dialog_after.dismiss();
            }
        } else {
            dialog_after.show();
        }

        // The header shows the login name and email held in SingleTon.
        username.setText(SingleTon.loginUserName);
        useremail.setText(SingleTon.loginEmail);
        tag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, CategoryActivity.class);
                startActivity(i);
                finish();
                // Dismissing the dialog after finish keeps a showing dialog from outliving its
                // activity's window.
                dialog_after.dismiss();
            }
        });

        support_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, Support.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });
        myHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });
        orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, MyOrderActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });
        myOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, MyOrderActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });
        followers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, FollowersActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });
        myFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, FollowersActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });

        likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, LikesActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });

        myLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, LikesActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });

        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, ViewsActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });

        myComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, ViewsActivity.class);
                startActivity(i);
                finish();
                dialog_after.dismiss();
            }
        });

        // Logout asks for confirmation first and does not dismiss the menu itself.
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

        myRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is posted in the background before the store opens. If no app handles
                // the market: scheme, ActivityNotFoundException sends the user to the web listing
                // instead.
                Rate();
                try {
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
     * Builds the logged-out menu with the same placement. Login items set
     * SingleTon.fromCommentLogin and open LoginActivity; rate items ask the user to log in instead
     * of posting a rating.
     */
    protected void showDialogBeforeLogin() {

        dialog_before = new Dialog(this);
        dialog_before.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog_before.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;

        WindowManager.LayoutParams wmlp = dialog_before.getWindow().getAttributes();

        wmlp.gravity = Gravity.TOP | Gravity.LEFT;   //this is layout location
        wmlp.x = 10;   //x position
        wmlp.y = 120;   //y position
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialog_before.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        window.setAttributes(wlp);

        dialog_before.setContentView(R.layout.comments_before_login);

        // Here home and home_layout open HomeActivity, like and follower_layout open
        // FollowersActivity, view and view_layout open LikesActivity, comments and comment_layout
        // open ViewsActivity, and logout and login_layout open LoginActivity.
        TextView home_text = (TextView) dialog_before
                .findViewById(R.id.home);
        TextView followers = (TextView) dialog_before
                .findViewById(R.id.like);
        TextView likes = (TextView) dialog_before
                .findViewById(R.id.view);
        TextView comments = (TextView) dialog_before
                .findViewById(R.id.comments);
        TextView rate_text = (TextView) dialog_before
                .findViewById(R.id.rate);
        TextView login_text = (TextView) dialog_before
                .findViewById(R.id.logout);
        LinearLayout home = (LinearLayout) dialog_before
                .findViewById(R.id.home_layout);
        LinearLayout follower = (LinearLayout) dialog_before
                .findViewById(R.id.follower_layout);
        LinearLayout comment = (LinearLayout) dialog_before
                .findViewById(R.id.comment_layout);
        LinearLayout like = (LinearLayout) dialog_before
                .findViewById(R.id.view_layout);
        LinearLayout login = (LinearLayout) dialog_before
                .findViewById(R.id.login_layout);
        LinearLayout rate_layout = (LinearLayout) dialog_before
                .findViewById(R.id.rate_layout);
        LinearLayout tag_layout = (LinearLayout) dialog_before.findViewById(R.id.tag_layout);
        LinearLayout support_layout = (LinearLayout) dialog_before.findViewById(R.id.support_layout);

        // As in the logged-in menu, the just-created dialog is always shown through the else
        // branch.
        if (dialog_before == null && !dialog_before.isShowing()) {
            if (dialog_before == null || !dialog_before.isShowing()) {
                dialog_before.dismiss();
            }
        } else {
            dialog_before.show();
        }

        tag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, CategoryActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        support_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, Support.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        home_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        follower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, FollowersActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });
        followers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, FollowersActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });
        likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, LikesActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, LikesActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, ViewsActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CommentsActivity.this, ViewsActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });
        login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before LoginActivity starts so that activity can read where the
                // login came from.
                SingleTon.fromCommentLogin = true;
                Intent i = new Intent(CommentsActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleTon.fromCommentLogin = true;
                Intent i = new Intent(CommentsActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
                dialog_before.dismiss();
            }
        });

        rate_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the prompt, so it stays set even if the user never
                // reaches the login screen.
                SingleTon.beforeLoginCommentRate = true;
                showpopupRate();
            }
        });

        rate_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleTon.beforeLoginCommentRate = true;
                showpopupRate();
            }
        });
    }

    /**
     * Non-cancelable prompt. OK starts LoginActivity without finishing this one, so this screen
     * stays beneath it.
     */
    public void showpopupRate() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("Please Login to Rate!");
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i);
            }
        });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }

    /**
     * Confirms logout. Cancel only closes the box; OK clears the stored login and returns to the
     * login screen.
     */
    public void logoutPopUp() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("Do you want to logout?");
        alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // This is the same file as PREF_NAME. Only "id" and "email" are removed, so the
                // search history under "key" survives logout.
                SharedPreferences preferences = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("id");
                editor.remove("email");
                // The in-memory login state is cleared together with the stored keys, so the next
                // menu opens in its logged-out form.
                SingleTon.checkLogin = false;
                SingleTon.password = "";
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
     * Posts the entered name and fills the results, then opens the result screen. The progress
     * dialog covers the whole request and blocks input until a callback dismisses it.
     */
    public void SearchUserName() {
        // Clearing before the request means a failed or rejected search leaves the list empty
        // rather than holding the previous account's media.
        mediaCommentListModel.clear();
        dialog = ProgressDialog.show(this, "", " Loading. Please wait...", true);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("api_token", 12345);
            jsonBody.put("insta_username", SingleTon.enterUserName);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                ConstantUrls.UrlMain + ConstantUrls.searchUserName, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The dialog is dismissed before any parsing, so a malformed reply
                            // still releases the screen.
                            dialog.dismiss();

                            // Only 200, 401 and 400 have handling; any other code is just logged.
                            if (response.getInt("code") == 200) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray media = data.getJSONArray("media");
                                for (int i = 0; i < media.length(); i++) {
                                    MediaModel mediaList = new MediaModel();
                                    JSONObject object = media.getJSONObject(i);
                                    mediaList.setMediaURL(object.optString("mediaURL"));
                                    mediaList.setProfilePic(object.optString("profilePic"));
                                    mediaList.setLikesCount(object.optString("likesCount"));
                                    mediaList.setCommentsCount(object.optString("commentsCount"));
                                    mediaList.setVideoPost(object.optBoolean("videoPost"));

                                    // Overwritten on every pass, so it ends as the last entry's
                                    // URL plus "/". With entries A and B it becomes "B/"; with no
                                    // entries it keeps its previous value.
                                    SingleTon.likeMediaUrl = object.optString("mediaURL") + "/";
                                    mediaCommentListModel.add(mediaList);
                                }

                                // getString throws if "id" is missing. The catch then skips the
                                // fields below and the activity start, although the media list is
                                // already filled.
                                SingleTon.searchedMediaId = data.getString("id");

                                SingleTon.searchUserusername = data.optString("username");
                                SingleTon.searchUserposts = data.optString("posts");
                                SingleTon.searchUserinitial_followers_count = data.optString("initial_followers_count");
                                SingleTon.searchUserfollowings_count = data.optString("followings_count");
                                SingleTon.searchUserimage_url = data.optString("image_url");

                                System.out.println("search user name" + response);
                                Intent i = new Intent(CommentsActivity.this, CommentsGoActivity.class);
                                startActivity(i);
                            } else if (response.getInt("code") == 401) {
                                // 401 shows the unknown-user message and 400 shows the
                                // private-account message.
                                showpopup();
                            } else if (response.getInt("code") == 400) {
                                showpopupPrivate();
                            }
                            // Every successful reply is logged here, whatever its code.
                            System.out.println("error message" + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network or server errors the only effect is closing the progress dialog; the
                // user gets no message.
                dialog.dismiss();
            }
        }) {
        };

        // Each attempt waits up to 50000 ms. retry rethrows the error, so Volley gives up after
        // the first failure instead of sending the request again.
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
     * Shown for code 401; OK only closes the box.
     */
    public void showpopup() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("Username doesn't exist!");
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }

    /**
     * Shown for code 400; OK only closes the box.
     */
    public void showpopupPrivate() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("Private User!");
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }

    /**
     * Sends a background POST marking the logged-in user, SingleTon.loginId, as having rated the
     * app. Nothing on screen depends on the reply.
     */
    public void Rate() {


        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("api_token", 12345);
            jsonBody.put("user_id", SingleTon.loginId);
            // The flag is always sent as 1; there is no way to clear it from here.
            jsonBody.put("app_rated", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                ConstantUrls.UrlMain + ConstantUrls.ratePackage, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {


                            // Replies, whether 200, 400 or anything else, are only written to the
                            // log.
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
            // Failures are ignored, so the store still opens even when the rating post fails.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };

        // Same policy as the search: a 50000 ms timeout and no retry after the first error.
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
