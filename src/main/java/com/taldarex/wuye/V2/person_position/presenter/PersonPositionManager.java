/*
 * Fetches the line points for given staff at a given time with a form POST to the server at
 * ApiContant.getPmAddress(), then passes the outcome to java.util.Observable observers.
 * queryLinePoint builds the form fields, maps UI query labels to server types and runs the request
 * asynchronously. The listener then notifies observers with either a parsed PersonLinePointBean or
 * an error String, so observers must check the argument's type. A shared instance is reached
 * through getInstance.
 */
package com.taldarex.wuye.V2.person_position.presenter;

import android.text.TextUtils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.person_position.bean.PersonLinePointBean;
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

public class PersonPositionManager extends Observable {


    /**
     * Returns the instance built by the nested holder class, which the JVM creates on first access
     * to that holder, so observers added to it see the results of queries made through it.
     */
    public static PersonPositionManager getInstance(){
        return PersonPositionHolder.mInstance;
    }

    private static class PersonPositionHolder{
        private static final PersonPositionManager mInstance = new PersonPositionManager();
    }

    public void queryLinePoint(String queryType, String pk_staffs, String pick_time) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_LINE_POINTS);
        String accountCode = App.getMyApplication().getAccountCode();
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("pk_staffs", pk_staffs));
        params.add(new NameValuePair("AccountCode", accountCode));
        // 将界面上的查询类型转换为接口需要的类型
        if (TextUtils.equals("巡检实际路线", queryType) ||
                TextUtils.equals("巡检业务路线", queryType)) {
            // Both inspection route labels collapse to the same server type, so the request cannot
            // tell them apart; the work-order label maps to its own type, and any other value is
            // sent unchanged.
            queryType = "巡检";
        } else if (TextUtils.equals("工单点位", queryType)) {
            queryType = "工单";
        }
        params.add(new NameValuePair("type", queryType));
        params.add(new NameValuePair("time", pick_time));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode result = new ResponseDataCode(s);
                // State code 0 means success: the result payload is parsed as JSON into
                // PersonLinePointBean and sent as the notification argument.
                if (result.mStateCode == 0) {
                    String resultData = result.result;
                    PersonLinePointBean linePointBean = GsonUtils.getGsson().fromJson(resultData, PersonLinePointBean.class);
                    // Observable skips notification unless setChanged is called first, so every
                    // branch calls it again before notifyObservers.
                    setChanged();
                    notifyObservers(linePointBean);
                } else if (result.mStateCode == 4) {
                    // Code 4 passes the server's error message through, falling back to a fixed
                    // failure text when that message is empty.
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(result.mErrorMsg) ?
                            "网络请求失败!" : result.mErrorMsg);
                } else {
                    // Any other state code yields a generic error String.
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            // Transport failures reach observers as a localized string resource, also a String, so
            // observers can tell success from error only by the argument's type.
            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });

        // Returns at once; observers are notified later from the listener, never from within this
        // method.
        LiteHttpManager.getInstance().executeAsync(request);
    }


}
