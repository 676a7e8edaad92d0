/*
 * Sends an apply-or-abolish request for a room number and reports the server's verdict to
 * observers. The request carries its parameters in the URL through HouseIsApprovedParameter and
 * runs asynchronously on the shared LiteHttp manager. The argument type tells observers the
 * outcome. State code 0 arrives as an Integer 0, any other code as Boolean false, and a transport
 * failure as the exception's toString String.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import android.util.Log;

import com.taldarex.wuye.HouseInspect.Parameter.HouseIsApprovedParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * 申请房号
 */
public class HouseIsApprovedManager extends Observable {

    public static HouseIsApprovedManager houseWaitCheckManager;

    /**
     * Synchronized lazy creation keeps one shared instance, so every caller and observer uses the
     * same Observable.
     */
    public static synchronized HouseIsApprovedManager getInstance() {
        if (houseWaitCheckManager == null) {
            houseWaitCheckManager = new HouseIsApprovedManager();
        }
        return houseWaitCheckManager;
    }

    /**
     * The flag is passed to HouseIsApprovedParameter along with pkRoom. The method returns at
     * once, and the answer comes only through observers.
     */
    public void queryIsOrNotApproved(String pkRoom, String flag) {

        HouseIsApprovedParameter param = new HouseIsApprovedParameter(pkRoom, flag);
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/phoneServer/applyOrAbolishHouse" +
                param.getRequestString());

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("FYD", "onSuccess: "+s);
                ResponseDataCode data = new ResponseDataCode(s);
                Log.d("FYD", "onSuccess:stateCode "+data.mStateCode);
                if (data.mStateCode == 0) {
                    setChanged();
                    // Success passes mStateCode itself, which is 0 here and is boxed as an Integer
                    // rather than a Boolean.
                    notifyObservers(data.mStateCode);
                } else {
                    setChanged();
                    notifyObservers(false);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures send a String, which observers can tell apart from the
                // Integer and Boolean results above.
                notifyObservers(e.toString());
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }
}
