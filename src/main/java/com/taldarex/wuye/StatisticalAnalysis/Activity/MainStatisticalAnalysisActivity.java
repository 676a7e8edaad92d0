/*
 * Hub screen of the statistics module: it shows a project picker and a period picker, and it
 * launches one of thirteen analysis screens with the current choices. On create it builds four
 * period entries, selects the third as the default, builds both popups, registers itself as an
 * observer of RequestProjectManager and asks it for projects. The reply arrives in update, which
 * either fills the project list and selects its first entry or shows a failure message as a toast.
 * Each analysis button passes the selected project key and period bean as intent extras, and
 * onDestroy removes the observer again.
 */
package com.taldarex.wuye.StatisticalAnalysis.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.HouseInspect.weight.CommonPopupWindow;
import com.taldarex.wuye.R;
import com.taldarex.wuye.StatisticalAnalysis.Activity.PersonnelAnalysis.PersonalSingleActivity;
import com.taldarex.wuye.StatisticalAnalysis.Activity.PersonnelAnalysis.PersonnelSpeedAnalysisActivity;
import com.taldarex.wuye.StatisticalAnalysis.Activity.PersonnelAnalysis.PersonnelTimeAnalysisActivity;
import com.taldarex.wuye.StatisticalAnalysis.Activity.ProjectAnalysis.ProjectAnalysisAverageBonusActivity;
import com.taldarex.wuye.StatisticalAnalysis.Activity.ProjectAnalysis.ProjectAnalysisAverageNumActivity;
import com.taldarex.wuye.StatisticalAnalysis.Activity.ProjectAnalysis.ProjectAnalysisPersonalActivity;
import com.taldarex.wuye.StatisticalAnalysis.Activity.ProjectAnalysis.ProjectAnalysisSatisfactionDegreeActivity;
import com.taldarex.wuye.StatisticalAnalysis.Activity.ProjectAnalysis.ProjectAnalysisSopActivity;
import com.taldarex.wuye.StatisticalAnalysis.Activity.WorkOrderAnalysis.WorkOrderAnalysisCostActivity;
import com.taldarex.wuye.StatisticalAnalysis.Activity.WorkOrderAnalysis.WorkOrderAnalysisSatisfactionDegreeActivity;
import com.taldarex.wuye.StatisticalAnalysis.Activity.WorkOrderAnalysis.WorkOrderAnalysisStateActivity;
import com.taldarex.wuye.StatisticalAnalysis.Activity.WorkOrderAnalysis.WorkOrderAnalysisTimeActivity;
import com.taldarex.wuye.StatisticalAnalysis.Activity.WorkOrderAnalysis.WorkOrderAnalysisTypeActivity;
import com.taldarex.wuye.StatisticalAnalysis.Adapter.DateAdapter;
import com.taldarex.wuye.StatisticalAnalysis.Adapter.ProjectAdapter;
import com.taldarex.wuye.StatisticalAnalysis.Bean.DateBean;
import com.taldarex.wuye.StatisticalAnalysis.Bean.ProjectDetailInfo;
import com.taldarex.wuye.StatisticalAnalysis.Bean.ProjectInfo;
import com.taldarex.wuye.StatisticalAnalysis.Manager.RequestProjectManager;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MainStatisticalAnalysisActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private static final String TAG = "Project";
    /**
     * Project picker popup, rebuilt by initProjectPopupWindow each time the project label is
     * tapped.
     */
    private CommonPopupWindow mCommonPopupWindow;
    private TextView mProjectName;
    private TextView mProjectDate;
    private ListView projectList;
    private ProjectAdapter mProjectListAdapter;
    private CommonPopupWindow mCommonPopWindowDate;
    /**
     * Source list for the project adapter; setData replaces it with the list from the server
     * reply.
     */
    private List<ProjectDetailInfo> projectListInfos = new ArrayList<>();
    /**
     * Key of the selected project, sent to every analysis screen; it stays empty until a project
     * list arrives or the user picks a project.
     */
    private String pkProject = "";
    private RequestProjectManager mRequestProjectManager;
    /**
     * Labels shown to the user; toServer holds the matching period name at the same index, so both
     * arrays must keep the same order and length.
     */
    private String[] toUser = new String[]{"本日", "本周", "本月", "本年"};
    private String[] toServer = new String[]{"today", "week", "month", "year"};
    private List<DateBean> dateBeanList;
    /**
     * Period passed to the analysis screens; it starts as the month entry and changes when the
     * user picks another period.
     */
    private DateBean defaultDateBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_statistical_analysis);
        // initView must run first, because initData writes to mProjectDate and anchors both popups
        // to the labels that initView looks up.
        initView();
        initData();
    }

    private void initData() {
        dateBeanList = new ArrayList<>();
        setDateBeanData(dateBeanList);
        // The four entries are built in array order, so index 2 is the third pair, shown as 本月 and
        // sent as "month".
        defaultDateBean = dateBeanList.get(2);
        mProjectDate.setText(defaultDateBean.getShowToUserName());
        initDatePopupWindow();
        initProjectPopupWindow();
        mRequestProjectManager = RequestProjectManager.getInstance();
        // Registering before requestProject means any notification the request raises already
        // reaches update.
        mRequestProjectManager.addObserver(this);
        mRequestProjectManager.requestProject();
    }

    private void initView() {
        // The back button's id comes from a different R class, and onClick matches it against that
        // same class.
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.taldarex_personal_analysis_single_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_personal_analysis_speed_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_personal_analysis_time_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_work_order_analysis_state_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_work_order_analysis_type_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_work_order_analysis_satisfaction_degree_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_work_order_analysis_cost_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_work_order_analysis_time_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_project_analysis_personal_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_project_analysis_sop_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_project_analysis_satisfaction_degree_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_project_analysis_average_num_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_project_analysis_average_bonus_btn).setOnClickListener(this);
        mProjectName = (TextView) findViewById(R.id.statistical_project);
        mProjectDate = (TextView) findViewById(R.id.statistical_date);
        mProjectDate.setOnClickListener(this);
        mProjectName.setOnClickListener(this);
    }


    private void initProjectPopupWindow() {
        // Anchored to the project label; the list inside the popup layout is looked up through
        // popView.
        mCommonPopupWindow = new CommonPopupWindow(this, mProjectName, R.layout.taldarex_query_manager_popupwindow);
        projectList = (ListView) mCommonPopupWindow.popView.findViewById(R.id.taldarex_query_manager_popup_list);
        projectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first; then the tapped entry's key becomes pkProject for later
                // launches and its name replaces the label text.
                mCommonPopupWindow.popupWindowDismiss();
                ProjectDetailInfo item = (ProjectDetailInfo) mProjectListAdapter.getItem(position);
                pkProject = item.getPkProject();
                Log.d(TAG, "onItemClick: " + pkProject);
                mProjectName.setText(item.getProjectName());
            }
        });
        // The adapter is built from the current projectListInfos, so a rebuild after setData
        // starts from the list loaded from the server.
        mProjectListAdapter = new ProjectAdapter(this, android.R.layout.simple_list_item_1, projectListInfos);
        projectList.setAdapter(mProjectListAdapter);
    }

    private void initDatePopupWindow() {
        Log.d("EXAM", "initDatePopupWindow: ");
        mCommonPopWindowDate = new CommonPopupWindow(this, mProjectDate, R.layout.statistical_date_popwindow);
        ListView view = (ListView) mCommonPopWindowDate.popView.findViewById(R.id.statistical_date_list);
        // Lists the four period entries from dateBeanList; mDateAdapter is effectively final, so
        // the click listener below can read it.
        DateAdapter mDateAdapter = new DateAdapter(this, android.R.layout.simple_list_item_1, dateBeanList);
        view.setAdapter(mDateAdapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCommonPopWindowDate.popupWindowDismiss();
                DateBean item = (DateBean) mDateAdapter.getItem(position);
                mProjectDate.setText(item.getShowToUserName());
                // Replacing defaultDateBean makes every later analysis launch carry the chosen
                // period.
                defaultDateBean = item;
            }
        });
    }

    private void setDateBeanData(List<DateBean> dateBeanList) {
        // Pairs toUser[i] with toServer[i]; the loop runs over toUser's length, so a shorter
        // toServer would throw ArrayIndexOutOfBoundsException and extra toServer entries would be
        // ignored.
        for (int i = 0; i < toUser.length; i++) {
            DateBean bean = new DateBean();
            bean.setShowToUserName(toUser[i]);
            bean.setPostToServerName(toServer[i]);
            dateBeanList.add(bean);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; an id without a case does nothing.
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.statistical_project:
                // The popup and its adapter are rebuilt on each tap before being shown, so the
                // list follows the latest projectListInfos.
                initProjectPopupWindow();
                mCommonPopupWindow.popupWindowShow(this, mProjectName);
                break;
            case R.id.taldarex_personal_analysis_single_btn:
                // Every analysis case follows this pattern: the extra "pkProject" carries the key
                // string, empty if no project is known yet, and "pkPeriod" carries the selected
                // DateBean object.
                Intent intent1 = new Intent(this, PersonalSingleActivity.class);
                intent1.putExtra("pkProject", pkProject);
                intent1.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent1);
                break;
            case R.id.taldarex_personal_analysis_speed_btn:
                Intent intent2 = new Intent(this, PersonnelSpeedAnalysisActivity.class);
                intent2.putExtra("pkProject", pkProject);
                intent2.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent2);
                break;
            case R.id.taldarex_personal_analysis_time_btn:
                Intent intent3 = new Intent(this, PersonnelTimeAnalysisActivity.class);
                intent3.putExtra("pkProject", pkProject);
                intent3.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent3);
                break;
            case R.id.taldarex_work_order_analysis_state_btn:
                Intent intent4 = new Intent(this, WorkOrderAnalysisStateActivity.class);
                intent4.putExtra("pkProject", pkProject);
                intent4.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent4);
                break;
            case R.id.taldarex_work_order_analysis_type_btn:
                Intent intent5 = new Intent(this, WorkOrderAnalysisTypeActivity.class);
                intent5.putExtra("pkProject", pkProject);
                intent5.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent5);
                break;
            case R.id.taldarex_work_order_analysis_satisfaction_degree_btn:
                Intent intent6 = new Intent(this, WorkOrderAnalysisSatisfactionDegreeActivity.class);
                intent6.putExtra("pkProject", pkProject);
                intent6.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent6);
                break;
            case R.id.taldarex_work_order_analysis_cost_btn:
                Intent intent7 = new Intent(this, WorkOrderAnalysisCostActivity.class);
                intent7.putExtra("pkProject", pkProject);
                intent7.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent7);
                break;
            case R.id.taldarex_work_order_analysis_time_btn:
                Intent intent8 = new Intent(this, WorkOrderAnalysisTimeActivity.class);
                intent8.putExtra("pkProject", pkProject);
                intent8.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent8);
                break;
            case R.id.taldarex_project_analysis_personal_btn:
                Intent intent9 = new Intent(this, ProjectAnalysisPersonalActivity.class);
                intent9.putExtra("pkProject", pkProject);
                intent9.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent9);
                break;
            case R.id.taldarex_project_analysis_sop_btn:
                Intent intent10 = new Intent(this, ProjectAnalysisSopActivity.class);
                intent10.putExtra("pkProject", pkProject);
                intent10.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent10);
                break;
            case R.id.taldarex_project_analysis_satisfaction_degree_btn:
                Intent intent11 = new Intent(this, ProjectAnalysisSatisfactionDegreeActivity.class);
                intent11.putExtra("pkProject", pkProject);
                intent11.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent11);
                break;
            case R.id.taldarex_project_analysis_average_num_btn:
                Intent intent12 = new Intent(this, ProjectAnalysisAverageNumActivity.class);
                intent12.putExtra("pkProject", pkProject);
                intent12.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent12);
                break;
            case R.id.taldarex_project_analysis_average_bonus_btn:
                Intent intent13 = new Intent(this, ProjectAnalysisAverageBonusActivity.class);
                intent13.putExtra("pkProject", pkProject);
                intent13.putExtra("pkPeriod", defaultDateBean);
                startActivity(intent13);
                break;
            // As with the project picker, the date popup and its adapter are rebuilt before each
            // show.
            case R.id.statistical_date:
                //--------------日期选择---------------
                initDatePopupWindow();
                mCommonPopWindowDate.popupWindowShow(this, mProjectDate);
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only notifications from RequestProjectManager are handled: a ProjectInfo argument is a
        // loaded list, a String argument is a failure message shown as a toast, and any other
        // argument is ignored.
        if (o instanceof RequestProjectManager) {
            if (arg instanceof ProjectInfo) {
                setData((ProjectInfo) arg);
            } else if (arg instanceof String) {
                String fail = (String) arg;
                CommonToast.getInstance(fail).show();
            }
        }
    }

    private void setData(ProjectInfo arg) {
        // The field is replaced even when the new list is null or empty; in those cases the label
        // and pkProject keep their earlier values.
        projectListInfos = arg.getProjectList();
        Log.d("EXAM", "setData: " + (projectListInfos == null ? 0 : projectListInfos.size()));
        if (projectListInfos != null) {
            // Example: a reply with projects A, B and C sets the label to A's name and pkProject
            // to A's key, and the adapter is cleared and refilled with all three, so the picker
            // lists A, B and C.
            if (projectListInfos.size() > 0) {
                mProjectName.setText(projectListInfos.get(0).getProjectName());
                pkProject = projectListInfos.get(0).getPkProject();
                mProjectListAdapter.clear();
                mProjectListAdapter.addAll(projectListInfos);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the observer before destruction stops the manager from calling update on this
        // finished activity and from keeping a reference to it.
        mRequestProjectManager.deleteObserver(this);
        super.onDestroy();
    }
}
