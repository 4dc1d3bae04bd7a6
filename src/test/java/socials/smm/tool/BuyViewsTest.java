/*
 * Walks one views purchase through the app's screens under Robolectric: a username is typed into
 * ViewsActivity and the search is confirmed, every post loaded into MediaViewActivity must be a
 * video, a post's image and then a package's buy button are clicked, and the payment screen goes
 * to payAndReturn before an order-placed alert is expected. The orders then read through
 * OrderViewActivity must number exactly one, for the post's Instagram link and a quantity total of
 * "500".
 */
package socials.smm.tool;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import socials.smm.tool.followers.MediaViewActivity;
import socials.smm.tool.followers.OrderViewActivity;
import socials.smm.tool.followers.ViewPackageActivity;
import socials.smm.tool.followers.ViewsActivity;
import socials.smm.tool.followers.ViewsGoActivity;
import socials.smm.tool.followers.WebViewViewActivity;
import socials.smm.tool.models.MediaModel;
import socials.smm.tool.models.OrderHistoryModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BuyViewsTest extends ShopTest {

    @Test
    public void buyViewsForAVideoPost() throws Exception {
        ViewsActivity search = Robolectric.buildActivity(ViewsActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.userName)).setText("sunny.travels");
        search.findViewById(R.id.go_view).performClick();
        opened(ViewsGoActivity.class).findViewById(R.id.yes).performClick();

        MediaViewActivity grid = opened(MediaViewActivity.class);
        GridViewWithHeaderAndFooter posts = (GridViewWithHeaderAndFooter) grid.findViewById(R.id.media_like_list);
        // The wait for five posts comes before the loop, so the video check runs over the whole
        // list and not over part of it.
        waitFor(() -> grid.mediaListModel.size() == 5);
        for (MediaModel post : grid.mediaListModel) assertTrue(post.getVideoPost());
        row(posts, 5, 2).findViewById(R.id.image).performClick();

        ViewPackageActivity packages = opened(ViewPackageActivity.class);
        row((ListView) packages.findViewById(R.id.view_pack_list), 3, 0).findViewById(R.id.buy).performClick();
        payAndReturn(opened(WebViewViewActivity.class), true);
        Steps.alert("Order Placed Successfully!");

        List<OrderHistoryModel> orders = orders(OrderViewActivity.class);
        assertEquals(1, orders.size());
        assertEquals("https://www.instagram.com/p/Sun14/", orders.get(0).getIns_url());
        assertEquals("500", orders.get(0).getQuantity_total());
    }
}
