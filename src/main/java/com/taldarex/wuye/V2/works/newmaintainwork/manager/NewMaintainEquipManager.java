/*
 * Fetches the equipment list tied to one maintenance bill and passes the result to the observers
 * of a single shared instance. Callers register through addObserver on getInstance() and then call
 * getPoolData. The request runs asynchronously and nothing is returned directly. Each observer's
 * update receives either a parsed MaintainEquipBean or a String message, so observers must check
 * the argument's type. Every branch calls setChanged before notifyObservers, because Observable
 * skips a notify when no change is flagged.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipBean;
import com.taldarex.wuye.V2.works.newmaintainwork.parameter.QueryMaintainEquipParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class NewMaintainEquipManager extends Observable {

    /**
     * The one lazily created instance; observers added to it stay registered across every later
     * request.
     */
    private static NewMaintainEquipManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewMaintainEquipManager(){

    }

    /**
     * Synchronized so two threads making the first call at once cannot build two instances, each
     * with its own observer list.
     */
    public static synchronized NewMaintainEquipManager getInstance(){
        if(newMaintainPoolManager == null){
            newMaintainPoolManager = new NewMaintainEquipManager();
        }
        return newMaintainPoolManager;
    }

    public void getPoolData(String accountCode, String userId, String pk) {
        // QueryMaintainEquipParameter.getRequestString() appends the query to the URL and no form
        // body is set, so this POST carries all of its parameters in the address.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/newmain/querymaintaskbillequi"+new QueryMaintainEquipParameter(accountCode, userId,pk).getRequestString());

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: "+s);
                ResponseDataCode dataCode = new ResponseDataCode(s);


                // With state code 0 the whole raw body, not a sub-field, is parsed into
                // MaintainEquipBean. Code 4 forwards the server's error text, or a fixed fallback
                // when that text is empty. Any other code yields a fixed generic message.
                if(dataCode.mStateCode == 0){
                    MaintainEquipBean equipBean = GsonUtils.getGsson().fromJson(s, MaintainEquipBean.class);

                    setChanged();
                    notifyObservers(equipBean);
                }else if(dataCode.mStateCode == 4){
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg)?"网络请求失败!":dataCode.mErrorMsg);
                }else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Transport failures reach observers as the same string used for the code-4
                // fallback, so observers cannot tell the two cases apart by message.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);


    }

}
