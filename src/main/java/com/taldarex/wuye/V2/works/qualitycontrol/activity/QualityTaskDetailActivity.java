/*
 * Shows the details of one quality-check task and starts the follow-up screens from it. initData
 * reads the intent and fills the same set of TaskDetailItemView rows along two independent paths:
 * when pk_std and quality_id are present, a QualityCheckStdBean is loaded asynchronously through
 * LitePal, with a nested async lookup for the project name; when a serialized QualityAgencyInfo is
 * present, it is refreshed from the database and its standard bean is loaded synchronously. If
 * both extras are present both paths run, and the async callbacks can overwrite rows set by the
 * synchronous path. onClick forwards the stored keys and record to the submit, recheck and repair
 * screens.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.HouseInspect.Adapter.CheckFormAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;

/**
 * Rows with empty values are hidden with GONE rather than shown blank, and a record whose state is
 * "3" hides all three action buttons and shows its completion rows instead.
 */
public class QualityTaskDetailActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * mCheckFormAdapter is created empty in initView so that either initData path can addAll the
     * standard's images into it; mCheckImageAdapter exists only after a record with state "3" and
     * a non-empty billPathName has been shown.
     */
    private CheckFormAdapter mCheckFormAdapter, mCheckImageAdapter;
    /**
     * Null when the intent carries no "qualityAgencyInfo" extra; onClick checks for null before
     * forwarding it or reading its keys.
     */
    private QualityAgencyInfo qualityAgencyInfo;
    private TaskDetailItemView mCheckTypeItemView, mProjectName, mQPICode, mTaskValue, mCheckMethod, mCheckResult, mCheckFinishTime, mCheckContent, mCheckFinishType, mCheckEndDate, mCheckPlanEndDate;
    private GridView mGridView, mCheckImage;
    private String mFrom;;
    /**
     * Holds -1 when the intent has no "quality_id", which also disables the async bean lookup in
     * initData.
     */
    private int mId;
    private TextView mFinish, mChange, mOrder;
    /**
     * Passed to the recheck screen only when qualityAgencyInfo is null; otherwise the flag from
     * the record is used.
     */
    private String mGradeFlage;
    /**
     * Both keys are kept exactly as read from the intent and forwarded by onClick; the pk_std
     * locals inside initData shadow this field and do not change it.
     */
    private String pk_std,pk_project;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run before initData, because the synchronous branch of initData writes
        // into the view fields immediately.
        setContentView(R.layout.activity_quality_task_detail);
        initView();
        initData();

    }



    /**
     * Reads all intent extras into fields first, so onClick can forward them even when neither
     * display branch runs.
     */
    private void initData() {
        Intent i = getIntent();
        mFrom = i.getStringExtra("from");
        pk_std = i.getStringExtra("pk_std");
        pk_project = i.getStringExtra("pk_project");
        mGradeFlage = i.getStringExtra("quality_update_grade");
        mId = i.getIntExtra("quality_id", -1);
        // The bean lookup needs both a non-empty pk_std and a real id; without them this whole
        // branch is skipped.
        if(!TextUtils.isEmpty(pk_std) && mId!=-1){
            // The third argument asks LitePal for an eager load, so associated data comes back
            // with the bean; the callback runs once the lookup completes, with null if no row has
            // that id.
            DataSupport.findAsync(QualityCheckStdBean.class,mId,true).listen(new FindCallback() {
                @Override
                public <T> void onFinish(T t) {
                    if(t!=null){
                        QualityCheckStdBean bean= (QualityCheckStdBean) t;
                        // State "3" shows the finished-check rows; any other state hides them and
                        // leaves the action buttons visible.
                        if("3".equals(bean.getState())){
                            mFinish.setVisibility(View.GONE);
                            mChange.setVisibility(View.GONE);
                            mOrder.setVisibility(View.GONE);
                            String finishTime = bean.getFinishTime();
                            if(!TextUtils.isEmpty(finishTime)){
                                mCheckFinishTime.setValue("完成时间",finishTime);
                            }else{
                                mCheckFinishTime.setVisibility(View.GONE);
                            }
                            String checkContent = bean.getCheckContent();
                            if(!TextUtils.isEmpty(checkContent)){
                                mCheckContent.setValue("核查内容",checkContent);
                            }else{
                                mCheckContent.setVisibility(View.GONE);
                            }
                            // Here the conclusion row shows the stored check result and is hidden
                            // when it is empty, unlike the agency branch, which always shows a
                            // fixed conclusion.
                            String checkResult = bean.getCheckResult();
                            if(TextUtils.isEmpty(checkResult)){
                                mCheckFinishType.setVisibility(View.GONE);
                            }else{
                                mCheckFinishType.setValue("核查结论",checkResult);
                            }
                            String billPathName = bean.getBillPathName();
                            if(!TextUtils.isEmpty(billPathName)){
                                // billPathName is a comma-separated list, so "a.jpg,b.jpg" becomes
                                // two entries in the photo grid; the adapter takes the same 1 and
                                // 3 arguments as the one built in initView.
                                String[] split = billPathName.split(",");
                                ArrayList<String> paths = new ArrayList<String>(Arrays.asList(split));
                                mCheckImageAdapter = new CheckFormAdapter(QualityTaskDetailActivity.this, paths, 1, 3);
                                mCheckImage.setAdapter(mCheckImageAdapter);
                            }

                        }else{
                            // The photo grid is hidden as well, so its click listener cannot fire
                            // without an adapter.
                            mCheckFinishTime.setVisibility(View.GONE);
                            mCheckContent.setVisibility(View.GONE);
                            mCheckImage.setVisibility(View.GONE);
                            mCheckFinishType.setVisibility(View.GONE);
                        }
                        // Codes "1" to "4" become display labels; any other value is shown
                        // unchanged, and a null stays null.
                        String isFinish = bean.getIsFinish();
                        if("1".equals(isFinish)) {
                            isFinish = "未开始";
                        } else if("2".equals(isFinish)){
                            isFinish = "进行中";
                        } else if("3".equals(isFinish)){
                            isFinish = "完成";
                        } else if("4".equals(isFinish)){
                            isFinish = "超时";
                        }
                        // Uses the bean's own pk_std for the project query, paired with pk_project
                        // from the intent.
                        String pk_std = bean.getPk_std();
                        // Without a pk_project the project row is hidden; otherwise it is made
                        // visible and filled later by a second async query.
                        if(TextUtils.isEmpty(pk_project)){
                            mProjectName.setVisibility(View.GONE);
                        }else{
                            mProjectName.setVisibility(View.VISIBLE);
                            // The query is scoped to the logged-in user's id as well as both keys,
                            // and the callback leaves the row unchanged when nothing matches.
                            DataSupport.where("userid = ? and pk_std = ? and pk_project =?",App.getMyApplication().getUserIdString(),pk_std,pk_project)
                                    .findFirstAsync(QualityStdProjectBean.class).listen(new FindCallback() {
                                @Override
                                public <T> void onFinish(T t) {
                                    if(t!=null){
                                        QualityStdProjectBean stdBean= (QualityStdProjectBean) t;
                                        String projectName = stdBean.getProjectName();
                                        mProjectName.setValue("项目名称",projectName);
                                    }
                                }
                            });
                        }
                        mCheckTypeItemView.setValue("核查状态",isFinish);
                        mQPICode.setValue("QPI代码",bean.getCode());
                        mTaskValue.setValue("质量指标",bean.getNorm());
                        String deadlinedate = bean.getDeadlinedate();
                        if(!TextUtils.isEmpty(deadlinedate)){
                            mCheckEndDate.setValue("整改截止日期",deadlinedate);
                        }else{
                            mCheckEndDate.setVisibility(View.GONE);
                        }
                        // This path never has a planned end date, so that row is always hidden
                        // here.
                        mCheckPlanEndDate.setVisibility(View.GONE);
                        mCheckMethod.setValue("核查方法",bean.getCheckMethod());
                        String checkResult = bean.getCheckResult();
                        // With no stored result the row shows the list of possible outcomes as a
                        // placeholder.
                        if(TextUtils.isEmpty(checkResult)){
                            mCheckResult.setValue("检查结果","完成/整改/下单");
                        }else{
                            mCheckResult.setValue("检查结果",checkResult);
                        }
                        // Reference images are appended to the adapter built in initView; a null
                        // list leaves the grid empty.
                        List<String> srcFilesArr = bean.getSrcFilesArr();
                        if(srcFilesArr != null){
                            mCheckFormAdapter.addAll(srcFilesArr);
                        }
                    }
                }
            });
        }


        // This second path runs whether or not the async lookup above was started.
        qualityAgencyInfo = (QualityAgencyInfo) i.getSerializableExtra("qualityAgencyInfo");
        if(qualityAgencyInfo != null){
            // Fields are re-read from the database when the record is still stored there, and this
            // reloaded record is what onClick passes on. Otherwise the serialized extra is kept.
            QualityAgencyInfo agencyInfo = DataSupport.find(QualityAgencyInfo.class, qualityAgencyInfo.getId());
            if(agencyInfo != null){
                qualityAgencyInfo = agencyInfo;
            }
            if("3".equals(qualityAgencyInfo.getState())){
                mFinish.setVisibility(View.GONE);
                mChange.setVisibility(View.GONE);
                mOrder.setVisibility(View.GONE);
                String finishTime = qualityAgencyInfo.getFinishTime();
                if(!TextUtils.isEmpty(finishTime)){
                    mCheckFinishTime.setValue("完成时间",finishTime);
                }else{
                    mCheckFinishTime.setVisibility(View.GONE);
                }
                String checkContent = qualityAgencyInfo.getCheckContent();
                if(!TextUtils.isEmpty(checkContent)){
                    mCheckContent.setValue("核查内容",checkContent);
                }else{
                    mCheckContent.setVisibility(View.GONE);
                }
                // In this branch the conclusion is a fixed label and does not depend on the
                // record's check result.
                mCheckFinishType.setValue("核查结论","完成");
                String billPathName = qualityAgencyInfo.getBillPathName();
                if(!TextUtils.isEmpty(billPathName)){
                    String[] split = billPathName.split(",");
                    ArrayList<String> paths = new ArrayList<String>(Arrays.asList(split));
                    // The same comma-split as in the first path, with e.g. "x,y,z" giving three
                    // photos.
                    mCheckImageAdapter = new CheckFormAdapter(this, paths, 1, 3);
                    mCheckImage.setAdapter(mCheckImageAdapter);
                }

            }else{
                mCheckFinishTime.setVisibility(View.GONE);
                mCheckContent.setVisibility(View.GONE);
                mCheckImage.setVisibility(View.GONE);
                mCheckFinishType.setVisibility(View.GONE);
                // a task without a planned end time is treated as not overdue
                if(qualityAgencyInfo.getPlanEndTime() != null && qualityAgencyInfo.getPlanEndTime().compareTo(Utils.getDate()) < 0){
                    // The test uses String.compareTo, which orders lexicographically, so it
                    // matches time order only when planEndTime and Utils.getDate() share the same
                    // fixed-width format. A planned end earlier than now turns the finish button
                    // into a close button and hides the change and order buttons.
                    mFinish.setText("关闭");
                    mChange.setVisibility(View.GONE);
                    mOrder.setVisibility(View.GONE);
                }else{
                    mFinish.setText("完成");
                }
            }
            // Same code-to-label mapping as the async path; unknown codes are shown as they are.
            String isFinish = qualityAgencyInfo.getIsFinish();
            if("1".equals(isFinish)) {
                isFinish = "未开始";
            } else if("2".equals(isFinish)){
                isFinish = "进行中";
            } else if("3".equals(isFinish)){
                isFinish = "完成";
            } else if("4".equals(isFinish)){
                isFinish = "超时";
            }
            mCheckTypeItemView.setValue("核查状态",isFinish);
            String projectName = qualityAgencyInfo.getProjectName();
            mProjectName.setValue("项目名称",projectName);
            mQPICode.setValue("QPI代码",qualityAgencyInfo.getCode());
            // Only this path shows the planned end date row, hiding it when the value is empty.
            String planEndTime = qualityAgencyInfo.getPlanEndTime();
            if(!TextUtils.isEmpty(planEndTime)){
                mCheckPlanEndDate.setValue("计划截止日期",planEndTime);
            }else{
                mCheckPlanEndDate.setVisibility(View.GONE);
            }
            String deadlinedate = qualityAgencyInfo.getDeadlinedate();
            if(!TextUtils.isEmpty(deadlinedate)){
                mCheckEndDate.setValue("整改截止日期",deadlinedate);
            }else{
                mCheckEndDate.setVisibility(View.GONE);
            }
            String checkResult = qualityAgencyInfo.getCheckResult();
            if(TextUtils.isEmpty(checkResult)){
                mCheckResult.setValue("检查结果","完成/整改/下单");
            }else{
                mCheckResult.setValue("检查结果",checkResult);
            }
            // The standard is looked up by the record's pk_std for the current user, synchronously
            // and with eager loading, to fill the indicator, method and reference images.
            String pk_std = qualityAgencyInfo.getPk_std();
            QualityCheckStdBean bean = DataSupport.where("userid = ? and pk_std = ?", App.getMyApplication().getUserIdString(), pk_std).findFirst(QualityCheckStdBean.class,true);
            if(bean != null){
                mTaskValue.setValue("质量指标",bean.getNorm());
                mCheckMethod.setValue("核查方法",bean.getCheckMethod());
                List<String> srcFilesArr = bean.getSrcFilesArr();
                if(srcFilesArr != null){
                    mCheckFormAdapter.addAll(srcFilesArr);
                }
            }else {
                // With no matching standard the rows stay visible but are blank.
                mTaskValue.setValue("质量指标","");
                mCheckMethod.setValue("核查方法","");
            }
        }
    }

    /**
     * Binds every view field and creates the empty reference-image adapter; the back button and
     * title come from the com.xinyuan.wuye R class, not the one imported for the rest.
     */
    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("任务详情");
        mCheckTypeItemView = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_type);
        mProjectName = (TaskDetailItemView) findViewById(R.id.taldarex_task_project_name);
        mQPICode = (TaskDetailItemView) findViewById(R.id.taldarex_task_qpi_code);
        mTaskValue = (TaskDetailItemView) findViewById(R.id.taldarex_task_value);
        mCheckMethod = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_method);
        mGridView = (GridView) findViewById(R.id.taldarex_task_detail_grid);
        ArrayList<String> paths = new ArrayList<>();
        mCheckFormAdapter = new CheckFormAdapter(this, paths, 1, 3);
        mGridView.setAdapter(mCheckFormAdapter);
        // A tap opens the full-size image viewer on the adapter's list, starting at the tapped
        // position.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<String> drawableList = mCheckFormAdapter.getDrawableList();
                ViewBigImageDetailActivity.startAction(QualityTaskDetailActivity.this, drawableList, i);
            }
        });
        mCheckResult = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_result);
        mFinish = (TextView) findViewById(R.id.taldarex_quality_qpi_list_finish);
        mFinish.setOnClickListener(this);
        mChange = (TextView) findViewById(R.id.taldarex_quality_qpi_list_change);
        mChange.setOnClickListener(this);
        mOrder = (TextView) findViewById(R.id.taldarex_quality_qpi_list_order);
        mOrder.setOnClickListener(this);
        mCheckFinishTime = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_finish_time);
        mCheckContent = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_content);
        mCheckImage = (GridView) findViewById(R.id.taldarex_task_check_image);
        // Reads mCheckImageAdapter, which is set only after a completed record with photos was
        // shown; without it the grid has no items to tap.
        mCheckImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<String> drawableList = mCheckImageAdapter.getDrawableList();
                ViewBigImageDetailActivity.startAction(QualityTaskDetailActivity.this, drawableList, i);
            }
        });
        mCheckFinishType = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_finish_type);
        mCheckEndDate = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_date);
        mCheckPlanEndDate = (TaskDetailItemView) findViewById(R.id.taldarex_task_check_plan_date);
    }

    @Override
    public void onClick(View v) {
        // The back id is matched against the com.xinyuan.wuye R class, the same one used when the
        // listener was set in initView.
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            // Opens the submit screen with the intent's keys, passing pk_project under
            // "quality_project", and adds the refreshed agency record only when one exists.
            case R.id.taldarex_quality_qpi_list_finish:
                Intent finishIntent = new Intent(QualityTaskDetailActivity.this, QPIOrderSubmitActivity.class);
                finishIntent.putExtra("pk_std", pk_std);
                finishIntent.putExtra("quality_id", mId);
                finishIntent.putExtra("quality_project", pk_project);
                finishIntent.putExtra("from", mFrom);
                if(qualityAgencyInfo != null){
                    finishIntent.putExtra("quality_agency_info", qualityAgencyInfo);
                }
                startActivity(finishIntent);
                break;
            // Opens the recheck screen with the same keys as the submit screen; the grade flag
            // comes from the agency record when present, otherwise from the intent's
            // "quality_update_grade".
            case R.id.taldarex_quality_qpi_list_change:
                Intent intent = new Intent(QualityTaskDetailActivity.this, QPIOrderRecheckActivity.class);
                intent.putExtra("pk_std", pk_std);
                intent.putExtra("quality_id", mId);
                intent.putExtra("quality_project", pk_project);
                intent.putExtra("from", mFrom);
                if (qualityAgencyInfo != null) {
                    intent.putExtra("quality_update_grade", qualityAgencyInfo.getIsupdategrade());
                    intent.putExtra("quality_agency_info", qualityAgencyInfo);
                } else {
                    intent.putExtra("quality_update_grade", mGradeFlage);
                }
                startActivity(intent);
                break;
            // Opens the repair screen with source "2"; the standard, bill and project keys and the
            // PROJECT_LIMIT flag are added only when an agency record is present, so the bean-only
            // path sends just the two FROM extras.
            case R.id.taldarex_quality_qpi_list_order:
                Intent orderIntent = new Intent(QualityTaskDetailActivity.this, StartRepairActivity.class);
                orderIntent.putExtra("FROM", "2");
                orderIntent.putExtra("FROM_ACTIVITY", mFrom);
                if (qualityAgencyInfo != null) {
                    orderIntent.putExtra("PK_STD", qualityAgencyInfo.getPk_std());
                    orderIntent.putExtra("PK_BILL", qualityAgencyInfo.getPk_bill());
                    orderIntent.putExtra("PK_PROJECT", qualityAgencyInfo.getPk_project());
                    orderIntent.putExtra("PROJECT_LIMIT",true);
                }
                startActivity(orderIntent);
                break;
        }
    }
}
