/*
 * A process-wide Observable that posts visitor-list requests and broadcasts each outcome to every
 * registered observer. requestList and checkVisitorListData each build a URL-encoded POST that
 * carries AccountCode and UserId from the application object plus paging fields. They run it
 * asynchronously and read the reply with ResponseDataCode. State code 0 is parsed with Gson into a
 * VisitorListOutInfo, which is sent as the notification argument. Every other outcome, including
 * transport failure, sends a String message instead, so observers tell results from errors by the
 * argument's type. Both methods notify the same observers with the same argument types.
 */
package com.taldarex.wuye.V2.visitor;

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
import java.util.Observable;

public class MyVisitorListManger extends Observable {
    private String TAG = this.getClass().getSimpleName();
    /**
     * The single shared instance, created lazily by getInstance and never released. Observers must
     * therefore remove themselves when they go away.
     */
    private static MyVisitorListManger mManager = null;

    private MyVisitorListManger() {
    }

    /**
     * Synchronized so that two concurrent first calls cannot create two instances.
     */
    public static synchronized MyVisitorListManger getInstance() {
        if (mManager == null)
            return mManager = new MyVisitorListManger();
        else
            return mManager;
    }

    /**
     * currenpage and pageSize are sent exactly as given. MyVisitorListActivity passes its page
     * index and page size. The method returns at once, and the result arrives later as a
     * notification.
     */
    public void requestList(String currenpage, String pageSize) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.MY_VISITOR_LIST_URL);
        LinkedList<NameValuePair> paramsPost = new LinkedList<>();
        paramsPost.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        paramsPost.add(new NameValuePair("UserId", App.getMyApplication().getUserIdString()));
        paramsPost.add(new NameValuePair("currenpage", currenpage));
        paramsPost.add(new NameValuePair("pageSize", pageSize));
        stringRequest.setHttpBody(new UrlEncodedFormBody(paramsPost));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // The raw reply text is wrapped in ResponseDataCode, whose mStateCode selects one
                // of three branches.
                ResponseDataCode mResponseResult = new ResponseDataCode(s);
                if (mResponseResult.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: " + mResponseResult.result);
                    VisitorListOutInfo visitorListOutInfo = GsonUtils.getGsson().fromJson(mResponseResult.result, VisitorListOutInfo.class);
                    // Observable ignores notifyObservers unless setChanged was called first, so
                    // every branch pairs the two calls.
                    setChanged();
                    notifyObservers(visitorListOutInfo);
                } else if (mResponseResult.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(mResponseResult.mErrorMsg) ? "网络请求失败!" : mResponseResult.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Transport failures reach observers as the exception's toString text, the same
                // String type as server-side errors.
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Follows the same flow as requestList but against the statistics query endpoint. It adds
     * statisticsType, type and date fields and turns the int page values into strings by
     * concatenating them with "".
     */
    public void checkVisitorListData(String queryType, String statisticsType, String queryDate, int mPageNm, int mPageSize) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_Visitor_List_BY_Statistics);
        LinkedList<NameValuePair> paramsPost = new LinkedList<>();
        paramsPost.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        paramsPost.add(new NameValuePair("UserId", App.getMyApplication().getUserIdString()));
        paramsPost.add(new NameValuePair("statisticsType", statisticsType));
        paramsPost.add(new NameValuePair("type", queryType));
        paramsPost.add(new NameValuePair("date", queryDate));
        paramsPost.add(new NameValuePair("currenpage", "" + mPageNm));
        paramsPost.add(new NameValuePair("pageSize", "" + mPageSize));
        stringRequest.setHttpBody(new UrlEncodedFormBody(paramsPost));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode mResponseResult = new ResponseDataCode(s);
                if (mResponseResult.mStateCode == 0) {
                    // Unlike requestList, this branch writes no log line before parsing.
                    VisitorListOutInfo visitorListOutInfo = GsonUtils.getGsson().fromJson(mResponseResult.result, VisitorListOutInfo.class);
                    setChanged();
                    notifyObservers(visitorListOutInfo);
                } else if (mResponseResult.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(mResponseResult.mErrorMsg) ? "网络请求失败!" : mResponseResult.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });
        // Queues the request; the listener above produces the notification when it completes.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}
