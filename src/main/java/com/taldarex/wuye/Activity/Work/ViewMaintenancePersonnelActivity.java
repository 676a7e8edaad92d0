/*
 * Lists the repair staff handed over under the "repairpsns" extra, showing each psnpk only once.
 * initView finds the ListView, then initData attaches an adapter and fills it with the
 * de-duplicated list. The back button closes the screen.
 */
package com.taldarex.wuye.Activity.Work;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.taldarex.wuye.Adapter.ViewMaintenancePersonnelAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.Repairpsns;

import java.util.ArrayList;

public class ViewMaintenancePersonnelActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private ListView personalListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_maintenance_personnel);
        initView();
        // Has to follow initView, because initData sets the adapter on the ListView that initView
        // looks up.
        initData();
    }

    private void initData() {
        ArrayList<Repairpsns> datas = new ArrayList<>();
        ViewMaintenancePersonnelAdapter adapter = new ViewMaintenancePersonnelAdapter(datas, this);
        personalListView.setAdapter(adapter);

        ArrayList<Repairpsns> intentDatas = (ArrayList<Repairpsns>) getIntent().getSerializableExtra("repairpsns");

        if (intentDatas != null && intentDatas.size() > 0) {
            // 去除 psnpk 重复的人员
            for (int i = 0; i < intentDatas.size() - 1; i++) {
                for (int j = intentDatas.size() - 1; j > i; j--) {
                    if (intentDatas.get(j).getPsnpk().equals(intentDatas.get(i).getPsnpk())) {
                        intentDatas.remove(j);
                    }
                }
            }
            adapter.addAll(intentDatas);
        }

    }

    private void initView() {
        ((ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back)).setOnClickListener(this);
        personalListView = (ListView) findViewById(R.id.taldarex_view_personal);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) finish();
    }
}
