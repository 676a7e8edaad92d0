package com.taldarex.wuye.V2.performance.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.V2.performance.adapter.PerformanceItemAdapter;
import com.taldarex.wuye.V2.performance.bean.PerformanceBean;
import com.taldarex.wuye.V2.performance.manager.PerformanceManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

/**
 * A screen of one sheet (extra "id"): loads it and lists its items. A step taken on it (evaluating, confirming,
 * signing) closes the screen when the server answers the step's success text; other texts are shown.
 */
public abstract class PerformanceSheetActivity extends BaseActivity implements Observer {

    RecyclerView mRecyclerView;

    protected final PerformanceItemAdapter itemAdapter = new PerformanceItemAdapter();
    protected final PerformanceManager manager = new PerformanceManager();
    protected PerformanceBean sheet;
    private String stepSuccess;

    /**
     * The screen of the sheet where its state lets the user act on it: the owner evaluates a 待自评 one, confirms a
     * 待确认 one and signs a 待签字 one; the reviewer evaluates a 待评分 one; any other is shown on the sign screen.
     * A step taken there closes it with RESULT_OK.
     */
    public static Intent intent(Context context, PerformanceBean sheet, boolean review) {
        String state = sheet.getState();
        Class<?> screen = PerfomanceSignActivity.class;
        if (review ? "待评分".equals(state) : "待自评".equals(state)) {
            screen = PerformanceEvaluationActivity.class;
        } else if (!review && "待确认".equals(state)) {
            screen = PerfomanceConfirmActivity.class;
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra("id", sheet.getId());
        intent.putExtra("review", review);
        return intent;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(itemAdapter);
        manager.addObserver(this);
    }

    @Override
    public void initData() {
        manager.queryDetail(getIntent().getStringExtra("id"));
    }

    protected boolean review() {
        return getIntent().getBooleanExtra("review", false);
    }

    /** Fills the screen from the loaded sheet. */
    protected void show(PerformanceBean sheet) {
        itemAdapter.setNewData(sheet.getItems());
    }

    protected void step(String success) {
        stepSuccess = success;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof PerformanceBean) {
            sheet = (PerformanceBean) arg;
            show(sheet);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
            if (arg.equals(stepSuccess)) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.deleteObserver(this);
    }
}
