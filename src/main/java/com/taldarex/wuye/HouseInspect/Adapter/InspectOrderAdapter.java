/*
 * Lists inspection orders and drives the next step of each order from its State string. Binding
 * fills in the time, project, house type and house name, then chooses the action label for the
 * state. Clicking the action either checks the LitePal cache and opens the inspection screen, asks
 * the injected HouseInspectListManager for details, or starts the rectification, review or payment
 * screen. The adapter must be hosted by a MyInspectOrderActivity, because clicks cast mContext to
 * it. setNetManager must run before any click that reaches the manager.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Activity.HouseInspectActivity;
import com.taldarex.wuye.HouseInspect.Activity.HousePayActivity;
import com.taldarex.wuye.HouseInspect.Activity.MyInspectOrderActivity;
import com.taldarex.wuye.HouseInspect.Activity.RectificationActivity;
import com.taldarex.wuye.HouseInspect.Activity.ReviewActivity;
import com.taldarex.wuye.HouseInspect.Bean.HouseInspectListItemInfo;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Manager.HouseInspectListManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;

import java.util.List;

import org.litepal.crud.DataSupport;

public class InspectOrderAdapter extends BaseQuickAdapter<HouseInspectListItemInfo, BaseViewHolder> {

    /**
     * Injected through setNetManager with no default value; used by the extra "已申领" button and
     * when house details are not cached.
     */
    private HouseInspectListManager mInspectListManager;

    public InspectOrderAdapter(int layoutResId, List<HouseInspectListItemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HouseInspectListItemInfo item) {
        helper.setText(R.id.tv_inspect_order_time,item.begindate);
        helper.setText(R.id.tv_inspect_project_name,item.projectname);
        helper.setText(R.id.tv_inspect_house_type,item.datadictionaryname);
        helper.setText(R.id.tv_inspect_house_num,item.HouseName);

        final String state = item.State;
        TextView cancelOrderTv = helper.getView(R.id.tv_cancel_inspect_order);
        final TextView cancelOrderStateTv = helper.getView(R.id.tv_cancel_inspect_state);
        // The extra button is hidden on every bind and shown only for "已申领", so a recycled row
        // from that state does not keep it.
        cancelOrderTv.setVisibility(View.GONE);
        if (TextUtils.equals(state,"已申领")){
            cancelOrderStateTv.setText("开始验房");
            cancelOrderTv.setVisibility(View.VISIBLE);

            // This listener is set only in the "已申领" branch; in other states the button is hidden,
            // so a stale listener from a recycled row cannot be reached.
            cancelOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the row's house key to the manager; the adapter does nothing else on
                    // this tap.
                    mInspectListManager.queryIsOrNotApproved(item.Pk_house,"1");
                }
            });
        }else if (TextUtils.equals(state,"已开始")){
            cancelOrderStateTv.setText("验房");
        }else if (TextUtils.equals(state,"待整改")){
            cancelOrderStateTv.setText("整改通过");
        }else if (TextUtils.equals(state,"待复查")){
            cancelOrderStateTv.setText("复验");
        }else if (TextUtils.equals(state,"已通过")){
            cancelOrderStateTv.setText("交付");
        }

        // Only "已交付" hides the action label; every other state keeps it visible, including states
        // that match no branch above.
        if (TextUtils.equals(state,"已交付")){
            cancelOrderStateTv.setVisibility(View.GONE);
        }else {
            cancelOrderStateTv.setVisibility(View.VISIBLE);
        }

        // Captured as a final value, together with state, so the listener below uses this row's
        // values when it is clicked.
        final String pkHouse = item.Pk_house;
        cancelOrderStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "已开始" and "已申领" share one path, in which the local cache decides between
                // fetching details and opening the inspection screen.
                if (TextUtils.equals(state,"已开始")||TextUtils.equals(state,"已申领")){
                    // house details not cached locally yet: fetch them first
                    RoomBean bean = DataSupport.where("userid = ? and PkHouse = ?", App.getMyApplication().getCurrentUserId(), pkHouse)
                            .findFirst(RoomBean.class);

                    // When no cached RoomBean matches both the current user and this house, the
                    // activity's dialog is shown and details are requested, and no screen is
                    // opened from here.
                    if (bean==null){
                        ((MyInspectOrderActivity) mContext).showAtDialog();
                        mInspectListManager.queryHouseDetailInfo(pkHouse);
                    }else {
                        Intent it = new Intent(mContext, HouseInspectActivity.class);
                        // The inspection screen receives the house key under "PkRoom".
                        it.putExtra("PkRoom", pkHouse);
                        mContext.startActivity(it);
                    }
                }else if (TextUtils.equals(state,"待整改")){
                    // Started for a result on the hosting activity with request code 2048, the
                    // same code the review path uses, so that activity's onActivityResult receives
                    // both.
                    Intent it = new Intent(mContext, RectificationActivity.class);
                    it.putExtra("PkHouse", pkHouse);
                    ((MyInspectOrderActivity) mContext).startActivityForResult(it, 2048);
                }else if (TextUtils.equals(state,"待复查")){
                    // Review also receives the bill key, under "PkBill".
                    Intent it = new Intent(mContext, ReviewActivity.class);
                    it.putExtra("PkHouse", pkHouse);
                    it.putExtra("PkBill", item.Pk_bill);
                    ((MyInspectOrderActivity) mContext).startActivityForResult(it, 2048);
                }else if (TextUtils.equals(state,"已通过")){
                    // Payment is started without a result and receives both the house key and the
                    // bill key.
                    Intent it = new Intent(mContext, HousePayActivity.class);
                    it.putExtra("PkRoom", pkHouse);
                    it.putExtra("PkInspectionBill", item.Pk_bill);
                    mContext.startActivity(it);
                }
            }
        });
    }

    /**
     * Must be called before rows can be tapped; all rows share the one manager.
     */
    public void setNetManager(HouseInspectListManager netManager) {
        mInspectListManager =netManager;
    }
}
