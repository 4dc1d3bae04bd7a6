/*
 * Robolectric tests of the followers purchase flow. One test searches an account, checks the
 * confirmation screen, buys a package, pays, and reads the order back from the followers order
 * history. The other two open the post grid from a media id set in SingleTon: a public account's
 * grid shows six posts and leads to the packages, and a private account's grid stays empty and
 * shows a toast.
 */
package socials.smm.tool;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import socials.smm.tool.followers.FollowerPackageActivity;
import socials.smm.tool.followers.FollowersActivity;
import socials.smm.tool.followers.FollowersGoActivity;
import socials.smm.tool.followers.MediaFollowerActivity;
import socials.smm.tool.followers.OrderFollowerActivity;
import socials.smm.tool.followers.WebViewActivity;
import socials.smm.tool.models.OrderHistoryModel;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;

public class BuyFollowersTest extends ShopTest {

    @Test
    public void buyFollowersForTheSearchedAccount() throws Exception {
        FollowersActivity search = Robolectric.buildActivity(FollowersActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.userName)).setText("quiet.books");
        search.findViewById(R.id.signup).performClick();
        FollowersGoActivity go = opened(FollowersGoActivity.class);
        // The confirmation screen shows the searched name and the account's post count, which the
        // server reports as 3.
        assertEquals("quiet.books", ((TextView) go.findViewById(R.id.text3)).getText().toString());
        assertEquals("3", ((TextView) go.findViewById(R.id.posts_num)).getText().toString());
        go.findViewById(R.id.yes).performClick();

        FollowerPackageActivity packages = opened(FollowerPackageActivity.class);
        // The package at row 1 is the one that gives an order of 500 followers.
        row((ListView) packages.findViewById(R.id.follower_pack_list), 3, 1).findViewById(R.id.buy).performClick();
        payAndReturn(opened(WebViewActivity.class), true);
        Steps.alert("Order Placed Successfully!");

        List<OrderHistoryModel> orders = orders(OrderFollowerActivity.class);
        assertEquals(1, orders.size());
        // A followers order is tied to the profile URL, not to a single post.
        assertEquals("https://www.instagram.com/quiet.books", orders.get(0).getIns_url());
        assertEquals("500", orders.get(0).getQuantity_total());
    }

    @Test
    public void thePostGridShowsTheAccountsPostsAndLeadsToTheFollowerPackages() throws Exception {
        // Sets the media id directly, so the grid loads that account without a search first.
        SingleTon.searchedMediaId = "5002";
        MediaFollowerActivity grid = Robolectric.buildActivity(MediaFollowerActivity.class).setup().get();
        GridView posts = (GridView) grid.findViewById(R.id.media_like_list);
        row(posts, 6, 5).findViewById(R.id.image).performClick();
        assertEquals(6, posts.getAdapter().getCount());
        opened(FollowerPackageActivity.class);
    }

    @Test
    public void thePostGridOfAPrivateAccountSaysThereIsNothing() throws Exception {
        SingleTon.searchedMediaId = "5004";
        MediaFollowerActivity grid = Robolectric.buildActivity(MediaFollowerActivity.class).setup().get();
        // The grid loads in the background, so the test waits for the toast instead of checking
        // right after setup.
        waitFor(() -> "No details for media found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((GridView) grid.findViewById(R.id.media_like_list)).getAdapter().getCount());
    }
}
