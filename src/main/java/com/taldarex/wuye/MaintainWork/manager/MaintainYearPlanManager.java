/*
 * Fetches one page of the yearly maintenance plan for a project and reports it to observers of the
 * shared instance. requestYearPlanData appends the MaintainYearPlan path and the parameter string
 * to the PM address and posts the request asynchronously. Observers then receive a YearPlanInfo on
 * success, or a String message when the server reports an error or the network call fails.
 */
package com.taldarex.wuye.MaintainWork.manager;

import android.util.Log;

import com.taldarex.wuye.MaintainWork.Parameter.MaintainYearPlanParameter;
import com.taldarex.wuye.MaintainWork.Response.YearPlanResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class MaintainYearPlanManager extends Observable {
    private static MaintainYearPlanManager maintainYearPlanManager;

    private MaintainYearPlanManager() {
    }


    /**
     * Lazily creates the single instance under the class lock, so every caller registers observers
     * on, and receives results from, the same object.
     */
    public synchronized static MaintainYearPlanManager getInstance() {
        if (maintainYearPlanManager == null) {
            maintainYearPlanManager = new MaintainYearPlanManager();
        }
        return maintainYearPlanManager;
    }

    /**
     * pkproject, page and pageSize are passed unchanged into MaintainYearPlanParameter. The call
     * returns before the response arrives.
     */
    public void requestYearPlanData(String pkproject, String page, String pageSize) {
        final StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/phoneServer/MaintainYearPlan" + new MaintainYearPlanParameter(pkproject, page, pageSize).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);

        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("LYW", "onSuccess: "+s);
                String msg;
                YearPlanResponse yearPlanResponse = new YearPlanResponse(s);
                // State code 0 delivers the YearPlanInfo. Any other code delivers mErrorMsg, or a
                // fixed fallback text if the server sent none.
                if (yearPlanResponse.mStateCode == 0) {
                    setChanged();
                    notifyObservers(yearPlanResponse.yearPlanInfo);
                } else {
                    if (yearPlanResponse.mErrorMsg == null) msg = "请求失败！";
                    else msg = yearPlanResponse.mErrorMsg;
                    setChanged();
                    notifyObservers(msg);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Network failures also report a fixed String, so observers that only check for
                // YearPlanInfo versus String handle both error paths the same way.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}
