/*
 * Drives a quality recheck form that is backed by the local LitePal database. Depending on the
 * intent extras, it loads an existing standard check record, an agency record, or starts from a
 * camera photo, in which case the user picks the project and the standard. Attachments, the
 * problem type, people, deadline and scores live in activity fields. Picker popups,
 * onActivityResult and the head view callbacks update those fields, and saveDraft or
 * saveFinishData copy them into the records. onCreate must build the popups before initData,
 * because initData fills the problem-type adapter. Location starts last and fills lat/lon on the
 * first fix.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.Interface.QualityDeleteImg;
import com.taldarex.wuye.V2.works.qualitycontrol.Interface.SelectProjectCallBack;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPIProblemListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.StandardAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckWhetherUseAlbumBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityTypesBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectifyQuestionTypeBean;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.QualityHeadView;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;
import com.taldarex.wuye.system.TaldarexSingleSelectPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

public class QPIOrderRecheckActivity extends TaldarexBaseActivity implements OnDateSetListener, SelectProjectCallBack, View.OnClickListener {

    /**
     * Holds the attachment grid, the project selector and the description text; its delete-image
     * and select-project callbacks report back into this activity and keep imagePath and the
     * people fields consistent.
     */
    @BindView(R.id.qpi_order_recheck_head_view)
    QualityHeadView mQpiOrderRecheckHeadView;
    @BindView(R.id.qpi_order_recheck_question_type)
    TextView mQpiOrderRecheckQuestionType;
    /**
     * When checked, saves write checkResult "整改" and submission requires a description, problem
     * type, follow-up person and deadline; when unchecked, saves write "完成" and those checks are
     * skipped.
     */
    @BindView(R.id.cb_rectify)
    CheckBox cb_rectify;
    @BindView(R.id.qpi_order_recheck_solver)
    TextView mQpiOrderRecheckSolver;
    @BindView(R.id.qpi_order_recheck_save_first_paper)
    TextView mQpiOrderRecheckSaveFirstPaper;
    @BindView(R.id.qpi_order_recheck_submit)
    TextView mQpiOrderRecheckSubmit;
    @BindView(R.id.r_people_text)
    TextView mRPeopleText;
    @BindView(R.id.qpi_order_recheck_date)
    TextView mRecheckDate;
    @BindView(R.id.principal_text)
    TextView mPrincipalText;
    @BindView(R.id.qpi_order_recheck_standard)
    TextView mStandardText;
    /**
     * Deduction for the punished party; the watcher added in initView clamps any typed value above
     * maxDeduct.
     */
    @BindView(R.id.qpi_order_recheck_score)
    EditText mScore;
    /**
     * Deduction for the principal; its watcher clamps against maxPrincipalDeduct in the same way
     * as mScore.
     */
    @BindView(R.id.qpi_order_recheck_principalscore)
    EditText mPrincipalScore;

    private QPIProblemListAdapter mQpiProblemListAdapter;
    private StandardAdapter mStandardAdapter;
    /**
     * Holds the launch intent at first; onViewClicked later overwrites it with each picker intent
     * it starts, so read launch extras through getIntent() rather than this field after startup.
     */
    private Intent mIntent;
    private TaldarexSingleSelectPopupWindow mQuextionPopupWindow;
    private TaldarexSingleSelectPopupWindow mStandardPopupWindow;
    /**
     * Non-empty only when the screen was opened with a "photoPath" extra; that camera mode enables
     * project and standard selection, and both save paths then also write to
     * mStandardQualityCheckStdBean.
     */
    private String mPhotoPath;
    private String mVideoPath;
    /**
     * Ordered list of photo, video and album file paths. The head view grid shows it and
     * deleteItem uses grid positions as indexes into it, so adds and removes must go through this
     * list and then updateGridView. Saves join it with commas.
     */
    private List<String> imagePath = new ArrayList<>();
    /**
     * Latitude and longitude as text; they stay empty until the first location fix in initBaidu,
     * and saves write whatever they hold at that moment.
     */
    private String lat = "";
    private String lon = "";
    /**
     * Follow-up person key and name, filled from a loaded record or from the picker result with
     * request code 1061, and emptied by clearPeopleData.
     */
    private String mPk_psn = "";
    private String mPsnname = "";
    /**
     * Selected problem type name and key, set from the problem popup, the "quality_zgwt" extra or
     * a loaded record; submission with rectify checked requires pkProblem.
     */
    private String problemName = "";
    private String pkProblem = "";
    private TimePickerDialog mDialogAll;
    private QualityCheckStdBean mQualityCheckStdBean;
    private QualityAgencyInfo mQualityAgencyInfo;
    private String mFrom;
    /**
     * Deadline text shown in mRecheckDate; initView sets it to tomorrow, a loaded record's
     * deadline overrides it, and the date picker or request 10001 replaces it.
     */
    private String mEndDate="";
    private String TAG=getClass().getSimpleName();
    /**
     * Punished party keys and names as parallel comma-joined strings in the same order, for
     * example keys "p1,p2" with names "A,B"; onViewClicked splits both and pairs them by index.
     */
    private String mPk_Rpeople="";
    private String mRPeople="";
    /**
     * Single principal name and key, set by the 1066 picker result and emptied when that result
     * carries no person.
     */
    private String mRPrincipal = "";
    private String mPk_RPrincipal = "";
    /**
     * True outside camera mode; there a project change only clears the chosen people when the new
     * project key differs from mPk_project, while camera mode always reloads standards and clears
     * people.
     */
    private boolean clearPkPeople = false;
    private String userid;
    private String mProjectName;
    private String mPk_project;
    private String mPk_org;
    /**
     * Standard looked up from the standard popup in camera mode; saveDraft updates it and
     * saveFinishData copies it into a new record, and both refuse to finish while it is null.
     */
    private QualityCheckStdBean mStandardQualityCheckStdBean;
    /**
     * Starts at Integer.MAX_VALUE widened to double, which is effectively no cap. initView lowers
     * it to 5 unless the app name matches one specific string, and a loaded record's deduct or
     * score then replaces it.
     */
    private double maxDeduct=Integer.MAX_VALUE;
    private double maxPrincipalDeduct=Integer.MAX_VALUE;
    /**
     * Guards the location callback so only the first non-null fix is stored in lat/lon; later
     * fixes are ignored.
     */
    private boolean mFirstShow = true;
    /**
     * When false, a score field that already holds a value after loading is disabled so the user
     * cannot change it.
     */
    private boolean isUpdateGrade;

    /**
     * The steps run in a fixed order. Views are bound first. initPopupWindow creates
     * mQpiProblemListAdapter before initData fills it. initView lowers the caps before initData
     * may replace them with record values. Location starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_order_recheck);
        mIntent = getIntent();
        mFrom = mIntent.getStringExtra("from");
        String quality_update_grade = mIntent.getStringExtra("quality_update_grade");
        // A missing extra counts as permission, so null or "Y" gives true and any other value, for
        // example "N", gives false.
        isUpdateGrade = TextUtils.equals(quality_update_grade, "Y") || quality_update_grade==null;
        ButterKnife.bind(this);
        initView();
        initPopupWindow();
        initData();
        initBaidu();
    }

    /**
     * Sets up the title, the default deadline, the attachment delete callback, album availability
     * and the score cap watchers; runs before initData so record values can later override the
     * defaults set here.
     */
    private void initView() {
        //初始化视图
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView taldarex_title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        taldarex_title.setText("");

        // 24*60*60*1000 is 86,400,000 ms, which fits in an int before being added to the long
        // current time, so the default deadline is exactly one day from now.
        String nextDay = Utils.getLongParseString(System.currentTimeMillis()+24*60*60*1000);
        mEndDate=nextDay;
        mRecheckDate.setText(nextDay);
        // Grid deletions arrive as positions, so the position must index imagePath in the same
        // order the grid was last updated with.
        mQpiOrderRecheckHeadView.setDeleteImgCallBack(new QualityDeleteImg() {
            @Override
            public void deleteItem(int position) {
                //因为Item更新重新获取图片,所以需要移除集合
                String filePath = imagePath.get(position);
                // Takes the text after the last dot, so "/x/clip.mp4" gives "mp4"; a path without
                // a dot yields the whole path because lastIndexOf returns -1 and substring starts
                // at 0.
                String type = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
                if(type.equals("mp4")){
                    //如果删除了添加的视频,需要再次点击可以跳转到相机
                    mQpiOrderRecheckHeadView.setmCanJump(true);
                    // Removing the video re-enables the camera jump that onActivityResult turned
                    // off when the video was added, so another video can be recorded.
                    mQpiOrderRecheckHeadView.setImgSize(5);
                }
                // The entry is read before it is removed, so the extension check above sees the
                // deleted file's path.
                imagePath.remove(position);
                mQpiOrderRecheckHeadView.updateGridView(imagePath);
            }
        });

        //判断从本地相册选取是否可用
        QualityCheckWhetherUseAlbumBean qualityCheckWhetherUseAlbumBean = DataSupport.where("userId = ?", App.getMyApplication().getUserId_2()).findFirst(QualityCheckWhetherUseAlbumBean.class);
        // Album picking is stored per user; with no stored row for this user, the album option is
        // turned off.
        if(null == qualityCheckWhetherUseAlbumBean){
            mQpiOrderRecheckHeadView.setIsTakeAlbum(false);
        }else{
            mQpiOrderRecheckHeadView.setIsTakeAlbum(qualityCheckWhetherUseAlbumBean.enableAlbum);
        }
        // For any app name other than the one compared here, both deductions are capped at 5
        // before any record is loaded; initData can still raise or lower them from a record's
        // deduct or score value.
        String app_name = getResources().getString(R.string.app_name);
        if (!TextUtils.equals(app_name, "北控e家")) {
            maxDeduct = 5;
            maxPrincipalDeduct = 5;
        }
        // Example: with maxDeduct 5, typing "7" shows a toast and replaces the text with "5.0",
        // because a double concatenates with its decimal part. That setText fires the watcher
        // again, but 5.0 is not above 5, so it stops there.
        mScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // parseScore returns NaN for text such as "." or "-", and NaN compares false, so
                // non-numeric text is left alone rather than clamped.
                if(!TextUtils.isEmpty(s)&&parseScore(s)>maxDeduct){
                    CommonToast.getInstance("被扣罚人扣分不能超过"+ maxDeduct).show();
                    mScore.setText("" +maxDeduct);
                }
            }
        });
        mPrincipalScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same clamp as the punished-party score, using the principal's own cap.
                if(!TextUtils.isEmpty(s)&&parseScore(s)>maxPrincipalDeduct){
                    CommonToast.getInstance("负责人扣分不能超过"+ maxPrincipalDeduct).show();
                    mPrincipalScore.setText("" +maxPrincipalDeduct);
                }
            }
        });


    }

    /**
     * Chooses a source from the extras. A standard record is used when both "pk_std" and a
     * "quality_id" other than -1 are given. An agency record is used when "quality_agency_info" is
     * present. Camera mode is used when "photoPath" is non-empty. The agency branch runs after the
     * standard branch, so its values win for shared fields.
     */
    private void initData() {
        userid = App.getMyApplication().getUserId_2();
        Intent intent = getIntent();
        //初始化问题类型数据
        List<RectifyQuestionTypeBean> typeItemList = DataSupport.where("userid = ?", userid).find(RectifyQuestionTypeBean.class);
        // The adapter is refilled only when this user has problem types stored; otherwise it keeps
        // the empty list from initPopupWindow and the popup shows nothing.
        if(null != typeItemList && typeItemList.size() > 0){
            mQpiProblemListAdapter.clear();
            mQpiProblemListAdapter.addAll(typeItemList);
        }
        /**
         * 根据传过来的问题类型pk，在RectifyQuestionTypeBean中找到对应的数据
         * 把对应的name赋值上去 pk赋值上去
         */
        final String zgwtPk = intent.getStringExtra("quality_zgwt");
        // Matches the passed problem type key against the stored types to show its name; when
        // several rows share the key, the last match wins, and a loaded record's problem name
        // below can replace it.
        if(!TextUtils.isEmpty(zgwtPk)){
            if(null != typeItemList && typeItemList.size() > 0){
                for(RectifyQuestionTypeBean typeBean : typeItemList){
                    if(zgwtPk.equals(typeBean.getPk_questionType())){
                        mQpiOrderRecheckQuestionType.setText(typeBean.getQuestionTypeName());
                        pkProblem = typeBean.getPk_questionType();
                    }
                }
            }
        }
        // Project selection starts locked; initProjectData unlocks it after filling the project
        // list, so only paths that call it let the user change project.
        mQpiOrderRecheckHeadView.setProjectClickable(false);
        String standard = intent.getStringExtra("pk_std");
        // -1 is the default when the extra is absent and marks that no standard record id was
        // passed.
        int quality_id = intent.getIntExtra("quality_id", -1);
        // The standard record path needs both a standard key and a record id; initProjectData runs
        // first so the head view has a project list while the record is loaded.
        if(!TextUtils.isEmpty(standard)){
            if(quality_id != -1){
                initProjectData();
                // Loads the row by its LitePal id; the fields read below come from this row, not
                // from the intent.
                mQualityCheckStdBean = DataSupport.find(QualityCheckStdBean.class, quality_id);
                //项目名称和pk_org在这里重新获得,从数据库
                mProjectName = mQualityCheckStdBean.getProjectName();
                // Project key and org come from the stored record, while the project name may be
                // replaced below by the "quality_project" lookup.
                mPk_org = mQualityCheckStdBean.getPk_org();
                mPk_project = mQualityCheckStdBean.getPk_project();

                // When the extra is present, the project name is taken from the matching standard
                // and project row for this user, and it is shown in the head view only if it is
                // non-empty.
                String from = intent.getStringExtra("quality_project");
                if(!TextUtils.isEmpty(from)){
                    QualityStdProjectBean qualityStdAndProjectBean = DataSupport.where("userid = ? and pk_std = ? and pk_project =?", App.getMyApplication().getUserId_2(), standard, from).findFirst(QualityStdProjectBean.class);
                    if(qualityStdAndProjectBean != null){
                        mProjectName = qualityStdAndProjectBean.getProjectName();
                        Log.d(TAG, "onFinish: "+mProjectName);
                        if (!TextUtils.isEmpty(mProjectName)) {
                            mQpiOrderRecheckHeadView.setProjectName(mProjectName);
                        }
                    }
                }

                String name = mQualityCheckStdBean.getName();
                mStandardText.setText(name);
                String checkContent = mQualityCheckStdBean.getCheckContent();
                if(!TextUtils.isEmpty(checkContent)){
                    //设置编辑区域
                    mQpiOrderRecheckHeadView.setEditText(checkContent);
                }
                String billPathName = mQualityCheckStdBean.getBillPathName();
                if(!TextUtils.isEmpty(billPathName)){
                    // Stored attachments are one comma-joined path string, so each piece becomes
                    // one entry in imagePath, in the stored order.
                    String[] split = billPathName.split(",");
                    for (String s : split) {
                        imagePath.add(s);
                    }
                    //更新图片
                    mQpiOrderRecheckHeadView.updateGridView(imagePath);
                }
                String problemName = mQualityCheckStdBean.getProblemName();
                if(!TextUtils.isEmpty(problemName)){
                    this.problemName = problemName;
                }
                String pk_problemType = mQualityCheckStdBean.getPk_problemType();
                if(!TextUtils.isEmpty(pk_problemType)){
                    this.pkProblem = pk_problemType;
                }
                String pk_operate = mQualityCheckStdBean.getPk_operate();
                if(!TextUtils.isEmpty(pk_operate)){
                    mPk_psn = pk_operate;
                }
                String operateName = mQualityCheckStdBean.getOperateName();
                if(!TextUtils.isEmpty(operateName)){
                    mPsnname = operateName;
                }
                mQpiOrderRecheckSolver.setText(mPsnname);
                // The key is copied even when empty, while the name and the "n人" label are set
                // only for a non-empty key; for example the names "A,B,C" give the label "3人".
                String pk_punishedparty = mQualityCheckStdBean.getPk_punishedparty();
                mPk_Rpeople=pk_punishedparty;
                if(!TextUtils.isEmpty(pk_punishedparty)){
                    mRPeople=mQualityCheckStdBean.getPunishedpartyName();
                    mRPeopleText.setText(mQualityCheckStdBean.getPunishedpartyName().split(",").length+"人");
                }
                String pk_punishedPrincipal = mQualityCheckStdBean.getPk_punishedPrincipal();
                mPk_RPrincipal=pk_punishedPrincipal;
                if(!TextUtils.isEmpty(pk_punishedPrincipal)){
                    mRPrincipal=mQualityCheckStdBean.getPunishedPrincipalName();
                    mPrincipalText.setText(mQualityCheckStdBean.getPunishedPrincipalName());
                }
                String deadlinedate = mQualityCheckStdBean.getDeadlinedate();
                if(!TextUtils.isEmpty(deadlinedate)){
                    mRecheckDate.setText(deadlinedate);
                    mEndDate=deadlinedate;
                }
                if(!TextUtils.isEmpty(this.problemName)){
                    //设置问题类型
                    mQpiOrderRecheckQuestionType.setText(this.problemName);
                }
                // maxDeduct is raised to the stored deduct before setText, so the watcher does not
                // clamp the loaded value. The record's score is also set to the deduct in memory,
                // and it is only written back if a save runs.
                if(!TextUtils.isEmpty(mQualityCheckStdBean.getDeduct())){
                    maxDeduct=Double.parseDouble(mQualityCheckStdBean.getDeduct());
                    mScore.setText(mQualityCheckStdBean.getDeduct());
                    mQualityCheckStdBean.setScore(mQualityCheckStdBean.getDeduct());
                }else{
                    String score = mQualityCheckStdBean.getScore();
                    if(!TextUtils.isEmpty(score)){
                        mScore.setText(score);
                        maxDeduct=Double.parseDouble(score);
                    }
                }
                if(!TextUtils.isEmpty(mQualityCheckStdBean.getPrincipaldeduct())){
                    maxPrincipalDeduct=Double.parseDouble(mQualityCheckStdBean.getPrincipaldeduct());
                    mPrincipalScore.setText(mQualityCheckStdBean.getPrincipaldeduct());
                    mQualityCheckStdBean.setPrincipalscore(mQualityCheckStdBean.getPrincipaldeduct());
                }else{
                    String score = mQualityCheckStdBean.getPrincipalscore();
                    if(!TextUtils.isEmpty(score)){
                        mPrincipalScore.setText(score);
                        maxPrincipalDeduct=Double.parseDouble(score);
                    }
                }
            }

        }

        // Only the key of the serialized extra is used; the record is re-read by user and pk_bill
        // so the fields and the later update(id) use the stored row. If no row matches, the next
        // line fails on null.
        mQualityAgencyInfo = (QualityAgencyInfo) intent.getSerializableExtra("quality_agency_info");
        if(null !=mQualityAgencyInfo){
            String pk_bill = mQualityAgencyInfo.getPk_bill();
            // The fields below mirror the standard record branch, and because this branch runs
            // second its values replace any set there.
            mQualityAgencyInfo = DataSupport.where("userid = ? and  pk_bill= ?",userid,pk_bill).findFirst(QualityAgencyInfo.class);
            mStandardText.setText(mQualityAgencyInfo.getStdName());
            String checkContent = mQualityAgencyInfo.getCheckContent();

            if(!TextUtils.isEmpty(checkContent)){
                //设置编辑区域
                mQpiOrderRecheckHeadView.setEditText(checkContent);
            }

            String billPathName = mQualityAgencyInfo.getBillPathName();
            if(!TextUtils.isEmpty(billPathName)){
                String[] split = billPathName.split(",");
                for (String s : split) {
                    imagePath.add(s);
                }
                //更新图片
                mQpiOrderRecheckHeadView.updateGridView(imagePath);
            }

            String problemName = mQualityAgencyInfo.getProblemName();
            if(!TextUtils.isEmpty(problemName)){
                this.problemName = problemName;
            }

            String pk_problemType = mQualityAgencyInfo.getPk_problemType();
            if(!TextUtils.isEmpty(pk_problemType)){
                this.pkProblem = pk_problemType;
            }

            String pk_operate = mQualityAgencyInfo.getPk_operate();
            if(!TextUtils.isEmpty(pk_operate)){
                mPk_psn = pk_operate;
            }

            String operateName = mQualityAgencyInfo.getOperateName();
            if(!TextUtils.isEmpty(operateName)){
                mPsnname = operateName;
            }
            mQpiOrderRecheckSolver.setText(mPsnname);

            String pk_punishedparty = mQualityAgencyInfo.getPk_punishedparty();
            mPk_Rpeople=pk_punishedparty;
            if(!TextUtils.isEmpty(pk_punishedparty)){
                mRPeople=mQualityAgencyInfo.getPunishedpartyName();
                mRPeopleText.setText(mQualityAgencyInfo.getPunishedpartyName().split(",").length+"人");
            }
            String pk_punishedPrincipal = mQualityAgencyInfo.getPk_punishedPrincipal();
            mPk_RPrincipal=pk_punishedPrincipal;
            if(!TextUtils.isEmpty(pk_punishedPrincipal)){
                mRPrincipal=mQualityAgencyInfo.getPunishedPrincipalName();
                mPrincipalText.setText(mQualityAgencyInfo.getPunishedPrincipalName());
            }
            String deadlinedate = mQualityAgencyInfo.getDeadlinedate();
            if(!TextUtils.isEmpty(deadlinedate)){
                mEndDate=deadlinedate;
                mRecheckDate.setText(deadlinedate);
            }
            if(!TextUtils.isEmpty(problemName)){
                //设置问题类型
                mQpiOrderRecheckQuestionType.setText(problemName);
            }
            if(!TextUtils.isEmpty(mQualityAgencyInfo.getDeduct())){
                maxDeduct=Double.parseDouble(mQualityAgencyInfo.getDeduct());
                mScore.setText(mQualityAgencyInfo.getDeduct());
                mQualityAgencyInfo.setScore(mQualityAgencyInfo.getDeduct());
            }else{
                String score = mQualityAgencyInfo.getScore();
                if(!TextUtils.isEmpty(score)){
                    mScore.setText(score);
                    maxDeduct=Double.parseDouble(score);
                }
            }
            if(!TextUtils.isEmpty(mQualityAgencyInfo.getPrincipaldeduct())){
                maxPrincipalDeduct=Double.parseDouble(mQualityAgencyInfo.getPrincipaldeduct());
                mPrincipalScore.setText(mQualityAgencyInfo.getPrincipaldeduct());
                mQualityAgencyInfo.setPrincipalscore(mQualityAgencyInfo.getPrincipaldeduct());
            }else{
                String score = mQualityAgencyInfo.getPrincipalscore();
                if(!TextUtils.isEmpty(score)){
                    mPrincipalScore.setText(score);
                    maxPrincipalDeduct=Double.parseDouble(score);
                }
            }
            // 项目
            mProjectName = mQualityAgencyInfo.getProjectName();
            // The project comes directly from the agency record and is shown even if empty;
            // project selection stays locked here because initProjectData is not called in this
            // branch.
            mPk_project = mQualityAgencyInfo.getPk_project();
            mPk_org = mQualityAgencyInfo.getPk_org();
            mQpiOrderRecheckHeadView.setProjectName(mProjectName);


        }


        //从照相机进的
        mPhotoPath = intent.getStringExtra("photoPath");
        // Camera mode puts the photo first in imagePath and enables project and standard
        // selection. Outside camera mode the standard label is not clickable, so its popup, which
        // exists only in camera mode, is not opened from it.
        if(!TextUtils.isEmpty(mPhotoPath)){
            imagePath.add(mPhotoPath);
            //更新图片
            mQpiOrderRecheckHeadView.updateGridView(imagePath);

            initProjectData();
            initStandardPopupWindow();
            // Enabled only here, because mStandardPopupWindow is created only in this branch.
            mStandardText.setClickable(true);
            clearPkPeople = false;
            mQpiOrderRecheckHeadView.setSelectProjectCallBack(this);
        }else {
            // Project changes outside camera mode only clear people when the project key actually
            // changes; see selectProjectCallBack.
            mStandardText.setClickable(false);
            clearPkPeople = true;
            //设置项目的监听
            mQpiOrderRecheckHeadView.setSelectProjectCallBack(this);
        }
        // Runs after loading so it sees any prefilled score; an empty field stays editable even
        // when grade updates are not allowed.
        if(!isUpdateGrade && !TextUtils.isEmpty(mScore.getText().toString())){
            mScore.setEnabled(false);
        } else {
            mScore.setEnabled(true);
        }

        if(!isUpdateGrade && !TextUtils.isEmpty(mPrincipalScore.getText().toString())){
            mPrincipalScore.setEnabled(false);
        } else {
            mPrincipalScore.setEnabled(true);
        }

        // 加载进度
        if (TextUtils.isEmpty(mProjectName)) {
            // When no project name was loaded but the head view already has a default project,
            // that default is applied after a delay while a loading dialog is shown; with no
            // default, nothing happens and the dialog is never shown.
            final LoadingDialog loadingDialog = new LoadingDialog(this);

            if (mQpiOrderRecheckHeadView.getProjectBeanDefault() != null) {
                loadingDialog.setVisible();
                // The Handler is created on the main thread, so the runnable also runs there, 1000
                // ms later, and can update views directly.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mQpiOrderRecheckHeadView.setProjectName(mQpiOrderRecheckHeadView.getProjectBeanDefault().getProjectName());
                        mPk_project = mQpiOrderRecheckHeadView.getProjectBeanDefault().getPk_project();
                        loadingDialog.setGone();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Builds the standard popup with an empty adapter; selectProjectCallBack fills it with
     * subjects once a project is chosen in camera mode.
     */
    private void initStandardPopupWindow() {
        mStandardPopupWindow = new TaldarexSingleSelectPopupWindow(this, mStandardText);
        ListView listView = mStandardPopupWindow.getListView();

        List<QualityTypesBean> arrayList = new ArrayList<>();
        mStandardAdapter = new StandardAdapter(arrayList, this);
        listView.setAdapter(mStandardAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断选中的标准
                QualityTypesBean item = (QualityTypesBean) mStandardAdapter.getItem(position);
                String pk_subject = item.getPk_subject();
                // Two lookups are chained: the subject key gives the first stored type key for
                // this user, and that type key gives the first stored standard. A subject with no
                // type row fails on the null result.
                QualityTypesBean qualityTypesBean = DataSupport.select("pk_type").where("userid = ? and pk_subject = ?", QPIOrderRecheckActivity.this.userid, pk_subject).findFirst(QualityTypesBean.class);
                String pk_type = qualityTypesBean.getPk_type();
                Log.i(TAG, "onItemClick: "+userid+pk_type);

                //查找选中专业对应的标准
                mStandardQualityCheckStdBean = DataSupport.where("userid = ? and pk_type = ?", QPIOrderRecheckActivity.this.userid, pk_type).findFirst(QualityCheckStdBean.class);
                // The label shows the subject name, while the saved standard comes from the type
                // lookup above, which can differ when a type has several standards.
                mStandardText.setText(item.getSubjectName());
                mStandardPopupWindow.dismiss();
            }
        });
    }

    /**
     * Reads this user's distinct projects with a raw query, fills the head view's project list
     * with them and then unlocks project selection.
     */
    private void initProjectData(){
        String userId = App.getMyApplication().getUserId_2();
        SQLiteDatabase sqLiteDatabase = Connector.getReadableDatabase();

        List<QualityStdProjectBean> projectItemList = new ArrayList<>();
        // DISTINCT over org, name and project key collapses the per-standard project rows into one
        // entry per project.
        String sqlProjectItem = "SELECT distinct qspb.pk_org,qspb.projectname,qspb.pk_project FROM \n" +
                "                    qualitystdprojectbean qspb\n" +
                "                     WHERE userid = ? ;";
        Cursor queryStd= sqLiteDatabase.rawQuery(sqlProjectItem,new String[]{userId});
        //遍历集合,存到ProjectItemBean
        if(queryStd != null && queryStd.moveToFirst()){
            // moveToFirst returning false means no rows, and the loop is skipped, leaving the head
            // view with an empty list that is still made clickable.
            do {
                String projectName = queryStd.getString(queryStd.getColumnIndex("projectname"));
                String projectPk = queryStd.getString(queryStd.getColumnIndex("pk_project"));
                String pk_org = queryStd.getString(queryStd.getColumnIndex("pk_org"));

                QualityStdProjectBean projectItemBean = new QualityStdProjectBean();
                // Every listed project gets the same isSelect value "2", so none is marked
                // differently when the list is built.
                projectItemBean.setIsSelect("2");
                projectItemBean.setPk_org(pk_org);
                projectItemBean.setProjectName(projectName);
                projectItemBean.setPk_project(projectPk);
                projectItemList.add(projectItemBean);
            }while (queryStd.moveToNext());
        }
        if(queryStd != null){
            queryStd.close();
        }
        sqLiteDatabase.close();
        mQpiOrderRecheckHeadView.setProjectListAddAll(projectItemList);
        //可以点击
        mQpiOrderRecheckHeadView.setProjectClickable(true);
    }

    private void initPopupWindow() {
        //问题类型
        mQuextionPopupWindow = new TaldarexSingleSelectPopupWindow(this, mQpiOrderRecheckQuestionType);
        // Creates the adapter empty so initData can fill it; the item click stores both the name
        // and the key, because the name is shown and the key is checked on submission.
        ArrayList<RectifyQuestionTypeBean> lists = new ArrayList<>();
        mQpiProblemListAdapter = new QPIProblemListAdapter(this, R.layout.floor_name_item, lists);
        ListView listView = mQuextionPopupWindow.getListView();
        listView.setAdapter(mQpiProblemListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RectifyQuestionTypeBean item = mQpiProblemListAdapter.getItem(position);
                problemName = item.getQuestionTypeName();
                pkProblem = item.getPk_questionType();
                mQpiOrderRecheckQuestionType.setText(problemName);
                mQuextionPopupWindow.dismiss();
            }
        });
    }

    /**
     * Dispatches on request code. The photo code, 1061 (follow-up person), 1063 (punished
     * parties), 1066 (principal) and the album code all match requests started in this class.
     * 10001 and 1074 read a deadline and a recorded video from their result extras. Results other
     * than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode== Constants.CAMERA_TAKE_PHOTO&& resultCode==RESULT_OK){
            //照相完成
            String uri = mQpiOrderRecheckHeadView.mImageFilePath;
            // The camera result carries no data here; the file path the head view prepared before
            // launching the camera is added instead.
            imagePath.add(uri);
            //更新图片
            mQpiOrderRecheckHeadView.updateGridView(imagePath);
        }else if(requestCode==1061&& resultCode==RESULT_OK){
            // A null person leaves the current follow-up person unchanged.
            QueryPersonInfo contactsItem = (QueryPersonInfo) data.getSerializableExtra("contactsItem");
            if(null != contactsItem){
                mPsnname = contactsItem.getPsnname();
                mQpiOrderRecheckSolver.setText(mPsnname);
                mPk_psn = contactsItem.getPk_psn();
            }
        }else if(requestCode==10001&&resultCode==RESULT_OK){
            // Overwrites both the stored deadline and its label with the returned "end" text.
            String end = data.getStringExtra("end");
            mEndDate=end;
            Log.d(TAG, "onActivityResult: "+end);
            mRecheckDate.setText(end);
        }else if(requestCode==1063&& resultCode==RESULT_OK){
            // The names and keys are built in the same loop, so both comma strings stay aligned
            // index by index.
            List<QueryPersonInfo> contactsItem = (List<QueryPersonInfo>) data.getSerializableExtra("contactsItem");
            StringBuffer sb=new StringBuffer();
            StringBuffer stringBuffer1=new StringBuffer();
            if(contactsItem!=null&&contactsItem.size()>0){
                for (int i = 0; i <contactsItem.size() ; i++) {
                    sb.append(contactsItem.get(i).getPsnname());
                    sb.append(",");

                    stringBuffer1.append(contactsItem.get(i).getPk_psn());
                    stringBuffer1.append(",");
                }
            }
            // Each name is followed by a comma, so the last character is dropped; for example
            // names A and B give "A,B," and then "A,B". An empty or null selection clears both
            // strings and the label.
            if(sb.length()>0){
                mRPeople = sb.substring(0,sb.length()-1);
            }else{
                mRPeople="";
            }
            if(!TextUtils.isEmpty(mRPeople)){
                mRPeopleText.setText(mRPeople.split(",").length+"人");
            }else{
                mRPeopleText.setText("");
            }

            if(stringBuffer1.length()>0){
                mPk_Rpeople= stringBuffer1.substring(0,stringBuffer1.length()-1);
            }else{
                mPk_Rpeople = "";
            }

        }else if(requestCode==1066&&resultCode==RESULT_OK){
            //选择负责人
            QueryPersonInfo contactsItem = (QueryPersonInfo) data.getSerializableExtra("contactsItem");
            // A null person clears the principal, unlike the follow-up picker, which keeps the old
            // value.
            if(null != contactsItem){
                mRPrincipal = contactsItem.getPsnname();
                mPrincipalText.setText(mRPrincipal);
                mPk_RPrincipal = contactsItem.getPk_psn();
            }else{
                mRPrincipal = "";
                mPrincipalText.setText(mRPrincipal);
                mPk_RPrincipal = "";
            }
        }else if (requestCode== 1074 && resultCode==RESULT_OK){
            // Only one video is allowed, so recording further video is blocked until deleteItem
            // removes the video.
            RecordVideoResultInfo info = data.getParcelableExtra("EXTRA_record_video_result_info");
            mVideoPath = info.getFilePath();
            //设置视频不能跳转,只能添加一个视频
            mQpiOrderRecheckHeadView.setmCanJump(false);

            imagePath.add(mVideoPath);
            //更新图片
            mQpiOrderRecheckHeadView.updateGridView(imagePath);
        }else if(requestCode==Constants.TAKE_PHOTO_ALUM&& resultCode==RESULT_OK){
            //从相册传过来的图片
            if(data == null){
                return;
            }
            // The content URI is turned into a file path by ImageCacheUtils so that it can sit in
            // imagePath alongside camera paths.
            Uri selectedImage = data.getData();
            String path = ImageCacheUtils.getPath(QPIOrderRecheckActivity.this, selectedImage);
            imagePath.add(path);
            //更新图片
            mQpiOrderRecheckHeadView.updateGridView(imagePath);
            LogUtils.i("FYD", "onActivityResult: "+imagePath.size()+imagePath.toString());

        }
    }

    /**
     * Handles the ButterKnife-bound buttons; the back button is handled separately in onClick.
     */
    @OnClick({R.id.taldarex_work_list, R.id.qpi_order_recheck_standard, R.id.qpi_order_recheck_question_type, R.id.qpi_order_recheck_solver, R.id.qpi_order_recheck_save_first_paper, R.id.qpi_order_recheck_submit, R.id.qpi_order_recheck_date, R.id.qpi_order_recheck_principal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qpi_order_recheck_question_type:
                //问题类型
                mQuextionPopupWindow.show();
                break;
            case R.id.taldarex_work_list:
                //选择被处罚人
                List<QueryPersonInfo> queryPersonInfoList=new ArrayList<>();
                // Rebuilds the current punished party list from the parallel comma strings so the
                // picker opens with the existing selection; name i is paired with key i.
                if(!TextUtils.isEmpty(mRPeople)){
                    String[] split = mRPeople.split(",");
                    String[] pkSplit = mPk_Rpeople.split(",");
                    if(split!=null&&split.length>0){
                        for (int i = 0; i < split.length; i++) {
                            QueryPersonInfo queryPersonInfo=new QueryPersonInfo();
                            queryPersonInfo.setPsnname(split[i]);
                            queryPersonInfo.setPk_psn(pkSplit[i]);
                            queryPersonInfoList.add(queryPersonInfo);
                        }
                    }
                }
                // The organisation for the people picker comes from the loaded agency record, or
                // otherwise from the project chosen in the head view; without either, a toast is
                // shown and nothing opens.
                if(mQualityAgencyInfo!=null){
                    if(!TextUtils.isEmpty(mPk_org)){
                        mIntent = new Intent(this, AddPunishedSelectActivity.class);
                        mIntent.putExtra("pk_org", mPk_org);
                        mIntent.putExtra("QueryPersonInfo", (Serializable) queryPersonInfoList);
                        startActivityForResult(mIntent,1063);
                    }else{
                        CommonToast.getInstance("没有Pk_org").show();
                    }
                }else{
                    QualityStdProjectBean projectBean = mQpiOrderRecheckHeadView.getProjectBean();
                    if(projectBean!=null){
                        mIntent = new Intent(this, AddPunishedSelectActivity.class);
                        mIntent.putExtra("pk_org",projectBean.getPk_org());
                        mIntent.putExtra("QueryPersonInfo", (Serializable) queryPersonInfoList);
                        startActivityForResult(mIntent,1063);
                    }else{
                        CommonToast.getInstance("请先选择项目").show();
                    }
                }
                break;
            case R.id.qpi_order_recheck_solver:
                //选择跟进人
                mIntent = new Intent(this, QualitySelectPersonActivity.class);
                // Flags the shared person picker as choosing the follow-up person; the result
                // returns under request code 1061.
                mIntent.putExtra("isSelectSolver",true);
                startActivityForResult(mIntent,1061);
                break;
            case R.id.qpi_order_recheck_save_first_paper:
                //保存草稿
                saveDraft();
                break;
            case R.id.qpi_order_recheck_submit:
                //提交
                saveFinishData();
                break;
            case R.id.qpi_order_recheck_standard:
                //关联标准
                if (mQpiOrderRecheckHeadView.getProjectBean() != null) {
                    // Requires a project first, because the popup only lists subjects after
                    // selectProjectCallBack has loaded them.
                    mStandardPopupWindow.show();
                } else {
                    CommonToast.getInstance("请先选择项目").show();
                }
                break;
            case R.id.qpi_order_recheck_date:
                timePickerSelect();
                break;
            case R.id.qpi_order_recheck_principal:
                //选择负责人
                mIntent = new Intent(this, QualitySelectPrincipalActivity.class);
                // Passes the current principal key so the picker can show it; the key is empty
                // when none is chosen.
                mIntent.putExtra("pk",mPk_RPrincipal);
                startActivityForResult(mIntent,1066);
                break;
        }
    }


    /**
     * Writes the form into every record that applies: the agency record, the standard record, and
     * in camera mode the selected standard. Each is written with state and isFinish "2". It then
     * returns to the calling list screen. No field is validated here.
     */
    private void saveDraft() {
        String scoreString = mScore.getText().toString();
        String principalScoreString = mPrincipalScore.getText().toString();
        String editText = mQpiOrderRecheckHeadView.getEditText();
        // The row id is read before the fields change so that update(id) targets the same stored
        // row.
        if (null != mQualityAgencyInfo) {
            long id = mQualityAgencyInfo.getId();
            mQualityAgencyInfo.setState("2");
            //不勾选整改就是完成
            if (cb_rectify.isChecked()) {
                mQualityAgencyInfo.setCheckResult("整改");
            } else {
                mQualityAgencyInfo.setCheckResult("完成");
            }
            mQualityAgencyInfo.setIsFinish("2");
            mQualityAgencyInfo.setCheckContent(editText);
            // Example: paths "/a/1.jpg" and "/a/2.mp4" give the file names "1.jpg,2.mp4" and the
            // paths "/a/1.jpg,/a/2.mp4"; an empty list leaves both strings empty.
            StringBuilder sbBillDocName = new StringBuilder();
            StringBuilder sbBillPathName = new StringBuilder();
            for (String filePathName : imagePath) {
                File file = new File(filePathName);
                sbBillDocName.append(file.getName());
                sbBillDocName.append(",");
                sbBillPathName.append(filePathName);
                sbBillPathName.append(",");
            }
            String billDocName = sbBillDocName.toString();
            String pathName = sbBillPathName.toString();
            // Only a non-empty string has a trailing comma to drop; the check prevents
            // substring(0, -1) on an empty list.
            if (billDocName.length() > 0) {
                billDocName = billDocName.substring(0, billDocName.length() - 1);
            }
            if (sbBillPathName.length() > 0) {
                pathName = pathName.substring(0, sbBillPathName.length() - 1);
            }
            mQualityAgencyInfo.setBillDocName(billDocName);
            mQualityAgencyInfo.setBillPathName(pathName);
            mQualityAgencyInfo.setPosition_x(lon);
            mQualityAgencyInfo.setPosition_y(lat);
            mQualityAgencyInfo.setPk_operate(mPk_psn);
            mQualityAgencyInfo.setOperatorName(mPsnname);
            mQualityAgencyInfo.setOperateName(mPsnname);
            mQualityAgencyInfo.setScore(scoreString);
            mQualityAgencyInfo.setPrincipalscore(principalScoreString);
            mQualityAgencyInfo.setDeadlinedate(mEndDate);
            mQualityAgencyInfo.setPk_punishedparty(mPk_Rpeople);
            mQualityAgencyInfo.setPunishedpartyName(mRPeople);
            mQualityAgencyInfo.setPunishedPrincipalName(mRPrincipal);
            mQualityAgencyInfo.setPk_punishedPrincipal(mPk_RPrincipal);
            mQualityAgencyInfo.setPk_problemType(pkProblem);
            mQualityAgencyInfo.setProblemName(problemName);

            //按id更新
            mQualityAgencyInfo.update(id);
        }
        // The project chosen in the head view, when present, replaces the one loaded from the
        // record before it is saved.
        if(null != mQualityCheckStdBean){
            QualityStdProjectBean projectBean = mQpiOrderRecheckHeadView.getProjectBean();
            if(projectBean !=null){
                mPk_project = projectBean.getPk_project();
                mProjectName = projectBean.getProjectName();
                mPk_org = projectBean.getPk_org();
            }

            int id = mQualityCheckStdBean.getId();
            mQualityCheckStdBean.setState("2");
            if (cb_rectify.isChecked()) {
                mQualityCheckStdBean.setCheckResult("整改");
            } else {
                mQualityCheckStdBean.setCheckResult("完成");
            }
            mQualityCheckStdBean.setIsFinish("2");
            mQualityCheckStdBean.setCheckContent(editText);
            //拍照图片
            StringBuilder sbBillDocName = new StringBuilder();
            StringBuilder sbBillPathName = new StringBuilder();
            for (String filePathName : imagePath) {
                File file = new File(filePathName);
                sbBillDocName.append(file.getName());
                sbBillDocName.append(",");
                sbBillPathName.append(filePathName);
                sbBillPathName.append(",");
            }
            String billDocName = sbBillDocName.toString();
            String pathName = sbBillPathName.toString();
            if (billDocName.length() > 0) {
                billDocName = billDocName.substring(0, billDocName.length() - 1);
            }
            if (sbBillPathName.length() > 0) {
                pathName = pathName.substring(0, sbBillPathName.length() - 1);
            }
            mQualityCheckStdBean.setBillDocName(billDocName);
            mQualityCheckStdBean.setBillPathName(pathName);
            mQualityCheckStdBean.setPosition_x(lon);
            mQualityCheckStdBean.setPosition_y(lat);
            mQualityCheckStdBean.setOperateName(mPsnname);
            mQualityCheckStdBean.setPk_operate(mPk_psn);
            mQualityCheckStdBean.setPk_project(mPk_project);
            mQualityCheckStdBean.setPk_org(mPk_org);
            mQualityCheckStdBean.setProjectName(mProjectName);
            mQualityCheckStdBean.setScore(scoreString);
            mQualityCheckStdBean.setPrincipalscore(principalScoreString);

            mQualityCheckStdBean.setDeadlinedate(mEndDate);
            mQualityCheckStdBean.setPk_punishedparty(mPk_Rpeople);
            mQualityCheckStdBean.setPunishedpartyName(mRPeople);
            mQualityCheckStdBean.setPunishedPrincipalName(mRPrincipal);
            mQualityCheckStdBean.setPk_punishedPrincipal(mPk_RPrincipal);
            mQualityCheckStdBean.setPk_problemType(pkProblem);
            mQualityCheckStdBean.setProblemName(problemName);
            mQualityCheckStdBean.update(id);
        }

        //从照相机进的，保存到选中的标准上
        if(null != mPhotoPath){
            // In camera mode a standard must have been picked. Without one, the method shows a
            // toast and returns without leaving the screen, but the agency and standard updates
            // above have already been written.
            if(null != mStandardQualityCheckStdBean){
                QualityStdProjectBean projectBean = mQpiOrderRecheckHeadView.getProjectBean();
                if(projectBean != null){
                    mPk_project = projectBean.getPk_project();
                    mProjectName = projectBean.getProjectName();
                    mPk_org = projectBean.getPk_org();
                }

                // Marks this standard as filled from a photo, a flag set only in this camera
                // branch.
                mStandardQualityCheckStdBean.setIsTakePhotoType("1");
                mStandardQualityCheckStdBean.setState("2");
                if (cb_rectify.isChecked()) {
                    mStandardQualityCheckStdBean.setCheckResult("整改");
                } else {
                    mStandardQualityCheckStdBean.setCheckResult("完成");
                }
                mStandardQualityCheckStdBean.setIsFinish("2");
                mStandardQualityCheckStdBean.setCheckContent(editText);
                //拍照图片
                StringBuilder sbBillDocName = new StringBuilder();
                StringBuilder sbBillPathName = new StringBuilder();
                for (String filePathName : imagePath) {
                    File file = new File(filePathName);
                    sbBillDocName.append(file.getName());
                    sbBillDocName.append(",");
                    sbBillPathName.append(filePathName);
                    sbBillPathName.append(",");
                }
                String billDocName = sbBillDocName.toString();
                String pathName = sbBillPathName.toString();
                if (billDocName.length() > 0) {
                    billDocName = billDocName.substring(0, billDocName.length() - 1);
                }
                if (sbBillPathName.length() > 0) {
                    pathName = pathName.substring(0, sbBillPathName.length() - 1);
                }
                mStandardQualityCheckStdBean.setBillDocName(billDocName);
                mStandardQualityCheckStdBean.setBillPathName(pathName);
                mStandardQualityCheckStdBean.setPosition_x(lon);
                mStandardQualityCheckStdBean.setPosition_y(lat);
                mStandardQualityCheckStdBean.setOperateName(mPsnname);
                mStandardQualityCheckStdBean.setPk_operate(mPk_psn);

                mStandardQualityCheckStdBean.setDeadlinedate(mEndDate);
                mStandardQualityCheckStdBean.setPk_punishedparty(mPk_Rpeople);
                mStandardQualityCheckStdBean.setPunishedpartyName(mRPeople);
                mStandardQualityCheckStdBean.setPk_punishedPrincipal(mPk_RPrincipal);
                mStandardQualityCheckStdBean.setPunishedPrincipalName(mRPrincipal);
                mStandardQualityCheckStdBean.setPk_project(mPk_project);
                mStandardQualityCheckStdBean.setProjectName(mProjectName);
                mStandardQualityCheckStdBean.setPk_org(mPk_org);
                mStandardQualityCheckStdBean.setScore(scoreString);
                mStandardQualityCheckStdBean.setPrincipalscore(principalScoreString);
                mStandardQualityCheckStdBean.setPk_problemType(pkProblem);
                mStandardQualityCheckStdBean.setProblemName(problemName);

                mStandardQualityCheckStdBean.update(mStandardQualityCheckStdBean.getId());

            } else {
                CommonToast.getInstance("保存草稿,请选择专业").show();
                return;
            }
        }
        // Restarts the list screen named in the "from" extra, if any, and closes this one; any
        // other or missing value just closes the screen.
        if("QPIListActivity".equals(mFrom)){
            Intent intent = new Intent(this, QPIListActivity.class);
            startActivity(intent);
        }else if("TaskAgentsActivity".equals(mFrom)){
            Intent intent = new Intent(this, TaskAgentsActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Submits the form. Rectify mode validates first, and at least one attachment is required. The
     * agency record is updated with state "3". The standard record is copied into a new completed
     * record and then reset. In camera mode a new completed record is created from the selected
     * standard. The screen then returns to the list.
     */
    private void saveFinishData() {
        //完成状态下,先查看图片等等合法性
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        // One timestamp taken on entry is formatted as yyyy-MM-dd and used as the success date for
        // every record written in this call.
        Date date = new Date();// new Date()为获取当前系统时间

        String editText = mQpiOrderRecheckHeadView.getEditText();
        // getText().toString() does not return null, so the score guards never trigger; the
        // description guard depends on what the head view returns.
        if(editText==null){
            editText="";
        }
        String scoreString = mScore.getText().toString();
        if(scoreString==null){
            scoreString="";
        }
        String principalScore = mPrincipalScore.getText().toString();
        if(principalScore==null){
            principalScore="";
        }
        // The required fields apply only when rectify is checked; for example, an unchecked form
        // with an empty description passes.
        if(cb_rectify.isChecked()){
            if (TextUtils.isEmpty(editText)) {
                CommonToast.getInstance("描述内容不能为空").show();
                return;
            }
            if (TextUtils.isEmpty(pkProblem)) {
                CommonToast.getInstance("问题类型不能为空").show();
                return;
            }
            if (TextUtils.isEmpty(mPk_psn)) {
                CommonToast.getInstance("跟进人不能为空").show();
                return;
            }
            if (TextUtils.isEmpty(mEndDate)) {
                CommonToast.getInstance("截止日期不能为空").show();
                return;
            }
        }

        //检查照相的图片
        if (null != imagePath && imagePath.size() > 0) {
            // The attachment requirement covers every path: with an empty imagePath, nothing is
            // written and only a toast is shown.
            if(null != mQualityAgencyInfo){
                // The current date string from Utils is used here and again below as the finish
                // time.
                String st_time = Utils.getDate();
                long id = mQualityAgencyInfo.getId();
                mQualityAgencyInfo.setState("3");
                if (cb_rectify.isChecked()) {
                    mQualityAgencyInfo.setCheckResult("整改");
                } else {
                    mQualityAgencyInfo.setCheckResult("完成");
                }
                // The plan end time is compared with the current date as strings; an earlier plan
                // end time gives isFinish "4", and a later or missing one gives "3".
                if(mQualityAgencyInfo.getPlanEndTime() != null && mQualityAgencyInfo.getPlanEndTime().compareTo(st_time)<0){
                    mQualityAgencyInfo.setIsFinish("4");
                }else {
                    mQualityAgencyInfo.setIsFinish("3");
                }
                mQualityAgencyInfo.setCheckContent(editText);
                //拍照图片
                StringBuilder sbBillDocName = new StringBuilder();
                StringBuilder sbBillPathName = new StringBuilder();
                for (String filePathName : imagePath) {
                    File file = new File(filePathName);
                    sbBillDocName.append(file.getName());
                    sbBillDocName.append(",");
                    sbBillPathName.append(filePathName);
                    sbBillPathName.append(",");
                }
                String billDocName = sbBillDocName.toString();
                String pathName = sbBillPathName.toString();
                if (billDocName.length() > 0) {
                    billDocName = billDocName.substring(0, billDocName.length() - 1);
                }
                if (sbBillPathName.length() > 0) {
                    pathName = pathName.substring(0, sbBillPathName.length() - 1);
                }
                mQualityAgencyInfo.setBillDocName(billDocName);
                mQualityAgencyInfo.setBillPathName(pathName);
                mQualityAgencyInfo.setPosition_x(lon);
                mQualityAgencyInfo.setPosition_y(lat);
                mQualityAgencyInfo.setOperateName(mPsnname);
                mQualityAgencyInfo.setFinishTime(Utils.getDate());

                mQualityAgencyInfo.setPk_operate(mPk_psn);
                mQualityAgencyInfo.setScore(scoreString);
                mQualityAgencyInfo.setPrincipalscore(principalScore);

                mQualityAgencyInfo.setPk_problemType(pkProblem);
                mQualityAgencyInfo.setProblemName(problemName);
                mQualityAgencyInfo.setDeadlinedate(mEndDate);
                mQualityAgencyInfo.setPk_punishedparty(mPk_Rpeople);
                mQualityAgencyInfo.setPunishedpartyName(mRPeople);
                mQualityAgencyInfo.setPk_punishedPrincipal(mPk_RPrincipal);
                mQualityAgencyInfo.setPunishedPrincipalName(mRPrincipal);
                // The success date is the yyyy-MM-dd text of the timestamp taken on entry.
                mQualityAgencyInfo.setSuccessDate(df.format(date));

                //按id更新
                mQualityAgencyInfo.update(id);

            }

            // A project is required, from the head view or a loaded key. A missing one stops the
            // method after the agency record above may already have been updated.
            if(null != mQualityCheckStdBean){
                QualityStdProjectBean projectBean = mQpiOrderRecheckHeadView.getProjectBean();
                // A head view project, when chosen, replaces the loaded project key, name and org.
                if(projectBean == null){
                    if(TextUtils.isEmpty(mPk_project)){
                        CommonToast.getInstance("项目不能为空").show();
                        return;
                    }
                }else{
                    mPk_project = projectBean.getPk_project();
                    mProjectName = projectBean.getProjectName();
                    mPk_org = projectBean.getPk_org();
                }
                mQualityCheckStdBean.getIsTakePhotoType();

                //以原标准为模板新建一条完成的记录
                QualityCheckStdBean checkStdBean = new QualityCheckStdBean();
                // The new record takes only the template's identity fields (name, standard key,
                // norm, type, source files, method, code); everything else comes from the form.
                checkStdBean.setName(mQualityCheckStdBean.getName());
                checkStdBean.setPk_std(mQualityCheckStdBean.getPk_std());
                checkStdBean.setNorm(mQualityCheckStdBean.getNorm());
                checkStdBean.setPk_type(mQualityCheckStdBean.getPk_type());

                checkStdBean.setSrcFilesArr(mQualityCheckStdBean.getSrcFilesArr());
                checkStdBean.setCheckMethod(mQualityCheckStdBean.getCheckMethod());
                checkStdBean.setCode(mQualityCheckStdBean.getCode());
                checkStdBean.setDeadlinedate(mEndDate);
                checkStdBean.setPk_punishedparty(mPk_Rpeople);
                checkStdBean.setPunishedpartyName(mRPeople);
                checkStdBean.setPk_punishedPrincipal(mPk_RPrincipal);
                checkStdBean.setPunishedPrincipalName(mRPrincipal);
                checkStdBean.setSuccessDate(df.format(date));

                checkStdBean.setState("3");
                if (cb_rectify.isChecked()) {
                    checkStdBean.setCheckResult("整改");
                } else {
                    checkStdBean.setCheckResult("完成");
                }
                checkStdBean.setIsFinish("3");
                checkStdBean.setCheckContent(editText);


                //拍照图片
                StringBuilder sbBillDocName = new StringBuilder();
                StringBuilder sbBillPathName = new StringBuilder();
                for (String filePathName : imagePath) {
                    File file = new File(filePathName);
                    sbBillDocName.append(file.getName());
                    sbBillDocName.append(",");
                    sbBillPathName.append(filePathName);
                    sbBillPathName.append(",");
                }
                String billDocName = sbBillDocName.toString();
                String pathName = sbBillPathName.toString();
                if (billDocName.length() > 0) {
                    billDocName = billDocName.substring(0, billDocName.length() - 1);
                }
                if (sbBillPathName.length() > 0) {
                    pathName = pathName.substring(0, sbBillPathName.length() - 1);
                }
                checkStdBean.setBillDocName(billDocName);
                checkStdBean.setBillPathName(pathName);
                checkStdBean.setPosition_x(lon);
                checkStdBean.setPosition_y(lat);
                checkStdBean.setFinishTime(Utils.getDate());
                checkStdBean.setOperateName(mPsnname);
                checkStdBean.setPk_operate(mPk_psn);

                checkStdBean.setPk_project(mPk_project);
                checkStdBean.setProjectName(mProjectName);
                checkStdBean.setPk_org(mPk_org);
                checkStdBean.setScore(scoreString);
                checkStdBean.setPrincipalscore(principalScore);
                checkStdBean.setPk_problemType(pkProblem);
                checkStdBean.setProblemName(problemName);
                // The original row is reset only after the new record is saved successfully, so it
                // can be reused for the next check. A failed save leaves it unchanged, and the
                // screen still closes.
                if(checkStdBean.save()){
                    //保存成功后重置原数据的状态
                    mQualityCheckStdBean.setState("1");
                    // Back to state and isFinish "1", with every form field emptied, so the next
                    // recheck of this standard starts blank.
                    mQualityCheckStdBean.setIsFinish("1");
                    mQualityCheckStdBean.setCheckResult("");
                    mQualityCheckStdBean.setCheckContent("");
                    mQualityCheckStdBean.setBillDocName("");
                    mQualityCheckStdBean.setBillPathName("");
                    mQualityCheckStdBean.setPosition_x("");
                    mQualityCheckStdBean.setPosition_y("");
                    mQualityCheckStdBean.setOperateName("");
                    mQualityCheckStdBean.setPk_operate("");

                    mQualityCheckStdBean.setDeadlinedate("");
                    mQualityCheckStdBean.setPk_punishedparty("");
                    mQualityCheckStdBean.setPunishedpartyName("");
                    mQualityCheckStdBean.setPk_punishedPrincipal("");
                    mQualityCheckStdBean.setPunishedPrincipalName("");
                    mQualityCheckStdBean.setScore("");
                    mQualityCheckStdBean.setPrincipalscore("");
                    mQualityCheckStdBean.setPk_problemType("");
                    mQualityCheckStdBean.setProblemName("");

                    mQualityCheckStdBean.update(mQualityCheckStdBean.getId());
                }
            }

            //从照相机进的，按选中的标准新建一条完成的记录
            if(null != mPhotoPath){
                // Camera mode repeats the project requirement, because mPk_project may still be
                // empty when no record was loaded.
                QualityStdProjectBean projectBean = mQpiOrderRecheckHeadView.getProjectBean();
                if(projectBean == null){
                    if(TextUtils.isEmpty(mPk_project)){
                        CommonToast.getInstance("项目不能为空").show();
                        return;
                    }
                }else{
                    mPk_project = projectBean.getPk_project();
                    mProjectName = projectBean.getProjectName();
                    mPk_org = projectBean.getPk_org();
                }

                // Missing a standard stops the method with a toast, after any agency or standard
                // writes above have already happened.
                if(mStandardQualityCheckStdBean != null){
                    QualityCheckStdBean checkStdBean = new QualityCheckStdBean();
                    checkStdBean.setName(mStandardQualityCheckStdBean.getName());
                    checkStdBean.setPk_std(mStandardQualityCheckStdBean.getPk_std());
                    checkStdBean.setNorm(mStandardQualityCheckStdBean.getNorm());
                    checkStdBean.setPk_type(mStandardQualityCheckStdBean.getPk_type());

                    checkStdBean.setSrcFilesArr(mStandardQualityCheckStdBean.getSrcFilesArr());
                    checkStdBean.setCheckMethod(mStandardQualityCheckStdBean.getCheckMethod());
                    checkStdBean.setCode(mStandardQualityCheckStdBean.getCode());

                    checkStdBean.setState("3");
                    if (cb_rectify.isChecked()) {
                        checkStdBean.setCheckResult("整改");
                    } else {
                        checkStdBean.setCheckResult("完成");
                    }
                    checkStdBean.setIsFinish("3");
                    checkStdBean.setCheckContent(editText);


                    //拍照图片
                    StringBuilder sbBillDocName = new StringBuilder();
                    StringBuilder sbBillPathName = new StringBuilder();
                    for (String filePathName : imagePath) {
                        File file = new File(filePathName);
                        sbBillDocName.append(file.getName());
                        sbBillDocName.append(",");
                        sbBillPathName.append(filePathName);
                        sbBillPathName.append(",");
                    }
                    String billDocName = sbBillDocName.toString();
                    String pathName = sbBillPathName.toString();
                    if (billDocName.length() > 0) {
                        billDocName = billDocName.substring(0, billDocName.length() - 1);
                    }
                    if (sbBillPathName.length() > 0) {
                        pathName = pathName.substring(0, sbBillPathName.length() - 1);
                    }
                    checkStdBean.setBillDocName(billDocName);
                    checkStdBean.setBillPathName(pathName);
                    checkStdBean.setPosition_x(lon);
                    checkStdBean.setPosition_y(lat);
                    checkStdBean.setFinishTime(Utils.getDate());
                    checkStdBean.setOperateName(mPsnname);
                    checkStdBean.setPk_operate(mPk_psn);
                    checkStdBean.setDeadlinedate(mEndDate);
                    checkStdBean.setPk_punishedparty(mPk_Rpeople);
                    checkStdBean.setPunishedpartyName(mRPeople);
                    checkStdBean.setPk_punishedPrincipal(mPk_RPrincipal);
                    checkStdBean.setPunishedPrincipalName(mRPrincipal);
                    checkStdBean.setSuccessDate(df.format(date));

                    checkStdBean.setPk_project(mPk_project);
                    checkStdBean.setPk_org(mPk_org);
                    checkStdBean.setProjectName(mProjectName);
                    checkStdBean.setScore(scoreString);
                    checkStdBean.setPrincipalscore(principalScore);
                    checkStdBean.setPk_problemType(pkProblem);
                    checkStdBean.setProblemName(problemName);
                    // The result of save() is not checked here, so the screen closes whether or
                    // not the insert succeeded.
                    checkStdBean.save();
                } else {
                    CommonToast.getInstance("关联标准不能为空").show();
                    return;
                }
            }
            // The navigation matches saveDraft's, and runs only after the attachment check has
            // passed.
            if("QPIListActivity".equals(mFrom)){
                Intent intent = new Intent(this, QPIListActivity.class);
                startActivity(intent);
            }else if("TaskAgentsActivity".equals(mFrom)){
                Intent intent = new Intent(this, TaskAgentsActivity.class);
                startActivity(intent);
            }
            finish();

        } else {
            CommonToast.getInstance("附件不能为空").show();
        }

    }

    /**
     * 项目的选中监听
     * @param bean
     */
    @Override
    public void selectProjectCallBack(QualityStdProjectBean bean) {
        // Runs whenever the head view reports a chosen project. Outside camera mode it only clears
        // people for a different project. In camera mode it loads the subjects linked to the
        // project's standards into the standard popup and always clears people, because people
        // belong to a project's organisation.
        if(clearPkPeople){
            String pk_project = bean.getPk_project();
            // Comparing with mPk_project keeps people chosen for the loaded project when the same
            // project is picked again.
            if(!pk_project.equals(mPk_project)){
                clearPeopleData();
            }
        }else{
            String pk_project = bean.getPk_project();
            /**
             * 1 寻找对应的PkStd
             */
            List<QualityStdProjectBean> qualityStdProjectBeans = DataSupport.select("pk_std").where("userid = ? and pk_project = ?", QPIOrderRecheckActivity.this.userid, pk_project).find(QualityStdProjectBean.class);
            // The IN list gets one placeholder per standard row; a project with no standard rows
            // makes makePlaceholders throw.
            String sql = "SELECT distinct qttb.subjectname,qttb.pk_subject FROM qualitytypesbean qttb\n" +
                    "inner join qualitycheckstdbean qcsb\n" +
                    "ON qcsb.pk_type = qttb.pk_type\n" +
                    "where qttb.userid = ? and qcsb.pk_std in("+makePlaceholders(qualityStdProjectBeans.size())+");";
            // The bind arguments are built as one comma string, for example user "u1" with
            // standards "s1" and "s2" gives "u1,s1,s2" after trimming. That splits into three
            // values: one for the userid placeholder and one for each IN placeholder.
            String userid = QPIOrderRecheckActivity.this.userid + ",";
            for (QualityStdProjectBean qualityStdProjectBean : qualityStdProjectBeans) {
                userid = userid+qualityStdProjectBean.getPk_std()+",";
            }
            // Removes the trailing comma so split does not need to ignore an empty last piece; a
            // key containing a comma would shift the arguments.
            String args = userid.substring(0, userid.length() - 1);
            List<QualityTypesBean> typesBeans = new ArrayList<>();
            //占位符动态生成，参数以数组传入rawQuery
            SQLiteDatabase sqLiteDatabase = Connector.getReadableDatabase();
            Log.i(TAG, "selectProjectCallBack: args"+args+"  sql"+sql);

            // The argument order must match the SQL, with the userid first and then the standard
            // keys in row order.
            Cursor query = sqLiteDatabase.rawQuery(sql,args.split(","));
            //遍历集合
            if(query != null && query.moveToFirst()){
                do {
                    String subjectName = query.getString(query.getColumnIndex("subjectname"));
                    String pk_subject = query.getString(query.getColumnIndex("pk_subject"));
                    QualityTypesBean qualityTypesBeans = new QualityTypesBean();
                    qualityTypesBeans.setPk_subject(pk_subject);
                    qualityTypesBeans.setSubjectName(subjectName);
                    typesBeans.add(qualityTypesBeans);
                }while (query.moveToNext());
            }
            if(query != null){
                query.close();
            }
            sqLiteDatabase.close();

            //添加集合
            mStandardAdapter.addAll(typesBeans);
            // People are cleared on every camera-mode selection, including reselecting the same
            // project.
            clearPeopleData();
        }

    }
    /**
     * Used by both score watchers; it returns NaN for text that cannot be parsed, so comparisons
     * with the cap are false and the text is left unclamped.
     */
    private static double parseScore(Editable s) {
        try {
            // Accepts anything Double.parseDouble takes, such as "2.5" or "1e1", which parses to
            // 10.0 and is then clamped by the watcher.
            return Double.parseDouble(s.toString());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Empties the punished parties, the principal and the follow-up person, both their names and
     * keys and their labels, so that no person from a previous project is saved with a new one.
     */
    private void clearPeopleData() {
        mRPeople = "";
        mRPeopleText.setText(mRPeople);
        mPk_Rpeople= "";

        mRPrincipal = "";
        mPrincipalText.setText(mRPrincipal);
        mPk_RPrincipal = "";

        mPsnname = "";
        mQpiOrderRecheckSolver.setText(mPsnname);
        mPk_psn = "";
    }

    // 创建占位符
    private String makePlaceholders(int count) {
        // Example: count 3 gives "?,?,?", whose length of 5 equals count * 2 - 1, the builder's
        // initial capacity. A count below 1 throws instead of producing an empty IN list.
        if(count<1){
            throw new RuntimeException("No placeholders");
        }else{
            StringBuilder stringBuilder = new StringBuilder(count * 2 - 1);
            stringBuilder.append("?");
            for(int i=1;i<count;i++){
                stringBuilder.append(",?");
            }
            return stringBuilder.toString();
        }
    }
    /**
     * Starts continuous location updates and keeps only the first fix, so lat/lon describe where
     * the form was opened rather than where it was saved.
     */
    private void initBaidu() {
        // 实时定位
        LocationUtil.getInstance().setInTimeLocation();
        // The callback replaces any listener set on the shared LocationUtil instance.
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation location) {
                //第一次定位完成
                if(null != location){
                    // mFirstShow turns false after the first fix is stored, so later fixes never
                    // overwrite lat/lon.
                    if(mFirstShow){
                        lat = ""+location.getLatitude();
                        lon = ""+location.getLongitude();
                        mFirstShow = false;
                    }
                }
            }
        });

        LocationUtil.getInstance().startInTimeLocation();
    }

    /**
     * Handles only the back view registered in initView; it closes the screen without saving.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();

        }
    }


    /**
     * The picker cannot go earlier than the current time and opens one day ahead, matching the
     * default deadline set in initView.
     */
    private void timePickerSelect() {
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis()+24*60*60*1000)
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        // The dialog is shown as a fragment with the tag "1"; the chosen time returns through
        // onDateSet.
        mDialogAll.show(getSupportFragmentManager(), "1");
    }

    /**
     * Formats the picked milliseconds with the same helper initView uses for the default, so the
     * deadline text has the same format whichever way it is set.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = Utils.getLongParseString(millseconds);
        mEndDate=text;
        mRecheckDate.setText(text);
    }

}
