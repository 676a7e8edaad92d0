/*
 * Lists the current user's locally saved work orders that still have at least one step flagged as
 * recorded offline, and uploads them in one batch. requestSQLiteOrderList loads the user's rows
 * asynchronously through LitePal, keeps those that checkIfNoSubmit accepts and fills the adapter;
 * it runs when the activity is created and again on every restart. submit walks the adapter's
 * list, counting each order in uploadSize and passing it to submitOffLine, which builds one JSON
 * block per step and collects photo paths before handing everything to the shared submit manager.
 * The manager answers through OffLineSubmitSuccess or OffLineSubmitFail, and each answer lowers
 * uploadSize. When the count reaches zero, the dialog closes, a toast sums up the batch and the
 * isSuccess/isFail flags are reset for the next batch.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Activity.Work.manager.OffLineWorkOrderSubmitManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.adapter.OfflineWorkOrderAdapter;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 离线工单
 */

public class OfflineWorkOrderActivity extends TaldarexBaseActivity implements View.OnClickListener,
        OffLineWorkOrderSubmitManager.OffLineSubmitResult, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "OfflineWorkOrderActivit";
    private OfflineWorkOrderAdapter orderAdapter;
    private String userid;
    private OffLineWorkOrderSubmitManager offLineWorkOrderSubmitManager;

    /**
     * 上传的数量
     */
    private int uploadSize = 0;
    /**
     * 是否有失败的
     */
    private boolean isFail = false;
    /**
     * 是否有成功的
     */
    private boolean isSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_work_order);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Singleton manager; each request it is given reports back to this activity through the
        // OffLineSubmitResult callbacks.
        offLineWorkOrderSubmitManager = OffLineWorkOrderSubmitManager.getInstance();
        orderAdapter = new OfflineWorkOrderAdapter(R.layout.offline_work_orders_item);
        orderAdapter.setOnItemClickListener(this);

        RecyclerView mRecyclerView = findViewById(com.xinyuan.wuye.R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(orderAdapter);

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView right_title = findViewById(R.id.taldarex_right_title);
        TextView taldarex_title = findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        taldarex_title.setText("离线工单");

        right_title.setText("提交");
        right_title.setOnClickListener(this);
        // userid must be set before requestSQLiteOrderList runs, because the query filters rows by
        // it.
        userid = App.getMyApplication().getUserIdString();
        requestSQLiteOrderList();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            // 提交
            case R.id.taldarex_right_title:
                submit();
                break;
        }
    }

    /**
     * 从sqlite3中获取离线工单
     */
    private void requestSQLiteOrderList() {
        // The dialog opened here is closed only inside the onFinish callback below.
        showAtDialog();
        // The true argument asks LitePal for eager loading, so associated rows come back with each
        // WorkOrderDetailItem.
        DataSupport.where("userid = ?", userid).findAsync(WorkOrderDetailItem.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                dismissAtDialog();
                // The adapter is always given this fresh list, so items from an earlier load never
                // survive a reload.
                List<WorkOrderDetailItem> notSubmitData = new ArrayList<>();
                // An empty or null result clears the adapter's list and shows a toast.
                if (list != null && list.size() > 0) {
                    // The callback is generic, so the result is cast to the model type requested
                    // in findAsync.
                    List<WorkOrderDetailItem> temp = (List<WorkOrderDetailItem>) list;
                    for (WorkOrderDetailItem item : temp) {
                        //是否没提交过的工单
                        if (checkIfNoSubmit(item)) {
                            notSubmitData.add(item);
                        }
                    }
                    orderAdapter.setNewData(notSubmitData);
                    // Rows exist, but none still has a pending flag, so the screen is empty and
                    // gets the same toast.
                    if (notSubmitData.size() == 0) {
                        CommonToast.getInstance("没有数据").show();
                    }
                } else {
                    orderAdapter.setNewData(notSubmitData);
                    CommonToast.getInstance("没有数据").show();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");
        // Re-reads the database each time the activity comes back from the stopped state,
        // including after the detail screen closes.
        requestSQLiteOrderList();
    }

    /**
     * 提交
     */
    public void submit() {
        // The adapter's own backing list; OffLineSubmitSuccess removes items from this same list.
        List<WorkOrderDetailItem> data = orderAdapter.getData();
        if (data != null && data.size() > 0) {
            if (uploadSize == 0) {       //判断上传完成才能弹出对话框
                showAtDialog();
            }
            for (WorkOrderDetailItem info : data) {
                // The counter rises once per order, before its request starts, so every later
                // success or failure decrement has a matching increment. Across repeated presses
                // the counts add up, and the dialog closes only when all outstanding answers are
                // in.
                uploadSize++;
                submitOffLine(info);
            }

        } else {
            CommonToast.getInstance("没有数据可用于提交").show();
        }
    }


    /**
     * 提交整理好的离线数据 进行网络请求
     */
    public void submitOffLine(WorkOrderDetailItem info) {
        // For each step, a true flag selects the "N" variant of that step's JSON and, for photo
        // steps, adds the local files that still exist. A false flag selects "Y" with the same
        // stored values and adds no files.
        boolean takePhotoSign = info.isTakePhotoSign();                                     //是否签到
        boolean ifUserTakePhoto = info.isIfUserTakePhoto();                                 //是否有用户拍摄
        boolean stopWaitForMaterialBegin = info.isStopWaitForMaterialBegin();               //是否有暂停等待材料 开始
        boolean stopWaitForMaterialEnd = info.isStopWaitForMaterialEnd();                   //是否有暂停等待材料 结束

        boolean takePhotoMaintainBegin = info.isTakePhotoMaintainBegin();                   //是否有维修保养开始拍摄
        boolean takePhotoMaintainEnd = info.isTakePhotoMaintainEnd();                       //是否有维修保养结束拍摄
        // Collects only paths whose files exist on disk; the list goes to requestSubmit along with
        // the JSON blocks.
        List<String> fileNames = new ArrayList<>();

        String takePhotoSignJson = "";
        String takePhotoMaintainBeginJson = "";
        String stopWaitForMaterialBeginJson = "";
        String stopWaitForMaterialEndJson = "";
        String takePhotoMaintainEndJson = "";
        String userJson = "";
        /**************************** 添加签到 **********************/
        if (takePhotoSign) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoSign true");
            String path = info.getTakePhotoSign();
            takePhotoSignJson = offLineWorkOrderSubmitManager.workSignJsonParse("N", info.getTakePhotoSignTime(), path);
            File file = new File(path);
            if (file.exists()) {
                fileNames.add(path);
            }
        } else {
            takePhotoSignJson = offLineWorkOrderSubmitManager.workSignJsonParse("Y", info.getTakePhotoSignTime(), info.getTakePhotoSign());
        }
        /**************************** 维修保养开始拍摄 **********************/
        if (takePhotoMaintainBegin) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoMaintainBegin true");
            List<String> takePhotoMaintainBegins = info.getTakePhotoMaintainBegin();
            takePhotoMaintainBeginJson = offLineWorkOrderSubmitManager.maintenanceBeginJsonParse("N", info.getTakePhotoMaintainBegintTime(), takePhotoMaintainBegins);
            for (String beginPath : takePhotoMaintainBegins) {
                File file = new File(beginPath);
                if (file.exists()) {
                    fileNames.add(beginPath);
                }
            }
        } else {
            takePhotoMaintainBeginJson = offLineWorkOrderSubmitManager.maintenanceBeginJsonParse("Y", info.getTakePhotoMaintainBegintTime(), info.getTakePhotoMaintainBegin());

        }
        /**************************** 维修保养暂停等待使用材料开始 **********************/
        if (stopWaitForMaterialBegin) {
            LogUtils.d("LYW", "checkIfNoSubmit: stopWaitForMaterialBegin true");
            // The waiting steps carry no photo, so an empty third argument is passed and nothing
            // is added to fileNames.
            stopWaitForMaterialBeginJson = offLineWorkOrderSubmitManager.waitingBeginJsonParse("N", info.getStopWaitForMaterialBegin(), "");
        } else {
            stopWaitForMaterialBeginJson = offLineWorkOrderSubmitManager.waitingBeginJsonParse("Y", info.getStopWaitForMaterialBegin(), "");
        }

        /**************************** 维修保养暂停等待使用材料结束 **********************/
        if (stopWaitForMaterialEnd) {
            LogUtils.d("LYW", "checkIfNoSubmit: stopWaitForMaterialEnd true");
            stopWaitForMaterialEndJson = offLineWorkOrderSubmitManager.waitingEndJsonParse("N", info.getStopWaitForMaterialEnd(), "");
        } else {
            stopWaitForMaterialEndJson = offLineWorkOrderSubmitManager.waitingEndJsonParse("Y", info.getStopWaitForMaterialEnd(), "");
        }

        /**************************** 维修保养结束拍摄 **********************/
        if (takePhotoMaintainEnd) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoMaintainEnd true");
            List<String> takePhotoMaintainEnds = info.getTakePhotoMaintainEnd();
            takePhotoMaintainEndJson = offLineWorkOrderSubmitManager.maintenanceEndJsonParse("N", info.getTakePhotoMaintainEndTime(), takePhotoMaintainEnds);
            for (String beginPath : takePhotoMaintainEnds) {
                File file = new File(beginPath);
                if (file.exists()) {
                    fileNames.add(beginPath);
                }
            }
        } else {
            takePhotoMaintainEndJson = offLineWorkOrderSubmitManager.maintenanceEndJsonParse("Y", info.getTakePhotoMaintainEndTime(), info.getTakePhotoMaintainEnd());
        }

        /**************************** 用户确认 **********************/
        if (ifUserTakePhoto) {
            LogUtils.d("LYW", "checkIfNoSubmit: ifUserTakePhoto true");
            String path = info.getUserTakePhoto();
            // The three star ratings are turned into strings for the JSON, together with the photo
            // path, time and evaluation text.
            userJson = offLineWorkOrderSubmitManager.customerConfirmationJsonParse("N", info.getUserTakePhotoTime(), path, String.valueOf(info.getUserTimeNumStars()), String.valueOf(info.getUserLevelNumStars()), String.valueOf(info.getUserAttitudeNumStars()), info.getUserEvaluateContent());
            if (new File(path).exists()) {
                fileNames.add(path);
            }
        } else {
            userJson = offLineWorkOrderSubmitManager.customerConfirmationJsonParse("Y", info.getUserTakePhotoTime(), info.getUserTakePhoto(), String.valueOf(info.getUserTimeNumStars()), String.valueOf(info.getUserLevelNumStars()), String.valueOf(info.getUserAttitudeNumStars()), info.getUserEvaluateContent());
        }

        // The manager gets the activity only through a WeakReference, so a pending request does
        // not by itself keep a closed activity in memory.
        WeakReference reference = new WeakReference<>(this);
        // One request per work order, carrying all six JSON blocks and the photo list; the item
        // itself is passed along so the success callback can delete it.
        offLineWorkOrderSubmitManager.requestSubmit(reference, info.getPk_bill(), info.getEntitytypeid(), takePhotoSignJson, takePhotoMaintainBeginJson, stopWaitForMaterialBeginJson, stopWaitForMaterialEndJson, takePhotoMaintainEndJson, userJson, fileNames, info);

    }

    /**
     * 判断是否没有提交的工单
     *
     * @param info 离线数据
     * @return true 没有提交
     */
    private boolean checkIfNoSubmit(WorkOrderDetailItem info) {
        boolean takePhotoSign = info.isTakePhotoSign();                                     //是否签到
        boolean ifUserTakePhoto = info.isIfUserTakePhoto();                                 //是否有用户拍摄
        boolean stopWaitForMaterialBegin = info.isStopWaitForMaterialBegin();               //是否有暂停等待材料 开始
        boolean stopWaitForMaterialEnd = info.isStopWaitForMaterialEnd();                   //是否有暂停等待材料 结束

        boolean takePhotoMaintainBegin = info.isTakePhotoMaintainBegin();                   //是否有维修保养开始拍摄
        boolean takePhotoMaintainEnd = info.isTakePhotoMaintainEnd();                       //是否有维修保养结束拍摄
        // True if any of the six flags is set. An item with all six false counts as fully
        // submitted and is left out of the list, even though its row stays in the database.
        return takePhotoSign || ifUserTakePhoto || stopWaitForMaterialBegin || stopWaitForMaterialEnd || takePhotoMaintainBegin || takePhotoMaintainEnd;
    }


    /**
     * 离线数据提交成功
     */
    @Override
    public void OffLineSubmitSuccess(final List<String> fileNames, final WorkOrderDetailItem item) {
        Log.d(TAG, "OffLineSubmitSuccess: ");
        // The cached images are deleted on a background thread, so the file work stays off the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //删除图片缓存
                ImageCacheUtils.deleteFile(fileNames);
            }
        }).start();
        //删除提交成功的缓存数据
        item.delete();
        // The item leaves the list right away, but the view is refreshed only once the whole batch
        // has finished.
        orderAdapter.getData().remove(item);
        isSuccess = true;
        // Example: three orders set uploadSize to 3. A success, a failure and then a success lower
        // it to 2, 1 and 0. At zero, isFail is true, so the partial-success toast is shown.
        if (--uploadSize == 0) {
            dismissAtDialog();
            if (isFail) {
                CommonToast.getInstance("离线工单部分提交成功").show();
            } else {
                CommonToast.getInstance("离线工单提交成功").show();
            }

            orderAdapter.notifyDataSetChanged();
            // Both flags are cleared so the next batch's summary is not affected by this one.
            isSuccess = false;
            isFail = false;
        }
    }

    /**
     * 离线数据提交失败
     */
    @Override
    public void OffLineSubmitFail(String msg) {
        // A failed order stays in both the list and the database, so the next submit sends it
        // again.
        --uploadSize;
        isFail = true;
        if (uploadSize == 0) {
            dismissAtDialog();
            if (isSuccess) {
                CommonToast.getInstance("离线工单部分提交成功").show();
            } else {
                CommonToast.getInstance("离线工单提交失败").show();
            }
            // This refresh also shows removals made by earlier successes in the same batch, which
            // were not yet drawn.
            orderAdapter.notifyDataSetChanged();
            isFail = false;
            isSuccess = false;
        }

        Log.d(TAG, "OffLineSubmitFail: " + msg);

    }

    /**
     * RecyclerView每个item的点击事件，点击进入订单详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //判断是否有通过签到
        if (!N9ConfigUtil.getInstance().getIsSign()) {
            // Opening a detail requires the sign flag kept by N9ConfigUtil; without it only a
            // toast is shown.
            CommonToast.getInstance(getResources().getString(R.string.taldarex_please_sign)).show();
            return;
        }
        //从缓存中查找相应的数据 跳到 WorkOrderDetailActivity
        String pk_bill = orderAdapter.getData().get(position).getPk_bill();
        // Finds the most recent cached WorkOrdersInfoItem for this user and bill; if none exists,
        // the click does nothing.
        WorkOrdersInfoItem item = DataSupport.where("userid = ? and pk_bill= ? ", userid, pk_bill).findLast(WorkOrdersInfoItem.class);
        if (item != null) {
            //到详情页面
            Intent intent = new Intent(this, WorkOrderDetailActivity.class);
            intent.putExtra("view_detail", item);
            // When the detail screen closes, onRestart reloads the offline list.
            startActivityForResult(intent, 100);
        }
    }


}
