/*
 * Covers the Update action that reloads hashtag data from the server into SingleTon.mainModel, the
 * banners whose links come from that data, and the failure paths when the server cannot be reached
 * or answers with something that is not the data. update() knows the load is done when the data
 * list reference changes. It then runs the main looper forward so work the update screen schedules
 * afterwards can happen. ConstantUrls.UrlMainHash is redirected in some tests and always restored
 * in finally, because it is static and shared with later tests.
 */
package socials.smm.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.HashtagModuleActivities.CustomHashtagActivity;
import socials.smm.tool.HashtagModuleActivities.CustomSearchActivity;
import socials.smm.tool.HashtagModuleActivities.HashTagActivity;
import socials.smm.tool.HashtagModuleActivities.MyHashTagsActivity;
import socials.smm.tool.HashtagModuleActivities.UpdateActivity;
import socials.smm.tool.HashtagModuleModel.DataModel;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HashtagUpdateTest extends HashtagTest {

    /** Taps Update in a screen's side menu and waits until the new data is in and the screen closes itself. */
    private static Activity update(Activity from) throws Exception {
        // Keeps the current list reference. The wait below compares identity, so it ends when a
        // new list object is installed, not when the contents change.
        ArrayList<DataModel> before = SingleTon.mainModel.getDataModelArrayList();
        tap(from, R.id.update);
        Activity update = follow();
        assertTrue(update instanceof UpdateActivity);
        assertEquals(View.VISIBLE, update.findViewById(R.id.loader).getVisibility());
        assertEquals(R.drawable.ab_progress, image(update, R.id.loader));
        waitFor(() -> SingleTon.mainModel.getDataModelArrayList() != before);
        // Moves the main looper three seconds ahead so work the update screen schedules after
        // loading, such as its toast and closing, runs before the caller checks.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return update;
    }

    /** Opens the cloud from the custom tags screen and taps its banner; returns the address opened. */
    private static String bannerLink(Activity compose) throws Exception {
        Activity cloud = openCloud(compose);
        tap(cloud, R.id.banner);
        // The banner tap must start a view intent, and the link it carries is its data string.
        Intent opened = started();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    @Test
    public void updateTheDataThenBrowseAndFavouriteWithIt() throws Exception {
        CategoryActivity home = categories();
        Activity update = update(home);
        assertEquals("The data was successfully updated!", ShadowToast.getTextOfLatestToast());
        assertTrue(update.isFinishing());

        Activity mountains = tapTile(tapCategory(home, "Travel"), "Mountains");
        // Screens opened after the update read the updated data: Mountains' first group lists 8
        // hashtags, and Food has a Coffee tile with 7.
        assertEquals(8, count(row(mountains, R.id.simple_expandable_listview, 0), R.id.simple_expandable_listview));
        Activity coffee = tapTile(tapCategory(home, "Food"), "Coffee");
        assertTrue(coffee instanceof HashTagActivity);
        assertEquals(7, count(coffee, R.id.simple_expandable_listview));
        assertEquals(View.GONE, coffee.findViewById(R.id.no_hashtag_text).getVisibility());
        tap(coffee, R.id.fav_layout);

        Activity favourites = myHashtags(home, R.id.favourites_layout);
        // The favourite's hashtags load asynchronously, so the wait also checks the first entry's
        // hashtag list.
        waitFor(() -> SingleTon.favourite_modelArrayList.size() == 1 && SingleTon.favourite_modelArrayList.get(0).getHashTagModelArrayList() != null);
        View row = row(favourites, R.id.simple_expandable_listview, 0);
        assertEquals("Coffee", text(row, R.id.header_text));
        assertEquals(7, count(row, R.id.simple_expandable_listview));
    }

    @Test
    public void bannersOpenTheirLinksAfterHomesLoadAndAfterUpdate() throws Exception {
        HomeActivity shop = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Opening HomeActivity loads the main model. The wait ends once banner ad URLs are set, so
        // the compose screen can show a banner link.
        waitFor(() -> SingleTon.mainModel.getBanneradurls() != null);
        tap(shop, R.id.create_hashtag);
        Activity compose = follow();
        // The link is built on the test server's base URL, so the expected value uses the same
        // prefix.
        assertEquals(server.baseUrl() + "news/page", bannerLink(compose));

        // A process whose first hashtag data comes from Update.
        freshProcess();
        // freshProcess() replaced mainModel, so the only banner data this compose screen can get
        // comes from the Update it triggers.
        compose = Robolectric.buildActivity(MyHashTagsActivity.class).setup().get();
        update(compose);
        // The updated data carries two banner links.
        assertEquals(2, SingleTon.mainModel.getBannerurllink().size());
        assertEquals(server.baseUrl() + "news/page", bannerLink(compose));

        // On a device with no app for the link, the tap opens nothing and the screen stays up.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Three screens with a banner are each checked the same way: no intent is recorded and the
        // screen does not finish.
        for (Activity screen : new Activity[]{openCloud(compose), Robolectric.buildActivity(CustomHashtagActivity.class).setup().get(),
                Robolectric.buildActivity(CustomSearchActivity.class).setup().get()}) {
            tap(screen, R.id.banner);
            assertNull(started());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void updateSaysSoWhenTheServerCannotBeReached() throws Exception {
        String hashServer = ConstantUrls.UrlMainHash;
        // The hash server address is swapped for one the test expects to fail, so Update cannot
        // load any data.
        ConstantUrls.UrlMainHash = "http://127.0.0.1:1/hash/";
        try {
            tap(Robolectric.buildActivity(MyHashTagsActivity.class).setup().get(), R.id.update);
            Activity update = follow();
            waitFor(() -> " Sorry, could not get data, TRY AGAIN!".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure toast, the loader is hidden.
            assertEquals(View.GONE, update.findViewById(R.id.loader).getVisibility());

            // A server that answers with a web page instead of the data: nothing is stored, and it says so.
            ConstantUrls.UrlMainHash = server.baseUrl() + "news/page?";
            // The toast record is reset so that the wait sees only this second attempt's toast,
            // not the one from the first.
            ShadowToast.reset();
            tap(Robolectric.buildActivity(MyHashTagsActivity.class).setup().get(), R.id.update);
            Activity again = follow();
            waitFor(() -> " Sorry, could not get data, TRY AGAIN!".equals(ShadowToast.getTextOfLatestToast()));
            // The looper is run forward as in update(). The screen must still be up, so a failed
            // update does not close it.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertFalse(again.isFinishing());
        } finally {
            ConstantUrls.UrlMainHash = hashServer;
        }
    }
}
