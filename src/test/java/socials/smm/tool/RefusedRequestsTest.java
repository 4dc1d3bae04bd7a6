/*
 * Runs each request-making screen against a local HttpServer that answers every request with 401
 * and a "{}" body while counting hits. Shop and login screens get typed input and a button tap.
 * The test waits for the progress dialog to close, pauses so a repeated request could still
 * arrive, then expects exactly one more hit. Hashtag screens request on creation, so their failure
 * is read from the toast they show. After each test the local server stops and the app's URLs
 * point back at the shared server.
 */
package socials.smm.tool;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.HashtagModuleActivities.UpdateActivity;
import socials.smm.tool.followers.CommentsActivity;
import socials.smm.tool.followers.FollowersActivity;
import socials.smm.tool.followers.ForgotPasswordActivity;
import socials.smm.tool.followers.LikesActivity;
import socials.smm.tool.followers.LoginActivity;
import socials.smm.tool.followers.ViewsActivity;
import socials.smm.tool.utils.ConstantUrls;

import static org.junit.Assert.assertEquals;

/** A server that refuses with HTTP 401: each request is sent once and its screen shows the failure. */
public class RefusedRequestsTest extends StandInTest {
    /**
     * Counts requests over the whole test; refused compares before and after so each screen must
     * account for exactly one.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer refusing;

    private void refuseAll() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the URL.
        refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            hits.incrementAndGet();
            // The length 2 matches the two bytes of the "{}" body written next.
            exchange.sendResponseHeaders(401, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        refusing.start();
        // Both base URLs are replaced, so shop and hashtag requests alike reach this server until
        // pointBack restores them.
        ConstantUrls.UrlMain = ConstantUrls.UrlMainHash = "http://127.0.0.1:" + refusing.getAddress().getPort() + "/";
    }

    @After
    public void pointBack() {
        // Only stops the server when refuseAll created one.
        if (refusing != null) refusing.stop(0);
        server.pointApp();
    }

    private static Activity typed(Class<? extends Activity> screen, int field, String text) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(field)).setText(text);
        return activity;
    }

    /** Taps the button and expects the progress dialog to close after one attempt. */
    private void refused(Activity activity, int button) throws Exception {
        int before = hits.get();
        activity.findViewById(button).performClick();
        // Taken straight after the tap, so the wait below tracks the dialog this tap showed.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // The pause leaves time for a repeated request to arrive, which the count below would then
        // reveal.
        Thread.sleep(200);
        // The screen's class name is the assertion message, so a failure names the screen that
        // sent the wrong number of requests.
        assertEquals(activity.getClass().getSimpleName(), before + 1, hits.get());
    }

    @Test
    public void shopRequestsEndAtTheFirstRefusal() throws Exception {
        refuseAll();
        refused(typed(LikesActivity.class, R.id.userName, "sunny.travels"), R.id.go_like);
        refused(typed(FollowersActivity.class, R.id.userName, "sunny.travels"), R.id.signup);
        refused(typed(ViewsActivity.class, R.id.userName, "sunny.travels"), R.id.go_view);
        refused(typed(CommentsActivity.class, R.id.userName, "sunny.travels"), R.id.go_comment);
        refused(typed(ForgotPasswordActivity.class, R.id.editEmail, "ann@example.com"), R.id.send);
        Activity login = typed(LoginActivity.class, R.id.editEmail, "ann@example.com");
        ((EditText) login.findViewById(R.id.editPassword)).setText("secret12");
        refused(login, R.id.signup);
    }

    @Test
    public void hashtagRequestsEndAtTheFirstRefusal() throws Exception {
        refuseAll();
        Robolectric.buildActivity(UpdateActivity.class).setup();
        waitFor(() -> " Sorry, could not get data, TRY AGAIN!".equals(ShadowToast.getTextOfLatestToast()));
        Robolectric.buildActivity(CategoryActivity.class).setup();
        waitFor(() -> " sorry, could not get data, TRY IT AGAIN!".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(200);
        // One request per hashtag screen: each sent its request once and gave up after the 401.
        assertEquals(2, hits.get());
    }
}
