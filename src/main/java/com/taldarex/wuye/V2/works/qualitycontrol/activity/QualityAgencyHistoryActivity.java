/*
 * Shows the history approve entries of a QualityAgencyDetailInfo as a vertical list, and opens a
 * detail screen for the tapped entry. onCreate reads the detail object from the starting intent
 * before initView builds the adapter over that same list. Because the adapter and the click
 * handler share one list, a position maps directly to its entry. Tapping the back view finishes
 * the activity.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QualityAgencyHistoryAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.HistoryApproveData;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyDetailInfo;

import java.util.List;

/**
 * 功能描述：品质历史代办服务
 */
public class QualityAgencyHistoryActivity extends TaldarexBaseActivity implements View.OnClickListener{
    private RecyclerView mRecyclerView;
    /**
     * Taken straight from the intent extra. Both the adapter and the click handler index into this
     * list.
     */
    private List<HistoryApproveData> mHistoryApproveDataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_agency_history_activity);
        Intent intent = getIntent();
        if (intent != null) {
            // The key "QualityAgencyDetailInfo" must match the key used by whoever starts this
            // screen.
            QualityAgencyDetailInfo qualityAgencyDetailInfo = (QualityAgencyDetailInfo) intent.getSerializableExtra("QualityAgencyDetailInfo");
            mHistoryApproveDataList = qualityAgencyDetailInfo.HistoryApproveData;

        }

        // Runs after the list is read, so the adapter is built with it.
        initView();
    }

    private void initView() {
        ((TextView)this.findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("");
        mRecyclerView = (RecyclerView) findViewById(R.id.my_quality_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        QualityAgencyHistoryAdapter adapter = new QualityAgencyHistoryAdapter(R.layout.quality_agency_history_item, mHistoryApproveDataList);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)//点击事件
            {
                Intent intent = new Intent(QualityAgencyHistoryActivity.this,QualityAgencyHistoryDetaileActivity.class);
                // The position indexes the same list the adapter was built with. Only that entry's
                // pk_redobill goes to the detail screen, under the key "pk_redobill".
                intent.putExtra("pk_redobill",mHistoryApproveDataList.get(position).pk_redobill);
                startActivity(intent);
            }
        });

        // Back is handled by this activity's own onClick.
        this.findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back view is matched here. Any other id is ignored.
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }

    }
}
