/*
 * Robolectric tests of the hashtag cloud, a selection shared by every hashtag screen. Hashtags are
 * added and removed with each row's cloud icon, and each screen's badge shows the count. The cloud
 * screen then copies, deletes single items, empties everything after confirmation, or saves the
 * items as a named group that later appears under My Hashtags. One test checks the toasts for an
 * empty cloud; another checks that a group name must be given and unique.
 */
package socials.smm.tool;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.HashtagModuleActivities.CloudActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HashtagCloudTest extends HashtagTest {

    @Test
    public void addRemoveCopyDeleteAndSaveTheCloud() throws Exception {
        CategoryActivity home = categories();
        Activity beach = beach(home);
        // Taps the cloud icon on rows 0 and 1. Tapping row 1 again below takes that hashtag back
        // out, bringing the badge from 2 down to 1.
        cloudIcons(beach, 0, 1);
        assertEquals("2", text(beach, R.id.cloud_size));
        cloudIcons(beach, 1);
        assertEquals("1", text(beach, R.id.cloud_size));
        assertEquals(R.drawable.gray_cloud, image(row(beach, R.id.simple_expandable_listview, 1), R.id.cloud_icon));

        // The cloud is shared across categories, so a phrase added from another category raises
        // the same count to 2.
        Activity phrases = tapCategory(home, "Key-Phrases/Words");
        View motivation = row(phrases, R.id.simple_expandable_listview, 0);
        tap(child(motivation, 0), R.id.cloud_icon);
        assertEquals("2", text(phrases, R.id.cloud_size));

        Activity cloud = openCloud(phrases);
        assertTrue(cloud instanceof CloudActivity);
        assertEquals("2", text(cloud, R.id.cloud_item_count));
        // The cloud lists its items in the order they were added.
        assertEquals("#beach", text(row(cloud, R.id.cloud_item_listView, 0), R.id.child));
        assertEquals("Dream big", text(row(cloud, R.id.cloud_item_listView, 1), R.id.child));
        tap(cloud, R.id.copy_from_Cloud_layout);
        assertEquals("#beach, Dream big, ", clipboard());

        tap(row(cloud, R.id.cloud_item_listView, 1), R.id.delete_icon);
        assertEquals("1", text(cloud, R.id.cloud_item_count));

        tap(cloud, R.id.save_clouditem_layout);
        ((EditText) dialog().findViewById(R.id.sub_cat_name_save)).setText("Trip");
        tap(dialog(), R.id.save_btn);
        assertEquals("Trip saved successfully! ", ShadowToast.getTextOfLatestToast());
        // After a successful save, the app offers to empty the cloud; accepting clears it.
        tap(dialog(), R.id.delete_all_btn); // the offer to empty the cloud once saved
        assertEquals("0", text(cloud, R.id.cloud_item_count));
        assertEquals(View.VISIBLE, cloud.findViewById(R.id.no_hashtag_text).getVisibility());

        // The saved group is listed under the cloud tags section of My Hashtags.
        Activity groups = myHashtags(categories(), R.id.cloudtags_layout);
        assertEquals("Trip", text(row(groups, R.id.listview, 0), R.id.item_text));
    }

    @Test
    public void anEmptyCloudHasNothingToCopyClearOrSave() throws Exception {
        Activity cloud = openCloud(categories());
        assertEquals(View.VISIBLE, cloud.findViewById(R.id.no_hashtag_text).getVisibility());
        tap(cloud, R.id.copy_from_Cloud_layout);
        assertEquals("No items to copy!", ShadowToast.getTextOfLatestToast());
        tap(cloud, R.id.delete_all_layout);
        assertEquals(" No data to clear!", ShadowToast.getTextOfLatestToast());
        tap(cloud, R.id.save_clouditem_layout);
        assertEquals("No items to save!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAllAsksFirstAndEmptiesEveryBadge() throws Exception {
        CategoryActivity home = categories();
        Activity beach = beach(home);
        cloudIcons(beach, 0, 2);
        Activity cloud = openCloud(beach);
        tap(cloud, R.id.delete_all_layout);
        // Cancelling the confirmation leaves both items in place.
        tap(dialog(), R.id.cancel);
        assertEquals("2", text(cloud, R.id.cloud_item_count));

        tap(cloud, R.id.delete_all_layout);
        tap(dialog(), R.id.delete_all_btn);
        assertEquals("0", text(cloud, R.id.cloud_item_count));
        // An emptied cloud hides its list as invisible rather than gone.
        assertEquals(View.INVISIBLE, cloud.findViewById(R.id.cloud_item_listView).getVisibility());
        // The hashtag home, opened again, shows an empty cloud too.
        assertEquals(View.INVISIBLE, categories().findViewById(R.id.cloud_size).getVisibility());
    }

    @Test
    public void aCloudGroupNeedsANewName() throws Exception {
        Activity beach = beach(categories());
        cloudIcons(beach, 0);
        Activity cloud = openCloud(beach);
        tap(cloud, R.id.save_clouditem_layout);
        Dialog save = dialog();
        // An empty name is refused with an error on the name field itself rather than a toast.
        tap(save, R.id.save_btn);
        assertEquals("Specify a name for saving!", ((EditText) save.findViewById(R.id.sub_cat_name_save)).getError().toString());

        ((EditText) save.findViewById(R.id.sub_cat_name_save)).setText("Trip");
        tap(save, R.id.save_btn);
        // Declining the empty-the-cloud offer keeps the item, so the same contents can be saved
        // again under the same name.
        tap(dialog(), R.id.cancel);
        tap(cloud, R.id.save_clouditem_layout);
        ((EditText) dialog().findViewById(R.id.sub_cat_name_save)).setText("Trip");
        tap(dialog(), R.id.save_btn);
        assertEquals(" Another record exists with same name. Please Try again with another name! ", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the cloud unchanged.
        assertEquals("1", text(cloud, R.id.cloud_item_count));
    }

    @Test
    public void aSubSubCategoryListFillsTheCloudAndItsBadge() throws Exception {
        Activity mountains = tapTile(tapCategory(categories(), "Travel"), "Mountains");
        View hiking = row(mountains, R.id.simple_expandable_listview, 0);
        // The first child of the Hiking group is #hiking, which becomes the cloud's only item.
        tap(child(hiking, 0), R.id.cloud_icon);
        assertEquals("1", text(mountains, R.id.cloud_size));
        // The cloud button's image changes once the cloud holds something.
        assertEquals(R.drawable.clouds, image(mountains, R.id.cloud));
        Activity cloud = openCloud(mountains);
        assertEquals("#hiking", text(row(cloud, R.id.cloud_item_listView, 0), R.id.child));
    }
}
