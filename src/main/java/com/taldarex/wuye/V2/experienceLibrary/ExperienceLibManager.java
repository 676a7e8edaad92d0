/*
 * Singleton that sends two asynchronous form POST requests to the property-management server and
 * broadcasts each outcome to its registered observers. The first request fetches the experience
 * library list, filtered by a type key and an optional dictionary key. The second fetches the list
 * of library types. Every result reaches observers through notifyObservers, as a parsed
 * ExperienceLibBean, a List of ExperienceType, or a String message on failure. One instance serves
 * every caller, so each observer receives both kinds of result and must tell them apart by the
 * argument's type.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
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
import java.util.List;
import java.util.Observable;

public class ExperienceLibManager extends Observable {
    /**
     * The JVM initialises this holder class, and so builds the single instance, only when
     * getInstance first touches it.
     */
    private static class ExperienceViewHolder{
        private final static ExperienceLibManager mInstance = new ExperienceLibManager();
    }
    public static ExperienceLibManager getInstance(){return ExperienceViewHolder.mInstance;}

    /**
     * typePk is always sent as pk_equi. search is sent as pk_datadictionary only when it is
     * non-empty, so null or "" means no dictionary filter. The method returns at once, and the
     * outcome arrives later as an observer notification.
     */
    public void requestList(String typePk,String search){
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_TH_EX_LIB_LIST);
        String accountCode = App.getMyApplication().getAccountCode();
        String userId = App.getMyApplication().getUserId_2();
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("pk_equi",typePk));
        nameValuePairs.add(new NameValuePair("AccountCode", accountCode));
        if (!TextUtils.isEmpty(search)){
            nameValuePairs.add(new NameValuePair("pk_datadictionary", search));
        }
        UrlEncodedFormBody params = new UrlEncodedFormBody(nameValuePairs);
        stringRequest.setHttpBody(params);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s,Response<String> response) {
                super.onSuccess(s, response);
                // State code, result payload and error message are all read from the
                // ResponseDataCode built over the raw body. Only state 0 leads to parsing the
                // payload.
                ResponseDataCode responseDataCode=new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    String result = responseDataCode.result;
                    ExperienceLibBean bean = GsonUtils.getGsson().fromJson(result, ExperienceLibBean.class);
                    // java.util.Observable skips notifyObservers unless setChanged was called
                    // first, and notifyObservers clears the flag again, so every branch pairs the
                    // two calls.
                    setChanged();
                    notifyObservers(bean);
                } else if (responseDataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            // Transport-level failures report the localised taldarex_net_fail string, which keeps
            // the String-means-error rule for observers.
            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        // The request runs in the background, so nothing is known about the result when this
        // method returns.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Fetches the types with the current user id, the account code and a fixed dictionary type
     * name. The results go to the same observers as requestList.
     */
    public void requestTypes(){
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.QUERY_DICTIONARY);
        String accountCode = App.getMyApplication().getAccountCode();
        String userId = App.getMyApplication().getUserId_2();
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserID", userId));
        nameValuePairs.add(new NameValuePair("AccountCode", accountCode));
        nameValuePairs.add(new NameValuePair("dictionarytype", "技术经验库类型"));
        UrlEncodedFormBody params = new UrlEncodedFormBody(nameValuePairs);
        stringRequest.setHttpBody(params);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s,Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode=new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    String result = responseDataCode.result;
                    // The TypeToken lets Gson build a List of ExperienceType rather than untyped
                    // maps. Observers receive this List as the argument.
                    List<ExperienceType> typeBeans = GsonUtils.getGsson().fromJson(result, new TypeToken<List<ExperienceType>>() {}.getType());
                    setChanged();
                    notifyObservers(typeBeans);
                } else if (responseDataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}
