/*
 * Shows the helpers recorded for one maintenance task bill in a RecyclerView. onCreate builds the
 * empty list and adapter first. It then registers with NewMaintainHelpPeopleManager and requests
 * data for the "pk_maintaskbill" extra. Results come back through update: a
 * NewMaintainHelpPeopleBean replaces the list contents, and a String is shown as a toast.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainLookHelpPeopleAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.NewMaintainHelpPeople;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.NewMaintainHelpPeopleBean;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainHelpPeopleManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NewMaintainHelpPeopleActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    /**
     * Passed to the adapter in initView; update clears and refills this same instance rather than
     * assigning a new list, then notifies the adapter.
     */
    private ArrayList<NewMaintainHelpPeople> mMaintainHelpPeoples;
    private NewMaintainLookHelpPeopleAdapter mPeopleAdapter;
    private NewMaintainHelpPeopleManager maintainHelpPeopleManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_help_people);
        initView();
        initData();
    }

    /**
     * Runs after initView so that mPeopleAdapter and mMaintainHelpPeoples exist before any update
     * can arrive from the request.
     */
    private void initData() {
        String pk_maintaskbill = getIntent().getStringExtra("pk_maintaskbill");
        maintainHelpPeopleManager = NewMaintainHelpPeopleManager.getInstance();
        maintainHelpPeopleManager.addObserver(this);
        maintainHelpPeopleManager.request(pk_maintaskbill);
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);

        RecyclerView helpPeopleRecycler = (RecyclerView) findViewById(R.id.new_maintain_help_people_recycler);
        helpPeopleRecycler.setLayoutManager(new LinearLayoutManager(this));

        mMaintainHelpPeoples = new ArrayList<>();
        mPeopleAdapter = new NewMaintainLookHelpPeopleAdapter(R.layout.new_maintain_help_people_layout, mMaintainHelpPeoples);
        helpPeopleRecycler.setAdapter(mPeopleAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the manager would keep a reference to the finished activity and could
        // still call update on it.
        maintainHelpPeopleManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NewMaintainHelpPeopleManager) {
            if (arg instanceof NewMaintainHelpPeopleBean) {
                // Clearing first means a response with a null or empty helpPeoples list leaves the
                // screen empty instead of still showing earlier entries.
                mMaintainHelpPeoples.clear();
                List<NewMaintainHelpPeople> helpPeoples = ((NewMaintainHelpPeopleBean) arg).helpPeoples;
                if (helpPeoples != null && helpPeoples.size() > 0) {
                    mMaintainHelpPeoples.addAll(helpPeoples);
                }
                mPeopleAdapter.notifyDataSetChanged();
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }
}
