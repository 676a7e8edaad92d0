/*
 * Gives every RecyclerView item a fixed gap of 20 raw pixels, not dp, on all four sides.
 */
package com.taldarex.wuye.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义ItemDecoration分割线
 */

public class MyDividerItemDecoration extends DividerItemDecoration {
    private int mOrientation;

    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
        mOrientation = orientation;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Both orientations set the same inset, and super.getItemOffsets is not called, so the
        // size of the divider drawable adds nothing to the offsets.
        if (mOrientation == DividerItemDecoration.VERTICAL) { //下方
            //left,top,right,bottom
            outRect.set(20,20,20,20);
        } else { //右侧
        outRect.set(20,20,20,20);
        }
    }
}
