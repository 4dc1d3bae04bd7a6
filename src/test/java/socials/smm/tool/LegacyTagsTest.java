/*
 * Tests the older tag screens: categories, subcategories, custom tag groups and the Tags screen
 * they lead to. It builds each screen under Robolectric and clicks list rows and dialog buttons.
 * row, opened and waitFor come from ShopTest. Categories load into SingleTon.data_array, so a test
 * waits for three entries before building Catagory. Custom groups are kept in a database, which a
 * newly built screen reads back.
 */
package socials.smm.tool;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import socials.smm.tool.followers.Catagory;
import socials.smm.tool.followers.CustomSubCatagory;
import socials.smm.tool.followers.SubCatagory;
import socials.smm.tool.followers.Tags;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;

public class LegacyTagsTest extends ShopTest {

    /** The list the app loads at its start arrives during the test. */
    @Before
    public void categoriesLoadAtStart() {
        // Emptying the list means that waiting for three entries really waits for this test's load
        // and cannot pass on data left by an earlier test.
        SingleTon.data_array.clear();
    }

    /**
     * Passes n and i on to row and reads the R.id.label text of that row.
     */
    static String label(ListView list, int n, int i) throws Exception {
        return ((TextView) row(list, n, i).findViewById(R.id.label)).getText().toString();
    }

    static void tap(ListView list, int n, int i) throws Exception {
        // Uses i for both the position and the id of the click, so the listener receives the same
        // index either way.
        list.performItemClick(row(list, n, i), i, i);
    }

    /** The support SearchView of the screen's action bar. */
    static SearchView search(View view) {
        // Searches depth-first and returns the first SearchView it meets, or null if there is
        // none. The loop only runs for view groups, so plain views end at the return below.
        if (view instanceof SearchView) return (SearchView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = search(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static void tagsShow(String tags, String count) throws Exception {
        Tags screen = opened(Tags.class);
        assertEquals(tags, ((TextView) screen.findViewById(R.id.tags)).getText().toString());
        // The count field must show how many tags appear in the tags field, for example four tags
        // give "4".
        assertEquals(count, ((TextView) screen.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void aCategoryAndASubCategoryLeadToTheirTags() throws Exception {
        waitFor(() -> SingleTon.data_array.size() == 3);
        Catagory categories = Robolectric.buildActivity(Catagory.class).setup().get();
        ListView list = (ListView) categories.findViewById(R.id.listView);
        assertEquals("Food", label(list, 3, 1));
        // The first category opens SubCatagory with that category's name, Travel, as the
        // action-bar title.
        tap(list, 3, 0);

        SubCatagory subs = opened(SubCatagory.class);
        assertEquals("Travel", subs.getSupportActionBar().getTitle());
        ListView subList = (ListView) subs.findViewById(R.id.listView);
        assertEquals("Beach", label(subList, 2, 0));
        // The second subcategory shows four mountain tags, so the count reads "4".
        tap(subList, 2, 1);

        tagsShow("#mountains #hiking #trail #snow", "4");
    }

    @Test
    public void categoriesAreSearchedByNameAndTheBannerOpensItsLink() throws Exception {
        waitFor(() -> SingleTon.data_array.size() == 3);
        Catagory categories = Robolectric.buildActivity(Catagory.class).setup().get();
        ListView list = (ListView) categories.findViewById(R.id.listView);
        // The upper-case query "OO" still matches "Food", which shows the filter ignores case and
        // matches anywhere in the name.
        search(categories.getWindow().getDecorView()).setQuery("OO", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Food", label(list, 1, 0));

        categories.findViewById(R.id.banner).performClick();
        // The banner opens its link as an ACTION_VIEW intent aimed at the server's news/page
        // address.
        Intent browser = org.robolectric.Shadows.shadowOf(categories).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "news/page", browser.getDataString());
    }

    static Dialog customGroup(String name, String tags, int button) {
        // Fills and submits the most recently shown dialog, so call it straight after the click
        // that opens the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sub_cat)).setText(name);
        ((EditText) dialog.findViewById(R.id.tags)).setText(tags);
        dialog.findViewById(button).performClick();
        return dialog;
    }

    @Test
    public void customTagGroupsAreAddedSearchedEditedAndDeleted() throws Exception {
        waitFor(() -> SingleTon.data_array.size() == 3);
        Catagory categories = Robolectric.buildActivity(Catagory.class).setup().get();
        // The third category opens the custom-group screen rather than a fixed subcategory list.
        tap((ListView) categories.findViewById(R.id.listView), 3, 2);
        CustomSubCatagory custom = opened(CustomSubCatagory.class);
        ListView list = (ListView) custom.findViewById(R.id.listView);
        for (String[] group : new String[][]{{"Gym", "#gym #fit"}, {"Garden", "#roses"}}) {
            custom.findViewById(R.id.btn_sub_cat).performClick();
            customGroup(group[0], group[1], R.id.ok);
        }
        // Groups stay in the order they were added, so Garden, added second, sits at position 1.
        assertEquals("Garden", label(list, 2, 1));

        SearchView search = search(custom.getWindow().getDecorView());
        search.setQuery("gar", false);
        assertEquals(1, list.getAdapter().getCount());
        // Clearing the query restores both rows, and the row positions used below depend on that.
        search.setQuery("", false);

        // The row's delete view opens a dialog offering both update and delete. Here it updates
        // Garden's tags.
        row(list, 2, 1).findViewById(R.id.delete).performClick();
        customGroup("Garden", "#roses #tulips", R.id.update);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        row(list, 2, 0).findViewById(R.id.delete).performClick();
        // This time the dialog's own delete button removes Gym.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());

        // Opened again, the screen reads the groups back from the database.
        custom = Robolectric.buildActivity(CustomSubCatagory.class).setup().get();
        list = (ListView) custom.findViewById(R.id.listView);
        // Only the edited Garden group is left: one row, whose tags read "#roses #tulips" and
        // count "2".
        assertEquals(1, list.getAdapter().getCount());
        tap(list, 1, 0);
        tagsShow("#roses #tulips", "2");
    }

    @Test
    public void aCustomGroupNeedsANameAndTags() throws Exception {
        CustomSubCatagory custom = Robolectric.buildActivity(CustomSubCatagory.class).setup().get();
        custom.findViewById(R.id.btn_sub_cat).performClick();
        // Empty tags are refused with a toast, and the group is then added again with tags.
        customGroup("Gym", "", R.id.ok);
        assertEquals("Fill all the details!", ShadowToast.getTextOfLatestToast());
        custom.findViewById(R.id.btn_sub_cat).performClick();
        customGroup("Gym", "#gym", R.id.ok);

        ListView list = (ListView) custom.findViewById(R.id.listView);
        row(list, 1, 0).findViewById(R.id.delete).performClick();
        customGroup("", "#gym", R.id.update);
        // The update dialog refuses an empty name with its own message, which has no exclamation
        // mark. The list stays one row still named Gym.
        assertEquals("Fill all the details", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Gym", label(list, 1, 0));
    }
}
