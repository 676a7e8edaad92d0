/*
 * Loads the home-page data for the house-inspection feature with one asynchronous POST whose
 * parameters come from InspectHouseMainParameter. The listener tells observers the result. On
 * state code 0 they receive mInspectInfo. On any other code they receive a fixed String, and on
 * transport failure the exception message, which is also handed to CommonToast.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import android.util.Log;

import com.taldarex.wuye.HouseInspect.Parameter.InspectHouseMainParameter;
import com.taldarex.wuye.HouseInspect.Response.MainResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * 获取验房单数据
 */
public class HouseInspectManager extends Observable {

    public static HouseInspectManager mHouseInspectManager;

    /**
     * The method is synchronized, so concurrent first calls still create just one shared instance.
     */
    public static synchronized HouseInspectManager getInstance() {
        if (mHouseInspectManager == null) {
            mHouseInspectManager = new HouseInspectManager();
        }
        return mHouseInspectManager;
    }

    public void getHouseInspectData(String houseId) {

        InspectHouseMainParameter param = new InspectHouseMainParameter(houseId);
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/phoneServer/queryCheckHouseHomePageData" +
                param.getRequestString());

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("FYD", "onSuccess: "+s);
                MainResponse res = new MainResponse(s);
                Log.i("HSL", "onSuccess == "+res.mStateCode);
                // The state code alone decides between passing mInspectInfo and the fixed failure
                // String; the raw reply is only logged.
                if (res.mStateCode == 0) {
                    setChanged();
                    notifyObservers(res.mInspectInfo);
                } else {
                    setChanged();
                    notifyObservers("失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("HSL", "onFailure == "+e);
                setChanged();
                // getMessage is used here rather than toString, so the argument is the bare
                // message without the exception class name.
                notifyObservers(e.getMessage());
                CommonToast.getInstance(e.getMessage());
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }
}
