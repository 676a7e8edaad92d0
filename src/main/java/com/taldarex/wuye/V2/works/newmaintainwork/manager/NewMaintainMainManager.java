/*
 * Loads summary statistics for a caller-supplied time value and delivers them to the observers of
 * one shared instance. getData builds a form POST from the application's user id and account code
 * plus the time string, then sends it asynchronously. When the reply arrives the listener notifies
 * observers once. On state code 0 it passes the maintainMainData field of the parsed bean, and
 * otherwise a String message. setChanged precedes each notify, since Observable ignores
 * notifyObservers without it.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainMainDataBean;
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

public class NewMaintainMainManager extends Observable {

    /**
     * Lazily created single instance; every caller of getInstance() shares its observer list.
     */
    private static NewMaintainMainManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewMaintainMainManager(){

    }

    /**
     * Synchronized so that concurrent first calls cannot construct two instances.
     */
    public static synchronized NewMaintainMainManager getInstance(){
        if(newMaintainPoolManager == null){
            newMaintainPoolManager = new NewMaintainMainManager();
        }
        return newMaintainPoolManager;
    }

    /**
     * The time argument is forwarded as-is in the form body; its format is not checked or
     * converted here.
     */
    public void getData(String time) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/newmain/queryhomepagestatistics");
        // User id and account code are read from the application object at call time, so they
        // reflect whatever values it holds when getData runs.
        LinkedList<NameValuePair> httpParams = new LinkedList<>();
        httpParams.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        httpParams.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        httpParams.add(new NameValuePair("time", time));
        request.setHttpBody(new UrlEncodedFormBody(httpParams));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: "+s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // Observers receive the bean's maintainMainData field rather than the whole
                // MaintainMainDataBean, so their update must expect that field's type or a String.
                if(dataCode.mStateCode == 0){
                    MaintainMainDataBean equipBean = GsonUtils.getGsson().fromJson(s, MaintainMainDataBean.class);

                    setChanged();
                    notifyObservers(equipBean.maintainMainData);
                }else if(dataCode.mStateCode == 4){
                    setChanged();
                    // For example, a reply with state code 4 and an empty error message makes
                    // observers receive the fixed fallback string instead of the blank text.
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg)?"网络请求失败!":dataCode.mErrorMsg);
                }else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport failure sends observers the same fixed string as the code-4
                // fallback.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);

    }

}
