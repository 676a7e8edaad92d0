/*
 * Looks up the executors of one task bill, identified by pk_taskbill, with an asynchronous form
 * POST and notifies observers of the shared instance. Observers added with addObserver before
 * queryPeople receive a NewInspectionPeopleInfo on status 0. Otherwise they receive a String, so
 * they must check the argument's type.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPeopleInfo;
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

/**
 * 新巡检
 */
public class NewInspectionQueryPeopleManager extends Observable {
    /**
     * Lazily built shared instance, guarded by the synchronized getInstance so only one is ever
     * created.
     */
    private static NewInspectionQueryPeopleManager newMyInspectionManager;
    private String TAG = getClass().getSimpleName();

    private NewInspectionQueryPeopleManager() {
    }

    public static synchronized NewInspectionQueryPeopleManager getInstance() {
        if (newMyInspectionManager == null) {
            newMyInspectionManager = new NewInspectionQueryPeopleManager();
        }
        return newMyInspectionManager;
    }

    /**
     * pk_taskbill is sent as given. Besides it, only the user id and account code from the
     * application object identify the caller.
     */
    public void queryPeople(String pk_taskbill) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newxunjian/queryexecutor");
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_taskbill", pk_taskbill));
        UrlEncodedFormBody formBody = new UrlEncodedFormBody(params);
        stringRequest.setHttpBody(formBody);
        //设置请求方法为post
        stringRequest.setMethod(HttpMethods.Post);
        // Each outcome below calls setChanged before notifyObservers. Without it, Observable
        // suppresses the notification.
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(NewInspectionQueryPeopleManager.this.TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    // The full response string s is parsed, not dataCode.result, so
                    // NewInspectionPeopleInfo is filled from the complete envelope.
                    NewInspectionPeopleInfo info = GsonUtils.getGsson().fromJson(s, NewInspectionPeopleInfo.class);
                    setChanged();
                    notifyObservers(info);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Transport failure: the exception is discarded, and observers receive only the
                // fixed failure string.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        // Queued asynchronously; queryPeople returns before any result is delivered.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}
