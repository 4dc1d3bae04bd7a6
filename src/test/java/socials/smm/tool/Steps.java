/*
 * Helpers for screen tests that work on the app's SingleTon statics, on Robolectric's started
 * intents and alerts, and on the StandInServer over HTTP. Tests first reset or set the statics,
 * then tap through screens, following each started intent and answering alerts. Server-side setup,
 * such as a new account or a paid order, is posted to the same base URL the app uses. Where the
 * server offers no read endpoint, its private state is read by reflection.
 */
package socials.smm.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the screen tests repeat: taps that start screens, dialogs, and calls to the stand-in's panel. */
final class Steps {
    /**
     * Counts the users made in this JVM; the count ends every name, so names never repeat even
     * when the time part does.
     */
    private static int users;

    /** Clears what earlier screens left in the app-wide statics: no pending flow, nothing typed, no popup due. */
    static void fresh() {
        // Chained assignment sets every listed flag to false in one statement.
        SingleTon.fromFollower = SingleTon.fromView = SingleTon.fromHomeLogin = SingleTon.fromLikeLogin = false;
        SingleTon.fromViewLogin = SingleTon.fromCommentLogin = SingleTon.fromFolloweLogin = false;
        SingleTon.beforeLoginLikeRate = SingleTon.beforeLoginHomeRate = SingleTon.beforeLoginViewRate = false;
        SingleTon.beforeLoginfollowerRate = SingleTon.beforeLoginCommentRate = SingleTon.fromLikePackage = false;
        SingleTon.fromFiveComment = SingleTon.fromTenComment = SingleTon.fromFifteenComment = false;
        SingleTon.fromTwentyComment = SingleTon.fromTwentyFiveComment = SingleTon.check = false;
        SingleTon.isFromSplash = SingleTon.isFromFreePopup = false;
        SingleTon.email = SingleTon.password = "";
    }

    /**
     * Sets only the in-memory login; nothing is written to preferences.
     */
    static void signedIn(String id, String username, String email) {
        SingleTon.checkLogin = true;
        SingleTon.loginId = id;
        SingleTon.loginUserName = username;
        SingleTon.loginEmail = email;
    }

    /** Taps the view and returns the screen it started, asserting its class. */
    static Intent tap(Activity on, View view, Class<?> expected) {
        view.performClick();
        // Idling runs what the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return started(on, expected);
    }

    static Intent started(Activity on, Class<?> expected) {
        // Consumes the activity's next started intent; a null intent fails here with a
        // NullPointerException.
        Intent next = shadowOf(on).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Creates the screen that the activity started, as Android would. */
    static <T extends Activity> T follow(Activity on, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(on, expected)).setup().get();
    }

    /** Waits until an alert with this message shows and returns it. */
    static AlertDialog alert(final String message) throws Exception {
        StandInTest.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Only a showing alert counts, so an earlier dismissed alert with the same text is not
            // taken.
            return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Idling lets what the button posted run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** POSTs JSON to the stand-in's panel, as a client other than the app. */
    static JSONObject panel(String path, Object... keyValues) throws Exception {
        JSONObject body = new JSONObject();
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException at
        // the last key.
        for (int i = 0; i < keyValues.length; i += 2) body.put((String) keyValues[i], keyValues[i + 1]);
        // Built on ConstantUrls.UrlMain, so the call goes to whichever server the app currently
        // points at.
        HttpURLConnection c = (HttpURLConnection) new URL(ConstantUrls.UrlMain + path).openConnection();
        // setDoOutput turns the default GET into a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // getInputStream throws for an error status, so a refused call fails the calling test.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Copies the reply in 4096-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        }
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /** A new account on the panel; returns {id, username, email}, password "secret12". */
    static JSONObject newUser() throws Exception {
        // Example: a nanoTime ending in 1234567 with users reaching 1 gives "user34567x1", since
        // the time is cut to its last five digits.
        String name = "user" + System.nanoTime() % 100000 + "x" + (++users);
        return panel("userSignupNew", "api_token", "12345", "username", name, "email", name + "@example.com",
                "password", "secret12", "conform_password", "secret12").getJSONObject("data");
    }

    /** Pays for a package (the payer's own step is the test's markPaid) and places its order; returns the transaction id. */
    static String order(StandInServer server, String userId, String packageId, String orderPath, String url) throws Exception {
        // The token returned here links the payment, the paid mark and the details request.
        String token = panel("user/makePaymentNew", "package_id", packageId, "api_token", "12345", "user_id", userId).getString("token");
        server.markPaid(token);
        // Asked after markPaid, so the details describe a paid token and carry a transaction id.
        String txn = panel("user/getPaymentDetailsNew", "api_token", "12345", "token", token).getString("transaction_id");
        JSONObject placed = panel(orderPath, "device_type", "1", "order_url", url, "transaction_id", txn,
                "user_id", userId, "api_token", "12345", "comments", "Great shot");
        // The whole reply is the assertion message, so a refusal shows the server's own reason.
        assertEquals(placed.toString(), 200, placed.getInt("code"));
        return txn;
    }

    /** What the panel holds as app_rated for this user (the panel has no read path for it). */
    static String appRated(StandInServer server, String userId) throws Exception {
        // users is a private field of StandInServer; the map is keyed by user id.
        Field users = StandInServer.class.getDeclaredField("users");
        users.setAccessible(true);
        // An id missing from the map gives null, and the lookup on the next line then throws.
        Object user = ((Map<?, ?>) users.get(server)).get(userId);
        // The appRated field is looked up on the record's runtime class.
        Field rated = user.getClass().getDeclaredField("appRated");
        rated.setAccessible(true);
        return (String) rated.get(user);
    }

    /**
     * Private so Steps stays a holder of static helpers.
     */
    private Steps() {
    }
}
