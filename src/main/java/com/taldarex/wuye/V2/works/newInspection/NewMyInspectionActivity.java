/*
 * Shows inspection tasks for one date on two swipeable pages: the user's own tasks and tasks
 * waiting to be accepted. The date string arrives from the launching intent and is kept in mTime.
 * The user can change it with the previous and next arrows or a date-picker dialog. Page switches,
 * arrow taps and picked dates all ask only the visible fragment for page 1 with the current mTime.
 * The hidden fragment catches up when it is swiped into view.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.taldarex.wuye.Adapter.PagerAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.CalendarUtils;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewMyInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener{
    ViewPager mViewPager;
    MagicIndicator mMagicIndicator;
    private TextView mTopTimeText;
    /**
     * Holds the one date that every fragment request uses; initView replaces this empty default
     * with the intent's "time" extra.
     */
    private String mTime = "";
    private NewMyInspectionFragment newMyInspectionFragment;
    private NewMyInspectionWaitingFragment newMyInspectionWaitingFragment;
    private String mInspectionType;
    /**
     * The "time" and "inspectionType" extra keys must match the ones read back in onCreate and
     * initView.
     */
    public static void startAction(Context context, String time, String inspectionType) {
        Intent intent = new Intent(context, NewMyInspectionActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("inspectionType", inspectionType);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_inspection);
        // Read before initView, because both fragments are created there with this type.
        mInspectionType = getIntent().getStringExtra("inspectionType");

        initView();
    }
    private void initView() {
        mTopTimeText = (TextView) findViewById(R.id.new_inspection_time);
        mTime = getIntent().getStringExtra("time");
        // The header shows a formatted form of mTime; setVsbTime repeats this formatting so the
        // label follows every date change.
        String timeParseString = Utils.getTimeParseString(mTime);
        mTopTimeText.setText(timeParseString);
        mTopTimeText.setOnClickListener(this);
        findViewById(R.id.new_inspection_left_time).setOnClickListener(this);
        findViewById(R.id.new_inspection_right_time).setOnClickListener(this);
        TextView textView01 = (TextView) findViewById(R.id.taldarex_right_title);
        textView01.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.new_inspection_select_icon);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // icon is not drawn; width comes from the intrinsic width and height from the minimum
        // height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        textView01.setCompoundDrawables(drawable,null,null,null);

        // The shared title bar views come from the com.xinyuan.wuye resources
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("我的巡检任务");

        mMagicIndicator = (MagicIndicator) findViewById(com.xinyuan.wuye.R.id.magic_indicator);
        List<String> titles = new ArrayList<>();
        titles.add("我的");
        titles.add("待接单");

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        final List<Fragment> fragments = new ArrayList<>();

        // The order in which these are added fixes index 0 as the own-tasks page and index 1 as
        // the waiting page; onPageSelected, onClick and setVsbTime all rely on that mapping.
        newMyInspectionFragment = NewMyInspectionFragment.getInstance(mInspectionType, mTime);
        newMyInspectionWaitingFragment = NewMyInspectionWaitingFragment.getInstance(mInspectionType, mTime);
        fragments.add(newMyInspectionFragment);
        fragments.add(newMyInspectionWaitingFragment);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reloading page 1 on every switch lets a date changed while the other page was
                // showing reach this fragment.
                if(position == 0){
                    newMyInspectionFragment.requestData(1, mTime);
                }else{
                    newMyInspectionWaitingFragment.requestData(1, mTime);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab titles must stay in the same order as the fragments list so each tab selects its
        // matching page.
        TabUtils.initTab(this, titles, mViewPager, mMagicIndicator);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The filter button in the title bar opens the selection UI of whichever page is
            // visible.
            case R.id.taldarex_right_title:
                if(mViewPager.getCurrentItem() == 0){
                    newMyInspectionFragment.showSelect();
                }else{
                    newMyInspectionWaitingFragment.showSelect();
                }
                break;
            case R.id.new_inspection_time:
                timePickerSelect();
                break;
            case R.id.new_inspection_left_time:
                // Moves mTime one step back through CalendarUtils; setVsbTime then updates the
                // label and reloads the visible page.
                mTime = CalendarUtils.beforeDate(mTime);
                setVsbTime();
                break;
            case R.id.new_inspection_right_time:
                // Same as the left arrow, stepping forward instead.
                mTime = CalendarUtils.afterDate(mTime);
                setVsbTime();
                break;
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
        }
    }

    private void timePickerSelect(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing with a ParsePosition returns null on failure instead of throwing; this fixed
        // literal gives the earliest date the picker allows.
        Date date = sdf.parse("1960-01-01", new ParsePosition(0));
        // The wheel allows dates from that earliest date up to now and always opens on today, not
        // on the currently shown mTime.
        new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Turns the picked instant into the same date-string form that mTime
                        // holds, then refreshes the label and the visible list.
                        mTime = Utils.ymdLongParseString(millseconds);
                        setVsbTime();
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(date.getTime())
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build()
                .show(getSupportFragmentManager(), "1");
    }
    /**
     * Only the visible fragment is reloaded here, from page 1; the other one gets the new date
     * through onPageSelected when it is shown.
     */
    private void setVsbTime(){
        String timeParseString = Utils.getTimeParseString(mTime);
        mTopTimeText.setText(timeParseString);
        if(mViewPager.getCurrentItem() == 0){
            newMyInspectionFragment.requestData(1, mTime);
        }else{
            newMyInspectionWaitingFragment.requestData(1, mTime);
        }
    }
}
