/*
 * Sends the finish request for a bill in one asynchronous POST and tells observers of the shared
 * instance how it went. All six inputs become a query string built by
 * ComplaintOrderFinishParameter and appended to the REQUEST_CONFIRM_FINISH URL. An empty body or a
 * nonzero state code notifies with a message string, while success notifies with no argument, so
 * observers must treat null as success.
 */
package com.taldarex.wuye.InternalComplaint.Manager;

import android.text.TextUtils;

import com.taldarex.wuye.InternalComplaint.Parameter.ComplaintOrderFinishParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

@SuppressWarnings("ALL")
public class ComplaintOrderFinishManager extends Observable {
    private static ComplaintOrderFinishManager orderFinishManager = null;

    private String TAG = "ComplaintOrderFinishManager";

    private ComplaintOrderFinishManager() {}

    public static ComplaintOrderFinishManager getInstance() {

        if ((orderFinishManager == null)) {
            orderFinishManager = new ComplaintOrderFinishManager();
        }

        return orderFinishManager;
    }

    /**
     * Mind the argument order: pk_bill comes first and accountCode third, unlike postAddPartner;
     * since all six are strings, a swap still compiles and sends values under the wrong keys.
     */
    public void postOrderFinish(String pk_bill, String userId, String accountCode, String results, String deal_way,String BILLTYPE) {
        
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_CONFIRM_FINISH + new ComplaintOrderFinishParameter( pk_bill,  userId,  accountCode,  results,  deal_way, BILLTYPE).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // An empty body gets a fixed failure message before ResponseDataCode is built.
                if (TextUtils.isEmpty(s)) {
                    setChanged();
                    notifyObservers("加载失败");
                    return;
                }
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // Only state code 0 is success; every other code forwards mErrorMsg unchanged.
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers();
                }else{
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

}
