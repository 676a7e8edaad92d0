/*
 * Lets the user pick day or week, shows the matching date range, and turns the text into one
 * CommitParameter per non-blank line. The commit button first checks that some line is filled in,
 * then shows the loading dialog and sends the type and start date to CheckManager. update receives
 * the answers of both managers. A Cheackbean from the check sets off the commit, and any other
 * value ends the wait and is shown as a toast, closing the screen when it reads 提交成功！. Both
 * managers are observed from initView until onDestroy.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.system.TimeUtils;
import com.taldarex.wuye.V2.works.weekplan.bean.Cheackbean;
import com.taldarex.wuye.V2.works.weekplan.manager.CheckManager;
import com.taldarex.wuye.V2.works.weekplan.manager.CommitPlanManager;
import com.taldarex.wuye.V2.works.weekplan.parameter.CommitParameter;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * 写计划: today's 日报 or this week's 周计划 (Monday to Sunday), one line of the text a line of the plan. 提交 first asks
 * the server whether the period has a plan already (CheckManager), then sends it (CommitPlanManager).
 */
public class AddWorkPlanActivity extends BaseActivity implements Observer {
    private RadioGroup typeGroup;
    private TextView period;
    private EditText content;
    /**
     * Set by showPeriod at start and on every type change, so they follow the type checked at its
     * last call.
     */
    private String startdate;
    private String enddate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_work_plan;
    }

    @Override
    public void initView() {
        typeGroup = findViewById(R.id.add_plan_type);
        period = findViewById(R.id.add_plan_period);
        content = findViewById(R.id.add_plan_content);
        // The extra "type" equal to "1" opens on the week, and any other value or none opens on
        // the day. The listener is attached only afterwards, so this first check does not run
        // showPeriod by itself, and it is called next.
        typeGroup.check("1".equals(getIntent().getStringExtra("type")) ? R.id.add_plan_week : R.id.add_plan_day);
        showPeriod();
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showPeriod();
            }
        });
        findViewById(R.id.add_plan_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // details() rebuilds the lines from the text and drops blank ones, so text of only
                // spaces and newlines counts as empty.
                if (details().isEmpty()) {
                    CommonToast.getInstance("请填写计划内容").show();
                    return;
                }
                mloadingDialog.show();
                // Only the check is sent here; the commit waits for the check's answer in update.
                CheckManager.getInstance().checkDate(type(), startdate);
            }
        });
        // Both are shared singletons, so their answers reach this screen through update only while
        // it stays registered.
        CheckManager.getInstance().addObserver(this);
        CommitPlanManager.getInstance().addObserver(this);
    }

    /**
     * Day maps to "0" and week to "1"; these are the values both managers receive.
     */
    private String type() {
        return typeGroup.getCheckedRadioButtonId() == R.id.add_plan_week ? "1" : "0";
    }

    private void showPeriod() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        startdate = day.format(new Date());
        enddate = startdate;
        if ("1".equals(type())) {
            // For a week, the start moves to the day TimeUtils.getFirstDay gives for today.
            startdate = TimeUtils.getFirstDay(startdate);
            Calendar c = Calendar.getInstance(Locale.CHINA);
            c.setTime(TimeUtils.parseDate(startdate));
            // Adding 6 days gives a seven-day span with both ends included; Calendar rolls over
            // the ends of months and years.
            c.add(Calendar.DAY_OF_MONTH, 6);
            enddate = day.format(c.getTime());
        }
        // A day plan shows one date, and a week shows start 至 end.
        period.setText(startdate.equals(enddate) ? startdate : startdate + " 至 " + enddate);
    }

    private List<CommitParameter> details() {
        List<CommitParameter> details = new ArrayList<>();
        // Each kept line is trimmed, which also removes a stray \r left by splitting on \n alone.
        for (String line : content.getText().toString().split("\n")) {
            if (!line.trim().isEmpty()) {
                details.add(new CommitParameter(line.trim()));
            }
        }
        return details;
    }

    @Override
    public void update(Observable o, Object arg) {
        // A Cheackbean leads straight to the commit, which reads the dates, type and lines again
        // at this moment; the loading dialog stays up for it.
        if (arg instanceof Cheackbean) {
            CommitPlanManager.getInstance().commitPlan(startdate, enddate, type(), details());
            return;
        }
        // Any other answer, including a message from either manager, ends the wait and is shown;
        // only the exact text 提交成功！ closes the screen.
        mloadingDialog.dismiss();
        CommonToast.getInstance(String.valueOf(arg)).show();
        if ("提交成功！".equals(arg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Otherwise the singletons would keep a reference to this destroyed activity and keep
        // sending it answers.
        CheckManager.getInstance().deleteObserver(this);
        CommitPlanManager.getInstance().deleteObserver(this);
    }
}
