/*
 * Two unrelated static helpers: a regex count of hashtags in a string, and a guarded browser
 * launch for the stored banner link. Neither keeps state, and OpenUrl reads SingleTon at call
 * time.
 */
package socials.smm.tool.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the legacy tags screens (Catagory, CustomSubCatagory).
 */
public class CommonUtills {

    /**
     * Counts the hashtags in a tag string: each '#' followed by at least one character that is
     * neither '#' nor a space.
     */
    public static int GetCount(String tags) {
        int count = 0;
        // Example: "#a #b##c # d" gives 3 matches, "#a", "#b" and "#c". In "##" only the second
        // '#' has text after it, and a '#' followed by a space is skipped. A null tags string
        // throws.
        Matcher matcher = Pattern.compile("#[^#\\s]+").matcher(tags);
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * Opens SingleTon.banner_add_redirect_url in the browser. Does nothing while no link is known
     * or no app can open it.
     */
    public static void OpenUrl(Activity activity) {
        // Both null and empty return early, so Uri.parse is never given an empty link.
        if (SingleTon.banner_add_redirect_url == null || SingleTon.banner_add_redirect_url.length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SingleTon.banner_add_redirect_url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
