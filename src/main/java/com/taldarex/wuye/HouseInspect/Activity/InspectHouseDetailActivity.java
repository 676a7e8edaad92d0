/*
 * Lists the room-state summary and paged floor rows for one house type of one project, optionally
 * filtered by a building or unit. initView reads the project and house-type keys from the intent,
 * registers with QueryRoomInfoByAerialManager as an Observer and sets up the adapters. getData
 * posts a query built from the current page, page size and building filter, and update consumes
 * the AerialBean the manager sends back. Paging state lives in page: update advances it after each
 * non-empty batch, and pull-to-refresh or a building choice from ChoiceBuildingActivity resets it
 * to 1.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.Adapter.FloorInspectAdapter;
import com.taldarex.wuye.HouseInspect.Adapter.HouseStateAdapter;
import com.taldarex.wuye.HouseInspect.Bean.AerialBean;
import com.taldarex.wuye.HouseInspect.Bean.BuildingDetailBean;
import com.taldarex.wuye.HouseInspect.Bean.FloorBean;
import com.taldarex.wuye.HouseInspect.Bean.FloorInfo;
import com.taldarex.wuye.HouseInspect.Bean.RoomStateBean;
import com.taldarex.wuye.HouseInspect.Bean.UnitDetailBean;
import com.taldarex.wuye.HouseInspect.Manager.QueryRoomInfoByAerialManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InspectHouseDetailActivity extends TaldarexBaseActivity implements Observer {

    RecyclerView mSummaryRecycler;
    RecyclerView mHouseListRecyler;
    SwipeRefreshLayout mRefreshLayout;
    private List<RoomStateBean> mRoomStateBeans;
    private HouseStateAdapter mStateAdapter;
    private FloorInspectAdapter mFloorRoomAdapter;
    private String pkProject, pkHouseType;
    private QueryRoomInfoByAerialManager queryRoomInfoByAerialManager;
    private List<BuildingDetailBean> mDetailBeans;
    /**
     * Next page to request, starting at 1; a value of 1 tells update to replace the floor list
     * instead of appending to it.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Building or unit filter; both empty means no choice has been made, and in that case update
     * also fills the building label from the response.
     */
    private String buildPKOrUnitPK = "";
    private String buildOrUnitCode = "";
    TextView mTvTitle, mTvBuilding;
    private List<FloorBean> mFloorBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_house_detail);
        ButterKnife.bind(InspectHouseDetailActivity.this);
        initView();
        // initView must run first because it registers the observer and reads the keys that
        // getData sends.
        showAtDialog();
        getData();

    }

    private void getData() {
        // Page and page size are sent as strings, e.g. page 2 and pageSize 15 become "2" and "15".
        queryRoomInfoByAerialManager.postQueryRoomInfoByAerialMessage(pkProject,
                pkHouseType, String.valueOf(page), pageSize + "", buildPKOrUnitPK, buildOrUnitCode);
    }

    private void initView() {
        queryRoomInfoByAerialManager = QueryRoomInfoByAerialManager.getInstance();
        queryRoomInfoByAerialManager.addObserver(this);
        mRoomStateBeans = new ArrayList<>();
        mDetailBeans = new ArrayList<>();
        mFloorBeans = new ArrayList<>();
        // The title and keys come from the extras InspectHouseActivity puts on the intent when a
        // house type is tapped.
        String tyepName = getIntent().getStringExtra("typeName");
        mTvTitle.setText(tyepName);
        pkProject = getIntent().getStringExtra(InspectHouseActivity.INSPECT_HOUSE_PK_PROJECT);
        pkHouseType = getIntent().getStringExtra(InspectHouseActivity.INSPECT_HOUSE_PK_HOUSE_TYPE);
        mSummaryRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mStateAdapter = new HouseStateAdapter(R.layout.item_house_state_layout, mRoomStateBeans);
        mSummaryRecycler.setAdapter(mStateAdapter);
        mHouseListRecyler.setLayoutManager(new LinearLayoutManager(this));
        mFloorRoomAdapter = new FloorInspectAdapter(R.layout.item_floor_room_layout, mFloorBeans);
        mHouseListRecyler.setAdapter(mFloorRoomAdapter);
        // Load-more reuses getData with the page that update has already advanced.
        mFloorRoomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, mHouseListRecyler);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops the building filter as well as resetting the page, so the next
                // response replaces the list and also refills the building label.
                page = 1;
                buildPKOrUnitPK = "";
                buildOrUnitCode = "";
                getData();
            }
        });
    }


    @Override
    public void update(Observable o, Object obj) {
        // Only notifications from the room query manager are handled; the loading dialog and the
        // refresh spinner are stopped for any payload from it.
        if (o instanceof QueryRoomInfoByAerialManager) {
            dismissAtDialog();
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
            if (obj instanceof AerialBean) {
                AerialBean aerialBean = (AerialBean) obj;
                List<RoomStateBean> upDatas = aerialBean.UpDatas;
                // The summary is replaced only when the response has state entries; an empty or
                // missing list keeps the previous summary.
                if (upDatas != null && upDatas.size() > 0) {
                    mRoomStateBeans.clear();
                    mRoomStateBeans.addAll(upDatas);
                    mStateAdapter.notifyDataSetChanged();
                }
                List<BuildingDetailBean> unitDates = aerialBean.UnitDates;
                if (unitDates != null && unitDates.size() > 0) {
                    mDetailBeans.clear();
                    mDetailBeans.addAll(unitDates);
                    // The label is filled from the response only while no building is chosen,
                    // showing the first building's name followed directly by its first unit's
                    // name.
                    if (TextUtils.isEmpty(buildPKOrUnitPK)) {
                        BuildingDetailBean detailBean = unitDates.get(0);
                        String buildName = detailBean.BuildName;
                        String buildText = buildName;
                        List<UnitDetailBean> detail = detailBean.detail;
                        if (detail != null && detail.size() > 0) {
                            buildText = buildName + detail.get(0).UnitName;
                        }
                        mTvBuilding.setText(buildText);
                    }

                }
                FloorInfo floorInfo = aerialBean.RoomDatas;
                if (floorInfo != null) {
                    String nextPage = floorInfo.NextPage;
                    List<FloorBean> datas = floorInfo.Datas;
                    if (datas != null && datas.size() > 0) {
                        // An empty NextPage marks the last page, so load-more is switched off;
                        // otherwise it is re-armed for the next scroll.
                        if (TextUtils.isEmpty(nextPage)) {
                            mFloorRoomAdapter.loadMoreEnd();
                        } else {
                            mFloorRoomAdapter.loadMoreComplete();
                        }
                        // Trace: after a refresh page is 1, so a batch of 15 rows with a NextPage
                        // replaces the list and page becomes 2; the next load-more then asks for
                        // page 2 and appends.
                        if (page == 1) {
                            mFloorBeans.clear();
                        }
                        mFloorBeans.addAll(datas);
                        mFloorRoomAdapter.notifyDataSetChanged();
                        page++;
                    } else {
                        // An empty batch on the first page clears stale rows; on a later page it
                        // only ends loading.
                        if (page == 1) {
                            mFloorBeans.clear();
                            mFloorRoomAdapter.notifyDataSetChanged();
                        }
                        mFloorRoomAdapter.loadMoreEnd();
                    }
                }
            }
        }
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.tv_choice_building:
                Intent intent = new Intent(this, ChoiceBuildingActivity.class);
                // The current building list is passed so the chooser can offer it; the choice
                // comes back to onActivityResult under request code 2048.
                intent.putExtra("buildings", (Serializable) mDetailBeans);
                startActivityForResult(intent, 2048);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so later manager notifications no longer reach this activity.
        queryRoomInfoByAerialManager.deleteObserver(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 2048 that carries data applies the chosen building
        // or unit.
        if (Activity.RESULT_OK == resultCode && null != data && requestCode == 2048) {
            Bundle extras = data.getExtras();
            buildPKOrUnitPK = extras.getString("BuildPKOrUnitPK");
            buildOrUnitCode = extras.getString("BuildOrUnitCode");
            String buildNam = extras.getString("BuildNam");
            mTvBuilding.setText(buildNam);
            // Resetting to page 1 makes the next update replace the floor rows with those of the
            // chosen building.
            page = 1;
            getData();
        }
    }
}
