/*
 * Shows one work report. initData reads the report and staff keys from the launching intent,
 * registers as an observer of a WorkReportingManager and requests the details while a loading
 * dialog shows. The manager answers through update with either a detail bean, which fills the text
 * views and a three-column photo grid, or a message string shown as a toast. The observer is
 * removed in onDestroy.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemBuilder;
import com.taldarex.wuye.V2.workReporting.adapter.PhotographStringAdapter;
import com.taldarex.wuye.V2.workReporting.bean.BilldocBean;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportDetailBean;
import com.taldarex.wuye.V2.workReporting.manager.WorkReportingManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 工作汇报详情
 */
public class WorkReportingDetailActivity extends BaseActivity implements Observer {
    private final static String TAG = "WorkReporting";
    /**
     * The view fields are not private because the ViewBinding class assigns them directly.
     */
    TextView name_tv;
    TextView time_tv;
    RecyclerView mRecyclerView;
    TextView project_tv;
    TextView department_tv;
    TextView begin_time_tv;
    TextView end_time_tv;
    TextView work_content_tv;
    TextView location_info_tv;
    TextView remarks_tv;

    LinearLayout pic_layout;


    /**
     * This is the same list object handed to the adapter builder, so it is changed in place and
     * never replaced.
     */
    private List<String> picList;//汇报图片

    private WorkReportingManager workReportingManager;

    private String pk_workreport;
    private PhotographStringAdapter photographAdapter;

    private LoadingCustomDialog loadingCustomDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_work_reporting_detail;
    }

    @Override
    public void initView() {
        picList = new ArrayList<>();
        photographAdapter = new AddDeleteItemBuilder(this).setItemlayoutResId(R.layout.item_photograph_layout).setData(picList).create(PhotographStringAdapter.class);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(photographAdapter);
        loadingCustomDialog = new LoadingCustomDialog(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        pk_workreport = intent.getStringExtra("pk_workreport");
        String pk_staff = intent.getStringExtra("pk_staff");
        workReportingManager = new WorkReportingManager();
        workReportingManager.addObserver(this);
        // The dialog is built in initView, so initView must already have run.
        loadingCustomDialog.show();
        workReportingManager.queryworkreprtdetails(pk_workreport,pk_staff);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any notification ends the loading state, whether it carries report data or an error
        // message.
        loadingCustomDialog.dismiss();
        if(arg instanceof WorkReportDetailBean){
            WorkReportDetailBean WorkreportBean=(WorkReportDetailBean)arg;
            name_tv.setText(WorkreportBean.getStaffname());
            time_tv.setText(WorkreportBean.getSubmittime());
            project_tv.setText(WorkreportBean.getOrgname());
            department_tv.setText(WorkreportBean.getDeptname());
            begin_time_tv.setText(WorkreportBean.getWorkstarttime());
            end_time_tv.setText(WorkreportBean.getWorkendtime());
            work_content_tv.setText(WorkreportBean.getWorkcontent());
            location_info_tv.setText(WorkreportBean.getWorkposition());
            remarks_tv.setText(WorkreportBean.getMemo());
            putPicList(WorkreportBean.getBilldoc());
        }else if(arg instanceof String){
            CommonToast.getInstance((String)arg).show();
        }
    }

    /**
     * 构建汇报图片列表
     */
    public void putPicList(List<BilldocBean> billdocs) {
        // The list is cleared first so a repeated notification does not add the pictures twice.
        picList.clear();
        // A null or empty attachment list hides the whole picture section. For example, two
        // attachments give a two-item grid and a visible section.
        if (billdocs != null && billdocs.size() > 0) {
            for (BilldocBean billdoc : billdocs) {
                picList.add(billdoc.getSrcfile());
            }
            pic_layout.setVisibility(View.VISIBLE);
        }else{
            pic_layout.setVisibility(View.GONE);
        }
        photographAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the manager from calling update on a destroyed activity.
        workReportingManager.deleteObserver(this);
    }
}
