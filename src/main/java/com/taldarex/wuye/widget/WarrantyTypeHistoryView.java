package com.taldarex.wuye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.taldarex.wuye.R;

public class WarrantyTypeHistoryView extends RelativeLayout {
    public WarrantyTypeHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's views directly as children of this view.
        LayoutInflater.from(context).inflate(R.layout.taldarex_warranty_type_history_view,this);
    }

    private void setData() {
    }
}
