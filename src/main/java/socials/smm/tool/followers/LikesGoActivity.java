/*
 * Shows the profile of a searched user, read from SingleTon fields, and asks whether to go on to
 * ordering likes. Yes opens MediaLikeActivity when a connection is present, No closes the screen,
 * and the menu icon returns to LikesActivity. logoutPopUp clears the saved login and returns to
 * LoginActivity.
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

public class LikesGoActivity extends Activity {
    TextView main;
    Context context;
    ConnectionDetector cd;
    Button no,yes;
    ImageView homeMenu;
    TextView text2,text3,text4,text5,post,following,follower_num;
    RoundImageView image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.likes_go);
        context=getApplicationContext();
        // Used by the Yes handler to check connectivity before opening the next screen.
        cd = new ConnectionDetector(getApplicationContext());
        InitUi();
    }
    private void InitUi() {
        yes=(Button)findViewById(R.id.yes);
        no=(Button)findViewById(R.id.no);
        homeMenu=(ImageView)findViewById(R.id.menu);
        image=(RoundImageView) findViewById(R.id.user_profile);
        text2=(TextView)findViewById(R.id.text);
        text3=(TextView)findViewById(R.id.text1);
        text4=(TextView)findViewById(R.id.text2);
        text5=(TextView)findViewById(R.id.text3);
        post=(TextView)findViewById(R.id.posts_num);
        follower_num=(TextView)findViewById(R.id.followers_num);
        following=(TextView)findViewById(R.id.following_num);

        // The font is loaded once from assets and applied to the four text labels.
        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");

        text2.setTypeface(type);
        text3.setTypeface(type);
        text4.setTypeface(type);
        text5.setTypeface(type);
        post.setText(SingleTon.searchUserposts);
        text5.setText(SingleTon.searchUserusername);
        follower_num.setText(SingleTon.searchUserinitial_followers_count);
        following.setText(SingleTon.searchUserfollowings_count);
        // Picasso rejects an empty path string with IllegalArgumentException; catching it leaves
        // the image view unchanged instead of crashing the screen.
        try {
            Picasso.with(context).load(SingleTon.searchUserimage_url).into(image);}
        catch (IllegalArgumentException e){

        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MediaLikeActivity is started without finishing this screen, so back returns
                // here.
                if(cd.isConnectingToInternet()) {

                    Intent i = new Intent(LikesGoActivity.this, MediaLikeActivity.class);
                    startActivity(i);
                }
                else{
                    Toast.makeText(getApplicationContext(),"Connect to Internet!",Toast.LENGTH_LONG).show();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No simply closes this screen, returning to whatever activity started it.
                finish();
            }
        });
        homeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Yes, the menu icon finishes this screen after starting LikesActivity.
                Intent i =new Intent(LikesGoActivity.this,LikesActivity.class);
                startActivity(i);
                finish();
            }
        });

    }
    /**
     * Cancel does nothing, and the dialog is non-cancelable, so one of the two buttons must be
     * pressed. OK removes the id and email keys from the INSTANTFOLLOWER preferences and resets
     * SingleTon.checkLogin and SingleTon.password before opening LoginActivity.
     */
    public void logoutPopUp() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(LikesGoActivity.this);
        alertbox.setMessage("Do you want to logout?");
        alertbox.setNeutralButton("Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

            }

        });
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        SharedPreferences preferences = LikesGoActivity.this.getSharedPreferences("INSTANTFOLLOWER", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.remove("id");
                        editor.remove("email");
                        SingleTon.checkLogin = false;
                        SingleTon.password="";
                        // Commit the edits!
                        editor.commit();
                        Intent i =new Intent(getApplicationContext(),LoginActivity.class);
                        startActivity(i);
                        finish();
                    }

                });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }
}
