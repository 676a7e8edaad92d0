/*
 * Loads the whole virtual organization tree and passes it to the observers of one shared instance.
 * getQueryVituralOrg takes no arguments: it appends only NewBaseParameter's query string and posts
 * asynchronously. QueryVituralOrgResponse reads the state code and the parsed KPIViruralOrgBean
 * from the reply, and observers get either that bean or a String message. Each registered observer
 * receives every reply, so observers must tell the two types apart.
 */
package com.taldarex.wuye.KPI.manager;

import android.util.Log;

import com.taldarex.wuye.KPI.bean.KPIViruralOrgBean;
import com.taldarex.wuye.KPI.response.QueryVituralOrgResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.system.NewBaseParameter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 *  Des   查询KPI所有组
 */
public class QueryVituralOrgManager extends Observable{
    /**
     * Lazily created shared instance, filled on the first getInstance call.
     */
    public static QueryVituralOrgManager mQueryVituralOrgManager;

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized QueryVituralOrgManager getInstance() {
        if (mQueryVituralOrgManager == null) {
            mQueryVituralOrgManager = new QueryVituralOrgManager();
        }
        return mQueryVituralOrgManager;
    }

    public void getQueryVituralOrg(){
        // No per-call parameters; only the common NewBaseParameter query string is added.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/QueryVirtualOrgAllData" + new NewBaseParameter().getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "== " +s);
                // Parsing happens inside QueryVituralOrgResponse, which already holds the bean, so
                // no Gson call is needed here.
                QueryVituralOrgResponse queryVituralOrgResponse = new QueryVituralOrgResponse(s);
                // Code 0 sends the organization bean. Code 4 sends the server's message, and other
                // codes send a fixed text.
                if (queryVituralOrgResponse.mStateCode == 0) {
                    KPIViruralOrgBean kpiViruralOrgBean = queryVituralOrgResponse.kPIViruralOrgBean;
                    // Observable skips notification unless the changed flag is set first.
                    setChanged();
                    notifyObservers(kpiViruralOrgBean);
                }else if (queryVituralOrgResponse.mStateCode == 4) {
                    setChanged();
                    notifyObservers(queryVituralOrgResponse.mErrorMsg);
                }else {
                    setChanged();
                    notifyObservers("请求出错，请联系相关人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Network failure reaches observers as a fixed String, like the other errors.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请错出错，请稍后重试！");
            }
        });
        // Runs asynchronously; callers learn the result only through their observer.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
