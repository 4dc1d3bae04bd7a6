/*
 * Checks the home screen by building a HomeActivity under Robolectric, clicking its tiles, menus
 * and banner, and asserting which screen each click opens. Tests share state through SingleTon
 * static fields and HomeActivity's static dialogs (alert, dialog_before, dialog_after). Each test
 * sets those fields before building the activity and reads them after the clicks. Work that
 * HomeActivity delays on the main thread only runs when a test idles the main looper, so idling
 * comes before any check on that work. Steps.tap clicks a view, checks the class of the started
 * screen and returns its Intent.
 */
package socials.smm.tool;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.HashtagModuleActivities.KeyPhraseActivity;
import socials.smm.tool.HashtagModuleActivities.MyHashTagsActivity;
import socials.smm.tool.followers.CommentsActivity;
import socials.smm.tool.followers.FollowersActivity;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.followers.LikesActivity;
import socials.smm.tool.followers.LikesPackageActivity;
import socials.smm.tool.followers.LoginActivity;
import socials.smm.tool.followers.MyOrderActivity;
import socials.smm.tool.followers.Support;
import socials.smm.tool.followers.ViewsActivity;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static socials.smm.tool.Steps.tap;

public class HomeTest extends StandInTest {
    /**
     * Runs before every test, because the tests set SingleTon statics and must not see what an
     * earlier test left there.
     */
    @Before
    public void fresh() {
        Steps.fresh();
    }

    private static HomeActivity home() {
        // setup() takes the activity through create, start and resume, so its layout and click
        // listeners exist before any findViewById or performClick.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void homeShowsItsTilesAndTheOldCategoriesArrive() throws Exception {
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.like).getVisibility());
        assertNotNull(SingleTon.device_id);
        // The category list arrives asynchronously after startup, so the test waits for it instead
        // of checking its size straight away.
        waitFor(() -> SingleTon.data_array.size() > 0);
    }

    @Test
    public void flashNewsShowsOnceAfterTheStartAndCloses() throws Exception {
        // Marks this start as coming from the splash screen, which the flash news case depends on.
        SingleTon.isFromSplash = true;
        home();
        // Idling runs every main-looper task posted within the next six seconds, which gives the
        // delayed flash news a chance to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Requires both that the dialog is showing and that its WebView last loaded the server's
        // news/page address, so a blank dialog would not pass.
        waitFor(() -> HomeActivity.alert.isShowing()
                && (server.baseUrl() + "news/page").equals(shadowOf((WebView) HomeActivity.alert.findViewById(R.id.content)).getLastLoadedUrl()));
        HomeActivity.alert.findViewById(R.id.close_dialog).performClick();
        assertFalse(HomeActivity.alert.isShowing());

        // The second HomeActivity must leave HomeActivity.alert as the same closed dialog; a new
        // or reopened dialog would show that the news appeared twice.
        Dialog shown = HomeActivity.alert;
        home();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(shown == HomeActivity.alert && !shown.isShowing());
    }

    @Test
    public void noFlashNewsWhenTheContentSettingIsOff() {
        SingleTon.isFromSplash = true;
        SingleTon.checkContent = false;
        // Clearing alert first means a non-null value afterwards could only come from this run,
        // not from an earlier test.
        HomeActivity.alert = null;
        home();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(HomeActivity.alert);
    }

    @Test
    public void tilesLeadWhereTheySay() {
        HomeActivity home = home();
        home.findViewById(R.id.market_module).performClick();
        // Lets the posted work from the module switch finish before the two panels' visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, home.findViewById(R.id.backView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.frontView).getVisibility());

        tap(home, home.findViewById(R.id.follower), FollowersActivity.class);
        tap(home, home.findViewById(R.id.like), LikesActivity.class);
        assertFalse(SingleTon.fromBanner);
        tap(home, home.findViewById(R.id.views), ViewsActivity.class);
        tap(home, home.findViewById(R.id.comments), CommentsActivity.class);
        tap(home, home.findViewById(R.id.home_banner), LikesPackageActivity.class);
        assertTrue(SingleTon.fromBanner);
        tap(home, home.findViewById(R.id.top_layout), CategoryActivity.class);
        tap(home, home.findViewById(R.id.create_hashtag), MyHashTagsActivity.class);
        Intent keyPhrases = tap(home, home.findViewById(R.id.tag_layout), KeyPhraseActivity.class);
        // The key-phrase tile passes its category name as the cat_name extra.
        assertEquals("Key phrases / words", keyPhrases.getStringExtra("cat_name"));

        // Switching back to the tag module must restore the front panel and hide the back one.
        home.findViewById(R.id.tag_module).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, home.findViewById(R.id.frontView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.backView).getVisibility());
    }

    @Test
    public void signedOutMenuLeadsWhereItSays() {
        HomeActivity home = home();
        home.findViewById(R.id.menu).performClick();
        // With no one signed in, the menu button shows dialog_before.
        Dialog menu = HomeActivity.dialog_before;
        assertTrue(menu.isShowing());
        tap(home, menu.findViewById(R.id.home), FollowersActivity.class);
        // Picking an entry closes the menu. The remaining taps still click views of this dismissed
        // dialog.
        assertFalse(menu.isShowing());
        tap(home, menu.findViewById(R.id.like_layout), LikesActivity.class);
        tap(home, menu.findViewById(R.id.comments), CommentsActivity.class);
        tap(home, menu.findViewById(R.id.view_layout), ViewsActivity.class);
        tap(home, menu.findViewById(R.id.tag_layout), CategoryActivity.class);
        tap(home, menu.findViewById(R.id.support_layout), Support.class);
        tap(home, menu.findViewById(R.id.logout), LoginActivity.class);
        // The logout entry of the signed-out menu opens login and sets fromHomeLogin.
        assertTrue(SingleTon.fromHomeLogin);
    }

    @Test
    public void signedInMenuShowsTheUserAndLeadsWhereItSays() {
        // With a signed-in user, the menu becomes dialog_after and fills in the stored name and
        // email.
        Steps.signedIn("1", "tester", "tester@example.com");
        HomeActivity home = home();
        home.findViewById(R.id.menu).performClick();
        Dialog menu = HomeActivity.dialog_after;
        assertTrue(menu.isShowing());
        assertEquals("tester", ((TextView) menu.findViewById(R.id.set_name)).getText().toString());
        assertEquals("tester@example.com", ((TextView) menu.findViewById(R.id.set_email)).getText().toString());
        tap(home, menu.findViewById(R.id.order), MyOrderActivity.class);
        tap(home, menu.findViewById(R.id.home_layout), FollowersActivity.class);
        tap(home, menu.findViewById(R.id.like_layout), LikesActivity.class);
        tap(home, menu.findViewById(R.id.comment_layout), CommentsActivity.class);
        tap(home, menu.findViewById(R.id.view_layout), ViewsActivity.class);
        tap(home, menu.findViewById(R.id.tag_layout), CategoryActivity.class);
        tap(home, menu.findViewById(R.id.support_layout), Support.class);
    }

    @Test
    public void moduleStatusOneKeepsTheShopHidden() {
        // Module status "1" keeps the shop hidden: the market tile leaves the front panel in
        // place, the menu hides its shop entries but keeps Support, and the banner starts no
        // screen at all.
        SingleTon.moduleStatus = "1";
        HomeActivity home = home();
        home.findViewById(R.id.market_module).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, home.findViewById(R.id.frontView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.backView).getVisibility());

        home.findViewById(R.id.menu).performClick();
        Dialog menu = HomeActivity.dialog_before;
        assertEquals(View.GONE, menu.findViewById(R.id.home_layout).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.like_layout).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.support_layout).getVisibility());

        home.findViewById(R.id.home_banner).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
