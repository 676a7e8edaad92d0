/*
 * Posts a maintenance task bill key to the server and publishes the assistance details it returns
 * to the observers of a lazily created singleton. The user id and account code come from the
 * application object when the call runs, and the bill key comes from the caller. The listener
 * turns the asynchronous reply into one notification: a NewMaintainHelpPeopleBean when the state
 * code is 0, otherwise a String. Observers therefore need an instanceof check. Every branch flags
 * setChanged before notifying, or Observable would stay silent.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.NewMaintainHelpPeopleBean;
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

public class NewMaintainHelpPeopleManager extends Observable {

    /**
     * Holds the single shared instance; anything registered through addObserver on it hears every
     * response from request.
     */
    private static NewMaintainHelpPeopleManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewMaintainHelpPeopleManager(){

    }

    /**
     * Synchronized to stop a race on the null check from creating two instances with separate
     * observer lists.
     */
    public static synchronized NewMaintainHelpPeopleManager getInstance(){
        if(newMaintainPoolManager == null){
            newMaintainPoolManager = new NewMaintainHelpPeopleManager();
        }
        return newMaintainPoolManager;
    }

    /**
     * The bill key is sent as given; a null or empty value is not checked here and is posted to
     * the server unchanged.
     */
    public void request(String pk_maintaskbill) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/newmain/queryraninfo");

        // Sent as a URL-encoded form body alongside the POST method.
        LinkedList<NameValuePair> httpParams = new LinkedList<>();
        httpParams.add(new NameValuePair("UserId",App.getMyApplication().getUserId_2()));
        httpParams.add(new NameValuePair("AccountCode",App.getMyApplication().getAccountCode() ));
        httpParams.add(new NameValuePair("pk_maintaskbill",pk_maintaskbill ));
        request.setHttpBody(new UrlEncodedFormBody(httpParams));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: "+s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // State code 0 parses the entire raw body, not a nested field, into
                // NewMaintainHelpPeopleBean before notifying.
                if(dataCode.mStateCode == 0){
                    NewMaintainHelpPeopleBean equipBean = GsonUtils.getGsson().fromJson(s, NewMaintainHelpPeopleBean.class);

                    setChanged();
                    notifyObservers(equipBean);
                }else if(dataCode.mStateCode == 4){
                    setChanged();
                    // Code 4 passes the server's error text through. A null or empty message falls
                    // back to a fixed string, and any other non-zero code gets a separate fixed
                    // generic message.
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg)?"网络请求失败!":dataCode.mErrorMsg);
                }else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Transport failures notify with the same fixed string as the code-4 fallback.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
