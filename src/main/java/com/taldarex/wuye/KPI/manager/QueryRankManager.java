/*
 * Requests the project ranking for a pk and type and hands it to the observers of one shared
 * instance. getQueryRank posts to the QueryRank endpoint asynchronously. On code 0, the result is
 * parsed into KPIRankInfo, whose datas list holds one KPIRankData per project. Code 4, other codes
 * and network failures send a String instead, so observers must test which type arrived. All
 * registered observers receive every outcome.
 */
package com.taldarex.wuye.KPI.manager;

import android.util.Log;

import com.taldarex.wuye.KPI.bean.KPIRankInfo;
import com.taldarex.wuye.KPI.parameter.QueryRankParameter;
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
 *KPI排名
 */
public class QueryRankManager extends Observable{
    /**
     * Shared instance, created the first time getInstance is called.
     */
    public static QueryRankManager mQueryRankManager;

    /**
     * The lock on the class makes the null check and the creation one step.
     */
    public static synchronized QueryRankManager getInstance() {
        if (mQueryRankManager == null) {
            mQueryRankManager = new QueryRankManager();
        }
        return mQueryRankManager;
    }

    public void getQueryRank(String pk,String type){
        // QueryRankParameter builds the query string from pk and type for the QueryRank path.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/QueryRank" + new QueryRankParameter(pk,type).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("LYW", "onSuccess: "+s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // Code 0 parses the result into a KPIRankInfo. Code 4 relays the server's message,
                // and all other codes send a fixed text.
                if (responseDataCode.mStateCode == 0) {
                    KPIRankInfo kpiRankInfo = GsonUtils.getGsson().fromJson(responseDataCode.result, KPIRankInfo.class);
                    // setChanged comes before notifyObservers; otherwise Observable would not
                    // notify anyone.
                    setChanged();
                    notifyObservers(kpiRankInfo);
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
                // A failed transport is reported to observers as a fixed String.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请错出错，请稍后重试！");
            }
        });
        // Queues the request and returns; the ranking arrives later through the observers.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
