/*
 * Shows the details of one quality-check task and fills its rows from one of two sources. When the
 * intent carries no pkBill, initData reads a serialized UNOrderPZData and a billstatus from the
 * intent and shows or hides rows and the enter button by that status. Otherwise the activity
 * observes the QueryPzDetailManager singleton and requests the bill. setData then fills the rows
 * from the returned record, with the completion rows, images and button hidden. The enter button
 * opens a recheck or maintenance screen chosen by billstatus, and the image grids open an image or
 * video viewer.
 */
package com.taldarex.wuye.V2.query;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Activity.Work.ViewShowVideoDetailActivity;
import com.taldarex.wuye.HouseInspect.Adapter.CheckFormAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.bean.UNOrderPZData;
import com.taldarex.wuye.V2.query.mananger.QueryPzDetailManager;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.MaintainQualityActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.RecheckQualityActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class QualitySuccessDetailActivity extends TaldarexBaseActivity implements Observer {
    private TaskDetailItemView mCheckTypeItemView;

    private TaskDetailItemView mProjectName;

    private TaskDetailItemView mQPICode;
    private GridView mGridView;

    private CheckFormAdapter mCheckFormAdapter;

    private TaskDetailItemView mCheckResult;
    private TaskDetailItemView mCheckFinishTime;
    private TaskDetailItemView mCheckContent;
    private GridView mCheckImage;
    private CheckFormAdapter mCheckImageAdapter;

    private TaskDetailItemView mCheckFinishType;
    private TaskDetailItemView mCheckPlanEndDate;
    private TaskDetailItemView mCheckPlanPeople;

    /**
     * Set only on the pkBill path; it stays null on the intent-data path, and onDestroy checks for
     * that.
     */
    private QueryPzDetailManager manager;
    /**
     * Set only by initData; the enter button reads its Pk_bill.
     */
    private UNOrderPZData pzData;
    /**
     * Status code from the intent; it decides which rows show and where the enter button leads.
     */
    private String billstatus;
    private TextView tvEnter;
    private String pkBill;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_success_detail);
        pkBill = getIntent().getStringExtra("pkBill");
        // initView runs first in both branches because initData and setData both write into the
        // views it looks up.
        initView();
        if (TextUtils.isEmpty(pkBill)) {
            initData();
        } else {
            manager = QueryPzDetailManager.getInstance();
            // Registered before the request so the reply reaches update.
            manager.addObserver(this);
            manager.request(pkBill);
        }
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("任务详情");

        mCheckTypeItemView = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_type);

        mProjectName = (TaskDetailItemView) findViewById(R.id.taldarex_task_project_name);
        mQPICode = (TaskDetailItemView) findViewById(R.id.taldarex_task_qpi_code);

        mGridView = (GridView) findViewById(R.id.taldarex_task_detail_grid);
        final List<String> bitmapList = new ArrayList<>();
        mCheckFormAdapter = new CheckFormAdapter(this, bitmapList, 1,3);
        mGridView.setAdapter(mCheckFormAdapter);
        // Opens the full-size viewer with the adapter's current list and the tapped position.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> drawableList = mCheckFormAdapter.getDrawableList();
                ViewBigImageDetailActivity.startAction(QualitySuccessDetailActivity.this, drawableList, position);
            }
        });

        mCheckResult = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_result);
        mCheckFinishTime = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_finish_time);
        mCheckContent = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_content);

        mCheckImage = (GridView) findViewById(R.id.taldarex_task_check_image);
        mCheckImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String s = (String) mCheckImageAdapter.getItem(position);
                // The extension is the text after the last dot, e.g. "a/b.mp4" gives "mp4". A name
                // with no dot yields the whole string, so unless it is exactly "mp4" it goes to
                // the image viewer.
                String type = s.substring(s.lastIndexOf(".") + 1, s.length());
                if (type.equals("mp4")){
                    ViewShowVideoDetailActivity.startAction(QualitySuccessDetailActivity.this,s);
                }else {
                    // For images the viewer gets the whole list plus the tapped position.
                    List<String> drawableList = mCheckImageAdapter.getDrawableList();
                    ViewBigImageDetailActivity.startAction(QualitySuccessDetailActivity.this, drawableList, position);
                }
            }
        });

        mCheckFinishType = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_finish_type);
        mCheckPlanEndDate = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_plan_date);
        mCheckPlanPeople = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_plan_people);
        tvEnter = (TextView) findViewById(R.id.tv_enter);
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only zg and xd start another screen; any other status leaves the tap with no
                // effect. The extras mark the caller as this success screen and pass the bill key
                // and status along.
                if ("zg".equals(billstatus)) {
                    Intent intent = new Intent(QualitySuccessDetailActivity.this, RecheckQualityActivity.class);
                    intent.putExtra("isSuccessQuality", true);
                    intent.putExtra("pk_bill", pzData.Pk_bill);
                    intent.putExtra("type", billstatus);
                    QualitySuccessDetailActivity.this.startActivity(intent);
                } else if ("xd".equals(billstatus)) {
                    Intent intent = new Intent(QualitySuccessDetailActivity.this, MaintainQualityActivity.class);
                    intent.putExtra("isSuccessQuality", true);
                    intent.putExtra("pk_bill", pzData.Pk_bill);
                    intent.putExtra("type", billstatus);
                    QualitySuccessDetailActivity.this.startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        pzData = (UNOrderPZData) getIntent().getSerializableExtra("QualityData");
        billstatus = getIntent().getStringExtra("billstatus");
        // zc, or an empty or missing status, hides the enter button. xd keeps it and relabels it.
        // wwc also hides the finish time, content and image rows.
        if ("zc".equals(billstatus)) {
            tvEnter.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(billstatus)){
            tvEnter.setVisibility(View.GONE);
        }
        if ("xd".equals(billstatus)) {
            tvEnter.setText("查看维修单");
        }
        if ("wwc".equals(billstatus)){
            mCheckFinishTime.setVisibility(View.GONE);
            mCheckContent.setVisibility(View.GONE);
            mCheckImage.setVisibility(View.GONE);
            tvEnter.setVisibility(View.GONE);
        }
        // A 合格 result is shown as 完成. The rewritten value then feeds the status, result and
        // conclusion rows alike.
        if ("合格".equals(pzData.checkresult)) {
            pzData.checkresult = "完成";
        }
        mCheckTypeItemView.setValue("核查状态", pzData.checkresult);

        mProjectName.setValue("项目名称", pzData.ProjectName);
        mQPICode.setValue("QPI代码", pzData.Code);

        mCheckResult.setValue("检查结果", pzData.checkresult);
        mCheckFinishTime.setValue("完成时间", pzData.FinishTime);
        mCheckContent.setValue("核查内容", pzData.CheckContent);


        mCheckFinishType.setValue("核查结论", pzData.checkresult);
        mCheckPlanEndDate.setValue("计划截止日期", pzData.PlanEndTime);
        // A null doclist falls back to an empty list, so the adapter is given a list in every
        // case.
        List<String> doclist = new ArrayList<>();
        if (pzData.doclist != null){
            doclist = pzData.doclist;
        }
        // The image adapter is created here, after the click listener from initView that reads it
        // was already attached.
        mCheckImageAdapter = new CheckFormAdapter(this, doclist, 1,3);
        mCheckImage.setAdapter(mCheckImageAdapter);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications from other observables are ignored. A record fills the screen, and a
        // String is shown as a toast.
        if (o instanceof QueryPzDetailManager) {
            if (arg instanceof UNOrderPZData) {
                setData((UNOrderPZData) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    /**
     * Runs on the pkBill path for each fetched record. It hides finish time, content, images and
     * the enter button whatever the result, and it writes an empty string for any missing value.
     */
    private void setData(UNOrderPZData data) {
        mCheckFinishTime.setVisibility(View.GONE);
        mCheckContent.setVisibility(View.GONE);
        mCheckImage.setVisibility(View.GONE);
        tvEnter.setVisibility(View.GONE);
        // Same 合格 to 完成 rewrite as the intent-data path, applied to the fetched record itself.
        if ("合格".equals(data.checkresult)) {
            data.checkresult = "完成";
        }
        mCheckTypeItemView.setValue("核查状态", TextUtils.isEmpty(data.checkresult) ? "" : data.checkresult);

        mProjectName.setValue("项目名称", TextUtils.isEmpty(data.ProjectName) ? "" : data.ProjectName);

        mQPICode.setValue("QPI代码", TextUtils.isEmpty(data.Code) ? "" : data.Code);

        mCheckResult.setValue("检查结果", TextUtils.isEmpty(data.checkresult) ? "" : data.checkresult);
        mCheckFinishTime.setValue("完成时间", TextUtils.isEmpty(data.FinishTime) ? "" : data.FinishTime);
        mCheckContent.setValue("核查内容", TextUtils.isEmpty(data.CheckContent) ? "" : data.CheckContent);


        mCheckFinishType.setValue("核查结论", TextUtils.isEmpty(data.checkresult) ? "" : data.checkresult);
        mCheckPlanEndDate.setValue("计划截止日期", TextUtils.isEmpty(data.PlanEndTime) ? "" : data.PlanEndTime);
        // The executor row is made visible here and filled from OperatorName.
        mCheckPlanPeople.setVisibility(View.VISIBLE);
        mCheckPlanPeople.setValue("执行人", !TextUtils.isEmpty(data.OperatorName) ? data.OperatorName : "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // manager is null on the intent-data path, where no observer was added.
        if (manager!=null){
            manager.deleteObserver(this);
        }
    }
}
