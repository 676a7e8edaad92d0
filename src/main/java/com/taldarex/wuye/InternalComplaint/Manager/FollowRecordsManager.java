/*
 * Loads the follow-up records for a bill and hands the parsed FollowRecordsBean to observers of a
 * shared instance. The account code from the App singleton and the bill key go in a URL-encoded
 * form body posted asynchronously. Observers receive a FollowRecordsBean on success and a String
 * in every other case, so they should branch on the argument's type. Unlike the delay-application
 * query, no user ID is sent.
 */
package com.taldarex.wuye.InternalComplaint.Manager;

import android.util.Log;

import com.taldarex.wuye.InternalComplaint.Bean.FollowRecordsBean;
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

public class FollowRecordsManager extends Observable {
    /**
     * Public and assigned lazily by getInstance without locking.
     */
    public static FollowRecordsManager mFollowRecordsManager;

    public static FollowRecordsManager getInstance(){
        if (mFollowRecordsManager==null){
            mFollowRecordsManager = new FollowRecordsManager();
        }
        return mFollowRecordsManager;
    }


    /**
     * pk is sent as the Pk_bill form field; it is the only value the caller supplies.
     */
    public void getFollowRecords(String pk){
        String url = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/QueryFollowUpRecord";
        final StringRequest request = new StringRequest(url);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("Pk_bill",pk));
        Log.i("HSL", "pk == " + pk + "ac = " + App.getMyApplication().getAccountCode());
        UrlEncodedFormBody body = new UrlEncodedFormBody(params);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "follow records = " + s);
                // A null parse result falls into the generic service-error branch below.
                FollowRecordsBean recordsBean = GsonUtils.getGsson().fromJson(s,FollowRecordsBean.class);
                if (recordsBean != null && recordsBean.StateCode == 0) {
                    setChanged();
                    notifyObservers(recordsBean);
                }else if(recordsBean != null && recordsBean.StateCode == 4){
                    setChanged();
                    notifyObservers(recordsBean.ErrorMsg);
                }else{
                    setChanged();
                    notifyObservers("服务出错，请联系实施人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Observers see only a fixed network-error message; the exception detail is not
                // passed on.
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
