/*
 * Robolectric tests of the comments purchase flow, driven through real activities. The first test
 * goes from account search to post grid, then buys each of the five comment packages in turn. It
 * types every comment, pays, and checks that the panel's order history holds the same comments, in
 * the same order, as JSON arrays. The second test opens each comment screen with one field left
 * empty and checks that submitting shows that screen's own warning and starts nothing. The helpers
 * opened, row, fillAll and payAndReturn come from ShopTest, and Steps reads the panel and the
 * dialogs.
 */
package socials.smm.tool;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import socials.smm.tool.followers.CommentFifteenActivity;
import socials.smm.tool.followers.CommentPackageActivity;
import socials.smm.tool.followers.CommentTenActivity;
import socials.smm.tool.followers.CommentTwentyActivity;
import socials.smm.tool.followers.CommentTwentyFiveActivity;
import socials.smm.tool.followers.CommentsActivity;
import socials.smm.tool.followers.CommentsGoActivity;
import socials.smm.tool.followers.FinalCommentActivity;
import socials.smm.tool.followers.MediaCommentActivity;
import socials.smm.tool.followers.WebViewCommentActivity;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BuyCommentsTest extends ShopTest {
    /** The comment screen of each comments package row (5, 10, 15, 20, 25 comments). */
    static final List<Class<? extends Activity>> SCREENS = Arrays.asList(FinalCommentActivity.class,
            CommentTenActivity.class, CommentFifteenActivity.class, CommentTwentyActivity.class, CommentTwentyFiveActivity.class);

    @Test
    public void buyEachCommentsPackageWithItsCommentsTyped() throws Exception {
        CommentsActivity search = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.userName)).setText("chef.mila");
        search.findViewById(R.id.go_comment).performClick();
        opened(CommentsGoActivity.class).findViewById(R.id.yes).performClick();
        MediaCommentActivity grid = opened(MediaCommentActivity.class);
        // Picks the post at index 3 of the account's grid, which leads to the comment packages
        // screen.
        row((GridViewWithHeaderAndFooter) grid.findViewById(R.id.media_like_list), 6, 3).findViewById(R.id.image).performClick();
        CommentPackageActivity packages = opened(CommentPackageActivity.class);
        ListView list = (ListView) packages.findViewById(R.id.comment_pack_list);

        // typed.get(i) keeps the comments entered for package i, so they can be compared later
        // with what the panel stored.
        List<List<String>> typed = new ArrayList<>();
        for (int i = 0; i < SCREENS.size(); i++) {
            row(list, 5, i).findViewById(R.id.buy).performClick();
            Activity screen = opened(SCREENS.get(i));
            // fillAll types into every field under the screen's content view and returns the
            // collected texts. The count must be 5 × (i + 1): 5 for the first package and 25 for
            // the last.
            typed.add(fillAll((ViewGroup) screen.findViewById(android.R.id.content), new ArrayList<>()));
            assertEquals(5 * (i + 1), typed.get(i).size());
            screen.findViewById(R.id.submit).performClick();
            // true pays the order, so the app places it and shows the success alert.
            payAndReturn(opened(WebViewCommentActivity.class), true);
            Steps.alert("Order Placed Successfully!");
            // Clears the recorded alerts, so the next package's Steps.alert finds its own dialog
            // rather than this one.
            ShadowAlertDialog.reset();
        }

        // The user's comment orders as the panel records them, with the comments sent, newest first.
        JSONArray orders = Steps.panel("getUserOrderHistoryNew", "api_token", "12345", "user_id", "1", "plan_type", "3").getJSONArray("data");
        assertEquals(5, orders.length());
        for (int i = 0; i < 5; i++) {
            // History is newest first, so the first package bought (i = 0, five comments) sits at
            // index 4, and the last one bought sits at index 0.
            JSONObject order = orders.getJSONObject(4 - i);
            assertEquals("https://www.instagram.com/p/Mil04/", order.getString("ins_url"));
            assertEquals(String.valueOf(5 * (i + 1)), order.getString("quantity_total"));
            // The panel keeps the comments as a JSON array string, so equality here also checks
            // their order.
            assertEquals(new JSONArray(typed.get(i)).toString(), order.getString("comments"));
        }
    }

    @Test
    public void everyCommentScreenWantsAllItsCommentsTyped() throws Exception {
        // Sets the post URL directly, so the packages screen opens without walking through search
        // and grid.
        SingleTon.commentOrderUrl = "https://www.instagram.com/p/Mil04/";
        CommentPackageActivity packages = Robolectric.buildActivity(CommentPackageActivity.class).setup().get();
        ListView list = (ListView) packages.findViewById(R.id.comment_pack_list);
        // Each screen has its own wording, including the lowercase one without an exclamation mark
        // on the fifteen-comment screen.
        String[] says = {"Please enter five comments!", "Please enter ten comments!", "please enter fifteen comments",
                "Please enter twenty comments!", "Please enter twenty five comments!"};
        for (int i = 0; i < SCREENS.size(); i++) {
            row(list, 5, i).findViewById(R.id.buy).performClick();
            Activity screen = opened(SCREENS.get(i));
            fillAll((ViewGroup) screen.findViewById(android.R.id.content), new ArrayList<>());
            ((EditText) screen.findViewById(R.id.comment)).setText("");
            screen.findViewById(R.id.submit).performClick();
            assertEquals(says[i], ShadowToast.getTextOfLatestToast());
        }
        // Each comment screen was taken by opened, and nothing was started after it, so no submit
        // reached the payment page.
        assertNull(shadowOf(packages.getApplication()).getNextStartedActivity());
    }
}
