/*
 * A flow layout: children go left to right, and a child that would pass the right edge starts a
 * new line below the tallest child of the current one. onMeasure and onLayout run the same
 * wrapping walk over the measured widths, so the laid-out lines match the measured height. GONE
 * children take no space, and padding and margins are not applied.
 */
package com.taldarex.wuye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行布局: lays its children out left to right and starts a new line where the next one does not fit.
 */
public class AutoLinefeedView extends ViewGroup {

    public AutoLinefeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x > 0 keeps a child wider than the whole line on a line of its own. With width 300
            // and children 120, 120 and 100, the third would end at 340, so it moves to x 0 on the
            // next line.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Width is always the spec's size, even under WRAP_CONTENT; height is the sum of line
        // heights, fitted to the spec by resolveSize.
        setMeasuredDimension(width, resolveSize(y + lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Reuses the sizes from onMeasure but wraps at the actual width r - l, which matches
            // the measured width unless the parent gives a different one.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
