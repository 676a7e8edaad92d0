/*
 * Lists the people involved in a work order's transfers. startAction passes the transfer records
 * as a Serializable extra, and initView reads them back, turns each record into rows and hands
 * those rows to NewInspectionTransferPersonAdapter. The back button only finishes the screen.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionTransferPersonAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetailRainInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionTransferBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewInspectionTransferPersonActivity extends TaldarexBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_transfer_person);
        initView();

    }

    public static void startAction(Context context, List<NewInspectionDetailRainInfo> rainInfos) {
        Intent intent = new Intent(context, NewInspectionTransferPersonActivity.class);
        // The cast needs a list implementation that is Serializable, such as ArrayList, or it
        // fails at this point.
        intent.putExtra("raininfos", (Serializable) rainInfos);
        context.startActivity(intent);
    }

    private void initView() {
        // Expects the extra to be present; a null list would fail in the loop below.
        List<NewInspectionDetailRainInfo> rainInfos = (List<NewInspectionDetailRainInfo>) getIntent().getSerializableExtra("raininfos");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("转单人员列表");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_inspection_transfer_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Each transfer record yields two rows: the person who transferred and the person who received
        List<NewInspectionTransferBean> transferBeens = new ArrayList<>();
        for (NewInspectionDetailRainInfo rainInfo : rainInfos) {
            NewInspectionTransferBean transferBean = new NewInspectionTransferBean();
            transferBean.name = rainInfo.faname;
            transferBean.pk = rainInfo.fapk;
            transferBean.phone = rainInfo.faphone;
            // The transferring person always gets the fixed label "转单人", while the receiver row
            // shows the record's confirmresult. For 3 records the list therefore has 6 rows in
            // pairs, transferrer first.
            transferBean.result = "转单人";
            transferBeens.add(transferBean);
            NewInspectionTransferBean transferBean2 = new NewInspectionTransferBean();
            transferBean2.name = rainInfo.qname;
            transferBean2.pk = rainInfo.qpk;
            transferBean2.phone = rainInfo.qphone;
            transferBean2.result = rainInfo.confirmresult;
            transferBeens.add(transferBean2);
        }
        NewInspectionTransferPersonAdapter adapter = new NewInspectionTransferPersonAdapter(R.layout.new_inspection_transfer_person_item, transferBeens);
        recyclerView.setAdapter(adapter);

    }
}
