/*
 * Robolectric tests of the likes flow against a server restarted before each test. They cover
 * buying likes for a post reached only by paging the grid, and paging that recovers after a failed
 * page and stops after the last one. They also cover the free package claimed from the home banner
 * or from a package row, a second claim being refused, a free order whose request fails, and an
 * unpaid payment that places no order.
 */
package socials.smm.tool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import socials.smm.tool.adapter.LikesPackageAdapter;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.followers.LikesActivity;
import socials.smm.tool.followers.LikesGoActivity;
import socials.smm.tool.followers.LikesPackageActivity;
import socials.smm.tool.followers.MediaLikeActivity;
import socials.smm.tool.followers.OrderLikeActivity;
import socials.smm.tool.followers.WebViewLikeActivity;
import socials.smm.tool.models.OrderHistoryModel;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BuyLikesTest extends ShopTest {
    /**
     * The same refusal text is expected both from the package row and from the banner path.
     */
    static final String FREE_USED = "Free Like package already used for this device, please go to buy packages!";

    /** The free package is granted once per user and device: each test starts with a stand-in that has granted none. */
    @Before
    public void freshStandIn() {
        server.stop();
        // Port 0 lets the server take any free port, so pointApp must follow to aim the app's base
        // URL at the new one.
        server = StandInServer.start(0);
        server.pointApp();
    }

    /** LikesActivity: search the account, then confirm it and open its post grid. */
    static MediaLikeActivity postsOf(LikesActivity likes, String account) throws Exception {
        ((EditText) likes.findViewById(R.id.userName)).setText(account);
        likes.findViewById(R.id.go_like).performClick();
        LikesGoActivity go = opened(LikesGoActivity.class);
        // The confirmation screen must show the account that was typed before its yes button is
        // pressed.
        assertEquals(account, ((TextView) go.findViewById(R.id.text3)).getText().toString());
        go.findViewById(R.id.yes).performClick();
        return opened(MediaLikeActivity.class);
    }

    /** The like packages screen opened for a post, as after picking it; returns its package list. */
    private static ListView packagesForAPost() {
        // Sets the post URL as if a post had just been picked, so the packages screen can open on
        // its own.
        SingleTon.likeMediaUrl = "https://www.instagram.com/p/Sun01/";
        LikesPackageActivity packages = Robolectric.buildActivity(LikesPackageActivity.class).setup().get();
        return (ListView) packages.findViewById(R.id.like_pack_list);
    }

    @Test
    public void buyLikesForAPostOnTheSecondPage() throws Exception {
        MediaLikeActivity grid = postsOf(Robolectric.buildActivity(LikesActivity.class).setup().get(), "sunny.travels");
        GridViewWithHeaderAndFooter posts = (GridViewWithHeaderAndFooter) grid.findViewById(R.id.media_like_list);
        // The first page holds 21 posts; scrolling before it arrives would ask for the wrong page.
        waitFor(() -> grid.mediaListModel.size() == 21);
        // The arguments are first visible, visible count and total. With 0 + 9 < 22 the grid is
        // not yet at its end, while 13 + 9 = 22 reaches it and starts the next page.
        grid.onScroll(posts, 0, 9, 22);   // the user scrolls down the grid...
        grid.onScroll(posts, 13, 9, 22);  // ...to its end: the second page loads
        // Index 29 is the last of 30 posts, which exists only after the second page loaded; it
        // maps to Sun30 in the order.
        row(posts, 30, 29).findViewById(R.id.image).performClick();

        LikesPackageActivity packages = opened(LikesPackageActivity.class);
        row((ListView) packages.findViewById(R.id.like_pack_list), 4, 1).findViewById(R.id.buy).performClick();
        payAndReturn(opened(WebViewLikeActivity.class), true);
        Steps.alert("Order Placed Successfully!");

        List<OrderHistoryModel> orders = orders(OrderLikeActivity.class);
        assertEquals(1, orders.size());
        // Row 1 of the like packages is the 50-likes package.
        assertEquals("50", orders.get(0).getQuantity_total());
        assertEquals("https://www.instagram.com/p/Sun30/", orders.get(0).getIns_url());
    }

    @Test
    public void pagingGoesOnAfterAFailedPageAndStopsAfterTheLast() throws Exception {
        MediaLikeActivity grid = postsOf(Robolectric.buildActivity(LikesActivity.class).setup().get(), "sunny.travels");
        GridViewWithHeaderAndFooter posts = (GridViewWithHeaderAndFooter) grid.findViewById(R.id.media_like_list);
        waitFor(() -> grid.mediaListModel.size() == 21);
        // The grid's loading footer is private, so the test reads it by reflection to see when a
        // page request has finished.
        Field footer = MediaLikeActivity.class.getDeclaredField("viewGroup");
        footer.setAccessible(true);
        // Nothing listens on port 1, so the next page request fails at connect.
        ConstantUrls.UrlMain = "http://127.0.0.1:1/";  // the network fails for this page
        grid.onScroll(posts, 0, 9, 22);
        grid.onScroll(posts, 13, 9, 22);
        // The footer is hidden once the failed request ends, so paging is no longer marked as
        // busy.
        waitFor(() -> ((View) footer.get(grid)).getVisibility() == View.GONE);
        server.pointApp();
        grid.onScroll(posts, 0, 9, 22);   // the user scrolls up and down again
        grid.onScroll(posts, 13, 9, 22);
        // The retried page adds 9 posts to the first 21, making 30.
        waitFor(() -> grid.mediaListModel.size() == 30);
        assertNull(SingleTon.endCursor);  // that was the last page: no more are asked for
    }

    @Test
    public void freeLikesFromTheHomeBannerGoToThePostPickedAfterwards() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The banner opens the like packages without a chosen post, so claiming here only arms the
        // free package.
        home.findViewById(R.id.home_banner).performClick();
        LikesPackageActivity packages = opened(LikesPackageActivity.class);
        row((ListView) packages.findViewById(R.id.like_pack_list), 4, 0).findViewById(R.id.free_like).performClick();
        Steps.press(Steps.alert("You can activate free package!"), AlertDialog.BUTTON_POSITIVE);
        ShadowAlertDialog.reset();

        MediaLikeActivity grid = postsOf(opened(LikesActivity.class), "chef.mila");
        // The post picked afterwards, at index 1, receives the free order, so its URL is Mil02.
        row((GridViewWithHeaderAndFooter) grid.findViewById(R.id.media_like_list), 6, 1).findViewById(R.id.image).performClick();
        Steps.press(Steps.alert("Your's free like package activated!"), AlertDialog.BUTTON_POSITIVE);
        Steps.alert("Order Placed Successfully!");

        List<OrderHistoryModel> orders = orders(OrderLikeActivity.class);
        assertEquals(1, orders.size());
        assertEquals("https://www.instagram.com/p/Mil02/", orders.get(0).getIns_url());
    }

    @Test
    public void theFreePackageIsGrantedOnce() throws Exception {
        ListView list = packagesForAPost();
        row(list, 4, 0).findViewById(R.id.free_like).performClick();
        Steps.press(Steps.alert("Your's free like package activated!"), AlertDialog.BUTTON_POSITIVE);
        // The free order's success text is worded differently from the paid one, with a lowercase
        // "placed".
        Steps.alert("Order placed successfully!");

        // The same row, tapped again on the same device, is refused.
        row(list, 4, 0).findViewById(R.id.free_like).performClick();
        Steps.alert(FREE_USED);
        ShadowAlertDialog.reset();

        // The home banner's offer asks the panel first and is refused too.
        SingleTon.fromBanner = true;
        LikesPackageActivity packages = Robolectric.buildActivity(LikesPackageActivity.class).setup().get();
        row((ListView) packages.findViewById(R.id.like_pack_list), 4, 0).findViewById(R.id.free_like).performClick();
        Steps.alert(FREE_USED);
        // Only the first claim produced an order.
        assertEquals(1, orders(OrderLikeActivity.class).size());
    }

    /** The free package's order: a failed request says so, and an answer that is not the panel's leaves no dialog up. */
    @Test
    public void aFreeOrderThatFailsEndsWithNoDialogUp() throws Exception {
        ListView list = packagesForAPost();
        row(list, 4, 0).findViewById(R.id.free_like).performClick();
        AlertDialog activated = Steps.alert("Your's free like package activated!");
        // The base URL breaks after the dialog is up but before it is confirmed, so only the order
        // request fails.
        ConstantUrls.UrlMain = "http://127.0.0.1:1/";
        Steps.press(activated, AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> "Order could not be placed!".equals(ShadowToast.getTextOfLatestToast()));

        // This address returns an HTML page instead of the panel's JSON.
        ConstantUrls.UrlMain = server.baseUrl() + "news/page?";  // answers with a web page
        ((LikesPackageAdapter) list.getAdapter()).showpopupFreeLike(list.getContext());
        Steps.press(Steps.alert("Your's free like package activated!"), AlertDialog.BUTTON_POSITIVE);
        // The order's progress dialog must end dismissed even though the answer could not be read.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnpaidPaymentPlacesNoOrder() throws Exception {
        row(packagesForAPost(), 4, 2).findViewById(R.id.buy).performClick();
        // false leaves the payment unpaid, so the app shows a toast instead of placing an order.
        payAndReturn(opened(WebViewLikeActivity.class), false);
        waitFor(() -> "Payment not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(orders(OrderLikeActivity.class).isEmpty());
    }
}
