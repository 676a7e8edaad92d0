/*
 * Shows the reporter block of a work-order detail: a heading, the name, the address and the phone
 * number, inflated from its own layout. setData fills the texts and stores the raw phone number. A
 * tap on the call control dials the number stored by the last setData.
 */
package com.taldarex.wuye.InternalComplaint.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;

public class ComplainantFloorView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private TextView mNameComplaint;
    private TextView mAddressComplaint;
    private TextView mTelComplaint;
    private String mTelephone;
    private TextView mFloorName;
    private WorkOrderDetailItem mWorkOrderDetailItem;

    /**
     * The layout is inflated with this view as the root, so the findViewById lookups in
     * initComplainantFloorView find its children.
     */
    public ComplainantFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.taldarex_complainant_textview, this);
        initComplainantFloorView();
    }

    private void initComplainantFloorView() {

        mAddressComplaint = (TextView) findViewById(R.id.taldarex_conplaint_address);
        mTelComplaint = (TextView) findViewById(R.id.taldarex_conplaint_phone_number);
        mNameComplaint = (TextView) findViewById(R.id.taldarex_conplaint_name);
        findViewById(R.id.taldarex_conplaint_tel).setOnClickListener(this);
        mFloorName = (TextView) findViewById(R.id.taldarex_complaint_floor_name);
    }

    public void setData(WorkOrderDetailItem workOrderDetailItem) {

        mWorkOrderDetailItem = workOrderDetailItem;
        //报单人
        String wotype = mWorkOrderDetailItem.getWotype();
        // When wotype is exactly the literal 其他, the heading is a fixed reporter label; otherwise
        // it is wotype with 人 appended, so 投诉 becomes 投诉人.
        String s = "其他";
        if (s.equals(wotype)) {
            mFloorName.setText("报单人");
        } else {
            mFloorName.setText(wotype + "人");
        }
        //姓名
        mNameComplaint.setText(mWorkOrderDetailItem.getReportpsn());
        //地址
        mAddressComplaint.setText("地址: " + mWorkOrderDetailItem.getAddress());
        String telephone = mWorkOrderDetailItem.getTelephone();
        // Stored before the empty check, so dialing uses the raw value, possibly empty, while only
        // the display shows the placeholder.
        mTelephone = telephone;
        if (TextUtils.isEmpty(telephone)) {
            telephone = "无";
        }
        //电话
        mTelComplaint.setText("电话: " + telephone);
    }

    @Override
    public void onClick(View v) {

        // Only the tel control has this listener, so this is the only id handled.
        if (v.getId() == R.id.taldarex_conplaint_tel) {
            Utils.makeingCall(mContext, mTelephone);
        }
    }
}
