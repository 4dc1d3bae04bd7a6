/*
 * Shows a summary of the searched user, read from SingleTon statics, and asks whether to continue
 * to ordering comments. Yes opens MediaCommentActivity only when the device is online; no and the
 * menu icon close the screen. logoutPopUp clears the saved login id and email and the SingleTon
 * login state, then opens LoginActivity.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import socials.smm.tool.R;
import socials.smm.tool.helpers.ConnectionDetector;
import socials.smm.tool.utils.RoundImageView;
import socials.smm.tool.utils.SingleTon;

public class CommentsGoActivity extends Activity {
    TextView following,follower_num,post,text1,text2,text3,text4,text5,main;
    RoundImageView image;
    ImageView homeMenu;
    Button yes,no;
    Context context;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments_go);

        // The application context is kept for Picasso, so image loading is not tied to this
        // activity's own context.
        context = getApplicationContext();
        cd = new ConnectionDetector(getApplicationContext());

        InitUi();

    }

    private void InitUi() {

        homeMenu = (ImageView)findViewById(R.id.menu);
        yes = (Button)findViewById(R.id.yes);
        no = (Button)findViewById(R.id.no);

        post = (TextView)findViewById(R.id.posts_num);
        follower_num=(TextView)findViewById(R.id.followers_num);
        following=(TextView)findViewById(R.id.following_num);

        image = (RoundImageView)findViewById(R.id.user_profile);
        text2 = (TextView)findViewById(R.id.text);
        text3 = (TextView)findViewById(R.id.text1);
        text4 = (TextView)findViewById(R.id.text2);
        text5 = (TextView)findViewById(R.id.text3);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        text2.setTypeface(type);
        text3.setTypeface(type);
        text4.setTypeface(type);
        text5.setTypeface(type);

        // These values must already be set by the screen that ran the search; a null there simply
        // shows an empty field.
        post.setText(SingleTon.searchUserposts);
        follower_num.setText(SingleTon.searchUserinitial_followers_count);
        following .setText(SingleTon.searchUserfollowings_count);
        text5.setText(SingleTon.searchUserusername);
        try {

            Picasso.with(context).load(SingleTon.searchUserimage_url).into(image);
        } catch (IllegalArgumentException e) {
            // an empty image url leaves the profile picture unset
        }


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Connectivity is checked at tap time, so going offline after the screen opens
                 // still blocks navigation.
                 if (cd.isConnectingToInternet()){
                     // This screen is not finished, so back from MediaCommentActivity returns to
                     // it.
                     Intent i = new Intent(CommentsGoActivity.this,MediaCommentActivity.class);
                     startActivity(i);
                 }else {
                     Toast.makeText(getApplicationContext(), "Connect to Internet", Toast.LENGTH_LONG).show();
                 }

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        homeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    public void logoutPopUp() {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(CommentsGoActivity.this);
        alertbox.setMessage("Do you want to logout?");

        // Cancel has an empty handler; the dialog closes and nothing is cleared.
        alertbox.setNeutralButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });

        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences preferences = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        // Only the "id" and "email" keys are removed; any other values in the
                        // INSTANTFOLLOWER preferences stay.
                        editor.remove("id");
                        editor.remove("email");
                        SingleTon.checkLogin = false;
                        SingleTon.password = "";
                        // commit writes synchronously, so the removals are saved before
                        // LoginActivity starts.
                        editor.commit();

                        Intent i = new Intent(getApplicationContext(),LoginActivity.class);
                        startActivity(i);
                        // Closing this screen after starting login keeps back from returning to
                        // the logged-in profile view.
                        finish();

                    }
                });

        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();

    }
}
