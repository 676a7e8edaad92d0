/*
 * Posts a follow-up record for a bill to the property-management server and reports the outcome to
 * observers as one message string. Callers take the shared instance from getInstance, register as
 * an Observer, then call submitFollowRecords. The request runs asynchronously through the shared
 * LiteHttpManager. The listener turns the server's state code, or a network failure, into exactly
 * one notifyObservers call with a String argument.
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

public class FollowRecordsSubmitManager extends Observable {

    public static FollowRecordsSubmitManager followRecordsSubmitManager;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so an
     * observer registered once also receives the results of later submissions.
     */
    public static FollowRecordsSubmitManager getInstance() {
        if (followRecordsSubmitManager == null) {
            followRecordsSubmitManager = new FollowRecordsSubmitManager();
        }
        return followRecordsSubmitManager;
    }

    public void submitFollowRecords(String pk_bill, String BillType, String content) {

        String followRecordsUrl = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/addFollowUpRecord";
        StringRequest post = new StringRequest(followRecordsUrl);
        // Account code and user id come from the application object, while bill key, bill type and
        // content come from the caller; Source is always the fixed value APP, and all six are sent
        // as a form-encoded POST body.
        LinkedList<NameValuePair> params = new LinkedList<>();
        NameValuePair nameValuePair = new NameValuePair("AccountCode", App.getMyApplication().getAccountCode());
        NameValuePair nameValuePair2 = new NameValuePair("UserID", App.getMyApplication().getUserId_2());
        NameValuePair nameValuePair3 = new NameValuePair("Pk_bill", pk_bill);
        NameValuePair nameValuePair4 = new NameValuePair("BillType", BillType);
        NameValuePair nameValuePair5 = new NameValuePair("Content", content);
        NameValuePair nameValuePair6 = new NameValuePair("Source", "APP");

        params.add(nameValuePair);
        params.add(nameValuePair2);
        params.add(nameValuePair3);
        params.add(nameValuePair4);
        params.add(nameValuePair5);
        params.add(nameValuePair6);

        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(params);

        post.setHttpBody(urlEncodedFormBody);
        post.setMethod(HttpMethods.Post);

        post.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "follow records = " + s);
                // State code 0 sends a fixed success text, code 4 forwards the server's own error
                // message, and any other code sends a generic service-error text.
                ResponseDataCode mRepairList = new ResponseDataCode(s);
                Log.i("HSL", "follow records ==" + (mRepairList.mStateCode == 0));
                if (mRepairList.mStateCode == 0) {
                    // Observable drops notifyObservers unless setChanged was called first, so each
                    // branch marks the change before notifying.
                    setChanged();
                    notifyObservers("提交成功");
                } else if (mRepairList.mStateCode == 4) {
                    setChanged();
                    notifyObservers(mRepairList.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("服务出错，请联系实施人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures send a fixed network-error text instead of a server message,
                // so observers cannot tell this case from the others except by the text itself.
                notifyObservers("网络请求出错！");
            }
        });
        // Returns at once; observers are notified later from the listener.
        LiteHttpManager.getInstance().executeAsync(post);
    }
}
