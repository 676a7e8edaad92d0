/*
 * Fetches the same paged plan/report list as the other list manager but through a separate
 * singleton, so its observers are kept apart from those of other screens. getMyWork posts the
 * user's ids with the page and filter values and returns at once. The asynchronous listener then
 * sends exactly one notification: a WorkBean when the state code is 0, or a String for any error.
 * Observers must tell the two apart by type.
 */
package com.taldarex.wuye.V2.works.weekplan.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.weekplan.bean.WorkBean;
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
import java.util.List;
import java.util.Observable;

public class AuditeFragmentManager extends Observable {
    /**
     * The lazily created instance. Every caller of getInstance shares it, together with its list
     * of observers.
     */
    private static AuditeFragmentManager workManager;
    private String TAG = getClass().getSimpleName();

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AuditeFragmentManager getInstance() {
        if (workManager == null)
            workManager = new AuditeFragmentManager();
        return workManager;
    }


    /**
     * The caller picks the audit view through IsAudit and the other filters; this method forwards
     * them unchanged as form fields.
     */
    public void getMyWork(int currentpage, String Type, String IsSubordinate, String IsAudit) {
        Log.i("TAG", "getMyplan");
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryPlanReportBill");//添加url
        List<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // The page number is turned into text for the form, e.g. 3 becomes "3", under the server's
        // key currenpage.
        nameValuePairs.add(new NameValuePair("currenpage", String.valueOf(currentpage)));
        nameValuePairs.add(new NameValuePair("Type", Type));
        nameValuePairs.add(new NameValuePair("IsSubordinate", IsSubordinate));
        nameValuePairs.add(new NameValuePair("IsAudit", IsAudit));
        UrlEncodedFormBody body = new UrlEncodedFormBody(nameValuePairs);
        request.setHttpBody(body);
        // The request is a POST with a URL-encoded form body, so the fields travel in the body and
        // not in the query string.
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode res = new ResponseDataCode(s);
                Log.i(TAG, "" + (res.mStateCode == 0));
                // Only state code 0 leads to parsing res.result. The WorkBean produced is handed
                // to the observers as it is.
                if (res.mStateCode == 0) {
                    Log.i(TAG, "发送");
                    WorkBean workBean;
                    workBean = GsonUtils.getGsson().fromJson(res.result, WorkBean.class);
                    // Without setChanged, Observable would skip notifyObservers. The flag clears
                    // after each notification, so every path sets it.
                    setChanged();
                    notifyObservers(workBean);
                } else if (res.mStateCode == 4) {
                    // When the server's message is null or empty, the fixed text is sent in its
                    // place.
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(res.mErrorMsg) ? "请求出错!" : res.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("TAG", "response = " + response);
                // A transport failure also ends as a String, so one String check in observers
                // covers every error path.
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
