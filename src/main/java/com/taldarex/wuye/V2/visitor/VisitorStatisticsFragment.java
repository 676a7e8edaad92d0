/*
 * Shows visitor counts grouped by day, month or year between a start and an end date, fetched
 * through the VisitorListManger singleton. The fragment registers as an Observer in initViw and
 * unregisters in onDestroyView. Requests go out from requestData, and results come back later
 * through update, which refills the adapter's list. mType drives three things together: which
 * picker columns are shown, how a date is formatted by setTime, and how it is parsed back by
 * setDtaTime. Changing the radio selection, or picking a date that passes the checks, sends a new
 * request.
 */
package com.taldarex.wuye.V2.visitor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.system.TimeUtils;
import com.taldarex.wuye.V2.visitor.bean.VisitorStatistics;
import com.taldarex.wuye.widget.CommonToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 访客统计
 */
public class VisitorStatisticsFragment extends Fragment implements Observer {

    RadioGroup mRadioGroup;
    TextView mTvChoiceStartTime;
    /**
     * Called by the binding for both date TextViews; the view id decides whether the picker edits
     * the start or the end of the range.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_visitor_choice_start_time: {
                //开始时间
                choiceTime(true);
                break;
            }
            case R.id.tv_visitor_choice_end_time: {
                //结束时间
                choiceTime(false);
                break;
            }
        }
    }
    TextView mTvChoiceEndTime;
    RecyclerView mRecyclerView;
    private List<VisitorStatistics> mList;
    VisitorStatisticsAdapter mAdapter;
    /**
     * Grouping sent with the request and used to choose formats; setTime and setDtaTime treat
     * anything other than "day" or "month" as the year format.
     */
    String mType = "day";
    //["年","月","日","时","分","秒"]
    private boolean[] showTimeType = {true, true, true, false, false, false};

    /**
     * Formatted start and end of the range, in the current mType's format; requestData will not
     * send while either is empty.
     */
    String mStarTime, mEndTime;
    private Date currentDate;

    public VisitorStatisticsFragment() {
        // The reference "now" is captured once, at construction, so the default range, the
        // picker's opening date and the future-date check all use the time the fragment was
        // created, not the time of each pick.
        currentDate = new Date();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visitor_statistics, container, false);
        ButterKnife.bind(this, view);
        // initViw must run before requestData: it registers the observer and seeds mStarTime and
        // mEndTime with today's value, so the first request is not blocked by the empty-time
        // checks.
        initViw();
        requestData();
        return view;
    }

    private void requestData() {
        if (TextUtils.isEmpty(mStarTime)) {
            CommonToast.getInstance("请选择开始时间").show();
            return;
        }
        if (TextUtils.isEmpty(mEndTime)) {
            CommonToast.getInstance("请选择截止时间").show();
            return;
        }
        // Nothing is returned here; the manager notifies its observers and update applies the
        // result.
        VisitorListManger.getInstance().checkVisitorStatisticsListData(mType
                , mStarTime
                , mEndTime);
    }

    private void initViw() {
        VisitorListManger.getInstance().addObserver(this);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.visitor_radio_today: {
                        //日
                        mType = "day";
                        showTimeType = new boolean[]{true, true, true, false, false, false};
                        break;
                    }
                    case R.id.visitor_radio_month: {
                        //月
                        showTimeType = new boolean[]{true, true, false, false, false, false};
                        mType = "month";
                        break;
                    }
                    case R.id.visitor_radio_year: {
                        //年
                        showTimeType = new boolean[]{true, false, false, false, false, false};
                        mType = "year";
                        break;
                    }
                    default:
                        break;
                }
                // Any type switch resets both ends to the creation date in the new format, so the
                // start and end texts share that format before the next request.
                mStarTime = setTime(currentDate.getTime());
                mEndTime = mStarTime;
                setInitChoiceTime();
                requestData();
            }
        });
        // The adapter keeps this same list instance; update changes it in place and then notifies
        // the adapter.
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new VisitorStatisticsAdapter(R.layout.item_visitor_statistics, mList);
        mRecyclerView.setAdapter(mAdapter);
        mStarTime = setTime(currentDate.getTime());
        mEndTime = mStarTime;
        setInitChoiceTime();
    }

    private void setInitChoiceTime() {
        mTvChoiceStartTime.setText(mStarTime);
        mTvChoiceEndTime.setText(mEndTime);
    }

    /**
     * 根据类型设置时间
     */
    private String setTime(long time) {
        // Formatting is delegated to Utils by granularity, so the same timestamp yields a shorter
        // string in month or year mode.
        if (TextUtils.equals(mType, "day")) {
            return Utils.ymdLongParseString(time);
        } else if (TextUtils.equals(mType, "month")) {
            return Utils.ymLongParseString(time);
        } else {
            return Utils.yLongParseString(time);
        }
    }

    /**
     * 根据类型解析时间
     */
    private Date setDtaTime(String dateStr) {
        // Parses the text shown in the date TextViews back to a Date, so these patterns have to
        // match what setTime writes; a string that does not match is logged and null is returned.
        try {
            if (TextUtils.equals(mType, "day")) {
                return new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            } else if (TextUtils.equals(mType, "month")) {
                return new SimpleDateFormat("yyyy-MM").parse(dateStr);
            } else {
                return new SimpleDateFormat("yyyy").parse(dateStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void choiceTime(boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A result of -1 from comparing now with the picked date is treated as a pick in
                // the future, and the pick is dropped with a toast.
                if (TimeUtils.starTimeAndEndTime(currentDate,date) == -1) {
                    CommonToast.getInstance("选择时间不能大于当时间").show();
                    return;
                }
                // The picked date is reformatted to the current granularity before comparing, so
                // in month mode, for example, the day part is gone before parsing.
                String pickedTime = setTime(date.getTime());
                if (isStart) {
                    //开始时间
                    String endTime = mTvChoiceEndTime.getText().toString();
                    // Compared against the end text currently displayed; a result of 1 means the
                    // start is after the end, and the pick is dropped without changing any state.
                    int timeStaue = TimeUtils.starTimeAndEndTime(setDtaTime(pickedTime), setDtaTime(endTime));
                    if (timeStaue == 1) {
                        CommonToast.getInstance("开始时间不能大于结束时间").show();
                        return;
                    }
                    mStarTime = pickedTime;
                    mTvChoiceStartTime.setText(pickedTime);
                } else {
                    //结束时间
                    String starTime = mTvChoiceStartTime.getText().toString();
                    String endTime = setTime(date.getTime());
                    // The same check in the other direction: the displayed start is compared with
                    // the newly picked end.
                    int timeStaue = TimeUtils.starTimeAndEndTime(setDtaTime(starTime), setDtaTime(endTime));
                    if (timeStaue == 1) {
                        CommonToast.getInstance("结束时间不能小于开始时间").show();
                        return;
                    }
                    mEndTime = pickedTime;
                    mTvChoiceEndTime.setText(pickedTime);
                }
                // Only picks that passed both checks reach this request.
                requestData();
            }
        }).setType(showTimeType)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addObserver in initViw, so the manager stops notifying this fragment once its
        // views are destroyed.
        VisitorListManger.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof VisitorListManger) {
            // A String argument is shown as-is in a toast, and the list is left unchanged.
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else if (arg instanceof VisitorStatistics) {
                List<VisitorStatistics> data = ((VisitorStatistics) arg).data;
                // The list is cleared even when the new data is null or empty, so an empty result
                // removes old rows; the adapter's type is updated only when there is data.
                mList.clear();
                if (data != null && data.size() > 0) {
                    mList.addAll(data);
                    mAdapter.setStatisticsType(mType);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
