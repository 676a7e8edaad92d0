/*
 * Posts the current user's inspection task-bill query to the server as a URL-encoded form and
 * reports the outcome to registered observers. getInstance hands out one shared instance, so
 * callers register with addObserver on it before calling requestMyInspectionData. The request runs
 * asynchronously through LiteHttpManager, and each response yields one notification. That is a
 * parsed NewMyInspectionInfo on state code 0, or a message String otherwise, so observers must
 * check the argument's type.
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

public class NewMyInspectionManager extends Observable {


    /**
     * Created lazily on the first getInstance call; the method is synchronized, so concurrent
     * first calls still build only one instance.
     */
    private static NewMyInspectionManager newMyInspectionManager;
    private String TAG = getClass().getSimpleName();

    private NewMyInspectionManager() {

    }

    public synchronized static NewMyInspectionManager getInstance() {
        if (null == newMyInspectionManager) {
            newMyInspectionManager = new NewMyInspectionManager();
        }
        return newMyInspectionManager;
    }

    /**
     * 获取巡检任务列表信息
     */

    public void requestMyInspectionData(String queryTime, String status, String type, String isorder, String std_job_name,
                                        String page, String number, String taskbillname, String inspectiontype) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newxunjian/querymytaskbill");
        Log.i(TAG, "requestMyInspectionData: " + queryTime);
        Log.i(TAG, "requestMyInspectionData: " + page);
        Log.i(TAG, "requestMyInspectionData: " + number);
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // Only queryTime is trimmed, so a null queryTime throws NullPointerException here before
        // any request is sent; the other arguments go into the form as given.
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
                // State code 0 carries the payload in result, code 4 carries a server message that
                // falls back to a fixed text when empty, and any other code gets a generic error
                // text.
                if (dataCode.mStateCode == 0) {
                    NewMyInspectionInfo xlbs
                            = GsonUtils.getGsson().fromJson(dataCode.result, NewMyInspectionInfo.class);
                    // setChanged must precede every notifyObservers, because Observable skips
                    // notification unless the changed flag is set and clears it afterwards;
                    // without it observers would hear nothing.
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

        // Returns at once; observers are notified later from the listener callbacks, not during
        // this call.
        LiteHttpManager.getInstance().executeAsync(stringRequest);

    }
}
