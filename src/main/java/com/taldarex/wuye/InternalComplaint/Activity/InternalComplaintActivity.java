/*
 * Shows one internal complaint work order and lets the user act on it. onCreate sets the layout,
 * binds the floor views and click targets, then reads the order key from the intent, registers
 * this activity as an Observer of four managers and asks the detail manager for the order. Every
 * manager reports back through update: a WorkOrderDetailItem is spread over the floor views, a
 * String becomes a toast, and anything else triggers a fresh detail request. The bottom button
 * view receives three of the managers, so its actions come back through the same update path, and
 * onDestroy unregisters from all four.
 */
package com.taldarex.wuye.InternalComplaint.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.taldarex.wuye.InternalComplaint.Manager.ComplaintAddProcessManager;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintOrderFinishManager;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintTypeManager;
import com.taldarex.wuye.InternalComplaint.widget.ComplainantFloorView;
import com.taldarex.wuye.InternalComplaint.widget.ComplaintBottomBtnView;
import com.taldarex.wuye.InternalComplaint.widget.ComplaintContentFloorView;
import com.taldarex.wuye.InternalComplaint.widget.ComplaintProcessFloorView;
import com.taldarex.wuye.InternalComplaint.widget.ComplaintResultFloorView;
import com.taldarex.wuye.InternalComplaint.widget.ComplaintTypeFloorView;
import com.taldarex.wuye.InternalComplaint.widget.PeopleAndImageView;
import com.taldarex.wuye.Manager.WorkOrderDetailManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.otherworks.FollowRecordsActivity;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

public class InternalComplaintActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {
    private String TAG = getClass().getSimpleName();

    private LoadingDialog mLoadingDialog;
    private WorkOrderDetailItem mWorkOrderDetailItem;

    private PeopleAndImageView mPeopleAndImageView;
    private ComplainantFloorView mComplainantFloorView;
    private ComplaintTypeFloorView mComplaintTypeFloorView;
    private ComplaintContentFloorView mComplaintContentFloorView;
    private ComplaintProcessFloorView mComplaintProcessFloorView;
    private ComplaintResultFloorView mComplaintResultFloorView;
    private ComplaintBottomBtnView mComplaintBottomView;

    private WorkOrderDetailManager mWrderDetailManager;
    private ComplaintOrderFinishManager mOrderFinishManager;
    private ComplaintAddProcessManager mAddProcessManager;
    private ComplaintTypeManager mComplaintTypeManager;

    /**
     * Order key and entity type read from the intent extra; both are sent with every detail
     * request made by setRefresh.
     */
    private String mPk_bill;
    private String mEntitytypeid;
    /**
     * Taken from the "my_order_ismyrepair" extra, false when absent; when true setViewData never
     * touches the more icon, and the flag is also passed to the result, process and bottom views.
     */
    private boolean isMyRepair;

    private ImageView mImageMoreView;
    private PopupWindow popupWindow;
    /**
     * Type code chosen from wotype in setIsVisibility ("投诉" gives "1", "咨询" "2", "建议" "3", "其它"
     * "4") and passed to FollowRecordsActivity; it stays null until a detail with one of those
     * types arrives.
     */
    private String mBillType;
    /**
     * Whether the popup offers the follow-up detail entry; set true in the "2.已分配" and "3.进行中"
     * states, false in "4.已完成" and "5.已回访", and left unchanged for any other state.
     */
    private boolean isAdd_followrecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initData so the floor view fields are set before any detail
        // notification reaches update.
        setContentView(R.layout.activity_internal_complaint);
        mLoadingDialog = new LoadingDialog(this);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // The "view_detail" extra must hold a WorkOrdersInfoItem; only its key and entity type are
        // used below.
        WorkOrdersInfoItem workOrdersInfoItem = (WorkOrdersInfoItem) intent.getSerializableExtra("view_detail");
        isMyRepair = intent.getBooleanExtra("my_order_ismyrepair", false);

        // Each manager comes from a static accessor and gets this activity as an observer;
        // onDestroy removes the same four registrations.
        mWrderDetailManager = WorkOrderDetailManager.getIntance();
        mWrderDetailManager.addObserver(this);
        mOrderFinishManager = ComplaintOrderFinishManager.getInstance();
        mOrderFinishManager.addObserver(this);
        mComplaintTypeManager = ComplaintTypeManager.getInstance();
        mComplaintTypeManager.addObserver(this);
        mAddProcessManager = ComplaintAddProcessManager.getInstance();
        mAddProcessManager.addObserver(this);

        mPk_bill = workOrdersInfoItem.getPk_bill();
        mEntitytypeid = workOrdersInfoItem.getEntitytypeid();
        // The dialog stays shown until the first notification of any kind, since update hides it
        // unconditionally.
        mLoadingDialog.setVisible();
        setRefresh();
    }

    /**
     * Asks the detail manager to reload the order; the result is delivered through update, which
     * replaces mWorkOrderDetailItem and redraws every floor view.
     */
    public void setRefresh() {
        mWrderDetailManager.requestWorkOrderDetail(mPk_bill, mEntitytypeid);
    }

    /**
     * Binds the floor views from the layout and routes the back and more icons to onClick.
     */
    private void initView() {
        mPeopleAndImageView = (PeopleAndImageView) findViewById(R.id.taldarex_internal_complain_people_and_image);
        mComplainantFloorView = (ComplainantFloorView) findViewById(R.id.taldarex_complainant);
        mComplaintTypeFloorView = (ComplaintTypeFloorView) findViewById(R.id.taldarex_complaint_type);
        mComplaintContentFloorView = (ComplaintContentFloorView) findViewById(R.id.taldarex_complaint_content);
        mComplaintProcessFloorView = (ComplaintProcessFloorView) findViewById(R.id.taldarex_complaint_process);
        mComplaintResultFloorView = (ComplaintResultFloorView) findViewById(R.id.taldarex_complaint_result);
        mComplaintBottomView = (ComplaintBottomBtnView) findViewById(R.id.taldarex_complaint_bottom_btn);
        findViewById(R.id.taldarex_back_img).setOnClickListener(this);
        mImageMoreView = (ImageView) findViewById(R.id.taldarex_more);
        mImageMoreView.setOnClickListener(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Hidden before branching, so a notification from any manager ends the loading state.
        mLoadingDialog.setGone();
        if (arg instanceof WorkOrderDetailItem) {
            mWorkOrderDetailItem = (WorkOrderDetailItem) arg;
            setViewData();
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else {
            // Any other argument, including null or an Integer, is treated as a successful action:
            // the order is reloaded and "成功" is toasted.
            setRefresh();
            CommonToast.getInstance("成功").show();
        }

        // A second check for the type manager only: if it notified with anything but an Integer,
        // "接单失败" is toasted as well. For example, a String from that manager shows both that
        // String and "接单失败", while an Integer shows only "成功".
        if(o instanceof ComplaintTypeManager){
            if (!(arg instanceof Integer)){
                CommonToast.getInstance("接单失败").show();
            }
        }

    }

    private void setViewData() {
        // setIsVisibility runs first, which also sets mBillType before any follow-up popup can use
        // it.
        setIsVisibility(mWorkOrderDetailItem.getWotype());
        mComplainantFloorView.setData(mWorkOrderDetailItem);
        mComplaintTypeFloorView.setData(mWorkOrderDetailItem);
        mComplaintContentFloorView.setData(mWorkOrderDetailItem);
        mComplaintResultFloorView.setData(mWorkOrderDetailItem, isMyRepair);
        mComplaintProcessFloorView.setData(mWorkOrderDetailItem, isMyRepair);
        mPeopleAndImageView.setData(mWorkOrderDetailItem);
        // The bottom view gets the add-process, finish and type managers; since this activity
        // observes all three, the outcomes of its buttons return through update.
        mComplaintBottomView.setData(mWorkOrderDetailItem, mAddProcessManager, mOrderFinishManager, mComplaintTypeManager, isMyRepair);

//        显示跟进信息更多图标
        if (!isMyRepair){
            // A state outside these five cases leaves the icon's visibility and
            // isAdd_followrecords as they were; "1.未分配" hides the icon.
            switch (mWorkOrderDetailItem.getPstate()){
                case "1.未分配":
                    mImageMoreView.setVisibility(View.GONE);
                    break;
                case "2.已分配":
                case "3.进行中":
                    mImageMoreView.setVisibility(View.VISIBLE);
                    isAdd_followrecords = true;
                    break;
                case "4.已完成":
                case "5.已回访":
                    mImageMoreView.setVisibility(View.VISIBLE);
                    isAdd_followrecords = false;
                    break;
            }
        }
    }


    /**
     * Maps the order type to mBillType and floor visibility: only "投诉" shows the process floor,
     * and "其它" hides both process and result. An unlisted type changes nothing; a null type throws
     * NullPointerException from the String switch.
     */
    private void setIsVisibility(String wotype) {
        switch (wotype) {
            case "咨询":
                mBillType = "2";
                mComplaintProcessFloorView.setVisibility(View.GONE);
                mComplaintResultFloorView.setVisibility(View.VISIBLE);
                break;
            case "建议":
                mBillType = "3";
                mComplaintProcessFloorView.setVisibility(View.GONE);
                mComplaintResultFloorView.setVisibility(View.VISIBLE);
                break;
            case "投诉":
                mBillType = "1";
                mComplaintProcessFloorView.setVisibility(View.VISIBLE);
                mComplaintResultFloorView.setVisibility(View.VISIBLE);
                break;
            case "其它":
                mBillType = "4";
                mComplaintProcessFloorView.setVisibility(View.GONE);
                mComplaintResultFloorView.setVisibility(View.GONE);
                break;
        }
    }

    public String getOrderResult() {
        return mComplaintResultFloorView.MessageResult();
    }

    public String getProcessMessage() {
        return mComplaintProcessFloorView.ProcessResult();
    }

    /**
     * Opens the partner picker in multi-select mode, passing the loaded detail and its type as
     * "from", so mWorkOrderDetailItem must already be loaded. The request code 1018 is matched in
     * onActivityResult.
     */
    public void addPartner() {
        Intent intent = new Intent(this, AddPartnerSelectActivity.class);
        intent.putExtra("single_select_contact", false);
        intent.putExtra("workDetailItem", mWorkOrderDetailItem);
        intent.putExtra("from", mWorkOrderDetailItem.getWotype());
        startActivityForResult(intent, 1018);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.taldarex_back_img) {
            this.finish();
        } else if (id == R.id.taldarex_more) {
            setFollowUpRecord();
        }
    }

    /**
     * The popup is built once and reused. Whether the detail entry is hidden is decided each time
     * the popup is shown. The click handlers read isAdd_followrecords at click time, so they see
     * later changes.
     */
    private void setFollowUpRecord() {
        if (popupWindow == null){
            View popView = ((LayoutInflater) InternalComplaintActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.follow_up_record_add_popmenu, null);

            // 创建一个PopuWidow对象
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(dw);

            // This entry opens the follow-up detail by launching FollowRecordsActivity with final
            // argument "2"; the other entry passes "1". Both pass the current key, bill type and
            // flag.
            View viewFollowDetail = popView.findViewById(R.id.postpone_apply_pop_menu_add);

//       当前操作人不能新增跟进记录和查看
            if (!isAdd_followrecords){
                viewFollowDetail.setVisibility(View.GONE);
            }

            viewFollowDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowRecordsActivity.startAction(InternalComplaintActivity.this, mPk_bill, mBillType,isAdd_followrecords,"2");
                    popupWindow.dismiss();
                }
            });

            View addFollowRecord = popView.findViewById(R.id.follow_up_record_pop_menu_add);
            addFollowRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowRecordsActivity.startAction(InternalComplaintActivity.this, mPk_bill, mBillType,isAdd_followrecords,"1");
                    popupWindow.dismiss();
                }
            });
        }

        popupWindow.getContentView().findViewById(R.id.postpone_apply_pop_menu_add).setVisibility(isAdd_followrecords ? View.VISIBLE : View.GONE);

        // Anchored below the more icon, shifted 200 px left and 5 px down.
        popupWindow.showAsDropDown(mImageMoreView, -200, 5);
        // 设置PopuWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        // Focus and outside touch are set after showing, so update() is called to apply them to
        // the window already on screen.
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the partner picker reloads the order; a cancel or another
        // request code leaves the screen as is.
        if (requestCode == 1018 && resultCode == RESULT_OK) {
            setRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Each check skips a manager field still null if initData did not complete; removing the
        // observer stops the managers from calling update on a destroyed activity.
        if (mWrderDetailManager != null) {
            mWrderDetailManager.deleteObserver(this);
        }

        if (mOrderFinishManager != null) {
            mOrderFinishManager.deleteObserver(this);
        }

        if (mAddProcessManager != null) {
            mAddProcessManager.deleteObserver(this);
        }

        if (mComplaintTypeManager != null){
            mComplaintTypeManager.deleteObserver(this);
        }

        super.onDestroy();
    }

}
