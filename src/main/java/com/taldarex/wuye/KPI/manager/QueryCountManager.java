/*
 * Fetches KPI counts for a pk and type and passes the outcome to the observers of one shared
 * instance. getQueryCount posts to the QueryCount endpoint asynchronously. The listener reads the
 * response code and notifies observers with either a parsed KPICountData or a String message, so
 * observers must tell the two apart by type. Observers need to be added to the getInstance object
 * before the call, and each one receives every result.
 */
package com.taldarex.wuye.KPI.manager;

import com.taldarex.wuye.KPI.bean.KPICountData;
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
 * @des 获取KPI计数
 */
public class QueryCountManager extends Observable{
    /**
     * Lazily created shared instance, set on the first getInstance call.
     */
    public static QueryCountManager mQueryCountManager;

    /**
     * synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized QueryCountManager getInstance() {
        if (mQueryCountManager == null) {
            mQueryCountManager = new QueryCountManager();
        }
        return mQueryCountManager;
    }

    /**
     * pk and type go into the query string built by QueryCountParameter, which is appended to the
     * base address and path.
     */
    public void getQueryCount(String pk,String type){
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/QueryCount" + new QueryCountParameter(pk,type).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // Code 0 is success and result is parsed into KPICountData. Code 4 forwards the
                // server's own error text, and any other code sends a fixed message.
                if (responseDataCode.mStateCode == 0) {
                    KPICountData kpiCountData = GsonUtils.getGsson().fromJson(responseDataCode.result,KPICountData.class);
                    // setChanged has to come before each notifyObservers call, because Observable
                    // skips notifying while the changed flag is unset.
                    setChanged();
                    notifyObservers(kpiCountData);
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
                // A transport failure ends in a fixed String, the same type observers get for
                // server errors.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请错出错，请稍后重试！");
            }
        });
        // Returns at once; the result arrives only through the observer callbacks.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
