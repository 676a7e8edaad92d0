/*
 * Shows the "未完成" query screen: it reads the query filters from the launching intent and puts one
 * list fragment into R.id.content, passing those filters to it in a Bundle along with a billstatus
 * value. For querytype "pz" the tab bar is hidden and QueryNnOrderFragment is shown with "wjd".
 * For any other type, QueryPeopleFragment is shown first with "yjd", and the two tabs switch
 * between the two fragments, building a new one on every click.
 */
package com.taldarex.wuye.V2.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.fragment.QueryNnOrderFragment;
import com.taldarex.wuye.V2.query.fragment.QueryPeopleFragment;

public class QueryNotSuccessActivity extends TaldarexBaseActivity implements View.OnClickListener{
    /**
     * Filter values copied from the launching intent in getIntentData and forwarded unchanged to
     * whichever fragment is shown; any of them is null if its extra was not supplied.
     */
    private String querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing;
    /**
     * Status sent to QueryPeopleFragment; it starts as "yjd" so the first list shown matches the
     * first tab, and onClick switches it between "yjd" and "wjd".
     */
    private String billstatus = "yjd";
    private View queryTwoLine, queryOneLine;
    private TextView tvQueryOne, tvQueryTwo;
    private LinearLayout llQuery;
    private Fragment fragment;
    private String timetype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_not_success);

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
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("未完成");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        llQuery = (LinearLayout) findViewById(R.id.llQuery);
        findViewById(R.id.llQueryOne).setOnClickListener(this);
        findViewById(R.id.llQueryTwo).setOnClickListener(this);
        tvQueryOne = (TextView) findViewById(R.id.tvQueryOne);
        queryOneLine = findViewById(R.id.queryOneLine);
        tvQueryTwo = (TextView) findViewById(R.id.tvQueryTwo);
        queryTwoLine = findViewById(R.id.queryTwoLine);

        // updateTab reads llQuery, so it must run after the view lookups above.
        updateTab();

        // querytype must be present in the intent; a null value makes equals throw here and in
        // updateTab.
        if (querytype.equals("pz")){
            changeFragmentUnOrder();
        }else {
            changeFragmentOrder();
        }

    }


    /**
     * Builds a fresh Bundle from the current fields on every call, so the new QueryPeopleFragment
     * sees the billstatus set by the latest tab click.
     */
    private void changeFragmentOrder() {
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
        // replace removes whatever fragment is already in R.id.content, so only one list is shown
        // at a time and the fragment field always refers to it.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commit();
    }

    private void changeFragmentUnOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("querytype", querytype);
        bundle.putString("pk_project", pk_project);
        bundle.putString("startdate", startdate);
        bundle.putString("enddate", enddate);
        bundle.putString("xjtype", xjtype);
        bundle.putString("gdtype", gdtype);
        bundle.putString("isfishing",isfishing);
        bundle.putString("timetype", timetype);
        // For "pz" the tab bar is hidden, so this is the only path and "wjd" is fixed; for other
        // types onClick has already set billstatus to "wjd" before calling here.
        if (querytype.equals("pz")){
            bundle.putString("billstatus", "wjd");
        }else {
            bundle.putString("billstatus", billstatus);
        }
        fragment = QueryNnOrderFragment.getInstance(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commit();
    }

    /**
     * Hides the two-tab bar only for "pz"; for other types the bar keeps the visibility given in
     * the layout.
     */
    private void updateTab() {
        if(querytype.equals("pz")){
            llQuery.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab sets billstatus, colours its own label and shows its underline while dimming
        // the other tab, then rebuilds its fragment; clicking the active tab again still creates a
        // new fragment.
        switch (v.getId()){
            case R.id.llQueryOne:
                billstatus = "yjd";
                tvQueryOne.setTextColor(getResources().getColor(R.color.color_01CEFF));
                tvQueryTwo.setTextColor(getResources().getColor(R.color.color_999999));
                queryOneLine.setVisibility(View.VISIBLE);
                queryTwoLine.setVisibility(View.INVISIBLE);
                changeFragmentOrder();
                break;
            case R.id.llQueryTwo:
                billstatus = "wjd";
                tvQueryTwo.setTextColor(getResources().getColor(R.color.color_01CEFF));
                tvQueryOne.setTextColor(getResources().getColor(R.color.color_999999));
                queryTwoLine.setVisibility(View.VISIBLE);
                queryOneLine.setVisibility(View.INVISIBLE);
                changeFragmentUnOrder();
                break;
        }
    }
}
