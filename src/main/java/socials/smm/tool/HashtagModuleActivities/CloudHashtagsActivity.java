/*
 * Lists the hashtag sets that the local database marks with data type 1, and adds a random banner,
 * a slide-out menu and a slide-out panel for creating custom hashtags. onCreate loads every row
 * through HashtagDB, filters the rows into the static list cloud, binds that list to
 * Cloud_hashtag_Adapter and shows either the list or an empty-state image. Tapping a row stores
 * its model in SingleTon.cloudCustomHashtagsModel before FinalScreenActivity starts, so that
 * screen gets its selection from shared state rather than intent extras. One shared onClick
 * handles the menu and panel buttons. Its language dialog writes SingleTon.lang_type and then
 * restarts at CategoryActivity.
 */
package socials.smm.tool.HashtagModuleActivities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.Random;

import socials.smm.tool.Database.HashtagDB;
import socials.smm.tool.HashtagModuleAdapter.Cloud_hashtag_Adapter;
import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.utils.SingleTon;

/**
 * Screen that serves as the click listener for the menu entries, the hash icon, the panel buttons
 * and the hide and back controls, all of which route through the single onClick switch below.
 */
public class CloudHashtagsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These static view and list references are reassigned in every onCreate, so they always point
     * at the most recently created instance of this screen.
     */
    public static TextView title;
    public static ListView listView;
    public static Cloud_hashtag_Adapter cloud_hashtag_adapter;
    public static Context context;
    /**
     * Holds every row returned by fetch_all_cloud_hashtagsdata, before filtering by data type.
     */
    public static ArrayList<CloudCustomHashtagsModel> cloudHashtagsModelArrayList;
    /**
     * Holds the filtered subset with data type 1. It is also the adapter's backing list and the
     * list that row clicks index into, so the two must stay the same object.
     */
    public static ArrayList<CloudCustomHashtagsModel> cloud;
    ImageView go_home;
    ImageView back, banner;
    RelativeLayout menu, custom_hashtag_layout, custom_hashtag_layout_2;


    HashtagDB hashtagDB;
    ImageView back_black, hash_icon, arrow1, hide_menu;
    public static ImageView no_hashtag;
    LinearLayout help, language, update, suggest;
    int ad_num = 0;
    public static TextView create_hashtag_sub, no_hashtag_text;
    Handler handler;
    /**
     * Working state for the language dialog's two check marks. It is reset from
     * SingleTon.lang_type each time the dialog opens and read by Apply.
     */
    boolean english, russian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the views, loads and filters the data, then sets up the banner, the empty state,
        // the gesture and click listeners and the list adapter, in that order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_hashtags);
        // The static context is set to this instance before anything else in onCreate runs.
        context = this;
        handler = new Handler();
        title = findViewById(R.id.title);
        banner = findViewById(R.id.banner);
        listView = findViewById(R.id.listview);
        back = findViewById(R.id.back);
        go_home = findViewById(R.id.go_home);
        custom_hashtag_layout = findViewById(R.id.custom_hashtag_layout);
        custom_hashtag_layout_2 = findViewById(R.id.custom_hashtag_layout_2);
        hash_icon = findViewById(R.id.hash_icon);

        menu = findViewById(R.id.menu);
        back_black = findViewById(R.id.back_black);
        help = findViewById(R.id.help);
        language = findViewById(R.id.language);
        update = findViewById(R.id.update);
        suggest = findViewById(R.id.suggest);
        arrow1 = findViewById(R.id.image_one);

        hide_menu = findViewById(R.id.hide_menu);
        create_hashtag_sub = findViewById(R.id.create_hashtag_sub);
        no_hashtag = findViewById(R.id.no_hashtag);
        no_hashtag_text = findViewById(R.id.no_hashtag_text);

        hash_icon.setVisibility(View.VISIBLE);
        title.setText(R.string.cloud_hashtags);
        hashtagDB = new HashtagDB(this);
        cloudHashtagsModelArrayList = hashtagDB.fetch_all_cloud_hashtagsdata();
        help.setOnClickListener(this);
        language.setOnClickListener(this);
        update.setOnClickListener(this);
        suggest.setOnClickListener(this);
        hash_icon.setOnClickListener(this);
        hide_menu.setOnClickListener(this);
        back_black.setOnClickListener(this);
        // All eight views registered here share the onClick switch, so each of their ids needs a
        // matching case there.
        create_hashtag_sub.setOnClickListener(this);
        cloud = new ArrayList<>();
        // Keeps only models whose getData_type() is 1. For example, fetched rows with types 1, 2,
        // 1 leave two entries in cloud.
        for (CloudCustomHashtagsModel model : cloudHashtagsModelArrayList) {
            if (model.getData_type()==1) {
                cloud.add(model);
            }
            System.out.println(" cloud______model:::"+model );
        }
        // Banner setup runs only when the URL list exists. The random index lies in the range 0 to
        // size minus 1, so a list of 3 gives 0, 1 or 2.
        if (SingleTon.mainModel.getBanneradurls()!=null) {
            Random random = new Random();
            int adnumber = random.nextInt(SingleTon.mainModel.getBanneradurls().size());
            Glide.with(getApplicationContext()).load(SingleTon.mainModel.getBanneradurls().get(adnumber)).into(banner);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same random index selects the click target from getBannerurllink(), so
                    // the image list and the link list are read as parallel lists. An empty link
                    // only logs and opens nothing.
                    if (SingleTon.mainModel.getBannerurllink().get(adnumber).isEmpty()) {
                        System.out.println(" there is bannner url link to go:::" + SingleTon.mainModel.getBannerurllink().get(adnumber));
                    } else {
                        Uri uri = Uri.parse(SingleTon.mainModel.getBannerurllink().get(adnumber));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // If no installed app handles the link's URI, the exception is caught and
                        // printed, and the tap has no visible effect.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        else {
            // INVISIBLE hides the banner but keeps its layout space, unlike GONE.
            banner.setVisibility(View.INVISIBLE);
        }

        // The empty state depends on the filtered list, so a database whose rows all have other
        // data types still shows the no-hashtag image.
        if (cloud.size() > 0) {
            System.out.println(" cloud no_item ::false");
            listView.setVisibility(View.VISIBLE);
            no_hashtag.setVisibility(View.GONE);
            no_hashtag_text.setVisibility(View.GONE);

        } else {
            System.out.println(" cloud no_item ::true");
            listView.setVisibility(View.GONE);
            no_hashtag.setVisibility(View.VISIBLE);
            no_hashtag_text.setVisibility(View.VISIBLE);
        }

        // Dragging the arrow opens the menu the same way a click does. Returning false leaves the
        // event unconsumed, so the view's own touch handling and its click listener still run.
        arrow1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_MOVE:

                        ViewAnimator.animate(menu)
                                .slideRight()
                                .duration(500)
                                .start();
                        arrow1.setVisibility(View.GONE);
                        hash_icon.setVisibility(View.GONE);
                        menu.setVisibility(View.VISIBLE);
                        break;

                }

                return false;
            }
        });

        // Dragging the hash icon slides in the custom-hashtag panel, mirroring the hash_icon case
        // in onClick.
        hash_icon.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_MOVE:

                        ViewAnimator.animate(custom_hashtag_layout_2)
                                .slideLeft()
                                .duration(500)
                                .start();
                        custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                        break;

                }

                return false;
            }
        });

        // Opens HomeActivity and finishes this screen, so going back from home does not return
        // here.
        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CloudHashtagsActivity.this, HomeActivity.class));
                finish();
            }
        });
        // Shifts the view horizontally from an offset of 175 to 100 pixels with no vertical
        // movement. Only the arrow's click handler plays it, on top of the ViewAnimator slide.
        final Animation lefttoright = new TranslateAnimation(175, 100, 0, 0);


        // A click opens the menu and hides both the arrow and the hash icon until a menu action or
        // hide_menu restores them.
        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimator.animate(menu)
                        .slideRight()
                        .duration(500)
                        .start();
                arrow1.setVisibility(View.GONE);

                hash_icon.setVisibility(View.GONE);
                menu.setVisibility(View.VISIBLE);
                menu.startAnimation(lefttoright);
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter wraps the same cloud list, so list positions match indices in cloud one to
        // one.
        cloud_hashtag_adapter = new Cloud_hashtag_Adapter(CloudHashtagsActivity.this, cloud);
        listView.setAdapter(cloud_hashtag_adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into cloud, and FinalScreenActivity reads the
                // chosen model from SingleTon instead of from the intent.
                SingleTon.cloudCustomHashtagsModel = cloud.get(position);
                startActivity(new Intent(CloudHashtagsActivity.this, FinalScreenActivity.class));
            }
        });

    }

    /**
     * Runs the default back handling and then calls finish.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Menu actions end by collapsing the menu and showing
        // the arrow, the hash icon and the custom hashtag layout again.
        switch (v.getId()) {

            // Opens the custom hashtag editor and collapses the panel so it is closed when the
            // user returns.
            case R.id.create_hashtag_sub:
                startActivity(new Intent(CloudHashtagsActivity.this, MyHashTagsActivity.class));

                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;

            case R.id.hash_icon:

                ViewAnimator.animate(custom_hashtag_layout_2)
                        .slideLeft()
                        .duration(500)
                        .start();
                custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                break;

            // Closes the custom-hashtag panel and slides the hash icon back into view.
            case R.id.back_black:
                ViewAnimator.animate(hash_icon)
                        .slideLeft()
                        .duration(500)
                        .start();


                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;

            // Opens help, then restores the collapsed menu state so the screen is back at rest on
            // return.
            case R.id.help:
                startActivity(new Intent(CloudHashtagsActivity.this, HelpActivity.class));
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            // Collapses the menu without navigating and slides the arrow back in.
            case R.id.hide_menu:
                ViewAnimator.animate(arrow1)
                        .slideRight()
                        .duration(500)
                        .start();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.language:
                // A new dialog is built on every tap, so its check marks are set up fresh from the
                // stored language each time.
                final Dialog dialog = new Dialog(CloudHashtagsActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.language_selection_dialog);
                final RelativeLayout english_tags_layout = dialog.findViewById(R.id.english_tags_layout);
                final RelativeLayout russian_tags_layout = dialog.findViewById(R.id.russian_tags_layout);
                final ImageView russian_icon = dialog.findViewById(R.id.russian_icon);
                final ImageView english_icon = dialog.findViewById(R.id.english_icon);
                TextView apply = dialog.findViewById(R.id.apply);
                ImageView close_dialog = dialog.findViewById(R.id.close_dialog);

                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // These defaults are overwritten by every branch of the switch below.
                english = true;
                russian = false;

                // Maps the stored value onto the check marks: 1 checks English only, 2 checks
                // Russian only and 0 checks neither.
                switch (SingleTon.lang_type) {
                    case 1:
                        english = true;
                        russian = false;
                        english_icon.setImageResource(R.drawable.checked);
                        russian_icon.setImageResource(R.drawable.unchecked);
                        break;
                    case 2:
                        russian = true;
                        english = false;
                        russian_icon.setImageResource(R.drawable.checked);
                        english_icon.setImageResource(R.drawable.unchecked);
                        break;
                    // The default case sits before case 0 but still matches only values not
                    // listed, such as 3, which checks both languages.
                    default:
                        russian = true;
                        english = true;
                        english_icon.setImageResource(R.drawable.checked);
                        russian_icon.setImageResource(R.drawable.checked);
                        break;
                    case 0:
                        english = false;
                        russian = false;
                        english_icon.setImageResource(R.drawable.unchecked);
                        russian_icon.setImageResource(R.drawable.unchecked);
                        break;
                }

                // Each tap on a language row flips its flag and swaps its icon between checked and
                // unchecked, independently of the other row.
                english_tags_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (english) {
                            english = false;
                            english_icon.setImageResource(R.drawable.unchecked);
                        } else {
                            english_icon.setImageResource(R.drawable.checked);
                            english = true;
                        }
                    }
                });

                russian_tags_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (russian) {
                            russian = false;
                            russian_icon.setImageResource(R.drawable.unchecked);
                        } else {
                            russian_icon.setImageResource(R.drawable.checked);
                            russian = true;
                        }
                    }
                });


                // Apply turns the two flags back into lang_type: Russian only gives 2, English
                // only gives 1, both give 3 and neither gives 0. For example, English checked with
                // Russian unchecked stores 1. Each branch restarts CategoryActivity, finishes this
                // screen and dismisses the dialog.
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (russian && !english) {
                            SingleTon.lang_type = 2;
                            startActivity(new Intent(CloudHashtagsActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CloudHashtagsActivity.this, " Showing Russian Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && !russian) {
                            SingleTon.lang_type = 1;
                            startActivity(new Intent(CloudHashtagsActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CloudHashtagsActivity.this, "Showing English Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && russian) {
                            SingleTon.lang_type = 3;
                            startActivity(new Intent(CloudHashtagsActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CloudHashtagsActivity.this, " Showing all hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            SingleTon.lang_type = 0;
                            startActivity(new Intent(CloudHashtagsActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CloudHashtagsActivity.this, " No language selected! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }
                });
                // The dialog is shown before the menu collapses, and the collapse runs at once
                // rather than waiting for the dialog to close.
                dialog.show();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            // Opens the update screen and restores the collapsed menu state.
            case R.id.update:
                startActivity(new Intent(CloudHashtagsActivity.this, UpdateActivity.class));
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;

            // Builds a send intent with an empty subject and body. The message/rfc822 type steers
            // the chooser toward mail apps, and if no app can handle it, a toast asks the user to
            // install one.
            case R.id.suggest:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(CloudHashtagsActivity.this, "Please install any email application to continue the mail service.", Toast.LENGTH_SHORT).show();
                }
                // The menu collapses whether or not the chooser opened.
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
        }

    }
}
