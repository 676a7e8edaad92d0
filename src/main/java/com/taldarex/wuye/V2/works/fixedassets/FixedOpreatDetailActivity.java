/*
 * Shows one business application in detail: date, type, state, applicant, memo and a grid of
 * photos. initData reads the key passed as "pkFixedOpera", shows the loading dialog, registers
 * with the shared FixedApprovalManager and requests the detail. update then hides the dialog and
 * either fills the views or shows an error toast. Tapping a photo opens it full-size. Once details
 * have loaded, the look-fixed button opens LookFixedActivity with the application's asset list.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedOperationBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedApprovalManager;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FixedOpreatDetailActivity extends TaldarexBaseActivity implements Observer {


    TextView taldarex_title;
    TextView tv_date;
    TextView tv_type;
    TextView tv_state;
    TextView tv_people;
    TextView tv_memo;
    RecyclerView show_photo;

    private TakePhotoGridAdapter mPhotoGridAdapter;
    /**
     * Photo list shared with the grid adapter, so adding to it and notifying refreshes the grid.
     */
    private List<String> mPhotoPaths;
    private String pkBusinessapply;
    /**
     * Null until the detail arrives; onViewClick checks it before opening the asset list.
     */
    private FixedOperationBean operationBean;
    private LoadingDialog mLoadingDialog;
    private FixedApprovalManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_opreat_detail);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the singleton's observers.
        manager.deleteObserver(this);
        super.onDestroy();
    }

    private void initData() {
        // Key supplied by the list fragment's row click.
        pkBusinessapply = getIntent().getStringExtra("pkFixedOpera");
        mLoadingDialog.setVisible();
        manager = FixedApprovalManager.getInstnce();
        manager.addObserver(this);
        manager.requestDetail(pkBusinessapply);

    }

    private void initView() {
        mLoadingDialog= new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");
        ButterKnife.bind(this);
        taldarex_title.setText("业务申请单详情");
        // Five photos per grid row.
        show_photo.setLayoutManager(new GridLayoutManager(this, 5));
        mPhotoPaths = new ArrayList<>();
        // The delete callback is empty, so deleting a photo does nothing on this screen.
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 1, -1,
                new TakePhotoGridAdapter.onClickItemListener() {
                    @Override
                    public void click(int position) {
                        // Opens the full-size viewer at the tapped position within mPhotoPaths.
                        ViewBigImageDetailActivity.startAction(FixedOpreatDetailActivity.this, mPhotoPaths, position);
                    }

                    @Override
                    public void imgDeleteClick(int position) {

                    }
                }, false);
        show_photo.setAdapter(mPhotoGridAdapter);
    }


    public void onViewClick(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.tv_look_fixed: //资产list
                // The asset list exists only after setData; before that the click is ignored.
                if (operationBean != null) {
                    startActivity(new Intent(this, LookFixedActivity.class)
                            .putExtra("FixedLookList", (Serializable) operationBean.fixedassets));
                }
                break;

        }
    }


    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FixedApprovalManager) {
            mLoadingDialog.setGone();
            // Only a FixedOperationBean fills the screen; a List result from the same manager
            // matches neither branch and is ignored.
            if (arg instanceof FixedOperationBean) {
                setData((FixedOperationBean) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    private void setData(FixedOperationBean bean) {
        this.operationBean = bean;
        tv_date.setText(operationBean.applydate);
        tv_type.setText(operationBean.applytypename);
        tv_state.setText(operationBean.state);
        tv_people.setText(operationBean.psnname);
        tv_memo.setText(operationBean.memo);
        // Null pictures leave the grid unchanged.
        if (operationBean.pistures != null) {
            mPhotoPaths.addAll(operationBean.pistures);
        }
        mPhotoGridAdapter.notifyDataSetChanged();

    }
}
