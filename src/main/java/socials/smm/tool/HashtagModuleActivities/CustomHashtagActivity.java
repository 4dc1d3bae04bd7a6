/*
 * Shows the user's custom hashtag sets, loaded from the local hashtag database and filtered to
 * records whose data type is 2, in a list; tapping a row stores that record in the shared
 * SingleTon and opens FinalScreenActivity. Around the list it draws a random banner from
 * SingleTon.mainModel, a cloud badge counting SingleTon.cloud_array_list_ids, a slide-in side menu
 * (help, update, feedback mail, language) and a slide-in panel that leads to MyHashTagsActivity.
 * onCreate finds the views, wires the listeners and does a first load. onResume reloads the
 * database and rebuilds the adapter and cloud state each time the screen comes back, so changes
 * made on other screens appear. A language choice is written to SingleTon.lang_type and the screen
 * is replaced by CategoryActivity.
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
import socials.smm.tool.HashtagModuleAdapter.Cloud_CustomHashtagsAdapter;
import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;
import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.utils.SingleTon;

/**
 * Registered as the click listener for the menu rows and the panel controls, so the onClick method
 * below switches on the view id; the remaining views get anonymous listeners inside onCreate.
 */
public class CustomHashtagActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Static reference to the running instance, replaced in every onCreate; onResume passes it to
     * the adapter it rebuilds.
     */
    public static Context context;
    /**
     * The views held in static fields belong to the class, not the instance, so each new onCreate
     * overwrites whatever the previous instance stored.
     */
    public static TextView title;
    public static TextView no_hashtag_text;
    public static ListView listView;
    ImageView banner;
    public static ImageView no_hashtag;
    ImageView back;
    ImageView go_home;
    RelativeLayout cloud_full_layout;
    public static ImageView cloud_full;
    public static ImageView cloud;
    public static TextView cloud_size;
    public static TextView cloud_full_size;
    RelativeLayout custom_hashtag_layout;
    RelativeLayout custom_hashtag_layout_2;
    public static TextView create_hashtag_sub;
    ImageView hash_icon;
    RelativeLayout menu;
    ImageView arrow1;

    ImageView back_black;
    LinearLayout help, language, update, suggest;
    ImageView hide_menu;
    /**
     * Working selection of the language dialog. These are fields rather than locals because the
     * dialog's anonymous row listeners reassign them, and Java does not let a captured local be
     * reassigned.
     */
    boolean english;
    boolean russian;

    /**
     * Replaced in onResume together with custom, so the adapter and the list that item clicks
     * index into stay the same object.
     */
    public static Cloud_CustomHashtagsAdapter cloud_customHashtagsAdapter;
    HashtagDB hashtagDB;
    /**
     * Every cloud hashtag record from the database; custom holds only those with data type 2,
     * which is what the list shows.
     */
    public static ArrayList<CloudCustomHashtagsModel> cloudHashtagsModelArrayList;
    public static ArrayList<CloudCustomHashtagsModel> custom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_hashtag);
        context = this;
        title= findViewById(R.id.title);
        banner = findViewById(R.id.banner);
        listView= findViewById(R.id.listview);
        back = findViewById(R.id.back);
        go_home = findViewById(R.id.go_home);
        no_hashtag = findViewById(R.id.no_hashtag);
        no_hashtag_text = findViewById(R.id.no_hashtag_text);
        cloud_full  =findViewById(R.id.cloud_full);
        cloud = findViewById(R.id.cloud);
        cloud_size = findViewById(R.id.cloud_size);
        cloud_full_size = findViewById(R.id.cloud_full_size);
        cloud_full_layout = findViewById(R.id.cloud_full_layout);

        custom_hashtag_layout = findViewById(R.id.custom_hashtag_layout);
        custom_hashtag_layout_2 = findViewById(R.id.custom_hashtag_layout_2);
        hash_icon = findViewById(R.id. hash_icon);

        menu  =findViewById(R.id.menu);
        back_black = findViewById(R.id.back_black);
        help = findViewById(R.id.help);
        language = findViewById(R.id.language);
        update= findViewById(R.id.update);
        suggest = findViewById(R.id.suggest);
        arrow1= findViewById(R.id.image_one);
        hide_menu = findViewById(R.id.hide_menu);
        create_hashtag_sub = findViewById(R.id.create_hashtag_sub);

        // The hash icon starts visible; the menu and panel handlers hide it and show it again as
        // they open and close.
        hash_icon.setVisibility(View.VISIBLE);
        help.setOnClickListener(this);
        language.setOnClickListener(this);
        update.setOnClickListener(this);
        suggest.setOnClickListener(this);
        hash_icon.setOnClickListener(this);
        hide_menu.setOnClickListener(this);
        back_black.setOnClickListener(this);
        create_hashtag_sub.setOnClickListener(this);

        title.setText(R.string.custom_hashtags);
        // Kept in a field because onResume queries it again on every return to the screen.
        hashtagDB = new HashtagDB(this);


        // Filter example: records with data types 1, 2 and 2 leave two entries in custom, and the
        // record of type 1 is dropped from this screen.
        cloudHashtagsModelArrayList = hashtagDB.fetch_all_cloud_hashtagsdata();
        custom = new ArrayList<>();
        for (CloudCustomHashtagsModel model : cloudHashtagsModelArrayList){
            if (model.getData_type() ==2){
                custom.add(model);
            }
            System.out.println(" model:::" +model);
        }

        // nextInt needs a positive bound, so when the URL list is not null it must hold at least
        // one entry or the call throws.
        if (SingleTon.mainModel.getBanneradurls() != null) {
            Random random = new Random();
            // The same random index picks both the image and, on click, the link, so the link list
            // must be at least as long as the image list and the two must line up entry by entry.
            int adnumber = random.nextInt(SingleTon.mainModel.getBanneradurls().size());
            Glide.with(getApplicationContext()).load(SingleTon.mainModel.getBanneradurls().get(adnumber)).into(banner);


            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty link only prints to the log; any other link is opened with an
                    // ACTION_VIEW intent.
                    if (SingleTon.mainModel.getBannerurllink().get((adnumber)).isEmpty()){
                        System.out.println(" there is bannner url link to go:::"+ SingleTon.mainModel.getBannerurllink().get((adnumber)));
                    }else {
                        Uri uri = Uri.parse(SingleTon.mainModel.getBannerurllink().get((adnumber)));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // If no installed app can handle the link's URI, startActivity throws
                        // ActivityNotFoundException, which is caught so the tap does nothing
                        // rather than crashing.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }else {
            banner.setVisibility(View.INVISIBLE);
        }


        // Built here but attached to the list further down, after the listeners are wired.
        cloud_customHashtagsAdapter = new Cloud_CustomHashtagsAdapter(this, custom);

        // Either the list or the empty-state image and text are shown, never both; an empty custom
        // list shows the empty state.
        if (custom.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            no_hashtag.setVisibility(View.GONE);
            no_hashtag_text.setVisibility(View.GONE);
        }
        else {
            listView.setVisibility(View.GONE);
            no_hashtag.setVisibility(View.VISIBLE);
            no_hashtag_text.setVisibility(View.VISIBLE);

        }


        // Moves the menu horizontally from an offset of 175 pixels to 100 pixels relative to its
        // laid-out position, with no vertical movement; it is created once and reused on every
        // arrow tap.
        Animation lefttoright = new TranslateAnimation(175, 100, 0, 0);

        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the menu hides the arrow and the hash icon so they do not sit over it;
                // every menu action in onClick restores them.
                ViewAnimator.animate(menu).slideRight().duration(500).start();

                arrow1.setVisibility(View.GONE);
                hash_icon.setVisibility(View.GONE);
                menu.setVisibility(View.VISIBLE);
                menu.startAnimation(lefttoright);


            }
        });

        // The badge shows the size of the shared id list as text, for example 4 ids give "4"; a
        // null or empty list shows the empty cloud image and hides the badge.
        if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
            cloud_size.setVisibility(View.VISIBLE);
            cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
            cloud.setImageResource(R.drawable.clouds);

        }
        else {
            cloud_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.empty_cloud);

        }

        // Taps swap between the small and full cloud; the touch listeners below also handle the
        // release on these same views.
        cloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloud_full.setVisibility(View.VISIBLE);
                cloud.setVisibility(View.INVISIBLE);
            }
        });

        cloud_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloud_full.setVisibility(View.INVISIBLE);
                cloud.setVisibility(View.VISIBLE);
            }
        });


        // Opens the home screen and finishes this one, so back from home does not return here.
        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CustomHashtagActivity.this, HomeActivity.class));
                finish();
            }
        });

        // Releasing the small cloud swaps it for the full cloud with the saved count
        cloud.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release is consumed; down and move events return false and pass on to
                // the view's normal handling.
                boolean handled = false;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handled = true;

                    cloud_full.setVisibility(View.VISIBLE);
                    cloud.setVisibility(View.INVISIBLE);
                    cloud_size.setVisibility(View.INVISIBLE);
                    // The full cloud layout slides in from the side while the small cloud and its
                    // badge are hidden.
                    ViewAnimator.animate(cloud_full_layout).slideLeft().duration(500).start();
                    // The full cloud copies the same count and image rule as the small badge, so
                    // both show the same number.
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        cloud_full.setImageResource(R.drawable.clouds);
                        cloud_full_size.setVisibility(View.VISIBLE);
                        cloud_full_size.setText("" + SingleTon.cloud_array_list_ids.size());

                    }
                    else if (SingleTon.cloud_array_list_ids == null || SingleTon.cloud_array_list_ids.size() == 0) {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud_full.setImageResource(R.drawable.empty_cloud);


                    }
                    else {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud_full.setImageResource(R.drawable.empty_cloud);

                    }



                }

                return handled;
            }
        });
        // Releasing the full cloud opens the cloud screen and restores the small cloud
        cloud_full.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handled = true;

                    // The small cloud is restored right after the launch, so it is in place on
                    // return; onResume sets the cloud views again anyway.
                    startActivity(new Intent(CustomHashtagActivity.this, CloudActivity.class));
                    cloud_full.setVisibility(View.INVISIBLE);
                    cloud.setVisibility(View.VISIBLE);
                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        cloud_size.setVisibility(View.VISIBLE);
                        cloud.setImageResource(R.drawable.clouds);
                        cloud_full_size.setVisibility(View.INVISIBLE);
                        // The count text is refreshed even though the full badge is hidden, so it
                        // is current the next time it is shown.
                        cloud_full_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    }
                    else if (SingleTon.cloud_array_list_ids == null || SingleTon.cloud_array_list_ids.size() == 0) {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud.setImageResource(R.drawable.empty_cloud);


                    } else {
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud.setImageResource(R.drawable.empty_cloud);

                    }
                }


                return handled;
            }
        });


        arrow1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The listener always returns false, so the event is not consumed and the arrow's
                // click listener still runs on a tap.
                boolean checkMotion = true;
                if(checkMotion ==  true) {
                    switch (motionEvent.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        //Dragging the arrow slides the menu in.
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator.animate(menu).slideRight().duration(500).start();
                            arrow1.setVisibility(View.GONE);
                            hash_icon.setVisibility(View.GONE);
                            menu.setVisibility(View.VISIBLE);

                            break;
                        case MotionEvent.ACTION_UP:
                            break;



                    }

                }
                return false;
            }
        });



        hash_icon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean checkMotion = true;
                if(checkMotion ==  true) {
                    switch (motionEvent.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        //Dragging the hash icon slides the custom hashtag panel in.
                        case MotionEvent.ACTION_MOVE:
                            // Only slides the panel in; nothing here hides it, which happens in
                            // onClick through back_black or create_hashtag_sub.
                            ViewAnimator.animate(custom_hashtag_layout_2).slideLeft().duration(500).start();
                            custom_hashtag_layout_2.setVisibility(View.VISIBLE);

                            break;
                        case MotionEvent.ACTION_UP:
                            break;



                    }

                }






                return false;
            }
        });




        // Attached only after all listeners are set; onResume replaces this adapter with a new one
        // each time.
        listView.setAdapter(cloud_customHashtagsAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The position indexes custom, which is the list the current adapter was built
                // from; the chosen record is handed over through the shared SingleTon field before
                // FinalScreenActivity starts.
                SingleTon.cloudCustomHashtagsModel = custom.get(position);
                startActivity(new Intent(CustomHashtagActivity.this, FinalScreenActivity.class));

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CustomHashtagActivity.this, HomeActivity.class));
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The default back handling already finishes the activity; finish is called again
        // afterwards.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each menu action resets the same four views: menu hidden, arrow and hash icon shown,
        // hashtag layout shown, so the screen returns to its closed-menu state.
        switch (v.getId()){
            case R.id.help:
                startActivity(new Intent(CustomHashtagActivity.this, HelpActivity.class));
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);

                break;
            case R.id.update:
                startActivity(new Intent(CustomHashtagActivity.this, UpdateActivity.class));

                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);

                break;
            case R.id.suggest:
                // Builds a mail intent addressed to the support address with an empty subject and
                // body for the user to fill in.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);

                // The message/rfc822 type limits the chooser to apps that handle mail.
                emailIntent.setType("message/rfc822");

                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@mail.example"});

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");

                emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                try {

                    // The chooser lets the user pick a mail app; if none is installed the
                    // exception is caught and a toast explains why nothing opened.
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                }

                catch (ActivityNotFoundException ex) {

                    Toast.makeText(this, "Please install any email application to continue the mail service.", Toast.LENGTH_SHORT).show();

                }

                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.hide_menu:
                // Hiding the menu animates the arrow back into view while the menu is removed.
                ViewAnimator.animate(arrow1).slideRight().duration(500).start();

                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);

                break;

            case R.id.create_hashtag_sub:
                // The panel is hidden as the new screen opens, so it is closed on return.
                startActivity(new Intent(this, MyHashTagsActivity.class));
                custom_hashtag_layout_2.setVisibility(View.GONE);

                break;
            case R.id.hash_icon:
                // Same effect as dragging the hash icon in its touch listener: the panel slides in
                // and becomes visible.
                ViewAnimator.animate(custom_hashtag_layout_2).slideLeft().duration(500).start();

                custom_hashtag_layout_2.setVisibility(View.VISIBLE);

                break;
            case R.id.back_black:
                // Closes the panel and animates the hash icon back in.
                ViewAnimator.animate(hash_icon).slideLeft().duration(500).start();

                custom_hashtag_layout_2.setVisibility(View.GONE);

                break;
            case R.id.language:

                // A new dialog is built on every tap of the language row; its checkbox state is
                // seeded from SingleTon.lang_type each time.
                final Dialog dialog = new Dialog(CustomHashtagActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Transparent window background so only the dialog layout's own shape is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.language_selection_dialog);
                RelativeLayout english_tags_layout = dialog.findViewById(R.id.english_tags_layout);
                RelativeLayout russian_tags_layout = dialog.findViewById(R.id.russian_tags_layout);
                ImageView russian_icon = dialog.findViewById(R.id.russian_icon);
                ImageView english_icon = dialog.findViewById(R.id.english_icon);
                TextView apply = dialog.findViewById(R.id.apply);
                ImageView close_dialog = dialog.findViewById(R.id.close_dialog);
                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                english = true;
                russian = false;

                // Mapping from the stored value: 0 is none, 1 is English only, 2 is Russian only,
                // and any other value, such as 3, is both checked.
                switch (SingleTon.lang_type) {
                    case 0:
                        english = false;
                        russian = false;
                        english_icon.setImageResource(R.drawable.unchecked);
                        russian_icon.setImageResource(R.drawable.unchecked);

                        break;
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
                    // Any value outside 0 to 2 falls here, which includes the 3 that apply writes
                    // when both languages are chosen.
                    default:
                        russian = true;
                        english = true;
                        english_icon.setImageResource(R.drawable.checked);
                        russian_icon.setImageResource(R.drawable.checked);

                }
                // Each row flips its own flag and check icon; nothing is saved until apply is
                // pressed.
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
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Apply maps the two flags back to lang_type: Russian only gives 2,
                        // English only 1, both 3, neither 0. For example, starting from 2 and
                        // tapping the English row sets both flags, so 3 is stored. Every branch
                        // then opens CategoryActivity and finishes this screen.
                        if (russian && !english) {

                            SingleTon.lang_type = 2;
                            startActivity(new Intent(CustomHashtagActivity.this, CategoryActivity.class));
                            finish();

                            Toast.makeText(CustomHashtagActivity.this, " Showing Russian Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();


                        } else if (english && !russian) {

                            SingleTon.lang_type = 1;
                            startActivity(new Intent(CustomHashtagActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CustomHashtagActivity.this, " Showing English Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (english && russian) {
                            SingleTon.lang_type = 3;
                            startActivity(new Intent(CustomHashtagActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CustomHashtagActivity. this, " Showing all Hashtags! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            SingleTon.lang_type = 0;
                            startActivity(new Intent(CustomHashtagActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CustomHashtagActivity. this, " No language selected! ", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }


                    }
                });
                // The dialog is shown and the menu is closed at once behind it, so the screen is
                // already reset when the dialog is dismissed.
                dialog.show();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);

                break;

        }

    }
    Handler handler = new Handler();

    int ad_num = 0;


    @Override
    protected void onResume() {
        super.onResume();

        // Resets the cloud pair to its resting state on each return: small cloud visible, full
        // cloud and its badge hidden, with the badge count re-read from the shared id list, which
        // other screens may have changed.
        if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
            cloud.setVisibility(View.VISIBLE);
            cloud_size.setVisibility(View.VISIBLE);
            cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
            cloud_full.setVisibility(View.INVISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);

            cloud.setImageResource(R.drawable.clouds);

        }
        else {
            cloud.setVisibility(View.VISIBLE);
            cloud_size.setVisibility(View.INVISIBLE);
            cloud_full.setVisibility(View.INVISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);

            cloud.setImageResource(R.drawable.empty_cloud);

        }

        // On first launch onResume runs right after onCreate, so the database is read twice then;
        // afterwards this picks up hashtags added or removed on other screens.
        custom = new ArrayList<>();
        cloudHashtagsModelArrayList = hashtagDB.fetch_all_cloud_hashtagsdata();
        for (CloudCustomHashtagsModel model : cloudHashtagsModelArrayList){
            if (model.getData_type() ==2){
                custom.add(model);
            }

        }

        if (custom.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            no_hashtag.setVisibility(View.GONE);
            no_hashtag_text.setVisibility(View.GONE);
        }
        else {
            listView.setVisibility(View.GONE);
            no_hashtag.setVisibility(View.VISIBLE);
            no_hashtag_text.setVisibility(View.VISIBLE);

        }

        // A new adapter over the new list keeps item-click positions aligned with what is
        // displayed.
        cloud_customHashtagsAdapter = new Cloud_CustomHashtagsAdapter(context, custom);
        listView.setAdapter(cloud_customHashtagsAdapter);
        cloud_customHashtagsAdapter.notifyDataSetChanged();


    }
}
