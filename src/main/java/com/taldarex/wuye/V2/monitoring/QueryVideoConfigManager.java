/*
 * Wraps two form POST requests, a video configuration query and a paged visitor list query, and
 * reports their outcomes to java.util.Observable observers. Each method builds a StringRequest
 * with the user id and account code taken from App, attaches a listener and hands it to
 * LiteHttpManager to run asynchronously. The listener turns the reply into either a parsed bean or
 * a String message and passes it to notifyObservers. Both methods publish through the same
 * singleton, so every registered observer receives the results of both requests and must tell them
 * apart by the argument's type.
 */
package com.taldarex.wuye.V2.monitoring;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.visitor.bean.VisitorListOutInfo;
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
import java.util.List;
import java.util.Observable;

public class QueryVideoConfigManager extends Observable {
    /**
     * Resolves to the runtime class's simple name and is used only as the log tag.
     */
    private String TAG = getClass().getSimpleName();
    private static QueryVideoConfigManager mManager;
    /**
     * Private so that getInstance is the only way to obtain the shared instance that observers
     * register with.
     */
    private QueryVideoConfigManager() {
    }

    /**
     * Lazily creates the single instance; synchronized so two threads calling first at once cannot
     * each build their own Observable with separate observer lists.
     */
    public static synchronized QueryVideoConfigManager getInstance() {
        if (mManager == null) {
            mManager = new QueryVideoConfigManager();
        }
        return mManager;
    }

    /**
     * Observers get a VideoConfigOutBean on state code 0, and a String message for any other state
     * code or for a transport failure.
     */
    public void requestProjectList() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                + ApiContant.QUERY_VIDEO_CONFIG);
        List<NameValuePair> data = new LinkedList<>();
        data.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        data.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        UrlEncodedFormBody body = new UrlEncodedFormBody(data);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // State code 0 means the result field holds JSON that Gson maps onto
                // VideoConfigOutBean.
                if (dataCode.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: " + dataCode.result);
                    VideoConfigOutBean entity = GsonUtils.getGsson().fromJson(dataCode.result, VideoConfigOutBean.class);
                    // Observable ignores notifyObservers unless setChanged was called first, so
                    // every branch calls it right before notifying.
                    setChanged();
                    notifyObservers(entity);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        // Runs in the background, so this method returns before any observer is notified.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * All four arguments are sent unchanged as form fields, so the caller formats page numbers and
     * state values as strings.
     */
    public void requestPadVisitor(String currentPage, String pageSize, String sn, String stateVal) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.VISITOR_LIST_URL);
        List<NameValuePair> data = new LinkedList<>();
        data.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        data.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        data.add(new NameValuePair("currenpage", currentPage));
        data.add(new NameValuePair("pageSize", pageSize));
        data.add(new NameValuePair("sn", sn));
        data.add(new NameValuePair("state", stateVal));
        UrlEncodedFormBody body = new UrlEncodedFormBody(data);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: " + dataCode.result);
                    // Gson maps the result JSON onto VisitorListOutInfo, a different type from the
                    // one requestProjectList sends.
                    VisitorListOutInfo entity = GsonUtils.getGsson().fromJson(dataCode.result, VisitorListOutInfo.class);
                    setChanged();
                    notifyObservers(entity);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Unlike requestProjectList, the exception's toString text is passed to observers
                // instead of a fixed message.
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
