/*
 * Groups four plan-record requests behind one shared Observable: listing records, submitting an
 * appraisal, adding an attention mark, and fetching appraisal results. Each method posts the
 * user's ids and its own fields as a form, then returns while the request runs asynchronously.
 * Every listener notifies the same observers, so one observer may receive a ConcernsBean, an
 * AppraiseResultOutBean or one of several Strings. It has to use the argument's type, and for
 * Strings the text, to know which request answered. A reply is passed on only when its state code
 * is 0; transport failures always produce a String.
 */
package com.taldarex.wuye.V2.works.weekplan.manager;

import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.weekplan.bean.AppraiseResultOutBean;
import com.taldarex.wuye.V2.works.weekplan.bean.ConcernsBean;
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

public class ConcernsManager extends Observable {
    /**
     * The single instance, so every screen that registers shares one observer list across all four
     * requests.
     */
    private static ConcernsManager mManager;
    private String TAG = getClass().getSimpleName();

    /**
     * Private, so the instance comes only from getInstance.
     */
    private ConcernsManager() {
    }

    /**
     * Synchronized so concurrent first calls still produce one instance.
     */
    public static synchronized ConcernsManager getInstance() {
        if (mManager == null) {
            mManager = new ConcernsManager();
        }
        return mManager;
    }
    /**
     * Page and page size come in already as strings and are sent unchanged. The page goes under
     * the key currenpage.
     */
    public void request(String currentpage, String pageSize, String Type,String pk_planreport_d) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryplanrecord");//添加url
        List<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("currenpage", currentpage));
        // This request uses the lower-case key type, while the plan-list managers send Type.
        nameValuePairs.add(new NameValuePair("type", Type));
        nameValuePairs.add(new NameValuePair("pageSize", pageSize));
        nameValuePairs.add(new NameValuePair("pk_planreport_d", pk_planreport_d));
        UrlEncodedFormBody body = new UrlEncodedFormBody(nameValuePairs);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode res = new ResponseDataCode(s);
                // On state code 0 the result payload is parsed into a ConcernsBean. Other codes
                // produce no notification, so observers waiting on this call hear nothing.
                if (res.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: " + res.result);
                    ConcernsBean concernsBean = GsonUtils.getGsson().fromJson(res.result, ConcernsBean.class);
                    // Observable drops notifyObservers unless setChanged was called just before
                    // it.
                    setChanged();
                    notifyObservers(concernsBean);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // All four requests send this same failure text, so an observer cannot tell from
                // it which one failed.
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * planreport_m is sent as pk_planrecord and planreport_d as pk_planreport_d. Satisfaction and
     * memo go under evaluatesatisfaction and evaluatememo.
     */
    public void requestAppraise(String satisfaction, String evaluatememo, String planreport_m,String planreport_d) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/updateplanrecord");//添加url
        List<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // pk_planrecord is left out of the form entirely when no value is given. The other fields
        // are always added.
        if(planreport_m!=null){
            nameValuePairs.add(new NameValuePair("pk_planrecord", planreport_m));
        }
        nameValuePairs.add(new NameValuePair("evaluatememo", evaluatememo));
        nameValuePairs.add(new NameValuePair("evaluatesatisfaction", satisfaction));
        nameValuePairs.add(new NameValuePair("pk_planreport_d", planreport_d));
        UrlEncodedFormBody body = new UrlEncodedFormBody(nameValuePairs);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode res = new ResponseDataCode(s);
                // Success is announced as a fixed String, and only on state code 0.
                if (res.mStateCode == 0) {
                    setChanged();
                    notifyObservers("评价成功");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * The pk_planreport_m argument is sent under the key pk_planreport_d.
     */
    public void requestAttention(String Type, String pk_planreport_m) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/addplanattention");//添加url
        List<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("type", Type));
        nameValuePairs.add(new NameValuePair("pk_planreport_d", pk_planreport_m));
        UrlEncodedFormBody body = new UrlEncodedFormBody(nameValuePairs);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode res = new ResponseDataCode(s);
                // On state code 0 observers get a fixed confirmation String. res.result is only
                // logged.
                if (res.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: " + res.result);
                    setChanged();
                    notifyObservers("关注成功");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * The single argument is sent under the key pk_planreport_d.
     */
    public void requestAppraiseResult(String planreport_m) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryplanrecordbypj");//添加url
        List<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("pk_planreport_d", planreport_m));
        UrlEncodedFormBody body = new UrlEncodedFormBody(nameValuePairs);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode res = new ResponseDataCode(s);
                // On state code 0 the result payload is parsed into an AppraiseResultOutBean,
                // which is what observers receive.
                if (res.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: " + res.result);
                    AppraiseResultOutBean resultBean = GsonUtils.getGsson().fromJson(res.result, AppraiseResultOutBean.class);
                    setChanged();
                    notifyObservers(resultBean);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        // Like the other three methods, this returns once the request is queued.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
