/*
 * Lists the maintenance bills passed in the intent and opens MineMaintainDetailActivity for the
 * tapped bill, forwarding the pk_equip extra unchanged so the detail screen starts on that
 * equipment.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldarex.wuye.MaintainWork.Adapter.MineMaintainMissionListAdapter;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.List;

public class SelectOfEquipmentActivity extends TaldarexBaseActivity implements View.OnClickListener{
    private String TAG = getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_of_equipment);
        initView();
    }

    private void initView() {

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.taldarex_mine_maintain_listView);

        Intent intent = getIntent();
        // The bill list arrives as a serializable extra and is cast without a check; pk_equip is
        // final so the click listener can forward it.
        List<MaintainWorkBillDataInfo> workBillDataInfos = (List<MaintainWorkBillDataInfo>) intent.getSerializableExtra("workBillDataInfos");
        final String pk_equip = intent.getStringExtra("pk_equip");

        final MineMaintainMissionListAdapter mineMaintainMissionListAdapter = new MineMaintainMissionListAdapter(this, workBillDataInfos);
        listView.setAdapter(mineMaintainMissionListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The ListView position is used directly as the adapter index; no header views are
                // added to this list, so the two agree.
                MaintainWorkBillDataInfo item = (MaintainWorkBillDataInfo) mineMaintainMissionListAdapter.getItem(i);

                Intent intent = new Intent(SelectOfEquipmentActivity.this, MineMaintainDetailActivity.class);
                intent.putExtra("pk_equip", pk_equip);
                // The detail screen reads this value with getIntExtra under the same key, falling
                // back to -1, and loads the bill by it.
                intent.putExtra("MaintainWorkBillDataInfo", item.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it closes the screen.
        switch (v.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
        }

    }


}
