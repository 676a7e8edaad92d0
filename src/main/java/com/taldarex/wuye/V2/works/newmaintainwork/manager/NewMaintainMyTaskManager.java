/*
 * Fetches a page of maintenance bills matching a date range and status, and reports it to the
 * observers of a single shared instance. All filter and paging values travel in the request URL,
 * built by QueryMaintainParameter, while the listener handles the asynchronous reply. On state
 * code 0 only the response's result part becomes a MaintainWorkBean; otherwise observers receive a
 * String message. Each notify is preceded by setChanged, which Observable requires.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkBean;
import com.taldarex.wuye.V2.works.newmaintainwork.parameter.QueryMaintainParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class NewMaintainMyTaskManager extends Observable {

    /**
     * The sole instance, created on first demand; observers registered on it persist across paging
     * calls.
     */
    private static NewMaintainMyTaskManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewMaintainMyTaskManager(){

    }

    /**
     * Synchronized so a race on the null check cannot yield two instances.
     */
    public static synchronized NewMaintainMyTaskManager getInstance(){
        if(newMaintainPoolManager == null){
            newMaintainPoolManager = new NewMaintainMyTaskManager();
        }
        return newMaintainPoolManager;
    }

    /**
     * All seven arguments are Strings handed straight to QueryMaintainParameter; pageSize and
     * start_no are neither parsed nor range-checked here.
     */
    public void getTaskData(String accountCode, String userId, String beginDate, String endDate, String status, String pageSize, String start_no) {
        // The query goes into the URL and no body is attached, even though the method is POST.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/newmain/querymainbillmybill"+new QueryMaintainParameter(accountCode, userId,beginDate,endDate,status,pageSize,start_no).getRequestString());

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: "+s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if(dataCode.mStateCode == 0){
                    // Unlike the sibling managers, this parses dataCode.result rather than the raw
                    // body, so MaintainWorkBean must match the inner result payload.
                    MaintainWorkBean  maintainWorkBean = GsonUtils.getGsson().fromJson(dataCode.result, MaintainWorkBean.class);

                    setChanged();
                    notifyObservers(maintainWorkBean);
                }else if(dataCode.mStateCode == 4){
                    setChanged();
                    // Code 4 forwards the server's message, or a fixed fallback when it is empty.
                    // Other non-zero codes get a different fixed message.
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg)?"网络请求失败!":dataCode.mErrorMsg);
                }else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures reuse the code-4 fallback string.
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);


    }
}
