package com.taldarex.wuye.V2.attendance.manager;

import com.google.gson.reflect.TypeToken;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.attendance.bean.LeaveTypeBean;
import com.taldarex.wuye.V2.attendance.bean.MapBean;
import com.taldarex.wuye.V2.attendance.bean.MyLeaveApprovalBean;
import com.taldarex.wuye.V2.attendance.bean.PunchDataBean;
import com.taldarex.wuye.net.PhoneServerManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 考勤: the month's clock-ins, the leave types, and the applications (请假, 外出, 补卡, 迟到) with their approval.
 * Observers get the list asked for, a success text, or the server's message / a fixed error as a String.
 */
public class AttendanceManager extends PhoneServerManager {

    /** The user's clock-ins of the month (yyyy-MM). */
    public void queryPunchRecords(String month) {
        send("queryPunchRecords", parsed(new TypeToken<List<PunchDataBean>>() {
        }.getType()), new NameValuePair("month", month));
    }

    public void queryLeaveTypes() {
        send("queryLeaveTypes", parsed(new TypeToken<List<LeaveTypeBean>>() {
        }.getType()));
    }

    /** Sends an application of the business type with its form rows to the user's approver. */
    public void submitApply(String businessType, List<MapBean> form) {
        send("submitAttendanceApply", message("提交成功"), new NameValuePair("businessType", businessType),
                new NameValuePair("formComponentValues", GsonUtils.getGsson().toJson(form)));
    }

    /**
     * role "mine": the user's own applications of the business type (all when empty); "approve": those waiting
     * for (state 待审批) or done by (已审批) the user.
     */
    public void queryApplyList(String role, String state, String businessType) {
        send("queryAttendanceApply", parsed(new TypeToken<List<MyLeaveApprovalBean>>() {
        }.getType()), new NameValuePair("role", role), new NameValuePair("state", state),
                new NameValuePair("businessType", businessType));
    }

    /** operation 同意 or 拒绝 (by the approver, with a reason) or 撤销 (by the applicant). */
    public void approve(String id, String operation, String reason) {
        send("attendanceApproval", message(operation + "成功"), new NameValuePair("id", id),
                new NameValuePair("operation", operation), new NameValuePair("reason", reason));
    }

    private void send(String action, ResultReader reader, NameValuePair... values) {
        LinkedList<NameValuePair> parameters = new LinkedList<>();
        parameters.add(new NameValuePair("userid", App.getMyApplication().getUserIdString()));
        parameters.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        for (NameValuePair value : values) {
            parameters.add(value);
        }
        send(action, new UrlEncodedFormBody(parameters), reader);
    }
}
