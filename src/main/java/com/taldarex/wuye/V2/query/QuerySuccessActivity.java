/*
 * Shows the "已完成" query screen: it reads the filters from the intent, builds a tab strip whose
 * labels depend on querytype, and puts one QueryPeopleFragment into R.id.content, starting it with
 * billstatus "zc". Selecting a tab maps its label to a status code and passes that code to the
 * same fragment through onClickTab, without replacing the fragment. The fragment reports counts
 * back through StaticesMsg, and those counts are written into the tab labels.
 */
package com.taldarex.wuye.V2.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Interface.TabSelectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.bean.StaticesBean;
import com.taldarex.wuye.V2.query.fragment.QueryPeopleFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class QuerySuccessActivity extends TaldarexBaseActivity {
    private String querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing;
    /**
     * Initial status placed in the fragment Bundle; "zc" goes with the first label in both tab
     * sets that updateTab builds.
     */
    private String billstatus = "zc";
    private String timetype;
    private QueryPeopleFragment fragment;
    private MagicIndicator magic_indicator;
    /**
     * Tab labels shared by TabUtils and the selection listener; the list is created in updateTab,
     * which must run before the StaticesMsg callback can clear it.
     */
    private List<String> mdata;
    private CommonNavigator commonNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_success);

        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        querytype = intent.getStringExtra("querytype");
        pk_project = intent.getStringExtra("pk_project");
        startdate = intent.getStringExtra("startdate");
        enddate = intent.getStringExtra("enddate");
        xjtype = intent.getStringExtra("xjtype");
        gdtype = intent.getStringExtra("gdtype");
        isfishing = intent.getStringExtra("isfishing");
        timetype = intent.getStringExtra("timetype");
    }

    private void initView() {

        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("已完成");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        magic_indicator = (MagicIndicator) findViewById(com.xinyuan.wuye.R.id.magic_indicator);

        // Must run after magic_indicator is found and before the fragment callback is set, since
        // it creates mdata and commonNavigator, which that callback uses.
        updateTab();

        Bundle bundle = new Bundle();
        bundle.putString("querytype", querytype);
        bundle.putString("pk_project", pk_project);
        bundle.putString("startdate", startdate);
        bundle.putString("enddate", enddate);
        bundle.putString("xjtype", xjtype);
        bundle.putString("gdtype", gdtype);
        bundle.putString("isfishing",isfishing);
        bundle.putString("billstatus", billstatus);
        bundle.putString("timetype", timetype);
        fragment = QueryPeopleFragment.getInstance(bundle);
        // The callback replaces every label with five labels that carry counts, such as "漏检(3)",
        // and then refreshes the navigator. tabSelect still matches these labels because it uses
        // contains rather than equals.
        fragment.setStaticesMsg(new QueryPeopleFragment.StaticesMsg() {
            @Override
            public void setStatices(StaticesBean statices) {
                mdata.clear();
                mdata.add("正常("+statices.getZc()+")");
                mdata.add("时长异常("+statices.getScyc()+")");
                mdata.add("结果异常("+statices.getJgyc()+")");
                mdata.add("漏检("+statices.getLj()+")");
                mdata.add("点位异常("+statices.getDwyc()+")");
                commonNavigator.notifyDataSetChanged();
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commit();


    }

    private void updateTab() {
        mdata = new ArrayList<>();
        // Stays true for "pz" and "gd"; only the five-tab "xj" set passes false to
        // TabUtils.initBlueTab.
        boolean fixedMode = true;
        if (querytype.equals("xj")){
            //巡检状态
            magic_indicator.setVisibility(View.VISIBLE);
            mdata.add("正常");
            mdata.add("时长异常");
            mdata.add("结果异常");
            mdata.add("漏检");
            mdata.add("点位异常");
            fixedMode = false;
        }else if (querytype.equals("pz")){
            magic_indicator.setVisibility(View.VISIBLE);
            mdata.add("正常");
            mdata.add("整改");
            mdata.add("下单");
        }else if (querytype.equals("gd")){
            // For "gd" the strip is hidden and mdata starts empty, so no tab can be picked and the
            // fragment keeps "zc".
            magic_indicator.setVisibility(View.GONE);
        }

        commonNavigator = TabUtils.initBlueTab(this, mdata, magic_indicator, fixedMode,
                new TabSelectListener() {
                    @Override
                    public void tabSelect(int position) {
                        // Labels are tested by substring in the order below, so "正常(12)" still
                        // yields "zc". A label that matches none of them leaves billstatus at its
                        // previous value.
                        String tabName = mdata.get(position);
                        if (tabName.contains("正常")){
                            billstatus = "zc";
                        }else if (tabName.contains("整改")){
                            billstatus = "zg";
                        }else if (tabName.contains("下单")){
                            billstatus = "xd";
                        }else if (tabName.contains("时长异常")){
                            billstatus = "scyc";
                        }else if (tabName.contains("结果异常")){
                            billstatus = "jgyc";
                        }else if (tabName.contains("漏检")){
                            billstatus = "lj";
                        }else if (tabName.contains("点位异常")){
                            billstatus = "dwyc";
                        }
                        // The existing fragment is given the new status instead of being replaced,
                        // so the statistics callback set on it stays attached.
                        fragment.onClickTab(billstatus);
                    }
                });
    }

}
