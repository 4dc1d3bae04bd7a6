/*
 * Shows the hashtag search results held in SingleTon.searchModelArrayList as an expandable list,
 * with a slide-in side menu, a slide-in custom hashtag panel, a cloud badge counting
 * SingleTon.cloud_array_list_ids, and an optional random banner from SingleTon.mainModel. onCreate
 * binds the views, wires the listeners and sets each result's expand flag so only the first one
 * starts open. onResume then rebuilds the adapter and resets the cloud badge each time the screen
 * comes back to the front. SingleTon.searchModelArrayList and SingleTon.mainModel are used without
 * null checks, so both must be set before this screen opens. Most taps go through the single
 * onClick switch, while swipes and cloud taps use their own touch listeners.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.Random;

import socials.smm.tool.HashtagModuleAdapter.SearchResultAdapter;
import socials.smm.tool.R;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.utils.SingleTon;

/**
 * Registers itself as the click listener for most controls, so each new clickable view needs both
 * a setOnClickListener(this) call in onCreate and a case in onClick.
 */
public class CustomSearchActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Static and reassigned in onCreate, so these refer to the views and adapter of the most
     * recently created instance, not to any particular one.
     */
    public static ListView listView;
    public static SearchResultAdapter customAdapter;
    Handler handler=new Handler();
    /**
     * go_home is bound here but gets its own anonymous listener in onCreate, not this activity's
     * onClick.
     */
    private ImageView back,search_icon,expand_all_icon,collapse_all_icon,gift_icon, go_home;
    public static TextView title,cloud_size,cloud_full_size,expand_all_text,create_hashtag_sub;
    /**
     * Set to this activity in onCreate and kept in a static field.
     */
    public static Context context;
    /**
     * cloud is the small badge and cloud_full the expanded one; the listeners keep exactly one of
     * them visible at a time.
     */
    public static ImageView cloud_full,cloud;
    ImageView hash_icon,back_black;
    ImageView banner,arrow1,hide_menu;
    int ad_num=0;
    LinearLayout help,update,suggest,language;
    RelativeLayout menu,custom_hashtag_layout,cloud_full_layout,custom_hashtag_layout_2;
    /**
     * Working language choices for the language dialog. They are fields rather than locals because
     * the dialog's anonymous listeners must reassign them, and Java lets inner classes only read
     * captured locals.
     */
    boolean english,russian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_search);

        // Assigned before any view lookup so that code reading the static context during setup
        // sees this instance.
        context=this;
        listView = (ListView) findViewById(R.id.simple_expandable_listview);
        banner = (ImageView) findViewById(R.id.banner);
        search_icon = (ImageView) findViewById(R.id.search_icon);
        expand_all_text = (TextView) findViewById(R.id.expand_all_text);
        cloud_size = (TextView) findViewById(R.id.cloud_size);
        cloud_full_size = (TextView) findViewById(R.id.cloud_full_size);
        title = (TextView) findViewById(R.id.title);
        cloud_full = (ImageView) findViewById(R.id.cloud_full);
        cloud = (ImageView) findViewById(R.id.cloud);
        back = (ImageView) findViewById(R.id.back);
        go_home = (ImageView) findViewById(R.id.go_home);
        expand_all_icon = (ImageView) findViewById(R.id.expand_all_icon);
        collapse_all_icon = (ImageView) findViewById(R.id.collapse_all_icon);
        cloud_full_layout=(RelativeLayout) findViewById(R.id.cloud_full_layout);
        custom_hashtag_layout=(RelativeLayout) findViewById(R.id.custom_hashtag_layout);
        custom_hashtag_layout_2=(RelativeLayout) findViewById(R.id.custom_hashtag_layout_2);
        hash_icon=(ImageView) findViewById(R.id.hash_icon);
        menu=(RelativeLayout) findViewById(R.id.menu);
        back_black=(ImageView) findViewById(R.id.back_black);
        help=(LinearLayout) findViewById(R.id.help);
        language=(LinearLayout) findViewById(R.id.language);
        update=(LinearLayout) findViewById(R.id.update);
        suggest=(LinearLayout) findViewById(R.id.suggest);
        arrow1=(ImageView) findViewById(R.id.image_one);
        hide_menu=(ImageView) findViewById(R.id.hide_menu);
        create_hashtag_sub=(TextView) findViewById(R.id.create_hashtag_sub);
        // The hash icon starts visible; the side menu handlers hide it and show it again together
        // with arrow1.
        hash_icon.setVisibility(View.VISIBLE);
        title.setText(R.string.search_result);

        // Pixel offsets: the view moves horizontally from 175 px to 100 px right of its laid-out
        // position, with no vertical movement. It is played only when arrow1 is clicked.
        final Animation lefttoright = new TranslateAnimation(175.0f,  100.0f, 0.0f, 0.0f);

        back.setOnClickListener(this);
        search_icon.setOnClickListener(this);
        expand_all_icon.setOnClickListener(this);
        collapse_all_icon.setOnClickListener(this);
        help.setOnClickListener(this);
        language.setOnClickListener(this);
        update.setOnClickListener(this);
        suggest.setOnClickListener(this);
        hash_icon.setOnClickListener(this);
        hide_menu.setOnClickListener(this);
        back_black.setOnClickListener(this);
        create_hashtag_sub.setOnClickListener(this);

        // Badge shows the count only when the shared id list exists and has entries; a null or
        // empty list shows the empty cloud image with no number.
        if(SingleTon.cloud_array_list_ids!=null && SingleTon.cloud_array_list_ids.size()>0) {
            cloud_size.setVisibility(View.VISIBLE);
            // Concatenated with "" because TextView.setText(int) would treat the count as a string
            // resource id. For example, 4 ids shows "4".
            cloud_size.setText("" + SingleTon.cloud_array_list_ids.size());
            cloud.setImageResource(R.drawable.clouds);
        }
        else{
            cloud_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.empty_cloud);
        }

        // These click listeners toggle between the small and full badge; the touch listeners below
        // also act on ACTION_UP and return true there.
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
        // Goes to HomeActivity and finishes, so Back from HomeActivity does not return to these
        // results.
        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CustomSearchActivity.this,HomeActivity.class));
                finish();
            }
        });
        // On finger-up, swaps to the full badge, slides its layout in over 500 ms and copies the
        // count into cloud_full_size. Returning true consumes the release, and other actions
        // return false.
        cloud.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cloud_full.setVisibility(View.VISIBLE);
                    cloud.setVisibility(View.INVISIBLE);
                    cloud_size.setVisibility(View.INVISIBLE);
                    ViewAnimator.animate(cloud_full_layout).slideLeft().duration(500).start();

                    if (SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size() > 0) {
                        cloud_full.setImageResource(R.drawable.clouds);
                        cloud_full_size.setVisibility(View.VISIBLE);
                        cloud_full_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    }
                    else if(SingleTon.cloud_array_list_ids != null && SingleTon.cloud_array_list_ids.size()==0){
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud_full.setImageResource(R.drawable.empty_cloud);
                    }
                    else{
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud_full.setImageResource(R.drawable.empty_cloud);
                    }
                    return true;
                }
                return false;
            }
        });
        // On finger-up, opens CloudActivity and folds back to the small badge. onResume refreshes
        // the badge again when this screen returns, so cloud changes made in CloudActivity show
        // up.
        cloud_full.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startActivity(new Intent(CustomSearchActivity.this, CloudActivity.class));
                    cloud_full.setVisibility(View.INVISIBLE);
                    cloud.setVisibility(View.VISIBLE);

                    if(SingleTon.cloud_array_list_ids!=null && SingleTon.cloud_array_list_ids.size()>0) {
                        cloud_size.setVisibility(View.VISIBLE);
                        cloud.setImageResource(R.drawable.clouds);
                        // The full badge's count is hidden here but its text is still updated with
                        // the current size.
                        cloud_full_size.setVisibility(View.INVISIBLE);
                        cloud_full_size.setText("" + SingleTon.cloud_array_list_ids.size());
                    }
                    else if(SingleTon.cloud_array_list_ids!=null && SingleTon.cloud_array_list_ids.size()==0){
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud.setImageResource(R.drawable.empty_cloud);
                    }
                    else{
                        cloud_size.setVisibility(View.INVISIBLE);
                        cloud.setImageResource(R.drawable.empty_cloud);
                    }

                    return true;
                }
                return false;
            }
        });
        // A drag (ACTION_MOVE) over arrow1 opens the side menu the same way a tap does. Returning
        // false leaves the event to the view's normal handling, so a plain tap still reaches
        // arrow1's click listener.
        arrow1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean checkMotion = true;
                if (checkMotion){
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator.animate(menu).slideRight().duration(500).start();
                            arrow1.setVisibility(View.GONE);
                            hash_icon.setVisibility(View.GONE);
                            menu.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
        // A drag over the hash icon slides in the custom hashtag panel. Returning false lets a tap
        // fall through to onClick, whose hash_icon case does the same thing.
        hash_icon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean checkMotion = true;
                if (checkMotion){
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_MOVE:
                            ViewAnimator.animate(custom_hashtag_layout_2).slideLeft().duration(500).start();
                            custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
        // A tap opens the side menu: it slides the menu in, hides arrow1 and the hash icon, runs
        // the lefttoright offset animation and tints the header layout with the primary color.
        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ViewAnimator.animate(menu).slideRight().duration(500).start();
                arrow1.setVisibility(View.GONE);
                hash_icon.setVisibility(View.GONE);


                menu.setVisibility(View.VISIBLE);
                menu.startAnimation(lefttoright);

                custom_hashtag_layout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        // The banner shows only when the ad list is non-empty; otherwise the view is made
        // invisible and gets no click handler.
        if(SingleTon.mainModel.getBanneradurls()!=null && SingleTon.mainModel.getBanneradurls().size()>0){

            final Random random = new Random();
            // nextInt(size) gives an index from 0 to size-1; for 3 banner urls, adnumber is 0, 1
            // or 2. The same index is used to look up the click link.
            int adnumber = random.nextInt(SingleTon.mainModel.getBanneradurls().size());
            System.out.println("adnumber::"+adnumber);

            System.out.println("adbanner_url::"+SingleTon.mainModel.getBanneradurls().get(adnumber));

            Glide.with(getApplicationContext()).load(SingleTon.mainModel.getBanneradurls().get(adnumber)).into(banner);

            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Requires getBannerurllink() to have an entry at the same index as the chosen
                    // image. An empty link only logs and opens nothing.
                    if(SingleTon.mainModel.getBannerurllink().get(adnumber).isEmpty()){

                        System.out.println(" there is bannner url link to go:::" + SingleTon.mainModel.getBannerurllink().get(adnumber));
                    }
                    else{

                        // go to that link
                        Uri uri = Uri.parse(SingleTon.mainModel.getBannerurllink().get(adnumber));
                        // ACTION_VIEW lets the system pick a handler for the URI. If none exists,
                        // ActivityNotFoundException is caught and printed, and the tap does
                        // nothing visible.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

        }
        else{
            banner.setVisibility(View.INVISIBLE);
        }

        // Resets the expand flags on the shared list each time this screen is created. For 3
        // results the flags become true, false, false, so only the first group starts open. An
        // empty list is left unchanged.
        if (SingleTon.searchModelArrayList.size() > 0){
            for (int i=0; i<SingleTon.searchModelArrayList.size(); i++){
                if (i == 0){
                    SingleTon.searchModelArrayList.get(i).setIsexpand(true);
                }
                else{
                    SingleTon.searchModelArrayList.get(i).setIsexpand(false);
                }
            }
        }

        // The adapter is built over the shared list itself, so later setIsexpand calls on its
        // items show after notifyDataSetChanged.
        customAdapter = new SearchResultAdapter(CustomSearchActivity.this, SingleTon.searchModelArrayList);
        listView.setAdapter(customAdapter);

    }

    @Override
    public void onClick(View view) {

        // Dispatches by view id. Only views registered with setOnClickListener(this) in onCreate
        // arrive here.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            // Clears every result's expand flag, swaps the collapse icon for the expand icon and
            // relabels the toggle, then attaches a new adapter over the same list. With no
            // results, nothing changes.
            case R.id.collapse_all_icon:
                if (SingleTon.searchModelArrayList.size() > 0){
                    for (int i=0; i<SingleTon.searchModelArrayList.size(); i++){
                        SingleTon.searchModelArrayList.get(i).setIsexpand(false);
                    }
                    System.out.println("a expand_all_icon_collapse");
                    collapse_all_icon.setVisibility(View.INVISIBLE);
                    expand_all_icon.setVisibility(View.VISIBLE);
                    expand_all_text.setText("Expand all");
                    customAdapter.notifyDataSetChanged();

                    customAdapter = new SearchResultAdapter(CustomSearchActivity.this, SingleTon.searchModelArrayList);
                    listView.setAdapter(customAdapter);
                }
                break;
            // Sets every result's expand flag and swaps to the collapse icon. Here the existing
            // adapter is only notified rather than replaced.
            case R.id.expand_all_icon:
                if (SingleTon.searchModelArrayList.size() > 0){
                    for (int i=0; i<SingleTon.searchModelArrayList.size(); i++){
                        SingleTon.searchModelArrayList.get(i).setIsexpand(true);
                    }
                    System.out.println("a expand_all_icon");
                    collapse_all_icon.setVisibility(View.VISIBLE);
                    expand_all_icon.setVisibility(View.INVISIBLE);
                    expand_all_text.setText("Collapse All");
                    customAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.go_home:
                startActivity(new Intent(CustomSearchActivity.this,CategoryActivity.class));
                finish();
                break;
            // Same effect as the hash icon drag: slides the custom hashtag panel in over 500 ms.
            case R.id.hash_icon:
                ViewAnimator.animate(custom_hashtag_layout_2).slideLeft().duration(500).start();
                custom_hashtag_layout_2.setVisibility(View.VISIBLE);
                break;
            // Closes the custom hashtag panel and animates the hash icon back in.
            case R.id.back_black:
                ViewAnimator.animate(hash_icon).slideLeft().duration(500).start();
                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;
            // Hides the panel after launching MyHashTagsActivity, so it is closed when the user
            // returns.
            case R.id.create_hashtag_sub:
                startActivity(new Intent(CustomSearchActivity.this,MyHashTagsActivity.class));
                custom_hashtag_layout_2.setVisibility(View.GONE);
                break;
            // The update, help, language and suggest cases all end like hide_menu: menu gone, with
            // arrow1, the hash icon and custom_hashtag_layout visible again.
            case R.id.update:
                startActivity(new Intent(CustomSearchActivity.this,UpdateActivity.class));
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.hide_menu:
                ViewAnimator.animate(arrow1).slideRight().duration(500).start();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.help:
                startActivity(new Intent(CustomSearchActivity.this, HelpActivity.class));
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.language:
                // Builds the language dialog each time it is opened: no title bar and a
                // transparent window background, so only the layout's own shapes show.
                final Dialog dialog=new Dialog(CustomSearchActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.language_selection_dialog);
                RelativeLayout english_tags_layout=(RelativeLayout) dialog.findViewById(R.id.english_tags_layout);
                RelativeLayout russian_tags_layout=(RelativeLayout) dialog.findViewById(R.id.russian_tags_layout);
                final ImageView russian_icon=(ImageView) dialog.findViewById(R.id.russian_icon);
                final ImageView english_icon=(ImageView) dialog.findViewById(R.id.english_icon);
                TextView apply=(TextView) dialog.findViewById(R.id.apply);
                final ImageView close_dialog=(ImageView) dialog.findViewById(R.id.close_dialog);
                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The switch below sets both flags and both icons for every value of lang_type. 0
                // means none, 1 English, 2 Russian, and any other value, such as 3, means both.
                english=true;
                russian=false;
                switch (SingleTon.lang_type){
                    case 0:
                        english=false;
                        russian=false;
                        english_icon.setImageResource(R.drawable.unchecked);
                        russian_icon.setImageResource(R.drawable.unchecked);

                        break;
                    case 1:
                        english=true;
                        russian=false;
                        english_icon.setImageResource(R.drawable.checked);
                        russian_icon.setImageResource(R.drawable.unchecked);

                        break;
                    case 2:
                        russian=true;
                        english=false;
                        russian_icon.setImageResource(R.drawable.checked);
                        english_icon.setImageResource(R.drawable.unchecked);

                        break;
                    default:
                        russian=true;
                        english=true;
                        english_icon.setImageResource(R.drawable.checked);
                        russian_icon.setImageResource(R.drawable.checked);
                        break;
                }
                // Each row toggles its own flag and check icon. Nothing is saved until apply is
                // pressed, and closing the dialog discards the toggles.
                english_tags_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(english){
                            english=false;
                            english_icon.setImageResource(R.drawable.unchecked);
                        }
                        else {
                            english_icon.setImageResource(R.drawable.checked);
                            english=true;
                        }
                    }
                });
                russian_tags_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(russian){
                            russian=false;
                            russian_icon.setImageResource(R.drawable.unchecked);
                        }
                        else{
                            russian_icon.setImageResource(R.drawable.checked);
                            russian=true;
                        }

                    }
                });
                // Maps the two flags back to lang_type: Russian only gives 2, English only 1, both
                // 3, neither 0. For example, unchecking English while Russian stays checked stores
                // 2. Every branch reopens CategoryActivity and finishes this screen.
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (russian && !english) {
                            SingleTon.lang_type=2;
                            startActivity(new Intent(CustomSearchActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CustomSearchActivity.this,"Showing Russian Hashtags! ",Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                        else if(english && !russian){
                            SingleTon.lang_type=1;
                            startActivity(new Intent(CustomSearchActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CustomSearchActivity.this," Showing English Hashtags! ",Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                        else if(english && russian){
                            SingleTon.lang_type=3;
                            startActivity(new Intent(CustomSearchActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CustomSearchActivity.this," Showing all hashtags! ",Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                        else{
                            SingleTon.lang_type=0;
                            startActivity(new Intent(CustomSearchActivity.this, CategoryActivity.class));
                            finish();
                            Toast.makeText(CustomSearchActivity.this," No language selected! ",Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }
                });
                // The menu is collapsed right after the dialog is shown, without waiting for it to
                // close.
                dialog.show();
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.suggest:

                // An ACTION_SEND intent with the message/rfc822 type and one recipient, shown
                // through a chooser. If nothing can handle it, a toast asks the user to install an
                // email app.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Please install any email application to continue the mail service.", Toast.LENGTH_SHORT).show();
                }
                menu.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                hash_icon.setVisibility(View.VISIBLE);
                custom_hashtag_layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the badge to the small cloud every time the activity resumes, undoing any
        // expanded state left from before. It shows the count only for a non-empty id list.
        if(SingleTon.cloud_array_list_ids!=null && SingleTon.cloud_array_list_ids.size()>0) {
            cloud.setVisibility(View.VISIBLE);
            cloud_size.setVisibility(View.VISIBLE);
            cloud_size.setText(""+SingleTon.cloud_array_list_ids.size());
            cloud_full.setVisibility(View.INVISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.clouds);
        }
        else{
            cloud.setVisibility(View.VISIBLE);
            cloud_size.setVisibility(View.INVISIBLE);
            cloud_full.setVisibility(View.INVISIBLE);
            cloud_full_size.setVisibility(View.INVISIBLE);
            cloud.setImageResource(R.drawable.empty_cloud);
        }

        // Attaches a new adapter over SingleTon.searchModelArrayList on every resume, so the list
        // redraws from the current shared data and each item's expand flag.
        customAdapter = new SearchResultAdapter(CustomSearchActivity.this, SingleTon.searchModelArrayList);
        listView.setAdapter(customAdapter);
    }

    @Override
    public void onBackPressed() {
        // finish() after the default back handling ends this activity explicitly, so the screen is
        // not kept after Back.
        super.onBackPressed();
        finish();
    }
}
