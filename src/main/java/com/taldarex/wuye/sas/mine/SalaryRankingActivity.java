/*
 * Shows the wage breakdown and salary rankings of one month. setMonth formats the month, shows it
 * on tv_date and requests /sas/salary/ranking for it; setData then fills the total, three ranking
 * rows through setRanking, and a pie of the wage items. The screen opens on the current month, and
 * tapping tv_date lets the user pick another, which repeats the same request. Performance and
 * bonus rows appear only when their objects are in the response, while the overall row always
 * shows.
 */
package com.taldarex.wuye.sas.mine;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.V2.learn.util.LearnHeaderMapUtil;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.request.param.HttpMethods;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 薪资排名: the month's wages split by item (pie) and the user's rank by overall, performance
 * and bonus within project, company and group. The month is picked on tv_date.
 */
public class SalaryRankingActivity extends TaldarexBaseActivity {

    private static final String SALARY_RANKING = "/sas/salary/ranking?month=";
    PieChart mPieChart;
    TextView taldarex_title;
    TextView tv_date;
    TextView tv_total_wages;
    TextView tv_synthesize_project;
    TextView tv_synthesize_company;
    TextView tv_synthesize_group;
    LinearLayout ll_performance_ranking;
    TextView tv_performance_project;
    TextView tv_performance_company;
    TextView tv_performance_group;
    LinearLayout ll_bonus_ranking;
    TextView tv_bonus_project;
    TextView tv_bonus_company;
    TextView tv_bonus_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_ranking);
        ButterKnife.bind(this);
        taldarex_title.setText("薪资排名");
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so +1 turns it into the 1-to-12 month that setMonth
        // expects.
        setMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    private void setMonth(int year, int month) {
        // %02d keeps the month two digits wide, so month 3 becomes 03, and the same string is both
        // shown on tv_date and sent as the query value.
        String date = String.format(Locale.CHINA, "%04d-%02d", year, month);
        tv_date.setText(date);
        NetWorkCommand.request(ApiContant.getStaffmngAddress() + SALARY_RANKING + date, null, LearnHeaderMapUtil.getHeaderMap(),
                HttpMethods.Get, new NetWorkCommand.HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        setData(GsonUtils.getGsson().fromJson(json, JsonObject.class));
                    }

                    @Override
                    public void onNotifyObservers(Object o) {
                        CommonToast.getInstance(String.valueOf(o)).show();
                    }
                }, 1);
    }

    private void setData(JsonObject data) {
        if (data == null) return;
        tv_total_wages.setText(text(data, "totalWages"));
        // getAsJsonObject returns null for a missing key; setRanking accepts that because text
        // checks for a null object first.
        setRanking(data.getAsJsonObject("synthesize"), tv_synthesize_project, tv_synthesize_company, tv_synthesize_group);
        setRanking(data.getAsJsonObject("performance"), tv_performance_project, tv_performance_company, tv_performance_group);
        setRanking(data.getAsJsonObject("bonus"), tv_bonus_project, tv_bonus_company, tv_bonus_group);
        // Visibility follows the same keys, so a row is hidden when its object is absent and its
        // labels were blanked above.
        ll_performance_ranking.setVisibility(data.has("performance") ? View.VISIBLE : View.GONE);
        ll_bonus_ranking.setVisibility(data.has("bonus") ? View.VISIBLE : View.GONE);
        List<PieEntry> entries = new ArrayList<>();
        if (data.has("items")) {
            for (JsonElement element : data.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                // Each item needs both value and name; the name becomes the slice label.
                entries.add(new PieEntry(item.get("value").getAsFloat(), item.get("name").getAsString()));
            }
        }
        // The pie is rebuilt from scratch for every month, so slices from a previous month never
        // linger.
        mPieChart.setData(new PieData(new PieDataSet(entries, "薪资构成")));
        mPieChart.invalidate();
    }

    private void setRanking(JsonObject ranking, TextView project, TextView company, TextView group) {
        project.setText(text(ranking, "project"));
        company.setText(text(ranking, "company"));
        group.setText(text(ranking, "group"));
    }

    private static String text(JsonObject object, String key) {
        // Unlike PersonDocumentActivity's helper, this one also accepts a null object, which the
        // missing ranking groups produce.
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    public void OnViewClick(View view) {
        if (view.getId() == R.id.taldarex_back) {
            finish();
        } else if (view.getId() == R.id.tv_date) {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                    // The picker's month is 0-based, so a pick of month index 2 requests month 3;
                    // the day is ignored.
                    setMonth(year, month + 1);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1).show();
        }
    }
}
