/*
 * Asks the property server for a house's state by key and passes the outcome to the observers of
 * one shared instance. queryHouseState appends the query string from HouseWaitCheckParameter to
 * the URL, posts it through LiteHttpManager with no body, and later notifies observers with either
 * a HouseStateBean or a String.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import com.taldarex.wuye.HouseInspect.Bean.HouseStateBean;
import com.taldarex.wuye.HouseInspect.Parameter.HouseWaitCheckParameter;
import com.taldarex.wuye.HouseInspect.Response.HouseStateResponse;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * 无单验房业务访问服务器、
 */

public class HouseWaitCheckManager extends Observable {

    /**
     * Public and lazily set by getInstance; every caller shares this instance and its observers.
     */
    public static HouseWaitCheckManager houseWaitCheckManager;
    private final String TAG = getClass().getSimpleName();

    public static synchronized HouseWaitCheckManager getInstance(){
        if(houseWaitCheckManager==null){
            houseWaitCheckManager = new HouseWaitCheckManager();
        }
        return houseWaitCheckManager;
    }

    //查询房屋状态
    public void queryHouseState(String pk){
        // The parameters travel in the URL, built by HouseWaitCheckParameter, and the POST carries
        // no body.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()+"/LsInterfaceServer/phoneServer/queryHouseStateByPk"+new HouseWaitCheckParameter(pk).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                LogUtils.d(TAG, "onSuccess: "+s);
                HouseStateResponse houseStateResponse = new HouseStateResponse(s);

                LogUtils.d(TAG, "onSuccess: "+houseStateResponse.mStateCode);
                // Code 0 sends the parsed HouseStateBean; any other code sends the server's
                // mErrorMsg, so observers separate success from failure by payload type.
                if(0 == houseStateResponse.mStateCode){
                    HouseStateBean houseState = houseStateResponse.mInspectInfo;
                    setChanged();
                    notifyObservers(houseState);
                }else{
                    setChanged();
                    notifyObservers(houseStateResponse.mErrorMsg );
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // toString() gives the exception class name as well as its message, unlike the
                // getMessage() that other managers send.
                notifyObservers(e.toString() );
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
