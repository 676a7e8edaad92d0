/*
 * Lets the user pick a start and an end date on two DatePickers. The confirm title returns them as
 * yyyy-MM-dd strings under "start" and "end" with RESULT_OK, after checking that the start is not
 * later than the end. Back finishes with no result.
 */
package com.taldarex.wuye.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Locale;

/**
 * 选择时间段: returns the chosen range as "start" and "end" (yyyy-MM-dd).
 */
public class SelectTimeActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private DatePicker mStartPicker;
    private DatePicker mEndPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time);
        ((TextView) findViewById(R.id.taldarex_title)).setText("选择时间");
        TextView confirm = (TextView) findViewById(R.id.taldarex_right_title);
        confirm.setText("确定");
        confirm.setOnClickListener(this);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        mStartPicker = (DatePicker) findViewById(R.id.select_time_start);
        mEndPicker = (DatePicker) findViewById(R.id.select_time_end);
    }

    private String getDate(DatePicker picker) {
        // DatePicker months count from 0, hence the +1, so month index 0 becomes "01". The zero
        // padding keeps every part at a fixed width, which the text comparison in onClick relies
        // on.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        } else if (v.getId() == R.id.taldarex_right_title) {
            String start = getDate(mStartPicker);
            String end = getDate(mEndPicker);
            // The fixed-width format compares in date order as text.
            if (start.compareTo(end) > 0) {
                CommonToast.getInstance("开始时间不能晚于结束时间").show();
                return;
            }
            // A fresh intent carries only the two dates back to the caller.
            Intent intent = new Intent();
            intent.putExtra("start", start);
            intent.putExtra("end", end);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
