/*
 * Sends a paged, time-filtered query for abnormal inspection records and reports the outcome
 * through the standard Observable mechanism. One shared instance is created lazily, so every
 * registered observer receives the result of every request made through it, whichever screen
 * started that request. On state code 0 observers receive a parsed NewInspectionAbnormalInfo.
 * Every other outcome passes a String message, so observers can tell success from failure by the
 * argument's type.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionAbnormalInfo;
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

public class NewInspectionAbnormalManager extends Observable {
    private static NewInspectionAbnormalManager newInspectionPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewInspectionAbnormalManager() {


    }

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance;
     * the instance is never cleared once made.
     */
    public static synchronized NewInspectionAbnormalManager getInstance() {

        if (newInspectionPoolManager == null) {
            newInspectionPoolManager = new NewInspectionAbnormalManager();
        }

        return newInspectionPoolManager;
    }

    /**
     * 查询异常单接口
     *
     */
    public void requestInspectionMissList(String page, String number,String time, String inspectiontype) {

        // All six fields go out as a URL-encoded POST body. time is trimmed first, so a null time
        // throws before any request is sent.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newxunjian/queryabnormal");
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("time", time.trim()));
        params.add(new NameValuePair("page", page));
        params.add(new NameValuePair("number", number));
        params.add(new NameValuePair("inspectiontype", inspectiontype));
        UrlEncodedFormBody body = new UrlEncodedFormBody(params);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            // Each branch calls setChanged before notifyObservers, because Observable skips
            // notification unless the changed flag is set.
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    // Here the whole response text s is parsed rather than dataCode.result.
                    NewInspectionAbnormalInfo inspectionAbnormalInfo = GsonUtils.getGsson().fromJson(s, NewInspectionAbnormalInfo.class);
                    setChanged();
                    notifyObservers(inspectionAbnormalInfo);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求出错!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {

                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败！");


            }
        });
        // Runs asynchronously, so this method returns before any observer is notified.
        LiteHttpManager.getInstance().executeAsync(request);

    }
}
