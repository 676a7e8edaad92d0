/*
 * A GridView whose measure pass drops the parent's height limit, so it takes the full height of
 * all its items and never needs to scroll itself.
 */
package com.taldarex.wuye.HouseInspect.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部条目、不滚动的GridView
 */

public class AllItemShowGridView extends GridView {
    public AllItemShowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the size bits of a MeasureSpec, and
        // AT_MOST with it lets GridView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
