/*
 * Builds a leave application from the chosen type, two picked times and a typed reason, then hands
 * it to the parent's submit. Picked times are kept as Dates for arithmetic and are also written
 * out as text. The duration label is recomputed whenever either time changes. On confirm the
 * fields are checked in order and five key/value rows are built. Their keys are prefixed with
 * businessType, so subclasses such as the 外出 form reuse the screen unchanged.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.attendance.bean.MapBean;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.TextDeleteView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 请假: the leave type picked before ("holidayName", days left "holidayNum"), a start and an end time, the
 * duration between them and a reason, sent for approval.
 */
public class LeaveSubmitActivity extends ApplyFormActivity {

    TextDeleteView holiday_name_tv;
    TextDeleteView start_time_tv;
    TextDeleteView end_time_tv;
    TextDeleteView apply_time_tv;
    TextView duration_tv;
    EditText leave_reason_tv;
    View view_bg;
    TextView holiday_num_tv;

    /**
     * Minute precision, matching the picker, which hides seconds; the same text goes into the
     * submitted rows.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private Date start;
    private Date end;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_submit;
    }

    @Override
    protected String businessType() {
        return "请假";
    }

    @Override
    public void initView() {
        titleLayout.setContentTitle(businessType());
        holiday_name_tv.setText(getIntent().getStringExtra("holidayName"));
        String num = getIntent().getStringExtra("holidayNum");
        // With no remaining count, as for 外出, getStringExtra gives null and the label is left
        // blank.
        holiday_num_tv.setText(TextUtils.isEmpty(num) ? "" : "剩余" + num + "天");
        apply_time_tv.setText(format.format(new Date()));
        start_time_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceTime(true);
            }
        });
        end_time_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceTime(false);
            }
        });
    }

    /** The end picker opens a day after the start, the usual length of a leave. */
    private void choiceTime(final boolean isStart) {
        Calendar selected = Calendar.getInstance();
        // With no start chosen yet, the end picker opens at the current time.
        if (!isStart && start != null) {
            selected.setTime(start);
            selected.add(Calendar.DAY_OF_MONTH, 1);
        }
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStart) {
                    start = date;
                    start_time_tv.setText(format.format(date));
                } else {
                    end = date;
                    end_time_tv.setText(format.format(date));
                }
                showDuration();
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        // The picker opens on the computed date, not on the value picked before.
        timePickerView.setDate(selected);
        timePickerView.show();
    }

    private void showDuration() {
        if (start != null && end != null) {
            // Milliseconds are turned into hours, then into days to one decimal. For example,
            // 09:00 to 21:00 the next day is 36 h, shown as 1.5天. An end before the start gives a
            // negative value here; onClick rejects that case.
            float hours = (end.getTime() - start.getTime()) / 3600000f;
            duration_tv.setText(String.format(Locale.CHINA, "%.1f天", hours / 24));
        }
    }

    public void onClick(View view) {
        String reason = leave_reason_tv.getText().toString().trim();
        // The checks run in order and stop at the first failure: both times set, the end strictly
        // after the start, then a reason.
        if (start == null || end == null) {
            CommonToast.getInstance("请选择开始和结束时间").show();
        } else if (!end.after(start)) {
            CommonToast.getInstance("结束时间须晚于开始时间").show();
        } else if (TextUtils.isEmpty(reason)) {
            CommonToast.getInstance("请输入" + businessType() + "事由").show();
        } else {
            List<MapBean> form = new ArrayList<>();
            form.add(new MapBean(businessType() + "类型", holiday_name_tv.getText().toString()));
            form.add(new MapBean("开始时间", start_time_tv.getText().toString()));
            form.add(new MapBean("结束时间", end_time_tv.getText().toString()));
            // The duration row takes the label's text, which is filled once both times are set.
            form.add(new MapBean("时长", duration_tv.getText().toString()));
            form.add(new MapBean(businessType() + "事由", reason));
            // submit shows the loading dialog, and the parent closes the screen on 提交成功.
            submit(form);
        }
    }
}
