/*
 * Shows one attendance application record passed in by the caller. initView reads a
 * MyLeaveApprovalBean from the intent and fills the screen from it: the business type as title,
 * the applicant's photo and name, a colored state line, one key/value row per form field, and the
 * approver's name and reason. The view fields must already be assigned by
 * AttendanceDetailActivity_ViewBinding when initView runs.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.attendance.bean.MapBean;
import com.taldarex.wuye.V2.attendance.bean.MyLeaveApprovalBean;
import com.taldarex.wuye.V2.attendance.bean.UserViewBean;
import com.taldarex.wuye.widget.CustomTitle;
import com.taldarex.wuye.widget.RoundImageView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 功能：考勤申请记录详情界面
 */
public class AttendanceDetailActivity extends BaseActivity
{
    /**
     * Package-private so AttendanceDetailActivity_ViewBinding can assign them directly.
     */
    CustomTitle customTitle;
    TextView applicant_tv;
    TextView leave_state_tv;
    TextView approver_tv;
    TextView approve_reason_tv;
    LinearLayout info_detail_layout;
    RoundImageView user_img;
    ImageView state_img;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView()
    {
        Intent intent = getIntent();
        // The caller must put a MyLeaveApprovalBean under "LeaveRecordDetail" with both originator
        // and approver set, since their getters are called directly below.
        MyLeaveApprovalBean dataBean = (MyLeaveApprovalBean) intent.getSerializableExtra("LeaveRecordDetail");
        String businessType = dataBean.getBusinessType();
        UserViewBean originator = dataBean.getOriginator();
        UserViewBean approver = dataBean.getApprover();

        customTitle.setContentTitle(businessType);
        // Glide shows user_default_head while the photo loads, and again if loading fails.
        Glide.with(this).load(originator.getProfilePhoto()).asBitmap().placeholder(R.mipmap.user_default_head).error(R.mipmap.user_default_head).into(user_img);
        applicant_tv.setText(originator.getUsername());

        String state = dataBean.getState();
        // Only three state strings get a color; any other state keeps the default color and its
        // own text. For "待审批" the text is replaced: approver username "A" gives "A审批中".
        if (state.equals("待审批"))
        {
            state = approver.getUsername() + "审批中";
            leave_state_tv.setTextColor(ActivityCompat.getColor(AttendanceDetailActivity.this, R.color.color_FAAD14));
        }
        else if (state.equals("已通过"))
        {
            leave_state_tv.setTextColor(ActivityCompat.getColor(AttendanceDetailActivity.this, R.color.color_37CBA2));
        }
        else if (state.equals("已拒绝"))
        {
            leave_state_tv.setTextColor(ActivityCompat.getColor(AttendanceDetailActivity.this, R.color.color_FC243E));
        }
        leave_state_tv.setText(state);

        // Cleared first, so rows from an earlier call are not kept alongside the new ones.
        info_detail_layout.removeAllViews();
        String formComponentValues = dataBean.getFormComponentValues();
        // The anonymous TypeToken subclass keeps the List<MapBean> element type, which Gson needs
        // in order to build MapBean objects.
        Type type = new TypeToken<List<MapBean>>()
        {
        }.getType();
        List<MapBean> records = GsonUtils.getGsson().fromJson(formComponentValues, type);
        for (MapBean mapBean : records)
        {
            // Inflated with the container as parent but not attached, so the row gets the
            // container's layout params and is added exactly once, by addView.
            View inflate = LayoutInflater.from(this).inflate(R.layout.attendance_record_detail_layout, info_detail_layout, false);
            TextView key_tv = inflate.findViewById(R.id.key_tv);
            TextView value_tv = inflate.findViewById(R.id.value_tv);
            key_tv.setText(mapBean.getKey());
            value_tv.setText(mapBean.getValue());
            info_detail_layout.addView(inflate);
        }
        approver_tv.setText(approver.getUsername());
        approve_reason_tv.setText(dataBean.getApproverReason());

        // Tests the possibly rewritten state, so a pending record (now "A审批中") hides the stamp
        // just as a rejected one does. Only "已通过" shows approval_icon.
        if (state.equals("已通过"))
        {
            state_img.setVisibility(View.VISIBLE);
            state_img.setImageResource(R.mipmap.approval_icon);
        }
        else
            state_img.setVisibility(View.GONE);

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_leave_detail;
    }

}
