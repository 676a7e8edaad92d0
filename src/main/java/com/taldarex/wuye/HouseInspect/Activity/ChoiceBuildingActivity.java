/*
 * Shows the buildings passed in the "buildings" extra as a vertical list with dividers. It then
 * waits on the default EventBus for a PkBean. When one arrives, the activity copies the PkBean's
 * id, type code and building name into its own launching intent, returns that intent as RESULT_OK
 * and finishes. The activity registers with EventBus during creation and unregisters in onDestroy.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.Adapter.ChoiceBuildingAdapter;
import com.taldarex.wuye.HouseInspect.Bean.PkBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoiceBuildingActivity extends TaldarexBaseActivity {

    RecyclerView mRecyclerView;
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_building);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Registration happens here, after binding, so choiceUnit can receive events while the
        // screen is alive; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mTvTitle.setText("选择楼栋");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The extra is read as a raw List with no type check, so its element type is whatever the
        // caller serialized.
        List list = (List) getIntent().getSerializableExtra("buildings");
        ChoiceBuildingAdapter adapter = new ChoiceBuildingAdapter(R.layout.item_floor_room_layout, list);
        mRecyclerView.setAdapter(adapter);
    }

    public void onClick(View v) {
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    /**
     * Runs on the main thread for any PkBean posted to the default bus while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choiceUnit(PkBean pkBean) {
        // Reuses the launching intent, so the result carries the original extras plus the three
        // keys added below.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("BuildPKOrUnitPK", pkBean.pkId);
        // Concatenating with an empty string turns typeCode into text whatever its declared type.
        bundle.putString("BuildOrUnitCode", pkBean.typeCode + "");
        bundle.putString("BuildNam", pkBean.buildingName);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering an object the bus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
