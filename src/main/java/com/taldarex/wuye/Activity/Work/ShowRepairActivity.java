/*
 * Shows one stored work order passed in the NewWorkOrderBean extra and lets the user delete it or
 * upload it. onCreate reads the order, wraps it in a one-element list for the upload call, fills
 * the views, then registers with the shared NewOrdersPostManager. Delete removes the row at once,
 * while upload waits for update, which deletes the row only when the manager reports an Integer.
 * Delete and a successful upload both end with RESULT_OK, which makes RepairOrderListActivity
 * reload its list.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.Adapter.NoAddImageGridAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.NewOrdersPostManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

public class ShowRepairActivity extends TaldarexBaseActivity implements Observer {
    TextView mShowRepairPositionAlert;
    TextView mShowWarrantyLocation;
    TextView mShowWarrantyTypeName;
    TextView mShowWarrantyAreaText;
    TextView mTaldarexShowRepairContent;
    GridView mShowMoreWorkImage;
    LinearLayout mImageLayout;
    RadioButton mShowRbNoMoney;
    RadioButton mTaldarexShowDaily;
    Button mTaldarexShowRepairSubmitDelete;
    Button mTaldarexShowRepairSubmit;
    LinearLayout mSubscribeLayout;
    TextView mShowRepairSubscribe;

    private String TAG = getClass().getSimpleName();
    private Context mContext = this;
    private NewWorkOrderBean newWorkOrderBean;
    /**
     * Holds at most the one order shown, because postNewOrders takes a list.
     */
    private List<NewWorkOrderBean> newWorkOrderBeanList = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    private NewOrdersPostManager newOrdersPostManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_repair);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        newWorkOrderBean = (NewWorkOrderBean) intent.getSerializableExtra("NewWorkOrderBean");
        // Without the extra nothing is shown and the list stays empty.
        if (newWorkOrderBean != null) {
            newWorkOrderBeanList.add(newWorkOrderBean);
            showLocalData(newWorkOrderBean);
        }
        initData();
    }

    private void showLocalData(NewWorkOrderBean newWorkOrderBean) {
        String orderLocation = newWorkOrderBean.getOrderLocation();
        mShowWarrantyLocation.setText(orderLocation);
        mShowWarrantyTypeName.setText(newWorkOrderBean.getOrderType());
        mShowWarrantyAreaText.setText(newWorkOrderBean.getOrderArea());
        mTaldarexShowRepairContent.setText(newWorkOrderBean.getContent());
        // Both buttons are always checked; only their labels carry the stored value.
        mShowRbNoMoney.setChecked(true);
        mTaldarexShowDaily.setChecked(true);
        // A servicetype of "1" labels the order 有偿 (paid); any other value, null included, gives
        // 无偿 (free).
        if ("1".equals(newWorkOrderBean.getServicetype())) {
            mShowRbNoMoney.setText("有偿");
        } else {
            mShowRbNoMoney.setText("无偿");
        }
        // An urgency of "1" gives 紧急 (urgent); anything else, null included, gives 日常 (daily).
        if ("1".equals(newWorkOrderBean.getUrgency())) {
            mTaldarexShowDaily.setText("紧急");
        } else {
            mTaldarexShowDaily.setText("日常");
        }
        List<String> imgpath = newWorkOrderBean.getImgpath();
        // With no image paths the whole image section is hidden instead of showing an empty grid.
        if (imgpath != null && imgpath.size() > 0) {
            NoAddImageGridAdapter noAddImageGridAdapter = new NoAddImageGridAdapter(mContext, imgpath);
            mShowMoreWorkImage.setAdapter(noAddImageGridAdapter);
        } else {
            mImageLayout.setVisibility(View.GONE);
        }
        String dueservtime = newWorkOrderBean.getDueservtime();
        // An empty or null scheduled service time hides its row.
        if (TextUtils.isEmpty(dueservtime)) {
            mSubscribeLayout.setVisibility(View.GONE);
        } else {
            mShowRepairSubscribe.setText(dueservtime);
        }
    }

    private void initData() {
        newOrdersPostManager = NewOrdersPostManager.getInstance();
        newOrdersPostManager.addObserver(this);
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.createLoadingDialog("数据提交中");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_show_repair_submit_delete:
                CommonToast.getInstance("删除操作").show();
                DataSupport.delete(NewWorkOrderBean.class, newWorkOrderBean.getId());
                // Returns the incoming intent as the result; the list screen checks only the
                // result code.
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case R.id.taldarex_show_repair_submit:
                // Passes the one-element list, so the same upload call used by the list screen
                // handles a single order.
                newOrdersPostManager.postNewOrders(newWorkOrderBeanList);
                mLoadingDialog.setVisible();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        // Only an Integer argument counts as success; the local copy is then deleted so it is not
        // uploaded again from the list screen.
        if (arg instanceof Integer) {
            CommonToast.getInstance("提交成功").show();
            DataSupport.delete(NewWorkOrderBean.class, newWorkOrderBean.getId());
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            CommonToast.getInstance("提交失败").show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the shared manager's observers so that later results do not
        // reach it.
        if (newOrdersPostManager != null)
            newOrdersPostManager.deleteObserver(this);
    }
}
