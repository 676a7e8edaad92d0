/*
 * Credit screen built on LearnInfoActivity. Figures from the presenter set the credit value and
 * the sign-in button, and loadLists fills the sign-in record and credit-task lists. The sign-in
 * button posts to the staff-management server. On success it marks the button signed, posts two
 * EventBus events and reloads everything through loadData.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;
import com.taldarex.wuye.V2.learn.bean.IntegralAndExpBean;
import com.taldarex.wuye.V2.learn.bean.IntegralChangeEvent;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.V2.learn.util.LearnHeaderMapUtil;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.request.param.HttpMethods;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分: the user's credit, daily sign-in and the ways to earn credit. Signing in posts "已签到"
 * and an IntegralChangeEvent, so the mine page updates too.
 */
public class IntegralActivity extends LearnInfoActivity {

    private static final String SIGN_IN = "/learn/user/signIn";
    RecyclerView sign_in_mRecyclerView;
    RecyclerView earn_points_mRecyclerView;
    TextView integral_tv;
    TextView earn_points_tv;
    TextView sign_in_num;
    TextView sign_in_btn;
    private LearnSimpleAdapter mSignInAdapter;
    private LearnSimpleAdapter mEarnAdapter;

    public IntegralActivity() {
        super(R.layout.activity_integral, "积分");
    }

    @Override
    void initViews() {
        mSignInAdapter = new LearnSimpleAdapter();
        sign_in_mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sign_in_mRecyclerView.setAdapter(mSignInAdapter);
        mEarnAdapter = new LearnSimpleAdapter();
        earn_points_mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        earn_points_mRecyclerView.setAdapter(mEarnAdapter);
    }

    @Override
    void loadLists() {
        // Null instead of a refresh layout, because this page has no pull-down; these loads drive
        // no spinner.
        mSignInAdapter.load("/learn/user/signInRecord", null);
        mEarnAdapter.load("/learn/user/creditTask", null);
    }

    @Override
    public void learnInfo(IntegralAndExpBean integralAndExpBean) {
        integral_tv.setText(String.valueOf(integralAndExpBean.getCreditValue()));
        setSignState(integralAndExpBean.isSignInState());
    }

    private void setSignState(boolean signInState) {
        // A signed-in state makes the button unclickable, and false makes it clickable again.
        sign_in_btn.setClickable(!signInState);
        sign_in_btn.setText(signInState ? "已签到" : "签到");
    }

    private void signIn() {
        // The full URL is the staff-management address plus SIGN_IN. No parameters are sent, only
        // the learn headers from LearnHeaderMapUtil.
        NetWorkCommand.request(ApiContant.getStaffmngAddress() + SIGN_IN, null, LearnHeaderMapUtil.getHeaderMap(),
                HttpMethods.Post, new NetWorkCommand.HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        // The button is set at once, before the reloaded figures arrive and set it
                        // again.
                        setSignState(true);
                        // A plain String event and an IntegralChangeEvent go to the default bus
                        // for whatever subscribers it has.
                        EventBus.getDefault().post("已签到");
                        EventBus.getDefault().post(new IntegralChangeEvent());
                        loadData();
                    }

                    @Override
                    public void onNotifyObservers(Object o) {
                        // Messages from the request are shown as a toast through String.valueOf,
                        // which turns a null into "null".
                        CommonToast.getInstance(String.valueOf(o)).show();
                    }
                }, 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.taldarex_back) {
            finish();
        } else if (id == R.id.sign_in_btn) {
            signIn();
        } else if (id == R.id.integral_detail_btn || id == R.id.integral_transaction_record_btn) {
            // 积分明细/交易记录 are the records listed on this page.
            loadData();
        } else if (id == R.id.integral_shop_btn) {
            // The shop button only shows this toast.
            CommonToast.getInstance("积分商城暂未开放").show();
        }
    }
}
