/*
 * Screen for submitting a missed-inspection note for one inspection task. startAction puts the
 * task bean and an inspection type into the intent. initView reads them, reloads the stored task
 * by id through LitePal, counts the current user's detail rows for that task as total, finished
 * and missed, and shows the counts with coloured numbers next to the task fields and any saved
 * note. onRestart recounts when the user returns, for example from the detail screen opened by the
 * header button. Submitting a non-empty note saves it, with the current time as end time, on the
 * stored task and closes the screen.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.widget.CommonToast;

import org.litepal.crud.DataSupport;

/**
 * 巡检漏检提交页面
 */
public class NewInspectionMissActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * Copy loaded from the database in initView; this is the object edited and saved on submit,
     * while detaileBean is the intent copy used for display.
     */
    private NewInspectionDetaileBean newInspectionDetaileBean;
    private String TAG = getClass().getSimpleName();
    private TextView num;
    /**
     * Current user id, read in initView and reused by the count queries in onRestart.
     */
    private String userid;
    private NewInspectionDetaileBean detaileBean;
    /**
     * Not used here except to be passed unchanged to the detail screen.
     */
    private String inspectionType;
    private EditText mExplainEdit;

    /**
     * @param detaileBean          详细信息
     */
    public static void startAction(Context context, NewInspectionDetaileBean detaileBean,String inspectionType) {
        Intent intent = new Intent(context, NewInspectionMissActivity.class);
        intent.putExtra("NewInspectionDetaileBean", detaileBean);
        intent.putExtra("inspectionType",inspectionType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_inspection_miss);

        // onRestart relies on detaileBean, userid and num, which are all set by initView during
        // creation.
        inspectionType = getIntent().getStringExtra("inspectionType");
        initView();
    }

    /**
     * Repeats the count and span logic of initView, so the summary is refreshed each time the
     * activity returns from the stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        int id = detaileBean.getId();
        // Finished items are those with detailEndtime set. Together with missedCount ("is null") this
        // splits totalCount exactly, so finishedCount + missedCount == totalCount.
        int finishedCount = DataSupport.where("userid = ? and newinspectiondetailebean_id = ? and detailEndtime is not null", userid, String.valueOf(id)).count(NewInspectionDetaileInfo.class);
        int totalCount = DataSupport.where("userid = ? and newinspectiondetailebean_id = ?", userid, String.valueOf(id)).count(NewInspectionDetaileInfo.class);//总数
        int missedCount = DataSupport.where("userid = ? and newinspectiondetailebean_id = ? and detailEndtime is null", userid, String.valueOf(id)).count(NewInspectionDetaileInfo.class);
        Log.i(TAG, "initView: " + finishedCount + "   " + missedCount + "  " + totalCount);
        String tempstring1 = "共" + totalCount + "个，已巡检";
        // Span offsets depend on the exact wording. For example, with totalCount=12, finishedCount=5 and
        // missedCount=7, "共12个，已巡检" has length 8, so the blue span covers [8,9) on "5". "个，漏检" is 4
        // characters, so the red span starts at i+4=13 and covers "7". Changing the text means
        // changing the +4.
        int length1 = tempstring1.length();
        int length2 = String.valueOf(finishedCount).length();
        int i = length1 + length2;
        String tempstring2 = tempstring1 + finishedCount + "个，漏检" + missedCount + "个";
        SpannableString spannableString = new SpannableString(tempstring2);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#089BEF"));
        spannableString.setSpan(foregroundColorSpan1, length1, i, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(foregroundColorSpan2, i+4, i+4 + String.valueOf(missedCount).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        num.setText(spannableString);
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);

        TextView extra = (TextView) findViewById(R.id.taldarex_right_title);
        extra.setText("查看详情");
        extra.setCompoundDrawablePadding(8);
        // setCompoundDrawables draws with the drawable's current bounds, unlike the
        // WithIntrinsicBounds variant, so bounds are set to the minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.new_inspection_detail);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        extra.setCompoundDrawables(drawable, null, null, null);
        extra.setOnClickListener(this);

        TextView title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText("漏检");

        userid = App.getMyApplication().getCurrentUserId();
        // Intent copy of the task; its id keys both the database lookup and the count queries, and
        // its fields fill the header text views.
        detaileBean = (NewInspectionDetaileBean) getIntent().getSerializableExtra("NewInspectionDetaileBean");
        int id = detaileBean.getId();
        // The stored row, rather than the intent copy, supplies the saved note and the keys for
        // the detail screen, and it receives the update on submit.
        newInspectionDetaileBean = DataSupport.find(NewInspectionDetaileBean.class, id);
        // All three counts are limited to the current user and this task id; the finished and
        // missed counts differ only in the detailEndtime test.
        int finishedCount = DataSupport.where("userid = ? and newinspectiondetailebean_id = ? and detailEndtime is not null", userid, String.valueOf(id)).count(NewInspectionDetaileInfo.class);
        int totalCount = DataSupport.where("userid = ? and newinspectiondetailebean_id = ?", userid, String.valueOf(id)).count(NewInspectionDetaileInfo.class);//总数
        int missedCount = DataSupport.where("userid = ? and newinspectiondetailebean_id = ? and detailEndtime is null", userid, String.valueOf(id)).count(NewInspectionDetaileInfo.class);
        Log.i(TAG, "initView: " + finishedCount + "   " + missedCount + "  " + totalCount);
        mExplainEdit = (EditText) findViewById(R.id.new_inspection_abnormal_name_edit);
        findViewById(R.id.new_inspection_abnormal_name_edit_yuyin).setOnClickListener(this);


        num = (TextView) findViewById(R.id.new_inspection_abnormal_num);
        TextView planendtime = (TextView) findViewById(R.id.new_inspection_abnormal_planendtime);
        TextView planstarttime = (TextView) findViewById(R.id.new_inspection_abnormal_planstarttime);
        TextView type = (TextView) findViewById(R.id.new_inspection_abnormal_type);
        TextView taskbilll_name = (TextView) findViewById(R.id.new_inspection_abnormal_taskbilll_name);


        // 岗位名称
        TextView std_name = (TextView) findViewById(R.id.new_inspection_abnormal_std_name);


        std_name.setText(detaileBean.getStd_job_name());
        taskbilll_name.setText(detaileBean.getTaskbilll_name());
        type.setText(detaileBean.getType());
        planendtime.setText(detaileBean.getPlanendtime());
        planstarttime.setText(detaileBean.getPlanstarttime());

        // A saved note is pre-filled, so submitting again edits it instead of starting blank.
        String missMemo = newInspectionDetaileBean.getMissmemo();
        if (!TextUtils.isEmpty(missMemo)) {
            mExplainEdit.setText(missMemo);
        }

        // Same text and offsets as in onRestart: blue marks the finished count and red marks the
        // missed count.
        String tempstring1 = "共" + totalCount + "个，已巡检";

        int length1 = tempstring1.length();
        int length2 = String.valueOf(finishedCount).length();
        int i = length1 + length2;
        String tempstring2 = tempstring1 + finishedCount + "个，漏检" + missedCount + "个";
        SpannableString spannableString = new SpannableString(tempstring2);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#089BEF"));
        spannableString.setSpan(foregroundColorSpan1, length1, i, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(foregroundColorSpan2, i+4, i+4 + String.valueOf(missedCount).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        num.setText(spannableString);

        findViewById(R.id.new_inspection_miss_dissmiss).setOnClickListener(this);
        findViewById(R.id.new_inspection_miss_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title: {//查看详情
                // Opens the detail screen for the stored task's bill with mode "2", its isorder
                // value and the inspection type from the intent.
                NewInspectionDetaileActivity.startAction(this, newInspectionDetaileBean.getPk_taskbill(),"2",newInspectionDetaileBean.getIsorder(),inspectionType);
                break;
            }
            case R.id.new_inspection_abnormal_name_edit_yuyin: // 语音输入
                // Each result delivered with the flag set is appended to the current text, so
                // several recognitions build up one note.
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean b) {
                        if (b) {
                            String s = mExplainEdit.getText().toString() + result;
                            mExplainEdit.setText(s);
                        }
                    }
                });
                break;
            case R.id.new_inspection_miss_dissmiss: // 取消
                finish();
                break;
            case R.id.new_inspection_miss_submit: { // 提交
                // Trimmed first, so a note made only of spaces is rejected with the prompt.
                String explian = mExplainEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(explian)) {
                    newInspectionDetaileBean.setMissmemo(explian);
                    // Sets note and end time on the stored bean, then updates the row with that
                    // id; the screen closes right after, so the counts are not redrawn.
                    newInspectionDetaileBean.setEndTime(Utils.getCurrentTime());
                    newInspectionDetaileBean.update(newInspectionDetaileBean.getId());

                    finish();
                } else {
                    CommonToast.getInstance("请输入漏检说明").show();
                }
                break;
            }
        }
    }
}
