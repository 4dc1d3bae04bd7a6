/*
 * Base for purchase-flow tests, signed in as the server's user "1" with no banner flow pending. A
 * test moves through a flow by waiting for each screen the app starts and building it from that
 * intent, and by waiting for lists to fill before reading a row. On the payment page it marks the
 * token paid on the server, when asked, before faking the provider's redirect back, so the app's
 * later check of the payment sees the result. Order screens are read and forms filled through the
 * same views a user would touch.
 */
package socials.smm.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import socials.smm.tool.models.OrderHistoryModel;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the purchase flows: follow the screen the app starts, answer its dialogs, pay. */
public abstract class ShopTest extends StandInTest {

    /** Signed in as the panel's user "1", with no banner flow pending from an earlier test. */
    @Before
    public void signedIn() {
        SingleTon.checkLogin = true;
        SingleTon.loginId = "1";
        // Both banner flags are cleared, since the statics outlive a single test.
        SingleTon.fromBanner = false;
        SingleTon.formBannerPackage = false;
        // Drops intents started before this test, so opened sees only this test's screens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Waits for the app to start the next screen, checks it is cls and creates it as Android would. */
    protected static <T extends Activity> T opened(Class<T> cls) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // peek rather than get, so the wait does not consume the intent read on the next line.
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Building from the started intent hands its extras to the new screen.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Waits until a list holds at least n rows and returns row i as the list shows it. */
    protected static View row(AdapterView<?> list, int n, int i) throws Exception {
        waitFor(() -> list.getAdapter().getCount() >= n);
        // A null convertView makes the adapter inflate a fresh row, so its views are bound for row
        // i alone.
        return list.getAdapter().getView(i, null, list);
    }

    /** On the payment page: the payer pays (only when paid) and the provider sends them back to the app. */
    protected static void payAndReturn(Activity paymentPage, boolean paid) {
        WebView web = (WebView) paymentPage.findViewById(R.id.webView);
        // The page must load the server's pay URL for the token that SingleTon currently holds.
        assertEquals(server.baseUrl() + "pay?token=" + SingleTon.token, shadowOf(web).getLastLoadedUrl());
        if (paid) server.markPaid(SingleTon.token);
        // Calling the WebViewClient directly stands for the provider sending the payer to the
        // return URL; with paid false the token stays unpaid on the server.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "pay/return?token=" + SingleTon.token);
    }

    /** The user's orders as the app's order screen of that kind lists them. */
    protected static List<OrderHistoryModel> orders(Class<? extends Activity> orderScreen) throws Exception {
        Activity screen = Robolectric.buildActivity(orderScreen).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.order_list);
        // Waits until either the list fills or the app shows its no-orders alert, so an empty
        // history yields an empty list instead of a timeout.
        waitFor(() -> list.getAdapter().getCount() > 0 || (ShadowAlertDialog.getLatestAlertDialog() != null
                && "No orders record found!".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        List<OrderHistoryModel> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add((OrderHistoryModel) list.getAdapter().getItem(i));
        return out;
    }

    /** Types a text in every empty field of the screen, as a user filling the form would. */
    protected static List<String> fillAll(ViewGroup group, List<String> typed) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.EditText) {
                // Texts are numbered from "Nice post 1" in the order the views appear in the tree,
                // and typed records them in that order.
                String text = "Nice post " + (typed.size() + 1);
                ((android.widget.EditText) child).setText(text);
                typed.add(text);
            } else if (child instanceof ViewGroup) {
                // Recurses into nested layouts so fields at any depth are filled.
                fillAll((ViewGroup) child, typed);
            }
        }
        return typed;
    }
}
