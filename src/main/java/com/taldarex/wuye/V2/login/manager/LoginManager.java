/*
 * Runs the app's account flows (login, registration, verification codes, password change,
 * enterprise approval, account switch, user agreement, logout, push-alias cleanup) as asynchronous
 * HTTP calls and reports their outcomes to registered observers. Most request methods first refill
 * one shared parameter map through setApiMap, then turn it into a query string on the
 * staff-management address through getRequest, so each request's parameters are fixed when its URL
 * is built. Login can chain a second request, getN9UserInfo, and its final result is published
 * only after that call saves the user data. Each listener calls setChanged before notifyObservers;
 * results go out as strings, a resource id or a response code.
 */
package com.taldarex.wuye.V2.login.manager;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldarex.wuye.Base.LogoutUtil;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.StringUtil;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.V2.learn.util.LearnHeaderMapUtil;
import com.taldarex.wuye.V2.login.bean.AccountBean;
import com.taldarex.wuye.V2.login.bean.LoginInfoBean;
import com.taldarex.wuye.V2.login.bean.PushAliasTag;
import com.taldarex.wuye.V2.login.bean.PushSetUserBean;
import com.taldarex.wuye.V2.login.bean.SelectedStaffServerBean;
import com.taldarex.wuye.V2.login.bean.TokenBean;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.GeneralApiParameter;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.net.ResponseV2Data;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

/**
 * 登录管理
 */

public class LoginManager extends Observable {
    /**
     * Log tag holding the runtime class name; used by the debug log in getN9UserInfo.
     */
    private String TAG = getClass().getName();
    /**
     * Shared request parameters, reused by every call that goes through setApiMap. It is declared
     * as a raw LinkedHashMap but is cast to ApiParamMap when URLs are built, so it must only ever
     * be assigned an ApiParamMap, as setApiMap does.
     */
    private LinkedHashMap mParamMap;

    /**
     * Holder idiom: the nested class is loaded, and the single instance created, only on the first
     * getInstance call.
     */
    private static class LoginManagerHolder {
        private static final LoginManager loginManager = new LoginManager();
    }

    /**
     * Returns the shared instance, so the observers registered on it see every result this manager
     * publishes.
     */
    public static LoginManager getInstance() {
        return LoginManagerHolder.loginManager;
    }

    /**
     * The constructor is public, so code can still create separate instances, each with its own
     * observers and parameter map.
     */
    public LoginManager() {

    }

    /**
     * 登录
     *
     * @param phoneNumber 用户名
     * @param password    登录密码
     */
    public void login(String phoneNumber, String password) {
        // Clears the shared map before filling it, so no parameters left from an earlier call end
        // up in the login URL.
        setApiMap();
        mParamMap.put("clientType", new ApiParamMap.ParamData("APP"));
        mParamMap.put("loginType", new ApiParamMap.ParamData("手机号登录"));
        mParamMap.put("password", new ApiParamMap.ParamData(password));
        mParamMap.put("account", new ApiParamMap.ParamData(phoneNumber));

        // The client app id goes in a header rather than the query string; of the staff-service
        // calls shown, only login and the verification-code request send it.
        LinkedHashMap<String, String> map = new LinkedHashMap();
        map.put("clientAppId", ApiContant.getClientAppId());

        // The URL, query included, is built now from the map's current contents, so later clearing
        // of mParamMap does not change this request.
        StringRequest loginNetRequest = getRequest(ApiContant.LOGIN);

        loginNetRequest.setMethod(HttpMethods.Post);
        loginNetRequest.setHeaders(map);
        loginNetRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseV2Data data = new ResponseV2Data(s);
                // The wrapper sorts the response into error, success or anything else; each branch
                // calls setChanged first, because Observable skips notifyObservers unless the
                // object is marked changed.
                if (data.mCode == ResponseV2Data.CODE_ERROR) {
                    setChanged();
                    notifyObservers(data.mMsg);
                } else if (data.mCode == ResponseV2Data.CODE_SUCCESS) {
                    // A null bean, for example when the data part is empty, falls through to the
                    // generic login-failure message.
                    LoginInfoBean bean = GsonUtils.getGsson().fromJson(data.mData, LoginInfoBean.class);
                    boolean ret = false;
                    if (bean != null) {
                        //清除旧的用户信息
                        LogoutUtil.newInstance().deleteUserInfo();
                        TokenBean tokenBean = bean.getToken();
                        AccountBean accountBean = bean.getAccount();
                        PushSetUserBean sourceBean = bean.getPushSetUser();
                        SelectedStaffServerBean serverBean = bean.getSelectedStaffServer();
                        // Gets the selected server bean even when it is null; whether that is
                        // accepted is up to configProject.
                        App.getMyApplication().configProject(serverBean);
                        if (tokenBean != null) {
                            tokenBean.save();
                        }
                        if (accountBean != null) {
                            // Nickname and photo are also written to preferences so screens can
                            // read them without loading the saved account.
                            SpUtils.writeStrConfig("nike_name_sp", accountBean.getNickname(), App.mContext);
                            SpUtils.writeStrConfig("learn_user_photo", accountBean.getProfilePhoto(), App.mContext);
                            accountBean.save();
                        }
                        // Push alias and tags are stored locally for later push registration; an
                        // empty alias or an empty tag set leaves that field unset.
                        if (sourceBean != null) {
                            String alias;
                            Set<String> tags;
                            PushAliasTag aliasTag = new PushAliasTag();
                            alias = sourceBean.getAlias();
                            tags = sourceBean.getTags();
                            if (!TextUtils.isEmpty(alias)) {
                                aliasTag.setAlias(alias);
                            }
                            if (tags != null && tags.size() > 0) {
                                // The tag set is stored as a JSON array string; for example tags
                                // {"a","b"} become ["a","b"] (order follows the set's iteration).
                                aliasTag.setTags(GsonUtils.getGsson().toJson(tags));
                            }
                            aliasTag.save();
                        }
                        // A server bean with a user key means a second profile request is needed.
                        // In that path the login bean is saved, and observers are told, only
                        // inside getN9UserInfo.
                        if (serverBean != null && !TextUtils.isEmpty(serverBean.getPkUser())) {
                            ret = serverBean.save();
                            getN9UserInfo(serverBean, bean);
                        } else {
                            // Without a server user, the login bean is saved here, and the outcome
                            // message depends on whether that save succeeded.
                            ret = bean.save();
                            setChanged();
                            if (ret) {
                                notifyObservers("登录成功");
                            } else {
                                notifyObservers("用户信息保存失败");
                            }
                        }
                    } else {
                        setChanged();
                        notifyObservers("登录失败");
                    }

                } else {
                    // Any code other than error or success gets the network-failure text, the same
                    // as a transport failure.
                    setChanged();
                    notifyObservers(StringUtil.getStringId(R.string.taldarex_net_fail));
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Transport failures, such as no connection or a timeout, reach observers as the
                // same network-failure string as unknown codes.
                setChanged();
                notifyObservers(StringUtil.getStringId(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(loginNetRequest);
    }

    public void deleteAlias(String alias, String id) {

        // The id is sent as Basic auth: its bytes are Base64-encoded, for example "ab" becomes
        // "YWI=" and the header "Basic YWI=". NO_WRAP keeps long values on one line so the header
        // stays valid.
        String authorization = Base64.encodeToString(id.getBytes(), Base64.NO_WRAP);
        Map<String, String> mHeaderMap = new HashMap<>();
        mHeaderMap.put("Authorization", "Basic " + authorization);
        mHeaderMap.put("Accept", "application/json");
        // Sends a DELETE for the whole alias on the push service's device API, limited to the
        // android platform; the alias is appended without URL encoding.
        StringRequest stringRequest = new StringRequest("https://device.jpush.cn/v3/aliases/" + alias + "?platform=android");
        stringRequest.setMethod(HttpMethods.Delete);
        // Both connect and read timeouts are 5 seconds (5 * 1000 ms).
        stringRequest.setConnectTimeout(5 * 1000);
        stringRequest.setSocketTimeout(5 * 1000);
        stringRequest.setHeaders(mHeaderMap);

        // The result is not checked: both callbacks only defer to the base listener, so callers
        // get no success or failure signal.
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    public void deleteAlias2(String alias, String id) {
        // Unlike deleteAlias, this removes only this device's registration id from the alias and
        // leaves other devices bound to it.
        String registration_id = JPushInterface.getRegistrationID(App.mContext);
        String authorization = Base64.encodeToString(id.getBytes(), Base64.NO_WRAP);
        Map<String, String> mHeaderMap = new HashMap<>();
        mHeaderMap.put("Authorization", "Basic " + authorization);
        mHeaderMap.put("Accept", "application/json");
        StringRequest stringRequest = new StringRequest("https://device.jpush.cn/v3/aliases/" + alias);
        // Builds the body {"registration_ids":{"remove":[<this device's id>]}} and sends it as a
        // POST to the alias resource.
        JsonObject ids = new JsonObject();
        JsonArray remove = new JsonArray();
        remove.add(registration_id);
        ids.add("remove", remove);
        JsonObject registration_ids = new JsonObject();
        registration_ids.add("registration_ids", ids);
        stringRequest.setHttpBody(new JsonBody(registration_ids.toString()));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setConnectTimeout(5 * 1000);
        stringRequest.setSocketTimeout(5 * 1000);
        stringRequest.setHeaders(mHeaderMap);

        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    public void deleteTag(String tag, String id) {
        // Same Basic-auth scheme as deleteAlias; here the whole tag is deleted for the android
        // platform.
        String authorization = Base64.encodeToString(id.getBytes(), Base64.NO_WRAP);
        Map<String, String> mHeaderMap = new HashMap<>();
        mHeaderMap.put("Authorization", "Basic " + authorization);
        mHeaderMap.put("Accept", "application/json");
        StringRequest stringRequest = new StringRequest("https://device.jpush.cn/v3/tags/" + tag + "?platform=android");
        stringRequest.setMethod(HttpMethods.Delete);
        stringRequest.setConnectTimeout(5 * 1000);
        stringRequest.setSocketTimeout(5 * 1000);
        stringRequest.setHeaders(mHeaderMap);

        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * 获取验证码
     *
     * @param phoneNumber      手机号码
     * @param validateCodeType 验证码类型
     * @param apiUrl           访问url
     */
    public void getValidateCode(String phoneNumber, String validateCodeType, String apiUrl) {
        // Posts the phone number and code type to the endpoint the caller gives, so one method
        // serves every verification-code flow.
        setApiMap();
        mParamMap.put("phone", new ApiParamMap.ParamData(phoneNumber));
        mParamMap.put("authCodeType", new ApiParamMap.ParamData(validateCodeType));

        LinkedHashMap<String, String> map = new LinkedHashMap();
        map.put("clientAppId", ApiContant.getClientAppId());
        // The endpoint comes from the caller, but base address and query string are built the same
        // way as every other staff-service call.
        StringRequest loginNetRequest = getRequest(apiUrl);
        loginNetRequest.setMethod(HttpMethods.Post);
        loginNetRequest.setHeaders(map);
        loginNetRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseV2Data data = new ResponseV2Data(s);
                // Only failures are shown, as toasts; success publishes nothing to observers, so
                // the caller must time its own countdown.
                if (data.mCode == ResponseV2Data.CODE_ERROR) {
                    CommonToast.getInstance(data.mMsg).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance(StringUtil.getStringId(R.string.taldarex_net_fail)).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(loginNetRequest);
    }

    /**
     * Creates the map lazily on first use and empties it on each call; every request builder
     * relies on this reset to avoid carrying stale keys.
     */
    private void setApiMap() {
        if (mParamMap == null) {
            mParamMap = new ApiParamMap();
        }
        mParamMap.clear();
    }

    private StringRequest getRequest(String apiUrl) {
        // URL = staff-management address + endpoint path + the query string GeneralApiParameter
        // builds from the current map.
        return new StringRequest(ApiContant.getStaffmngAddress() + apiUrl + new GeneralApiParameter((ApiParamMap) mParamMap).getRequestString());
    }

    private String getCompanyApproveRequestUrl(String apiUrl) {
        // Same URL as getRequest, returned as a plain string for the NetWorkCommand helper, which
        // takes a URL rather than a request.
        return ApiContant.getStaffmngAddress() + apiUrl + new GeneralApiParameter((ApiParamMap) mParamMap).getRequestString();
    }

    /**
     * 手机注册
     *
     * @param phoneNumber      手机号码
     * @param verificationCode 验证码
     * @param mdPassword       密码
     */
    public void register(String phoneNumber, String verificationCode, String mdPassword) {
        // Phone registration; the password is passed through exactly as the caller supplies it.
        setApiMap();
        mParamMap.put("phone", new ApiParamMap.ParamData(phoneNumber));
        mParamMap.put("password", new ApiParamMap.ParamData(mdPassword));
        mParamMap.put("verificationCode", new ApiParamMap.ParamData(verificationCode));

        // Unlike login, no clientAppId header is set before the shared registration sender runs.
        StringRequest loginNetRequest = getRequest(ApiContant.PHONE_REGISTER);
        setLoginInfo(loginNetRequest);
    }

    /**
     * 企业用户注册
     *
     * @param phoneNumber 手机号码
     * @param tenantCode  企业编码
     * @param authCode    验证码
     * @param userCode    用户名
     * @param mdPassword  登录密码
     */
    public void registerCompanyUser(String phoneNumber, String tenantCode, String authCode, String userCode, String mdPassword) {
        // Enterprise registration uses different key names (phoneNumber, authCode, userName) from
        // phone registration for similar data.
        setApiMap();
        mParamMap.put("phoneNumber", new ApiParamMap.ParamData(phoneNumber));
        mParamMap.put("password", new ApiParamMap.ParamData(mdPassword));
        mParamMap.put("authCode", new ApiParamMap.ParamData(authCode));
        mParamMap.put("userName", new ApiParamMap.ParamData(userCode));
        mParamMap.put("tenantCode", new ApiParamMap.ParamData(tenantCode));

        StringRequest stringRequest = getRequest(ApiContant.REGISTER_COMPANY_USER);
        setLoginInfo(stringRequest);
    }

    /**
     * 发送注册请求
     *
     * @param request 请求
     */
    private void setLoginInfo(StringRequest request) {
        // Shared POST-and-publish handler for both registration calls: server message on error, a
        // success string on success, network-failure text otherwise.
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseV2Data data = new ResponseV2Data(s);
                if (data.mCode == ResponseV2Data.CODE_ERROR) {
                    setChanged();
                    notifyObservers(data.mMsg);
                } else if (data.mCode == ResponseV2Data.CODE_SUCCESS) {
                    setChanged();
                    notifyObservers("注册成功!");
                } else {
                    setChanged();
                    notifyObservers(StringUtil.getStringId(R.string.taldarex_net_fail));
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // On transport failure observers receive the resource id boxed as an Integer,
                // while the other branches send strings, so observers must handle both types.
                notifyObservers(Integer.valueOf(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 获取企业认证信息
     *
     * @param tenantCode tenantCode
     * @param userName  账号
     * @param password  密码
     */
    public void getCompanyApprove(String tenantCode, String userName, String password) {
        setApiMap();
        mParamMap.put("userName", new ApiParamMap.ParamData(userName));
        mParamMap.put("password", new ApiParamMap.ParamData(password));
        mParamMap.put("tenantCode", new ApiParamMap.ParamData(tenantCode));
        // The URL, with all three parameters in its query, is built before the map is cleared
        // again on the next line.
        String url = getCompanyApproveRequestUrl(ApiContant.COMPANY_USER_APPROVE);
        // Clears the map right after use, so the parameters live only in the URL string passed to
        // NetWorkCommand.
        setApiMap();
        // No body is sent; headers come from LearnHeaderMapUtil. Success publishes a fixed
        // message, and any other outcome NetWorkCommand reports is passed on to observers
        // unchanged.
        NetWorkCommand.request(url, null, LearnHeaderMapUtil.getHeaderMap(), HttpMethods.Post, new NetWorkCommand.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                setChanged();
                notifyObservers("企业认证成功");
            }

            @Override
            public void onNotifyObservers(Object o) {
                setChanged();
                notifyObservers(o);
            }
        }, 1);
    }

    /**
     * 修改登录密码
     */
    public void changePassword(String phone, String verificationCode, String password) {
        setApiMap();
        mParamMap.put("authCode", new ApiParamMap.ParamData(verificationCode));
        mParamMap.put("identifier", new ApiParamMap.ParamData(phone));
        mParamMap.put("password", new ApiParamMap.ParamData(password));
        // The phone number is sent under the key "identifier" along with the code and new
        // password.
        StringRequest loginNetRequest = getRequest(ApiContant.CHANGE_LOGIN_PASSWORD);
        loginNetRequest.setMethod(HttpMethods.Post);
        loginNetRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseV2Data data = new ResponseV2Data(s);
                if (data.mCode == ResponseV2Data.CODE_ERROR) {
                    CommonToast.getInstance(data.mMsg).show();
                } else if (data.mCode == ResponseV2Data.CODE_SUCCESS) {
                    setChanged();
                    // Success publishes the success code value itself rather than a message
                    // string.
                    notifyObservers(ResponseV2Data.CODE_SUCCESS);
                } else if (data.mCode == ResponseV2Data.SERVER_ERROR) {
                    // A server error shows the generic server hint; codes other than the three
                    // checked here produce no feedback at all.
                    CommonToast.hintFromServer();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance(StringUtil.getStringId(R.string.taldarex_net_fail)).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(loginNetRequest);
    }

    /**
     * 切换账号
     *
     * @param tenantCode       企业编码
     * @param userCode         用户编码
     * @param password         密码
     */
    public void getChangeAccount(String tenantCode, String userCode, String password) {
        setApiMap();
        mParamMap.put("userCode", new ApiParamMap.ParamData(userCode));
        mParamMap.put("password", new ApiParamMap.ParamData(password));
        mParamMap.put("tenantCode", new ApiParamMap.ParamData(tenantCode));

        StringRequest loginNetRequest = getRequest(ApiContant.CHANGE_ACCOUNT);
        loginNetRequest.setMethod(HttpMethods.Post);
        loginNetRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // Errors and server faults show toasts; a successful switch publishes nothing, so
                // no observer learns of it from this method.
                ResponseV2Data data = new ResponseV2Data(s);
                if (data.mCode == ResponseV2Data.CODE_ERROR) {
                    CommonToast.getInstance(data.mMsg).show();
                } else if (data.mCode == ResponseV2Data.CODE_SUCCESS) {
                    // 成功时无需处理
                } else if (data.mCode == ResponseV2Data.SERVER_ERROR) {
                    CommonToast.hintFromServer();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance(StringUtil.getStringId(R.string.taldarex_net_fail)).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(loginNetRequest);
    }

    private void getN9UserInfo(SelectedStaffServerBean serverBean, LoginInfoBean loginBean) {
        // The same guards as the caller, repeated so the method cannot build a URL from a missing
        // server or user key.
        if (serverBean == null) {
            return;
        }
        if (TextUtils.isEmpty(serverBean.getPkUser())) {
            return;
        }
        // The request goes to the address of the server chosen at login, not to the
        // staff-management address, and sends its fields as a URL-encoded form body.
        StringRequest request = new StringRequest(serverBean.getServerAddress() + ApiContant.GET_N9_USER_INFO);
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("userId", String.valueOf(serverBean.getPkUser())));
        list.add(new NameValuePair("accountCode", String.valueOf(serverBean.getAccountCode())));
        // Sends gettoken as "N" together with the user id and account code.
        list.add(new NameValuePair("gettoken", "N"));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d(TAG, "onSuccess: " + s);
                ResponseDataCode data = new ResponseDataCode(s);
                // A state code of 0 is the only success case; any other code publishes the
                // profile-fetch failure message.
                if (data.mStateCode == 0) {
                    UserInfoItem item = GsonUtils.getGsson().fromJson(data.result, UserInfoItem.class);
                    String sex = item.getSex();
                    String userName = item.getName();
                    String phone = item.getMobile();
                    SpUtils.writeStrConfig("user_sex", sex, App.mContext);
                    SpUtils.writeStrConfig("user_name", userName, App.mContext);
                    SpUtils.writeStrConfig("user_mobile", phone, App.mContext);
                    // The image is stored in preferences first, because the next step blanks it on
                    // the item before that item is saved.
                    SpUtils.writeStrConfig("n9_image", item.getImag(), App.mContext);
                    boolean ret;
                    // The saved item gets an empty image and attendance forced to "Y", whatever
                    // the server returned.
                    item.setImag("");
                    item.setEnableAttendance("Y");
                    ret = item.save();
                    // loginBean.save() is the left operand, so it runs even when the item save
                    // failed; for example item false and login true gives false, which leads to
                    // the save-failure message.
                    ret = loginBean.save() && ret;
                    setChanged();
                    if (ret) {
                        notifyObservers("登录成功");
                    } else {
                        notifyObservers("用户信息保存失败");
                    }
                } else {
                    // A non-zero state code ends the login here, so the login bean is never saved
                    // in this case.
                    setChanged();
                    notifyObservers("获取N9信息失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(StringUtil.getStringId(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Generic POST handler for the enterprise-approval result: it maps error, success, server
     * error, expired login and other codes to messages for observers.
     */
    private void setWorkServerData(StringRequest request) {
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseV2Data data = new ResponseV2Data(s);
                if (data.mCode == ResponseV2Data.CODE_ERROR) {
                    setChanged();
                    notifyObservers(data.mMsg);
                } else if (data.mCode == ResponseV2Data.CODE_SUCCESS) {
                    setChanged();
                    notifyObservers("企业认证成功");
                } else if (data.mCode == ResponseV2Data.SERVER_ERROR) {
                    setChanged();
                    notifyObservers(StringUtil.getStringId(R.string.server_error_hint));
                } else if (data.mCode == ResponseV2Data.CODE_LOGIN_OVERDUE) {
                    setChanged();
                    notifyObservers("请重新登录!");
                } else {
                    setChanged();
                    notifyObservers(StringUtil.getStringId(R.string.taldarex_net_fail));
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Transport failure is shown as a toast here instead of being sent to observers,
                // so observers get nothing in that case.
                CommonToast.getInstance(StringUtil.getStringId(R.string.taldarex_net_fail)).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Fetches the fixed agreement page with GET; the parameter map is cleared but not used in the
     * URL.
     */
    public void getUserAgreement() {
        setApiMap();
        StringRequest loginNetRequest = new StringRequest("http://agreement.example/learnNew/learnRegister.html");
        loginNetRequest.setMethod(HttpMethods.Get);
        loginNetRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseV2Data data = new ResponseV2Data(s);
                if (data.mCode == ResponseV2Data.CODE_ERROR) {
                    CommonToast.getInstance(data.mMsg).show();
                } else if (data.mCode == ResponseV2Data.CODE_SUCCESS) {
                    setChanged();
                    // The body is parsed as the usual response wrapper, and only its data part is
                    // sent to observers on success.
                    notifyObservers(data.mData);
                } else if (data.mCode == ResponseV2Data.SERVER_ERROR) {
                    CommonToast.hintFromServer();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance(StringUtil.getStringId(R.string.taldarex_net_fail)).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(loginNetRequest);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Posts to the logout endpoint with the learn header map, so the request carries the
        // current session headers.
        setApiMap();
        StringRequest loginNetRequest = getRequest(ApiContant.LOGOUT);
        Map<String, String> mHeaderMap = LearnHeaderMapUtil.getHeaderMap();
        loginNetRequest.setHeaders(mHeaderMap);
        loginNetRequest.setMethod(HttpMethods.Post);
        loginNetRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // The response is parsed but not acted on and observers are not notified, so local
                // session cleanup must happen elsewhere.
                ResponseV2Data data = new ResponseV2Data(s);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpManager.getInstance().executeAsync(loginNetRequest);
    }
}
