package com.taldarex.wuye.V2.attendance.manager;

import com.google.gson.reflect.TypeToken;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.attendance.bean.LeaveTypeBean;
import com.taldarex.wuye.V2.attendance.bean.MapBean;
import com.taldarex.wuye.V2.attendance.bean.MyLeaveApprovalBean;
import com.taldarex.wuye.V2.attendance.bean.PunchDataBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 考勤: the month's clock-ins, the leave types, and the applications (请假, 外出, 补卡, 迟到) with their approval.
 * Observers get the list asked for, a success text, or the server's message / a fixed error as a String.
 */
public class AttendanceManager extends Observable {

    private static final String PATH = "/LsInterfaceServer/phoneServer/";

    /** The user's clock-ins of the month (yyyy-MM). */
    public void queryPunchRecords(String month) {
        send("queryPunchRecords", list(new TypeToken<List<PunchDataBean>>() {
        }.getType()), new NameValuePair("month", month));
    }

    public void queryLeaveTypes() {
        send("queryLeaveTypes", list(new TypeToken<List<LeaveTypeBean>>() {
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
        send("queryAttendanceApply", list(new TypeToken<List<MyLeaveApprovalBean>>() {
        }.getType()), new NameValuePair("role", role), new NameValuePair("state", state),
                new NameValuePair("businessType", businessType));
    }

    /** operation 同意 or 拒绝 (by the approver, with a reason) or 撤销 (by the applicant). */
    public void approve(String id, String operation, String reason) {
        send("attendanceApproval", message(operation + "成功"), new NameValuePair("id", id),
                new NameValuePair("operation", operation), new NameValuePair("reason", reason));
    }

    private ResultReader list(final Type type) {
        return new ResultReader() {
            @Override
            public Object read(ResponseDataCode data) {
                return GsonUtils.getGsson().fromJson(data.result, type);
            }
        };
    }

    private ResultReader message(final String success) {
        return new ResultReader() {
            @Override
            public Object read(ResponseDataCode data) {
                return success;
            }
        };
    }

    private void send(String action, final ResultReader reader, NameValuePair... values) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + PATH + action);
        LinkedList<NameValuePair> parameters = new LinkedList<>();
        parameters.add(new NameValuePair("userid", App.getMyApplication().getUserIdString()));
        parameters.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        for (NameValuePair value : values) {
            parameters.add(value);
        }
        request.setHttpBody(new UrlEncodedFormBody(parameters));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode data = new ResponseDataCode(s);
                setChanged();
                if (data.mStateCode == 0) {
                    notifyObservers(reader.read(data));
                } else {
                    notifyObservers(data.mErrorMsg != null ? data.mErrorMsg : "服务出错，请联系实施人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    private interface ResultReader {
        Object read(ResponseDataCode data);
    }
}
