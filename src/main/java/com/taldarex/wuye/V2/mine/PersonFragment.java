/*
 * Drives the "mine" tab. It shows the user's photo, name and days since hire, shows or hides menu
 * rows depending on whether LearnUtil reports a company user and on the app's package name, and
 * sends each row's tap to its screen. Experience, points, rank and sign-in state come back from
 * LearnPresenter through learnInfo. EventBus messages update the sign-in button or the photo, or
 * start a new request. initView makes this fragment the click listener of every row and registers
 * it with EventBus, and onDestroyView unregisters it.
 */
package com.taldarex.wuye.V2.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.Activity.Setting.SettingActivity;
import com.taldarex.wuye.Base.HSFragment;
import com.taldarex.wuye.Personal.MyPerformanceActivity;
import com.taldarex.wuye.Personal.PersonalInfoActivity;
import com.taldarex.wuye.Personal.PersonalSkillActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LearnDialog;
import com.taldarex.wuye.Utils.LearnUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.learn.activity.EXPActivity;
import com.taldarex.wuye.V2.learn.activity.ExamListActivity;
import com.taldarex.wuye.V2.learn.activity.IntegralActivity;
import com.taldarex.wuye.V2.learn.activity.MineAttentionActivity;
import com.taldarex.wuye.V2.learn.activity.MineCollectionActivity;
import com.taldarex.wuye.V2.learn.activity.MineCourseActivity;
import com.taldarex.wuye.V2.learn.activity.MineDownloadActivity;
import com.taldarex.wuye.V2.learn.activity.MineQuestionAnswerActivity;
import com.taldarex.wuye.V2.learn.bean.IntegralAndExpBean;
import com.taldarex.wuye.V2.learn.bean.IntegralChangeEvent;
import com.taldarex.wuye.V2.learn.model.LearnInfoModel;
import com.taldarex.wuye.V2.learn.presenter.LearnPresenter;
import com.taldarex.wuye.V2.learn.view.LearnInfoView;
import com.taldarex.wuye.V2.login.CompanyUserActivity;
import com.taldarex.wuye.V2.login.bean.SelectedStaffServerBean;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.works.workorders.MyOrderActivity;
import com.taldarex.wuye.sas.daily.DailyActivity;
import com.taldarex.wuye.sas.jobs.JobsManagerActivity;
import com.taldarex.wuye.sas.jobs.JobsRecordActivity;
import com.taldarex.wuye.sas.mine.PersonDocumentActivity;
import com.taldarex.wuye.sas.mine.SalaryRankingActivity;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class PersonFragment extends HSFragment<LearnPresenter> implements View.OnClickListener, LearnInfoView {

    @BindView(R.id.to_exp_btn)
    LinearLayout to_exp_btn;
    @BindView(R.id.to_integral_btn)
    LinearLayout to_integral_btn;
    @BindView(R.id.salary_ranking_layout)
    LinearLayout salary_ranking_layout;
    @BindView(R.id.main_contacts_person_icon)
    RoundImageView mHeadIconImage;
    @BindView(R.id.main_contacts_person_name)
    TextView mNameText;
    @BindView(R.id.set_sjtb)
    LinearLayout set_sjtb;
    @BindView(R.id.person_file_layout)
    LinearLayout person_file_layout;
    @BindView(R.id.position_record_layout)
    LinearLayout position_record_layout;
    @BindView(R.id.company_daily)
    LinearLayout company_daily;
    @BindView(R.id.job_manager_layout)
    LinearLayout job_manager_layout;
    @BindView(R.id.rl_mywork)
    LinearLayout rl_mywork;
    @BindView(R.id.rl_myjx)
    LinearLayout rl_myjx;
    @BindView(R.id.company_user_layout)
    LinearLayout company_user_layout;
    @BindView(R.id.set_layout)
    LinearLayout set_layout;
    @BindView(R.id.mine_question)
    LinearLayout mine_question;
    @BindView(R.id.mine_course)
    LinearLayout mine_course;
    @BindView(R.id.mine_exam)
    LinearLayout mine_exam;
    @BindView(R.id.rl_my_download)
    LinearLayout rl_my_download;
    @BindView(R.id.rl_my_collection)
    LinearLayout rl_my_collection;
    @BindView(R.id.rl_my_attention)
    LinearLayout rl_my_attention;
    @BindView(R.id.set_grxx)
    LinearLayout set_grxx;
    @BindView(R.id.fit_layout)
    LinearLayout fit_layout;
    @BindView(R.id.exp_tv)
    TextView exp_tv;
    @BindView(R.id.integral_tv)
    TextView integral_tv;
    @BindView(R.id.sign_in_btn)
    TextView sign_in_btn;
    @BindView(R.id.entry_days_tv)
    TextView entry_days_tv;
    @BindView(R.id.grade_tv)
    TextView grade_tv;
    @BindView(R.id.grade_layout)
    FrameLayout grade_layout;
    @BindView(R.id.exp_integral_layout)
    LinearLayout exp_integral_layout;
    @BindView(R.id.questions_and_answers_layout)
    LinearLayout questions_and_answers_layout;

    /**
     * Last experience value received in learnInfo and shown in exp_tv.
     */
    private int expValuer;
    /**
     * Last points value received in learnInfo and shown in integral_tv.
     */
    private int creditValue;
    /**
     * Hire date text in yyyy-MM-dd form, read from the stored staff record; calculateEntryTime
     * does nothing while it is empty.
     */
    private String hireDate = "";
    /**
     * Sign-in state from the latest learnInfo or a "已签到" event. It is false until either arrives
     * and is handed to EXPActivity when the experience row is tapped.
     */
    private boolean signInState;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_person;
    }

    @Override
    protected void initView() {
        // Every row goes to the single onClick below, which dispatches by view id; a row not
        // registered here never reacts, even if onClick handles its id.
        to_exp_btn.setOnClickListener(this);
        to_integral_btn.setOnClickListener(this);
        set_grxx.setOnClickListener(this);
        set_sjtb.setOnClickListener(this);
        rl_mywork.setOnClickListener(this);
        rl_myjx.setOnClickListener(this);
        set_layout.setOnClickListener(this);
        mine_question.setOnClickListener(this);
        mine_course.setOnClickListener(this);
        mine_exam.setOnClickListener(this);
        rl_my_download.setOnClickListener(this);
        rl_my_collection.setOnClickListener(this);
        rl_my_attention.setOnClickListener(this);
        company_user_layout.setOnClickListener(this);
        salary_ranking_layout.setOnClickListener(this);
        person_file_layout.setOnClickListener(this);
        position_record_layout.setOnClickListener(this);
        job_manager_layout.setOnClickListener(this);
        sign_in_btn.setOnClickListener(this);
        company_daily.setOnClickListener(this);
        // The default head is set as the background, so the image that setUserPhoto sets later is
        // drawn over it.
        mHeadIconImage.setBackgroundResource(R.mipmap.user_default_head);
        // Registering makes refreshData and IntegralChange receive posts. onDestroyView undoes it,
        // and EventBus throws if the same object is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenter() {
        // The presenter gets the model and this fragment as its view, so the results of learnInfo
        // requests come back through learnInfo(IntegralAndExpBean).
        mPresenter = new LearnPresenter();
        mPresenter.initPresenter(new LearnInfoModel(), this);
    }

    @Override
    public void initData() {
        // The package name selects per-app variants. For one package the points request is skipped
        // and the experience-and-points block is hidden; for a second package several company rows
        // are hidden.
        String packageName = requireContext().getPackageName();

        setUserPhoto();
        setName();
        // Company users see the work, performance, salary, file, job, daily and record rows but
        // not the company-user entry; all other users get the reverse.
        if (LearnUtil.isCompanyUser()) {
            set_sjtb.setVisibility(View.VISIBLE);
            rl_mywork.setVisibility(View.VISIBLE);
            rl_myjx.setVisibility(View.VISIBLE);
            salary_ranking_layout.setVisibility(View.VISIBLE);
            person_file_layout.setVisibility(View.VISIBLE);
            job_manager_layout.setVisibility(View.VISIBLE);
            company_daily.setVisibility(View.VISIBLE);
            position_record_layout.setVisibility(View.VISIBLE);
            company_user_layout.setVisibility(View.GONE);

            //入职天数
            if (LitePal.isExist(SelectedStaffServerBean.class)) {
                // Uses the last stored staff record; without one, hireDate stays empty and the
                // entry-day text is left as it is.
                hireDate = LitePal.findLast(SelectedStaffServerBean.class).getHireDate();
                calculateEntryTime();
            }

            //请求积分数据
            if (!packageName.equals("com.tiantongyuan.wuye"))
                mPresenter.learnInfo();

        } else {
            set_sjtb.setVisibility(View.GONE);
            rl_mywork.setVisibility(View.GONE);
            rl_myjx.setVisibility(View.GONE);
            salary_ranking_layout.setVisibility(View.GONE);
            person_file_layout.setVisibility(View.GONE);
            job_manager_layout.setVisibility(View.GONE);
            position_record_layout.setVisibility(View.GONE);
            company_user_layout.setVisibility(View.VISIBLE);
            company_daily.setVisibility(View.GONE);
        }

        // Runs after the role branch, so these hides override what that branch made visible. For
        // example, a company user under the second package still loses the performance and salary
        // rows.
        if (packageName.equals("com.tiantongyuan.wuye")) {
            exp_integral_layout.setVisibility(View.GONE);
            questions_and_answers_layout.setVisibility(View.GONE);
            rl_my_collection.setVisibility(View.GONE);
            rl_my_attention.setVisibility(View.GONE);
        } else if (packageName.equals("com.xinyuan.wuye")) {
            rl_myjx.setVisibility(View.GONE);
            salary_ranking_layout.setVisibility(View.GONE);
            person_file_layout.setVisibility(View.GONE);
            position_record_layout.setVisibility(View.GONE);
            job_manager_layout.setVisibility(View.GONE);
            rl_my_download.setVisibility(View.GONE);
            rl_my_collection.setVisibility(View.GONE);
            rl_my_attention.setVisibility(View.GONE);
            company_daily.setVisibility(View.GONE);
        }
    }

    /**
     * 设置用户头像
     */
    public void setUserPhoto() {
        // Two stored sources are tried in order: first a photo address loaded by Glide, then a
        // Base64 image decoded locally. The default error image is used when both are empty.
        String learnPhoto = SpUtils.readStrConfig("learn_user_photo", getActivity());
        String n9Image = SpUtils.readStrConfig("n9_image", getActivity());
        if (!TextUtils.isEmpty(learnPhoto)) {
            // Glide shows learn_error_img while loading and again if loading fails.
            Glide.with(this).load(learnPhoto).asBitmap()
                    .placeholder(R.mipmap.learn_error_img).error(R.mipmap.learn_error_img)
                    .into(mHeadIconImage);
        } else if (!TextUtils.isEmpty(n9Image)) {
            // Decodes the stored text with Base64.DEFAULT, then decodeByteArray over the whole
            // byte array turns it into a bitmap without going through Glide.
            byte[] bytes = Base64.decode(n9Image, Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            mHeadIconImage.setImageBitmap(bmp);
        } else {
            mHeadIconImage.setImageResource(R.mipmap.learn_error_img);
        }
    }

    private void setName() {
        // The stored nickname wins; otherwise the name of the last stored UserInfoItem is used,
        // and with neither the name text is cleared.
        String nickName = SpUtils.readStrConfig("nike_name_sp", getActivity());
        if (!(Utils.isStringEmpty(nickName)))
            mNameText.setText(nickName);
        else if (LitePal.isExist(UserInfoItem.class)) {
            UserInfoItem userInfoItem = LitePal.findLast(UserInfoItem.class);
            mNameText.setText(userInfoItem.getName());
        } else
            mNameText.setText("");
    }

    /**
     * 计算入职时长方法
     */
    public void calculateEntryTime() {
        long day;
        // An empty hireDate leaves entry_days_tv untouched, so whatever it showed before stays.
        if (!TextUtils.isEmpty(hireDate)) {
            try {
                // Parsing gives local midnight of the hire day, while the current time includes
                // the time of day.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date myDate = sdf.parse(hireDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(myDate);
                long myTime = calendar.getTimeInMillis();
                calendar.setTime(new Date());
                long nowTime = calendar.getTimeInMillis();
                long diff = nowTime - myTime; //两个时间的毫秒数差
                // Integer division drops partial days: 259,200,000 ms divided by 86,400,000 ms per
                // day gives 3, and 2.9 days also gives 2. A future hire date gives 0 or a negative
                // count, since Java division truncates toward zero.
                day = diff / (1000 * 60 * 60 * 24);//天数差
                String days = String.valueOf(day);
                // The text reads "You have been employed N days".
                entry_days_tv.setText("您已入职" + days + "天");
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparsable date clears the text instead of leaving an old count.
                entry_days_tv.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One chain of id checks. The learning rows (experience, points, questions, course, exam,
        // collection) first check LearnUtil.isCompanyUser; other users get the identification
        // dialog instead.
        if (v.getId() == R.id.sign_in_btn)
            startActivity(new Intent(getActivity(), IntegralActivity.class));
        else if (v.getId() == R.id.to_exp_btn) {
            if (LearnUtil.isCompanyUser()) {
                Intent intent = new Intent(getActivity(), EXPActivity.class);
                // Passes the sign-in state last received, which is false if learnInfo has not
                // returned yet.
                intent.putExtra("signInState", signInState);
                startActivity(intent);
            } else
                LearnDialog.showIdentificationDialog(getContext());
        } else if (v.getId() == R.id.to_integral_btn) {
            if (LearnUtil.isCompanyUser())
                startActivity(new Intent(getActivity(), IntegralActivity.class));
            else
                LearnDialog.showIdentificationDialog(getContext());
        } else if (v.getId() == R.id.set_grxx)
            startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
        else if (v.getId() == R.id.set_sjtb)
            startActivity(new Intent(getActivity(), PersonalSkillActivity.class));
        else if (v.getId() == R.id.rl_mywork)
            startActivity(new Intent(getActivity(), MyOrderActivity.class));
        else if (v.getId() == R.id.rl_myjx)
            startActivity(new Intent(getActivity(), MyPerformanceActivity.class));
        else if (v.getId() == R.id.set_layout)
            startActivity(new Intent(getActivity(), SettingActivity.class));
        else if (v.getId() == R.id.mine_question) {
            if (LearnUtil.isCompanyUser())
                startActivity(new Intent(getActivity(), MineQuestionAnswerActivity.class));
            else
                LearnDialog.showIdentificationDialog(getContext());
        } else if (v.getId() == R.id.mine_course) {
            if (LearnUtil.isCompanyUser()) {
                Intent intent = new Intent(getActivity(), MineCourseActivity.class);
                // Passes "课程" (course) under the mineCourseType key.
                intent.putExtra("mineCourseType", "课程");
                startActivity(intent);
            } else
                LearnDialog.showIdentificationDialog(getContext());
        } else if (v.getId() == R.id.mine_exam) {
            if (LearnUtil.isCompanyUser())
                startActivity(new Intent(getActivity(), ExamListActivity.class));
            else
                LearnDialog.showIdentificationDialog(getContext());
        } else if (v.getId() == R.id.company_user_layout)
            startActivity(new Intent(getActivity(), CompanyUserActivity.class));
        else if (v.getId() == R.id.salary_ranking_layout)
            startActivity(new Intent(getActivity(), SalaryRankingActivity.class));
        else if (v.getId() == R.id.person_file_layout)
            startActivity(new Intent(getActivity(), PersonDocumentActivity.class));
        else if (v.getId() == R.id.position_record_layout)
            startActivity(new Intent(getActivity(), JobsRecordActivity.class));
        else if (v.getId() == R.id.job_manager_layout)
            startActivity(new Intent(getActivity(), JobsManagerActivity.class));
        else if (v.getId() == R.id.rl_my_collection) {
            if (LearnUtil.isCompanyUser())
                startActivity(new Intent(getActivity(), MineCollectionActivity.class));
            else
                LearnDialog.showIdentificationDialog(getContext());
        } else if (v.getId() == R.id.rl_my_download) {
            Intent intent_download = new Intent(getActivity(), MineDownloadActivity.class);
            getActivity().startActivity(intent_download);
        } else if (v.getId() == R.id.rl_my_attention)
            startActivity(new Intent(getActivity(), MineAttentionActivity.class));
        else if (v.getId() == R.id.company_daily)
            startActivity(new Intent(getActivity(), DailyActivity.class));
    }

    @Override
    protected void fragmentVisible() {
        super.fragmentVisible();
        // fit_layout fits system windows only while this tab is visible; fragmentInvisible turns
        // it off again.
        setFitsSystemWindows(fit_layout, true);
        // Recomputed each time the tab becomes visible, so the day count follows the current date
        // without reloading data.
        calculateEntryTime();
    }

    @Override
    protected void fragmentInvisible() {
        setFitsSystemWindows(fit_layout, false);
    }

    @Override
    public void learnInfo(IntegralAndExpBean integralAndExpBean) {
        // Stores the values from the server, then shows the rank, the sign-in button and the grade
        // layout on each result.
        expValuer = integralAndExpBean.getExpValuer();
        creditValue = integralAndExpBean.getCreditValue();
        signInState = integralAndExpBean.isSignInState();
        String expRank = integralAndExpBean.getExpRank();
        exp_tv.setText(String.valueOf(expValuer));
        integral_tv.setText(String.valueOf(creditValue));
        grade_tv.setVisibility(View.VISIBLE);
        sign_in_btn.setVisibility(View.VISIBLE);
        grade_layout.setVisibility(View.VISIBLE);
        grade_tv.setText(expRank);
        // A signed-in user gets a label "已签到" (signed in) that cannot be clicked. Otherwise the
        // label reads "去签到" (go sign in), and a tap opens IntegralActivity.
        if (signInState) {
            sign_in_btn.setClickable(false);
            sign_in_btn.setText("已签到");
        } else {
            sign_in_btn.setClickable(true);
            sign_in_btn.setText("去签到");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(String msg) {
        // Handles string events. "已签到" marks the user as signed in without a server round trip,
        // and "更换头像" (change photo) reloads the photo address from storage; any other string is
        // ignored. The MAIN thread mode matters because both branches touch views.
        if ("已签到".equals(msg)) {
            signInState = true;
            sign_in_btn.setClickable(false);
            sign_in_btn.setText("已签到");
        } else if ("更换头像".equals(msg)) {
            String photo = SpUtils.readStrConfig("learn_user_photo", getActivity());
            Glide.with(this).load(photo).asBitmap()
                    .placeholder(R.mipmap.learn_error_img).error(R.mipmap.learn_error_img)
                    .into(mHeadIconImage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IntegralChange(IntegralChangeEvent integralChangeEvent) {
        // Any points change fetches experience, points and sign-in state again; the results arrive
        // in learnInfo.
        mPresenter.learnInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop reaching this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitle() {
        // Tab title "我的" ("mine").
        return "我的";
    }
}
