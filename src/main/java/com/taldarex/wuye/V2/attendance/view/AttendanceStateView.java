/*
 * Declares one callback that receives today's AttendanceStateBean, on top of whatever BaseView
 * declares.
 */
package com.taldarex.wuye.V2.attendance.view;

import com.taldarex.wuye.Base.BaseView;
import com.taldarex.wuye.V2.attendance.bean.AttendanceStateBean;

/**
 * 签到状态回调
 */
public interface AttendanceStateView extends BaseView {

    void getAttendanceState(AttendanceStateBean attendanceState);
}
