/*
 * Lists the buildings of one of the user's houses so one can be picked. onCreate binds views, sets
 * the title, shows a loading dialog and queries the user's HouseBean rows asynchronously with
 * their associations. The callback dismisses the dialog and shows the buildings of the HouseBean
 * at the "buildingview" index through a BuildingAdapter; hasFool tells the adapter whether floors
 * are hidden. The back view closes the screen through choiceView.
 */
package com.taldarex.wuye.Activity.Work;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Adapter.BuildingAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.widget.RecycleViewItemDeRection;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class BuildingUnitSelectActivity extends TaldarexBaseActivity {

    TextView mTitle;
    TextView mRightTitle;
    RecyclerView mRecyclerView;

    private int buildingviewPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_unit_select);
        // Binding fills mTitle and mRecyclerView, which the following lines use.
        ButterKnife.bind(this);
        mTitle.setText("选择楼栋");
        mRecyclerView.setLayoutManager(new LinearLayoutManager( this));
        mRecyclerView.addItemDecoration(new RecycleViewItemDeRection(this,LinearLayout.VERTICAL));
        buildingviewPosition = getIntent().getIntExtra("buildingview",0);
        // Declared final so the anonymous callback below can read it.
        final boolean isGoneFloor = getIntent().getBooleanExtra("isGoneFloor",false);
        showAtDialog();
        DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findAsync(HouseBean.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                dismissAtDialog();
                // The "buildingview" extra picks which of the user's houses to show; the default 0
                // means the first row returned.
                HouseBean houseBean = (HouseBean) list.get(buildingviewPosition);
                BuildingAdapter mBuildingAdapter = new BuildingAdapter(R.layout.item_building_unit,houseBean.getProject());
                mBuildingAdapter.hasFool(isGoneFloor);
                mRecyclerView.setAdapter(mBuildingAdapter);
            }
        });

    }

    void choiceView(View view){
        int id=view.getId();
        // The right title also calls this method, but only the back id finishes the screen.
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }

    }
}
