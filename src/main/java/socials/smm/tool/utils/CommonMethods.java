/*
 * Wraps ConnectionDetector so callers can check connectivity in one static call. Each call creates
 * a new detector for the given context.
 */
package socials.smm.tool.utils;

import android.content.Context;

import socials.smm.tool.helpers.ConnectionDetector;

/**
 * Static shortcuts for the hashtag and media screens.
 */
public class CommonMethods {

    public static boolean isConnectingToInternet(Context context) {
        return new ConnectionDetector(context).isConnectingToInternet();
    }
}
