/*
 * Checks the key-phrase screen opened from the "Key-Phrases/Words" tile: its title, its two
 * groups, copying and proceeding with the first group, and that only one group is open at a time.
 * row() renders each row anew, so each visibility check reflects the adapter's state at that
 * moment.
 */
package socials.smm.tool;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.HashtagModuleActivities.FinalScreenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HashtagKeyPhraseTest extends HashtagTest {

    @Test
    public void keyPhrasesCopyAndProceedToTheEditor() throws Exception {
        CategoryActivity home = categories();
        Activity phrases = tapCategory(home, "Key-Phrases/Words");
        assertEquals("Key phrases / words", text(phrases, R.id.title));
        assertEquals(2, count(phrases, R.id.simple_expandable_listview));
        View motivation = row(phrases, R.id.simple_expandable_listview, 0);
        assertEquals("Motivation", text(motivation, R.id.header_text));
        // Copy joins the group's phrases with ", " and keeps a trailing separator. Proceed hands
        // the same string to the editor.
        tap(motivation, R.id.copy_layout);
        assertEquals("Dream big, Never give up, Stay positive, ", clipboard());

        tap(motivation, R.id.proceed_layout);
        Activity editor = follow();
        assertTrue(editor instanceof FinalScreenActivity);
        assertEquals("Dream big, Never give up, Stay positive, ", text(editor, R.id.show_entered_sub_categories));
    }

    @Test
    public void openingOneGroupFoldsTheOthers() throws Exception {
        Activity phrases = tapCategory(categories(), "Key-Phrases/Words");
        // When the screen opens, group 0 is expanded and the others are folded. Expanding group 1
        // folds group 0, which the rows rendered after the tap show.
        assertEquals(View.VISIBLE, row(phrases, R.id.simple_expandable_listview, 0).findViewById(R.id.listview_footer).getVisibility());
        assertEquals(View.GONE, row(phrases, R.id.simple_expandable_listview, 1).findViewById(R.id.listview_footer).getVisibility());
        tap(row(phrases, R.id.simple_expandable_listview, 1), R.id.expand);
        assertEquals(View.GONE, row(phrases, R.id.simple_expandable_listview, 0).findViewById(R.id.listview_footer).getVisibility());
        assertEquals(View.VISIBLE, row(phrases, R.id.simple_expandable_listview, 1).findViewById(R.id.listview_footer).getVisibility());
    }
}
