/*
 * Overrides only the two hooks that OrderLikeActivity calls: the plan type sent and matched
 * becomes "1", and OrderFollowerAdapter draws the inherited orderHistoryList.
 */
package socials.smm.tool.followers;

import android.widget.BaseAdapter;

import socials.smm.tool.adapter.OrderFollowerAdapter;

/**
 * Lists the current user's followers orders (plan type 1), as OrderLikeActivity does for likes.
 */
public class OrderFollowerActivity extends OrderLikeActivity {
    @Override
    protected String planType() {
        return "1";
    }

    @Override
    protected BaseAdapter newAdapter() {
        return new OrderFollowerAdapter(getBaseContext(), orderHistoryList);
    }
}
