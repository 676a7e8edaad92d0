/*
 * Shows a pending application and sends one decision on it through AttendanceManager. The intent
 * must carry the record as a MyLeaveApprovalBean. Its form rows are stored as a JSON list of key
 * and value pairs and are rebuilt as one row view each. The "mine" flag switches between the
 * applicant's revoke button and the approver's reason field with agree and refuse buttons. Any
 * reply ending in 成功 closes the screen.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.attendance.bean.MapBean;
import com.taldarex.wuye.V2.attendance.bean.MyLeaveApprovalBean;
import com.taldarex.wuye.V2.attendance.manager.AttendanceManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.RoundImageView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 审批: an application still waiting ("LeaveRecordDetail"). Its approver agrees or refuses with a reason; its
 * applicant ("mine") may revoke it instead.
 */
public class ApprovalActivity extends BaseActivity implements Observer {

    TextView applicant_tv;
    TextView state_tv;
    TextView approver_tv;
    EditText approve_reason_tv;
    RoundImageView user_img;
    LinearLayout info_detail_layout;
    LinearLayout approval_layout;
    TextView btn_revoke;
    LinearLayout reason_layout;

    private MyLeaveApprovalBean record;
    private AttendanceManager manager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_approval;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        record = (MyLeaveApprovalBean) intent.getSerializableExtra("LeaveRecordDetail");
        // Defaults to false, so a caller that omits the flag gets the approver's controls.
        boolean mine = intent.getBooleanExtra("mine", false);
        titleLayout.setContentTitle(record.getBusinessType());
        Glide.with(this).load(record.getOriginator().getProfilePhoto()).asBitmap().placeholder(R.mipmap.user_default_head).error(R.mipmap.user_default_head).into(user_img);
        applicant_tv.setText(record.getOriginator().getUsername());
        approver_tv.setText(record.getApprover().getUsername());
        // The state line names the approver the record is waiting on.
        state_tv.setText(record.getApprover().getUsername() + "审批中");
        List<MapBean> rows = GsonUtils.getGsson().fromJson(record.getFormComponentValues(), new TypeToken<List<MapBean>>() {
        }.getType());
        // Each parsed pair becomes one inflated key/value row; addView does the attaching, so
        // inflate is told not to attach.
        for (MapBean row : rows) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.attendance_record_detail_layout, info_detail_layout, false);
            ((TextView) inflate.findViewById(R.id.key_tv)).setText(row.getKey());
            ((TextView) inflate.findViewById(R.id.value_tv)).setText(row.getValue());
            info_detail_layout.addView(inflate);
        }
        btn_revoke.setVisibility(mine ? View.VISIBLE : View.GONE);
        approval_layout.setVisibility(mine ? View.GONE : View.VISIBLE);
        reason_layout.setVisibility(mine ? View.GONE : View.VISIBLE);
        manager = new AttendanceManager();
        manager.addObserver(this);
    }

    public void onClick(View view) {
        // The reason is read for every button, though revoke ignores it.
        String reason = approve_reason_tv.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_revoke:
                manager.approve(record.getId(), "撤销", "");
                return;
            case R.id.btn_refuse:
                // A refusal needs a reason; agreeing may send an empty one.
                if (TextUtils.isEmpty(reason)) {
                    CommonToast.getInstance("请输入拒绝理由").show();
                    return;
                }
                manager.approve(record.getId(), "拒绝", reason);
                return;
            case R.id.btn_agree:
                manager.approve(record.getId(), "同意", reason);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        CommonToast.getInstance((String) arg).show();
        // An error message keeps the screen open so the user can try again; a success closes it,
        // and the list reloads on resume.
        if (((String) arg).endsWith("成功")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the manager's observers so a late reply is not delivered to it.
        manager.deleteObserver(this);
    }
}
