/*
 * Checks the home screen's rate flows against the StandInServer. A signed-in user's tap on rate in
 * the menu dialog closes that dialog and starts an ACTION_VIEW intent for the store page; the
 * server's app_rated value for that user then becomes "1". A signed-out user is asked to log in
 * first and is rated afterwards. Two more tests preset the rate prompt's launch record in shared
 * preferences and expect the prompt on home only when signed in.
 */
package socials.smm.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.followers.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RateTest extends StandInTest {
    private static final String STORE_PAGE = "market://details?id=socials.smm.tool";

    @Before
    public void fresh() {
        Steps.fresh();
    }

    /**
     * Reads and consumes the next intent this activity started, so it must be the store page and
     * not an earlier screen; a null intent fails here.
     */
    private static void storePageOpened(android.app.Activity from) {
        Intent store = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
    }

    @Test
    public void rateFromTheMenuIsReportedAndOpensTheStorePage() throws Exception {
        JSONObject user = Steps.newUser();
        Steps.signedIn(user.getString("id"), user.getString("username"), user.getString("email"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu).performClick();
        HomeActivity.dialog_after.findViewById(R.id.rate).performClick();
        assertFalse(HomeActivity.dialog_after.isShowing());
        storePageOpened(home);
        // The rating reaches the server through an asynchronous request, so the test polls the
        // server's record instead of asserting at once.
        waitFor(() -> "1".equals(Steps.appRated(server, user.getString("id"))));
    }

    @Test
    public void signedOutRateAsksForLoginThenRates() throws Exception {
        JSONObject user = Steps.newUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu).performClick();
        // Signed out, the menu shows dialog_before, whose rate_layout row is tapped instead of the
        // signed-in rate view.
        HomeActivity.dialog_before.findViewById(R.id.rate_layout).performClick();
        Steps.press(Steps.alert("Please Login to Rate!"), AlertDialog.BUTTON_POSITIVE);
        LoginActivity login = Steps.follow(home, LoginActivity.class);
        LoginTest.logIn(login, user.getString("username"), "secret12");
        Steps.press(Steps.alert("You have logged in successfully!"), AlertDialog.BUTTON_POSITIVE);
        assertFalse(HomeActivity.dialog_before.isShowing());
        // After the login the store intent is started by the login screen, so it is read from
        // there rather than from home.
        storePageOpened(login);
        waitFor(() -> "1".equals(Steps.appRated(server, user.getString("id"))));
    }

    /** The app was started nine times before this start, the first of them today: the launches are reached, the days not. */
    private static void oftenStarted() {
        // commit, not apply, writes at once, so the values are stored before HomeActivity is built
        // by the caller.
        RuntimeEnvironment.getApplication().getSharedPreferences("rate_this_app_standin", Context.MODE_PRIVATE).edit()
                .putLong("first_launch_ms", System.currentTimeMillis())
                .putInt("launches", 9).commit();
    }

    @Test
    public void ratePromptShowsOnHomeWhenSignedIn() {
        oftenStarted();
        Steps.signedIn("1", "tester", "tester@example.com");
        Robolectric.buildActivity(HomeActivity.class).setup();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this app", String.valueOf(shadowOf(prompt).getTitle()));
    }

    @Test
    public void noRatePromptWhenSignedOut() {
        oftenStarted();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // getLatestAlertDialog is null when no alert was created in this test, so not even a
        // different alert opened on home.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
