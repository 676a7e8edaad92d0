/*
 * Shows the rectification bills for one house, fetched through the shared RecheckFormListManager,
 * and lets the user select detail items and submit them. A radio group switches between list type
 * 1, which shows the select-all title and the finish button, and type 2, which hides both. Each
 * switch calls getNetworkDate, which records the type and starts a request. Results arrive through
 * update as Observer callbacks: a RecheckFormListBean refills the adapter's list in place, and an
 * Integer 0 reloads type 1 and marks the screen so onBackPressed returns RESULT_OK. The observer
 * registration made in initView is removed in onDestroy.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.Adapter.CheckRectificationAdapter;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.HouseInspect.Manager.RecheckFormListManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RectificationActivity extends TaldarexBaseActivity implements Observer {


    TextView mTvTitle;
    TextView mRightTitle;
    TextView mTvProjectName;
    TextView mTvHouseNum;
    TextView mTvHouseType;
    TextView mTvHouseOrder;
    Button mFinish;
    RadioGroup mRadioGroup;
    RecyclerView mRecyclerView;
    LinearLayout mHeadLayout;

    /**
     * Current select-all state, toggled by taps on the right title; it is reset to false whenever
     * a new list arrives, so the next tap selects everything.
     */
    boolean mIsAllChoice;
    /**
     * Set once an Integer 0 notification arrives; onBackPressed then reports RESULT_OK to the
     * caller.
     */
    boolean mHasDataFinish;
    String mPkHouse;
    List<RecheckFormBean> mRecheckFormBeans;
    CheckRectificationAdapter mAdapter;
    View emptyView;
    private RecheckFormListManager recheckFormListManager;
    /**
     * List type of the most recent request (1 or 2), handed to the adapter when that request's
     * data arrives in update.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectification_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Key of the house whose bills are requested; it is sent with every list request.
        mPkHouse = getIntent().getStringExtra("PkHouse");
        recheckFormListManager = RecheckFormListManager.getInstance();
        recheckFormListManager.addObserver(this);
        mTvTitle.setText("整改问题");
        mRightTitle.setText("全选");
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.taldarex_nofinish_radio_recheck:

                        mRightTitle.setVisibility(View.VISIBLE);
                        mFinish.setVisibility(View.VISIBLE);
                        getNetworkDate(1);
                        break;
                    case R.id.taldarex_isfinish_radio_recheck:

                        mRightTitle.setVisibility(View.GONE);
                        mFinish.setVisibility(View.GONE);
                        getNetworkDate(2);
                        break;
                }
            }
        });
        getNetworkDate(1);
        // The adapter holds this same list instance, so update refills it with clear and addAll
        // rather than replacing it, then calls notifyDataSetChanged.
        mRecheckFormBeans = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CheckRectificationAdapter(R.layout.item_house_problem_layout, mRecheckFormBeans);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the RecyclerView's parent without attaching it, so its layout params
        // suit that parent; it stays hidden until update receives an empty result.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * Stores the type before requesting so update can pass the matching type to the adapter; the
     * dialog shown here is dismissed at the start of update.
     */
    private void getNetworkDate(int type) {
        this.type = type;
        showAtDialog();
        recheckFormListManager.requestRecheckFormListData(mPkHouse, String.valueOf(type));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:

                onBackPressed();
                break;
            case R.id.btn_finish:

                finishOrder();
                break;
            case R.id.taldarex_right_title:

                // Applies the opposite of the current state to every item, then flips the flag, so
                // taps alternate between selecting all and clearing all.
                setAllState(!mIsAllChoice);
                mIsAllChoice = !mIsAllChoice;
                break;
        }

    }

    /**
     * Submits only when at least one item is selected; otherwise a toast asks the user to pick a
     * bill first.
     */
    private void finishOrder() {
        String allPkBill = getAllPkBill();
        if (!TextUtils.isEmpty(allPkBill)) {
            showAtDialog();
            recheckFormListManager.queryRecheckOrderSubmitOrNot(allPkBill);
        } else {
            CommonToast.getInstance("请先选择整改单").show();
        }
    }

    /**
     * Joins the pk_bill of each selected detail item with semicolons. Each id is appended with a
     * trailing ';', so selecting bills A and B builds "A;B;", and the last character is cut to
     * give "A;B"; with nothing selected the buffer stays empty and "" is returned.
     */
    private String getAllPkBill() {
        StringBuffer resultIds = new StringBuffer();
        for (RecheckFormBean recheckFormBean : mRecheckFormBeans) {
            for (RecheckFormListItemInfo formBeanDetail : recheckFormBean.detail) {
                if (formBeanDetail.isChoice()) {
                    resultIds.append(formBeanDetail.getPk_bill()).append(";");
                }
            }
        }
        if (resultIds.length() > 1) {
            return resultIds.substring(0, resultIds.length() - 1);
        }
        return "";
    }


    /**
     * Sets the choice flag on every detail item of every bill, then redraws the whole list.
     */
    private void setAllState(boolean allChoice) {
        for (RecheckFormBean recheckFormBean : mRecheckFormBeans) {
            for (RecheckFormListItemInfo formBeanDetail : recheckFormBean.detail) {
                formBeanDetail.setChoice(allChoice);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Dismissed first for every notification, whichever kind it carries.
        dismissAtDialog();
        if (o instanceof RecheckFormListManager) {
            if (arg instanceof RecheckFormListBean) {
                RecheckFormListBean recheckFormListBean = (RecheckFormListBean) arg;
                setHeadView(recheckFormListBean);
                // The list is refilled in place and the select-all flag reset, because the items
                // the flag described are gone.
                mRecheckFormBeans.clear();
                mIsAllChoice = false;
                if (recheckFormListBean != null && recheckFormListBean.Bills != null && recheckFormListBean.Bills.size() > 0) {
                    mRecheckFormBeans.addAll(recheckFormListBean.Bills);
                    mAdapter.setType(type);
                } else {
                    // A missing or empty Bills list shows the empty view and hides the select-all
                    // and finish controls, even on type 1.
                    emptyView.setVisibility(View.VISIBLE);
                    mRightTitle.setVisibility(View.GONE);
                    mFinish.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            } else if (arg instanceof Integer) {
                // Only the value 0 acts: it reloads type 1 and sets mHasDataFinish; other integers
                // are ignored.
                Integer value = (Integer) arg;
                if (value == 0) {
                    getNetworkDate(1);
                    mHasDataFinish = true;
                }
            }
        }
    }

    /**
     * Fills the header only while it is still hidden and Bills is non-null; once shown it keeps
     * those first values, so later list switches don't rewrite it.
     */
    private void setHeadView(RecheckFormListBean recheckFormListBean) {
        if (mHeadLayout.getVisibility() == View.GONE && recheckFormListBean.Bills != null) {
            mHeadLayout.setVisibility(View.VISIBLE);
            mTvProjectName.setText("项目:" + recheckFormListBean.project_name);
            mTvHouseNum.setText("房间号:" + recheckFormListBean.house_name);
            mTvHouseType.setText("户型:" + recheckFormListBean.houseTypeName);
            mTvHouseOrder.setText("验房时间:" + recheckFormListBean.begindate);
        }
    }


    @Override
    public void onBackPressed() {
        // The original intent is returned with RESULT_OK only after an Integer 0 notification;
        // otherwise the screen finishes without setting a result.
        if (mHasDataFinish) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the manager's observers so notifications stop reaching a
        // destroyed screen.
        recheckFormListManager.deleteObserver(this);
    }

}
