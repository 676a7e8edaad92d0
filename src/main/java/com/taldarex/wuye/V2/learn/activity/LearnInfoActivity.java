package com.taldarex.wuye.V2.learn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.model.LearnInfoModel;
import com.taldarex.wuye.V2.learn.presenter.LearnPresenter;
import com.taldarex.wuye.V2.learn.view.LearnInfoView;
import com.taldarex.wuye.widget.CommonToast;

/**
 * A learning-platform screen headed by the user's 积分/经验 figures (经验值, 积分): binds its views, asks
 * the LearnPresenter for the figures and loads the subclass's lists with them.
 */
abstract class LearnInfoActivity extends TaldarexBaseActivity implements LearnInfoView, View.OnClickListener {

    private final int mLayoutId;
    private final String mTitle;
    private LearnPresenter mPresenter;

    LearnInfoActivity(int layoutId, String title) {
        mLayoutId = layoutId;
        mTitle = title;
    }

    /** Sets up the bound views; called once, after binding. */
    abstract void initViews();

    /** Loads the lists of the page; called with every request for the figures. */
    abstract void loadLists();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutId);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.taldarex_title)).setText(mTitle);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        initViews();
        mPresenter = new LearnPresenter();
        mPresenter.initPresenter(new LearnInfoModel(), this);
        loadData();
    }

    void loadData() {
        mPresenter.learnInfo();
        loadLists();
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
