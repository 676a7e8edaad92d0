/*
 * Lists the people attached to one maintenance task bill and links to a detail screen. onCreate
 * sets up the list and the "查看详情" title button, then registers as an observer of
 * NewMaintainHelpPeopleListManager and requests data for the "pk_maintaskbill" extra. In update, a
 * String becomes a toast and a MaintainPeopleBean goes to setData, which appends its people to the
 * list. Tapping the right title opens NewMaintainHelpPeopleActivity with the same bill key.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainPeopleAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainPeople;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainPeopleBean;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainHelpPeopleListManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NewMaintainHelpPeopleListActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private NewMaintainPeopleAdapter mPeopleAdapter;
    /**
     * Kept from the intent so onClick can forward it to NewMaintainHelpPeopleActivity.
     */
    private String pk_maintaskbill;
    private List<MaintainPeople> maintainPeoples;
    private NewMaintainHelpPeopleListManager mPeopleListManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_help_people_list);
        initView();
        initData();
    }

    /**
     * Called after initView so the adapter and backing list are ready before a result can reach
     * update.
     */
    private void initData() {
        pk_maintaskbill = getIntent().getStringExtra("pk_maintaskbill");
        mPeopleListManager = NewMaintainHelpPeopleListManager.getInstance();
        mPeopleListManager.addObserver(this);
        mPeopleListManager.request(pk_maintaskbill);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the manager's observers so no update reaches it after it is
        // destroyed.
        mPeopleListManager.deleteObserver(this);
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView righitTitle = (TextView) findViewById(R.id.taldarex_right_title);
        righitTitle.setText("查看详情");
        righitTitle.setOnClickListener(this);

        RecyclerView peopleRecycler = (RecyclerView) findViewById(R.id.new_maintain_people_list);
        peopleRecycler.setLayoutManager(new LinearLayoutManager(this));

        maintainPeoples = new ArrayList<>();
        mPeopleAdapter = new NewMaintainPeopleAdapter(R.layout.taldarex_view_personal_item, maintainPeoples);
        peopleRecycler.setAdapter(mPeopleAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.taldarex_right_title) {
            // Passes the bill key stored by initData, so the detail screen requests data for the
            // same task.
            Intent intent = new Intent(this, NewMaintainHelpPeopleActivity.class);
            intent.putExtra("pk_maintaskbill", pk_maintaskbill);
            startActivity(intent);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NewMaintainHelpPeopleListManager) {
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else if (arg instanceof MaintainPeopleBean) {
                MaintainPeopleBean maintainHelpPeople = (MaintainPeopleBean) arg;
                setData(maintainHelpPeople);

            }
        }
    }

    /**
     * Appends to maintainPeoples without clearing, so each MaintainPeopleBean received adds to
     * what is already shown. A null or empty peoples list returns without notifying the adapter.
     */
    private void setData(MaintainPeopleBean maintainHelpPeople) {
        List<MaintainPeople> peoples = maintainHelpPeople.peoples;
        if (peoples != null && peoples.size() > 0) {
            maintainPeoples.addAll(peoples);
            mPeopleAdapter.notifyDataSetChanged();
        }
    }
}
