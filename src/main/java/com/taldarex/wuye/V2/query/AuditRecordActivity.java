/*
 * Shows the audit records of one task bill in a list. The bill key comes from the launching
 * intent. The activity registers as an observer on a SuccessHomeListManager and asks it for that
 * bill's records. The reply arrives through update, which closes the progress dialog and either
 * fills the adapter from a result object or shows a String as a toast. The observer is removed in
 * onDestroy.
 */
package com.taldarex.wuye.V2.query;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.adapter.AuditRecordAdapter;
import com.taldarex.wuye.V2.query.bean.AuditRecordBean;
import com.taldarex.wuye.V2.query.bean.AuditRecordResult;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AuditRecordActivity extends TaldarexBaseActivity implements Observer {

    private SuccessHomeListManager homeListManager;
    private String pk_taskbill;
    private AuditRecordAdapter auditRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_record_inspection);
        initView();
        initData();
    }

    private void initView() {
        // Read in initView, before initData uses it; if the extra is missing or empty, initData
        // sends no request and the list stays empty.
        pk_taskbill = getIntent().getStringExtra("mPk_taskbill");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("审核记录");
        homeListManager = new SuccessHomeListManager();
        // Registered here, before initData issues the query, so the manager's notification reaches
        // update.
        homeListManager.addObserver(this);

        RecyclerView mRecyclerView = (RecyclerView) findViewById(com.xinyuan.wuye.R.id.mRecyclerView);
        auditRecordAdapter = new AuditRecordAdapter(R.layout.item_audit_record);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(auditRecordAdapter);
    }

    private void initData() {
        if (!TextUtils.isEmpty(pk_taskbill)) {
            showAtDialog();
            homeListManager.queryxjaudit(pk_taskbill);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Runs for every notification, so the dialog closes even when the argument is neither a
        // result nor a String.
        dismissAtDialog();
        if (arg instanceof AuditRecordResult) {
            AuditRecordResult auditRecordResult = (AuditRecordResult) arg;
            List<AuditRecordBean> data = auditRecordResult.getData();
            // Hands the returned records to the adapter in place of whatever it showed before.
            auditRecordAdapter.setNewData(data);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager keeps no reference to this finished activity.
        homeListManager.deleteObserver(this);
    }
}
