/*
 * An ExpandableListView that measures to the full height of all its rows instead of scrolling, by
 * replacing the height spec it is given.
 */
package com.taldarex.wuye.HouseInspect.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class HouseExpandableListView extends ExpandableListView {
    public HouseExpandableListView(Context context) {
        super(context);
    }

    public HouseExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bound fits the MeasureSpec size bits, and AT_MOST makes the list report its whole
        // content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
