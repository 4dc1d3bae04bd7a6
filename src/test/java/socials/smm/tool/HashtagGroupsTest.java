/*
 * Covers saved hashtag groups: groups saved from the cloud under a name, and custom groups written
 * on MyHashTagsActivity. The tests open each group in the editor, change it through the edit
 * dialog, delete it through the confirm dialog, and check the empty-state views. List contents are
 * read both from rendered rows and from the adapter's CloudCustomHashtagsModel items. dialog()
 * always returns the most recently shown dialog, so it is looked up again after each tap that
 * opens one.
 */
package socials.smm.tool;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.HashtagModuleActivities.FinalScreenActivity;
import socials.smm.tool.HashtagModuleActivities.MyHashTagsActivity;
import socials.smm.tool.HashtagModuleModel.CloudCustomHashtagsModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HashtagGroupsTest extends HashtagTest {

    /** Puts #beach in the cloud and saves the cloud as the group "Trip". */
    private static void saveCloudGroup(CategoryActivity home) throws Exception {
        Activity beach = beach(home);
        cloudIcons(beach, 0);
        Activity cloud = openCloud(beach);
        // The name "Trip" given here is what the tests later expect in the edit dialog, in the
        // delete toast and as a name already taken.
        tap(cloud, R.id.save_clouditem_layout);
        ((EditText) dialog().findViewById(R.id.sub_cat_name_save)).setText("Trip");
        tap(dialog(), R.id.save_btn);
        tap(dialog(), R.id.cancel);
    }

    private static Activity openRow(Activity groups, int position) throws Exception {
        AdapterView<?> list = groups.findViewById(R.id.listview);
        // Clicks through the list's item listener and passes null as the clicked view, so it
        // relies on that listener using only the position and id.
        list.performItemClick(null, position, position);
        return follow();
    }

    private static String hashtagsOfRow(Activity groups, int position) {
        AdapterView<?> list = groups.findViewById(R.id.listview);
        // Reads the stored hashtags straight from the adapter item, so the saved value is checked
        // without rendering the row.
        return ((CloudCustomHashtagsModel) list.getAdapter().getItem(position)).getHashtags();
    }

    @Test
    public void savedCloudGroupOpensInTheEditorAndIsEditedAndDeleted() throws Exception {
        CategoryActivity home = categories();
        saveCloudGroup(home);
        Activity groups = myHashtags(home, R.id.cloudtags_layout);
        Activity editor = openRow(groups, 0);
        assertTrue(editor instanceof FinalScreenActivity);
        // The cloud group saved only #beach, and the editor shows it with a leading space.
        assertEquals(" #beach", text(editor, R.id.show_entered_sub_categories));

        tap(row(groups, R.id.listview, 0), R.id.edit);
        Dialog edit = dialog();
        assertEquals("Trip", text(edit, R.id.enter_sub_category));
        // Inside the edit dialog, # and @ are added without separators: " #beach" + "#" + "sand "
        // + "@" gives " #beach#sand @".
        tap(edit, R.id.hash_layout);
        ((EditText) edit.findViewById(R.id.show_entered_sub_categories)).append("sand ");
        tap(edit, R.id.at_layout);
        tap(edit, R.id.save_layout);
        assertEquals(" Successfully updated!", ShadowToast.getTextOfLatestToast());
        assertEquals(" #beach#sand @", hashtagsOfRow(groups, 0));
        // Opening the row again shows that the edit reached the stored group the editor reads, not
        // only the adapter item.
        assertEquals(" #beach#sand @", text(openRow(groups, 0), R.id.show_entered_sub_categories));

        tap(row(groups, R.id.listview, 0), R.id.delete);
        // delete_all_btn confirms the delete dialog. Afterwards the list is hidden and both
        // empty-state views are shown.
        tap(dialog(), R.id.delete_all_btn);
        assertEquals("Trip is removed from the list ..!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(groups, R.id.listview));
        assertEquals(View.GONE, groups.findViewById(R.id.listview).getVisibility());
        assertEquals(View.VISIBLE, groups.findViewById(R.id.no_hashtag).getVisibility());
        assertEquals(View.VISIBLE, groups.findViewById(R.id.no_hashtag_text).getVisibility());
    }

    @Test
    public void composeACustomGroupThenOpenEditAndDeleteIt() throws Exception {
        CategoryActivity home = categories();
        // A cloud item is needed so that pasting from the cloud has something to add.
        cloudIcons(beach(home), 0);
        tap(home, R.id.create_hashtag);
        Activity compose = follow();
        assertTrue(compose instanceof MyHashTagsActivity);
        ((EditText) compose.findViewById(R.id.enter_sub_category)).setText("Mine");
        ((EditText) compose.findViewById(R.id.show_entered_sub_categories)).setText("#one ");
        // With "#one " typed, tapping # and then @ gives "#one #@". Pasting adds " #beach", which
        // gives "#one #@ #beach".
        tap(compose, R.id.hash_layout);
        tap(compose, R.id.at_layout);
        tap(compose, R.id.paste_from_Cloud_layout);
        assertEquals("#one #@ #beach", text(compose, R.id.show_entered_sub_categories));
        tap(compose, R.id.save_layout);
        assertEquals(" saved successfully..!!", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the compose screen.
        assertTrue(compose.isFinishing());

        Activity custom = myHashtags(home, R.id.Custom_tags_layout);
        assertEquals("Mine", text(row(custom, R.id.listview, 0), R.id.item_text));
        assertEquals("#one #@ #beach", text(openRow(custom, 0), R.id.show_entered_sub_categories));

        tap(row(custom, R.id.listview, 0), R.id.edit);
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.show_entered_sub_categories)).setText("#two");
        tap(edit, R.id.save_layout);
        assertEquals("#two", hashtagsOfRow(custom, 0));

        tap(row(custom, R.id.listview, 0), R.id.delete);
        tap(dialog(), R.id.delete_all_btn);
        assertEquals("Mine is removed from the list ..! ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, custom.findViewById(R.id.no_hashtag_text).getVisibility());
        // A newly opened custom-tags screen also shows zero rows, which shows that the delete
        // reached storage.
        assertEquals(0, count(myHashtags(home, R.id.Custom_tags_layout), R.id.listview));
    }

    @Test
    public void aCustomGroupNeedsANameHashtagsAndANameNotYetSaved() throws Exception {
        CategoryActivity home = categories();
        saveCloudGroup(home);
        tap(home, R.id.create_hashtag);
        Activity compose = follow();
        EditText name = compose.findViewById(R.id.enter_sub_category);
        EditText tags = compose.findViewById(R.id.show_entered_sub_categories);
        // Saving is checked in this order. An empty name sets a field error, and empty hashtags
        // give a toast. A name already used by any saved group is then rejected, here the cloud
        // group "Trip".
        tap(compose, R.id.save_layout);
        assertEquals("Specify a name to save!", name.getError().toString());

        name.setText("Mine");
        tap(compose, R.id.save_layout);
        assertEquals(" No hashtags to save!", ShadowToast.getTextOfLatestToast());

        name.setText("Trip");
        tags.setText("#x");
        tap(compose, R.id.save_layout);
        assertEquals(" Name already saved..!!", ShadowToast.getTextOfLatestToast());
        // None of the three rejected saves stored a custom group.
        assertEquals(0, count(myHashtags(home, R.id.Custom_tags_layout), R.id.listview));
    }

    @Test
    public void pastingFromAnEmptyCloudSaysSo() throws Exception {
        tap(categories(), R.id.create_hashtag);
        Activity compose = follow();
        // With no cloud items, pasting only shows a toast and leaves the field empty.
        tap(compose, R.id.paste_from_Cloud_layout);
        assertEquals(" Sorry, there are no items in the cloud...!", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(compose, R.id.show_entered_sub_categories));
    }
}
