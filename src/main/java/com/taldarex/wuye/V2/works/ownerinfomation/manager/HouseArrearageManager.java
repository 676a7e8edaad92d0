/*
 * Sends one POST for a client's arrears and reports the outcome to registered observers. The URL
 * joins the configured address, the arrears endpoint and the query text of a
 * HouseArrearageParameter, and the shared LiteHttpManager runs the request asynchronously.
 * Observers get a HouseArrearageBean on success, or a String on a server error or transport
 * failure, so they must check the argument's type.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.manager;

import android.util.Log;

import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseArrearageBean;
import com.taldarex.wuye.V2.works.ownerinfomation.parameter.HouseArrearageParameter;
import com.taldarex.wuye.V2.works.ownerinfomation.response.HouseArrearageResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class HouseArrearageManager extends Observable {
    public static HouseArrearageManager mHouseOrderManager;

    /**
     * Lazily creates the single shared instance; synchronized stops two first callers from each
     * creating one. All callers share one observer list, so an observer sees the result of every
     * request made through this instance.
     */
    public static synchronized HouseArrearageManager getInstance() {
        if (mHouseOrderManager == null) {
            mHouseOrderManager = new HouseArrearageManager();
        }
        return mHouseOrderManager;
    }

    public void postHouseArrearage(String client_id, String userid) {

        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_HOUSE_ARREARAGE + new HouseArrearageParameter(client_id, userid).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("HouseArrearageManager", "onSuccess: " + s);
                HouseArrearageResponse houseArrearageResponse = new HouseArrearageResponse(s);
                // A state code of 0 counts as success; any other code forwards the response's
                // error message instead of the bean.
                if (houseArrearageResponse.mStateCode == 0) {
                    HouseArrearageBean houseArrearageBean = houseArrearageResponse.mHouseArrearageBean;

                    // setChanged must come before notifyObservers, because Observable skips
                    // notification unless the changed flag is set.
                    setChanged();
                    notifyObservers(houseArrearageBean);
                } else {
                    setChanged();
                    notifyObservers(houseArrearageResponse.mErrorMsg);

                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);

    }

}
