/*
 * Checks rules shared by the likes, followers, views and comments flows. Each search screen is
 * driven through an empty name, an unknown account and a private one; each must show the expected
 * toast or alert, start no screen, and leave both names in the search history stored under
 * INSTANTFOLLOWER. Each package screen, signed out, must answer a buy tap with the login prompt
 * and then start LoginActivity. A count of Volley NetworkDispatcher threads before and after three
 * of the searches shows that they add no dispatchers.
 */
package socials.smm.tool;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.NetworkDispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import socials.smm.tool.followers.CommentPackageActivity;
import socials.smm.tool.followers.CommentsActivity;
import socials.smm.tool.followers.FollowerPackageActivity;
import socials.smm.tool.followers.FollowersActivity;
import socials.smm.tool.followers.LikesActivity;
import socials.smm.tool.followers.LikesPackageActivity;
import socials.smm.tool.followers.LoginActivity;
import socials.smm.tool.followers.ViewPackageActivity;
import socials.smm.tool.followers.ViewsActivity;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShopRulesTest extends ShopTest {

    /** Each search screen: no name, an unknown account (401) and a private one (400) lead nowhere; each name is saved once. */
    @Test
    public void searchScreensRefuseNoNameUnknownAndPrivateAccounts() throws Exception {
        check(LikesActivity.class, R.id.go_like, "Please enter user name!", "Username doesn't exist!");
        // Counted after the first search, when the app's queue and its dispatchers already exist;
        // the later searches must leave the count unchanged.
        long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        check(FollowersActivity.class, R.id.signup, "Please enter user name!", "Username doesn't exist");
        check(ViewsActivity.class, R.id.go_view, "Please enter user name!", "Username doesn't exist!");
        check(CommentsActivity.class, R.id.go_comment, "Please enter user name.", "Username doesn't exist!");
        // The searches share the app's request queue: none starts threads of its own.
        assertEquals(dispatchers, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }

    static void check(Class<? extends Activity> screen, int go, String noName, String unknown) throws Exception {
        Activity search = Robolectric.buildActivity(screen).setup().get();
        SharedPreferences history = search.getSharedPreferences("INSTANTFOLLOWER", Context.MODE_PRIVATE);
        // Clears the history first, so the expected list holds only this run's two names.
        history.edit().remove("key").commit();
        EditText name = (EditText) search.findViewById(R.id.userName);
        search.findViewById(go).performClick();
        assertEquals(noName, ShadowToast.getTextOfLatestToast());
        name.setText("nobody.here");
        search.findViewById(go).performClick();
        Steps.press(Steps.alert(unknown), AlertDialog.BUTTON_POSITIVE);
        name.setText("hidden.garden");
        search.findViewById(go).performClick();
        Steps.press(Steps.alert("Private User!"), AlertDialog.BUTTON_POSITIVE);
        // Forgets this screen's dialogs, so the next screen's alert waits see only its own.
        ShadowAlertDialog.reset();
        // None of the three refused searches may start a screen.
        assertNull(shadowOf(search).getNextStartedActivity());
        // The history is a JSON array string with the latest search first: hidden.garden was
        // searched after nobody.here.
        assertEquals("[\"hidden.garden\",\"nobody.here\"]", history.getString("key", null));
    }

    /** Signed out, a package tap on each package screen asks for the login and leads to it. */
    @Test
    public void packagesAskSignedOutUsersToLogIn() throws Exception {
        // ShopTest's @Before signs in, so this test signs out on purpose.
        SingleTon.checkLogin = false;
        // row waits until the list holds the given number of rows, then takes row index 1, the
        // second row.
        login(LikesPackageActivity.class, R.id.like_pack_list, 4);
        login(FollowerPackageActivity.class, R.id.follower_pack_list, 3);
        login(ViewPackageActivity.class, R.id.view_pack_list, 3);
        login(CommentPackageActivity.class, R.id.comment_pack_list, 5);
    }

    static void login(Class<? extends Activity> screen, int list, int rows) throws Exception {
        Activity packages = Robolectric.buildActivity(screen).setup().get();
        row((ListView) packages.findViewById(list), rows, 1).findViewById(R.id.buy).performClick();
        Steps.press(Steps.alert("Please login to buy packages!"), AlertDialog.BUTTON_POSITIVE);
        // Cleared so the next screen's prompt is not matched against this one.
        ShadowAlertDialog.reset();
        // opened reads the application's started intents, so it finds LoginActivity whichever
        // component started it.
        opened(LoginActivity.class);
    }
}
