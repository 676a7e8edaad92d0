/*
 * Fetches two kinds of paged maintenance bill lists from the server and hands each result to
 * registered observers through one shared singleton. Each method builds a POST request, attaches a
 * listener and starts it asynchronously, so the call returns before any data arrives. The listener
 * reads the reply as a ResponseDataCode. A state code of 0 is parsed into a MaintainWorkBean and
 * sent on. Code 4 sends the server's message, or a fallback text when that message is empty, and
 * any other code or a transport failure sends a fixed error String. Observers therefore tell
 * success from failure by the argument's type, and since both methods share one observer list,
 * every observer hears the results of both calls.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkBean;
import com.taldarex.wuye.V2.works.newmaintainwork.parameter.QueryMaintainPoolParameter;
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

/**
 * 获取号池数据管理类
 */

public class NewMaintainPoolManager extends Observable {
    /**
     * The single instance, created on first use; every caller shares it and so shares its observer
     * list.
     */
    private static NewMaintainPoolManager newMaintainPoolManager;
    /**
     * Built from the runtime class's simple name and used only as the log tag.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private NewMaintainPoolManager() {
    }

    /**
     * 获取单例对象
     */
    public static synchronized NewMaintainPoolManager getInstance() {
        // The method is synchronized, so two threads calling it first at the same moment cannot
        // both see null and create two instances.
        if (newMaintainPoolManager == null) {
            newMaintainPoolManager = new NewMaintainPoolManager();
        }
        return newMaintainPoolManager;
    }


    /**
     * 请求接口方法
     */
    public void getPoolData(String currentPage, String pageCount, String keyWord, String isAsc, String status) {
//        请求接口
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/querymainbillpool" + new QueryMaintainPoolParameter(currentPage,pageCount,keyWord,isAsc,status).getRequestString());
//        设置请求类型
        request.setMethod(HttpMethods.Post);
//        设置请求回调
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
//                网络访问回调成功
                Log.i(TAG, "onSuccess: " + data);
//                获取数据标准对象
                ResponseDataCode mResponseDataCode = new ResponseDataCode(data);
//                根据返回的结果进行判断，0表示成功
                if (mResponseDataCode.mStateCode == 0) {
//                    解析返回数据
                    MaintainWorkBean maintainWorkBean=GsonUtils.getGsson().fromJson(mResponseDataCode.result,MaintainWorkBean.class);
                    // Observable.notifyObservers does nothing unless the changed flag is set, and
                    // it clears the flag after notifying, so every notify here is preceded by
                    // setChanged.
                    setChanged();
                    // On success observers receive a MaintainWorkBean, while every failure path
                    // passes a String, so the argument's type is the success test.
                    notifyObservers(maintainWorkBean);
                } else if (mResponseDataCode.mStateCode == 4) {
                    setChanged();
                    // State 4 carries a server message; when it is null or empty, the fixed
                    // failure text is sent instead.
                    notifyObservers(TextUtils.isEmpty(mResponseDataCode.mErrorMsg) ? "网络请求失败!" : mResponseDataCode.mErrorMsg);
                } else {
//                        网络请求错误
                    setChanged();
                    // Any state code other than 0 or 4 ends up here with a generic error text.
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport-level failures send the same text as the empty-message case of state
                // 4, so observers cannot tell the two apart.
                notifyObservers("网络请求失败!");
            }

        });
        // Runs in the background; observers must be registered before the response arrives or they
        // miss it.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Unlike getPoolData, the parameters go in a URL-encoded form body rather than the URL. The
     * reply is parsed into the same MaintainWorkBean, so observers get the same type from either
     * call.
     */
    public void getPoolSupplierData(String pageNumber,String pageSize,String pk_aduit) {
//        请求接口
        String interfaceAddress=ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/QueryGYSbill";
        StringRequest request = new StringRequest(interfaceAddress);
//        设置请求类型
        request.setMethod(HttpMethods.Post);

        // Account and user ids are read from the application object at call time, so they reflect
        // whoever is logged in when the request is built.
        List<NameValuePair> mNameValuePairs = new LinkedList<NameValuePair>();
        mNameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        mNameValuePairs.add(new NameValuePair("pageSize",pageSize));
        // The page number is sent under the key "currenpage" and pk_aduit under "pk_frequence",
        // the keys this endpoint is given.
        mNameValuePairs.add(new NameValuePair("currenpage", pageNumber));
        mNameValuePairs.add(new NameValuePair("pk_frequence", pk_aduit));
        mNameValuePairs.add(new NameValuePair("UserId",App.getMyApplication().getUserId_2()));
        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(mNameValuePairs);
        request.setHttpBody(urlEncodedFormBody);

//        设置请求回调
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
//                网络访问回调成功
                Log.i(TAG, "onSuccess: " + data);
//                获取数据标准对象
                ResponseDataCode mResponseDataCode = new ResponseDataCode(data);
//                根据返回的结果进行判断，0表示成功
                if (mResponseDataCode.mStateCode == 0) {
//                    解析返回数据
                    MaintainWorkBean maintainWorkBean=GsonUtils.getGsson().fromJson(mResponseDataCode.result,MaintainWorkBean.class);
                    setChanged();
                    notifyObservers(maintainWorkBean);
                } else if (mResponseDataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(mResponseDataCode.mErrorMsg) ? "网络请求失败!" : mResponseDataCode.mErrorMsg);
                } else {
//                        网络请求错误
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
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
