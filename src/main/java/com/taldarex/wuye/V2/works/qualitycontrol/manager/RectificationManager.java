/*
 * Loads pages of quality redo bills awaiting rectification or inspection and reports them to
 * observers of one shared instance. getRectification passes its filters through
 * RectificationParamter, whose getRequestString is appended to the endpoint path.
 * getRectificationQuery posts similar filters plus the user and account as a URL-encoded form to a
 * separate query endpoint. Both methods parse the reply with RectificationResponse and notify the
 * same observers with either a RectificatioInfo or a String. An observer therefore cannot tell
 * which method a result came from, and replies to overlapping calls arrive in network order.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.util.Log;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectificatioInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.parameter.RectificationParamter;
import com.taldarex.wuye.V2.works.qualitycontrol.response.RectificationResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

/**
 * Description :待整改/ 待验收
 */

public class RectificationManager extends Observable {
    private String TAG = getClass().getSimpleName();
    public static RectificationManager mRectificationManager;

    /**
     * Lazily creates the instance on the first call; it is synchronized so that concurrent first
     * calls share one object.
     */
    public static synchronized RectificationManager getInstance() {
        if (mRectificationManager == null) {
            mRectificationManager = new RectificationManager();
        }
        return mRectificationManager;
    }

    /**
     * 查询待整改列表
     *
     * @param currenpage
     * @param pageSize
     * @param pk_bill
     * @param type
     * @param statento
     */

    public void getRectification(String currenpage, String pageSize, String pk_bill, String type, String statento) {
        // The five arguments go only into the parameter object; this method adds no user or
        // account fields itself.
        RectificationParamter mRectificationParamter = new RectificationParamter(currenpage, pageSize, pk_bill, type, statento);
        // getRequestString is joined to the path with nothing in between, so any separator must
        // come from that string itself.
        StringRequest mStringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryQualityRedoBillList" + mRectificationParamter.getRequestString());
        // This logs the request object's string form, not the reply.
        Log.d(TAG, "getRectification: " + mStringRequest);
        // No body is set on this POST, so all inputs travel in the URL.
        mStringRequest.setMethod(HttpMethods.Post);
        mStringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d(TAG, "onSuccess: " + s);
                RectificationResponse mRectificationResponse = new RectificationResponse(s);
                // State code 0 forwards the parsed RectificatioInfo; any other code forwards the
                // response's error message as is, with no fallback if it is empty.
                if (mRectificationResponse.mStateCode == 0) {
                    RectificatioInfo mRectificatioInfo = mRectificationResponse.mRectificatioInfo;
                    setChanged();
                    notifyObservers(mRectificatioInfo);
                } else {
                    setChanged();
                    notifyObservers(mRectificationResponse.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Network failures forward the exception's toString to observers.
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(mStringRequest);
    }


    /**
     * 查询待整改/待检查列表
     *
     * @param currenpage
     * @param pageSize
     * @param pk_bill
     * @param type
     */
    public void getRectificationQuery(String currenpage, String pageSize, String pk_bill, String type) {
        // Unlike getRectification, this method takes no statento argument and sends its inputs as
        // form fields rather than in the URL.
        StringRequest mStringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/cxquery/queryzgorxdlist");
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        // The user and account are read from the application object when the request is built.
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // Page values are sent as strings exactly as given; no parsing or range check happens
        // here.
        nameValuePairs.add(new NameValuePair("currenpage", currenpage));
        nameValuePairs.add(new NameValuePair("pageSize", pageSize));
        nameValuePairs.add(new NameValuePair("pk_bill", pk_bill));
        nameValuePairs.add(new NameValuePair("type", type));
        UrlEncodedFormBody body = new UrlEncodedFormBody(nameValuePairs);
        mStringRequest.setHttpBody(body);
        mStringRequest.setMethod(HttpMethods.Post);
        mStringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d(TAG, "onSuccess: " + s);
                RectificationResponse mRectificationResponse = new RectificationResponse(s);
                // Outcomes are handled as in getRectification: a RectificatioInfo on code 0,
                // otherwise the error message String.
                if (mRectificationResponse.mStateCode == 0) {
                    RectificatioInfo mRectificatioInfo = mRectificationResponse.mRectificatioInfo;
                    setChanged();
                    notifyObservers(mRectificatioInfo);
                } else {
                    setChanged();
                    notifyObservers(mRectificationResponse.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(mStringRequest);
    }
}
