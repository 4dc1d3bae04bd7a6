/*
 * Tests the My orders screen. A user and orders are created on the server first, then the test
 * signs in and opens each history screen from My orders. History lists fill in after the server
 * answers, so row checks only start once the adapter holds the expected count. A kind with no
 * orders shows an alert that closes its screen.
 */
package socials.smm.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.followers.MyOrderActivity;
import socials.smm.tool.followers.OrderCommentActivity;
import socials.smm.tool.followers.OrderFollowerActivity;
import socials.smm.tool.followers.OrderLikeActivity;
import socials.smm.tool.followers.OrderViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrdersTest extends StandInTest {
    @Before
    public void fresh() {
        Steps.fresh();
    }

    /** Opens one kind of history from My orders and returns its rows once the panel has answered. */
    private static ListView history(MyOrderActivity orders, int entry, Class<? extends Activity> screen, int rows) throws Exception {
        orders.findViewById(entry).performClick();
        Activity history = Steps.follow(orders, screen);
        ListView list = history.findViewById(R.id.order_list);
        waitFor(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    private static String row(ListView list, int position, int id) {
        // Passing null as the reused view makes the adapter build a new row, so the text comes
        // from the adapter's data and not from what is on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersShowTheHistoryOfEachKind() throws Exception {
        JSONObject user = Steps.newUser();
        String id = user.getString("id");
        // Each Steps.order result is what the matching row shows in its user_name field.
        String like = Steps.order(server, id, "2", "addOrderLikesNew", "https://www.instagram.com/p/Sun01/");
        String follow = Steps.order(server, id, "11", "addOrderFollowersNew", "sunny.travels");
        String comment = Steps.order(server, id, "21", "addOrderCommentsNew", "https://www.instagram.com/p/Sun02/");
        String view = Steps.order(server, id, "31", "addOrderViewsNew", "https://www.instagram.com/p/Sun03/");
        String secondLike = Steps.order(server, id, "3", "addOrderLikesNew", "https://www.instagram.com/p/Sun04/");

        Steps.signedIn(id, user.getString("username"), user.getString("email"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu).performClick();
        HomeActivity.dialog_after.findViewById(R.id.order_layout).performClick();
        MyOrderActivity orders = Steps.follow(home, MyOrderActivity.class);

        ListView likes = history(orders, R.id.likes, OrderLikeActivity.class, 2);
        // Newest first: the second like order is at position 0 and the first at 1. Row 1 shows its
        // amount and a Pending status in the time_num field.
        assertEquals(secondLike, row(likes, 0, R.id.user_name));
        assertEquals(like, row(likes, 1, R.id.user_name));
        assertEquals("$ 1.99", row(likes, 1, R.id.amount_num));
        assertEquals("Pending", row(likes, 1, R.id.time_num));
        assertEquals(follow, row(history(orders, R.id.followers, OrderFollowerActivity.class, 1), 0, R.id.user_name));
        assertEquals(comment, row(history(orders, R.id.comments, OrderCommentActivity.class, 1), 0, R.id.user_name));
        assertEquals(view, row(history(orders, R.id.views, OrderViewActivity.class, 1), 0, R.id.user_name));
    }

    @Test
    public void noOrdersOfAKindSaysSoAndCloses() throws Exception {
        JSONObject user = Steps.newUser();
        // Only a likes order exists, so the follower and comment histories must both report that
        // they have no records.
        Steps.order(server, user.getString("id"), "2", "addOrderLikesNew", "https://www.instagram.com/p/Sun05/");
        Steps.signedIn(user.getString("id"), user.getString("username"), user.getString("email"));
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        for (Class<? extends Activity> kind : java.util.Arrays.asList(OrderFollowerActivity.class, OrderCommentActivity.class)) {
            // Picks the My orders entry that belongs to the history kind being checked.
            orders.findViewById(kind == OrderFollowerActivity.class ? R.id.followers : R.id.comments).performClick();
            Activity history = Steps.follow(orders, kind);
            Steps.press(Steps.alert("No orders record found!"), AlertDialog.BUTTON_POSITIVE);
            assertTrue(history.isFinishing());
        }
    }
}
