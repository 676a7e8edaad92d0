/*
 * Sends the same form fields as the task-bill query, but to the querymyaccepttaskbill endpoint,
 * and broadcasts the result to observers of one shared instance. Callers obtain the instance
 * through getInstance, add observers, then call requestMyInspectionData. The work runs
 * asynchronously via LiteHttpManager. On success the server's state code chooses between a parsed
 * NewMyInspectionInfo (code 0) and a String message, so observers must test the argument's type
 * before using it.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewMyInspectionInfo;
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

public class NewMyInspectionWaitingManager extends Observable {


    /**
     * Holds the single lazily built instance; synchronized getInstance prevents two threads from
     * each creating one on the first call.
     */
    private static NewMyInspectionWaitingManager newMyInspectionManager;
    private String TAG = getClass().getSimpleName();

    private NewMyInspectionWaitingManager() {

    }

    public synchronized static NewMyInspectionWaitingManager getInstance() {
        if (null == newMyInspectionManager) {
            newMyInspectionManager = new NewMyInspectionWaitingManager();
        }
        return newMyInspectionManager;
    }

    /**
     * 获取巡检任务列表待接受的
     */

    public void requestMyInspectionData(String queryTime, String status, String type, String isorder, String std_job_name,
                                        String page, String number, String taskbillname, String inspectiontype) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/querymyaccepttaskbill");
        Log.i(TAG, "requestMyInspectionData: " + queryTime);
        Log.i(TAG, "requestMyInspectionData: " + page);
        Log.i(TAG, "requestMyInspectionData: " + number);
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // A null queryTime fails here with NullPointerException, because trim is called on it;
        // every other parameter, null or not, is added unchanged.
        params.add(new NameValuePair("time", queryTime.trim()));
        params.add(new NameValuePair("billstatus", status));
        params.add(new NameValuePair("type", type));
        params.add(new NameValuePair("isorder", isorder));
        params.add(new NameValuePair("std_job_name", std_job_name));
        params.add(new NameValuePair("page", page));
        params.add(new NameValuePair("number", number));
        params.add(new NameValuePair("taskbillname", taskbillname));
        params.add(new NameValuePair("inspectiontype", inspectiontype));
        stringRequest.setHttpBody(new UrlEncodedFormBody(params));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                ResponseDataCode dataCode = new ResponseDataCode(data);
                // Code 0 means result holds JSON for NewMyInspectionInfo; code 4 passes on the
                // server's error text, or a fixed one if it is empty; other codes become a generic
                // error string.
                if (dataCode.mStateCode == 0) {
                    NewMyInspectionInfo xlbs
                            = GsonUtils.getGsson().fromJson(dataCode.result, NewMyInspectionInfo.class);
                    // Observable only delivers notifyObservers after setChanged, and resets the
                    // flag each time, so every branch sets it again before notifying.
                    setChanged();
                    notifyObservers(xlbs);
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
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });

        // Non-blocking; the notifications arrive afterwards from the callbacks above.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
