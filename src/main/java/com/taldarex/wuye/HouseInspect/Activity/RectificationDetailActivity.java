/*
 * Shows the detail records for one inspection item, identified by the house, inspection bill and
 * inspection item keys passed in the intent. initView registers with HouseQuestionPostManager and
 * requests the data while a progress dialog is shown. When a RecheckFormListDetailBean arrives,
 * update refills the adapter's list in place. The registration is removed in onDestroy.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.Adapter.RectificationDetailAdapter;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListDetailBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.HouseInspect.Manager.HouseQuestionPostManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.RecycleViewItemDeRection;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RectificationDetailActivity extends TaldarexBaseActivity implements Observer {


    TextView mTvTitle;
    RecyclerView mRecyclerView;
    String pk_house;
    String pk_inspectionbill;
    String pk_inspectionitem;


    List<RecheckFormListItemInfo> mRecheckFormBeans;
    RectificationDetailAdapter mAdapter;
    private HouseQuestionPostManager houseQuestionPostManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectification_detail_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing extra yields null, which is passed unchanged to getDetailData.
        pk_house = getIntent().getStringExtra("pk_house");
        pk_inspectionbill = getIntent().getStringExtra("pk_inspectionbill");
        pk_inspectionitem = getIntent().getStringExtra("pk_inspectionitem");
        houseQuestionPostManager = HouseQuestionPostManager.getInstance();
        houseQuestionPostManager.addObserver(this);
        mTvTitle.setText("问题详情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecheckFormBeans = new ArrayList<>();
        // The adapter keeps this list instance, so update must clear and refill it rather than
        // assign a new list.
        mAdapter = new RectificationDetailAdapter(R.layout.item_check_rectification_detail, mRecheckFormBeans);
        mRecyclerView.addItemDecoration(new RecycleViewItemDeRection(this, 1));
        mAdapter.setType(5);
        mRecyclerView.setAdapter(mAdapter);
        // The dialog stays open until the next update call, which dismisses it first for any
        // notification.
        showAtDialog();
        houseQuestionPostManager.getDetailData(pk_house, pk_inspectionbill, pk_inspectionitem);
    }

    /**
     * Back only finishes the screen; no result is set for the caller.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (o instanceof HouseQuestionPostManager) {
            if (arg instanceof RecheckFormListDetailBean) {
                RecheckFormListDetailBean recheckFormListBean = (RecheckFormListDetailBean) arg;
                mRecheckFormBeans.clear();
                // With a null or empty Bills the list is left empty, and the adapter is still
                // notified so any old rows disappear.
                if (recheckFormListBean != null && recheckFormListBean.Bills != null && recheckFormListBean.Bills.size() > 0) {
                    mRecheckFormBeans.addAll(recheckFormListBean.Bills);
                }
                mAdapter.notifyDataSetChanged();
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the manager's observers so later notifications don't reach a
        // destroyed screen.
        houseQuestionPostManager.deleteObserver(this);
    }
}
