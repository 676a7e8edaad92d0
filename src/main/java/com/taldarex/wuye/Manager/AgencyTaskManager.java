/*
 * Fetches the pending-task list from either the current or the older endpoint and publishes the
 * result to observers. On success observers get an AgencyTaskBean; every other outcome delivers a
 * String. The current endpoint answers StateCode 2 with the literal "getAgencyTaskOld" instead of
 * an error text, so an observer can tell that case apart and call getAgencyTaskOld.
 */
package com.taldarex.wuye.Manager;

import android.util.Log;

import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.AgencyTaskBean;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Response.AgencyTaskResponse;
import com.taldarex.wuye.system.NewBaseParameter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * 代办任务请求
 */

public class AgencyTaskManager extends Observable {
    /**
     * Holds the instance created on the first getInstance call.
     */
    public static AgencyTaskManager mAgencyTaskManager;


    public static synchronized AgencyTaskManager getInstance() {
        if (mAgencyTaskManager == null) {
            mAgencyTaskManager = new AgencyTaskManager();
        }
        return mAgencyTaskManager;
    }

    /**
     * 面向代办任务接口
     */
    public void getAgencyTask() {
        // Request parameters travel in the URL query string produced by NewBaseParameter; the POST
        // itself carries no body.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.AGENCY_TASK_URL + new NewBaseParameter().getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                //面向自定义返回状态的 Response 处理
                Log.e("HSL", "work sign== " + s);
                AgencyTaskBean workSignInfo = new AgencyTaskResponse(s).agencyTaskBean;
                // Outcomes are chosen by StateCode: 0 sends the bean, 4 sends the server's
                // ErrorMsg, 2 sends the marker string. Anything else, including a response that
                // did not parse into a bean, sends a generic message.
                if (workSignInfo != null && workSignInfo.StateCode == 0) {
                    setChanged();
                    notifyObservers(workSignInfo);
                } else if (workSignInfo != null && workSignInfo.StateCode == 4) {
                    setChanged();
                    notifyObservers(workSignInfo.ErrorMsg);
                } else if (workSignInfo != null && workSignInfo.StateCode == 2) {
                    setChanged();
                    // The marker has the same type as the error messages, so observers must
                    // compare it with the literal "getAgencyTaskOld" to recognise it.
                    notifyObservers("getAgencyTaskOld");
                } else {
                    setChanged();
                    notifyObservers("请求出错，请联系相关人员！");

                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures send their own fixed message, distinct from the server-error
                // text.
                notifyObservers("网络请错出错，请稍后重试！");
            }

        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
    /**
     * 面向代办任务接口（旧）
     */
    public void getAgencyTaskOld() {
        // Same request shape as getAgencyTask, but aimed at the older endpoint URL.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.AGENCY_TASK_URL_OLD + new NewBaseParameter().getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                //面向自定义返回状态的 Response 处理
                Log.e("HSL", "work sign== " + s);
                AgencyTaskBean workSignInfo = new AgencyTaskResponse(s).agencyTaskBean;
                if (workSignInfo != null && workSignInfo.StateCode == 0) {
                    setChanged();
                    notifyObservers(workSignInfo);
                } else if (workSignInfo != null && workSignInfo.StateCode == 4) {
                    setChanged();
                    notifyObservers(workSignInfo.ErrorMsg);
                }  else {
                    setChanged();
                    notifyObservers("请求出错，请联系相关人员！");

                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请错出错，请稍后重试！");
            }

        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
