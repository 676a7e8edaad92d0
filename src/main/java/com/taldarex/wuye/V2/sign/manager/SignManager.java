/*
 * Sends sign and attendance-setting requests as asynchronous form POSTs and reports outcomes to
 * observers of one shared instance. requestSignData and isEnableAttendance notify observers with
 * either a parsed bean or a String message, so observers must tell results apart by type.
 * autoRequestSign notifies no one and instead writes the resulting sign state to the stored user
 * record and the config flag. getStringRequest builds the form that both sign calls share. Each
 * notification is preceded by setChanged because Observable ignores notifyObservers while the
 * changed flag is unset.
 */
package com.taldarex.wuye.V2.sign.manager;

import android.text.TextUtils;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.attendance.bean.EnableAttendanceBean;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.sign.bean.SignInfoItem;
import com.taldarex.wuye.V2.sign.response.SignResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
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

public class SignManager extends Observable {
    private static SignManager mSignManager;

    /**
     * Lazily creates the single instance; synchronized on the class so that two first calls cannot
     * create two instances with separate observer lists.
     */
    public static synchronized SignManager getInstance() {
        if (mSignManager == null) {
            mSignManager = new SignManager();
        }
        return mSignManager;
    }

    public void requestSignData(String type, String address, double xposition, double yposition) {
        // String.valueOf never returns an empty string for a double, so both coordinates always
        // reach the form; for example, 0.0 is sent as "0.0".
        requestSignData(type, address, String.valueOf(xposition), String.valueOf(yposition));
    }

    private StringRequest getStringRequest(String type, String address, String xposition,
                                           String yposition) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_SIGN_URL);
        // userid, accountcode and signtype are always sent. Address and coordinates are added only
        // when non-empty, and TextUtils.isEmpty also treats null as empty.
        LinkedList<NameValuePair> parameters = new LinkedList<>();
        parameters.add(new NameValuePair("userid", App.getMyApplication().getUserIdString()));
        parameters.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        parameters.add(new NameValuePair("signtype", type));
        if (!TextUtils.isEmpty(address)) {
            parameters.add(new NameValuePair("address", address));
        }
        if (!TextUtils.isEmpty(xposition)) {
            parameters.add(new NameValuePair("xposition", xposition));
        }
        if (!TextUtils.isEmpty(yposition)) {
            parameters.add(new NameValuePair("yposition", yposition));
        }
        UrlEncodedFormBody formBody = new UrlEncodedFormBody(parameters);
        stringRequest.setHttpBody(formBody);
        stringRequest.setMethod(HttpMethods.Post);
        return stringRequest;
    }

    /**
     * Sends a sign request of the given type ("1" or "2" as used by the sign screen) and reports
     * the outcome to observers.
     */
    public void requestSignData(String type, String address, String xposition, String yposition) {
        StringRequest stringRequest = getStringRequest(type, address, xposition, yposition);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                SignResponse signResponse = new SignResponse(s);
                // Only an explicit fail code sends the server message; any other reply, including
                // one with a null result, forwards signInfoItem.
                if (signResponse.mResult != null && Utils.isStringEquals(signResponse.mResult, ResponseData.CODE_FAIL)) {
                    setChanged();
                    notifyObservers(signResponse.mMsg);
                } else {
                    setChanged();
                    notifyObservers(signResponse.signInfoItem);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // A network failure sends a fixed error string, which observers show like any
                // other String message.
                notifyObservers("签到失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }


    /**
     * Background variant of the sign request: no observer hears the outcome, and an HTTP failure
     * changes nothing.
     */
    public void autoRequestSign(String type, String address, String xposition, String yposition) {
        StringRequest stringRequest = getStringRequest(type, address, xposition, yposition);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                SignResponse signResponse = new SignResponse(s);
                // A missing or failing result leaves the stored state untouched.
                if (signResponse.mResult == null || Utils.isStringEquals(signResponse.mResult, ResponseData.CODE_FAIL)) {

                } else {
                    SignInfoItem signInfoItem = signResponse.signInfoItem;
                    UserInfoItem userInfoItem = LitePal.findLast(UserInfoItem.class);
                    // Same mapping as the sign screen: the sign-out success text stores state "0"
                    // and clears the sign flag, and any other text stores "1" and sets the flag.
                    if ("下班签退成功".equals(signInfoItem.signtype)) {
                        userInfoItem.setState("0");
                        N9ConfigUtil.getInstance().setIsSign(false);
                    } else {
                        userInfoItem.setState("1");
                        N9ConfigUtil.getInstance().setIsSign(true);
                    }
                    // A single save after either branch persists the chosen state.
                    userInfoItem.save();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Asks the server for this user's attendance settings and notifies observers with the parsed
     * bean or a message.
     */
    public void isEnableAttendance() {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_ISENABLEATTENDANCE);
        LinkedList<NameValuePair> parameters = new LinkedList<>();
        parameters.add(new NameValuePair("userid", App.getMyApplication().getUserIdString()));
        parameters.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        UrlEncodedFormBody formBody = new UrlEncodedFormBody(parameters);
        stringRequest.setHttpBody(formBody);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String state, Response<String> response) {
                super.onSuccess(state, response);
                ResponseDataCode responseData = new ResponseDataCode(state);

                // With state code 0, the literal not-found text is passed on as a String, and any
                // other result text is parsed as JSON into an EnableAttendanceBean.
                if (responseData.mStateCode == 0) {
                    if (TextUtils.equals(responseData.result, "未找到设置")) {
                        setChanged();
                        notifyObservers("未找到设置");
                    } else {
                        EnableAttendanceBean bean = GsonUtils.getGsson().fromJson(responseData.result, EnableAttendanceBean.class);
                        setChanged();
                        notifyObservers(bean);
                    }
                } else {
                    // A nonzero state code and a network failure both send the same fixed error
                    // message.
                    setChanged();
                    notifyObservers("获取配置失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("获取配置失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
