/*
 * Posts a house order query for a client and passes the result to observers through Observable.
 * The URL is the configured address, plus the order endpoint, plus the query text of a
 * HouseOrderParameter built from the five arguments. LiteHttpManager runs the request
 * asynchronously, so postHouseOrder returns before any result arrives. Observers receive a
 * HouseOrderInfo on success or a String otherwise.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.manager;

import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseOrderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.parameter.HouseOrderParameter;
import com.taldarex.wuye.V2.works.ownerinfomation.response.HouseOrderResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class HouseOrderManager extends Observable {
    public static HouseOrderManager mHouseOrderManager;

    /**
     * Synchronized lazy singleton. All callers share one observer list, and notifications carry no
     * request identity, so results of overlapping queries arrive in the order they complete.
     */
    public static synchronized HouseOrderManager getInstance() {
        if (mHouseOrderManager == null) {
            mHouseOrderManager = new HouseOrderManager();
        }
        return mHouseOrderManager;
    }


    public void postHouseOrder(String client_id, String userid, String client_code, String keyword, String pk_project) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_HOUSE_ORDER_INFORMATION + new HouseOrderParameter(client_id, userid, client_code, keyword, pk_project).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                HouseOrderResponse houseOrderResponse = new HouseOrderResponse(s);
                // The null check comes first, so a body without a result code takes the error
                // branch; success requires the code to equal ResponseData.CODE_OK.
                if (houseOrderResponse.mResult != null && Utils.isStringEquals(houseOrderResponse.mResult, ResponseData.CODE_OK)) {

                    HouseOrderInfo houseOrderInfo = houseOrderResponse.houseOrderInfo;
                    setChanged();
                    notifyObservers(houseOrderInfo);
                } else {
                    setChanged();
                    notifyObservers(houseOrderResponse.mMsg);

                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // On transport failure the exception's text is sent, so observers see a String,
                // just as they do for a server-side error.
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);


    }


}
