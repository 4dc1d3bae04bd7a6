/*
 * Shows the searched account's profile from SingleTon fields: posts, followers, followings,
 * username and picture. It asks whether to continue: yes opens FollowerPackageActivity when
 * online, while no and the menu icon close the screen. logoutPopUp matches the one in
 * FollowerPackageActivity.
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

public class FollowersGoActivity extends Activity {

	Context context;		
	TextView follower_num;
	TextView following;
	TextView post;
	Button yes,no;
	ConnectionDetector cd;
	TextView main;
	RoundImageView image;
	TextView text2,text3,text4,text5;
	ImageView homeMenu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.follower_go);
		context = getApplicationContext();
		cd = new ConnectionDetector(getApplicationContext());
		InitUi();
	}


	private void InitUi() {
		
		yes = (Button)findViewById(R.id.yes);
		no = (Button)findViewById(R.id.no);
		homeMenu = (ImageView)findViewById(R.id.menu);
		post = (TextView)findViewById(R.id.posts_num);
		follower_num = (TextView)findViewById(R.id.followers_num);
		following = (TextView)findViewById(R.id.following_num);
		image = (RoundImageView)findViewById(R.id.user_profile);
		text2 = (TextView)findViewById(R.id.text);
		text3 = (TextView)findViewById(R.id.text1);
		text4 = (TextView)findViewById(R.id.text2);
		text5 = (TextView)findViewById(R.id.text3);
		
		post.setText(SingleTon.searchUserposts);
		follower_num.setText(SingleTon.searchUserinitial_followers_count);
		following.setText(SingleTon.searchUserfollowings_count);
		text5.setText(SingleTon.searchUserusername);
		
		// If load rejects SingleTon.searchUserimage_url with IllegalArgumentException, the picture
		// is left unset and the screen still opens.
		try{
			Picasso.with(context).load(SingleTon.searchUserimage_url)
			.into(image);
			}catch (java.lang.IllegalArgumentException error){

			}

		// One Typeface is loaded once and shared by the four labels.
		Typeface type1=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
		text2.setTypeface(type1);
		text3.setTypeface(type1);
		text4.setTypeface(type1);
		text5.setTypeface(type1);

		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Connectivity is checked at tap time, so a lost connection shows a toast instead
				// of opening the package list.
				if(cd.isConnectingToInternet()){
				Intent i = new Intent(FollowersGoActivity.this,FollowerPackageActivity.class);
				startActivity(i);
				}else{
					Toast.makeText(getApplicationContext(), "Connect to Internet!", Toast.LENGTH_LONG).show();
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
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage("Do you want to logout?");
		// Cancel is a neutral button with an empty handler; with setCancelable(false), one of the
		// two buttons must be tapped to close the dialog.
		alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
			}
		});
		
		alertbox.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						// Removes only "id" and "email" and clears SingleTon.checkLogin and
						// password before LoginActivity opens and this screen finishes.
						SharedPreferences preferences = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
						SharedPreferences.Editor editor = preferences.edit();
						editor.remove("id");
						editor.remove("email");
						SingleTon.checkLogin = false;
						SingleTon.password = "";
						editor.commit();
						Intent i = new Intent(getApplicationContext(),LoginActivity.class);
						startActivity(i);
						
						finish();
					}
				});

		alertbox.setCancelable(false);
		alertbox.create();
		alertbox.show();
	}
}
