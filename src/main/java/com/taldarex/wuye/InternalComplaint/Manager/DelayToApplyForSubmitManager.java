/*
 * Submits a delay application for a bill as a URL-encoded form POST and reports the outcome to
 * observers of a shared instance. The account code and user ID come from the App singleton; the
 * caller supplies the bill key, bill entity, time and reason. Every outcome, success included,
 * arrives as a String, so observers cannot use the argument's type and must compare the text
 * against the fixed success message to detect success.
 */
package com.taldarex.wuye.InternalComplaint.Manager;

import android.util.Log;

import com.taldarex.wuye.V2.App;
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
import java.util.Observable;

public class DelayToApplyForSubmitManager extends Observable{
    /**
     * Public and assigned lazily by getInstance without locking.
     */
    public static DelayToApplyForSubmitManager mDelayToApplyForSubmitManager;

    public static DelayToApplyForSubmitManager getInstance(){
        if (mDelayToApplyForSubmitManager==null){
            mDelayToApplyForSubmitManager = new DelayToApplyForSubmitManager();
        }
        return mDelayToApplyForSubmitManager;
    }


    /**
     * addTime comes before reason here, so a caller that passes them the other way round sends
     * each value under the other's form key.
     */
    public void setmDelayToApplyFor(String pk_bill, String Billentity, String addTime,String reason){
        String url = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/ApplyDealyBill";
        final StringRequest request = new StringRequest(url);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // This form key is UserId, whereas the list query in DelayToApplyForManager sends UserID.
        params.add(new NameValuePair("UserId",App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("Pk_bill",pk_bill));
        params.add(new NameValuePair("Billentity", Billentity));
        params.add(new NameValuePair("Reason",reason));
        params.add(new NameValuePair("AddTime",addTime));
        UrlEncodedFormBody body = new UrlEncodedFormBody(params);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "SubmitDelayToApplyForManager = " + s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    // Success carries a fixed string, so observers detect it only by comparing
                    // against this exact text.
                    notifyObservers("提交成功");
                }else if(responseDataCode.mStateCode == 4){
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }else{
                    setChanged();
                    notifyObservers("服务出错，请联系实施人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // The exception detail is dropped in favour of a fixed network-error message.
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
