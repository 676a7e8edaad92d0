/*
 * Issues three form-encoded POST queries to the interface server and reports each result through
 * java.util.Observable: the latest device readings, the inspection records of one sensor and the
 * stored records of one sensor. Every request carries the current user id and account code from
 * App, runs asynchronously through LiteHttpManager, and on reply is parsed by ResponseDataCode.
 * State 0 deserializes the result with Gson and passes the bean to observers; state 2 and any
 * other state only show a toast; a transport failure passes the string "网络请求失败!" instead.
 * Observers must therefore check the argument's type.
 */
package com.taldarex.wuye.V2.environmental.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentDetailOutInfo;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentHistoryOutInfo;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentListOutInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

/**
 * Observers receive an EnvironmentListOutInfo, EnvironmentHistoryOutInfo or
 * EnvironmentDetailOutInfo, or a failure String; all three requests share one observer list per
 * instance, so an observer may be handed the reply of any of them.
 */
public class EnviromentalManger extends Observable {
    private static EnviromentalManger mManager;
    private String TAG = getClass().getSimpleName();
    private EnviromentalManger() {
    }

    /**
     * Builds a new manager on every call and overwrites mManager, so an observer added to one
     * returned instance hears only requests sent through that same instance; keep the reference
     * you registered on.
     */
    public static synchronized EnviromentalManger getInstance(){
        return mManager = new EnviromentalManger();
    }

    //查询云平台设备最新数据记录
    public void requestList(String currentPage, String pageSize, String deviceType,String kyeword,String pkHouse){
        // Form field names such as currenpage and pk_hosue go out exactly as written; changing
        // their spelling changes what the server receives.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()+"/LsInterfaceServer/midarel/querysensorolist");
        LinkedList<NameValuePair> list = new LinkedList<>();
        // UserId comes from getUserId_2; both identity values are read when the request is built,
        // not when it is sent.
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("currenpage",currentPage));
        list.add(new NameValuePair("pageSize",pageSize));
        list.add(new NameValuePair("deviceType",deviceType));
        list.add(new NameValuePair("keyword",kyeword));
        list.add(new NameValuePair("pk_hosue",pkHouse));
        // The pairs are encoded in list order as a URL-encoded form body, and the method is set to
        // POST so that body is sent.
        UrlEncodedFormBody formBody = new UrlEncodedFormBody(list);
        request.setHttpBody(formBody);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: "+data);
                // ResponseDataCode splits the raw reply into mStateCode, result and mErrorMsg;
                // only result is handed to Gson.
                ResponseDataCode code = new ResponseDataCode(data);
                switch (code.mStateCode){
                    case 0:
                        Log.i(TAG, "onSuccess: "+data);
                        // Missing keys stay null in the bean; malformed JSON makes fromJson throw
                        // out of this callback and no observer is notified.
                        EnvironmentListOutInfo info = GsonUtils.getGsson().fromJson(code.result, EnvironmentListOutInfo.class);
                        // setChanged must come before notifyObservers, otherwise Observable skips
                        // the notification; notifyObservers then clears the flag again.
                        setChanged();
                        notifyObservers(info);
                        break;
                    // Shows the server's mErrorMsg, or 网络请求出错 when it is null or empty; observers
                    // are not notified here or in the default branch.
                    case 2:
                        CommonToast.getInstance(TextUtils.isEmpty(code.mErrorMsg)?"网络请求出错" : code.mErrorMsg).show();
                        break;
                    default:
                        CommonToast.getInstance("网络请求失败!").show();
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport failure reaches observers as a String, not a bean, so update must
                // test the argument type before casting.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        // Queues the request and returns at once; the listener runs later.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    //查询云平台巡检记录详情
    public void requestHistory(String currentPage, String pageSize, String deviceType,String pkSensor){
        // Same flow as requestList, with pk_sensor in place of keyword and house; the reply
        // becomes EnvironmentHistoryOutInfo.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()+"/LsInterfaceServer/midarel/querysensoroforsermain");
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("currenpage",currentPage));
        list.add(new NameValuePair("pageSize",pageSize));
        list.add(new NameValuePair("deviceType",deviceType));
        list.add(new NameValuePair("pk_sensor",pkSensor));
        UrlEncodedFormBody formBody = new UrlEncodedFormBody(list);
        request.setHttpBody(formBody);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: "+data);
                ResponseDataCode code = new ResponseDataCode(data);
                switch (code.mStateCode){
                    case 0:
                        Log.i(TAG, "onSuccess: "+data);
                        // Observers tell this reply apart from the list or detail reply only by
                        // its class.
                        EnvironmentHistoryOutInfo info = GsonUtils.getGsson().fromJson(code.result, EnvironmentHistoryOutInfo.class);
                        setChanged();
                        notifyObservers(info);
                        break;
                    case 2:
                        CommonToast.getInstance(TextUtils.isEmpty(code.mErrorMsg)?"网络请求出错" : code.mErrorMsg).show();
                        break;
                    default:
                        CommonToast.getInstance("网络请求失败!").show();
                        break;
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
     * 查询云平台设备记录
     */
    public void requestDetail(String pkSensor,String dayOrMonth,String deviceType,String time){
        // Unpaged record query for one sensor; dayormonth and time are forwarded unchanged, so
        // their format is whatever the caller supplies.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()+"/LsInterfaceServer/midarel/querysensororecord");
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("pk_sensor",pkSensor));
        list.add(new NameValuePair("dayormonth",dayOrMonth));
        list.add(new NameValuePair("deviceType",deviceType));
        list.add(new NameValuePair("time",time));
        UrlEncodedFormBody formBody = new UrlEncodedFormBody(list);
        request.setHttpBody(formBody);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: "+data);
                ResponseDataCode code = new ResponseDataCode(data);
                switch (code.mStateCode){
                    case 0:
                        Log.i(TAG, "onSuccess: "+data);
                        // Observers receive EnvironmentDetailOutInfo, whose data list holds
                        // EnvironmentDetailInfo readings.
                        EnvironmentDetailOutInfo info = GsonUtils.getGsson().fromJson(code.result, EnvironmentDetailOutInfo.class);
                        setChanged();
                        notifyObservers(info);
                        break;
                    case 2:
                        CommonToast.getInstance(TextUtils.isEmpty(code.mErrorMsg)?"网络请求出错" : code.mErrorMsg).show();
                        break;
                    default:
                        CommonToast.getInstance("网络请求失败!").show();
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // The failure message is the same in all three requests, so an observer cannot
                // tell from the argument which request failed.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
