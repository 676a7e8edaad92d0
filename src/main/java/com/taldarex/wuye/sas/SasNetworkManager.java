/*
 * Gets a token for the SAS service and sends authorized requests with it. request() reads the last
 * stored SasLoginInfo. When there is none, it calls getSasInfo, which posts the user id and
 * account code to the PM server and passes the returned password and user code to loginSas.
 * loginSas posts those to the staff server's login endpoint, saves the parsed login info and the
 * credentials through LitePal, and then reports success. On that success request() runs again and
 * now finds the saved token. Failures in this login chain reach the caller only through
 * onNotifyObservers.
 */
package com.taldarex.wuye.sas;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.SasSimpleInfo;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.net.ResponseV2Data;
import com.taldarex.wuye.sas.bean.SasLoginInfo;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

public class SasNetworkManager extends Observable {

    /**
     * The JVM creates the single instance the first time getInstance touches this holder, and
     * class initialization makes that creation thread-safe.
     */
    private static class SasNetworkManagerHolder {
        private static SasNetworkManager mInstance = new SasNetworkManager();
    }

    public static SasNetworkManager getInstance() {
        return SasNetworkManagerHolder.mInstance;
    }

    /**
     * 根据账户获取用户信息
     *
     * @param userId      用户id
     * @param accountCode 账户
     */
    public void getSasInfo(String userId, String accountCode, final NetWorkCommand.HttpCallBack httpCallBack) {

        // First step of the login chain: userid and accountcode go to the PM server as a
        // URL-encoded POST form.
        String requestURL = ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/queryUserIfmAction";
        List<NameValuePair> list = new LinkedList<>();
        NameValuePair userId_pair = new NameValuePair("userid", userId);
        list.add(userId_pair);
        NameValuePair accountCode_pair = new NameValuePair("accountcode", accountCode);
        list.add(accountCode_pair);

        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        StringRequest right_request = new StringRequest(requestURL);
        right_request.setMethod(HttpMethods.Post);
        right_request.setHttpBody(body);

        right_request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String t, Response<String> response) {
                super.onSuccess(t, response);

                // A state code of 0 means the lookup worked. Its result holds the SAS password and
                // user code, which go straight to loginSas with the same callback, so the caller's
                // onSuccess fires only after the login has been saved.
                ResponseDataCode responseDataCode = new ResponseDataCode(t);
                if (responseDataCode.mStateCode == 0) {
                    SasSimpleInfo sasSimpleInfo =
                            GsonUtils.getGsson()
                                    .fromJson(responseDataCode.result, SasSimpleInfo.class);
                    loginSas(sasSimpleInfo.password, sasSimpleInfo.userCode, httpCallBack);
                } else {
                    // The server's own error message goes to the caller here; a transport failure
                    // below sends a fixed network-failure text instead.
                    httpCallBack.onNotifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                httpCallBack.onNotifyObservers("网络请求失败");
            }
        });

        LiteHttpManager.getInstance().executeAsync(right_request);
    }

    /**
     * 请求 SAS 接口 (path 接在员工服务地址后), 带 SAS 登录的令牌; 还没有登录时先取账户、登录 SAS 再请求.
     */
    public void request(final String path, final HttpBody body, final HttpMethods method,
                        final NetWorkCommand.HttpCallBack httpCallBack) {
        // findLast returns the most recently saved login row, so after repeated logins the newest
        // token is used; this method deletes no older rows.
        final SasLoginInfo sasLoginInfo = DataSupport.findLast(SasLoginInfo.class);
        if (sasLoginInfo == null) {
            // With no saved login, the call is deferred. On success it calls request() again with
            // the same arguments, and that call reads the row loginSas has just saved.
            getSasInfo(App.getMyApplication().getUserIdString(), App.getMyApplication().getAccountCode(),
                    new NetWorkCommand.HttpCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            request(path, body, method, httpCallBack);
                        }

                        @Override
                        public void onNotifyObservers(Object o) {
                            httpCallBack.onNotifyObservers(o);
                        }
                    });
            return;
        }
        Map<String, String> headerMap = new HashMap<>();
        // The token is placed in the Authorization header exactly as stored, with no scheme
        // prefix.
        headerMap.put("Authorization", sasLoginInfo.token);
        // The path is appended to the staff server address, and the last argument is passed to
        // NetWorkCommand.request as is.
        NetWorkCommand.request(ApiContant.getStaffmngAddress() + path, body, headerMap, method, httpCallBack, 1);
    }

    /**
     * httpCallBack may be null here; in that case the login is still saved, but nobody is told the
     * outcome.
     */
    public void loginSas(String password, String userCode, final NetWorkCommand.HttpCallBack httpCallBack) {

        final String requestURL = ApiContant.getStaffmngAddress() + "/userauth/login";
        List<NameValuePair> list = new LinkedList<>();
        // The login is sent as four form fields: a fixed client type, a fixed login type, and the
        // password and user code from the account lookup.
        NameValuePair capp = new NameValuePair("capp", "APP");
        list.add(capp);
        NameValuePair loginType = new NameValuePair("loginType", "用户名登录");
        list.add(loginType);
        NameValuePair psd = new NameValuePair("password", password);
        list.add(psd);
        NameValuePair userName = new NameValuePair("username", userCode);
        list.add(userName);

        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        StringRequest right_request = new StringRequest(requestURL);
        right_request.setMethod(HttpMethods.Post);
        right_request.setHttpBody(body);

        right_request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String t, Response<String> response) {
                super.onSuccess(t, response);

                // ResponseV2Data carries its own code and data fields; only CODE_SUCCESS leads to
                // parsing mData into SasLoginInfo.
                ResponseV2Data responseData = new ResponseV2Data(t);
                if (responseData.mCode == ResponseV2Data.CODE_SUCCESS) {

                    SasLoginInfo sasLoginInfo
                            = GsonUtils.getGsson()
                            .fromJson(responseData.mData, SasLoginInfo.class);

                    // The credentials that produced this login are stored on the same row as the
                    // token.
                    sasLoginInfo.n9Password = password;
                    sasLoginInfo.n9Account = userCode;

                    // Saving is asynchronous and the caller is notified only from onFinish, so a
                    // request() retried from onSuccess sees the new row. A failed save reports
                    // ERROR even though the server accepted the login.
                    sasLoginInfo.saveAsync().listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            if (httpCallBack != null) {
                                if (success) {
                                    httpCallBack.onSuccess("onSuccess");
                                } else {
                                    httpCallBack.onNotifyObservers("ERROR");
                                }
                            }
                        }
                    });

                } else {
                    if (httpCallBack != null) {
                        httpCallBack.onNotifyObservers("ERROR");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                if (httpCallBack != null) {
                    httpCallBack.onNotifyObservers("网络请求失败");
                }
            }
        });

        LiteHttpManager.getInstance().executeAsync(right_request);

    }
}
