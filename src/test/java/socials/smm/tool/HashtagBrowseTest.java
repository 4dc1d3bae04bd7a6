/*
 * Robolectric tests of hashtag browsing. They walk from the hashtag home into a category, where
 * some tiles lead to grouped lists and others to a flat list of hashtags. They also switch
 * languages through the language dialog, which reloads the home and sets SingleTon.lang_type, and
 * copy or carry a list on to the editor. The last test checks that the cloud and favourites
 * survive a process restart. HashtagTest supplies the view helpers used throughout.
 */
package socials.smm.tool;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.HashtagModuleActivities.FinalScreenActivity;
import socials.smm.tool.HashtagModuleActivities.HashTagActivity;
import socials.smm.tool.HashtagModuleActivities.MyHashTagsActivity;
import socials.smm.tool.HashtagModuleActivities.Sub_sub_categoryActivity;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HashtagBrowseTest extends HashtagTest {

    /** Picks languages in the hashtag home's language dialog: the ticks to flip, then apply. */
    private static Activity chooseLanguage(Activity screen, int... flips) throws Exception {
        tap(screen, R.id.language);
        Dialog d = dialog();
        // Each id is a row whose tap flips its language's tick, so the outcome depends on the
        // ticks shown when the dialog opens.
        for (int flip : flips) tap(d, flip);
        tap(d, R.id.apply);
        // Applying starts a fresh hashtag home; follow returns the activity it started.
        return follow();
    }

    @Test
    public void browseCategoriesSubCategoriesAndHashtagsPerLanguage() throws Exception {
        CategoryActivity home = categories();
        Activity travel = tapCategory(home, "Travel");
        assertEquals("Travel", text(travel, R.id.category));
        assertEquals(3, count(travel, R.id.category_list));

        Activity mountains = tapTile(travel, "Mountains");
        // Mountains opens a screen of grouped hashtag lists, while Beach below opens a single flat
        // list.
        assertTrue(mountains instanceof Sub_sub_categoryActivity);
        View hiking = row(mountains, R.id.simple_expandable_listview, 0);
        assertEquals("Hiking", text(hiking, R.id.header_text));
        assertEquals(8, count(hiking, R.id.simple_expandable_listview));

        Activity beach = tapTile(travel, "Beach");
        assertTrue(beach instanceof HashTagActivity);
        assertEquals(9, count(beach, R.id.simple_expandable_listview));
        assertEquals("#beach", text(row(beach, R.id.simple_expandable_listview, 0), R.id.child));

        // Russian only: untick English, apply; the hashtag home reloads in Russian.
        CategoryActivity russian = (CategoryActivity) chooseLanguage(home, R.id.english_tags_layout);
        // lang_type 2 means Russian only, and 0 below means no language.
        assertEquals(2, SingleTon.lang_type);
        // The reloaded home fills its category list in the background, so the test waits before
        // tapping.
        waitFor(() -> count(russian, R.id.category_list) > 0);
        Activity beachRu = tapTile(tapCategory(russian, "Travel"), "Beach");
        // The Russian Beach list holds 4 hashtags, against 9 in English.
        assertEquals(4, count(beachRu, R.id.simple_expandable_listview));
        assertEquals("#пляж", text(row(beachRu, R.id.simple_expandable_listview, 0), R.id.child));
    }

    private static Activity beachIn(CategoryActivity home) throws Exception {
        // Categories load in the background, so tapping before they arrive would find no Travel
        // category.
        waitFor(() -> count(home, R.id.category_list) > 0);
        return tapTile(tapCategory(home, "Travel"), "Beach");
    }

    @Test
    public void noLanguageShowsNoHashtags() throws Exception {
        // Flipping both ticks leaves no language chosen.
        CategoryActivity none = (CategoryActivity) chooseLanguage(categories(), R.id.russian_tags_layout, R.id.english_tags_layout);
        assertEquals(0, SingleTon.lang_type);
        assertEquals(" No language selected! ", ShadowToast.getTextOfLatestToast());
        Activity empty = beachIn(none);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_hashtag_text).getVisibility());
        // With no language there is nothing to list: the empty-state text shows and the list is
        // invisible rather than gone.
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.simple_expandable_listview).getVisibility());
    }

    @Test
    public void languageDialogShowsTheCurrentChoiceOnTheSubCategoryScreen() throws Exception {
        // Set before the screens open, so the dialog has to reflect the stored choice with both
        // ticks cleared.
        SingleTon.lang_type = 0;
        Activity travel = tapCategory(categories(), "Travel");
        tap(travel, R.id.language);
        Dialog d = dialog();
        assertEquals(R.drawable.unchecked, image(d, R.id.english_icon));
        assertEquals(R.drawable.unchecked, image(d, R.id.russian_icon));

        // Ticking Russian there reloads the hashtag home in Russian.
        tap(d, R.id.russian_tags_layout);
        tap(d, R.id.apply);
        assertEquals(2, SingleTon.lang_type);
        assertTrue(follow() instanceof CategoryActivity);
    }

    @Test
    public void copyAndProceedUseTheListOfTheChosenLanguage() throws Exception {
        SingleTon.lang_type = 2;
        CategoryActivity home = categories();
        View hiking = row(tapTile(tapCategory(home, "Travel"), "Mountains"), R.id.simple_expandable_listview, 0);
        tap(hiking, R.id.copy_layout);
        // Copying joins the group's hashtags with ", " and leaves a separator after the last one
        // too.
        assertEquals("#поход, #горы, #тропа, ", clipboard());

        Activity beach = tapTile(tapCategory(home, "Travel"), "Beach");
        tap(beach, R.id.copy_layout);
        assertEquals("#пляж, #море, #закат, #лето, ", clipboard());
        // Proceed carries the same joined text into the editor screen.
        tap(beach, R.id.proceed_layout);
        Activity editor = follow();
        assertTrue(editor instanceof FinalScreenActivity);
        assertEquals("#пляж, #море, #закат, #лето, ", text(editor, R.id.show_entered_sub_categories));
    }

    @Test
    public void storedCloudAndFavouritesShowAfterARestart() throws Exception {
        Activity beach = beachIn(categories());
        // Adds the first Beach hashtag to the cloud, then marks Beach as a favourite.
        tap(row(beach, R.id.simple_expandable_listview, 0), R.id.cloud_icon);
        tap(beach, R.id.fav_layout);
        assertEquals(View.VISIBLE, beach.findViewById(R.id.fav_icon1).getVisibility());

        restartProcess();
        // Running the application's onCreate again after the restart makes the app read its stored
        // state afresh.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("1", text(Robolectric.buildActivity(MyHashTagsActivity.class).setup().get(), R.id.cloud_size));
        CategoryActivity home = categories();
        assertEquals(View.VISIBLE, home.findViewById(R.id.cloud_size).getVisibility());
        assertEquals("1", text(home, R.id.cloud_size));
        Activity again = tapTile(tapCategory(home, "Travel"), "Beach");
        assertEquals(View.VISIBLE, again.findViewById(R.id.fav_icon1).getVisibility());
        assertEquals(R.drawable.favourite_active, image(again, R.id.fav_icon));
        // The stored hashtag still shows the cloud icon that marks it as in the cloud.
        assertEquals(R.drawable.purple_cloud, image(row(again, R.id.simple_expandable_listview, 0), R.id.cloud_icon));
    }
}
