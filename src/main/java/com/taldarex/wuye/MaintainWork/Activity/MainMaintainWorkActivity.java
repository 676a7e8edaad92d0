/*
 * Home screen for maintenance work: shows a project picker, the year's work-order total and a pie
 * chart of order states, and links to the yearly plan, monthly plan and personal work screens.
 * Data comes from the singleton PostMaintainHomeManager, which reports back through the Observer
 * update callback with either home data or an error text. Picking a project in the popup stores
 * its key in mPkProject and requests again; the yearly and monthly plan screens also receive
 * mPkProject. The pie chart combines the server's counts with a count of in-progress orders read
 * from the local LitePal database.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.taldarex.wuye.MaintainWork.Adapter.ProjectAdapter;
import com.taldarex.wuye.MaintainWork.Bean.MaintainHomeDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.ProjectDatasInfo;
import com.taldarex.wuye.MaintainWork.Bean.StatisticsDataInfo;
import com.taldarex.wuye.MaintainWork.manager.PostMaintainHomeManager;
import com.taldarex.wuye.Personal.bean.PieChartBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.system.TaldarexSingleSelectPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.MpAndroidView.MyChartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * 类描述：维保工作主页面
 */
public class MainMaintainWorkActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private PieChart mPieChart;
    private TextView mWorkCount;
    private ProjectAdapter mProjectAdapter;
    /**
     * Starts as an empty string and is filled by a reply or a popup pick; every request and every
     * plan-screen launch sends its current value.
     */
    private String mPkProject = "";
    private PostMaintainHomeManager mPostMaintainHomeManager;
    private String mProjectName;
    private TaldarexSingleSelectPopupWindow mSelectProjectPopupWindow;
    private TextView mProjectSelectTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain);
        initView();
        initData();
    }

    private void initData() {
        mPostMaintainHomeManager = PostMaintainHomeManager.getInstance();
        // The observer is added before the first request so that reply reaches update.
        mPostMaintainHomeManager.addObserver(this);
        requestdata();
    }

    public void requestdata() {
        mPostMaintainHomeManager.requestMaintainHome(mPkProject);
    }

    private void initView() {
        mPieChart = (PieChart) findViewById(R.id.taldarex_maintain_main_chart_view);
        mWorkCount = (TextView) findViewById(R.id.taldarex_maintain_work_count);
        findViewById(R.id.taldarex_maintain_main_year_plan).setOnClickListener(this);
        findViewById(R.id.taldarex_maintain_main_mine).setOnClickListener(this);
        findViewById(R.id.taldarex_maintain_main_commission).setOnClickListener(this);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);//返回按钮

        mProjectSelectTextView = (TextView) findViewById(R.id.taldarex_maintain_work_project);//维保工作页面选择楼盘
        mProjectSelectTextView.setOnClickListener(this);
        //初始化选择楼盘的popupWindow
        mSelectProjectPopupWindow = new TaldarexSingleSelectPopupWindow(MainMaintainWorkActivity.this, mProjectSelectTextView);
        final ListView listView = mSelectProjectPopupWindow.getListView();//获取listView组件
        List<ProjectDatasInfo> datasInfos = new ArrayList<>();
        // The adapter starts empty; setData fills it with the project list from each reply.
        mProjectAdapter = new ProjectAdapter(MainMaintainWorkActivity.this, R.layout.floor_name_item, datasInfos);
        listView.setAdapter(mProjectAdapter);//设置listView的adapter
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the adapter's current project list, as last filled by setData.
                ProjectDatasInfo projectItem = mProjectAdapter.getItem(position);
                mPkProject = projectItem.getPkProject();
                mProjectName = projectItem.getProjectName();
                mProjectSelectTextView.setText(mProjectName);
                mSelectProjectPopupWindow.dismiss();
                // Asks again for home data for the newly picked project.
                requestdata();//重新请求数据
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back://返回按钮
                finish();
                break;

            case R.id.taldarex_maintain_work_project://选择楼盘项目
                mSelectProjectPopupWindow.show();
                break;

            case R.id.taldarex_maintain_main_year_plan://维保年度计划
                Intent intent = new Intent(MainMaintainWorkActivity.this, AnnualMaintainPlanActivity.class);
                // Both plan screens read this extra as "PkProject" in their initData.
                intent.putExtra("PkProject", mPkProject);
                startActivity(intent);
                break;

            case R.id.taldarex_maintain_main_mine://我的工作
                // The personal work screen is started without a project key.
                Intent workStateIntent = new Intent(MainMaintainWorkActivity.this, MaintainWorkStateActivity.class);
                startActivity(workStateIntent);
                break;

            case R.id.taldarex_maintain_main_commission://本月维保计划
                Intent commissionIntent = new Intent(MainMaintainWorkActivity.this, CommissionMaintainActivity.class);
                commissionIntent.putExtra("PkProject", mPkProject);
                startActivity(commissionIntent);
                break;

            default:
                break;

        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof PostMaintainHomeManager) {
            if (data instanceof MaintainHomeDataInfo) {
                setData((MaintainHomeDataInfo) data);
            }else if (data instanceof String){
                CommonToast.getInstance((String)data).show();
            }
        }
    }

    private void setData(MaintainHomeDataInfo maintainHomeDataInfo) {
        List<ProjectDatasInfo> projectDatasInfos = maintainHomeDataInfo.getProjectDatasInfos();
        StatisticsDataInfo yearWorkCount = maintainHomeDataInfo.getStatisticsDataInfos();
        // A non-empty project list makes its first entry the current project and label and
        // replaces the popup's choices; an empty or missing list leaves both unchanged.
        if (projectDatasInfos != null && projectDatasInfos.size() > 0) {
            ProjectDatasInfo projectDatasInfo = projectDatasInfos.get(0);
            mPkProject = projectDatasInfo.getPkProject();
            String projectName = projectDatasInfo.getProjectName();
            mProjectName = projectName;
            mProjectSelectTextView.setText(projectName);
            mProjectAdapter.clear();
            mProjectAdapter.addAll(projectDatasInfos);
        }
        // Without statistics the count label and the chart stay as they were.
        if (yearWorkCount != null) {
            int allCount = yearWorkCount.getAllCount();
            // The label shows the server's total, allCount, which is separate from the chart's
            // count built below.
            mWorkCount.setText("本年维保工单：" + allCount);
            int finish = yearWorkCount.getFinish();
            int notStarted = yearWorkCount.getNotStarted();
            int undistributed = yearWorkCount.getUndistributed();


            /**
             * 这里本地需要去添加一个进行中的字段
             */
            // 根据工单state判断，3 为进行中

            int state_3 = DataSupport.where("userid = ? and state = ?",App.getMyApplication().getUserIdString(),"3").count(MaintainWorkBillDataInfo.class);

            // The in-progress count comes from local LitePal rows of MaintainWorkBillDataInfo
            // whose userid is the current user and whose state is "3", and is added to the three
            // server counts.
            int count = finish + notStarted + undistributed + state_3;

            // Each share is its count over the total: with 6 finished, 2 not started, 1 not
            // accepted and 1 in progress, count is 10 and the shares are 0.6, 0.2, 0.1 and 0.1.
            float percentage_finish = finish / (float) count;
            float percentage_notStarted = notStarted / (float) count;
            float percentage_undistributed = undistributed / (float) count;

            float percentage_state_3 = state_3 / (float) count;


            // Each slice label is the state name followed by its count, for example "已完成 6".
            PieChartBean pieChartBean_finish = new PieChartBean("已完成 " + finish, percentage_finish);
            PieChartBean pieChartBean_notStarted = new PieChartBean("未开始 " + notStarted, percentage_notStarted);
            PieChartBean pieChartBean_undistributed = new PieChartBean("未接单 " + undistributed, percentage_undistributed);
            PieChartBean pieChartBean_state_3 = new PieChartBean("进行中 " + state_3, percentage_state_3);

            String centerText = "";
            // With no orders at all the chart centre shows a no-data text; otherwise the centre
            // text stays empty.
            if (count == 0) {
                //当前没有数据。
                centerText = "当前没有数据";
            }
            // Slice order: finished, not started, not accepted, in progress.
            List<PieChartBean> beans = new ArrayList<>();
            beans.add(pieChartBean_finish);
            beans.add(pieChartBean_notStarted);
            beans.add(pieChartBean_undistributed);
            beans.add(pieChartBean_state_3);


            // A new MyChartView helper builds PieData from the four beans and draws it into the
            // layout's mPieChart.
            MyChartView myChartView = new MyChartView(MainMaintainWorkActivity.this);
            PieData pieData = myChartView.updatePieChartData(beans, 100);
            //更新完数据后显示图表
            myChartView.showChart(mPieChart, pieData, centerText);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the singleton manager stops calling update on this
        // activity.
        mPostMaintainHomeManager.deleteObserver(this);
        super.onDestroy();
    }
}
