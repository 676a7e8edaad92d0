/*
 * Loads a page of return-visit work orders from the bill-list endpoint and passes the outcome to
 * observers. One shared instance is created lazily and handed out by getInstance. requestData
 * sends the row range, bill state and bill type as a query string through an asynchronous POST.
 * The callbacks then notify observers with either the parsed result list or a String message, and
 * observers must check the argument's type to tell which one they received.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.manager;

import android.util.Log;

import com.taldarex.wuye.V2.works.workorders.returnvisit.parameter.ReturnVisitListParameter;
import com.taldarex.wuye.V2.works.workorders.returnvisit.response.ReturnVisitResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class ReturnVisitListActionManager extends Observable {
    private static ReturnVisitListActionManager returnVisitListActionManager;


    private ReturnVisitListActionManager() {
    }

    public static ReturnVisitListActionManager getInstance() {
        if (returnVisitListActionManager == null) {
            returnVisitListActionManager = new ReturnVisitListActionManager();
        }
        return returnVisitListActionManager;
    }


    /**
     * StartRow and EndRow select the page of rows; all four values go into the URL, not the body.
     * Results arrive only through observers, after this method has returned.
     */
    public void requestData(String StartRow, String EndRow,String BillState,String BillType) {

        StringRequest stringGet = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/QueryBillListForAPP" + new ReturnVisitListParameter(StartRow, EndRow,BillState,BillType).getRequestString());
        stringGet.setMethod(HttpMethods.Post);
        stringGet.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i("LYW", "onSuccess: " + data);
                ReturnVisitResponse returnVisitResponse =
                        new ReturnVisitResponse(data);

                // State code 0 means success; observers then receive the result object.
                if (returnVisitResponse.mStateCode == 0) {

                    setChanged();
                    notifyObservers( returnVisitResponse.returnVisitResult);
                } else {
                    // Here the server's error message is passed on exactly as received, with no
                    // fallback text, so observers may get a null or empty argument on this path.
                    setChanged();
                    notifyObservers( returnVisitResponse.mErrorMsg);
                }
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");

            }
        });
        LiteHttpManager.getInstance().executeAsync(stringGet);

    }

}
