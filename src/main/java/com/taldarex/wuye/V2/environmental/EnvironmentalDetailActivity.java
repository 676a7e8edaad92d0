/*
 * Shows one environmental sensor's readings for a chosen day or month: device details,
 * max/min/average summaries and up to three line charts. initData reads the device id and type
 * from the launching Intent, registers with the shared manager singleton as an Observer and
 * requests today's data. The manager answers through update with either a detail object, which
 * setData spreads over the charts, or a message string, which is toasted. Tapping the date opens a
 * wheel picker whose scroll listener keeps the selected numbers current, and clickTimeOk turns
 * them into a date string and requests again. The day/month toggle sets the query mode, x-axis
 * width and date format used by the next confirmed request.
 */
package com.taldarex.wuye.V2.environmental;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentDetailOutInfo;
import com.taldarex.wuye.V2.environmental.manager.EnviromentalManger;
import com.taldarex.wuye.wheelview.OnWheelScrollListener;
import com.taldarex.wuye.wheelview.WheelView;
import com.taldarex.wuye.wheelview.NumericWheelAdapter;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * update is the only path by which results reach the screen, so every redraw follows a
 * requestDetail call made in initData or clickTimeOk.
 */
public class EnvironmentalDetailActivity extends TaldarexBaseActivity implements Observer {
    @BindView(R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_month)
    TextView tv_month;
    /**
     * The three charts are reused for whichever quantities the device type maps to, and each
     * redraw reconfigures axes and limit lines from scratch.
     */
    @BindView(R.id.chart_one)
    LineChart chart_one;
    @BindView(R.id.chart_two)
    LineChart chart_two;
    @BindView(R.id.chart_three)
    LineChart chart_three;
    /**
     * Container of the third chart, hidden for temp_humi devices, which only fill the first two
     * charts.
     */
    @BindView(R.id.chartView3)
    LinearLayout chartView3;

    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_alarm_num)
    TextView tv_alarm_num;
    @BindView(R.id.tv_device_type_one)
    TextView tv_device_type_one;
    @BindView(R.id.tv_device_type_two)
    TextView tv_device_type_two;
    @BindView(R.id.tv_device_type_three)
    TextView tv_device_type_three;
    /**
     * The tv_one, tv_two and tv_three rows are the name/value pairs under charts one, two and
     * three: humidity and PM2.5 share row one, temperature and PM1 share row two, and only PM10
     * uses row three.
     */
    @BindView(R.id.tv_one_name_1)
    TextView tv_one_name_1;
    @BindView(R.id.tv_one_value_1)
    TextView tv_one_value_1;
    @BindView(R.id.tv_one_name_2)
    TextView tv_one_name_2;
    @BindView(R.id.tv_one_value_2)
    TextView tv_one_value_2;
    @BindView(R.id.tv_one_name_3)
    TextView tv_one_name_3;
    @BindView(R.id.tv_one_value_3)
    TextView tv_one_value_3;
    @BindView(R.id.tv_two_name_1)
    TextView tv_two_name_1;
    @BindView(R.id.tv_two_value_1)
    TextView tv_two_value_1;
    @BindView(R.id.tv_two_name_2)
    TextView tv_two_name_2;
    @BindView(R.id.tv_two_value_2)
    TextView tv_two_value_2;
    @BindView(R.id.tv_two_name_3)
    TextView tv_two_name_3;
    @BindView(R.id.tv_two_value_3)
    TextView tv_two_value_3;
    @BindView(R.id.tv_three_name_1)
    TextView tv_three_name_1;
    @BindView(R.id.tv_three_value_1)
    TextView tv_three_value_1;
    @BindView(R.id.tv_three_name_2)
    TextView tv_three_name_2;
    @BindView(R.id.tv_three_value_2)
    TextView tv_three_value_2;
    @BindView(R.id.tv_three_name_3)
    TextView tv_three_name_3;
    @BindView(R.id.tv_three_value_3)
    TextView tv_three_value_3;
    /**
     * Set in initData, which is why onDestroy checks it for null before unregistering.
     */
    private EnviromentalManger mManger;
    // 选中的年份
    private int yearSelectNum = Utils.getCurrentYear();
    // 选中的月份
    private int monthSelectNum = Utils.getCurrentMonth();
    // 选中的日
    private int daySelectNum = Utils.getCurrentDay();
    // 总共天数
    private int dayNumber;
    /**
     * The wheels are looked up again in each newly inflated popup by getDataPick, and the scroll
     * listener reads year, month and day from them; week is only hidden.
     */
    private WheelView day;
    private WheelView week;
    private WheelView month;
    private WheelView year;
    /**
     * Created by the first initDay call and then reused, with only its maximum changed per month.
     */
    private NumericWheelAdapter numericWheelAdapter;
    /**
     * TYPETIME takes only DAY or MONTH; clickTimeOk switches on it to pick the date format, and
     * getDataPick hides the day wheel for MONTH.
     */
    private static final int DAY = 0;// 按天条件查询
    private static final int MONTH = 2;// 按月条件查询
    /**
     * TYPETIME, dayMonth and xMaxNum are always changed together in onViewClicked so the mode,
     * request granularity and axis width agree.
     */
    private int TYPETIME = DAY;
    /**
     * Today's date in the display formats; clickTimeOk compares the date label against them to
     * decide whether the title shows the current-day or current-month text.
     */
    private String todayTime;
    private String todayMonthTime;

    /**
     * Date sent with each request: yyyy-MM-dd in day mode, yyyy-MM after a month-mode confirm.
     */
    String time = "";
    /**
     * Passed to requestDetail as the literal "day" or "month".
     */
    private String dayMonth = "day";
    private String id;//设备id
    /**
     * 23 in day mode and 31 in month mode; initChartView reads it only when the next result is
     * drawn.
     */
    private float xMaxNum = 23;//图表x轴最大值
    /**
     * Handed to every data set built by generateDataLine.
     */
    private int[] lineColors = new int[]{Color.rgb(12, 38, 148),
            Color.rgb(46, 142, 227),
            Color.rgb(101, 236, 251)};
    /**
     * Only these two values draw charts in setData; a null value makes the String switch there
     * throw NullPointerException.
     */
    private String deviceType;//设备类型：temp_humi、pm
    /**
     * These hold wheel indices, not calendar values: year minus 1970, zero-based month, day of
     * month minus one. initData seeds them from today and the scroll listener updates them, so a
     * reopened picker starts at the last selection.
     */
    private int currentYear;
    private int currentDay;
    private int currentMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environmental_detail);
        // Binding has to come before initView and initData, since both write to bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        Calendar calendar;
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so it is already the month wheel's index; for the 5th of
        // the third month this gives currentMonth 2 and currentDay 4.
        int month = calendar.get(Calendar.MONTH);
        int dom = calendar.get(Calendar.DAY_OF_MONTH);
        // 当前年的偏移量
        currentYear = year - 1970;
        // 偏移月份
        currentMonth = month;
        // 偏移天数
        currentDay = dom - 1;
        // sdf1 is the display format and sdf2 the request format; both format the same Date so the
        // label and the first request name the same day.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy.MM");
        Date date = new Date();
        time = sdf2.format(date);
        tv_time.setText(sdf1.format(date));
        todayTime = sdf1.format(date);
        todayMonthTime = sdf3.format(date);
        Intent intent_id = getIntent();
        // Missing extras leave id or deviceType null; they are passed to the manager and the
        // history screen unchanged.
        id = intent_id.getStringExtra("environment_detail_id");
        deviceType = intent_id.getStringExtra("environment_detail_type");
        mManger = EnviromentalManger.getInstance();
        // The observer is added before the request is made, so a reply cannot arrive before this
        // screen listens.
        mManger.addObserver(this);
        mManger.requestDetail(id, dayMonth, deviceType, time);
    }

    private void initView() {
        // The first request is for today, so the title starts with the current-day label.
        taldarex_title.setText(getString(R.string.current_day));
    }

    @OnClick({R.id.taldarex_back, R.id.tv_day, R.id.tv_month,
            R.id.tv_time, R.id.environment_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.environment_header:
                // The history screen receives the same two extras this screen was started with.
                Intent intent = new Intent(this, EnvironmentHistoryActivity.class);
                intent.putExtra("environment_detail_id", id);
                intent.putExtra("environment_detail_type", deviceType);
                startActivity(intent);
                break;
            case R.id.taldarex_back:
                finish();
                break;
            // Switching mode only updates state and the toggle backgrounds; the new dayMonth and
            // xMaxNum reach the server and charts once a date is confirmed in the picker, which
            // calls requestDetail.
            case R.id.tv_day:
                TYPETIME = DAY;
                dayMonth = "day";
                xMaxNum = 23;
                tv_day.setBackgroundResource(R.mipmap.rect_select_left);
                tv_month.setBackgroundResource(R.mipmap.rect_normal_right);
                break;
            case R.id.tv_month:
                TYPETIME = MONTH;
                dayMonth = "month";
                xMaxNum = 31;
                tv_day.setBackgroundResource(R.mipmap.rect_normal_left);
                tv_month.setBackgroundResource(R.mipmap.rect_select_right);
                break;
            case R.id.tv_time:
                showTimePopupWindow();
                break;
        }
    }

    /**
     * Notifications from other observables and argument types other than these two are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof EnviromentalManger) {
            //更新详情信息
            if (arg instanceof EnvironmentDetailOutInfo) {
                setData((EnvironmentDetailOutInfo) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg);
            }
        }
    }

    /**
     * 显示设备详情页面
     *
     * @param arg
     */
    private void setData(EnvironmentDetailOutInfo arg) {
        //设备基本信息
        tv_device_name.setText(arg.code);
        tv_type.setText(arg.servtype);
        tv_addr.setText(arg.location);
        tv_alarm_num.setText(arg.number + getString(R.string.count));
        // Any other device type shows only the basic information above and leaves the charts as
        // they were.
        switch (deviceType) {
            case "temp_humi":
                //温湿度
                setHumData(arg);
                setTempData(arg);
                chartView3.setVisibility(View.GONE);
                break;
            case "pm":
                //PM2.5
                setPm2_5Data(arg);
                //PM1
                setPm1Data(arg);
                //PM10
                setPm10Data(arg);
                break;
        }
    }

    /**
     * 显示湿度数据
     *
     * @param arg
     */
    private void setHumData(EnvironmentDetailOutInfo arg) {
        // initChartView returns the chart it is given, so lineChart ends up as chart_one in both
        // branches.
        LineChart lineChart;
        tv_device_type_one.setText(getString(R.string.humidity));
        tv_one_name_1.setText(getString(R.string.max_hum));
        // Each value is trimmed and framed by a prefix and unit string; a null field leaves the
        // text empty rather than showing a partial label.
        tv_one_value_1.setText(arg.maxhumidity == null ? "" : getString(R.string.RH) + arg.maxhumidity.trim() + getString(R.string.percent));
        tv_one_name_2.setText(getString(R.string.min_hum));
        tv_one_value_2.setText(arg.minhumidity == null ? "" : getString(R.string.RH) + arg.minhumidity.trim() + getString(R.string.percent));
        tv_one_name_3.setText(getString(R.string.avg_hum));
        tv_one_value_3.setText(arg.avghumidity == null ? "" : getString(R.string.RH) + arg.avghumidity.trim() + getString(R.string.percent));
        // 图表设置
        List<LimitLine> limitLines = new ArrayList<>();
        // Without both warning bounds, limitLines is passed as null, which initChartView handles
        // by removing any lines left from a previous result.
        if (arg.minprwhumidity == null || arg.maxprwhumidity == null) {
            lineChart = initChartView(chart_one, null, xMaxNum, getMinNum(arg.minhumidity, arg.minprwhumidity), getMaxNum(arg.maxhumidity, arg.maxprwhumidity));
        } else {
            // One thick pale limit line per whole unit between the truncated bounds, upper bound
            // excluded, so stacked they shade the warning band: bounds "40.0" and "70" give lines
            // at 40 through 69, thirty in all.
            for (int i = (int) Double.parseDouble(arg.minprwhumidity.trim()); i < (int) Double.parseDouble(arg.maxprwhumidity.trim()); i++) {
                LimitLine mLimit = new LimitLine(i, "");
                mLimit.setLineColor(Color.rgb(233, 255, 238));
                mLimit.setLineWidth(12f);
                limitLines.add(mLimit);
            }
            lineChart = initChartView(chart_one, limitLines, xMaxNum, getMinNum(arg.minhumidity, arg.minprwhumidity), getMaxNum(arg.maxhumidity, arg.maxprwhumidity));
        }
        //设置数据
        if (arg.data != null) {
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < arg.data.size(); i++) {
                // Both time and value are truncated to int before becoming an Entry, so "13.0" and
                // "55.7" become the point (13, 55); a non-numeric string throws
                // NumberFormatException.
                values.add(new Entry((int) Double.parseDouble(arg.data.get(i).time.trim()), (int) Double.parseDouble(arg.data.get(i).humidity.trim())));
            }
            LineData data = generateDataLine(values);
            chart_one.setData(data);
        } else {
            //清空原有数据
            if (chart_one.getData() != null) {
                // Clearing rather than skipping keeps an earlier date's curve from staying on
                // screen when the new result has no points.
                chart_one.getData().clearValues();
            }
        }
        // A data set fresh from generateDataLine starts in the library's default linear mode, so
        // this toggle leaves it drawn as a cubic curve.
        makeCurve(lineChart);
    }

    /**
     * 显示温度数据
     *
     * @param arg
     */
    private void setTempData(EnvironmentDetailOutInfo arg) {
        LineChart lineChart;
        // Same steps as setHumData, applied to chart_two with the temperature fields, T prefix and
        // Celsius unit.
        tv_device_type_two.setText(getString(R.string.temperature));
        tv_two_name_1.setText(getString(R.string.max_temp));
        tv_two_value_1.setText(arg.maxtemperature == null ? "" : getString(R.string.T) + arg.maxtemperature.trim() + getString(R.string.celsius));
        tv_two_name_2.setText(getString(R.string.min_temp));
        tv_two_value_2.setText(arg.mintemperature == null ? "" : getString(R.string.T) + arg.mintemperature.trim() + getString(R.string.celsius));
        tv_two_name_3.setText(getString(R.string.avg_temp));
        tv_two_value_3.setText(arg.avgtemperature == null ? "" : getString(R.string.T) + arg.avgtemperature.trim() + getString(R.string.celsius));
        // 图表设置
        List<LimitLine> limitLines = new ArrayList<>();
        if (arg.minprwtemperature == null || arg.maxprwtemperature == null) {
            lineChart = initChartView(chart_two, null, xMaxNum, getMinNum(arg.mintemperature, arg.minprwtemperature), getMaxNum(arg.maxtemperature, arg.maxprwtemperature));
        } else {
            // Casting to int truncates toward zero, so bounds "-3.5" and "25" give lines from -3
            // through 24.
            for (int i = (int) Double.parseDouble(arg.minprwtemperature.trim()); i < (int) Double.parseDouble(arg.maxprwtemperature.trim()); i++) {
                LimitLine mLimit = new LimitLine(i, "");
                mLimit.setLineColor(Color.rgb(233, 255, 238));
                mLimit.setLineWidth(12f);
                limitLines.add(mLimit);
            }
            lineChart = initChartView(chart_two, limitLines, xMaxNum, getMinNum(arg.mintemperature, arg.minprwtemperature), getMaxNum(arg.maxtemperature, arg.maxprwtemperature));
        }
        //设置数据
        if (arg.data != null) {
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < arg.data.size(); i++) {
                values.add(new Entry((int) Double.parseDouble(arg.data.get(i).time.trim()), (int) Double.parseDouble(arg.data.get(i).temperature.trim())));
            }
            LineData data = generateDataLine(values);
            chart_two.setData(data);
        } else {
            //清空原有数据
            if (chart_two.getData() != null) {
                chart_two.getData().clearValues();
            }
        }
        makeCurve(lineChart);
    }

    /**
     * 显示pm25数据
     *
     * @param arg
     */
    private void setPm2_5Data(EnvironmentDetailOutInfo arg) {
        LineChart lineChart;
        // PM2.5 reuses chart_one and row one; PM values carry only a unit suffix, no prefix.
        tv_device_type_one.setText(getString(R.string.pm2_5));
        tv_one_name_1.setText(getString(R.string.max_value));
        tv_one_value_1.setText(arg.maxpm2_5 == null ? "" : arg.maxpm2_5.trim() + getString(R.string.pm_unit));
        tv_one_name_2.setText(getString(R.string.min_value));
        tv_one_value_2.setText(arg.minpm2_5 == null ? "" : arg.minpm2_5.trim() + getString(R.string.pm_unit));
        tv_one_name_3.setText(getString(R.string.avg_value));
        tv_one_value_3.setText(arg.avgpm2_5 == null ? "" : arg.avgpm2_5.trim() + getString(R.string.pm_unit));
        // 图表设置
        List<LimitLine> limitLines = new ArrayList<>();

        if (arg.minprwpm2_5 == null || arg.maxprwpm2_5 == null) {
            lineChart = initChartView(chart_one, null, xMaxNum, getMinNum(arg.minpm2_5, arg.minprwpm2_5), getMaxNum(arg.maxpm2_5, arg.maxprwpm2_5));
        } else {
            // Same band construction as for humidity, using the PM2.5 warning bounds.
            for (int i = (int) Double.parseDouble(arg.minprwpm2_5.trim()); i < (int) Double.parseDouble(arg.maxprwpm2_5.trim()); i++) {
                LimitLine mLimit = new LimitLine(i, "");
                mLimit.setLineColor(Color.rgb(233, 255, 238));
                mLimit.setLineWidth(12f);
                limitLines.add(mLimit);
            }
            lineChart = initChartView(chart_one, limitLines, xMaxNum, getMinNum(arg.minpm2_5, arg.minprwpm2_5), getMaxNum(arg.maxpm2_5, arg.maxprwpm2_5));
        }
        //设置数据
        if (arg.data != null) {
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < arg.data.size(); i++) {
                values.add(new Entry((int) Double.parseDouble(arg.data.get(i).time.trim()), (int) Double.parseDouble(arg.data.get(i).pm2_5.trim())));
            }
            LineData data = generateDataLine(values);
            chart_one.setData(data);
        } else {
            //清空原有数据
            if (chart_one.getData() != null) {
                chart_one.getData().clearValues();
            }
        }
        makeCurve(lineChart);
    }
    /**
     * 显示pm1数据
     *
     * @param arg
     */
    private void setPm1Data(EnvironmentDetailOutInfo arg) {
        LineChart lineChart;
        // PM1 reuses chart_two and row two, the slots temperature uses for temp_humi devices.
        tv_device_type_two.setText(getString(R.string.pm1));
        tv_two_name_1.setText(getString(R.string.max_value));
        tv_two_value_1.setText(arg.maxpm1 == null ? "" : arg.maxpm1.trim() + getString(R.string.pm_unit));
        tv_two_name_2.setText(getString(R.string.min_value));
        tv_two_value_2.setText(arg.minpm1 == null ? "" : arg.minpm1.trim() + getString(R.string.pm_unit));
        tv_two_name_3.setText(getString(R.string.avg_value));
        tv_two_value_3.setText(arg.avgpm1 == null ? "" : arg.avgpm1.trim() + getString(R.string.pm_unit));
        // 图表设置
        List<LimitLine> limitLines = new ArrayList<>();
        if (arg.minprwpm1 == null || arg.maxprwpm1 == null) {
            lineChart = initChartView(chart_two, null, xMaxNum, getMinNum(arg.minpm1, arg.minprwpm1), getMaxNum(arg.maxpm1, arg.maxprwpm1));
        } else {
            for (int i = (int) Double.parseDouble(arg.minprwpm1.trim()); i < (int) Double.parseDouble(arg.maxprwpm1.trim()); i++) {
                LimitLine mLimit = new LimitLine(i, "");
                mLimit.setLineColor(Color.rgb(233, 255, 238));
                mLimit.setLineWidth(12f);
                limitLines.add(mLimit);
            }
            lineChart = initChartView(chart_two, limitLines, xMaxNum, getMinNum(arg.minpm1, arg.minprwpm1), getMaxNum(arg.maxpm1, arg.maxprwpm1));
        }
        //设置数据
        if (arg.data != null) {
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < arg.data.size(); i++) {
                values.add(new Entry((int) Double.parseDouble(arg.data.get(i).time.trim()), (int) Double.parseDouble(arg.data.get(i).pm1.trim())));
            }
            LineData data = generateDataLine(values);
            chart_two.setData(data);
        } else {
            //清空原有数据
            if (chart_two.getData() != null) {
                chart_two.getData().clearValues();
            }
        }
        makeCurve(lineChart);
    }

    /**
     * 显示pm10数据
     *
     * @param arg
     */
    private void setPm10Data(EnvironmentDetailOutInfo arg) {
        LineChart lineChart;
        // PM10 is the only quantity drawn in chart_three and row three.
        tv_device_type_three.setText(getString(R.string.pm10));
        tv_three_name_1.setText(getString(R.string.max_value));
        tv_three_value_1.setText(arg.maxpm10 == null ? "" : arg.maxpm10.trim() + getString(R.string.pm_unit));
        tv_three_name_2.setText(getString(R.string.min_value));
        tv_three_value_2.setText(arg.minpm10 == null ? "" : arg.minpm10.trim() + getString(R.string.pm_unit));
        tv_three_name_3.setText(getString(R.string.avg_value));
        tv_three_value_3.setText(arg.avgpm10 == null ? "" : arg.avgpm10.trim() + getString(R.string.pm_unit));

        // 图表设置
        List<LimitLine> limitLines = new ArrayList<>();
        if (arg.minprwpm10 == null || arg.maxprwpm10 == null) {
            lineChart = initChartView(chart_three, null, xMaxNum, getMinNum(arg.minpm10, arg.minprwpm10), getMaxNum(arg.maxpm10, arg.maxprwpm10));
        } else {
            for (int i = (int) Double.parseDouble(arg.minprwpm10.trim()); i < (int) Double.parseDouble(arg.maxprwpm10.trim()); i++) {
                LimitLine mLimit = new LimitLine(i, "");
                mLimit.setLineColor(Color.rgb(233, 255, 238));
                mLimit.setLineWidth(12f);
                limitLines.add(mLimit);
            }
            lineChart = initChartView(chart_three, limitLines, xMaxNum, getMinNum(arg.minpm10, arg.minprwpm10), getMaxNum(arg.maxpm10, arg.maxprwpm10));
        }
        //设置数据
        if (arg.data != null) {
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < arg.data.size(); i++) {
                values.add(new Entry((int) Double.parseDouble(arg.data.get(i).time.trim()), (int) Double.parseDouble(arg.data.get(i).pm10.trim())));
            }
            LineData data = generateDataLine(values);
            chart_three.setData(data);
        } else {
            //清空原有数据
            if (chart_three.getData() != null) {
                chart_three.getData().clearValues();
            }
        }
        makeCurve(lineChart);
    }

    /**
     * 修改curve状态
     *
     * @param mChart
     */
    private void makeCurve(LineChart mChart) {
        // Nothing to toggle when the chart has no data yet, which is the case when a result
        // without points arrives before any points were set.
        if (mChart == null || mChart.getData() == null || mChart.getData().getDataSets() == null) {
            return;
        }
        List<ILineDataSet> sets = mChart.getData().getDataSets();
        for (ILineDataSet iSet : sets) {

            LineDataSet set = (LineDataSet) iSet;
            // Flips each set between cubic and linear, so calling it twice on the same data
            // returns it to its original mode.
            set.setMode(set.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.CUBIC_BEZIER);
        }
        // Forces a redraw after the mode change.
        mChart.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The singleton keeps its observer list, so unregistering stops it from holding this
        // activity and calling update after destroy.
        if (mManger != null) {
            mManger.deleteObserver(this);
        }
    }

    /**
     * 初始化图标数据
     */
    private LineChart initChartView(LineChart chart, List<LimitLine> limitLines, float maxNum, float minY, float maxY) {
        chart.getDescription().setEnabled(false);//不显示描述
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        //x轴最右端数字
        xAxis.setAxisMinimum(0);
        // The x range is fixed at 0 to maxNum instead of being fitted to the data, so an empty or
        // short series still spans the whole period.
        xAxis.setAxisMaximum(maxNum);
        xAxis.setLabelCount(8, false);// 强制绘制指定数量的label

        // 设置左标签绘制
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);// 不绘制坐标轴
        leftAxis.setLabelCount(5, false);// 强制绘制指定数量的label
        // Fixed y bounds come from getMinNum and getMaxNum, which widen the range to include the
        // warning bounds so the band stays visible.
        leftAxis.setAxisMinimum(minY);
        leftAxis.setAxisMaximum(maxY);

        // 添加边框线（设置上下限）
        if (limitLines != null && limitLines.size() > 0) {
            // Old lines are cleared first so repeated results do not pile up bands.
            leftAxis.removeAllLimitLines();
            for (int i = 0; i < limitLines.size(); i++) {
                leftAxis.addLimitLine(limitLines.get(i));
                leftAxis.setDrawLimitLinesBehindData(true);// 确定LimitLines是否绘制在折线图下方
            }
        } else {
            leftAxis.removeAllLimitLines();
        }

        // 设置右标签绘制（不绘制）
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawAxisLine(false);// 不绘制坐标轴
        rightAxis.setLabelCount(5, false);// 强制绘制指定数量的label
        rightAxis.setDrawGridLines(false);// 不画分割线
        rightAxis.setAxisMinimum(0);

        // Sweeps the curve in over 750 milliseconds on each redraw.
        chart.animateX(750);
        chart.setScaleEnabled(false);
        // fitScreen resets any earlier viewport, and with scaling disabled at most 8 x units are
        // visible at once, leaving the rest to be scrolled to.
        chart.fitScreen();
        chart.setVisibleXRangeMaximum(8);
        chart.getDescription().setEnabled(false);// 设置描述文字不可见
        // Message the chart shows while it has no data.
        chart.setNoDataText("当前日期下无数据");
        return chart;
    }

    /**
     * 设置需要绘制的数据
     */
    private LineData generateDataLine(ArrayList<Entry> values) {
        // One unlabeled set per chart, drawn as a 2-pixel line without point circles.
        LineDataSet ds2 = new LineDataSet(values, "");
        ds2.setLineWidth(2f);
        ds2.setDrawCircles(false);
        ds2.setColors(lineColors);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(ds2);

        LineData d = new LineData(dataSets);
        return d;
    }

    /**
     * 日期选择器
     */
    private void showTimePopupWindow() {
        // A new picker view and popup are built on every tap, so wheel positions come from the
        // current* index fields, not from earlier popups.
        View view = View.inflate(this, R.layout.wheel_date_picker, null);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // With outside touches disabled, the confirm and cancel buttons are the ways to close it,
        // and both restore the window alpha.
        popupWindow.setOutsideTouchable(false);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window to 30 percent while the picker is open.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        // Wheels are set up before showing so the popup opens at the stored selection.
        getDataPick(view);
        popupWindow.showAtLocation((View) findViewById(R.id.scroll_view), Gravity.BOTTOM, 0, 0);
        //确定
        view.findViewById(R.id.timeOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is made before the popup is dismissed and the dimming is removed.
                clickTimeOk();
                popupWindow.dismiss();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        //取消
        view.findViewById(R.id.timeCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * 点击时间选择的确定按钮
     */
    private void clickTimeOk() {
        // Builds time from the selected numbers, zero-padding month and day below 10: month 3 and
        // day 7 give the suffix "-03-07".
        switch (TYPETIME) {
            case DAY:
                if (monthSelectNum < 10) {
                    if (daySelectNum < 10) {
                        time = yearSelectNum + "-0" + monthSelectNum + "-0" + daySelectNum;
                    } else {
                        time = yearSelectNum + "-0" + monthSelectNum + "-" + daySelectNum;
                    }
                } else {
                    if (daySelectNum < 10) {
                        time = yearSelectNum + "-" + monthSelectNum + "-0" + daySelectNum;
                    } else {
                        time = yearSelectNum + "-" + monthSelectNum + "-" + daySelectNum;
                    }
                }
                // The label uses the same digits with dots, which matches todayTime's yyyy.MM.dd
                // form only when padding is applied.
                tv_time.setText(time.replace("-", "."));
                if (tv_time.getText().toString().trim().equals(todayTime)) {
                    taldarex_title.setText(getString(R.string.current_day));
                } else {
                    taldarex_title.setText("");
                }
                break;
            case MONTH:
                // This first label is overwritten a few lines later by the padded form, so month 4
                // shows as ".04" and can equal todayMonthTime.
                tv_time.setText(yearSelectNum + "." + monthSelectNum);
                if (monthSelectNum < 10) {
                    time = yearSelectNum + "-0" + monthSelectNum;
                } else {
                    time = yearSelectNum + "-" + monthSelectNum;
                }
                tv_time.setText(time.replace("-","."));
                if (tv_time.getText().toString().trim().equals(todayMonthTime)) {
                    taldarex_title.setText(getString(R.string.current_month));
                } else {
                    taldarex_title.setText("");
                }
                break;
        }
        // Uses the current dayMonth, so the request matches the mode whose format was just built.
        mManger.requestDetail(id, dayMonth, deviceType, time);
    }

    /**
     * 获取时间
     */
    private void getDataPick(View picker) {
        Calendar c = Calendar.getInstance();
        // maxYear and nowYear both hold the current year: one bounds the year wheel, the other
        // sizes the day wheel.
        int maxYear = c.get(Calendar.YEAR);
        int nowYear = c.get(Calendar.YEAR);
        int nowMonth = c.get(Calendar.MONTH);
        year = (WheelView) picker.findViewById(R.id.year);
        // The year wheel runs from 1970 to the current year, so its index is the year minus 1970,
        // the offset initData and the scroll listener use.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1970, maxYear);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        // All three wheels wrap around, so scrolling past the last year or month returns to the
        // first.
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) picker.findViewById(R.id.month);
        // Months show as 01 to 12 and index 0 is month 1.
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);
        day = (WheelView) picker.findViewById(R.id.day);
        // The day wheel is sized for today's month, and the scroll listener resizes it once a
        // month or year wheel stops.
        initDay(nowYear, nowMonth + 1);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);

        //默认选中当前时间
        year.setCurrentItem(currentYear);
        month.setCurrentItem(currentMonth);
        day.setCurrentItem(currentDay);
        year.setVisibleItems(5);
        day.setVisibleItems(5);
        month.setVisibleItems(5);
        day.setVisibility(View.VISIBLE);
        month.setVisibility(View.VISIBLE);
        year.setVisibility(View.VISIBLE);
        month.setVisibility(View.VISIBLE);
        week = (WheelView) picker.findViewById(R.id.week);
        week.setVisibility(View.GONE);
        // Month mode hides the day wheel, though its value is still read by the scroll listener.
        if (TYPETIME == MONTH) {
            day.setVisibility(View.GONE);
        }
    }

    /**
     * wheelview滑动监听事件
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Converts wheel indices back to calendar numbers: index 0 is year 1970 and month 1.
            yearSelectNum = year.getCurrentItem() + 1970;
            monthSelectNum = month.getCurrentItem() + 1;
            // A month or year change rebuilds the day wheel's length, and the day is kept within it.
            if (wheel == month || wheel == year) {
                initDay(yearSelectNum, monthSelectNum);
            }
            // Keeps the day within the month: if the 31st was selected and dayNumber becomes 30,
            // index 30 is moved to 29, so daySelectNum becomes 30.
            if (day.getCurrentItem() >= dayNumber) {
                day.setCurrentItem(dayNumber - 1);
            }
            daySelectNum = day.getCurrentItem() + 1;
            // Stores the indices so the next popup opens at this position.
            currentYear = year.getCurrentItem();
            currentMonth = month.getCurrentItem();
            currentDay = day.getCurrentItem();
        }
    };

    /**
     * 日期选择器日位置更新
     *
     * @param yearValue
     * @param monthValue
     */
    private synchronized void initDay(int yearValue, int monthValue) {
        // dayNumber is the count the scroll listener clamps the day index against.
        dayNumber = Utils.getDay(yearValue, monthValue);// 根据年份和月份初始化该月份的天数
        // The adapter is created only on the first call; later calls reuse it and change only its
        // maximum.
        if (numericWheelAdapter == null) {
            numericWheelAdapter = new NumericWheelAdapter(this, 1, dayNumber, "%02d");
        }
        numericWheelAdapter.setMaxValue(dayNumber);
        numericWheelAdapter.setLabel("日");
        // Re-attaching the adapter is needed because each popup inflates a new day wheel.
        day.setViewAdapter(numericWheelAdapter);
    }

    /**
     * 返回图表设定的数字宽度最大值(返回值被转化为int且比它们大一点
     *
     * @param maxHum   最大值
     * @param maxPrwHum 预警值
     */
    private float getMaxNum(String maxHum, String maxPrwHum) {
        // A missing value counts as 0, so the upper axis bound is never below 1.
        if (maxPrwHum == null) {
            maxPrwHum = "0";
        }
        if (maxHum == null) {
            maxHum = "0";
        }
        // Takes the larger of reading and warning bound, truncates and adds one: "67.8" and "60"
        // give 68.
        int hum = (int) Math.max(Float.parseFloat(maxHum), Float.parseFloat(maxPrwHum));
        return hum + 1;
    }

    /**
     * 返回图表设定的数字宽度最小值(返回值被转化为int
     *
     * @param num       最小值
     * @param minPwrNum 预警值
     */
    private float getMinNum(String num, String minPwrNum) {
        if (minPwrNum == null) {
            minPwrNum = "0";
        }
        if (num == null) {
            num = "0";
        }
        // The smaller of reading and warning bound, truncated toward zero: "12.5" and "20" give
        // 12, while a null warning bound pulls any positive minimum down to 0.
        int hum = (int) Math.min(Float.parseFloat(num), Float.parseFloat(minPwrNum));
        return hum;
    }
}
