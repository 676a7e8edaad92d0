/*
 * Sends the index query for a project, inspection type and date range to the server and passes the
 * reply to every registered observer. One shared instance from the synchronized getInstance is the
 * Observable, so callers add observers, call request, and get the reply later through the
 * asynchronous HTTP listener. Each call ends in exactly one notification. On state code 0
 * observers get a parsed WorkListBean, and in every other case they get a String message, so
 * observers must check the argument's type.
 */
package com.taldarex.wuye.V2.query.mananger;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.query.bean.WorkListBean;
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

public class QueryIndexManager extends Observable {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process, so
     * observers stay registered until they are removed.
     */
    private static QueryIndexManager mManager;

    private String TAG = this.getClass().getSimpleName();

    private QueryIndexManager() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized QueryIndexManager getInstance() {
        if (mManager == null) {
            mManager = new QueryIndexManager();
        }
        return mManager;
    }

    /**
     * Returns at once. The arguments go into a form-encoded POST body after the user id and
     * account code taken from the application object, and the reply is handled by the listener set
     * below.
     */
    public void request(String querytype, String xjtype, String pk_project, String startdate, String enddate, String gdtype, String timetype) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/cxquery/cxqueryindex");
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("querytype", querytype));
        params.add(new NameValuePair("xjtype", xjtype));
        params.add(new NameValuePair("pk_project", pk_project));
        params.add(new NameValuePair("startdate", startdate));
        params.add(new NameValuePair("enddate", enddate));
        params.add(new NameValuePair("timetype", timetype));

        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                ResponseDataCode responseData = new ResponseDataCode(data);
                // State 0 means result holds JSON that Gson maps to WorkListBean. State 4 passes
                // on the server's error text, or a default failure message if that text is empty.
                // Any other code gives a generic error message.
                if (responseData.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: " + responseData.result);
                    WorkListBean workListBean = GsonUtils.getGsson().fromJson(responseData.result, WorkListBean.class);
                    // setChanged must come before notifyObservers, or Observable treats the state
                    // as unchanged and notifies no observer.
                    setChanged();
                    notifyObservers(workListBean);
                } else if (responseData.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseData.mErrorMsg) ? "网络请求失败!" : responseData.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport failure never reaches the state-code check. Observers receive the
                // same fixed failure string as for an empty state-4 message, so the two cases look
                // alike to them.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

}
