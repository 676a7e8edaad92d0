/*
 * Loads the main KPI figures for a time, pk and type, and delivers them through the observers of
 * one shared instance. getQueryKPI posts to the QueryKPI endpoint asynchronously. The reply is
 * read by ResponseDataCode: code 0 turns the result into a KPIBean, and code 4, other codes and
 * transport errors all send a String. Observers must branch on the argument's type and register on
 * getInstance's object before calling, since every observer gets every answer.
 */
package com.taldarex.wuye.KPI.manager;

import android.util.Log;

import com.taldarex.wuye.KPI.bean.KPIBean;
import com.taldarex.wuye.KPI.parameter.QueryKPIParameter;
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
 *@des 获取KPI请求
 */
public class QueryKPIManager extends Observable{
    /**
     * Lazily built singleton, held here after the first getInstance call.
     */
    public static QueryKPIManager mQueryKPIManager;

    /**
     * Synchronized so that two first callers cannot build two instances.
     */
    public static synchronized QueryKPIManager getInstance() {
        if (mQueryKPIManager == null) {
            mQueryKPIManager = new QueryKPIManager();
        }
        return mQueryKPIManager;
    }

    public void getQueryKPI(String time,String pk,String type){
        // QueryKPIParameter turns time, pk and type into the query string appended to the QueryKPI
        // path.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/QueryKPI" + new QueryKPIParameter(time,pk,type).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("LYW", "onSuccess: "+s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // Code 0 is the only path that yields a KPIBean. Code 4 carries the server's
                // message, and other codes send a fixed one.
                if (responseDataCode.mStateCode == 0) {
                    KPIBean kpiBean = GsonUtils.getGsson().fromJson(responseDataCode.result,KPIBean.class);
                    // Observable sends nothing unless setChanged is called just before
                    // notifyObservers.
                    setChanged();
                    notifyObservers(kpiBean);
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
                // Network errors reach observers as a fixed String, the same type as server-side
                // errors.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请错出错，请稍后重试！");
            }
        });
        // Non-blocking; the reply comes back through the observer callbacks.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
