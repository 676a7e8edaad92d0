/*
 * Shows a project's inspection progress and a two-column grid of house types, refreshed whenever
 * the shared HouseInspectManager notifies this activity as an Observer. onCreate binds views,
 * builds the grid and the project-picker popup, then registers with the manager and requests data.
 * update receives a HouseInspectInfo, and setData copies its projects and house types into the
 * lists the adapters were built with. Picking a project in the popup updates the header and
 * requests that project's data, and tapping a house type opens InspectHouseDetailActivity with the
 * project and house-type keys.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.Adapter.AerialTypeAdapter;
import com.taldarex.wuye.HouseInspect.Adapter.ProjectNameListAdapter;
import com.taldarex.wuye.HouseInspect.Bean.HouseInspectInfo;
import com.taldarex.wuye.HouseInspect.Bean.HouseTypeInfo;
import com.taldarex.wuye.HouseInspect.Bean.ProjectInfo;
import com.taldarex.wuye.HouseInspect.Manager.HouseInspectManager;
import com.taldarex.wuye.HouseInspect.weight.CommonPopupWindow;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InspectHouseActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener, Observer {

    /**
     * Extra keys shared with InspectHouseDetailActivity, which reads them back in its initView.
     */
    public static final String INSPECT_HOUSE_PK_PROJECT = "pk_project";
    public static final String INSPECT_HOUSE_PK_HOUSE_TYPE = "pk_house_type";
    TextView mInspectProjectName;
    TextView mProjectTotalNumber;
    RecyclerView mRecyclerView;
    private final Context mContext = InspectHouseActivity.this;
    private CommonPopupWindow mInspectionHousePopupWindow;
    /**
     * projectList is what onItemClick indexes, while dataList is the list handed to the popup's
     * adapter; setData fills both from the same response, so a popup position maps to the same
     * project in either.
     */
    private List<ProjectInfo> projectList;
    private ProjectNameListAdapter mProjectNameListAdapter;
    private Intent intent;
    private List<ProjectInfo> dataList = new ArrayList<>();
    private AerialTypeAdapter mAerialAdapter;
    private List<HouseTypeInfo> aerialImgList;
    private HouseInspectManager houseInspectManager;
    /**
     * 当前项目信息
     */
    private ProjectInfo mProjectInfo;
    /**
     * Last response received in update; it stays null until the first one arrives, and onItemClick
     * sends a new request only once it is set.
     */
    private HouseInspectInfo houseInspectInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_house_new);
        // Binding must come before initHouseView and popupWindow, which use the bound RecyclerView
        // and project-name TextView; initData runs last because update writes into the adapters
        // those steps create.
        ButterKnife.bind(InspectHouseActivity.this);
        initHouseView();
        popupWindow();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the initial request when the running activity is delivered a new intent.
        getNetData();
    }

    private void initData() {
        houseInspectManager = HouseInspectManager.getInstance();
        // Registering before getNetData means the manager's notification for this request reaches
        // update.
        houseInspectManager.addObserver(this);
        getNetData();
    }

    private void getNetData() {
        // The dialog stays up until update dismisses it when the manager notifies.
        showAtDialog();
        if (houseInspectManager != null) {
            houseInspectManager.getHouseInspectData("");
        }
    }

    private void initHouseView() {
        projectList = new ArrayList<>();
        aerialImgList = new ArrayList<>();
        // Two columns of house-type cards; setData refreshes the grid by clearing and refilling
        // this same aerialImgList and notifying the adapter.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAerialAdapter = new AerialTypeAdapter(R.layout.item_aerial_type_layout, aerialImgList);
        mRecyclerView.setAdapter(mAerialAdapter);
        mAerialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseTypeInfo bean = aerialImgList.get(position);
                Intent intent = new Intent(mContext, InspectHouseDetailActivity.class);
                intent.putExtra("typeName", bean.HouseTypeName);
                // Uses the project currently shown in the header: the first project after setData,
                // or the one last picked in the popup.
                intent.putExtra(INSPECT_HOUSE_PK_PROJECT, mProjectInfo.PkProject);
                intent.putExtra(INSPECT_HOUSE_PK_HOUSE_TYPE, bean.PkHouseType);
                InspectHouseActivity.this.startActivity(intent);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_inspect_aerial_check_order:
                intent = new Intent(mContext, MyInspectOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.taldarex_inspect_house_project_name:
                // The picker opens only once at least one project has been loaded.
                if (projectList != null && projectList.size() > 0) {
                    mInspectionHousePopupWindow.popupWindowShow(this, mInspectProjectName);
                }
                break;
        }
    }


    /**
     * 点击弹出选择项目点击事件相应对象
     */
    private void popupWindow() {
        mInspectionHousePopupWindow = new CommonPopupWindow(this, mInspectProjectName,
                R.layout.house_popwindow, false, true);
        ListView popWindowListView = (ListView) mInspectionHousePopupWindow.popView.findViewById(R.id.popwindow_listview);
        // The popup's ListView shows dataList, and its item clicks come back to onItemClick on
        // this activity.
        if (dataList != null) {
            mProjectNameListAdapter = new ProjectNameListAdapter(dataList, mContext);
            popWindowListView.setAdapter(mProjectNameListAdapter);
            popWindowListView.setOnItemClickListener(this);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (projectList != null && projectList.size() > 0) {
            // The position indexes projectList and dataList alike, since setData fills both from
            // the same response.
            mProjectInfo = projectList.get(position);
            setProjectInfoData(mProjectInfo);
            mInspectionHousePopupWindow.popupWindowDismiss();
            // A new request goes out only after a first response has arrived; the header text
            // changes right away either way.
            if (houseInspectInfo != null) {
                showAtDialog();
                houseInspectManager.getHouseInspectData(dataList.get(position).PkProject);
            }
            mAerialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        dismissAtDialog();
        // Any other payload is only logged; the dialog has already been dismissed above.
        if (o instanceof HouseInspectInfo) {
            LogUtils.i("HSL", "update: ");
            houseInspectInfo = (HouseInspectInfo) o;
            setData(houseInspectInfo);
        } else {
            LogUtils.i("HSL", "InspectHouseInfo update === " + o);
        }
    }

    private void setData(HouseInspectInfo houseInspectInfo) {
        /**
         * 项目信息
         */
        List<ProjectInfo> project = houseInspectInfo.Project;
        if (null != project && project.size() > 0) {
            // The first project becomes the current one, e.g. a response with projects P1 and P2
            // shows P1 in the header until P2 is picked.
            ProjectInfo projectInfo = project.get(0);
            setProjectInfoData(projectInfo);
            projectList.clear();
            projectList.addAll(project);
            dataList.clear();
            dataList.addAll(project);
            mProjectInfo = projectList.get(0);
        } else {
            // With no projects, projectList is pointed at dataList, so both names then refer to
            // one list.
            projectList = dataList;
        }
        /**
         * 启数数据
         */
        List<HouseTypeInfo> houseType = houseInspectInfo.HouseType;
        // Cleared even when the response has no house types, so the grid empties rather than
        // keeping old entries.
        aerialImgList.clear();
        if (null != houseType && houseType.size() > 0) {
            aerialImgList.addAll(houseType);
        }
        mAerialAdapter.notifyDataSetChanged();
    }

    private void setProjectInfoData(ProjectInfo projectInfo) {
        mInspectProjectName.setText(projectInfo.ProjectName);
        // Shows finished over total houses, e.g. HouseFinishNum 12 and HouseSumNum 40 give 12/40.
        mProjectTotalNumber.setText(projectInfo.HouseFinishNum + "/" + projectInfo.HouseSumNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the manager so its later notifications no longer reach this destroyed
        // activity.
        houseInspectManager.deleteObserver(this);
    }
}
