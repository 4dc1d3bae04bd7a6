/*
 * Exercises the hashtag editor that opens when the user proceeds from the Beach list: the buttons
 * that insert # and @, adding from the cloud, copying everything, handing the text to Instagram,
 * and the links to the cloud and key-phrase screens. Each test builds a new category home with the
 * inherited helpers and taps proceed. follow() then creates the editor from the intent that tap
 * started, so the editor reads whatever the shared SingleTon state holds at that moment.
 */
package socials.smm.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import socials.smm.tool.HashtagModuleActivities.CloudActivity;
import socials.smm.tool.HashtagModuleActivities.FinalScreenActivity;
import socials.smm.tool.HashtagModuleActivities.KeyPhraseActivity;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HashtagEditorTest extends HashtagTest {

    /**
     * The exact data string that the Instagram button's view intent must carry in this test
     * environment.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.instagram.android&hl=en";

    @Test
    public void editorAddsHashAtAndTheCloudThenCopiesAndOpensInstagram() throws Exception {
        // This is set before categories(), so the home and the Beach list load under lang_type 1.
        // The expected editor text below is the lang_type 1 data.
        SingleTon.lang_type = 1;
        Activity beach = beach(categories());
        // Row 4 of the Beach list, #summer, goes into the cloud. That is why the cloud counter
        // reads 1 and why adding from the cloud later appends #summer.
        cloudIcons(beach, 4);
        tap(beach, R.id.proceed_layout);
        Activity editor = follow();
        assertTrue(editor instanceof FinalScreenActivity);
        EditText text = editor.findViewById(R.id.show_entered_sub_categories);
        assertEquals("#beach, #sea, #sunset, #waves, #summer, ", text.getText().toString());
        assertEquals("1", text(editor, R.id.cloud_full_size));

        // # and @ are inserted where the cursor is, and the typed words follow them. The cloud's
        // tag comes last with a leading space, and the cursor ends at the end of the whole text.
        tap(editor, R.id.hash_layout);
        text.append("holiday ");
        tap(editor, R.id.at_layout);
        text.append("friend");
        tap(editor, R.id.add_from_Cloud_layout);
        String composed = "#beach, #sea, #sunset, #waves, #summer, #holiday @friend #summer";
        assertEquals(composed, text.getText().toString());
        assertEquals(composed.length(), text.getSelectionEnd());

        tap(editor, R.id.copyall_layout);
        assertEquals(composed, clipboard());
        assertEquals(" All hashtags successfully copied!", ShadowToast.getTextOfLatestToast());

        // Replacing the text shows that the Instagram button copies the field's current content,
        // not the text composed earlier.
        text.setText("#only");
        tap(editor, R.id.instagram_layout);
        assertEquals("#only", clipboard());
        Intent instagram = started();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals(STORE, instagram.getDataString());
    }

    @Test
    public void addFromAnEmptyCloudSaysSo() throws Exception {
        Activity beach = beach(categories());
        tap(beach, R.id.proceed_layout);
        Activity editor = follow();
        // Nothing was put in the cloud in this test, so adding from it only shows a toast and the
        // counter stays invisible.
        tap(editor, R.id.add_from_Cloud_layout);
        assertEquals(" Sorry, there are no items in the cloud ...!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.cloud_full_size).getVisibility());
    }

    @Test
    public void theEditorLeadsToTheCloudAndTheKeyPhrases() throws Exception {
        Activity beach = beach(categories());
        tap(beach, R.id.proceed_layout);
        Activity editor = follow();
        // Both taps are made on the same editor, and follow() after each one checks which screen
        // that tap started.
        tap(editor, R.id.cloud_full);
        assertTrue(follow() instanceof CloudActivity);
        tap(editor, R.id.keyphrases);
        Activity phrases = follow();
        assertTrue(phrases instanceof KeyPhraseActivity);
        assertEquals("Motivation", text(row(phrases, R.id.simple_expandable_listview, 0), R.id.header_text));
    }
}
