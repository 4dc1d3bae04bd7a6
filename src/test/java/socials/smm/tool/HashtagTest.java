/*
 * Base class for all hashtag tests. It resets SingleTon's static state before each test and
 * provides helpers to open the category home, walk to the Travel/Beach list, tap and release
 * views, and read text, images, list rows, dialogs and the clipboard. Navigation takes two steps:
 * a tap makes the app start an intent, then follow() or awaitScreen() builds that activity with
 * Robolectric so the test can go on driving it. started() drains the queue of started intents, so
 * each lookup sees only the latest start. waitFor and server are inherited.
 */
package socials.smm.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.HashtagModuleModel.DataModel;
import socials.smm.tool.HashtagModuleModel.MainModel;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drives the hashtag screens as a user would: a fresh process state, taps, and the screens they open. */
public abstract class HashtagTest extends StandInTest {

    /** A new process: nothing loaded yet and the default language (both). The database is fresh per test. */
    @Before
    public void freshProcess() {
        SingleTon.lang_type = 3;
        // mainModel and key_phraseDataModel are replaced rather than cleared. Data loaded by an
        // earlier test is dropped, so categories() must wait for a new load.
        SingleTon.mainModel = new MainModel();
        SingleTon.key_phraseDataModel = new DataModel();
        restartProcess();
    }

    /** What a restart clears: the in-memory lists (the database rows stay). */
    protected static void restartProcess() {
        // The cloud and favourite lists are replaced with new lists, and the search lists are
        // cleared in place. Either way, no in-memory entries from an earlier test survive.
        SingleTon.cloud_array_list_ids = new ArrayList<>();
        SingleTon.cloud_array_list = new ArrayList<>();
        SingleTon.favourite_modelArrayList_ids = new ArrayList<>();
        SingleTon.favourite_modelArrayList = new ArrayList<>();
        SingleTon.searchresult_hashtagList.clear();
        SingleTon.searchModelArrayList.clear();
        SingleTon.InstaSearchDataModelArrayList.clear();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Opens the hashtag home and waits for the categories of the current language. */
    protected static CategoryActivity categories() throws Exception {
        // setup() runs create, start and resume. The loader must already show the progress
        // drawable before any data arrives.
        CategoryActivity c = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertEquals(R.drawable.ab_progress, image(c, R.id.loader));
        AdapterView<?> grid = c.findViewById(R.id.category_list);
        // Categories load asynchronously, so the helper waits until the grid has an adapter with
        // at least one tile.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return c;
    }

    /** Taps the category tile with that name on the hashtag home and returns the screen it opens. */
    protected static Activity tapCategory(CategoryActivity c, String name) throws Exception {
        clickCategory(c, name);
        return follow();
    }

    /**
     * Finds the tile by its DataModel category name rather than by rendered text and clicks
     * through the grid's item listener. It does not follow the start itself, because myHashtags
     * needs that tile's dialog instead.
     */
    private static void clickCategory(CategoryActivity c, String name) {
        AdapterView<?> grid = c.findViewById(R.id.category_list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((DataModel) grid.getAdapter().getItem(i)).getCategory_name().equals(name)) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** The "My Hashtags" tile, then one of its choices (cloud tags, custom tags, favourites). */
    protected static Activity myHashtags(CategoryActivity c, int choice) throws Exception {
        clickCategory(c, "My Hashtags");
        // The choice is tapped in the latest dialog, which the tile click has just shown.
        tap(dialog(), choice);
        return follow();
    }

    /** The Beach hashtag list, reached from the hashtag home through Travel. */
    protected static Activity beach(CategoryActivity c) throws Exception {
        return tapTile(tapCategory(c, "Travel"), "Beach");
    }

    /** Taps the cloud icon of each of these rows of a hashtag list. */
    protected static void cloudIcons(Activity list, int... rows) {
        // Each row is rendered anew for its tap, so the tap reaches the adapter's handler even for
        // rows that are not on screen.
        for (int r : rows) tap(row(list, R.id.simple_expandable_listview, r), R.id.cloud_icon);
    }

    /** Opens the cloud from a screen's cloud icon: a release shows the full cloud, a release on that opens it. */
    protected static Activity openCloud(Activity a) throws Exception {
        release(a, R.id.cloud);
        release(a, R.id.cloud_full);
        return follow();
    }

    /** Taps the tile with that name in a grid of rows that handle their own taps (R.id.category). */
    protected static Activity tapTile(Activity a, String name) throws Exception {
        // These tiles handle taps on their inner category view. The helper renders each tile and
        // clicks that view directly rather than going through the grid's item listener.
        AdapterView<?> grid = a.findViewById(R.id.category_list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = row(grid, i);
            if (text(tile, R.id.cat_name).equals(name)) {
                tile.findViewById(R.id.category).performClick();
                return follow();
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Creates the screen that was started last, as Android would. */
    protected static Activity follow() throws Exception {
        Intent next = started();
        // Throws instead of returning null when nothing was started, so a missed navigation fails
        // at the step that caused it.
        if (next == null) throw new AssertionError("no screen was started");
        return create(next);
    }

    /** Waits for a screen to be started (after a server answer) and creates it. */
    protected static Activity awaitScreen() throws Exception {
        // A one-element array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started()) != null);
        return create(next[0]);
    }

    private static Activity create(Intent next) throws Exception {
        // Builds the activity class named by the intent with the intent attached, so the new
        // screen sees the extras the app passed.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The intent started last (null if none), forgetting the ones before it. */
    protected static Intent started() {
        Intent last = null, next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) last = next;
        return last;
    }

    /** The row view that a list shows at that position. */
    protected static View row(AdapterView<?> list, int position) {
        // Asks the adapter for a new view with no view to recycle, so the row reflects the
        // adapter's data at this moment.
        return list.getAdapter().getView(position, null, list);
    }

    protected static View row(Activity a, int listId, int position) {
        return row((AdapterView<?>) a.findViewById(listId), position);
    }

    /** A row of the list nested in a row (a group's own hashtags). */
    protected static View child(View group, int position) {
        return row((AdapterView<?>) group.findViewById(R.id.simple_expandable_listview), position);
    }

    protected static int count(Activity a, int listId) {
        // The search starts at the decor view, which lets the View overload serve both activity
        // lists and lists nested in rows.
        return count(a.getWindow().getDecorView(), listId);
    }

    protected static int count(View v, int listId) {
        AdapterView<?> list = v.findViewById(listId);
        // A list whose adapter was never set counts as zero rows, which lets the waits poll while
        // data is still loading.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static void tap(View v, int id) {
        v.findViewById(id).performClick();
    }

    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /** A finger lifted off the view (the cloud icons react to the release, not to a click). */
    protected static void release(Activity a, int id) {
        // Time and coordinates are all zero, and only the ACTION_UP action is set.
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The drawable resource an image view shows. */
    protected static int image(View v, int id) {
        // Reads, through the Robolectric shadow, the resource id the drawable was created from, so
        // assertions compare R.drawable ids.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    protected static int image(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    protected static int image(Dialog d, int id) {
        return shadowOf(((ImageView) d.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    protected static Dialog dialog() {
        // Returns the most recently shown dialog, so callers must look it up after the tap that
        // shows it.
        return ShadowDialog.getLatestDialog();
    }

    protected static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Takes the text of the first item of the primary clip. Something must already have been
        // copied, or there is no clip to read.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
