/*
 * Shows the user's score record: the total count, three rankings, a radar chart of abilities and a
 * list of the scored items. One GET to the staff management address plus /sas/person/document
 * returns JSON text, which is parsed into a JsonObject and passed to setData; request failures
 * appear as a toast of whatever the callback delivers. The radar and the list are filled from the
 * same items array in the same order, so each radar point matches the list row at the same index.
 */
package com.taldarex.wuye.sas.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.V2.learn.util.LearnHeaderMapUtil;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.request.param.HttpMethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 个人档案: the user's total score, rankings in project, company and tenant, the ability radar
 * and the scored items.
 */
public class PersonDocumentActivity extends TaldarexBaseActivity {

    private static final String PERSON_DOCUMENT = "/sas/person/document";
    TextView taldarex_title;
    TextView tv_count;
    TextView tv_project_ranking;
    TextView tv_company_ranking;
    TextView tv_tenant_ranking;
    RadarChart mChart;
    RecyclerView recyclerView;
    private LearnSimpleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_document);
        ButterKnife.bind(this);
        taldarex_title.setText("个人档案");
        mAdapter = new LearnSimpleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        NetWorkCommand.request(ApiContant.getStaffmngAddress() + PERSON_DOCUMENT, null, LearnHeaderMapUtil.getHeaderMap(),
                HttpMethods.Get, new NetWorkCommand.HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        // Gson returns null for an empty body, and setData turns that away before
                        // touching any view.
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
        tv_count.setText(text(data, "count"));
        tv_project_ranking.setText(text(data, "projectRanking"));
        tv_company_ranking.setText(text(data, "companyRanking"));
        tv_tenant_ranking.setText(text(data, "tenantRanking"));
        List<RadarEntry> entries = new ArrayList<>();
        List<JsonObject> items = new ArrayList<>();
        // Without an items array the chart and the list are still reset, only to empty.
        if (data.has("items")) {
            for (JsonElement element : data.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                // Each item must carry a numeric value; RadarEntry uses it as the point's distance
                // from the centre.
                entries.add(new RadarEntry(item.get("value").getAsFloat()));
                items.add(item);
            }
        }
        // All entries go into one data set labelled 能力; invalidate makes the chart redraw with it.
        mChart.setData(new RadarData(Collections.<IRadarDataSet>singletonList(new RadarDataSet(entries, "能力"))));
        mChart.invalidate();
        mAdapter.setNewData(items);
    }

    private static String text(JsonObject object, String key) {
        // Missing keys and JSON null both render as an empty string, so a partial response leaves
        // a label blank instead of failing.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}
