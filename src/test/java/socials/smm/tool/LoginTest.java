/*
 * Tests logging in and out against the server. Login is reached from the home menu, from another
 * screen's menu, or opened directly, and the tests check where the app goes next. Login state is
 * read from SingleTon fields and from the stored "id" in the INSTANTFOLLOWER preferences. Each
 * step that ends in an alert goes through Steps.alert, which finds the dialog by its message, and
 * Steps.press, which clicks the given button.
 */
package socials.smm.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.followers.LikesActivity;
import socials.smm.tool.followers.LoginActivity;
import socials.smm.tool.followers.MyOrderActivity;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends StandInTest {
    @Before
    public void fresh() {
        Steps.fresh();
    }

    /**
     * Fills in the user and password and clicks the signup button, which this screen uses to
     * submit the login.
     */
    static void logIn(LoginActivity login, String who, String password) {
        ((EditText) login.findViewById(R.id.editEmail)).setText(who);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.signup).performClick();
    }

    @Test
    public void logInFromTheHomeMenuAndBackToHomeSignedIn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu).performClick();
        HomeActivity.dialog_before.findViewById(R.id.login_layout).performClick();
        LoginActivity login = Steps.follow(home, LoginActivity.class);
        logIn(login, "tester", "secret12");
        Steps.press(Steps.alert("You have logged in successfully!"), AlertDialog.BUTTON_POSITIVE);
        // Logging in from home finishes the login screen without starting anything, so the user
        // returns to the home screen beneath it. The user's id is saved in preferences.
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("1", login.getSharedPreferences("INSTANTFOLLOWER", Context.MODE_PRIVATE).getString("id", null));

        // The same home instance now opens dialog_after, which shows that the menu checks login
        // state on every click.
        home.findViewById(R.id.menu).performClick();
        assertTrue(HomeActivity.dialog_after.isShowing());
        assertEquals("tester@example.com", ((TextView) HomeActivity.dialog_after.findViewById(R.id.set_email)).getText().toString());
    }

    @Test
    public void logInReturnsToTheFlowThatAskedForIt() throws Exception {
        LikesActivity likes = Robolectric.buildActivity(LikesActivity.class).setup().get();
        likes.findViewById(R.id.menu).performClick();
        LikesActivity.dialog_before.findViewById(R.id.logout).performClick();
        // The logout entry of the signed-out menu on Likes finishes Likes and opens login,
        // remembering where the user came from.
        assertTrue(likes.isFinishing());
        LoginActivity login = Steps.follow(likes, LoginActivity.class);
        logIn(login, "tester@example.com", "secret12");
        Steps.press(Steps.alert("You have logged in successfully!"), AlertDialog.BUTTON_POSITIVE);
        // After login the app returns to Likes and clears fromLikeLogin. Logging in by email works
        // just as logging in by username does.
        Steps.started(login, LikesActivity.class);
        assertFalse(SingleTon.fromLikeLogin);

        LoginActivity plain = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(plain, "tester", "secret12");
        Steps.press(Steps.alert("You have logged in successfully!"), AlertDialog.BUTTON_POSITIVE);
        // A login screen opened without any flag goes to home.
        Steps.started(plain, HomeActivity.class);
    }

    @Test
    public void wrongOrMissingCredentialsDoNotSignIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty password gives a toast. A wrong one gives an alert, after which login is opened
        // again and checkLogin stays false.
        logIn(login, "tester", "");
        assertEquals("Fill all the details!", ShadowToast.getTextOfLatestToast());
        logIn(login, "tester", "wrongpass");
        Steps.press(Steps.alert("Invalid login Credentials or not registered!"), AlertDialog.BUTTON_POSITIVE);
        Steps.started(login, LoginActivity.class);
        assertFalse(SingleTon.checkLogin);
    }

    @Test
    public void logOutFromTheHomeMenu() throws Exception {
        Steps.signedIn("1", "tester", "tester@example.com");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The id is stored directly so the test can see the logout remove it.
        home.getSharedPreferences("INSTANTFOLLOWER", Context.MODE_PRIVATE).edit().putString("id", "1").commit();
        home.findViewById(R.id.menu).performClick();
        HomeActivity.dialog_after.findViewById(R.id.logout_layout).performClick();
        // The neutral button cancels the logout and leaves the user signed in. Only the positive
        // button signs out, clears the stored id, opens login and finishes home.
        Steps.press(Steps.alert("Do you want to logout?"), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(SingleTon.checkLogin);

        HomeActivity.dialog_after.findViewById(R.id.logout_layout).performClick();
        Steps.press(Steps.alert("Do you want to logout?"), AlertDialog.BUTTON_POSITIVE);
        assertFalse(SingleTon.checkLogin);
        assertNull(home.getSharedPreferences("INSTANTFOLLOWER", Context.MODE_PRIVATE).getString("id", null));
        Steps.started(home, LoginActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void logOutFromTheOrdersMenu() throws Exception {
        Steps.signedIn("1", "tester", "tester@example.com");
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        orders.findViewById(R.id.menu).performClick();
        // The orders menu is not held in a static field, so the test takes the latest dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.logout).performClick();
        Steps.press(Steps.alert("Do you want to logout?"), AlertDialog.BUTTON_POSITIVE);
        assertFalse(SingleTon.checkLogin);
        Steps.started(orders, LoginActivity.class);
        assertTrue(orders.isFinishing());
    }
}
