/*
 * Fetches the per-account setting that turns sign-in/sign-out attendance on or off, stores it on
 * the most recently saved user record, and answers later checks from that stored value.
 * requestAttendanceSetting posts the user id and account code asynchronously. On success
 * saveAttendanceSetting writes the returned parameter value into the UserInfoItem row, and
 * isEnableAttendance reads it back from there. Every caller shares one instance through
 * getInstance.
 */
package com.taldarex.wuye.V2.works.workorders.manager;

import android.text.TextUtils;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.attendance.bean.EnableAttendanceBean;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;

import org.litepal.LitePal;

public class AttendanceSettingManager {

    private AttendanceSettingManager(){}

    public static AttendanceSettingManager getInstance(){
        return  AttendanceSettingHolder.attendanceSettingManager;
    }

    /**
     * Holder class: its static field is created once, when getInstance first touches this class,
     * so every caller gets the same manager.
     */
    public static class  AttendanceSettingHolder{
        private static AttendanceSettingManager attendanceSettingManager = new AttendanceSettingManager();
    }


    public void requestAttendanceSetting(){
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_ISENABLEATTENDANCE);
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode dataCode = new ResponseDataCode(data);
                // Only state code 0 is handled. Other codes are ignored and no onFailure handler
                // is set, so a failed request leaves the stored value unchanged.
                if (dataCode.mStateCode==0){
                    // The server answers with this fixed text when the account has no setting, and
                    // returning here keeps whatever value is already stored.
                    if(TextUtils.equals(dataCode.result,"未找到设置")){
                        return;
                    }
                    EnableAttendanceBean bean = GsonUtils.getGsson()
                            .fromJson(dataCode.result,EnableAttendanceBean.class);
                    saveAttendanceSetting(bean);
                }
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 保存是否启用签到签退的设置的接口数据
     */
    private void saveAttendanceSetting(EnableAttendanceBean bean) {
        if(bean != null){
            // Precondition: a UserInfoItem row must already exist, because the last one found is
            // updated in place by its id.
            UserInfoItem userInfoItem = LitePal.findLast(UserInfoItem.class);
            userInfoItem.setEnableAttendance(bean.getParameter_value());
            userInfoItem.update(userInfoItem.getId());
        }
    }

    /**
     * 是否启用签到签退
     */
    public boolean isEnableAttendance() {
        String result = LitePal.findLast(UserInfoItem.class).getEnableAttendance();
        // A missing or empty stored value counts as enabled. Otherwise only the exact text "Y"
        // enables it, so "N" or "y" both return false.
        if(TextUtils.isEmpty(result)){
            return true;
        }
        return result.equals("Y");
    }
}
