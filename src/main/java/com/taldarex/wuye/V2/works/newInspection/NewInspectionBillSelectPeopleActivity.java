/*
 * Lets the user pick one person for a task bill and then either transfers or dispatches the bill
 * to that person. onCreate builds the list and header first, then initData registers observers on
 * three getInstance managers and asks the people-query manager for candidates for the bill key
 * taken from the intent. Results come back through the observers: a people-info object fills the
 * shared list, a String is shown as a toast, and any other result from the transfer or dispatch
 * manager sets RESULT_OK and closes the screen. The confirm button picks a manager from the
 * "source" extra, and onDestroy unregisters all three observers.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionSelectPeopleAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPeopleBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPeopleInfo;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionQueryPeopleManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionRobBillManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionTransferBillManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NewInspectionBillSelectPeopleActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private NewInspectionSelectPeopleAdapter mSelectPeopleAdapter;
    private List<NewInspectionPeopleBean> mInspectionPeopleBeens;
    private NewInspectionQueryPeopleManager mInspectionQueryPeopleManager;
    private NewInspectionRobBillManager mRobBillManager;

    /**
     * Bill key from the "pk_taskbill" extra; it is sent with the people query and with both
     * confirm actions.
     */
    private String pk_taskbill;
    /**
     * Value of the "source" extra; only "转单" and "派单" trigger an action on confirm, and any other
     * value or null makes confirm do nothing even with a person selected.
     */
    private String mSource;
    private NewInspectionTransferBillManager mTransferBillManager;
    private Observer mRobBillObserver;
    private Observer mTransferBillObserver;
    private Observer mQueryPeopleObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_inspection_bill_select_people);
        // initView must run before initData, because the query result handler calls setData, which
        // uses the list and adapter created in initView.
        initView();

        initData();
    }

    private void initData() {
        mRobBillManager = NewInspectionRobBillManager.getInstance();
        // Dispatch result: a String is treated as a message and keeps the screen open, and
        // anything else, including null, counts as success.
        mRobBillObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (arg instanceof String) {
                    CommonToast.getInstance((String) arg).show();
                } else {
                    CommonToast.getInstance("成功").show();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };
        // Each registration on these getInstance managers is undone in onDestroy.
        mRobBillManager.addObserver(mRobBillObserver);

        mTransferBillManager = NewInspectionTransferBillManager.getInstance();
        // Same rule as the dispatch observer, but success shows no toast before closing.
        mTransferBillObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (arg instanceof String) {
                    CommonToast.getInstance((String) arg).show();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };
        mTransferBillManager.addObserver(mTransferBillObserver);

        mInspectionQueryPeopleManager = NewInspectionQueryPeopleManager.getInstance();
        // Query result: people info is appended to the list, a String is shown as a toast, and any
        // other value is ignored.
        mQueryPeopleObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (arg instanceof NewInspectionPeopleInfo) {
                    setData((NewInspectionPeopleInfo) arg);
                } else if (arg instanceof String) {
                    CommonToast.getInstance((String) arg).show();
                }
            }
        };
        mInspectionQueryPeopleManager.addObserver(mQueryPeopleObserver);

        Intent intent = getIntent();
        pk_taskbill = intent.getStringExtra("pk_taskbill");
        mSource = intent.getStringExtra("source");

        // Issued only after all three observers are registered, so a result delivered straight
        // away still reaches the query observer.
        mInspectionQueryPeopleManager.queryPeople(pk_taskbill);
    }

    /**
     * Appends rather than replaces, so a second result adds its people after the first; a null or
     * empty list leaves the view unchanged.
     */
    private void setData(NewInspectionPeopleInfo inspectionPeopleInfo) {
        List<NewInspectionPeopleBean> peopleBeens = inspectionPeopleInfo.peopleBeens;
        if (peopleBeens != null && peopleBeens.size() > 0) {
            mInspectionPeopleBeens.addAll(peopleBeens);

            mSelectPeopleAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_inspection_select_people_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mInspectionPeopleBeens = new ArrayList<>();
        // setData adds to this same field and then notifies the adapter.
        mSelectPeopleAdapter = new NewInspectionSelectPeopleAdapter(R.layout.new_inspection_select_person_layout, mInspectionPeopleBeens, true);
        recyclerView.setAdapter(mSelectPeopleAdapter);

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText("选择人员");

        // The header's right-hand text acts as the confirm button handled in onClick.
        TextView extra = (TextView) findViewById(R.id.taldarex_right_title);
        extra.setText("确定");
        extra.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        // Removing the observers stops the managers from calling back into an activity that has
        // been destroyed.
        mRobBillManager.deleteObserver(mRobBillObserver);
        mTransferBillManager.deleteObserver(mTransferBillObserver);
        mInspectionQueryPeopleManager.deleteObserver(mQueryPeopleObserver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // An empty or null key means no one is selected, and the user is prompted instead
                // of any manager being called.
                String pk = mSelectPeopleAdapter.getSelectPk();
                if (!TextUtils.isEmpty(pk)){
                    // The transfer manager takes the bill and person; the dispatch path uses the
                    // rob manager with the extra argument "2".
                    if ("转单".equals(mSource)){
                        mTransferBillManager.robBill(pk_taskbill, pk);
                    }else if ("派单".equals(mSource)){
                        mRobBillManager.robBill(pk_taskbill, pk, "2");
                    }
                }else {
                    CommonToast.getInstance("请选择人员").show();
                }

                break;
        }
    }
}
