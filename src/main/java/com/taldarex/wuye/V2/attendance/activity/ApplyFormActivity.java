package com.taldarex.wuye.V2.attendance.activity;

import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.V2.attendance.bean.MapBean;
import com.taldarex.wuye.V2.attendance.manager.AttendanceManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The form of an application (请假, 外出, 补卡, 迟到): its rows are sent for approval, and the screen closes once
 * they are taken.
 */
public abstract class ApplyFormActivity extends BaseActivity implements Observer {

    private AttendanceManager manager;

    /** The application's business type, also the screen's title. */
    protected abstract String businessType();

    @Override
    public void initPresenter() {
        manager = new AttendanceManager();
        manager.addObserver(this);
    }

    protected void submit(List<MapBean> form) {
        mloadingDialog.show();
        manager.submitApply(businessType(), form);
    }

    @Override
    public void update(Observable o, Object arg) {
        mloadingDialog.dismiss();
        CommonToast.getInstance((String) arg).show();
        if ("提交成功".equals(arg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.deleteObserver(this);
    }
}
