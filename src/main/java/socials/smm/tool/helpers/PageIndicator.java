/*
 * A page indicator bound to a ViewPager that also gets the pager's page-change callbacks and can
 * pass them on to another listener.
 */
package socials.smm.tool.helpers;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

    public void notifyDataSetChanged();

    public void setCurrentItem(int item);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
