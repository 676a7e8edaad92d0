/*
 * Collects a visitor's car details, validates them and submits them through RecordCarManager, then
 * waits for the manager's notification to learn the outcome. All clicks arrive through clickView.
 * The start and end fields are filled only by choiceTime's picker, and the end picker is refused
 * until a start time exists. Submitting shows a progress dialog, which update dismisses when a
 * notification comes back. The screen closes with RESULT_OK only when the message is the exact
 * success string. The activity registers as an observer in initView and deregisters in onDestroy,
 * because the Observable keeps every observer until it is deleted.
 */
package com.taldarex.wuye.V2.recordCar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.system.TimeUtils;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

/**
 * 新建登记车辆信息
 */

public class CreateRecordCarActivity extends TaldarexBaseActivity implements Observer {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call
     * and after unbinding.
     */
    TextView mTitle;

    EditText mVistorNum;
    EditText mCarBrand;
    EditText mCarLicensePlate;
    EditText mInputDescription;
    /**
     * The start and end times are TextViews, not EditTexts, so their text changes only through
     * choiceTime.
     */
    TextView mStartTime;
    TextView mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_record_car);
        // Binding must follow setContentView, because the lookups search the inflated layout, and
        // it must precede initView, which reads mTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText(R.string.register_record_car);
        RecordCarManager.getInstance().addObserver(this);

    }

    @Override
    public void update(Observable o, Object arg) {
        // Every String notification is shown as a toast. Only an exact match with the success text
        // ends the screen, so any other wording leaves it open.
        if (o instanceof RecordCarManager) {
            if (arg instanceof String) {
                String message = (String) arg;
                CommonToast.getInstance(message).show();
                if (TextUtils.equals(message, "提交成功")) {
                    // Returning getIntent() keeps the result data non-null, which
                    // RecordCarActivity.onActivityResult requires before it reloads its list.
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        }
        // The dialog is dismissed on any notification, not only String ones, so the first reply
        // after submitting closes it.
        dismissAtDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecordCarManager.getInstance().deleteObserver(this);
    }

    public void clickView(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.ll_end_time:
                // An end time can be picked only after a start time, because choiceTime(false)
                // parses the start text to compare against.
                if (TextUtils.isEmpty(mStartTime.getText().toString())) {
                    CommonToast.getInstance(R.string.tv_input_visitor_time).show();
                    break;
                }
                choiceTime(false);
                break;
            case R.id.ll_start_time:
                choiceTime(true);
                break;
            case R.id.btn_create_car_info:
                String carLicensePlate = mCarLicensePlate.getText().toString();
                String startTime = mStartTime.getText().toString();

                // The checks run in order: empty plate, plate format, then missing start time. The
                // first failure shows a toast and breaks, so nothing is sent. Brand, visitor
                // number and description are optional and are passed as typed, possibly empty.
                if (TextUtils.isEmpty(carLicensePlate)) {
                    CommonToast.getInstance(R.string.et_input_car_license_plate).show();
                    break;
                }
                if (!Utils.isCarNumberNO(carLicensePlate)) {
                    CommonToast.getInstance(R.string.error_car_license_plate_hint).show();
                    break;
                }
                if (TextUtils.isEmpty(startTime)) {
                    CommonToast.getInstance(R.string.tv_input_visitor_time).show();
                    break;
                }

                String carBrand = mCarBrand.getText().toString();
                String visitorNum = mVistorNum.getText().toString();
                String description = mInputDescription.getText().toString();
                // The dialog is shown before the request, so a notification sent during
                // createCarRecord still finds a dialog to dismiss.
                showAtDialog();
                RecordCarManager.getInstance().createCarRecord(carLicensePlate, startTime,
                        carBrand, visitorNum, description);
                break;
        }
    }

    /**
     * Opens a year-to-second picker preset to now, and isStart selects which field receives the
     * chosen time. currentDate is captured once when the picker opens, so later checks compare
     * against that moment, not the moment of selection.
     */
    private void choiceTime(final boolean isStart) {
        Calendar selectedDate = Calendar.getInstance();
        final Date currentDate = new Date();
        selectedDate.setTime(currentDate);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // A result of -1 from comparing the opening instant with the picked date rejects
                // the pick with a toast and leaves both fields unchanged.
                if (-1 == TimeUtils.starTimeAndEndTime(currentDate, date)) {
                    CommonToast.getInstance("选择时间不能大于当时间").show();
                    return;
                }

                // Both fields hold text from Utils.getLongParseString. The end branch parses the
                // start field back with TimeUtils.getDate, so the two formats must agree.
                String strVisitTime = Utils.getLongParseString(date.getTime());
                if (isStart) {
                    mStartTime.setText(strVisitTime);
                } else {
                    // A result of 1 from comparing the stored start time with the picked date
                    // rejects the end time with a toast, and mEndTime keeps its previous text.
                    if (1 == TimeUtils.starTimeAndEndTime(TimeUtils.getDate(mStartTime
                            .getText().toString()), date)) {
                        CommonToast.getInstance("结束时间不能小于开始时间").show();
                        return;
                    }
                    mEndTime.setText(strVisitTime);
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        pvTime.setDate(selectedDate);
        pvTime.show();
    }
}
