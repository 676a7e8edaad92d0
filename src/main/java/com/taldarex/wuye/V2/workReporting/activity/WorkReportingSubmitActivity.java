/*
 * Shows a work report's details and lets the user finish it by adding work content, an end time
 * and remarks. initData reads pk_workreport from the intent, registers the activity as an Observer
 * of WorkReportingManager and asks it for the detail. The manager's answer arrives in update,
 * which fills the fields and the photo grid. onClick validates the input and calls
 * submitworkreport, whose String result also comes back through update. Speech input appends
 * recognized text to the content or remarks field.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.saas_renovation.adapter.AddDeleteItemBuilder;
import com.taldarex.wuye.V2.workReporting.adapter.PhotographStringAdapter;
import com.taldarex.wuye.V2.workReporting.bean.BilldocBean;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportDetailBean;
import com.taldarex.wuye.V2.workReporting.manager.WorkReportingManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class WorkReportingSubmitActivity extends BaseActivity implements Observer {

    private static final String TAG = "WorkReporting";

    RecyclerView mRecyclerView;

    TextView begin_time_tv;

    EditText work_content_tv;

    TextView location_info_tv;

    EditText remarks_tv;

    TextView end_time_tv;

    /**
     * Formats to minute precision only; choiceTime appends ":00", so end_time_tv also carries
     * seconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    LinearLayout pic_layout;

    private PhotographStringAdapter photographAdapter;

    /**
     * Image paths shown by photographAdapter; putPicList clears and refills this same instance
     * rather than assigning a new list.
     */
    private List<String> picList;

    /**
     * 界面数据管理类
     */
    private WorkReportingManager workReportingManager;

    /**
     * 上报id
     */
    private String pk_workreport;

    /**
     * Stays null until update receives the detail, and btn_confirm refuses to submit while it is
     * null.
     */
    private WorkReportDetailBean workReportDetailBean;

    private LoadingCustomDialog loadingCustomDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_reporting_submit;
    }

    @Override
    public void initView() {
        // The list must exist before it is handed to the adapter builder in the next step.
        picList = new ArrayList<>();
        photographAdapter = new AddDeleteItemBuilder(this)
                .setItemlayoutResId(R.layout.item_photograph_layout)
                .setData(picList)
                .create(PhotographStringAdapter.class);
        // Lays out three images per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(photographAdapter);
        loadingCustomDialog = new LoadingCustomDialog(this);
    }


    @Override
    public void initData() {
        // Null if the extra is absent; the same value is passed unchanged to both the detail query
        // and the submit.
        pk_workreport = getIntent().getStringExtra("pk_workreport");
        workReportingManager = new WorkReportingManager();
        // Registered before the query so the reply reaches update; removed again in onDestroy.
        workReportingManager.addObserver(this);
        workReportingManager.queryworkreprtdetails(pk_workreport, App.getMyApplication().getUserId_2());
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sound_recording_work_content:
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        // The callback can fire several times per recording; only the final chunk
                        // is appended onto whatever the field already holds, so repeated
                        // recordings accumulate text.
                        if (isLast) {
                            String content = work_content_tv.getText().toString() + result;
                            work_content_tv.setText(content);
                        }
                    }
                });
                break;
            case R.id.btn_time_layout:
                choiceTime();
                break;
            case R.id.sound_recording_remarks:
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        if (isLast) {
                            String content = remarks_tv.getText().toString() + result;
                            remarks_tv.setText(content);
                        }
                    }
                });
                break;
            case com.xinyuan.wuye.R.id.btn_confirm:

                // Content and remarks are trimmed, but the end time is not, since only the picker
                // writes it.
                String work_content = work_content_tv.getText().toString().trim();
                String end_time = end_time_tv.getText().toString();
                String remarks = remarks_tv.getText().toString().trim();

                // Checks run in this order, so a missing detail is reported before any empty
                // field; remarks may be left empty.
                if (workReportDetailBean == null) {
                    CommonToast.getInstance("未获取到工作上报详情").show();
                    return;
                }
                if (TextUtils.isEmpty(work_content)) {
                    CommonToast.getInstance("请输入工作内容").show();
                    return;
                }
                if (TextUtils.isEmpty(end_time)) {
                    CommonToast.getInstance("请选择结束时间").show();
                    return;
                }
                // The dialog is closed in update once the manager reports back.
                loadingCustomDialog.show();
                workReportingManager.submitworkreport(pk_workreport, work_content, end_time, remarks);
                break;
        }
    }


    private void choiceTime() {
        // The picker opens on the current time.
        Calendar selected = Calendar.getInstance();
        selected.setTime(new Date());
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick at 14:05 yields text ending in 14:05:00.
                String time = format.format(date) + ":00";
                end_time_tv.setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        timePickerView.setDate(selected);
        timePickerView.show();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Dismissed on every notification, including the initial detail load, where it was never
        // shown.
        loadingCustomDialog.dismiss();
        if(arg instanceof WorkReportDetailBean){
            workReportDetailBean = (WorkReportDetailBean) arg;
            begin_time_tv.setText(workReportDetailBean.getWorkstarttime());
            work_content_tv.setText(workReportDetailBean.getWorkcontent());
            location_info_tv.setText(workReportDetailBean.getWorkposition());
            putPicList(workReportDetailBean.getBilldoc());
        }else if(arg instanceof String){
            String result = (String) arg;
            CommonToast.getInstance(result).show();
            // Only a message containing 成功 closes the screen with RESULT_OK; any other text is
            // shown and the user stays on the form to try again.
            if(result.contains("成功")){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * A null or empty attachment list hides the photo section; otherwise the section is shown and
     * filled with each attachment's source path.
     */
    public void putPicList(List<BilldocBean> list) {
        picList.clear();
        if (list != null && list.size() > 0) {
            for (BilldocBean billdocBean : list) {
                picList.add(billdocBean.getSrcfile());
            }
            pic_layout.setVisibility(View.VISIBLE);
        } else {
            pic_layout.setVisibility(View.GONE);
        }
        photographAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the manager so later notifications no longer reach this activity.
        workReportingManager.deleteObserver(this);
    }
}
