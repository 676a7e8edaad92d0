/*
 * Shows the signed-in user's offline maintenance bills, counted as unfinished, overdue and
 * finished, and uploads the day's work in two stages. A submit click starts a worker thread that
 * posts the repair work orders attached to equipment flagged isrepair "2". The update callback
 * then reports the result to the handler. On success, setEquipmentRepairWorkState clears those
 * flags and orders, then triggers stage two, which posts finished, not-yet-submitted equipment and
 * marks it submitted. The loading dialog, the handler and the two lazily registered observers are
 * shared across these threads, and onDestroy unregisters both observers.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.MaintainWork.manager.PostMaintainWorkManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.NewOrdersPostManager;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 员工保修管理状态界面
 */
public class MaintainWorkStateActivity extends TaldarexBaseActivity implements Observer {
    /*未完成*/
    TextView mMaintainNoFinishNumber;
    LinearLayout mMaintainWorkNoFinish;
    /*未完成逾期*/
    TextView mMaintainOvertimeNumber;
    LinearLayout mMaintainWorkNoFinishOvertime;
    /*已完成*/
    TextView mMaintainIsFinishNumber;
    LinearLayout mMaintainWorkIsFinish;
    TextView mSubmitBtn;
    private Context mContext = this;
    private Intent intent;
    private LoadingDialog mLoadingDialog;
    private PostMaintainWorkManager mPostMaintainWorkManager;
    private NewOrdersPostManager mNewOrdersPostManager;
    /**
     * Message codes for handler; background threads and observer callbacks post these instead of
     * touching views directly.
     */
    private static final int MAINTAIN_WORK_REPATR_SUBMIT_SUCCESS = 2;
    private static final int MAINTAIN_WORK_REPATR_SUBMIT_FAIL = 3;
    private static final int MAINTAIN_WORK_SUBMIT_SUCCESS = 4;
    private static final int MAINTAIN_WORK_SUBMIT_FAIL = 5;
    private static final int MAINTAIN_WORK_REPATR_DELETE_BILL = 6;
    /**
     * Created on the main thread, so every case below runs on the UI thread even when the message
     * came from a worker thread or an observer callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Stage one succeeded; clearing repair flags and deleting orders queries the
                // database, so it moves to a new thread.
                case MAINTAIN_WORK_REPATR_SUBMIT_SUCCESS:
                    Toast.makeText(mContext, "报修单提交成功", Toast.LENGTH_SHORT).show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            setEquipmentRepairWorkState();
                        }
                    }).start();
                    break;
                // Stage one failed, so stage two never starts and the dialog is closed here.
                case MAINTAIN_WORK_REPATR_SUBMIT_FAIL:
                    CommonToast.getInstance("报修单提交失败").show();
                    mLoadingDialog.setGone();
                    break;
                // Stage two succeeded; the rows just sent are marked as submitted so the next
                // submit does not resend them.
                case MAINTAIN_WORK_SUBMIT_SUCCESS:
                    setEquipmentDataState();
                    break;
                // msg.obj holds either the manager's error text or the "nothing to submit" text
                // from submitEquipmentInfo.
                case MAINTAIN_WORK_SUBMIT_FAIL:
                    CommonToast.getInstance((String) msg.obj).show();
                    mLoadingDialog.setGone();
                    break;
                // Entry point of stage two, reached after repair orders were sent or when there
                // were none; the dialog is reshown with the maintenance caption.
                case MAINTAIN_WORK_REPATR_DELETE_BILL:
                    mLoadingDialog.setGone();
                    mLoadingDialog.setVisible("提交保养任务");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            submitEquipmentInfo();
                        }
                    }).start();
                    break;
                // Hides the dialog and refreshes the three counters from the database.
                case 1:
                    mLoadingDialog.setGone();
                    selectOffLineData();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_work_state);
        ButterKnife.bind(this);
        // Counting runs before initData, so the counters and the sync prompt appear before
        // mLoadingDialog exists.
        selectOffLineData();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recounts on return, for example after MineMaintainActivity or the sync screen changed
        // the stored bills.
        selectOffLineData();
    }

    /**
     * 查询离线数据
     */
    private void selectOffLineData() {
        String userId = App.getMyApplication().getUserId_2();
        // Counts only when the user has at least one bill; with none, it offers to open the sync
        // screen instead.
        if (!(0 == DataSupport.where("userid= ?", userId).count(MaintainWorkBillDataInfo.class))) {
            final String date = Utils.getCurrentDate();
            // The three queries split the bills without overlap: state "2" is finished whatever
            // its date; any other or null state is unfinished if plan_end_date is today or later
            // and overdue if earlier. For example, a state "1" bill due today adds 1 to noFinish,
            // and a null-state bill due yesterday adds 1 to overtime. The "is null" clause is
            // needed because in SQL a comparison with NULL never matches.
            int noFinish = DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date >= ?", userId, "2", date).count(MaintainWorkBillDataInfo.class);
            int inFinish = DataSupport.where("userid = ? and state = ? ", userId, "2").count(MaintainWorkBillDataInfo.class);
            int overtime = DataSupport.where("userid = ? and (state!= ? or state is null) and plan_end_date < ?", userId, "2", date).count(MaintainWorkBillDataInfo.class);
            mMaintainNoFinishNumber.setText("(" + noFinish + ")");
            mMaintainOvertimeNumber.setText("(" + overtime + ")");
            mMaintainIsFinishNumber.setText("(" + inFinish + ")");
        } else {
            DialogUtils.getInstence(new DialogInterface() {
                @Override
                public void onClickListener() {
                }

                @Override
                public void btnleftOnClickListener() {
                    // 取消
                    DialogUtils.robDialog.dismiss();
                }

                @Override
                public void btnrightOnClickListener() {
                    // Confirming opens the sync screen, telling it through formName which module
                    // to sync.
                    DialogUtils.robDialog.dismiss();
                    Intent intent = new Intent(MaintainWorkStateActivity.this, DataSynchronizationActivity.class);
                    intent.putExtra("formName", "保养");//指定哪个页面的同步
                    startActivity(intent);
                }
            }).setDialog(2, this, "没有离线数据是否同步?", "取消", "确定");
        }
    }

    /**
     * Must run before any submit, since every handler case that hides or shows the dialog assumes
     * mLoadingDialog is set.
     */
    private void initData() {
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.createLoadingDialog("加载中");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.maintain_work_no_finish:
                // Each of the three rows opens the same list screen, filtered by the TaskState
                // label.
                intent = new Intent(mContext, MineMaintainActivity.class);
                intent.putExtra("TaskState", "未完成");
                startActivity(intent);
                break;
            case R.id.maintain_work_no_finish_overtime:
                intent = new Intent(mContext, MineMaintainActivity.class);
                intent.putExtra("TaskState", "逾期未完成");
                startActivity(intent);
                break;
            case R.id.maintain_work_is_finish:
                intent = new Intent(mContext, MineMaintainActivity.class);
                intent.putExtra("TaskState", "已完成");
                startActivity(intent);
                break;
            case R.id.taldarex_maintain_work_submit_btn:
                // The dialog stays up until a failure message or the final success callback hides
                // it.
                mLoadingDialog.setVisible("提交保养报修");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        submitEquipmentRepairWork();
                    }
                }).start();
                break;
        }
    }

    /**
     * 获取要提交的设备数据
     */
    private void submitEquipmentRepairWork() {
        // Registers this activity only once, on first submit, so repeated submits do not add it as
        // an observer again.
        if (mNewOrdersPostManager == null) {
            mNewOrdersPostManager = NewOrdersPostManager.getInstance();
            mNewOrdersPostManager.addObserver(this);
        }
        List<MaintainWorkEquipmentInfo> mWorkEquipmentInfos;
        // The eager flag (true) makes LitePal also load each equipment's associated
        // NewWorkOrderBean list, which the loop below reads.
        mWorkEquipmentInfos = DataSupport.where("userid = ? and isrepair = ?", App.getMyApplication().getUserId_2(), "2").find(MaintainWorkEquipmentInfo.class, true);
        List<NewWorkOrderBean> newWorkOrderBeanList = new ArrayList<>();
        for (MaintainWorkEquipmentInfo equipmentInfo : mWorkEquipmentInfos) {
            List<NewWorkOrderBean> subNewWorkOrderBean = equipmentInfo.getNewWorkOrderBean();
            if (subNewWorkOrderBean != null) {//存在有报修单的设备
                newWorkOrderBeanList.addAll(subNewWorkOrderBean);
            }
        }
        // With no repair orders, stage one is skipped and stage two starts directly.
        if (newWorkOrderBeanList.size() > 0) {
            mNewOrdersPostManager.postNewOrders(newWorkOrderBeanList);
        } else {
            handler.sendEmptyMessage(MAINTAIN_WORK_REPATR_DELETE_BILL);
        }
    }

    /**
     * 提交保养设备
     */
    private void submitEquipmentInfo() {
        if (mPostMaintainWorkManager == null) {
            mPostMaintainWorkManager = PostMaintainWorkManager.getInstance();
            mPostMaintainWorkManager.addObserver(this);
        }
        // Selects finished equipment (state "2") not yet marked issubmit "2";
        // setEquipmentDataState later updates the same rows with the same condition.
        List<MaintainWorkEquipmentInfo> mEquipmentInfos = DataSupport.where("userid = ? and state = ? and (issubmit != 2 or issubmit is null)", App.getMyApplication().getUserId_2(), "2").find(MaintainWorkEquipmentInfo.class, true);
        if (mEquipmentInfos != null && mEquipmentInfos.size() > 0) {
            mPostMaintainWorkManager.postMaintainData(mEquipmentInfos);
        } else {
            Message message = new Message();
            message.what = MAINTAIN_WORK_SUBMIT_FAIL;
            message.obj = "没有需要提交的保养任务";
            handler.sendMessage(message);
        }
    }

    /**
     * Unregistering stops the managers from calling update on an activity that is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPostMaintainWorkManager != null) {
            mPostMaintainWorkManager.deleteObserver(this);
        }
        if (mNewOrdersPostManager != null) {
            mNewOrdersPostManager.deleteObserver(this);
        }
    }

    /**
     * Can be called from any thread, so it only posts messages. For the maintenance post, a String
     * argument is an error text and anything else counts as success; for the order post, only an
     * Integer counts as success.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PostMaintainWorkManager) {
            if (arg instanceof String) {
                Message message = new Message();
                message.what = MAINTAIN_WORK_SUBMIT_FAIL;
                message.obj = (String) arg;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(MAINTAIN_WORK_SUBMIT_SUCCESS);
            }
        }else if (o instanceof NewOrdersPostManager){
            if (arg instanceof Integer) {
                handler.sendEmptyMessage(MAINTAIN_WORK_REPATR_SUBMIT_SUCCESS);
            } else {
                handler.sendEmptyMessage(MAINTAIN_WORK_REPATR_SUBMIT_FAIL);
            }
        }
    }

    /**
     * 保养数据上传成功后，对已上传的设备进行状态更新
     */
    private void setEquipmentDataState() {
        // Sets issubmit to "2" so these rows fall out of the query in submitEquipmentInfo; the
        // update runs asynchronously and its callback shows the final toast and closes the dialog.
        ContentValues values = new ContentValues();
        values.put("issubmit", "2");
        DataSupport.updateAllAsync(MaintainWorkEquipmentInfo.class, values, "userid = ? and state = ? and (issubmit != 2 or issubmit is null)", App.getMyApplication().getUserId_2(), "2").listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {

                CommonToast.getInstance("提交成功").show();
                mLoadingDialog.setGone();
            }
        });
    }

    /**
     * 提交报修单成功后，对保修设备状态进行更新
     */
    private void setEquipmentRepairWorkState() {
        // Runs on a worker thread. It clears isrepair from "2" to "1", deletes the work orders
        // already sent, then starts stage two.
        ContentValues values = new ContentValues();
        values.put("isrepair","1");
        String[] object = {"userid = ? and isrepair = ?", App.getMyApplication().getUserId_2(), "2"};
        // 先取出已提交报修的设备，更新状态后便查不到了
        List<MaintainWorkEquipmentInfo> mWorkEquipmentInfos;
        mWorkEquipmentInfos = DataSupport.where("userid = ? and isrepair = ?", App.getMyApplication().getUserId_2(), "2").find(MaintainWorkEquipmentInfo.class, true);
        // Done after the query above, which still holds the orders to delete.
        DataSupport.updateAll(MaintainWorkEquipmentInfo.class,values,object);
        for (MaintainWorkEquipmentInfo equipmentInfo : mWorkEquipmentInfos) {
            List<NewWorkOrderBean> newWorkOrderBeanList = equipmentInfo.getNewWorkOrderBean();
            if (newWorkOrderBeanList!=null&&newWorkOrderBeanList.size()>0){
                for (NewWorkOrderBean repairWorkBean:newWorkOrderBeanList){
                    repairWorkBean.delete();
                }
            }
        }
        // Even though stage one succeeded, stage two starts only from here, after the cleanup.
        handler.sendEmptyMessage(MAINTAIN_WORK_REPATR_DELETE_BILL);
    }

}
