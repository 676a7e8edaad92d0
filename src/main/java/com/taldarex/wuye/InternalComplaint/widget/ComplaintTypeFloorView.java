/*
 * Displays an order's task category as plain text. The constructor inflates the layout and finds
 * the TextView. setData then copies the category string into it, and can be called again to show
 * another order.
 */
package com.taldarex.wuye.InternalComplaint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;

public class ComplaintTypeFloorView extends RelativeLayout {

    private TextView mContent;
    private WorkOrderDetailItem myWorkOrderDetailItem;
    public ComplaintTypeFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.taldarex_complaint_type,this);
        initComplaintTypeFloorView();
    }

    private void initComplaintTypeFloorView() {
        mContent = (TextView) findViewById(R.id.taldarex_user_evaluate_type_content);
    }

    public void setData(WorkOrderDetailItem workOrderDetailItem){
        myWorkOrderDetailItem = workOrderDetailItem;

        // Whatever getTaskcategory returns is shown as is, without a fallback value.
        mContent.setText(workOrderDetailItem.getTaskcategory());
    }
}
