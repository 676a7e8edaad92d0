package com.taldarex.wuye.SpinnerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The NiceSpinner of the statistics titles: a click listener its screen sets (to attach the
 * entries) runs first, then the list of entries opens.
 */
public class NiceSpinnerMaxHeight extends NiceSpinner {

    public NiceSpinnerMaxHeight(Context context) {
        this(context, null);
    }

    public NiceSpinnerMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        if (listener == null || !hasOnClickListeners()) { // NiceSpinner's own, set as it is made
            super.setOnClickListener(listener);
            return;
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                showDropDown();
            }
        });
    }
}
