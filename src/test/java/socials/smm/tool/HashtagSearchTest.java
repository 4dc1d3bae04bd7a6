/*
 * Tests the search box in the toolbar of the category and sub-category screens, the drop-down of
 * matching hashtags it shows, the screen a picked result opens, and the Find on Instagram action
 * whose results come from a server. type() sets the query without submitting it, so the drop-down
 * comes from the text-change handling. Results are compared as sets because their order is not
 * checked. Instagram results arrive asynchronously, so those tests wait with awaitScreen().
 */
package socials.smm.tool;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.HashtagModuleActivities.CustomSearchActivity;
import socials.smm.tool.HashtagModuleActivities.FinalScreenActivity;
import socials.smm.tool.HashtagModuleActivities.InstagramSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HashtagSearchTest extends HashtagTest {

    /** Types into the toolbar's search box. */
    private static void type(Activity a, String query) {
        // The search view is the action view of the toolbar's search menu item. submit is false,
        // so only the query-change path runs.
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }

    /**
     * Collects the drop-down entries into a set, so tests check membership and size but not order.
     */
    private static HashSet<String> results(Activity a) {
        AdapterView<?> list = a.findViewById(R.id.search_listView);
        HashSet<String> shown = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add((String) list.getAdapter().getItem(i));
        return shown;
    }

    /** Taps the drop-down result with that text. */
    private static Activity pick(Activity a, String hashtag) throws Exception {
        AdapterView<?> list = a.findViewById(R.id.search_listView);
        // Matches with equals on the adapter item, so the hashtag must include its "#". A missing
        // result throws an AssertionError instead of returning null.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(hashtag)) {
                list.performItemClick(null, i, i);
                return follow();
            }
        }
        throw new AssertionError("no result " + hashtag);
    }

    @Test
    public void searchAsYouTypeAndPickAResult() throws Exception {
        CategoryActivity home = categories();
        type(home, "coff");
        // A four-letter query opens the drop-down, and both coffee tags match "coff".
        assertEquals(View.VISIBLE, home.findViewById(R.id.search_dialog_layout).getVisibility());
        assertEquals(new HashSet<>(Arrays.asList("#coffee", "#coffeetime")), results(home));
        // The Instagram action repeats the query as it was typed.
        assertEquals("Find coff on INSTAGRAM", text(home, R.id.find_on_insta));

        Activity found = pick(home, "#coffee");
        assertTrue(found instanceof CustomSearchActivity);
        assertEquals(1, count(found, R.id.simple_expandable_listview));
        View coffee = row(found, R.id.simple_expandable_listview, 0);
        assertEquals("Coffee", text(coffee, R.id.header_text));
        // The Coffee group shows seven hashtags under lang_type 3. Proceeding passes all seven to
        // the editor, joined with ", " and with a trailing separator.
        assertEquals(7, count(coffee, R.id.simple_expandable_listview));
        tap(coffee, R.id.proceed_layout);
        Activity editor = follow();
        assertTrue(editor instanceof FinalScreenActivity);
        assertEquals("#coffee, #latte, #coffeetime, #espresso, #barista, #кофе, #латте, ", text(editor, R.id.show_entered_sub_categories));
    }

    @Test
    public void shortOrUnknownQueriesShowNoResults() throws Exception {
        CategoryActivity home = categories();
        // A one-letter query keeps the drop-down hidden and the cloud icon enabled. A longer query
        // with no match still shows the empty drop-down and disables the cloud icon.
        type(home, "c");
        assertEquals(View.GONE, home.findViewById(R.id.search_dialog_layout).getVisibility());
        assertTrue(home.findViewById(R.id.cloud).isEnabled());
        type(home, "zzz");
        assertEquals(View.VISIBLE, home.findViewById(R.id.search_dialog_layout).getVisibility());
        assertEquals(0, results(home).size());
        assertTrue(!home.findViewById(R.id.cloud).isEnabled());
    }

    @Test
    public void theSubCategoryScreenSearchesAllCategoriesToo() throws Exception {
        Activity travel = tapCategory(categories(), "Travel");
        // Upper-case "LATTE" still finds "#latte", so matching ignores case. The Travel screen
        // also searches tags from other categories, such as Coffee.
        type(travel, "LATTE");
        assertEquals(new HashSet<>(Arrays.asList("#latte")), results(travel));
        Activity found = pick(travel, "#latte");
        View coffee = row(found, R.id.simple_expandable_listview, 0);
        assertEquals("Coffee", text(coffee, R.id.header_text));
        tap(coffee, R.id.copy_layout);
        assertEquals("#coffee, #latte, #coffeetime, #espresso, #barista, #кофе, #латте, ", clipboard());
    }

    @Test
    public void findOnInstagramShowsTheServersResults() throws Exception {
        CategoryActivity home = categories();
        type(home, "Coffee");
        tap(home, R.id.find_on_insta_layout);
        // Find on Instagram starts its screen only after the server answers, which is why
        // awaitScreen is used instead of follow.
        Activity insta = awaitScreen();
        assertTrue(insta instanceof InstagramSearchActivity);
        assertEquals(1, count(insta, R.id.simple_expandable_listview));
        View coffee = row(insta, R.id.simple_expandable_listview, 0);
        assertEquals("Coffee", text(coffee, R.id.header_text));
        // The server's Coffee group has two tags, #coffee and then #coffeetime, so the copy gives
        // both joined with ", ".
        assertEquals("#coffeetime", text(child(coffee, 1), R.id.child));
        tap(coffee, R.id.copy_layout);
        assertEquals("#coffee, #coffeetime, ", clipboard());
    }

    @Test
    public void findOnInstagramWithNoMatchShowsAnEmptyList() throws Exception {
        CategoryActivity home = categories();
        type(home, "coffee");
        tap(home, R.id.find_on_insta_layout);
        // The first search's screen is created and discarded, and started() drains any intents
        // before it. The second awaitScreen therefore gets only the screen started for "zzz",
        // which has no rows.
        awaitScreen();
        type(home, "zzz");
        tap(home, R.id.find_on_insta_layout);
        assertEquals(0, count(awaitScreen(), R.id.simple_expandable_listview));
    }
}
