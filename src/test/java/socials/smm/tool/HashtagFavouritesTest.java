/*
 * Covers marking hashtag groups and key-phrase groups as favourites, the toasts and icons that
 * respond, and the My favourites screen that lists them. The favourites screen fills its rows
 * asynchronously from the server, so myFavourites waits on SingleTon.favourite_modelArrayList
 * before any row is read. Favourites are kept in the database, so a newly built home or favourites
 * screen still sees them. Language and in-memory lists are reset by the base class before each
 * test.
 */
package socials.smm.tool;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.HashtagModuleActivities.FinalScreenActivity;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;

public class HashtagFavouritesTest extends HashtagTest {

    /** My favourites, once the server's answer has replaced the stored rows (each answer row carries its hashtags). */
    private static Activity myFavourites(CategoryActivity home, int expected) throws Exception {
        Activity favourites = myHashtags(home, R.id.favourites_layout);
        // The wait checks both the row count and the first model's hashtag list, because rows can
        // appear before their hashtags arrive. When expected is 0 there is no first entry, so the
        // second check is skipped.
        waitFor(() -> count(favourites, R.id.simple_expandable_listview) == expected
                && (expected == 0 || SingleTon.favourite_modelArrayList.get(0).getHashTagModelArrayList() != null));
        return favourites;
    }

    /**
     * Header text of the favourites row at that position.
     */
    private static String name(Activity favourites, int position) {
        return text(row(favourites, R.id.simple_expandable_listview, position), R.id.header_text);
    }

    @Test
    public void favouriteAGroupAndAKeyPhraseGroupSeeAndRemoveThem() throws Exception {
        CategoryActivity home = categories();
        Activity beach = beach(home);
        tap(beach, R.id.fav_layout);
        assertEquals(" Added to favourites .. !!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favourite_active, image(beach, R.id.fav_icon));

        // The first key-phrase group is favourited from its own row. This path shows a different
        // toast and makes fav_icon1 visible instead of swapping a drawable.
        View motivation = row(tapCategory(home, "Key-Phrases/Words"), R.id.simple_expandable_listview, 0);
        tap(motivation, R.id.fav_layout);
        assertEquals(" Added to favourite.. !!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, motivation.findViewById(R.id.fav_icon1).getVisibility());

        // The favourites are listed in the order they were added: the hashtag group first, then
        // the key-phrase group.
        Activity favourites = myFavourites(home, 2);
        assertEquals("Beach", name(favourites, 0));
        assertEquals("Motivation", name(favourites, 1));
        View beachRow = row(favourites, R.id.simple_expandable_listview, 0);
        // Under lang_type 3 the Beach favourite lists 9 nested hashtags. That matches the five
        // lang_type 1 tags plus the four lang_type 2 tags that the other tests show for Beach.
        assertEquals(9, count(beachRow, R.id.simple_expandable_listview));
        assertEquals("Dream big", text(child(row(favourites, R.id.simple_expandable_listview, 1), 0), R.id.child));

        // Removing from the favourites screen updates the open list at once. Reopening the screen
        // at the end confirms the removal was stored.
        tap(beachRow, R.id.fav_icon1);
        assertEquals(" Removed from favourite  .. !!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(favourites, R.id.simple_expandable_listview));
        assertEquals("Motivation", name(favourites, 0));
        assertEquals("Motivation", name(myFavourites(home, 1), 0));
    }

    @Test
    public void aSecondTapRemovesTheFavourite() throws Exception {
        CategoryActivity home = categories();
        Activity beach = beach(home);
        // The second tap goes to fav_icon1, which the first tap made visible. Its removal toast
        // differs from those on the key-phrase and favourites screens.
        tap(beach, R.id.fav_layout);
        tap(beach, R.id.fav_icon1);
        assertEquals(" Removed from a loved one .. !!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, beach.findViewById(R.id.fav_icon1).getVisibility());

        // The first Mountains row is a group whose fav_layout toggles: the first tap adds it and
        // the second removes it, each with its own toast wording.
        View hiking = row(tapTile(tapCategory(home, "Travel"), "Mountains"), R.id.simple_expandable_listview, 0);
        tap(hiking, R.id.fav_layout);
        assertEquals(" Added to favourite ..!!", ShadowToast.getTextOfLatestToast());
        tap(hiking, R.id.fav_layout);
        assertEquals("Removed from favourite .. !! ", ShadowToast.getTextOfLatestToast());

        // With both favourites undone, the screen waits for zero rows and then shows its
        // empty-state text.
        Activity none = myFavourites(home, 0);
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_hashtag_text).getVisibility());
    }

    @Test
    public void aFavouriteKeepsTheLanguageItWasAddedIn() throws Exception {
        // Both favourites are added while lang_type is 2, and the language is changed to 3 before
        // the favourites screen opens.
        SingleTon.lang_type = 2;
        CategoryActivity home = categories();
        tap(beach(home), R.id.fav_layout);
        View hiking = row(tapTile(tapCategory(home, "Travel"), "Mountains"), R.id.simple_expandable_listview, 0);
        tap(hiking, R.id.fav_layout);

        SingleTon.lang_type = 3;
        // categories() is called again so that a new home loads under lang_type 3.
        Activity favourites = myFavourites(categories(), 2);
        assertEquals("Hiking", name(favourites, 1));
        View beachRow = row(favourites, R.id.simple_expandable_listview, 0);
        // The Beach favourite still shows only its four lang_type 2 hashtags, not the nine it
        // lists when it is added under lang_type 3.
        assertEquals(4, count(beachRow, R.id.simple_expandable_listview));
        assertEquals("#пляж", text(child(beachRow, 0), R.id.child));
        // expand is tapped before copy_layout. The copy joins the tags with ", " and keeps a
        // trailing separator.
        tap(beachRow, R.id.expand);
        tap(beachRow, R.id.copy_layout);
        assertEquals("#пляж, #море, #закат, #лето, ", clipboard());
    }

    @Test
    public void aFavouriteWhoseHashtagsCouldNotLoadCopiesAndProceedsWithNone() throws Exception {
        CategoryActivity home = categories();
        tap(beach(home), R.id.fav_layout);
        String hashServer = ConstantUrls.UrlMainHash;
        // The hash server address is swapped for one the test expects to fail, so the favourite
        // rows never receive hashtags. The finally block restores the address because it is static
        // and shared with later tests.
        ConstantUrls.UrlMainHash = "http://127.0.0.1:1/hash/";
        try {
            Activity favourites = myHashtags(home, R.id.favourites_layout);
            View beachRow = row(favourites, R.id.simple_expandable_listview, 0);
            tap(beachRow, R.id.copy_layout);
            // Copying a group whose hashtags never loaded puts an empty string on the clipboard
            // instead of throwing.
            assertEquals("", clipboard());
            tap(beachRow, R.id.proceed_layout);
            // Proceeding still starts the editor. Only the intent is checked, and the cloud model
            // handed over holds no hashtags.
            assertEquals(FinalScreenActivity.class.getName(), started().getComponent().getClassName());
            assertEquals("", SingleTon.cloudCustomHashtagsModel.getHashtags());
        } finally {
            ConstantUrls.UrlMainHash = hashServer;
        }
    }
}
