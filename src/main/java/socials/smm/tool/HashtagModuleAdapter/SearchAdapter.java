/*
 * Binds a list of strings to the platform's one-line row layout and leaves row creation and
 * filtering to ArrayAdapter.
 */
package socials.smm.tool.HashtagModuleAdapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Search drop-down of the category screens: one text row per hashtag name. It holds the
 * caller's list itself, so changes to that list show after notifyDataSetChanged.
 */
public class SearchAdapter extends ArrayAdapter<String> {

    public SearchAdapter(Activity context, ArrayList<String> hashtagList) {
        // simple_list_item_1 gives the single TextView that the base class fills with each string.
        super(context, android.R.layout.simple_list_item_1, hashtagList);
    }
}
