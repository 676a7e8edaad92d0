/*
 * Fetches the rectification bill list for a house and state and passes it to the observers of one
 * shared instance. requestRectificationFormListData sends a query string built by
 * RecheckFormListParameter to an lsServer endpoint, unlike the phoneServer paths the other
 * managers use, and runs it asynchronously through LiteHttpManager.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import com.taldarex.wuye.HouseInspect.Parameter.RecheckFormListParameter;
import com.taldarex.wuye.HouseInspect.Response.RectificationFormListResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * 整改业务访问服务器、
 */
public class RectificationFormListManager extends Observable {


    /**
     * Holds the lazily created RectificationFormListManager; it is public and shared by all
     * callers and observers.
     */
    public static RectificationFormListManager mRecheckFormListManager;


    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized RectificationFormListManager getInstance(){
        if(mRecheckFormListManager ==null){
            mRecheckFormListManager = new RectificationFormListManager();
        }
        return mRecheckFormListManager;
    }

    /**
     * The parameters are final because the anonymous listener captures them.
     */
    public void requestRectificationFormListData(final String pkHouse, final String state){
        //通过房屋获取所有整内数据
        StringRequest request = new StringRequest(ApiContant.getPmAddress()+"/LsInterfaceServer/lsServer/updateTabAndroid"+new RecheckFormListParameter(pkHouse, state).getRequestString());

        request.setMethod(HttpMethods.Post);

        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // The reply is parsed once; both its result and its mStateCode are checked below.
                RectificationFormListResponse rectificationFormListResponse = new RectificationFormListResponse(s);

                // Only a present result with code 0 sends rectificationFormListBean
                // to observers. Every other outcome
                // gives the same fixed text as a network failure.
                if(null != rectificationFormListResponse.result && 0 == rectificationFormListResponse.mStateCode){

                    // Observable ignores notifyObservers unless setChanged has been called first.
                    setChanged();
                    notifyObservers(rectificationFormListResponse.rectificationFormListBean);
                }else{
                    setChanged();
                    notifyObservers("获取整改单失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("获取整改单失败!");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }
}
