/*
 * Builds a two-row application, a time and a reason, for one clock-in record and submits it
 * through the parent form. ApplyDelayActivity reuses this screen, so the row keys follow
 * businessType.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.attendance.bean.MapBean;
import com.taldarex.wuye.V2.attendance.bean.PunchDataBean;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 补卡申请: the clock-in record picked on the punch list ("punch") and a reason, sent for approval.
 */
public class PatchCardActivity extends ApplyFormActivity {

    TextView time_tv;
    TextView reason_tv;


    @Override
    public int getLayoutId() {
        return R.layout.activity_patch_card;
    }

    @Override
    protected String businessType() {
        return "补卡";
    }

    @Override
    public void initView() {
        titleLayout.setContentTitle(businessType() + "申请");
        // The intent must carry the record under "punch"; PunchDataListActivity puts the tapped
        // record there.
        PunchDataBean punch = (PunchDataBean) getIntent().getSerializableExtra("punch");
        time_tv.setText(punch.getTime());
    }

    public void btn_confirm(View view) {
        String reason = reason_tv.getText().toString().trim();
        // A blank or whitespace-only reason is refused before anything is sent.
        if (TextUtils.isEmpty(reason)) {
            CommonToast.getInstance("请输入" + businessType() + "原因").show();
            return;
        }
        // The keys come from businessType: here 补卡时间 and 补卡原因, and for the 迟到 subclass 迟到时间 and
        // 迟到原因.
        List<MapBean> form = new ArrayList<>();
        form.add(new MapBean(businessType() + "时间", time_tv.getText().toString()));
        form.add(new MapBean(businessType() + "原因", reason));
        submit(form);
    }
}
