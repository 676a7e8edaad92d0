/*
 * Submits a new patrol point for the signed-in account and broadcasts the result to Observable
 * subscribers. The point's details are serialized to JSON and sent with the account code and user
 * id as a URL-encoded form POST, which LiteHttpManager runs asynchronously. Observers on the
 * shared instance receive no argument on success and a non-null message string on every failure.
 * The argument alone therefore tells them the outcome.
 */
package com.taldarex.wuye.Inspection.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.taldarex.wuye.Inspection.Parameter.AddPartrolideCodeParameter;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

public class AddPatrolidCodeManager extends Observable {

    private static AddPatrolidCodeManager codeManager;

    /**
     * AddPatrolidCodeManager类名
     */
    private static final String TAG = AddPatrolidCodeManager.class.getSimpleName();

    private AddPatrolidCodeManager() {
    }

    /**
     * Creates the shared instance on first call; observers must register on this same instance to
     * hear results.
     */
    public static AddPatrolidCodeManager getInstance() {
        if (codeManager == null) {
            codeManager = new AddPatrolidCodeManager();
        }
        return codeManager;
    }

    /**
     * 请求添加巡更点
     */
    public void requestAddPartrolideCode(AddPartrolideCodeParameter.Infos info) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_ADD_PATROLIDCODEANDROID);
        LinkedList<NameValuePair> mNameValuePairs = new LinkedList<>();
        // The account code and user id are read from the application object when the request is
        // built, so they match whoever is signed in at that moment.
        NameValuePair accountCode = new NameValuePair("accountcode", App.getMyApplication().getAccountCode());
        NameValuePair userId = new NameValuePair("userid", App.getMyApplication().getUserId_2());
        NameValuePair infosValuePais = new NameValuePair("infos", new Gson().toJson(info));
        mNameValuePairs.add(accountCode);
        mNameValuePairs.add(userId);
        mNameValuePairs.add(infosValuePais);
        stringRequest.setHttpBody(new UrlEncodedFormBody(mNameValuePairs));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseData addPatrolResponseData = new ResponseData(s);
                Log.d(TAG, "onSuccess: " + s);
                // Success needs a non-null result equal to ResponseData.CODE_OK; any other reply
                // is reported with the fixed failure text.
                if (addPatrolResponseData.mResult != null && Utils.isStringEquals(addPatrolResponseData.mResult, ResponseData.CODE_OK)) {
                    // setChanged must come before notifyObservers, because java.util.Observable
                    // skips the notification unless the changed flag is set.
                    setChanged();
                    notifyObservers();
                } else {
                    setChanged();
                    notifyObservers("提交失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // A null exception message is replaced by the generic failure text, so observers
                // never get the null value sent on success.
                notifyObservers(e.getMessage() != null ? e.getMessage() : "提交失败");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);

    }

}
