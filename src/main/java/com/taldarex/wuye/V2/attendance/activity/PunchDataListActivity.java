/*
 * Shows one month's clock-in records from AttendanceManager and lets the user step between months.
 * A single Calendar holds the shown month. Every change formats it as year-month, writes it to the
 * header and queries that month, and the answer arrives in update. With a type extra the list also
 * works as a picker, sending the tapped record to the matching application form.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.attendance.adapter.PunchDataAdapter;
import com.taldarex.wuye.V2.attendance.bean.PunchDataBean;
import com.taldarex.wuye.V2.attendance.manager.AttendanceManager;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * 打卡记录: the user's clock-ins of a month. Opened with the extra "type" (缺卡 or 迟到) from the apply centre,
 * a tapped record is the one the 补卡 or 迟到 application is about.
 */
public class PunchDataListActivity extends BaseActivity implements Observer, BaseQuickAdapter.OnItemClickListener {

    RecyclerView mRecyclerView;
    TextView new_date_tv;

    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    /**
     * Starts at the current month and is changed in place by the month buttons.
     */
    private final Calendar month = Calendar.getInstance();
    private PunchDataAdapter adapter;
    private AttendanceManager manager;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_punch_data_list;
    }

    @Override
    public void initView() {
        // No type means plain viewing, as when the list is opened after a clock-in; the title then
        // keeps its default.
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            titleLayout.setContentTitle("选择" + type + "的记录");
        }
        adapter = new PunchDataAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The manager is created here, so onDestroy relies on initData having run.
        manager = new AttendanceManager();
        manager.addObserver(this);
        load();
    }

    private void load() {
        String shown = monthFormat.format(month.getTime());
        new_date_tv.setText(shown);
        manager.queryPunchRecords(shown);
    }

    /** The arrows move a month back or on; the month itself goes back to this month. */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.last_month_time:
                // Calendar.add carries into the year, so stepping back from January shows December
                // of the year before.
                month.add(Calendar.MONTH, -1);
                break;
            case R.id.next_month_time:
                month.add(Calendar.MONTH, 1);
                break;
            case R.id.new_date_tv:
                month.setTimeInMillis(System.currentTimeMillis());
                break;
        }
        // Any other view id still reloads the shown month unchanged.
        load();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void update(Observable o, Object arg) {
        if (arg instanceof List) {
            adapter.setNewData((List<PunchDataBean>) arg);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Without a type a tap does nothing, so the list stays read-only.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Only 迟到 opens the late form; any other type, such as 缺卡, opens the 补卡 form.
        Intent intent = new Intent(this, "迟到".equals(type) ? ApplyDelayActivity.class : PatchCardActivity.class);
        intent.putExtra("punch", adapter.getData().get(position));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the manager so replies stop reaching the closed screen.
        manager.deleteObserver(this);
    }
}
