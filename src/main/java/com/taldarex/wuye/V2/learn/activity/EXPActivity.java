package com.taldarex.wuye.V2.learn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;
import com.taldarex.wuye.V2.learn.bean.IntegralAndExpBean;
import com.taldarex.wuye.V2.learn.model.LearnInfoModel;
import com.taldarex.wuye.V2.learn.presenter.LearnPresenter;
import com.taldarex.wuye.V2.learn.view.LearnInfoView;
import com.taldarex.wuye.widget.CommonToast;

/**
 * 经验值: the user's experience and rank, and how it was earned.
 */
public class EXPActivity extends TaldarexBaseActivity implements LearnInfoView, View.OnClickListener {

    private static final String EXP_RECORD = "/learn/user/expRecord";
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView exp_tv;
    TextView grade_tv;
    private LearnPresenter mPresenter;
    private LearnSimpleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.taldarex_title)).setText("经验值");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        mAdapter = new LearnSimpleAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new LearnPresenter();
        mPresenter.initPresenter(new LearnInfoModel(), this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        mPresenter.learnInfo();
        mAdapter.load(EXP_RECORD, mSwipeRefreshLayout);
    }

    /**
     * 赚经验: learning earns experience, so this opens the courses of the learn tab.
     */
    public void earn_xp_btn(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isToLearn", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void learnInfo(IntegralAndExpBean integralAndExpBean) {
        exp_tv.setText(String.valueOf(integralAndExpBean.getExpValuer()));
        grade_tv.setText(integralAndExpBean.getExpRank());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }

    @Override
    public void showMessage(String msg) {
        CommonToast.getInstance(msg).show();
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
