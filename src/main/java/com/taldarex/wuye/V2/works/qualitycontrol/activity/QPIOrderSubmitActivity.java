/*
 * Lets a user complete, or save as a draft, a quality check record that comes either from a
 * standard check row (QualityCheckStdBean, found by the "quality_id" extra) or from a quality work
 * order (QualityAgencyInfo, passed as an extra and reloaded from LitePal). initData fills the form
 * from whichever record is present: description, comma-joined attachment paths, punished persons,
 * principal and scores. onActivityResult then appends camera, video and album files to imagePath
 * and sets the person fields from selection screens, while the location callback stores one
 * latitude and longitude pair. Submitting validates and writes a completed record, saving a draft
 * writes state "2" without validation, and both then open the list screen named by the "from"
 * extra and finish. imagePath and the m* person and project fields are the shared state; each
 * change is mirrored into the head view or text views so the screen shows what will be saved.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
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
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckWhetherUseAlbumBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.QualityHeadView;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

public class QPIOrderSubmitActivity extends TaldarexBaseActivity implements View.OnClickListener {
    @BindView(R.id.qpi_order_submit_head_view)
    QualityHeadView mQpiOrderSubmitHeadView;//头部控件视图
    @BindView(R.id.qpi_order_submit_relation)
    TaskDetailItemView mQpiOrderSubmitRelation;//关联标准
    @BindView(R.id.qpi_order_rpeople_text)
    TextView mRPeopleText;//被扣罚人(显示)
    @BindView(R.id.qpi_order_submit_save_paper)
    TextView mQpiOrderSubmitSavePaper;//保存草稿
    @BindView(R.id.qpi_order_submit)
    TextView mQpiOrderSubmit;//提交
    @BindView(R.id.ll_rectify)
    LinearLayout ll_rectify;//扣罚
    @BindView(R.id.qpi_order_recheck_principal)
    TextView mPrincipalText;//被扣罚人负责人(显示)
    @BindView(R.id.qpi_order_score)
    EditText mScore;//扣分
    @BindView(R.id.qpi_order_principal_score)
    EditText mPrincipalScore;//负责人扣分
    /**
     * Non-null only when the intent carries a non-empty "pk_std" and a "quality_id" other than -1.
     * Its presence selects the standard-check branch in saveFinishData and saveDraft.
     */
    private QualityCheckStdBean mQualityCheckStdBean;
    /**
     * Non-null only for the work-order path. It is replaced by the stored row, so getId() refers
     * to the database row that update() writes to.
     */
    private QualityAgencyInfo mQualityAgencyInfo;
    /**
     * Ordered attachment paths, shown in the head view grid by the same index. deleteItem removes
     * by grid position, so every add or remove is followed by updateGridView to keep both sides
     * aligned. Saves join the paths with commas, so a path containing a comma would split into two
     * entries on reload.
     */
    private List<String> imagePath = new ArrayList<>();
    /**
     * Path of the most recently recorded video. It is also appended to imagePath, which is the
     * list that gets saved.
     */
    private String mVideoPath;
    private Intent mIntent;
    /**
     * Makes the location callback keep only the first non-null fix; later fixes are ignored.
     */
    private boolean firstShow = true;//是否是第一次请求定位
    /**
     * Stored as text from the double (for example 31.2 becomes "31.2"). It stays "" if no fix
     * arrives before saving, and "" is then what gets written.
     */
    private String lat = "";//纬度
    private String lon = "";//经度
    /**
     * Comma-joined person keys, matched by index to the names in mRPeople; onClick splits both and
     * pairs them by position, so both must keep the same count and order.
     */
    private String mPk_Rpeople = "";//被扣罚人主键
    private String mRPeople = "";//被扣罚人
    /**
     * Principal name and key hold a single person each, set together in onActivityResult and
     * cleared together when the project changes.
     */
    private String mRPrincipal = "";
    private String mPk_RPrincipal = "";
    /**
     * Compared with "QPIListActivity" and "TaskAgentsActivity" after saving; any other value, or
     * null, just finishes without opening a list.
     */
    private String mFrom;//来自

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qpiorder_submit);
        // Binding must happen before initView and initData, because both use the @BindView fields.
        ButterKnife.bind(this);
        initView();
        // mIntent starts as the launching intent but is later replaced by the selection intents
        // built in onClick.
        mIntent = getIntent();
        initData();
        // Location starts after initData, so the listener only fills lat and lon that the save
        // methods read later.
        initBaidu();
    }

    /**
     * Wires the back button, the punished-person trigger and the principal trigger to onClick. It
     * installs the attachment delete callback and enables album picking from a stored per-user
     * setting.
     */
    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.taldarex_work_list).setOnClickListener(this);
        mPrincipalText.setOnClickListener(this);
        TextView titleView = findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        titleView.setText("");
        mQpiOrderSubmitHeadView.setDeleteImgCallBack(new QualityDeleteImg() {
            @Override
            public void deleteItem(int position) {
                String filePath = imagePath.get(position);
                // The extension is the text after the last dot, so "/v/clip.mp4" gives "mp4". With
                // no dot, lastIndexOf returns -1 and the whole path is compared instead.
                String substring = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
                if (substring.equals("mp4")) {
                    //恢复照片控件的添加视频的控件
                    mQpiOrderSubmitHeadView.setmCanJump(true);
                    mQpiOrderSubmitHeadView.setImgSize(5);
                }
                // The entry is removed before the grid refresh, so the grid redraws from the
                // shortened list and positions stay aligned.
                imagePath.remove(position);
                mQpiOrderSubmitHeadView.updateGridView(imagePath);
            }
        });
        // Looks up the album setting for the current user id; when no row exists or enableAlbum is
        // false, album picking is turned off.
        QualityCheckWhetherUseAlbumBean qualityCheckWhetherUseAlbumBean = DataSupport.where("userId = ?", App.getMyApplication().getUserId_2()).findFirst(QualityCheckWhetherUseAlbumBean.class);
        if (qualityCheckWhetherUseAlbumBean != null && qualityCheckWhetherUseAlbumBean.enableAlbum) {
            mQpiOrderSubmitHeadView.setIsTakeAlbum(true);
        } else {
            mQpiOrderSubmitHeadView.setIsTakeAlbum(false);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Fills the form from at most two sources in turn: the standard row first, then the work
        // order. When both are present, the work-order values overwrite the shared fields and
        // views.
        String userId_2 = App.getMyApplication().getUserId_2();
        Intent intent = getIntent();
        //来源
        mFrom = intent.getStringExtra("from");
        //标准主键
        String pk_std = intent.getStringExtra("pk_std");
        //标准表id
        int quality_id = intent.getIntExtra("quality_id", -1);
        // The project picker starts disabled. Only initProjectData, called on the standard path,
        // enables it, so a work order keeps the project fixed to its own.
        mQpiOrderSubmitHeadView.setProjectClickable(false);
        // Both extras are needed; a missing pk_std or the -1 default for quality_id skips the
        // whole standard block.
        if (!TextUtils.isEmpty(pk_std) && quality_id != -1) {
            //加载所有项目数据
            initProjectData();
            //根据ID查询标准表中的数据
            mQualityCheckStdBean = DataSupport.find(QualityCheckStdBean.class, quality_id);
            // The project key, name and org first come from the standard row and may be overridden
            // below by the project passed in "quality_project".
            mPk_project = mQualityCheckStdBean.getPk_project();
            mProjectName = mQualityCheckStdBean.getProjectName();
            mPk_org = mQualityCheckStdBean.getPk_org();
            //获取上个页面传过来的项目主键
            String qualityProjectid = intent.getStringExtra("quality_project");
            if (!TextUtils.isEmpty(qualityProjectid)) {
                //根据主键获取当前项目
                QualityStdProjectBean qualityStdProjectBean = DataSupport.where("userid = ? and pk_std = ? and pk_project =?", App.getMyApplication().getUserId_2(), pk_std, qualityProjectid).findFirst(QualityStdProjectBean.class);
                if (qualityStdProjectBean != null) {
                    mProjectName = qualityStdProjectBean.getProjectName();
                    Log.d("TAG", "onFinish: " + mProjectName);
                    if (!TextUtils.isEmpty(mProjectName)) {
                        //设置当前项目
                        mQpiOrderSubmitHeadView.setProjectName(mProjectName);
                    }
                }
            }
            mQpiOrderSubmitRelation.setValue("关联标准", mQualityCheckStdBean.getName());
            String checkContent = mQualityCheckStdBean.getCheckContent();
            // When the stored description is empty, the editor gets the default text "确认无问题", so
            // submitting does not fail the empty-description check.
            if (!TextUtils.isEmpty(checkContent)) {
                //设置整改编辑信息
                mQpiOrderSubmitHeadView.setEditText(checkContent);
            } else {
                mQpiOrderSubmitHeadView.setEditText("确认无问题");
            }
            // Paths saved earlier as one comma-joined string are split back into imagePath, which
            // restores a draft's attachments. For example "/a/1.jpg,/a/2.jpg" gives two grid
            // items.
            String paths = mQualityCheckStdBean.getBillPathName();
            if (!TextUtils.isEmpty(paths)) {
                String[] split = paths.split(",");
                for (String path : split) {
                    imagePath.add(path);
                }
                mQpiOrderSubmitHeadView.updateGridView(imagePath);
            }
            mPk_Rpeople = mQualityCheckStdBean.getPk_punishedparty();
            if (!TextUtils.isEmpty(mPk_Rpeople)) {
                mRPeople = mQualityCheckStdBean.getPunishedpartyName();
                // The count is the number of comma-separated names; "A,B,C" splits into 3 and is
                // shown as "3人".
                int personNum = mQualityCheckStdBean.getPunishedpartyName().split(",").length;
                mRPeopleText.setText(personNum + "人");
            }
            mPk_RPrincipal = mQualityCheckStdBean.getPk_punishedPrincipal();
            if (!TextUtils.isEmpty(mPk_RPrincipal)) {
                mRPrincipal = mQualityCheckStdBean.getPunishedPrincipalName();
                mPrincipalText.setText(mQualityCheckStdBean.getPunishedPrincipalName());
            }
            // The penalty panel is hidden only when score, punished names, principal score and
            // principal name are all empty. A hidden panel also skips the score checks in
            // saveFinishData.
            if (TextUtils.isEmpty(mQualityCheckStdBean.getScore()) && TextUtils.isEmpty(mQualityCheckStdBean.getPunishedpartyName()) && TextUtils.isEmpty(mQualityCheckStdBean.getPrincipalscore()) && TextUtils.isEmpty(mQualityCheckStdBean.getPunishedPrincipalName())) {
                ll_rectify.setVisibility(View.GONE);
            } else {
                ll_rectify.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mQualityCheckStdBean.getPunishedpartyName())) {
                    int people_num = mQualityCheckStdBean.getPunishedpartyName().split(",").length;
                    mRPeopleText.setText(people_num + "人");
                }
                // The principal name is set without an empty check; an empty name simply clears
                // the label.
                mPrincipalText.setText(mQualityCheckStdBean.getPunishedPrincipalName());
                // A non-empty deduct value is a fixed score: it fills the field, locks it, and is
                // copied into score on the in-memory bean. Because the save methods read the field
                // text, the fixed value is what gets stored.
                if (!TextUtils.isEmpty(mQualityCheckStdBean.getDeduct())) {
                    mScore.setText(mQualityCheckStdBean.getDeduct());
                    mScore.setEnabled(false);
                    mQualityCheckStdBean.setScore(mQualityCheckStdBean.getDeduct());
                } else {
                    String score = mQualityCheckStdBean.getScore();
                    if (!TextUtils.isEmpty(score)) {
                        mScore.setText(score);
                    }
                }
                // Applies the same fixed-value rule to the principal score, using principaldeduct.
                if (!TextUtils.isEmpty(mQualityCheckStdBean.getPrincipaldeduct())) {
                    mPrincipalScore.setText(mQualityCheckStdBean.getPrincipaldeduct());
                    mPrincipalScore.setEnabled(false);
                    mQualityCheckStdBean.setPrincipalscore(mQualityCheckStdBean.getPrincipaldeduct());
                } else {
                    String principalScore = mQualityCheckStdBean.getPrincipalscore();
                    if (!TextUtils.isEmpty(principalScore)) {
                        mPrincipalScore.setText(principalScore);
                    }
                }
            }
        }
        //质量工单
        mQualityAgencyInfo = (QualityAgencyInfo) intent.getSerializableExtra("quality_agency_info");
        if (mQualityAgencyInfo != null) {
            mQualityAgencyInfo = DataSupport.where("userid = ? and  pk_bill= ?", userId_2, mQualityAgencyInfo.getPk_bill()).findFirst(QualityAgencyInfo.class);
            //从质量工单过来
            mQpiOrderSubmitRelation.setValue("关联标准", mQualityAgencyInfo.getStdName());
            String curDate = Utils.getDate();
            // planEndTime and the current date are compared as strings, so "earlier" follows
            // character order. That matches date order only when both use the same fixed-width
            // format.
            if (mQualityAgencyInfo.getPlanEndTime() != null && mQualityAgencyInfo.getPlanEndTime().compareTo(curDate) < 0) {
                //隐藏拍摄按钮
                mQpiOrderSubmitHeadView.setGridGone();
            }
            String checkContent = mQualityAgencyInfo.getCheckContent();
            if (!TextUtils.isEmpty(checkContent)) {
                //设置整改编辑信息
                mQpiOrderSubmitHeadView.setEditText(checkContent);
            } else {
                mQpiOrderSubmitHeadView.setEditText("确认无问题");
            }
            String paths = mQualityAgencyInfo.getBillPathName();
            if (!TextUtils.isEmpty(paths)) {
                String[] split = paths.split(",");
                for (String path : split) {
                    imagePath.add(path);
                }
                mQpiOrderSubmitHeadView.updateGridView(imagePath);
            }
            // Project name, key and org come from the work order, and the project picker stays
            // disabled on this path.
            mProjectName = mQualityAgencyInfo.getProjectName();
            mPk_project = mQualityAgencyInfo.getPk_project();
            mQpiOrderSubmitHeadView.setProjectName(mProjectName);
            mPk_org = mQualityAgencyInfo.getPk_org();
            //被扣罚人主键
            mPk_Rpeople = mQualityAgencyInfo.getPk_punishedparty();
            if (!TextUtils.isEmpty(mPk_Rpeople)) {
                mRPeople = mQualityAgencyInfo.getPunishedpartyName();
                int personNum = mQualityAgencyInfo.getPunishedpartyName().split(",").length;
                mRPeopleText.setText(personNum + "人");
            }
            mPk_RPrincipal = mQualityAgencyInfo.getPk_punishedPrincipal();
            if (!TextUtils.isEmpty(mPk_RPrincipal)) {
                mRPrincipal = mQualityAgencyInfo.getPunishedPrincipalName();
                mPrincipalText.setText(mQualityAgencyInfo.getPunishedPrincipalName());
            }
            // Same panel rule as the standard branch: the panel is hidden only when all four
            // penalty fields are empty.
            if (TextUtils.isEmpty(mQualityAgencyInfo.getScore()) && TextUtils.isEmpty(mQualityAgencyInfo.getPunishedpartyName()) && TextUtils.isEmpty(mQualityAgencyInfo.getPrincipalscore()) && TextUtils.isEmpty(mQualityAgencyInfo.getPunishedPrincipalName())) {
                ll_rectify.setVisibility(View.GONE);
            } else {
                ll_rectify.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mQualityAgencyInfo.getPunishedpartyName())) {
                    int people_num = mQualityAgencyInfo.getPunishedpartyName().split(",").length;
                    mRPeopleText.setText(people_num + "人");
                }
                mPrincipalText.setText(mQualityAgencyInfo.getPunishedPrincipalName());
                if (!TextUtils.isEmpty(mQualityAgencyInfo.getDeduct())) {
                    mScore.setText(mQualityAgencyInfo.getDeduct());
                    mScore.setEnabled(false);
                    mQualityAgencyInfo.setScore(mQualityAgencyInfo.getDeduct());
                } else {
                    String score = mQualityAgencyInfo.getScore();
                    if (!TextUtils.isEmpty(score)) {
                        mScore.setText(score);
                    }
                }
                if (!TextUtils.isEmpty(mQualityAgencyInfo.getPrincipaldeduct())) {
                    mPrincipalScore.setText(mQualityAgencyInfo.getPrincipaldeduct());
                    mPrincipalScore.setEnabled(false);
                    mQualityAgencyInfo.setPrincipalscore(mQualityAgencyInfo.getPrincipaldeduct());
                } else {
                    String principalScore = mQualityAgencyInfo.getPrincipalscore();
                    if (!TextUtils.isEmpty(principalScore)) {
                        mPrincipalScore.setText(principalScore);
                    }
                }
            }
        }
        if (mQpiOrderSubmitHeadView != null) {
            // The guard checks the head view field, which ButterKnife has already bound by this
            // point.
            mQpiOrderSubmitHeadView.setSelectProjectCallBack(new SelectProjectCallBack() {
                @Override
                public void selectProjectCallBack(QualityStdProjectBean selectBean) {
                    // The new choice is compared with mPk_project, which this callback does not
                    // change, so the comparison is always with the project loaded in initData.
                    // Punished persons and principal are cleared because they were picked from the
                    // old project's org.
                    if (!selectBean.getPk_project().equals(mPk_project)) {//选择不同项目删除之前的人员
                        mRPeople = "";
                        mRPeopleText.setText(mRPeople);
                        mPk_Rpeople = "";
                        mRPrincipal = "";
                        mPrincipalText.setText(mRPrincipal);
                        mPk_RPrincipal = "";
                    }
                }
            });
        }
        // Without a project name but with a default project, a loading dialog shows and the
        // default project's name is filled in after 1000 ms. The dialog is hidden only inside that delayed task.
        if (TextUtils.isEmpty(mProjectName)) {//延时显示默认项目名称
            LoadingDialog loadingDialog = new LoadingDialog(this);
            if (mQpiOrderSubmitHeadView.getProjectBeanDefault() != null) {
                loadingDialog.setVisible();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The default project is read again when the task runs, after the
                        // one-second delay.
                        mQpiOrderSubmitHeadView.setProjectName(mQpiOrderSubmitHeadView.getProjectBeanDefault().getProjectName());
                        loadingDialog.setGone();
                    }
                }, 1000);
            }
        }
    }

    /**
     * 加载所有项目数据
     */
    private void initProjectData() {
        // Reads the distinct (org, name, key) project triples stored for the current user, wraps
        // each one in a new bean with isSelect "2", and hands the list to the head view. It then
        // enables the project picker.
        String userId_2 = App.getMyApplication().getUserId_2();
        SQLiteDatabase db = Connector.getReadableDatabase();
        List<QualityStdProjectBean> list = new ArrayList<>();
        // DISTINCT over the three selected columns means a project linked to several standards
        // appears once, as long as its org and name match.
        Cursor cursor = db.rawQuery("SELECT distinct qspb.pk_org,qspb.projectname,qspb.pk_project FROM \n" +
                "                    qualitystdprojectbean qspb\n" +
                "                     WHERE userid = ? ;", new String[]{userId_2});
        // moveToFirst returns false for an empty result, so the loop is skipped and an empty list
        // is still passed to the head view.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // getColumnIndex can return -1, which the Range lint check warns about. Each of
                // these column names appears in the SELECT list, so the index is found.
                @SuppressLint("Range") String projectName = cursor.getString(cursor.getColumnIndex("projectname"));
                @SuppressLint("Range") String pk_project = cursor.getString(cursor.getColumnIndex("pk_project"));
                @SuppressLint("Range") String pk_org = cursor.getString(cursor.getColumnIndex("pk_org"));
                QualityStdProjectBean qualityStdProjectBean = new QualityStdProjectBean();
                qualityStdProjectBean.setIsSelect("2");//设置选中状态
                qualityStdProjectBean.setPk_org(pk_org);
                qualityStdProjectBean.setProjectName(projectName);
                qualityStdProjectBean.setPk_project(pk_project);
                list.add(qualityStdProjectBean);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it reads from.
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        //添加项目数据
        mQpiOrderSubmitHeadView.setProjectListAddAll(list);
        mQpiOrderSubmitHeadView.setProjectClickable(true);
    }

    /**
     * Current project of the form. initData sets it from the record, and the save methods
     * overwrite it with the head view's selection on the standard path.
     */
    private String mProjectName;
    private String mPk_project;
    private String mPk_org;

    @OnClick({R.id.qpi_order_submit, R.id.qpi_order_submit_save_paper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qpi_order_submit://提交数据
                saveFinishData();
                break;
            case R.id.qpi_order_submit_save_paper://保存草稿
                //保存草稿状态
                saveDraft();
                break;
        }
    }

    /**
     * Checks run in this order: scores (only while the penalty panel is visible), then
     * description, then branch-specific attachment and project checks. Each failure shows a toast
     * and returns before anything is written, so a rejected submit leaves the database and screen
     * as they were.
     */
    private void saveFinishData() {
        String scoreText = mScore.getText().toString();
        String principalScoreText = mPrincipalScore.getText().toString();
        if (ll_rectify.getVisibility() == View.VISIBLE) {
            // A score is required only when punished persons were chosen; an empty score with no
            // persons passes.
            if (!TextUtils.isEmpty(mPk_Rpeople) && TextUtils.isEmpty(scoreText)) {
                CommonToast.getInstance("请输入被扣罚人扣分").show();
                return;
            }
            // A principal score is required only when a principal was chosen.
            if (!TextUtils.isEmpty(mPk_RPrincipal) && TextUtils.isEmpty(principalScoreText)) {
                CommonToast.getInstance("请输入负责人扣分").show();
                return;
            }
        }
        String editTextContent = mQpiOrderSubmitHeadView.getEditText();
        if (TextUtils.isEmpty(editTextContent)) {
            CommonToast.getInstance("描述内容不能为空").show();
            return;
        }
        if (mQualityAgencyInfo != null) {//质量工单提交完成
            String curDate = Utils.getDate();
            // Uses the same string date comparison as initData. Overdue orders are marked isFinish
            // "4" and skip the attachment requirement; orders still on time get "3" and need at
            // least one attachment.
            if (mQualityAgencyInfo.getPlanEndTime() != null && mQualityAgencyInfo.getPlanEndTime().compareTo(curDate) < 0) {//过期任务
                mQualityAgencyInfo.setIsFinish("4");
            } else {//未过期任务
                mQualityAgencyInfo.setIsFinish("3");
                //判断拍照文件是否为空
                if (imagePath != null && imagePath.size() > 0) {
                } else {
                    CommonToast.getInstance("附件不能为空").show();
                    return;
                }
            }
            //主键Id
            long updataId = mQualityAgencyInfo.getId();
            mQualityAgencyInfo.setState("3");
            mQualityAgencyInfo.setCheckResult("完成");
            mQualityAgencyInfo.setCheckContent(editTextContent);
            StringBuilder billDocNames = new StringBuilder();
            StringBuilder billPathNames = new StringBuilder();
            // Builds parallel comma-joined lists in imagePath order: ["/a/1.jpg", "/b/2.mp4"]
            // gives names "1.jpg,2.mp4" and paths "/a/1.jpg,/b/2.mp4".
            for (String path : imagePath) {
                //获取文件名
                File file = new File(path);
                billDocNames.append(file.getName());
                billDocNames.append(",");
                billPathNames.append(path);
                billPathNames.append(",");
            }
            String billDocName = billDocNames.toString();
            String billPathName = billPathNames.toString();
            //去除最后一个逗号
            if (billDocName.length() > 0) {
                billDocName = billDocName.substring(0, billDocName.length() - 1);
            }
            //去掉最后一个逗号
            if (billPathName.length() > 0) {
                billPathName = billPathName.substring(0, billPathName.length() - 1);
            }
            mQualityAgencyInfo.setBillDocName(billDocName);
            mQualityAgencyInfo.setBillPathName(billPathName);
            mQualityAgencyInfo.setFinishTime(Utils.getDate());
            // Longitude goes into position_x and latitude into position_y; both are "" if no
            // location fix has arrived.
            mQualityAgencyInfo.setPosition_x(lon);
            mQualityAgencyInfo.setPosition_y(lat);
            mQualityAgencyInfo.setScore(scoreText);
            mQualityAgencyInfo.setPrincipalscore(principalScoreText);
            mQualityAgencyInfo.setPk_punishedparty(mPk_Rpeople);
            mQualityAgencyInfo.setPunishedpartyName(mRPeople);
            mQualityAgencyInfo.setPk_punishedPrincipal(mPk_RPrincipal);
            mQualityAgencyInfo.setPunishedPrincipalName(mRPrincipal);
            // Writes every value set above in one update by id.
            mQualityAgencyInfo.update(updataId);
            if ("QPIListActivity".equals(mFrom)) {
                Intent intent = new Intent(this, QPIListActivity.class);
                startActivity(intent);
            } else if ("TaskAgentsActivity".equals(mFrom)) {
                Intent intent = new Intent(this, TaskAgentsActivity.class);
                startActivity(intent);
            }
            finish();
        } else {//人工查阅标准和人工检查
            //判断拍照文件是否为空
            if (imagePath != null && imagePath.size() > 0) {
            } else {
                CommonToast.getInstance("附件不能为空").show();
                return;
            }
            // If no standard row was loaded, nothing is stored here, yet the screen still
            // navigates and finishes below.
            if (mQualityCheckStdBean != null) {
                //设置头部控件关联项目(作为最终被选定的项目)
                QualityStdProjectBean qualityStdProjectBean = mQpiOrderSubmitHeadView.getProjectBean();
                if (qualityStdProjectBean == null) {
                    CommonToast.getInstance("请选择项目").show();
                    return;
                }
                mProjectName = qualityStdProjectBean.getProjectName();
                mPk_project = qualityStdProjectBean.getPk_project();
                mPk_org = qualityStdProjectBean.getPk_org();
                //新建数据
                QualityCheckStdBean qualityCheckStdBean = new QualityCheckStdBean();
                qualityCheckStdBean.setName(mQualityCheckStdBean.getName());
                qualityCheckStdBean.setPk_std(mQualityCheckStdBean.getPk_std());
                qualityCheckStdBean.setNorm(mQualityCheckStdBean.getNorm());
                qualityCheckStdBean.setPk_type(mQualityCheckStdBean.getPk_type());
                qualityCheckStdBean.setSrcFilesArr(mQualityCheckStdBean.getSrcFilesArr());//查阅标准附件
                qualityCheckStdBean.setCheckMethod(mQualityCheckStdBean.getCheckMethod());
                qualityCheckStdBean.setCode(mQualityCheckStdBean.getCode());
                //主键
                int updataId = mQualityCheckStdBean.getId();
                // 状态为完成
                qualityCheckStdBean.setState("3");
                //检查结果为完成
                qualityCheckStdBean.setCheckResult("完成");
                //是否上传
                qualityCheckStdBean.setIsFinish("3");
                qualityCheckStdBean.setCheckContent(editTextContent);
                StringBuilder billDocNames = new StringBuilder();
                StringBuilder billPathNames = new StringBuilder();
                for (String path : imagePath) {
                    //获取文件名
                    File file = new File(path);
                    billDocNames.append(file.getName());
                    billDocNames.append(",");
                    billPathNames.append(path);
                    billPathNames.append(",");
                }
                String billDocName = billDocNames.toString();
                String billPathName = billPathNames.toString();
                //去除最后一个逗号
                if (billDocName.length() > 0) {
                    billDocName = billDocName.substring(0, billDocName.length() - 1);
                }
                //去掉最后一个逗号
                if (billPathName.length() > 0) {
                    billPathName = billPathName.substring(0, billPathName.length() - 1);
                }
                qualityCheckStdBean.setBillDocName(billDocName);//拍照图片名字
                qualityCheckStdBean.setBillPathName(billPathName);//拍照图片路径
                qualityCheckStdBean.setPk_project(mPk_project);//运营项目
                qualityCheckStdBean.setProjectName(mProjectName);//项目名字
                qualityCheckStdBean.setPk_org(mPk_org);
                qualityCheckStdBean.setFinishTime(Utils.getDate());//完成时间
                qualityCheckStdBean.setPosition_x(lon);
                qualityCheckStdBean.setPosition_y(lat);
                qualityCheckStdBean.setScore(scoreText);
                qualityCheckStdBean.setPrincipalscore(principalScoreText);
                qualityCheckStdBean.setPk_punishedparty(mPk_Rpeople);
                qualityCheckStdBean.setPunishedpartyName(mRPeople);
                qualityCheckStdBean.setPk_punishedPrincipal(mPk_RPrincipal);
                qualityCheckStdBean.setPunishedPrincipalName(mRPrincipal);
                // When isTakePhotoType is "2", the completed values are written onto the loaded
                // row itself instead of inserting a copy, and no reset follows.
                if ("2".equals(mQualityCheckStdBean.getIsTakePhotoType())) {
                    qualityCheckStdBean.update(mQualityCheckStdBean.getId());
                } else {
                    boolean save = qualityCheckStdBean.save();
                    // The template is reset only when the insert succeeded: state and isFinish go
                    // back to "1" and the result, content, attachments and position are cleared. A
                    // failed insert leaves the template unchanged.
                    if (save) {//保存数据成功,清空检查标准表
                        mQualityCheckStdBean.setState("1");
                        mQualityCheckStdBean.setIsFinish("1");
                        mQualityCheckStdBean.setCheckResult("");
                        mQualityCheckStdBean.setCheckContent("");
                        mQualityCheckStdBean.setBillDocName("");
                        mQualityCheckStdBean.setBillPathName("");
                        mQualityCheckStdBean.setPosition_x("");
                        mQualityCheckStdBean.setPosition_y("");
                        mQualityCheckStdBean.update(updataId);
                    }
                }
            }
            if ("QPIListActivity".equals(mFrom)) {
                Intent intent = new Intent(this, QPIListActivity.class);
                startActivity(intent);
            } else if ("TaskAgentsActivity".equals(mFrom)) {
                Intent intent = new Intent(this, TaskAgentsActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    /*
    保存草稿状态
     */
    private void saveDraft() {
        String scoreText = mScore.getText().toString();
        String principalScoreText = mPrincipalScore.getText().toString();
        String content = mQpiOrderSubmitHeadView.getEditText();
        if (mQualityAgencyInfo != null) {//质量工单
            //主键Id
            long updataId = mQualityAgencyInfo.getId();
            mQualityAgencyInfo.setState("2");
            mQualityAgencyInfo.setCheckResult("完成");
            mQualityAgencyInfo.setIsFinish("2");
            mQualityAgencyInfo.setCheckContent(content);
            StringBuilder billDocNames = new StringBuilder();
            StringBuilder billPathNames = new StringBuilder();
            for (String path : imagePath) {
                //获取文件名
                File file = new File(path);
                billDocNames.append(file.getName());
                billDocNames.append(",");
                billPathNames.append(path);
                billPathNames.append(",");
            }
            String billDocName = billDocNames.toString();
            String billPathName = billPathNames.toString();
            //去除最后一个逗号
            if (billDocName.length() > 0) {
                billDocName = billDocName.substring(0, billDocName.length() - 1);
            }
            //去掉最后一个逗号
            if (billPathName.length() > 0) {
                billPathName = billPathName.substring(0, billPathName.length() - 1);
            }
            mQualityAgencyInfo.setBillDocName(billDocName);
            mQualityAgencyInfo.setBillPathName(billPathName);
            mQualityAgencyInfo.setPosition_x(lon);
            mQualityAgencyInfo.setPosition_y(lat);
            mQualityAgencyInfo.setScore(scoreText);
            mQualityAgencyInfo.setPrincipalscore(principalScoreText);
            mQualityAgencyInfo.setPk_punishedparty(mPk_Rpeople);
            mQualityAgencyInfo.setPunishedpartyName(mRPeople);
            mQualityAgencyInfo.setPunishedPrincipalName(mRPrincipal);
            mQualityAgencyInfo.setPk_punishedPrincipal(mPk_RPrincipal);
            mQualityAgencyInfo.update(updataId);
        }
        // On the standard path the draft updates the loaded row in place and never inserts.
        if (mQualityCheckStdBean != null) {//人工检查和查阅标准
            //设置头部控件关联项目(作为最终被选定的项目)
            QualityStdProjectBean qualityStdProjectBean = mQpiOrderSubmitHeadView.getProjectBean();
            // The head view's selection overrides the project only when one is chosen; otherwise
            // the project loaded in initData is kept.
            if (qualityStdProjectBean != null) {
                mPk_project = qualityStdProjectBean.getPk_project();
                mProjectName = qualityStdProjectBean.getProjectName();
                mPk_org = qualityStdProjectBean.getPk_org();
            }
            //主键
            int updataId = mQualityCheckStdBean.getId();
            mQualityCheckStdBean.setState("2");
            mQualityCheckStdBean.setCheckResult("完成");
            mQualityCheckStdBean.setIsFinish("2");
            mQualityCheckStdBean.setCheckContent(content);
            StringBuilder billDocNames = new StringBuilder();
            StringBuilder billPathNames = new StringBuilder();
            for (String path : imagePath) {
                //获取文件名
                File file = new File(path);
                billDocNames.append(file.getName());
                billDocNames.append(",");
                billPathNames.append(path);
                billPathNames.append(",");
            }
            String billDocName = billDocNames.toString();
            String billPathName = billPathNames.toString();
            //去除最后一个逗号
            if (billDocName.length() > 0) {
                billDocName = billDocName.substring(0, billDocName.length() - 1);
            }
            //去掉最后一个逗号
            if (billPathName.length() > 0) {
                billPathName = billPathName.substring(0, billPathName.length() - 1);
            }
            mQualityCheckStdBean.setBillDocName(billDocName);
            mQualityCheckStdBean.setBillPathName(billPathName);
            mQualityCheckStdBean.setPosition_x(lon);
            mQualityCheckStdBean.setPosition_y(lat);
            // The score is taken from the field text, so a locked deduct value shown by initData
            // is what the draft stores.
            mQualityCheckStdBean.setScore(scoreText);
            mQualityCheckStdBean.setPk_punishedparty(mPk_Rpeople);
            mQualityCheckStdBean.setPunishedpartyName(mRPeople);
            mQualityCheckStdBean.setPunishedPrincipalName(mRPrincipal);
            mQualityCheckStdBean.setPk_punishedPrincipal(mPk_RPrincipal);
            mQualityCheckStdBean.setPk_org(mPk_org);
            mQualityCheckStdBean.setPk_project(mPk_project);
            mQualityCheckStdBean.setProjectName(mProjectName);
            mQualityCheckStdBean.setPrincipalscore(principalScoreText);
            mQualityCheckStdBean.update(updataId);
        }
        // Same navigation as submit: open the list named in "from" when it matches, then finish.
        if ("QPIListActivity".equals(mFrom)) {
            Intent intent = new Intent(this, QPIListActivity.class);
            startActivity(intent);
        } else if ("TaskAgentsActivity".equals(mFrom)) {
            Intent intent = new Intent(this, TaskAgentsActivity.class);
            startActivity(intent);
        }
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.CAMERA_TAKE_PHOTO) {//照相
            if (resultCode == RESULT_OK) {
                // The camera result carries no path; the file path is read from the head view's
                // mImageFilePath.
                imagePath.add(mQpiOrderSubmitHeadView.mImageFilePath);
                mQpiOrderSubmitHeadView.updateGridView(imagePath);
            }
        } else if (requestCode == 1074) {//录制视频
            if (resultCode == RESULT_OK) {
                // The video result arrives as a RecordVideoResultInfo under
                // "EXTRA_record_video_result_info", and its file path is added as an attachment.
                RecordVideoResultInfo resultInfo = data.getParcelableExtra("EXTRA_record_video_result_info");
                mVideoPath = resultInfo.getFilePath();
                String substring = mVideoPath.substring(mVideoPath.lastIndexOf(".") + 1, mVideoPath.length());
                // For an mp4, the grid gets size 6 and the video entry is disabled; deleteItem
                // reverses both when the mp4 is removed.
                if (substring.equals("mp4")) {
                    //移除照片控件的添加视频的控件
                    mQpiOrderSubmitHeadView.setmCanJump(false);
                    mQpiOrderSubmitHeadView.setImgSize(6);
                }
                imagePath.add(mVideoPath);
                mQpiOrderSubmitHeadView.updateGridView(imagePath);
            }
        } else if (requestCode == Constants.TAKE_PHOTO_ALUM) {
            if (resultCode == RESULT_OK) {
                // A null data intent ends handling here, before reading the picked content URI.
                if (data == null) {
                    return;
                }
                // ImageCacheUtils.getPath turns the picked content URI into a file path, so album
                // picks are stored like camera photos.
                String absolutePath = ImageCacheUtils.getPath(this, data.getData());
                imagePath.add(absolutePath);
                mQpiOrderSubmitHeadView.updateGridView(imagePath);
                LogUtils.i("FYD", "onActivityResult: " + imagePath.size() + imagePath.toString());
            }
        } else if (requestCode == QualitySelectStaff) {//被扣罚人
            if (resultCode == RESULT_OK) {
                // The selection screen returns the full list, which replaces the previous
                // selection instead of adding to it.
                List<QueryPersonInfo> personList = (List<QueryPersonInfo>) data.getSerializableExtra("contactsItem");
                StringBuffer pk_per = new StringBuffer();
                StringBuffer staff = new StringBuffer();
                if (personList != null && personList.size() > 0) {
                    // Names and keys are joined in the same order. For example, two persons A (key
                    // k1) and B (key k2) give "A,B" and "k1,k2", with the label "2人".
                    for (int i = 0; i < personList.size(); i++) {
                        staff.append(personList.get(i).getPsnname());
                        staff.append(",");
                        pk_per.append(personList.get(i).getPk_psn());
                        pk_per.append(",");
                    }
                }
                // Drops the trailing comma; an empty or null list clears names, label and keys.
                if (staff.length() > 0) {
                    mRPeople = staff.substring(0, staff.length() - 1);
                } else {
                    mRPeople = "";
                }
                int people_num = 0;
                if (!TextUtils.isEmpty(mRPeople)) {
                    people_num = mRPeople.split(",").length;
                    mRPeopleText.setText(people_num + "人");
                } else {
                    mRPeopleText.setText("");
                }
                if (pk_per.length() > 0) {
                    mPk_Rpeople = pk_per.substring(0, pk_per.length() - 1);
                } else {
                    mPk_Rpeople = "";
                }
            }
        } else if (requestCode == QUALITYAddForcePerson) {//负责人
            if (resultCode == RESULT_OK) {
                // A single principal is returned. A null result clears the name, the label and the
                // key together.
                QueryPersonInfo node = (QueryPersonInfo) data.getSerializableExtra("contactsItem");
                if (node != null) {
                    mRPrincipal = node.getPsnname();
                    mPrincipalText.setText(mRPrincipal);
                    mPk_RPrincipal = node.getPk_psn();
                } else {
                    mRPrincipal = "";
                    mPrincipalText.setText("");
                    mPk_RPrincipal = "";
                }
            }
        }
    }

    /**
     * Switches LocationUtil to immediate mode, registers a callback that keeps only the first
     * non-null fix in lat and lon, and then starts locating.
     */
    private void initBaidu() {
        //每次进来给定位控制类设置为及时定位
        LocationUtil.getInstance().setInTimeLocation();
        // The listener is registered before locating starts, so no callback can arrive before it
        // is set.
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation bdLocation) {
                if (bdLocation == null) {
                    return;
                }
                if (firstShow) {//是否是第一次请求定位
                    lat = bdLocation.getLatitude() + "";
                    lon = bdLocation.getLongitude() + "";
                    firstShow = false;
                }
            }
        });
        LocationUtil.getInstance().startInTimeLocation();
    }

    /**
     * 被扣罚人
     */
    private static final int QualitySelectStaff = 1063;
    /**
     * 添加扣罚负责人
     */
    private static final int QUALITYAddForcePerson = 1066;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (i == R.id.taldarex_work_list) {//被扣罚人
            // Rebuilds the current selection from the comma-joined names and keys, pairing them by
            // index, and passes it to the selection screen as "QueryPersonInfo" so earlier choices
            // come along.
            List<QueryPersonInfo> list = new ArrayList<>();
            if (!TextUtils.isEmpty(mRPeople)) {
                String[] split = mRPeople.split(",");
                String[] splitPk = mPk_Rpeople.split(",");
                if (split != null && split.length > 0) {
                    for (int j = 0; j < split.length; j++) {
                        QueryPersonInfo queryPersonInfo = new QueryPersonInfo();
                        queryPersonInfo.setPsnname(split[j]);
                        queryPersonInfo.setPk_psn(splitPk[j]);
                        list.add(queryPersonInfo);
                    }
                }
            }
            // Work orders use the org loaded from the order record, since their project picker
            // stays disabled.
            if (mQualityAgencyInfo != null) {
                //质量工单
                if (!TextUtils.isEmpty(mPk_org)) {
                    mIntent = new Intent(this, AddPunishedSelectActivity.class);
                    mIntent.putExtra("pk_org", mPk_org);
                    mIntent.putExtra("QueryPersonInfo", (Serializable) list);
                    startActivityForResult(mIntent, QualitySelectStaff);
                } else {
                    CommonToast.getInstance("没有Pk_org").show();
                }
            } else {
                //获取被选中的项目数据
                QualityStdProjectBean qualityStdProjectBean = mQpiOrderSubmitHeadView.getProjectBean();
                if (qualityStdProjectBean != null) {
                    mIntent = new Intent(this, AddPunishedSelectActivity.class);
                    // Passes the selected project's org, so the people offered belong to that
                    // project.
                    mIntent.putExtra("pk_org", qualityStdProjectBean.getPk_org());//扣罚项目所在主键
                    mIntent.putExtra("QueryPersonInfo", (Serializable) list);
                    startActivityForResult(mIntent, QualitySelectStaff);
                } else {
                    CommonToast.getInstance("请先选择项目").show();
                }
            }
        } else if (i == R.id.qpi_order_recheck_principal) {//负责人
            // The principal screen follows the same org rule but receives no earlier selection.
            if (mQualityAgencyInfo != null) {
                //质量工单
                if (!TextUtils.isEmpty(mPk_org)) {
                    mIntent = new Intent(this, QualitySelectPrincipalActivity.class);
                    mIntent.putExtra("pk_org", mPk_org);
                    startActivityForResult(mIntent, QUALITYAddForcePerson);
                } else {
                    CommonToast.getInstance("没有Pk_org").show();
                }
            } else {
                //获取被选中的项目数据
                QualityStdProjectBean qualityStdProjectBean = mQpiOrderSubmitHeadView.getProjectBean();
                if (qualityStdProjectBean != null) {
                    mIntent = new Intent(this, QualitySelectPrincipalActivity.class);
                    mIntent.putExtra("pk_org", qualityStdProjectBean.getPk_org());//扣罚项目所在主键
                    startActivityForResult(mIntent, QUALITYAddForcePerson);
                } else {
                    CommonToast.getInstance("请先选择项目").show();
                }
            }
        }
    }
}
