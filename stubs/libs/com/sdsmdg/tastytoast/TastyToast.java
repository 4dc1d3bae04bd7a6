/*
 * Stand-in for the TastyToast library (com.sdsmdg.tastytoast.TastyToast), which no registry here
 * serves. Written from this app's calls only: makeText(Context, String, int length, int type)
 * shows the message as a plain Android toast at once.
 */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

    /** Lengths, the same values as Toast's, so callers may pass either. */
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    /** Kinds of message. A caller passes the kind as a number (3 for a failure). */
    public static final int SUCCESS = 1;
    /**
     * Only SUCCESS and ERROR are defined in this stub; the library also has WARNING, INFO, DEFAULT
     * and CONFUSING (2, 4, 5, 6).
     */
    public static final int ERROR = 3;

    /**
     * Shows message as a toast; LENGTH_LONG (1) shows it long, anything else short. The kind only
     * styled the original's toast and does not change what is shown here.
     */
    public static void makeText(Context context, String message, int length, int type) {
        Toast.makeText(context, message, length == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
