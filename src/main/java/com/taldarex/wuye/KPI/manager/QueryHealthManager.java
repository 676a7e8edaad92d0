/*
 * Fetches the KPI health degree for a pk and type and delivers it to the observers of one shared
 * instance. getQueryHealth posts to the QueryHealthDegree endpoint without waiting. When the call
 * returns, observers get a parsed KPIHealthData on code 0, or a String for a server error, any
 * other code or a network failure. Observers must therefore check the type of the argument they
 * receive. Because the instance is shared, every registered observer sees every reply.
 */
package com.taldarex.wuye.KPI.manager;

import android.util.Log;

import com.taldarex.wuye.KPI.bean.KPIHealthData;
import com.taldarex.wuye.KPI.parameter.QueryCountParameter;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * KPI健康度
 */
public class QueryHealthManager extends Observable{
    /**
     * Shared instance; stays null until getInstance first runs.
     */
    public static QueryHealthManager mQueryHealthManager;

    /**
     * Lazy creation under the class lock, so concurrent first calls still produce a single
     * instance.
     */
    public static synchronized QueryHealthManager getInstance() {
        if (mQueryHealthManager == null) {
            mQueryHealthManager = new QueryHealthManager();
        }
        return mQueryHealthManager;
    }

    public void getQueryHealth(String pk,String type){
        // Reuses QueryCountParameter, so this request takes the same pk and type parameters as the
        // count query.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/QueryHealthDegree" + new QueryCountParameter(pk,type).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("LYW", "onSuccess: "+s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // Only code 0 yields a data object. Code 4 passes along the server's message, and
                // every other code maps to one fixed message.
                if (responseDataCode.mStateCode == 0) {
                    KPIHealthData kpiHealthData = GsonUtils.getGsson().fromJson(responseDataCode.result,KPIHealthData.class);
                    // Without setChanged first, Observable's notifyObservers would do nothing.
                    setChanged();
                    notifyObservers(kpiHealthData);
                }else if (responseDataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }else {
                    setChanged();
                    notifyObservers("请求出错，请联系相关人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // A network failure also reaches observers as a String, never as a data object.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请错出错，请稍后重试！");
            }
        });
        // Sends in the background and returns immediately; callers wait on their observer for the
        // reply.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
