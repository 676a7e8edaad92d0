/*
 * Shows a work-order query dashboard with a project spinner, a day/week/month/year time range
 * chosen on wheel views, optional inspection-type tabs, a completion pie chart and a result list.
 * Each filter change calls QueryIndexManager.request with the current querytype, inspectionTag,
 * pkProject, startTime, endTime and timetype. Picking a project, an inspection tab, a confirmed
 * time or a period/cutoff mode all count as filter changes. The activity is registered as an
 * Observer, so it receives the WorkListBean in update and redraws the screen through setWorkData.
 * The time picker shares state with its scroll listener: wheel positions are kept as indexes in
 * the current* fields and as calendar values in the *SelectNum fields. TYPETIME decides which
 * wheels appear and how clickTimeOk turns the selection into a yyyy-MM-dd range.
 */
package com.taldarex.wuye.V2.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinnerMaxHeight;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.WeekUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.adapter.QueryListAdapter;
import com.taldarex.wuye.V2.query.bean.ListBean;
import com.taldarex.wuye.V2.query.bean.ProjectList;
import com.taldarex.wuye.V2.query.bean.WorkListBean;
import com.taldarex.wuye.V2.query.mananger.QueryIndexManager;
import com.taldarex.wuye.wheelview.OnWheelScrollListener;
import com.taldarex.wuye.wheelview.WheelView;
import com.taldarex.wuye.wheelview.NumericWheelAdapter;
import com.taldarex.wuye.V2.query.wheelview.adapter.WeekDayWheelAdapter;
import com.taldarex.wuye.V2.works.newInspection.weight.MyPieChartView;
import com.taldarex.wuye.widget.TypeSelectAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements View.OnClickListener so one onClick switch handles most taps, and Observer so
 * QueryIndexManager can push results into update.
 */
public class QueryActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer
{
    /**
     * Project spinner in the title bar; its entries come from dataset and choosing one sets
     * pkProject.
     */
    private NiceSpinnerMaxHeight tv_title;
    //点击跳转到未完工
    private LinearLayout llNotSuccess;
    /**
     * Shows the unfinished count from the latest response.
     */
    private TextView tvQueryNotSuccess;
    //点击跳转到完工
    private TextView queryDay;
    private TextView queryWeek;
    private TextView queryMonth;
    private TextView queryYear;
    private TextView tvQueryTime;
    private TextView queryAll;//总数
    /**
     * Pie chart whose target angle is the finished share of sumnum scaled to 360 degrees.
     */
    private MyPieChartView query_pie_chart;

    /**
     * Opens the period/cutoff dialog; it is visible only when querytype is xj.
     */
    private TextView filter_type_btn;

    private LinearLayout llSuccess;

    /**
     * Container of the three inspection tabs; it is shown only when querytype is xj.
     */
    private LinearLayout llInspection;//巡检


    private LinearLayout llEngineer;//工程

    private TextView tvEngineer;
    private View tvEngineerBottom;

    private LinearLayout llProcter;//保洁

    private TextView tvProcter;
    private View tvProcterBottom;

    private LinearLayout llSecurity;//保安

    private TextView tvSecurity;
    private View tvSecurityBottom;

    private TextView tvQuerySuccess;

    private RecyclerView rlvList;
    private QueryListAdapter queryListAdapter;
    /**
     * Backing list handed to queryListAdapter; setWorkData clears and refills it in place, so the
     * adapter keeps the same list reference.
     */
    private List<ListBean> rlvListData;

    private QueryIndexManager manager;
    /**
     * Range bounds in yyyy-MM-dd form, sent with each request after the first and forwarded to the
     * detail screens; clickTimeOk rewrites both.
     */
    String startTime = "";
    String endTime = "";
    /**
     * Query kind taken from the launching Intent; the value xj turns on the inspection filters.
     */
    private String querytype;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_work);
        // initView must run first, because initData uses views it looks up, such as
        // filter_type_btn and llInspection.
        initView();
        initData();
    }

    private void initView()
    {
        tv_title = (NiceSpinnerMaxHeight) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        tv_title.setOnClickListener(this);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        filter_type_btn = (TextView) findViewById(R.id.filter_type_btn);
        filter_type_btn.setOnClickListener(this);
        queryDay = (TextView) findViewById(R.id.queryDay);
        queryDay.setOnClickListener(this);
        queryWeek = (TextView) findViewById(R.id.queryWeek);
        queryWeek.setOnClickListener(this);
        queryMonth = (TextView) findViewById(R.id.queryMonth);
        queryMonth.setOnClickListener(this);
        queryYear = (TextView) findViewById(R.id.queryYear);
        queryYear.setOnClickListener(this);

        tvQueryTime = (TextView) findViewById(R.id.tvQueryTime);
        tvQueryTime.setOnClickListener(this);
        // The label starts as today in dotted form, while the query strings themselves use dashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date();
        tvQueryTime.setText(simpleDateFormat.format(date));

        queryAll = (TextView) findViewById(R.id.queryAll);
        query_pie_chart = (MyPieChartView) findViewById(R.id.query_pie_chart);
        llNotSuccess = (LinearLayout) findViewById(R.id.llNotSuccess);
        llNotSuccess.setOnClickListener(this);
        tvQueryNotSuccess = (TextView) findViewById(R.id.tvQueryNotSuccess);

        llSuccess = (LinearLayout) findViewById(R.id.llSuccess);
        llSuccess.setOnClickListener(this);
        llInspection = (LinearLayout) findViewById(R.id.llInspection);

        llEngineer = (LinearLayout) findViewById(R.id.llEngineer);
        llEngineer.setOnClickListener(this);
        tvEngineer = (TextView) findViewById(R.id.tvEngineer);
        tvEngineerBottom = findViewById(R.id.tvEngineerBottom);


        llProcter = (LinearLayout) findViewById(R.id.llProcter);
        llProcter.setOnClickListener(this);
        tvProcter = (TextView) findViewById(R.id.tvProcter);
        tvProcterBottom = findViewById(R.id.tvProcterBottom);


        llSecurity = (LinearLayout) findViewById(R.id.llSecurity);
        llSecurity.setOnClickListener(this);
        tvSecurity = (TextView) findViewById(R.id.tvSecurity);
        tvSecurityBottom = findViewById(R.id.tvSecurityBottom);

        tvQuerySuccess = (TextView) findViewById(R.id.tvQuerySuccess);



        rlvListData = new ArrayList<>();
        rlvList = (RecyclerView) findViewById(R.id.rlvList);
        rlvList.setLayoutManager(new LinearLayoutManager(this));
        queryListAdapter = new QueryListAdapter(R.layout.item_query_list, rlvListData);
        rlvList.setAdapter(queryListAdapter);
    }

    private void initData()
    {
        Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        // The current* fields hold wheel indexes, not values. The year wheel starts at 1970, so
        // this year becomes year minus 1970. Calendar.MONTH is already zero-based and lines up
        // with the 1 to 12 month wheel. Day and week are shifted down by one.
        currentYear = mYear - 1970;
        currentMonth = mMonth;
        currentDay = mDay - 1;
        currentWeek = WeekUtils.getWeekOfYear(new Date()) - 1;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Both bounds start at today, so a request sent before any time is confirmed covers today
        // only.
        startTime = (simpleDateFormat.format(new Date()));
        endTime = (simpleDateFormat.format(new Date()));
        querytype = getIntent().getStringExtra("querytype");
        inspectionTag = getIntent().getStringExtra("inspectionTag");
        // A missing extra becomes the empty tag, which the field's own note marks as all
        // inspection types.
        if (inspectionTag == null) {
            inspectionTag = "";
        }
        if (querytype.equals("xj")) {
            filter_type_btn.setVisibility(View.VISIBLE);
            llInspection.setVisibility(View.VISIBLE);
        } else {
            filter_type_btn.setVisibility(View.INVISIBLE);
            llInspection.setVisibility(View.GONE);
        }

        manager = QueryIndexManager.getInstance();
        // showAtDialog opens the loading dialog, which update closes when the manager reports
        // back.
        showAtDialog();
        // The first load passes empty dates rather than the today values in startTime and endTime,
        // and it also passes the still-empty pkProject.
        manager.request(querytype,inspectionTag, pkProject, "", "", "", timetype);

        manager.addObserver(this);

        // Dialog positions follow the order of types: 0 is 按期间段 and sends qjd, 1 is 按截止日 and sends
        // jzr. Choosing either reloads with the current range.
        typeSelectAlertDialog = new TypeSelectAlertDialog(this, types, new ItemOnclickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        timetype = "qjd";
                        break;
                    case 1:
                        timetype = "jzr";
                        break;
                }
                showAtDialog();
                manager.request(querytype, inspectionTag, pkProject, startTime, endTime, "", timetype);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case com.xinyuan.wuye.R.id.taldarex_title:
                showTitlePopupWindow();
                break;
            // Both counters open a detail screen with the same filters. Only the target class and
            // isfishing differ: N for unfinished and Y for finished.
            case R.id.llNotSuccess:
                Intent notSuccessIntent = new Intent(this, QueryNotSuccessActivity.class);
                notSuccessIntent.putExtra("querytype",querytype);
                notSuccessIntent.putExtra("pk_project", pkProject);
                notSuccessIntent.putExtra("startdate", startTime);
                notSuccessIntent.putExtra("enddate", endTime);
                notSuccessIntent.putExtra("xjtype", inspectionTag);//巡检类型
                notSuccessIntent.putExtra("gdtype", "");
                notSuccessIntent.putExtra("isfishing", "N");//未完工
                notSuccessIntent.putExtra("timetype", timetype);
                startActivity(notSuccessIntent);
                break;
            case R.id.llSuccess:
                Intent successIntent = new Intent(this, QuerySuccessActivity.class);
                successIntent.putExtra("querytype",querytype);
                successIntent.putExtra("pk_project", pkProject);
                successIntent.putExtra("startdate", startTime);
                successIntent.putExtra("enddate", endTime);
                successIntent.putExtra("xjtype", inspectionTag);//巡检类型
                successIntent.putExtra("gdtype", "");
                successIntent.putExtra("isfishing", "Y");//已完工
                successIntent.putExtra("timetype", timetype);
                startActivity(successIntent);
                break;
            case R.id.llEngineer:
                // Each inspection tab sets its tag, and updateInspectionTab then highlights the
                // tab and reloads.
                inspectionTag = "gcxj";
                updateInspectionTab(1);
                break;
            case R.id.llProcter:
                inspectionTag = "bjxj";
                updateInspectionTab(2);
                break;
            case R.id.llSecurity:
                inspectionTag = "baxj";
                updateInspectionTab(3);
                break;
            case R.id.filter_type_btn: {
                // The isShowing check keeps a repeated tap from showing the dialog again while it
                // is open.
                if (!typeSelectAlertDialog.isShowing()) {
                    typeSelectAlertDialog.show();
                }
                break;
            }
            case R.id.tvQueryTime:
                showTimePopupWindow();
                break;
            case R.id.queryDay: {
                // The period buttons only change TYPETIME and the highlight; nothing is requested
                // until a time is confirmed in the picker.
                updateTimeView(0);
                break;
            }
            case R.id.queryMonth: {
                updateTimeView(2);
                break;
            }
            case R.id.queryWeek: {
                updateTimeView(1);
                break;
            }
            case R.id.queryYear: {
                updateTimeView(3);
                break;
            }

        }
    }
    //巡检切换tab高亮
    private void updateInspectionTab(int index){
        tvEngineer.setTextColor(getResources().getColor(R.color.color_999999));
        tvProcter.setTextColor(getResources().getColor(R.color.color_999999));
        tvSecurity.setTextColor(getResources().getColor(R.color.color_999999));
        tvEngineerBottom.setVisibility(View.INVISIBLE);
        tvProcterBottom.setVisibility(View.INVISIBLE);
        tvSecurityBottom.setVisibility(View.INVISIBLE);
        switch (index){
            case 1:
                tvEngineer.setTextColor(getResources().getColor(R.color.color_01CEFF));
                tvEngineerBottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvProcter.setTextColor(getResources().getColor(R.color.color_01CEFF));
                tvProcterBottom.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvSecurity.setTextColor(getResources().getColor(R.color.color_01CEFF));
                tvSecurityBottom.setVisibility(View.VISIBLE);
                break;
        }
        // Reloads with the new inspectionTag and every other filter unchanged.
        manager.request(querytype,inspectionTag, pkProject,  startTime,  endTime, "",timetype);

    }

    /**
     * One listener is shared by all four wheels; whenever any of them stops, it recomputes the
     * calendar values from the indexes.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener()
    {
        @Override
        public void onScrollingStarted(WheelView wheel)
        {

        }

        @Override
        public void onScrollingFinished(WheelView wheel)
        {
            // Indexes become values: year index 5 gives 1975, month index 0 gives 1, and week
            // index 0 gives week 1. clickTimeOk turns the week back into an index.
            yearSelectNum = year.getCurrentItem() + 1970;
            monthSelectNum = month.getCurrentItem() + 1;
            weekSelectNum = week.getCurrentItem() + 1;
            // A new month or year changes how many days the day wheel holds, and the day is kept
            // within it. A new year changes the week list, because both the week count and the
            // week labels depend on the year.
            if (wheel == month || wheel == year)
            {
                initDay(yearSelectNum, monthSelectNum);
            }
            if (wheel == year)
            {
                initWeek(yearSelectNum);
            }
            // For example, if index 30 (the 31st) was selected and the new month gives dayNumber
            // 30, the wheel moves to index 29 and daySelectNum becomes 30.
            if (day.getCurrentItem() >= dayNumber)
            {
                day.setCurrentItem(dayNumber - 1);
            }
            daySelectNum = day.getCurrentItem() + 1;

            // Saving indexes lets the next getDataPick reopen the wheels where they stopped; this
            // happens even when the popup is then cancelled.
            currentYear = year.getCurrentItem();
            currentMonth = month.getCurrentItem();
            currentDay = day.getCurrentItem();
            currentWeek = week.getCurrentItem();
        }
    };
    /**
     * Wheel indexes of the last picker state, set by initData and by the scroll listener and read
     * by getDataPick.
     */
    private int currentYear, currentMonth, currentDay, currentWeek;
    /**
     * Calendar values of the selection: a full year, plus month, week and day counted from 1.
     * weekSelectNum equals currentWeek plus 1.
     */
    private int yearSelectNum = Utils.getCurrentYear();
    private int monthSelectNum = Utils.getCurrentMonth();
    private int weekSelectNum = WeekUtils.getWeekOfYear(new Date());
    private int daySelectNum = Utils.getCurrentDay();

    private String inspectionTag = "";//空为全部,gcxj,bjxj,baxj

    private float allnum = 5f;

    /**
     * Created once, on the first call to initWeek or initDay, and then reused; later years and
     * months change only the max value and labels.
     */
    private WeekDayWheelAdapter numericWeekWheelAdapter;
    private NumericWheelAdapter numericWheelAdapter;

    /**
     * Resets all four period buttons, then marks one as selected with white text on the select
     * background and stores it in TYPETIME for getDataPick and clickTimeOk. A value outside 0 to 3
     * resets the buttons and leaves TYPETIME unchanged.
     */
    private void updateTimeView(int queryType){
        queryDay.setBackgroundResource(R.drawable.query_time_bg);
        queryDay.setTextColor(getResources().getColor(R.color.color_01CEFF));
        queryWeek.setBackgroundResource(R.drawable.query_time_bg);
        queryWeek.setTextColor(getResources().getColor(R.color.color_01CEFF));
        queryYear.setBackgroundResource(R.drawable.query_time_bg);
        queryYear.setTextColor(getResources().getColor(R.color.color_01CEFF));
        queryMonth.setBackgroundResource(R.drawable.query_time_bg);
        queryMonth.setTextColor(getResources().getColor(R.color.color_01CEFF));
        switch (queryType){
            case DAY:{
                TYPETIME = DAY;
                queryDay.setBackgroundResource(R.drawable.query_time_select_bg);
                queryDay.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case WEEK:{
                TYPETIME = WEEK;
                queryWeek.setBackgroundResource(R.drawable.query_time_select_bg);
                queryWeek.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case MONTH:{
                TYPETIME = MONTH;
                queryMonth.setBackgroundResource(R.drawable.query_time_select_bg);
                queryMonth.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case YEAR:{
                TYPETIME = YEAR;
                queryYear.setBackgroundResource(R.drawable.query_time_select_bg);
                queryYear.setTextColor(getResources().getColor(R.color.white));
                break;
            }
        }
    }

    /**
     * Wheels of the popup that is open now; getDataPick rebinds them to a freshly inflated view on
     * every opening.
     */
    private WheelView day, month, year,week;
    private TypeSelectAlertDialog typeSelectAlertDialog;
    /**
     * Item count of the day wheel, set by initDay and used by the scroll listener to clamp the day
     * index.
     */
    private int dayNumber;
    /**
     * Item count of the week wheel, set by initWeek for the selected year.
     */
    private int weekNumber;
    /**
     * Labels of the mode dialog; their order fixes which position maps to qjd and which to jzr.
     */
    private String [] types = new String[]{"按期间段","按截止日"};
    /**
     * Mode sent as timetype: qjd by default, jzr after the cutoff option is chosen. It is also
     * forwarded to the detail screens.
     */
    private String timetype = "qjd";
    /**
     * Period codes. updateTimeView receives them from onClick, which is why week passes 1 and
     * month passes 2.
     */
    private static final int DAY = 0;
    private static final int WEEK = 1;
    private static final int MONTH = 2;
    private static final int YEAR = 3;

    /**
     * 弹出年、月、周、日选择框
     */
    private void showTimePopupWindow()
    {
        // A new view is inflated each time, so wheel positions carry over only through the
        // current* fields.
        View view = View.inflate(this,
                R.layout.wheel_date_picker, null);
        final PopupWindow popupWindow = new PopupWindow(view
                , WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity to 30% opacity while the popup shows. The dismiss listener restores it
        // to 1, and it runs for both OK and Cancel because each calls dismiss.
        params.alpha = 0.3f;
        this.getWindow().setAttributes(params);
        // The wheels are built and positioned before the popup is shown.
        getDataPick(view);
        popupWindow
                .showAtLocation((View) findViewById(R.id.tvQueryTime), Gravity.BOTTOM, 0,0);

        view.findViewById(R.id.timeOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTimeOk();
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.timeCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses, so startTime and endTime stay as they were.
                popupWindow.dismiss();
            }
        });

        popupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener()
                {
                    @Override
                    public void onDismiss()
                    {
                        params.alpha = 1f;
                        QueryActivity.this.getWindow().setAttributes(params);
                    }
                });
    }

    /**
     * Selected period, one of DAY, WEEK, MONTH or YEAR; it starts as DAY, matching the day button.
     */
    private int TYPETIME = 0;
    //确定后设置时间
    private void clickTimeOk(){
        // Turns the *SelectNum values into startTime and endTime for the chosen period, updates
        // the label, and then reloads.
        switch (TYPETIME){
            case DAY:{
                // Month and day are zero-padded separately. Month 3 and day 12 give yyyy-03-12,
                // and month 11 and day 5 give yyyy-11-05; start and end are the same day.
                if (monthSelectNum < 10 && daySelectNum < 10){
                    startTime = yearSelectNum + "-0" + monthSelectNum + "-0" + daySelectNum;
                }else if (monthSelectNum < 10){
                    startTime = yearSelectNum + "-0" + monthSelectNum + "-" + daySelectNum;
                }else if (daySelectNum < 10){
                    startTime = yearSelectNum + "-" + monthSelectNum + "-0" + daySelectNum;
                }else {
                    startTime = yearSelectNum + "-" + monthSelectNum + "-" + daySelectNum;
                }
                endTime = startTime;
                tvQueryTime.setText(endTime.replace("-","."));
                break;
            }
            case MONTH:{
                // The label is not padded, so month 3 shows as the year followed by .3. The range
                // runs from day 01 to the value Utils.getDay returns for that month.
                tvQueryTime.setText(yearSelectNum + "." + monthSelectNum);
                if (monthSelectNum < 10){
                    startTime = yearSelectNum + "-0" + monthSelectNum + "-01";
                    endTime = yearSelectNum + "-0" + monthSelectNum + "-" + Utils.getDay(yearSelectNum, monthSelectNum);
                }else {
                    startTime = yearSelectNum + "-" + monthSelectNum + "-01";
                    endTime = yearSelectNum + "-" + monthSelectNum + "-" + Utils.getDay(yearSelectNum, monthSelectNum);

                }
                break;
            }
            case WEEK :{
                // weekSelectNum is 1-based, so subtracting 1 gives the same zero-based index
                // initWeek uses when it builds the week labels.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd");
                tvQueryTime.setText(simpleDateFormat2.format(WeekUtils.getFirstDayOfWeek(yearSelectNum,weekSelectNum - 1)) + "-" + simpleDateFormat2.format(WeekUtils.getLastDayOfWeek(yearSelectNum,weekSelectNum - 1)));
                startTime =  simpleDateFormat.format(WeekUtils.getFirstDayOfWeek(yearSelectNum,weekSelectNum - 1));
                endTime =  simpleDateFormat.format(WeekUtils.getLastDayOfWeek(yearSelectNum,weekSelectNum - 1));
                break;
            }
            case YEAR:{
                // The year range runs from January 1 to the December day that Utils.getDay
                // returns.
                tvQueryTime.setText(yearSelectNum + ".01.01" + "-" + yearSelectNum + ".12." + Utils.getDay(yearSelectNum, 12));
                startTime = yearSelectNum + "-01-01";
                endTime = yearSelectNum + "-12-" + Utils.getDay(yearSelectNum, 12);
                break;
            }
        }
        // Every period ends with the same reload; an unknown TYPETIME keeps the previous range but
        // still reloads.
        manager.request(querytype, inspectionTag, pkProject, startTime, endTime, "", timetype);
    }

    /**
     * Builds the four wheels on the popup view, restores the saved indexes, and shows only what
     * the period needs. Day shows year, month and day; week shows year and week; month shows year
     * and month; year shows only the year.
     */
    private void getDataPick(View view)
    {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        year = (WheelView) view.findViewById(R.id.year);
        // Year items run from 1970 to the current year, so an item's index equals the year minus
        // 1970.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this,
                1970, curYear);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this,
                1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // The day and week wheels are sized for the saved year and month, turned back into values
        // by adding 1970 and 1.
        initDay(currentYear + 1970, currentMonth + 1);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);


        week = (WheelView) view.findViewById(R.id.week);
        initWeek(currentYear + 1970);
        week.setCyclic(true);
        week.addScrollingListener(scrollListener);

        // Positions are set only after every adapter exists, because each index's valid range
        // depends on the item count.
        year.setCurrentItem(currentYear);
        month.setCurrentItem(currentMonth);
        day.setCurrentItem(currentDay);
        week.setCurrentItem(currentWeek);

        year.setVisibleItems(5);
        day.setVisibleItems(5);
        month.setVisibleItems(5);
        week.setVisibleItems(5);

        // All wheels start visible, and the switch below hides the ones the period does not use.
        day.setVisibility(View.VISIBLE);
        month.setVisibility(View.VISIBLE);
        year.setVisibility(View.VISIBLE);
        month.setVisibility(View.VISIBLE);

        switch (TYPETIME){
            case DAY:{
                week.setVisibility(View.GONE);
                break;
            }
            case WEEK:{
                day.setVisibility(View.GONE);
                month.setVisibility(View.GONE);
                break;
            }
            case MONTH:{
                day.setVisibility(View.GONE);
                week.setVisibility(View.GONE);
                break;
            }
            case YEAR:{
                week.setVisibility(View.GONE);
                day.setVisibility(View.GONE);
                month.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Sets dayNumber from Utils.getDay for the given year and month, then points the day wheel at
     * the shared adapter with that count as its max value.
     */
    private synchronized void initDay(int yearValue, int monthValue)
    {
        dayNumber = Utils.getDay(yearValue,monthValue);
        if (numericWheelAdapter == null){
            numericWheelAdapter = new NumericWheelAdapter(this,
                    1, dayNumber, "%02d");
        }

        numericWheelAdapter.setMaxValue(dayNumber);
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }

    private void initWeek(int year) {
        // Builds one label per week of the year, showing the first and last day of week index i as
        // MM.dd. It then installs the labels and the count on the shared week adapter.
        weekNumber = WeekUtils.getMaxWeekNumOfYear(year);
        String[] s = new String[weekNumber];
        for (int i = 0; i < weekNumber; i++) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
            s[i] = "周 " + "     (" + simpleDateFormat.format(WeekUtils.getFirstDayOfWeek(year,i)) + " - " + simpleDateFormat.format(WeekUtils.getLastDayOfWeek(year,i)) + ")";
        }
        if (numericWeekWheelAdapter == null){
            numericWeekWheelAdapter = new WeekDayWheelAdapter(this, 1, weekNumber, "%02d");
        }

        numericWeekWheelAdapter.setMaxValue(weekNumber);
        numericWeekWheelAdapter.setLabel(s);
        week.setViewAdapter(numericWeekWheelAdapter);
    }

    /**
     * Project names in the same order as projectlist, so a spinner position is also an index into
     * projectlist.
     */
    private List<String> dataset = new LinkedList<>();
    /**
     * Empty until a response lists projects; it then holds the chosen project's pk_project.
     */
    private String pkProject = "";

    /**
     * Re-attaches the current names and a new listener on each title tap. Choosing an item sets
     * pkProject from projectlist at the same position and reloads.
     */
    private void showTitlePopupWindow()
    {
        tv_title.attachDataSource(dataset);
        tv_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                tv_title.setTextColor(getResources().getColor(R.color.white));
                pkProject = projectlist.get(position).pk_project;
                manager.request(querytype, inspectionTag, pkProject, startTime, endTime, "", timetype);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
                tv_title.setTextColor(getResources().getColor(R.color.white));
            }

        });

    }

    /**
     * Lets only the first response with projects set the spinner title, so later reloads do not
     * overwrite the displayed name.
     */
    private boolean isFirst = true;
    private List<ProjectList> projectlist;

    @Override
    public void update(Observable o, Object arg)
    {
        if (o instanceof QueryIndexManager)
        {
            dismissAtDialog();
            if (arg instanceof WorkListBean)
            {
                WorkListBean workListBean = (WorkListBean) arg;
                setWorkData(workListBean);
            }
        }
    }

    private void setWorkData(WorkListBean bean)
    {
        // A null bean leaves the screen as it was.
        if (bean != null)
        {
            // projectlist takes whatever the response carries and dataset is cleared before
            // refilling, so a response without projects leaves the spinner list empty.
            projectlist = bean.projectlist;
            dataset.clear();
            if (bean.projectlist != null && !bean.projectlist.isEmpty())
            {
                for (ProjectList projectList : bean.projectlist)
                {
                    dataset.add(projectList.project_name);
                }
                // When no project has been chosen yet, the first project becomes the default. An
                // empty project list skips this block.
                if (TextUtils.isEmpty(pkProject)) {
                    pkProject = projectlist.get(0).pk_project;
                }
                if (isFirst)
                {
                    tv_title.setText(bean.projectlist.get(0).project_name);
                    isFirst = false;
                }
            }

            // The finished share becomes the pie angle: 30 finished out of 120 gives 30/120*360 =
            // 90 degrees. A zero sumnum gives 0 instead of dividing by zero.
            float f = 0;
            f = bean.data.finishing;
            float all = bean.data.sumnum;
            allnum = all;
            if (all != 0){
                f = f/all * 360;
            }else{
                f = 0;
            }
            query_pie_chart.setTargetAngle(f);
            queryAll.setText("共" + bean.data.sumnum);
            tvQueryNotSuccess.setText(bean.data.unfinishing + "");
            tvQuerySuccess.setText(bean.data.finishing + "");

            // The list is cleared, refilled in place and the adapter notified once, so a response
            // without items shows an empty list.
            rlvListData.clear();
            if (bean.data.list != null && bean.data.list.size() > 0){
                rlvListData.addAll(bean.data.list);
            }

            queryListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removes this activity from the manager's observers, so later notifications no longer
        // reach it after it is destroyed.
        manager.deleteObserver(this);
    }
}
