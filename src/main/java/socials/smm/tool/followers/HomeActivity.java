/*
 * Builds the app's home screen: a two-sided card of service buttons, a banner, a slide-out menu
 * dialog and an optional notice popup, all driven by flags in SingleTon. onCreate wires the views,
 * starts the category download and loads the flip animators, then picks which card side shows
 * first from SingleTon.isFromFreePopup. getCategory posts to the hashtag server and parseData
 * turns the nested JSON into DataModel trees and banner lists stored on SingleTon for the hashtag
 * screens. The menu button opens one of two dialogs depending on SingleTon.checkLogin, and
 * SingleTon.moduleStatus equal to "1" hides the follower, like, comment, view and order entries
 * and keeps the card on its front side.
 */
package socials.smm.tool.followers;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Visibility;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.kobakei.ratethisapp.RateThisApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.HashtagModuleActivities.KeyPhraseActivity;
import socials.smm.tool.HashtagModuleActivities.MyHashTagsActivity;
import socials.smm.tool.HashtagModuleModel.DataModel;
import socials.smm.tool.HashtagModuleModel.HashTagModel;
import socials.smm.tool.HashtagModuleModel.Key_phraseModel;
import socials.smm.tool.HashtagModuleModel.KeyphrasesListModel;
import socials.smm.tool.HashtagModuleModel.Sub_subcat_detailsModel;
import socials.smm.tool.HashtagModuleModel.Subcat_detailsModel;
import socials.smm.tool.R;
import socials.smm.tool.utils.CommonMethods;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

/**
 * Screen entered after splash or login; each tile or menu entry starts another activity, and the
 * back key sends the task to the background instead of closing this screen.
 */
public class HomeActivity extends Activity {
	/**
	 * The two faces of the flip card; flipCard and the animator listeners switch their visibility
	 * between GONE and VISIBLE.
	 */
	RelativeLayout backView, frontView;
	ImageView tag_module, follower, comment, like, view, homeMenu, marketModule;
	ImageView homeBanner;
	LinearLayout tagLayout;
	/**
	 * Notice popup built by showUploadDialog; static so the delayed Runnable and the close button
	 * reach the same instance.
	 */
	public static AlertDialog alert;

	/**
	 * initUi must run before loadAnimations and changeCameraDistance because both use frontView
	 * and backView, which are null until findViewById assigns them.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_home_screen);
		initUi();
		getCategory();

		loadAnimations();
		changeCameraDistance();
		// One-shot flag from the free-offer popup: when set, the back face is shown first and the
		// flag is cleared so a later recreation opens on the front.
		if (SingleTon.isFromFreePopup) {
			System.out.println("checkingggggggggg popup one");
			backView.setVisibility(View.VISIBLE);
			frontView.setVisibility(View.GONE);
			SingleTon.isFromFreePopup = false;
		} else {
			System.out.println("checkingggggggggg popup two");
			backView.setVisibility(View.GONE);
			frontView.setVisibility(View.VISIBLE);
		}

		// The notice popup only appears on the first home visit after splash and only when the
		// content flag is on; clearing isFromSplash stops a repeat on recreation.
		if (SingleTon.isFromSplash && SingleTon.checkContent) {
			showUploadDialog();
			SingleTon.isFromSplash = false;
			System.out.println("check splash boolean again " + SingleTon.isFromSplash);
		}

	}

	/**
	 * setCameraDistance controls the perspective used when these views are rotated in 3D; a larger
	 * distance flattens the effect so the flip does not stretch over the screen.
	 */
	private void changeCameraDistance() {
		int distance = 8000;
		// Scaled by screen density so the perspective matches on every screen, e.g. density 2.0
		// gives 2.0 * 8000 = 16000.
		float scale = getResources().getDisplayMetrics().density * distance;
		frontView.setCameraDistance(scale);
		backView.setCameraDistance(scale);
	}

	/**
	 * Animator pair inflated from resources: mSetRightOut animates the face leaving, mSetLeftIn
	 * the face arriving; flipCard chooses their targets before each start.
	 */
	private AnimatorSet mSetRightOut;
	private AnimatorSet mSetLeftIn;
	/**
	 * Which face the last flip moved to; flipCard toggles it before starting the animators, so the
	 * listeners read the new value.
	 */
	private boolean mIsBackVisible = false;

	/**
	 * Inflates both animator sets and attaches listeners that fix face visibility at the start of
	 * the outgoing animation and at the end of the incoming one.
	 */
	private void loadAnimations() {
		mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(HomeActivity.this, R.animator.out_animation);
		mSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(HomeActivity.this, R.animator.in_animation);
		Animator.AnimatorListener mSetLeftInAnimator = new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}

			// Runs after the incoming face has finished; mIsBackVisible already holds the new side
			// because flipCard set it before start.
			@Override
			public void onAnimationEnd(Animator animator) {
				// Trace for moduleStatus other than "1": after a flip to the back, back is VISIBLE
				// and front GONE; after a flip to the front, front is VISIBLE and back GONE. With
				// "1" both paths leave only the front visible.
				if (mIsBackVisible) {
					if (SingleTon.moduleStatus.equals("1")) {
						frontView.setVisibility(View.VISIBLE);
						backView.setVisibility(View.GONE);
					} else {
						frontView.setVisibility(View.GONE);
						backView.setVisibility(View.VISIBLE);
					}

				} else {
					if (SingleTon.moduleStatus.equals("1")) {
						frontView.setVisibility(View.VISIBLE);
						backView.setVisibility(View.GONE);
					} else {
						frontView.setVisibility(View.VISIBLE);
						backView.setVisibility(View.GONE);
					}

				}

			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}
		};

		Animator.AnimatorListener mSetRightOutAnimator = new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animator) {
				// Both faces are made visible while they cross, unless moduleStatus is "1", where
				// only the front exists for the flip.
				if (SingleTon.moduleStatus.equals("1")) {
					frontView.setVisibility(View.VISIBLE);
					backView.setVisibility(View.GONE);
				} else {
					frontView.setVisibility(View.VISIBLE);
					backView.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {

			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}
		};

		// Listeners are attached once here; since flipCard reuses the same AnimatorSet objects,
		// adding them again elsewhere would run each callback twice.
		mSetLeftIn.addListener(mSetLeftInAnimator);
		mSetRightOut.addListener(mSetRightOutAnimator);

	}

	/**
	 * Click handler named in the layout; a call sets targets, toggles mIsBackVisible and starts
	 * both animator sets together so the old face turns out while the new one turns in.
	 */
	public void flipCard(View view) {
		// Clickability is restored at the end of this method, right after start() returns, not
		// when the animation ends.
		view.setClickable(false);
		if (!mIsBackVisible) {
			// With moduleStatus "1" both sets target frontView, so the front spins and the back
			// face is never brought in.
			if (SingleTon.moduleStatus.equals("1")) {
				mSetRightOut.setTarget(frontView);
				mSetLeftIn.setTarget(frontView);
			} else {
				// Normal flip to the back: the front leaves and the back arrives.
				mSetRightOut.setTarget(frontView);
				mSetLeftIn.setTarget(backView);
			}
			mIsBackVisible = true;
		} else {
			if (SingleTon.moduleStatus.equals("1")) {
				mSetRightOut.setTarget(frontView);
				mSetLeftIn.setTarget(frontView);
			} else {
				// Reverse flip: the back leaves and the front arrives.
				mSetRightOut.setTarget(backView);
				mSetLeftIn.setTarget(frontView);
			}
			mIsBackVisible = false;

		}
		// Both are started in the same frame so the two halves of the flip run concurrently.
		mSetRightOut.start();
		mSetLeftIn.start();
		view.setClickable(true);
	}

	/**
	 * Window transitions are API 21 methods; the lint check for new APIs is suppressed here.
	 */
	@SuppressLint("NewApi")
	private void setupWindowAnimations() {
		Visibility enterTransition = buildEnterTransition();
		getWindow().setEnterTransition(enterTransition);
	}

	/**
	 * Builds a 2000 ms fade with accelerate-decelerate easing that leaves frontView out, so the
	 * card face is not faded with the rest of the window.
	 */
	@SuppressLint("NewApi")
	private Visibility buildEnterTransition() {
		Fade enterTransition = new Fade();
		enterTransition.setDuration(2000);
		enterTransition.excludeTarget(frontView, true);
		enterTransition.setInterpolator(new AccelerateDecelerateInterpolator());
		return enterTransition;
	}

	/**
	 * Sets a fade as the window's enter transition and slides for the return and exit transitions.
	 */
	@SuppressLint("NewApi")
	private void setupWindowAnimations2() {
		Fade fade = new Fade();
		fade.setDuration(5000);
		getWindow().setEnterTransition(fade);

		Slide slide = new Slide();
		fade.setDuration(4000);
		getWindow().setReturnTransition(slide);

		Slide slide2 = new Slide();
		fade.setDuration(4000);
		getWindow().setExitTransition(slide2);
	}

	/**
	 * Looks up every view used by the screen and attaches the tile click handlers; onCreate calls
	 * this before anything that reads these fields.
	 */
	void initUi() {
		homeMenu = (ImageView) findViewById(R.id.menu);
		marketModule = (ImageView) findViewById(R.id.market_module);
		homeBanner = (ImageView) findViewById(R.id.home_banner);
		tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
		frontView = (RelativeLayout) findViewById(R.id.frontView);
		backView = (RelativeLayout) findViewById(R.id.backView);
		tag_module = (ImageView) findViewById(R.id.tag_module);
		follower = (ImageView) findViewById(R.id.follower);
		comment = (ImageView) findViewById(R.id.comments);
		like = (ImageView) findViewById(R.id.like);
		view = (ImageView) findViewById(R.id.views);

		// The banner image loads in both branches; only when moduleStatus is not "1" does tapping
		// it open the likes package screen.
		if (SingleTon.moduleStatus.equals("1")) {
			Picasso.with(HomeActivity.this).load(SingleTon.bannerImageUrl).into(homeBanner);
		} else {
			Picasso.with(HomeActivity.this).load(SingleTon.bannerImageUrl).into(homeBanner);
			homeBanner.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// fromBanner tells the next screen it was opened from the banner; the like
					// tile below resets it to false.
					SingleTon.fromBanner = true;
					// The package screen needs the network, so without a connection only a toast
					// is shown.
					if (CommonMethods.isConnectingToInternet(HomeActivity.this)) {
						Intent i = new Intent(HomeActivity.this, LikesPackageActivity.class);
						startActivity(i);
					} else {
						Toast.makeText(getApplicationContext(), "Connect to Internet!", Toast.LENGTH_LONG).show();
					}

				}
			});
		}

		findViewById(R.id.create_hashtag).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(HomeActivity.this, MyHashTagsActivity.class);
				startActivity(mainIntent);
			}
		});
		findViewById(R.id.top_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(HomeActivity.this, CategoryActivity.class);
				startActivity(mainIntent);

			}
		});
		findViewById(R.id.support_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(HomeActivity.this, Support.class);
				startActivity(mainIntent);

			}
		});
		tagLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(HomeActivity.this, KeyPhraseActivity.class);
				// KeyPhraseActivity reads the "cat_name" extra as the title of the key phrase
				// category.
				mainIntent.putExtra("cat_name", "Key phrases / words");
				startActivity(mainIntent);

			}
		});
		follower.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, FollowersActivity.class);
				startActivity(i);

			}
		});
		comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, CommentsActivity.class);
				startActivity(i);

			}
		});
		like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SingleTon.fromBanner = false;
				Intent i = new Intent(HomeActivity.this, LikesActivity.class);
				startActivity(i);

			}
		});
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, ViewsActivity.class);
				startActivity(i);

			}
		});
		// The menu button opens the logged-in or logged-out menu dialog depending on
		// SingleTon.checkLogin at the time of the tap.
		homeMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (SingleTon.checkLogin) {
					showDialogAfterLogin();
				} else {
					showDialogBeforeLogin();
				}

			}
		});

	}

	/**
	 * Posts the API token, device type "1" and the selected language to the category endpoint; the
	 * response is parsed into SingleTon.mainModel and the nested loops only log the result.
	 */
	void getCategory() {
		RequestQueue queue = SingleTon.requestQueue(getApplicationContext());
		StringRequest request = new StringRequest(Request.Method.POST, ConstantUrls.UrlMainHash + ConstantUrls.category, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				System.out.println("get category  response  :: " + response);
				parseData(response);
				System.out.println(" Singleton sadsadasd:: " + SingleTon.mainModel.getDataModelArrayList());
				System.out.println(" Singleton response:: " + SingleTon.mainModel);
				// Walks category, subcategory and sub-subcategory levels for logging; null checks
				// are needed because parseData only sets the child lists when the JSON array was
				// present and non-empty.
				for (DataModel dataModel : SingleTon.mainModel.getDataModelArrayList()) {
					System.out.println(" datamodel:::" + dataModel);
					if (dataModel.getSubcat_detailsModelArrayList() != null) {
						for (Subcat_detailsModel subcat_detailsModel : dataModel.getSubcat_detailsModelArrayList()) {
							System.out.println(" subcat_detailsModel::" + subcat_detailsModel);
							if (subcat_detailsModel.getSub_subcat_detailsModelArrayList() != null) {
								for (Sub_subcat_detailsModel sub_subcat_detailsModel : subcat_detailsModel.getSub_subcat_detailsModelArrayList()) {

									System.out.println(" sub_subcat_detailsModel::" + sub_subcat_detailsModel);

								}
							}
						}
					}
				}

			}
		}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println("VolloError12333 " + error);
					}
				}

		) { // the POST parameters:
			// Volley sends these as form-encoded POST body fields.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				Map<String, String> params = new HashMap<String, String>();
				params.put("api_token", ConstantUrls.api_token);
				params.put("device_type", "1");
				params.put("language", String.valueOf(SingleTon.lang_type));
				return params;
			}
		};
		// 50000 ms timeout per attempt; retry rethrows the error, so the first timeout or
		// retryable failure ends the request and goes to the error listener with no second
		// attempt.
		request.setRetryPolicy(new RetryPolicy() {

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
		queue.add(request);
	}

	/**
	 * Converts the category response into model objects; results are written to SingleTon only
	 * after the whole "data" array is read, except the key phrase list and the hashtag_en_list
	 * which are updated during the loop.
	 */
	private void parseData(String response) {
		try {
			JSONObject mainObject = new JSONObject(response);
			// getJSONArray throws if "data" is missing or not an array, which skips straight to
			// the catch and leaves mainModel unchanged.
			JSONArray DataModelArray = mainObject.getJSONArray("data");
			ArrayList<DataModel> dataModelArrayList = new ArrayList<DataModel>();
			for (int i = 0; i < DataModelArray.length(); i++) {
				JSONObject dataObject = DataModelArray.optJSONObject(i);
				DataModel dataModel = new DataModel();
				// optString returns an empty string instead of throwing when a key is absent, so
				// missing fields do not abort the parse.
				dataModel.setCategory_name(dataObject.optString("category_name"));
				dataModel.setCategry_icon(dataObject.optString("category_icon"));

				// Key phrase groups of a category; each group carries its own list of phrase
				// entries from "keyphrasesArr".
				ArrayList<Key_phraseModel> keyphrasesDetailsArrayList = new ArrayList<Key_phraseModel>();
				JSONArray keyphrasesDetailsArray = dataObject.optJSONArray("keyphrasesDetails");
				if (keyphrasesDetailsArray != null && keyphrasesDetailsArray.length() > 0) {
					for (int j = 0; j < keyphrasesDetailsArray.length(); j++) {
						System.out.println(" there is keyphrasesDetailsArray items..");
						JSONObject keyPhrase_Object = keyphrasesDetailsArray.optJSONObject(j);
						Key_phraseModel key_phraseModel = new Key_phraseModel();
						key_phraseModel.setKeyphraseId(keyPhrase_Object.optString("keyphraseId"));
						key_phraseModel.setKeyphraseName(keyPhrase_Object.optString("keyphraseName"));
						key_phraseModel.setKeyphraseIcon(keyPhrase_Object.optString("keyphraseIcon"));
						JSONArray keyphrasesListArr = keyPhrase_Object.optJSONArray("keyphrasesArr");
						ArrayList<KeyphrasesListModel> keyphrasesListModelArrayList = new ArrayList<KeyphrasesListModel>();
						// The null check sits in the loop condition, so a group without
						// "keyphrasesArr" gets an empty list.
						for (int k = 0; keyphrasesListArr != null && k < keyphrasesListArr.length(); k++) {
							JSONObject keyphrasesListObject = keyphrasesListArr.optJSONObject(k);
							KeyphrasesListModel keyphrasesListModel = new KeyphrasesListModel();
							keyphrasesListModel.setKeyphraseId(keyphrasesListObject.optString("keyphraseId"));
							keyphrasesListModel.setKeyphrasesArrayList(keyphrasesListObject.optString("keyphrases"));
							keyphrasesListModelArrayList.add(keyphrasesListModel);

						}
						key_phraseModel.setKeyphrasesListModelArrayList(keyphrasesListModelArrayList);
						// Only the first group starts expanded, e.g. with three groups the flags
						// are true, false, false.
						if (j == 0) {
							key_phraseModel.setKeyphrase_Expanded(true);
						} else {
							key_phraseModel.setKeyphrase_Expanded(false);
						}
						keyphrasesDetailsArrayList.add(key_phraseModel);

					}
					dataModel.setKeyphrasesDetailsArrayList(keyphrasesDetailsArrayList);
					// The shared key phrase model is overwritten for each category that has key
					// phrases, so after the loop it holds the list of the last such category.
					SingleTon.key_phraseDataModel.setKeyphrasesDetailsArrayList(keyphrasesDetailsArrayList);
				}

				// Subcategories either contain sub-subcategories or carry hashtag lists directly,
				// chosen by the "hashtagsHasSubSubcatDetails" flag.
				ArrayList<Subcat_detailsModel> subcat_detailsModelArrayList = new ArrayList<Subcat_detailsModel>();
				JSONArray subCatJsonArray = dataObject.optJSONArray("subcat_details");
				if (subCatJsonArray != null && subCatJsonArray.length() > 0) {

					for (int j = 0; j < subCatJsonArray.length(); j++) {
						JSONObject subCat_Object = subCatJsonArray.optJSONObject(j);
						System.out.println(" subCat_Object:: " + subCat_Object);
						Subcat_detailsModel subcat_detailsModel = new Subcat_detailsModel();
						subcat_detailsModel.setSubcat_id(subCat_Object.optString("subcat_id"));
						subcat_detailsModel.setSubcategory_name(subCat_Object.optString("subcategory_name"));
						subcat_detailsModel.setSubcategory_icon(subCat_Object.optString("subcategory_icon"));
						subcat_detailsModel.setHasSubSubcatDetails(subCat_Object.optBoolean("hasSubSubcatDetails"));

						// Flag true: each sub-subcategory gets English, Russian and combined
						// hashtag lists read from "hashtags_en", "hashtags_ru" and "hashtag_all".
						if (subCat_Object.optBoolean("hasSubSubcatDetails")) {
							System.out.println(" Inside the true condition..!!");
							JSONArray sub_subcat_details = subCat_Object.optJSONArray("sub_subcat_details");
							ArrayList<Sub_subcat_detailsModel> sub_sub_categoryModelArrayList = new ArrayList<Sub_subcat_detailsModel>();
							for (int k = 0; k < sub_subcat_details.length(); k++) {
								JSONObject sub_subcat_detailsObject = sub_subcat_details.optJSONObject(k);
								Sub_subcat_detailsModel sub_sub_categoryModel = new Sub_subcat_detailsModel();
								sub_sub_categoryModel.setSubcat_id(sub_subcat_detailsObject.optString("subcat_id"));
								sub_sub_categoryModel.setSub_subcat_name(sub_subcat_detailsObject.optString("sub_subcat_name"));
								sub_sub_categoryModel.setSub_subcat_icon(sub_subcat_detailsObject.optString("sub_subcat_icon"));
								ArrayList<HashTagModel> english_hashtags = new ArrayList<>();
								ArrayList<HashTagModel> russian_hashtags = new ArrayList<>();
								ArrayList<HashTagModel> all_hashtags = new ArrayList<>();
								JSONArray en_hashtagArray = sub_subcat_detailsObject.optJSONArray("hashtags_en");
								JSONArray ru_hashtagArray = sub_subcat_detailsObject.optJSONArray("hashtags_ru");
								JSONArray all_hashtagArray = sub_subcat_detailsObject.optJSONArray("hashtag_all");

								// A missing or empty array leaves the matching list empty rather
								// than null, so screens can iterate it directly.
								if (en_hashtagArray != null && en_hashtagArray.length() > 0) {
									for (int n = 0; n < en_hashtagArray.length(); n++) {
										JSONObject enJsonObject = en_hashtagArray.optJSONObject(n);
										HashTagModel hashTagModel = new HashTagModel();
										hashTagModel.setHashtagId(enJsonObject.optString("hashtagId"));
										hashTagModel.setHashtagName(enJsonObject.optString("hashtagName"));
										hashTagModel.setPostCount(enJsonObject.optString("postCount"));
										english_hashtags.add(hashTagModel);
									}
								} else {
									System.out.println(" en_hashtagArray is null..!!");
								}

								if (ru_hashtagArray != null && ru_hashtagArray.length() > 0) {
									for (int n = 0; n < ru_hashtagArray.length(); n++) {
										JSONObject ruJsonObject = ru_hashtagArray.optJSONObject(n);
										HashTagModel hashTagModel = new HashTagModel();
										hashTagModel.setHashtagId(ruJsonObject.optString("hashtagId"));
										hashTagModel.setHashtagName(ruJsonObject.optString("hashtagName"));
										hashTagModel.setPostCount(ruJsonObject.optString("postCount"));
										russian_hashtags.add(hashTagModel);
									}
								} else {
									System.out.println(" ru_hashtagArray is null");
								}
								if (all_hashtagArray != null && all_hashtagArray.length() > 0) {
									for (int n = 0; n < all_hashtagArray.length(); n++) {
										JSONObject allJsonObject = all_hashtagArray.optJSONObject(n);
										HashTagModel hashTagModel = new HashTagModel();
										hashTagModel.setHashtagId(allJsonObject.optString("hashtagId"));
										hashTagModel.setHashtagName(allJsonObject.optString("hashtagName"));
										hashTagModel.setPostCount(allJsonObject.optString("postCount"));
										all_hashtags.add(hashTagModel);
									}
								} else {
									System.out.println(" all_hashtagArray is null");
								}

								sub_sub_categoryModel.setHashtags_en_ArrayList(english_hashtags);

								sub_sub_categoryModel.setHashtags_ru_ArrayList(russian_hashtags);
								sub_sub_categoryModel.setHashtags_all_ArrayList(all_hashtags);
								sub_sub_categoryModelArrayList.add(sub_sub_categoryModel);
								// As with key phrases, only the first sub-subcategory of each
								// subcategory starts expanded.
								if (k == 0) {
									sub_sub_categoryModel.setIsexpanded(true);
								} else {
									sub_sub_categoryModel.setIsexpanded(false);
								}
							}
							subcat_detailsModel.setSub_subcat_detailsModelArrayList(sub_sub_categoryModelArrayList);
						} else {
							// Flag false: the hashtags sit on the subcategory itself. The shared
							// English list is cleared for each such subcategory, so it ends
							// holding the English tags of the last one parsed.
							SingleTon.hashtag_en_list.clear();
							ArrayList<HashTagModel> english_hashtags = new ArrayList<>();
							ArrayList<HashTagModel> russian_hashtags = new ArrayList<>();
							ArrayList<HashTagModel> all_hashtags = new ArrayList<>();
							JSONArray en_hashtagArray = subCat_Object.optJSONArray("hashtags_en");
							JSONArray ru_hashtagArray = subCat_Object.optJSONArray("hashtags_ru");
							JSONArray all_hashtagArray = subCat_Object.optJSONArray("hashtag_all");

							System.out.println(" en_array:: " + en_hashtagArray);

							System.out.println(" ru_array:: " + ru_hashtagArray);
							System.out.println(" Inside the false condition..!!");
							if (en_hashtagArray != null && en_hashtagArray.length() > 0) {

								for (int l = 0; l < en_hashtagArray.length(); l++) {
									JSONObject en_object = en_hashtagArray.optJSONObject(l);
									System.out.println(" en_object::" + en_object);
									HashTagModel hashTagModel = new HashTagModel();
									hashTagModel.setHashtagId(en_object.optString("hashtagId"));
									hashTagModel.setHashtagName(en_object.optString("hashtagName"));
									hashTagModel.setPostCount(en_object.optString("postCount"));
									english_hashtags.add(hashTagModel);
									// Each English tag object is added both to this subcategory
									// and to the shared list.
									SingleTon.hashtag_en_list.add(hashTagModel);
								}
								System.out.println(" hashtag_en_list::" + SingleTon.hashtag_en_list.size());
							} else {
								System.out.println(" en_hashtagArray is null");
							}
							if (ru_hashtagArray != null && ru_hashtagArray.length() > 0) {
								for (int l = 0; l < ru_hashtagArray.length(); l++) {
									JSONObject ru_object = ru_hashtagArray.optJSONObject(l);
									System.out.println(" ru_object::" + ru_object);
									HashTagModel hashTagModel = new HashTagModel();
									hashTagModel.setHashtagId(ru_object.optString("hashtagId"));
									hashTagModel.setHashtagName(ru_object.optString("hashtagName"));
									hashTagModel.setPostCount(ru_object.optString("postCount"));
									russian_hashtags.add(hashTagModel);
								}
							} else {
								System.out.println(" ru_hashtagArray is null");
							}

							if (all_hashtagArray != null && all_hashtagArray.length() > 0) {
								for (int l = 0; l < all_hashtagArray.length(); l++) {
									JSONObject all_object = all_hashtagArray.optJSONObject(l);
									HashTagModel hashTagModel = new HashTagModel();
									hashTagModel.setHashtagId(all_object.optString("hashtagId"));
									hashTagModel.setHashtagName(all_object.optString("hashtagName"));
									hashTagModel.setPostCount(all_object.optString("postCount"));
									all_hashtags.add(hashTagModel);
									System.out.println("advajkdhbfhjs::" + hashTagModel);
								}
							} else {
								System.out.println(" all_hashtagArray is null");
							}

							subcat_detailsModel.setHashtags_en_ArrayList(english_hashtags);

							subcat_detailsModel.setHashtags_ru_ArrayList(russian_hashtags);
							subcat_detailsModel.setHashtags_all_ArrayList(all_hashtags);
						}
						subcat_detailsModelArrayList.add(subcat_detailsModel);

					}

					// Set only when subcat_details was non-empty; otherwise the category keeps
					// whatever its model defaults to.
					dataModel.setSubcat_detailsModelArrayList(subcat_detailsModelArrayList);
				}

				dataModelArrayList.add(dataModel);
				System.out.println(" dataModel::" + dataModel);
			}

			// Banner images and their click links are kept in two parallel lists, so index i of
			// one matches index i of the other.
			JSONArray adbanner = mainObject.optJSONArray("banner_android");
			ArrayList<String> banneradURLs = new ArrayList<>();
			ArrayList<String> bannerurllinks = new ArrayList<>();
			if (adbanner != null && adbanner.length() > 0) {
				for (int m = 0; m < adbanner.length(); m++) {
					JSONObject adbannerObject = adbanner.optJSONObject(m);
					String banner_url = adbannerObject.optString("banner_img");
					banneradURLs.add(banner_url);
					bannerurllinks.add(adbannerObject.optString("banner_url"));

				}
				// Banner lists are replaced only when the response has banners; an empty or
				// missing array keeps the previous values.
				SingleTon.mainModel.setBanneradurls(banneradURLs);
				SingleTon.mainModel.setBannerurllink(bannerurllinks);

			} else {
				System.out.println(" Banner array is null..!!");
			}

			// Published last, so readers of mainModel see the previous category list until the
			// full parse has completed.
			SingleTon.mainModel.setDataModelArrayList(dataModelArrayList);

		} catch (JSONException e) {
			// A JSON error only prints the stack trace; the screen stays usable with the previous
			// model.
			e.printStackTrace();
		}

	}

	/**
	 * Static references to the menu dialogs so the click handlers and logout flow can dismiss the
	 * currently open one.
	 */
	public static Dialog dialog_after;
	public static Dialog dialog_before;

	/**
	 * Builds a fresh logged-in menu dialog on every tap, placed near the top-left corner over an
	 * undimmed screen.
	 */
	protected void showDialogAfterLogin() {
		dialog_after = new Dialog(HomeActivity.this);
		dialog_after.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog_after.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		// getAttributes returns the window's own params object, so wlp and wmlp are the same
		// instance and the TOP | LEFT set below replaces this TOP.
		wlp.gravity = Gravity.TOP;

		WindowManager.LayoutParams wmlp = dialog_after.getWindow().getAttributes();

		wmlp.gravity = Gravity.TOP | Gravity.LEFT;
		// Offsets in pixels from the top-left corner, here 10 across and 120 down.
		wmlp.x = 10; // x position
		wmlp.y = 120; // y position

		wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

		dialog_after.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Clearing FLAG_DIM_BEHIND keeps the screen behind the menu at full brightness.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		window.setAttributes(wlp);
		// setContentView must come before the findViewById calls, which search this layout.
		dialog_after.setContentView(R.layout.custom_menu_dialog);

		TextView orders = (TextView) dialog_after.findViewById(R.id.order);
		TextView followers = (TextView) dialog_after.findViewById(R.id.home);
		TextView rate = (TextView) dialog_after.findViewById(R.id.rate);
		TextView view = (TextView) dialog_after.findViewById(R.id.comments);
		TextView view1 = (TextView) dialog_after.findViewById(R.id.view);
		TextView view2 = (TextView) dialog_after.findViewById(R.id.logout);

		RelativeLayout layout = (RelativeLayout) dialog_after.findViewById(R.id.drawer_lin_layout);
		LinearLayout myOrder = (LinearLayout) dialog_after.findViewById(R.id.order_layout);
		LinearLayout myFollower = (LinearLayout) dialog_after.findViewById(R.id.home_layout);
		LinearLayout myLike = (LinearLayout) dialog_after.findViewById(R.id.like_layout);
		LinearLayout myComment = (LinearLayout) dialog_after.findViewById(R.id.comment_layout);
		LinearLayout myView = (LinearLayout) dialog_after.findViewById(R.id.view_layout);
		LinearLayout myRate = (LinearLayout) dialog_after.findViewById(R.id.rate_layout);
		LinearLayout myLogout = (LinearLayout) dialog_after.findViewById(R.id.logout_layout);
		TextView username = (TextView) dialog_after.findViewById(R.id.set_name);
		TextView useremail = (TextView) dialog_after.findViewById(R.id.set_email);
		
		LinearLayout support_layout = (LinearLayout) dialog_after.findViewById(R.id.support_layout);
		LinearLayout tag_layout = (LinearLayout) dialog_after.findViewById(R.id.tag_layout);
		
		View view11 = (View) dialog_after.findViewById(R.id.view1);
		View view4 = (View) dialog_after.findViewById(R.id.view4);
		View view5 = (View) dialog_after.findViewById(R.id.view5);
		View view6 = (View) dialog_after.findViewById(R.id.view6);
		View view0 = (View) dialog_after.findViewById(R.id.view0);
		
		// moduleStatus "1" hides the service entries and their separator views, leaving only
		// support, hashtags, rate and logout.
		if (SingleTon.moduleStatus.equals("1")) {
			view11.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
			view6.setVisibility(View.GONE);
			myFollower.setVisibility(View.GONE);
			myLike.setVisibility(View.GONE);
			myComment.setVisibility(View.GONE);
			myView.setVisibility(View.GONE);
			myOrder.setVisibility(View.GONE);
			view0.setVisibility(View.GONE);
		} else {
			view11.setVisibility(View.VISIBLE);
			view4.setVisibility(View.VISIBLE);
			view5.setVisibility(View.VISIBLE);
			view6.setVisibility(View.VISIBLE);
			myFollower.setVisibility(View.VISIBLE);
			myLike.setVisibility(View.VISIBLE);
			myComment.setVisibility(View.VISIBLE);
			myView.setVisibility(View.VISIBLE);
			myOrder.setVisibility(View.VISIBLE);
			view0.setVisibility(View.VISIBLE);
		}
		if (dialog_after == null && !dialog_after.isShowing()) {
			if (dialog_after == null || !dialog_after.isShowing()) {
				dialog_after.dismiss();
			}
		} else {
			dialog_after.show();

		}
		// User name and email come from the login stored on SingleTon.
		username.setText(SingleTon.loginUserName);
		useremail.setText(SingleTon.loginEmail);
		// Each entry starts its screen and then dismisses the menu so it is not left open on
		// return.
		support_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, Support.class);
				startActivity(i);
				dialog_after.dismiss();
			}
		});
		tag_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, CategoryActivity.class);
				startActivity(i);
				dialog_after.dismiss();
			}
		});
		orders.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(HomeActivity.this, MyOrderActivity.class);
				startActivity(i);
				dialog_after.dismiss();

			}
		});
		myOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(HomeActivity.this, MyOrderActivity.class);
				startActivity(i);
				dialog_after.dismiss();

			}
		});

		myFollower.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, FollowersActivity.class);
				startActivity(i);
				dialog_after.dismiss();
			}
		});
		followers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, FollowersActivity.class);
				startActivity(i);
				dialog_after.dismiss();
			}
		});
		myLike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, LikesActivity.class);
				startActivity(i);
				dialog_after.dismiss();
			}
		});
		myComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, CommentsActivity.class);
				startActivity(i);
				dialog_after.dismiss();

			}
		});
		myRate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_after.dismiss();

				// Rate reports the rating to the server before the store page is opened.
				Rate();
				// Opens the store page through the market scheme; when no installed app handles
				// it, ActivityNotFoundException is caught and a web page is opened instead.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
				}
			}
		});
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_after.dismiss();

				Rate();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=socials.smm.tool")));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=socials.smm.tool")));
				}
			}
		});
		myView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, ViewsActivity.class);
				startActivity(i);
				dialog_after.dismiss();

			}
		});
		// Logout leaves the menu open and asks for confirmation first.
		myLogout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				logoutPopUp();

			}
		});

	}

	/**
	 * Logged-out variant of the menu: same placement, with login in place of logout and no orders
	 * entry.
	 */
	protected void showDialogBeforeLogin() {
		dialog_before = new Dialog(HomeActivity.this);
		dialog_before.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog_before.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.gravity = Gravity.TOP;

		WindowManager.LayoutParams wmlp = dialog_before.getWindow().getAttributes();

		wmlp.gravity = Gravity.TOP | Gravity.LEFT;
		wmlp.x = 10; // x position
		wmlp.y = 120; // y position

		wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

		dialog_before.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		window.setAttributes(wlp);
		dialog_before.setContentView(R.layout.custom_dialog_before_login);
		TextView followers = (TextView) dialog_before.findViewById(R.id.home);
		TextView likes = (TextView) dialog_before.findViewById(R.id.like);
		TextView comments = (TextView) dialog_before.findViewById(R.id.comments);
		TextView views = (TextView) dialog_before.findViewById(R.id.view);
		TextView login = (TextView) dialog_before.findViewById(R.id.logout);
		TextView rate = (TextView) dialog_before.findViewById(R.id.rate);

		RelativeLayout layout = (RelativeLayout) dialog_before.findViewById(R.id.drawer_lin_layout);
		LinearLayout follower = (LinearLayout) dialog_before.findViewById(R.id.home_layout);
		LinearLayout like = (LinearLayout) dialog_before.findViewById(R.id.like_layout);
		LinearLayout comment = (LinearLayout) dialog_before.findViewById(R.id.comment_layout);
		LinearLayout view = (LinearLayout) dialog_before.findViewById(R.id.view_layout);
		LinearLayout login_layout = (LinearLayout) dialog_before.findViewById(R.id.login_layout);
		LinearLayout rate_layout = (LinearLayout) dialog_before.findViewById(R.id.rate_layout);
		LinearLayout support_layout = (LinearLayout) dialog_before.findViewById(R.id.support_layout);
		LinearLayout tag_layout = (LinearLayout) dialog_before.findViewById(R.id.tag_layout);
		
		View view1 = (View) dialog_before.findViewById(R.id.view1);
		View view4 = (View) dialog_before.findViewById(R.id.view4);
		View view5 = (View) dialog_before.findViewById(R.id.view5);
		View view6 = (View) dialog_before.findViewById(R.id.view6);
		
		// Same hiding rule as the logged-in menu: with moduleStatus "1" the service entries and
		// separators are gone.
		if (SingleTon.moduleStatus.equals("1")) {
			view1.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
			view6.setVisibility(View.GONE);
			follower.setVisibility(View.GONE);
			like.setVisibility(View.GONE);
			comment.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		} else {
			view1.setVisibility(View.VISIBLE);
			view4.setVisibility(View.VISIBLE);
			view5.setVisibility(View.VISIBLE);
			view6.setVisibility(View.VISIBLE);
			follower.setVisibility(View.VISIBLE);
			like.setVisibility(View.VISIBLE);
			comment.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
		}
		if (dialog_before == null && !dialog_before.isShowing()) {
			if (dialog_before == null || !dialog_before.isShowing()) {
				dialog_before.dismiss();
			}
		} else {
			dialog_before.show();

		}
		support_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, Support.class);
				startActivity(i);
				dialog_before.dismiss();
			}
		});
		tag_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, CategoryActivity.class);
				startActivity(i);
				dialog_before.dismiss();
			}
		});
		followers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, FollowersActivity.class);
				startActivity(i);
				dialog_before.dismiss();
			}
		});
		follower.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, FollowersActivity.class);
				startActivity(i);
				dialog_before.dismiss();
			}
		});
		likes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, LikesActivity.class);
				startActivity(i);
				dialog_before.dismiss();
			}
		});
		like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, LikesActivity.class);
				startActivity(i);
				dialog_before.dismiss();
			}
		});
		comments.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, CommentsActivity.class);
				startActivity(i);
				dialog_before.dismiss();

			}
		});
		comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, CommentsActivity.class);
				startActivity(i);
				dialog_before.dismiss();

			}
		});
		views.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, ViewsActivity.class);
				startActivity(i);
				dialog_before.dismiss();

			}
		});
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeActivity.this, ViewsActivity.class);
				startActivity(i);
				dialog_before.dismiss();
			}
		});
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tells LoginActivity that the login was started from this menu.
				SingleTon.fromHomeLogin = true;
				Intent i = new Intent(HomeActivity.this, LoginActivity.class);
				startActivity(i);
				dialog_before.dismiss();

			}
		});
		login_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SingleTon.fromHomeLogin = true;
				Intent i = new Intent(HomeActivity.this, LoginActivity.class);
				startActivity(i);
				dialog_before.dismiss();
			}
		});
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rating needs a login, so the flag is set and a prompt is shown instead of
				// opening the store.
				SingleTon.beforeLoginHomeRate = true;
				showpopupRate();

			}
		});
		rate_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SingleTon.beforeLoginHomeRate = true;
				showpopupRate();

			}
		});
	}

	/**
	 * Non-cancelable prompt whose only button opens the login screen; the button closes the
	 * prompt, while the logged-out menu under it stays open.
	 */
	public void showpopupRate() {
		android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(this);
		alertbox.setMessage("Please Login to Rate!");
		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
	 * Confirms logout; Cancel only closes the prompt, OK clears the stored login and returns to
	 * the login screen.
	 */
	public void logoutPopUp() {
		android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(this);
		alertbox.setMessage("Do you want to logout?");
		alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// Removing "id" from the INSTANTFOLLOWER preferences is the persisted part of
				// logout; the SingleTon fields clear it for the running process.
				SharedPreferences preferences = getSharedPreferences("INSTANTFOLLOWER", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.remove("id");
				SingleTon.checkLogin = false;
				SingleTon.password = "";
				// commit writes synchronously, so the removal is on disk before the next screen
				// starts.
				editor.commit();
				Intent i = new Intent(getApplicationContext(), LoginActivity.class);
				startActivity(i);
				// finish removes this screen so back from the login screen does not return to a
				// logged-in home.
				finish();
			}
		});

		alertbox.setCancelable(false);
		alertbox.create();
		alertbox.show();
	}

	/**
	 * RateThisApp is only started for logged-in users, so launch counting and the rate prompt are
	 * skipped before login.
	 */
	@Override
	protected void onStart() {

		super.onStart();
		if (SingleTon.checkLogin) {
			RateThisApp.onStart(this);
			// If the condition is satisfied, "Rate this app" dialog will be
			// shown
			RateThisApp.showRateDialogIfNeeded(this);
		}
	}

	/**
	 * Sends a fire-and-forget JSON POST marking the logged-in user as having rated the app; the
	 * reply is only logged.
	 */
	public void Rate() {
		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("api_token", "12345");
			jsonBody.put("user_id", SingleTon.loginId);
			// JSONObject.put only throws for invalid numbers or a null key, so the catch is not
			// expected to run here.
			jsonBody.put("app_rated", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.ratePackage, jsonBody, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				try {
					// getInt throws if "code" is missing or not numeric; that exception is caught
					// and printed below.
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
			// Network errors are ignored; rating still continues to the store page.
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		}) {

		};
		// Same policy as the other requests: 50000 ms timeout and no retry, since retry rethrows.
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
	 * Sends the whole task to the background instead of finishing, so the home screen is kept and
	 * restored when the app is reopened.
	 */
	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}

	/**
	 * Set by showUploadDialog before getFlashNews runs, so the network callback can load content
	 * into it.
	 */
	WebView webView;

	/**
	 * 
	 * This method is used to show notification popup dialog.
	 * 
	 */
	protected void showUploadDialog() {

		// The notice layout is inflated now but shown only after the delay below, giving
		// getFlashNews time to fill the web view.
		AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
		View convertView = getLayoutInflater().inflate(R.layout.notification_popup, null);
		webView = (WebView) convertView.findViewById(R.id.content);
		ImageView close_dialog = (ImageView) convertView.findViewById(R.id.close_dialog);
		// Started before the dialogs are shown; the request runs in the background while the
		// loader is on screen.
		getFlashNews();
		final Dialog dialog = new Dialog(HomeActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// A separate borderless loader dialog covers the wait.
		dialog.setContentView(R.layout.loader_dialog);

		builder.setView(convertView);
		// Stored in the static field so the close button and the delayed Runnable use the same
		// dialog.
		alert = builder.create();

		dialog.show();

		close_dialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alert.dismiss();

			}
		});

		// After 6000 ms the notice replaces the loader; a response arriving later still loads into
		// the web view after it is shown. The Handler posts to this thread's looper, here the main
		// thread.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				alert.show();
				dialog.dismiss();
			}
		}, 6000);

	}

	/**
	 * Fetches the notice content with a GET; on code 200 the "content" field of "data" is loaded
	 * as a page in the popup web view, and other codes leave it empty.
	 */
	void getFlashNews() {
		RequestQueue queue = SingleTon.requestQueue(HomeActivity.this);
		StringRequest request = new StringRequest(Request.Method.GET, ConstantUrls.flashNews, new Response.Listener<String>() {

			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void onResponse(String response) {
				System.out.println("get getFlashNews :: " + response);
				try {
					JSONObject json = new JSONObject(response);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						System.out.println("data in category" + data);
						// Runs on the main thread, as Volley delivers responses there, so the web
						// view can be changed directly.
						webView.setVisibility(View.VISIBLE);
						// JavaScript is enabled before loadUrl so the loaded page runs its
						// scripts.
						webView.getSettings().setJavaScriptEnabled(true);
						webView.requestFocusFromTouch();
						webView.loadUrl(data.optString("content"));

					} else if (json.getInt("code") == 400) {

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println("VolloError " + error);
					}
				}

		) {
		};
		// 50000 ms timeout and no second attempt, the same policy as the other requests.
		request.setRetryPolicy(new RetryPolicy() {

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
		queue.add(request);
	}

}
