/*
 * Overrides only the two hooks that OrderLikeActivity calls: the plan type sent and matched
 * becomes "4", and OrderViewAdapter draws the inherited orderHistoryList.
 */
package socials.smm.tool.followers;

import android.widget.BaseAdapter;

import socials.smm.tool.adapter.OrderViewAdapter;

/**
 * Lists the current user's views orders (plan type 4), as OrderLikeActivity does for likes.
 */
public class OrderViewActivity extends OrderLikeActivity {
    @Override
    protected String planType() {
        return "4";
    }

    @Override
    protected BaseAdapter newAdapter() {
        return new OrderViewAdapter(getBaseContext(), orderHistoryList);
    }
}
