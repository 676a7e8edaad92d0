/*
 * Displays a work order's bill content in one TextView inflated from its own layout. The
 * constructor binds the view. setData keeps the item and replaces the text each time it is called.
 */
package com.taldarex.wuye.InternalComplaint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;

public class ComplaintContentFloorView extends LinearLayout {

    private TextView content;
    private WorkOrderDetailItem mWorkOrderDetailItem;

    public ComplaintContentFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.taldarex_complaint_content, this);
        initComplaintContentFloorView();
    }

    private void initComplaintContentFloorView() {
        content = (TextView) findViewById(R.id.taldarex_user_evaluate_content);
    }

    public void setData(WorkOrderDetailItem workOrderDetailItem) {
        mWorkOrderDetailItem = workOrderDetailItem;
        //内容
        content.setText(mWorkOrderDetailItem.getBillcontent());
    }
}
