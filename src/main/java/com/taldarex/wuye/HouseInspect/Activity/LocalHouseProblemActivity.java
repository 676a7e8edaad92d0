/*
 * Shows the check items in state "2" for a room passed in the intent as a serialized RoomBean,
 * grouped by room location. The RoomBean's header fields fill the head section. Its list of chosen
 * location ids is deduplicated, and each id is loaded from the LitePal database together with its
 * associations. Locations with no matching items are left out before the list reaches
 * HouseProblemAdapter.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.Adapter.HouseProblemAdapter;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

public class LocalHouseProblemActivity extends TaldarexBaseActivity {
    TextView mTvHouseNum;
    TextView mTvTitle;
    TextView mTvProjectName;
    TextView mTvHouseType;
    TextView mTvHouseOrder;
    RecyclerView mRecyclerView;
    LinearLayout mHeadLayout;
    HouseProblemAdapter mProblemAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_problem_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The back button id comes from com.xinyuan.wuye.R, not from this package's R.
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must supply the extra "RoomBean"; both the header text and the id list below
        // read from it.
        RoomBean roomBean = (RoomBean) getIntent().getSerializableExtra("RoomBean");
        List<Integer> mChoiceBean = roomBean.getChoiceBean();
        mTvTitle.setText("查看问题");
        mHeadLayout.setVisibility(View.VISIBLE);
        mTvProjectName.setText("项目:" + roomBean.getHouseDetils().getProjectName());
        mTvHouseNum.setText("房间号:" + roomBean.getHouseDetils().getHouseCode());
        mTvHouseType.setText("户型:" + roomBean.getHouseDetils().getHouseLayoutName());
        mTvHouseOrder.setText("验房单:" + roomBean.getHouseDetils().getInspectionBillCode());
        // getRepeat removes duplicate ids, so each location appears at most once. A HashSet does
        // not keep the order of the chosen list.
        List<RoomLocationBean> detailBeanList = getData(getRepeat(mChoiceBean));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mProblemAdapter = new HouseProblemAdapter(R.layout.item_house_problem_layout, detailBeanList);
        mRecyclerView.setAdapter(mProblemAdapter);
    }

    private List<RoomLocationBean> getData(Set<Integer> set) {
        List<RoomLocationBean> detailBeanList = new ArrayList<>();
        for (Integer anInt : set) {
            // The final true makes LitePal load associated rows as well, which getCheckProjects
            // below reads.
            RoomLocationBean roomBean = DataSupport.find(RoomLocationBean.class, anInt.intValue(), true);
            List<RoomLocationDetailBean> detailBeans = roomBean.getCheckProjects();
            // The new bean carries only the type name, the type code and the filtered items; the
            // loaded bean is not changed.
            RoomLocationBean locationBean = new RoomLocationBean();
            List<RoomLocationDetailBean> beans = new ArrayList<>();
            for (RoomLocationDetailBean detailBean : detailBeans) {
                // Keeps only items whose state equals "2", and getState must not return null here.
                if (detailBean.getState().equals("2")) {
                    beans.add(detailBean);
                }
            }
            // Drops locations with no items in state "2". For example, ids {5, 7} where only 7 has
            // such an item give one entry.
            if (beans.size() > 0) {
                locationBean.setHouseTypeName(roomBean.getHouseTypeName());
                locationBean.setHouseTypeCode(roomBean.getHouseTypeCode());
                locationBean.setCheckProjects(beans);
                detailBeanList.add(locationBean);
            }
        }
        return detailBeanList;
    }

    // 通过set集合自动剔除重复的pk值
    private Set<Integer> getRepeat(List<Integer> mChoiceBean) {
        Set<Integer> set = new HashSet<>(mChoiceBean);
        return set;
    }
}
