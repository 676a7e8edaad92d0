/*
 * A DividerItemDecoration under this name. The orientation passes straight through: HORIZONTAL is
 * 0, VERTICAL is 1.
 */
package com.taldarex.wuye.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 列表分割线（orientation 为 LinearLayout 的方向，1 为竖直）
 */
public class RecycleViewItemDeRection extends DividerItemDecoration {

    public RecycleViewItemDeRection(Context context, int orientation) {
        super(context, orientation);
    }
}
