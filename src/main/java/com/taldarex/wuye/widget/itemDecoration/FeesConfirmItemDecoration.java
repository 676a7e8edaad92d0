package com.taldarex.wuye.widget.itemDecoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The divider between the rows of the fee confirmation list (费用确认).
 */
public class FeesConfirmItemDecoration extends DividerItemDecoration {

    public FeesConfirmItemDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
    }
}
