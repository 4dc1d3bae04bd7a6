/*
 * Confirmation screen for a searched user, filled from fields that SingleTon already holds: post
 * count, follower count, following count, username and profile image. Yes opens MediaViewActivity
 * only when ConnectionDetector reports a connection. No and the menu image close the screen.
 * logoutPopUp clears the stored login in the same way as ViewPackageActivity.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

public class ViewsGoActivity extends Activity {
	Button no, yes;
	ImageView homeMenu;
	TextView main, post, follower_num, following, text1, text2, text3, text4,
			text5;
	RoundImageView image;
	Context context;
	ConnectionDetector cd;
	public ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.views_go);
		// The application context is used later for Picasso, so an image load still running does
		// not hold a reference to this activity.
		context = getApplicationContext();
		cd = new ConnectionDetector(getApplicationContext());
		InitUi();

	}

	private void InitUi() {
		yes = (Button) findViewById(R.id.yes);
		no = (Button) findViewById(R.id.no);
		homeMenu = (ImageView) findViewById(R.id.menu);
		post = (TextView) findViewById(R.id.posts_num);
		follower_num = (TextView) findViewById(R.id.followers_num);
		following = (TextView) findViewById(R.id.following_num);
		image = (RoundImageView) findViewById(R.id.user_profile);
		text2 = (TextView) findViewById(R.id.text);
		text3 = (TextView) findViewById(R.id.text1);
		text4 = (TextView) findViewById(R.id.text2);
		text5 = (TextView) findViewById(R.id.text3);

		Typeface type = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		text2.setTypeface(type);
		text3.setTypeface(type);
		text4.setTypeface(type);
		text5.setTypeface(type);
		// The SingleTon values are read once, when the activity is created. Later changes to them
		// do not show until the screen is opened again.
		post.setText(SingleTon.searchUserposts);
		follower_num.setText(SingleTon.searchUserinitial_followers_count);
		following.setText(SingleTon.searchUserfollowings_count);
		text5.setText(SingleTon.searchUserusername);
		try {
			// Picasso rejects an empty URL string with IllegalArgumentException. The catch skips
			// the load, and the round image keeps its layout default.
			Picasso.with(context).load(SingleTon.searchUserimage_url).into(image);
		} catch (IllegalArgumentException e) {
		}

		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Connectivity is checked at each tap, not at creation. This activity is not
				// finished, so pressing back in MediaViewActivity returns here.
				if (cd.isConnectingToInternet() == true) {
					Intent i = new Intent(ViewsGoActivity.this,
							MediaViewActivity.class);
					startActivity(i);

				} else {
					Toast.makeText(getApplicationContext(),
							"Connect to Internet!", Toast.LENGTH_LONG).show();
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

	/**
	 * Same confirmation flow as in ViewPackageActivity. The box can only be closed with Cancel,
	 * which does nothing, or OK, which removes id and email, resets SingleTon.password and
	 * checkLogin, commits, opens LoginActivity and finishes.
	 */
	public void logoutPopUp() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage("Do you want to logout?");
		alertbox.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});

		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				SharedPreferences sharedPreferences1 = getSharedPreferences(
						"INSTANTFOLLOWER", MODE_PRIVATE);
				final SharedPreferences.Editor userPrefsEditor1 = sharedPreferences1.edit();
				userPrefsEditor1.remove("id");
				userPrefsEditor1.remove("email");
				SingleTon.password = "";
				SingleTon.checkLogin = false;
				userPrefsEditor1.commit();
				Intent i = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(i);
				finish();
			}
		});
		alertbox.setCancelable(false);

		// display box
		alertbox.create();
		alertbox.show();
	}

}
