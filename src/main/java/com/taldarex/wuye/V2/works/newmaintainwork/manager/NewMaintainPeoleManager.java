/*
 * Retrieves the executors assigned to one maintenance task bill and broadcasts them to observers
 * of a shared singleton. getPoolData logs the bill key, then posts it with the application's user
 * id and account code as a form body, asynchronously. The reply is parsed into
 * NewInspectionPeopleInfo, a bean from the inspection package, when the state code is 0. Otherwise
 * observers receive a String message, so they must distinguish the two by type. Each branch calls
 * setChanged first, because without it Observable does not notify.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPeopleInfo;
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

public class NewMaintainPeoleManager extends Observable {

    /**
     * Single lazily built instance whose observers receive the result of every getPoolData call.
     */
    private static NewMaintainPeoleManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewMaintainPeoleManager(){

    }

    /**
     * Synchronized so that concurrent first calls share one instance and one observer list.
     */
    public static synchronized NewMaintainPeoleManager getInstance(){
        if(newMaintainPoolManager == null){
            newMaintainPoolManager = new NewMaintainPeoleManager();
        }
        return newMaintainPoolManager;
    }

    /**
     * Each call posts a separate request. When calls overlap, observers get one notification per
     * reply, in the order the replies complete, with nothing tying a reply to its bill key.
     */
    public void getPoolData(String pk_maintaskbill) {
        Log.i(TAG, "getPoolData: "+pk_maintaskbill);
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/newmain/querymainexecutor");

        // Form fields are sent URL-encoded. User id and account code are taken from the
        // application object at the moment of the call.
        LinkedList<NameValuePair> httpParams = new LinkedList<>();

        httpParams.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        httpParams.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        httpParams.add(new NameValuePair("pk_maintaskbill", pk_maintaskbill));
        request.setHttpBody(new UrlEncodedFormBody(httpParams));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: "+s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if(dataCode.mStateCode == 0){
                    // The people data is mapped onto NewInspectionPeopleInfo, so this reply must
                    // share that type's JSON shape. The whole raw body is parsed, not a nested
                    // result.
                    NewInspectionPeopleInfo inspectionPeopleBean = GsonUtils.getGsson().fromJson(s, NewInspectionPeopleInfo.class);

                    setChanged();
                    notifyObservers(inspectionPeopleBean);
                }else if(dataCode.mStateCode == 4){
                    setChanged();
                    // Code 4 passes the server's error text, or a fixed fallback when it is null
                    // or empty. Any other non-zero code gets a fixed generic string.
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg)?"网络请求失败!":dataCode.mErrorMsg);
                }else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures send the same fixed string as the code-4 fallback.
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
