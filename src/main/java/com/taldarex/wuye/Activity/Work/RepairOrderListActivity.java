/*
 * Lists the locally stored work orders whose reportsourcetype is not "2" and uploads them in one
 * batch. Orders are read through LitePal together with their associations. Tapping a row opens
 * ShowRepairActivity for that order, and a RESULT_OK reply reloads the list. The title's right
 * button hands the whole list to the shared NewOrdersPostManager, which this activity observes
 * from initData until onDestroy. update treats an Integer argument as success, deleting the
 * uploaded rows and reloading, and treats anything else as failure.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.Adapter.RepairOrderListAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.NewOrdersPostManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

public class RepairOrderListActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener, Observer {
    ListView mTaldarexRepairOrderList;
    TextView mTaldarexTitleOther;
    private Context mContext = this;
    private List<NewWorkOrderBean> newWorkOrderBeanList;
    private RepairOrderListAdapter repairOrderListAdapter;
    private LoadingDialog mLoadingDialog;
    private NewOrdersPostManager newOrdersPostManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_order_list);
        // Binding has to come before initView, which writes to the bound title view.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTaldarexTitleOther.setText("提交");
        mTaldarexTitleOther.setClickable(true);
    }

    private void initData() {
        // The reportsourcetype filter here must match the ones in update and updateData, so that
        // the list, the delete and the reload cover the same rows.
        newWorkOrderBeanList = DataSupport.where("reportsourcetype != ?", "2").find(NewWorkOrderBean.class, true);
        newOrdersPostManager = NewOrdersPostManager.getInstance();
        newOrdersPostManager.addObserver(this);
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.createLoadingDialog("数据提交中");
        // The adapter and the row click listener are attached only when at least one order is
        // stored.
        if (newWorkOrderBeanList != null && newWorkOrderBeanList.size() > 0) {
            repairOrderListAdapter = new RepairOrderListAdapter(this, R.layout.repair_order_list_item, newWorkOrderBeanList);
            mTaldarexRepairOrderList.setAdapter(repairOrderListAdapter);
            mTaldarexRepairOrderList.setOnItemClickListener(this);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(RepairOrderListActivity.this, ShowRepairActivity.class);
        intent.putExtra("NewWorkOrderBean", newWorkOrderBeanList.get(position));
        // The request code 1054 is matched in onActivityResult; ShowRepairActivity replies
        // RESULT_OK after deleting or uploading the order.
        startActivityForResult(intent, 1054);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1054 && resultCode == RESULT_OK) {
            updateData();
        }

    }

    /**
     * Called through the click listeners that RepairOrderListActivity_ViewBinding sets on the back
     * view and the title's right view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // An empty list is never posted; the user gets a no-local-data toast instead.
                if (newWorkOrderBeanList != null && newWorkOrderBeanList.size() > 0) {
                    mLoadingDialog.setVisible();
                    newOrdersPostManager.postNewOrders(newWorkOrderBeanList);
                } else
                    CommonToast.getInstance("本地无数据").show();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        // Any non-Integer argument, null included, counts as a failed upload, and the local rows
        // are kept.
        if (arg instanceof Integer) {
            CommonToast.getInstance("上传成功").show();
            DataSupport.deleteAll(NewWorkOrderBean.class, "reportsourcetype != ?", "2");
            updateData();
        } else {
            CommonToast.getInstance("上传失败").show();
        }

    }

    private void updateData() {
        // Reloads the listed stored orders (reportsourcetype not "2") with their associations.
        List<NewWorkOrderBean> all = DataSupport.where("reportsourcetype != ?", "2").find(NewWorkOrderBean.class, true);
        if (all != null && all.size() > 0)
            repairOrderListAdapter.addAllWithClear(all);
        else repairOrderListAdapter.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is a shared instance that keeps its observers, so this activity removes
        // itself to stop receiving results after it is destroyed.
        if (newOrdersPostManager != null)
            newOrdersPostManager.deleteObserver(this);
    }
}
