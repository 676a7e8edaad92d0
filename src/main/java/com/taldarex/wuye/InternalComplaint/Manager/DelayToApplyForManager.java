/*
 * Fetches the delay applications recorded for a bill and hands the parsed ApplyForBean to
 * observers of a shared instance. Parameters go in a URL-encoded form body rather than the query
 * string, and the account code and user ID are read from the App singleton at call time. Observers
 * get an ApplyForBean on success and a String in every other case, so they should branch on the
 * argument's type.
 */
package com.taldarex.wuye.InternalComplaint.Manager;

import android.util.Log;

import com.taldarex.wuye.InternalComplaint.Bean.ApplyForBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

public class DelayToApplyForManager extends Observable {
    /**
     * Public and assigned lazily by getInstance without locking.
     */
    public static DelayToApplyForManager mDelayToApplyForManager;

    public static DelayToApplyForManager getInstance(){
        if (mDelayToApplyForManager==null){
            mDelayToApplyForManager = new DelayToApplyForManager();
        }
        return mDelayToApplyForManager;
    }


    public void getDeleyToApplyFor(String pk_bill){
        String url = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryApplyDealyList";
        final StringRequest request = new StringRequest(url);
        // Form keys are sent exactly as written; this request uses UserID, while the submit
        // manager uses UserId.
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("UserID",App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("Pk_bill",pk_bill));
        UrlEncodedFormBody body = new UrlEncodedFormBody(params);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "DelayToApplyForManager = " + s);
                // A null parse result falls into the generic service-error branch below.
                ApplyForBean applyForBean = GsonUtils.getGsson().fromJson(s,ApplyForBean.class);
                if (applyForBean != null && applyForBean.StateCode == 0) {
                    setChanged();
                    notifyObservers(applyForBean);
                }else if(applyForBean != null && applyForBean.StateCode == 4){
                    setChanged();
                    notifyObservers(applyForBean.ErrorMsg);
                }else{
                    setChanged();
                    notifyObservers("服务出错，请联系实施人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // The exception detail is dropped; observers see only a fixed network-error
                // message.
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
