/*
 * Shows the header of a work-order detail screen: a strip of four progress stages, the order's
 * facts and the people involved. The constructor inflates work_detail_head into this layout and
 * caches its child views. setData then fills them from a WorkOrderDetailItem and keeps that item
 * for onClick. Taps on back, the repair-staff row and the reporter's phone all go to onClick,
 * which finishes the host activity, opens the staff list or dials the stored number.
 */
package com.taldarex.wuye.Work.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.ViewMaintenancePersonnelActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;

public class WorkDetailShowHeadView extends RelativeLayout implements View.OnClickListener {

    private TextView stateIsReceive;
    private TextView stateIsDealing;
    private TextView stateIsDealed;
    private TextView stateIsSubmit;
    private Context mContext;
    private LayoutInflater inflater;
    private TextView mIsTimeOut, mBillType, mTime, mEmstate, mLevel, mIsHaveMoney, mStandardTime, mBonus;
    private TextView mWorkNumber, mWorkDate, mWorkAddress, mWorkArea, mWorkTime, mWorkContent;
    private TextView mRepairPeople, mMaintainPeople, mFormPeople;
    private ImageView mImageFirst,mImageSecond,mImageThird;
    /**
     * Set by setData and read by onClick; the staff-list and phone taps dereference it, so setData
     * must run before the user can tap them.
     */
    private WorkOrderDetailItem workOrderDetailItem;

    /**
     * Inflation and view lookup happen here, so every TextView field is bound before any caller
     * can reach setData.
     */
    public WorkDetailShowHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
       // Passing this as root attaches the inflated layout as children of this RelativeLayout; the
       // returned view is this layout itself, which setChildView then searches by id.
       View view = inflater.inflate(R.layout.work_detail_head, this);
        setChildView(view);
    }

    public void setData(WorkOrderDetailItem workOrderDetailItem){
        this.workOrderDetailItem=workOrderDetailItem;
        // Runs first so the stage strip is lit before the text fields are filled; pstate must be
        // non-null, because a switch on a null String throws NullPointerException.
        updateState(workOrderDetailItem.getPstate());
        mBillType.setText(workOrderDetailItem.getBilltype());
        mIsTimeOut.setText(workOrderDetailItem.getServetype());
        mIsTimeOut.setBackgroundResource(R.drawable.taldarex_work_orders_item_btn_bg_blue);

        String emstate = workOrderDetailItem.getEmstate();
        // Only the routine emergency state gets the blue colour; any other value, null included,
        // keeps the layout's text colour, and both branches set the same text.
        if ("日常".equals(emstate)) {
            mEmstate.setText((emstate));
            mEmstate.setTextColor(getResources().getColor(R.color.taldarex_3171fc));
        } else {
            mEmstate.setText((emstate));
        }

        //当前时间与制单日期之差
        String busidate = workOrderDetailItem.getBusidate();
        // The current time is formatted and then parsed again through Utils, so both ends of the
        // difference go through the same strToDate parsing as busidate; the label shows whatever
        // Utils.timeDiff returns.
        String timeDiff = Utils.timeDiff(Utils.strToDate(Utils.getCurrentTime()), Utils.strToDate(busidate));
        mTime.setText(timeDiff);
        mLevel.setText(workOrderDetailItem.getTaskcategory());

        String standardtime = workOrderDetailItem.getTaskstandardtime();
        // A null or empty standard time leaves this field with the text it has from the layout.
        if(!TextUtils.isEmpty(standardtime)) {
            mStandardTime.setText("标准维修工时: " + standardtime + "分钟");
        }
        mBonus.setText("绩效奖金：" + workOrderDetailItem.getReward() + "元");


        mWorkNumber.setText("工单编号："+workOrderDetailItem.getBillcode());
        mWorkAddress.setText("报修位置："+workOrderDetailItem.getAddress());
        mWorkArea.setText("报修区域："+workOrderDetailItem.getMaintenancetype());
        mWorkDate.setText("制单日期: "+busidate);

        String orderdate = workOrderDetailItem.getOrderdate();
        // Without an appointment date the whole row is hidden rather than showing an empty label.
        if(!TextUtils.isEmpty(orderdate)) {
            mWorkTime.setText("预约时间："+orderdate);
        }else{
            mWorkTime.setVisibility(View.GONE);
        }
        mWorkContent.setText("报修内容："+workOrderDetailItem.getBillcontent());



        mRepairPeople.setText("报修人："+ workOrderDetailItem.getReportpsn());
        mFormPeople.setText("制单人："+ workOrderDetailItem.getPrepared());

        List<WorkOrderDetailItem.RepairPerson> repairPersonList = workOrderDetailItem.getRepairpsns();
        // The row shows only the count, so a list of three people shows 3; a null or empty list
        // hides the row, and the full list opens from onClick.
        if(repairPersonList != null && repairPersonList.size()>0){
            mMaintainPeople.setVisibility(VISIBLE);
            mMaintainPeople.setText("维修人员："+repairPersonList.size()+"人");
        }else{
            mMaintainPeople.setVisibility(GONE);
        }
    }

    private void setChildView(View view) {
        this.stateIsReceive = (TextView) view.findViewById(R.id.taldarex_top_image_2);
        this.stateIsDealing = (TextView) view.findViewById(R.id.taldarex_top_image_3);
        this.stateIsDealed = (TextView) view.findViewById(R.id.taldarex_top_image_4);
        this.stateIsSubmit = (TextView) view.findViewById(R.id.taldarex_top_image_5);
        // Back, staff-list and phone views share this one listener, and onClick tells them apart
        // by view id.
        view.findViewById(R.id.taldarex_workorder_detail_top_back).setOnClickListener(this);

        mIsTimeOut = (TextView) view.findViewById(R.id.taldarex_work_orders_item_timeout);
        mBillType=(TextView)view.findViewById(R.id.taldarex_work_orders_item_bill_type);

        mTime = (TextView) view.findViewById(R.id.taldarex_work_orders_item_time);
        mIsHaveMoney = (TextView) view.findViewById(R.id.taldarex_work_orders_item_urgent);
        mEmstate = (TextView) view.findViewById(R.id.taldarex_work_orders_item_emstate);
        mLevel = (TextView) view.findViewById(R.id.taldarex_work_orders_item_taskcategory);
        mStandardTime = (TextView) view.findViewById(R.id.taldarex_work_use_time);
        mBonus = (TextView) view.findViewById(R.id.taldarex_work_performance_bonus);
        mWorkNumber= (TextView) view.findViewById(R.id.taldarex_workorder_number);                                    //工单编号
        mWorkDate=(TextView)view.findViewById(R.id.taldarex_workorder_time);
        mWorkAddress=(TextView)view.findViewById(R.id.taldarex_workorder_address);
        mWorkArea=(TextView)view.findViewById(R.id.taldarex_workorder_area);

        mWorkTime=(TextView)view.findViewById(R.id.taldarex_appointment_time);
        mWorkContent=(TextView)view.findViewById(R.id.taldarex_workorder_warranty_content);

        mImageFirst=(ImageView) view.findViewById(R.id.taldarex_workorder_repair_first);
        mImageSecond=(ImageView)view.findViewById(R.id.taldarex_workorder_repair_second);
        mImageThird=(ImageView)view.findViewById(R.id.taldarex_workorder_repair_third);

        mMaintainPeople=(TextView)view.findViewById(R.id.taldarex_work_list_nunmber);
        mRepairPeople=(TextView)view.findViewById(R.id.taldarex_repair_man);
        mFormPeople=(TextView)view.findViewById(R.id.taldarex_lister);

        view.findViewById(R.id.taldarex_work_list).setOnClickListener(this);
        view.findViewById(R.id.taldarex_reportpsn_telephone).setOnClickListener(this);//报修人电话
    }

    /**
     * Stages add up: each case lights every node up to its own, so "4" lights receive, dealing and
     * dealt but not submit. "0", "1" and any other value leave all nodes as they are, and no case
     * clears a node that is already lit.
     */
    public void updateState(String pstate) {
        //按状态点亮已到达的流程节点
        switch (pstate) {
            case "0":

                break;
            case "2":

                stateIsReceive.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                break;
            case "3":
                stateIsReceive.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                stateIsDealing.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                break;
            case "4":
                stateIsReceive.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                stateIsDealing.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                stateIsDealed.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                break;
            case "5":
                stateIsReceive.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                stateIsDealing.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                stateIsDealed.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                stateIsSubmit.setBackgroundResource(R.mipmap.work_flow_bg_sel);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId()){
            case (R.id.taldarex_workorder_detail_top_back)://返回
                // The view finishes its host only when the context is an Activity; with any other
                // context the back tap does nothing.
                if(mContext instanceof Activity){
                    ((Activity)mContext).finish();
                }


                break;
            case (R.id.taldarex_work_list)://维修人员列表

                intent = new Intent(mContext, ViewMaintenancePersonnelActivity.class);
                // The whole repair-person list travels in the intent under the key repairpsns, so
                // the receiving activity must read it with that key.
                intent.putExtra("repairpsns", workOrderDetailItem.getRepairpsns());
                mContext.startActivity(intent);

                break;
            case (R.id.taldarex_reportpsn_telephone)://报修人电话

                String telephone = workOrderDetailItem.getTelephone();
                // A null or empty phone number shows a toast instead of starting a call.
                if(!TextUtils.isEmpty(telephone)) {
                    Utils.makeingCall(mContext, telephone);
                }else{
                    CommonToast.getInstance("该人员没有留下手机号").show();
                }

                break;
        }

    }
}
