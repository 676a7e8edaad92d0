/*
 * Sends two form-encoded POST requests to the pm server and reports each outcome to Observable
 * observers. requesUserOrgsData passes the user id, account code and an isAll flag and delivers a
 * UserOrgsBean; queryLocationCycle passes the same identity, stores the returned cycleTime in the
 * newest local UserInfoItem, then delivers the parsed UserInfoItem. Every failure path delivers a
 * String instead, so observers must check the argument's type. Both requests run asynchronously
 * through the shared LiteHttpManager, and one lazily created instance is shared by all callers.
 */
package com.taldarex.wuye.Manager;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsBean;
import com.taldarex.wuye.V2.works.warehouse.response.UserOrgsResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

import org.litepal.LitePal;

/**
 * 用户机构: the user's business units (UserOrgsBean) and the location cycle of the user
 * (UserInfoItem). Observers get the bean, or a String message on failure.
 */
public class UserOrgsManager extends Observable {

    /**
     * 用户业务单元
     */
    private static final String QUERY_USER_ORGS = "/LsInterfaceServer/phoneServer/queryUserOrgsAction";
    /**
     * 定位周期
     */
    private static final String QUERY_LOCATION_CYCLE = "/LsInterfaceServer/phoneServer/queryLocationCycle";
    /**
     * Single shared instance, created on first getInstance call; observers registered on it
     * receive both requests' results.
     */
    private static UserOrgsManager mUserOrgsManager;

    public static synchronized UserOrgsManager getInstance() {
        if (mUserOrgsManager == null) {
            mUserOrgsManager = new UserOrgsManager();
        }
        return mUserOrgsManager;
    }

    /**
     * 请求用户的业务单元
     *
     * @param isAll "true" 全部机构, "false" 只要当前用户的
     */
    public void requesUserOrgsData(String isAll) {
        // The full URL is the configured pm base address plus the fixed path.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + QUERY_USER_ORGS);
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // isAll is sent as the literal string given, such as "true" or "false".
        list.add(new NameValuePair("isAll", isAll));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                UserOrgsBean bean = new UserOrgsResponse(s).userOrgsBean;
                // setChanged must come before notifyObservers; without it Observable skips the
                // notification.
                setChanged();
                // Both the bean and its Result must be non-null to count as success; anything else
                // becomes a message string.
                if (bean != null && bean.Result != null) {
                    notifyObservers(bean);
                } else {
                    notifyObservers("获取业务单元失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport errors give the same generic network message as queryLocationCycle.
                notifyObservers("网络请求出错，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 查询定位周期: cycleTime (minutes, 0 = no location tracking) is stored in the last
     * UserInfoItem and passed on as a UserInfoItem.
     */
    public void queryLocationCycle() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + QUERY_LOCATION_CYCLE);
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode data = new ResponseDataCode(s);
                // mStateCode 0 is treated as success; any other code sends the failure message.
                if (data.mStateCode == 0) {
                    UserInfoItem item = GsonUtils.getGsson().fromJson(data.result, UserInfoItem.class);
                    // findLast returns the newest saved UserInfoItem; with no saved row nothing is
                    // stored, but observers still get the item.
                    UserInfoItem local = LitePal.findLast(UserInfoItem.class);
                    if (local != null) {
                        local.setCycleTime(item.getCycleTime());
                        // Only the cycle time is copied onto the local row before it is written
                        // back by its id.
                        local.update(local.getId());
                    }
                    setChanged();
                    notifyObservers(item);
                } else {
                    setChanged();
                    notifyObservers("获取定位周期失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
