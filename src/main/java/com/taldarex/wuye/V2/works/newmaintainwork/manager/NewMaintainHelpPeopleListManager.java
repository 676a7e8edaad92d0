/*
 * Requests the staff list for one maintenance task bill and hands the result to observers of a
 * shared singleton. The account code and user id are read from the application object when request
 * runs, so they must already be set by then. Only the bill key comes from the caller. The response
 * arrives asynchronously through the listener, which notifies observers with a MaintainPeopleBean
 * on success or a String message otherwise. Each branch calls setChanged first, because Observable
 * drops a notification that has no change flagged.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainPeopleBean;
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

public class NewMaintainHelpPeopleListManager extends Observable {

    /**
     * The sole instance, created on first use; its observer list is shared by all callers of
     * getInstance().
     */
    private static NewMaintainHelpPeopleListManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewMaintainHelpPeopleListManager(){

    }

    /**
     * Synchronized so concurrent first calls cannot create separate instances whose observers
     * would miss each other's results.
     */
    public static synchronized NewMaintainHelpPeopleListManager getInstance(){
        if(newMaintainPoolManager == null){
            newMaintainPoolManager = new NewMaintainHelpPeopleListManager();
        }
        return newMaintainPoolManager;
    }

    /**
     * Each call sends an independent request. If calls overlap, observers are notified once per
     * response, in the order the responses complete.
     */
    public void request(String pk_maintaskbill) {

        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/newmain/queryranstaff");

        // Parameters travel in a URL-encoded form body rather than being appended to the URL. The
        // pair names are the exact field names the endpoint receives.
        LinkedList<NameValuePair> httpParams = new LinkedList<>();
        httpParams.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        httpParams.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        httpParams.add(new NameValuePair("pk_maintaskbill", pk_maintaskbill));
        request.setHttpBody(new UrlEncodedFormBody(httpParams));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: "+s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // For state code 0 the full raw body, not just an inner result part, is
                // deserialized into MaintainPeopleBean.
                if(dataCode.mStateCode == 0){
                    MaintainPeopleBean equipBean = GsonUtils.getGsson().fromJson(s, MaintainPeopleBean.class);

                    setChanged();
                    notifyObservers(equipBean);
                }else if(dataCode.mStateCode == 4){
                    setChanged();
                    // Code 4 forwards the server's error text. TextUtils.isEmpty treats both null
                    // and "" as empty, and either one switches to the fixed fallback string.
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg)?"网络请求失败!":dataCode.mErrorMsg);
                }else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Network or HTTP failures produce the same fixed string as the code-4 fallback,
                // so observers see one message for both.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
