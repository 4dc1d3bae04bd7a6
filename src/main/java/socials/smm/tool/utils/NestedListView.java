/*
 * A ListView that lays out every row at full height, so a list nested inside another scrolling
 * container shows all its rows and the outer view does the scrolling.
 */
package socials.smm.tool.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView for use inside a row of another list. It measures itself as tall as all its rows,
 * so every row shows and the outer list does the scrolling.
 */
public class NestedListView extends ListView {

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that still fits. With AT_MOST, ListView measures every row and sums their heights, up to
        // that bound.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
