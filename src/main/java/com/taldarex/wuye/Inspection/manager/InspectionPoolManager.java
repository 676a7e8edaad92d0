/*
 * Fetches one page of the shared work-order pool and sends it to observers. requestInspectionList
 * posts the status, page size and page index asynchronously. On state code 0 it parses the result
 * into a WorkOrdersListInfo; otherwise it passes an error string. Observers therefore receive
 * either a WorkOrdersListInfo or a String and must check the type.
 */
package com.taldarex.wuye.Inspection.manager;

import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrdersListInfo;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WorkOrdersApiParameter;
import com.taldarex.wuye.net.Response.WorkOrdersResponse;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * Singleton Observable; the instance keeps no state between requests.
 */
public class InspectionPoolManager extends Observable {

    private static InspectionPoolManager poolManager;

    private InspectionPoolManager() {
    }

    synchronized public static InspectionPoolManager getInstance() {
        if (poolManager == null) {
            poolManager = new InspectionPoolManager();
        }
        return poolManager;
    }

    /**
     * All three arguments are strings and are handed unchanged to WorkOrdersApiParameter to build
     * the query.
     */
    public void requestInspectionList(String status, String rowsPerSeg, String pageIndex) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORKBILLSINGLE_POOL_URL + new WorkOrdersApiParameter(status, rowsPerSeg, pageIndex).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode responseData = new ResponseDataCode(data);
                if (responseData.mStateCode == 0) {
                    // Only the result part of the reply is parsed as the work-order list.
                    WorkOrdersResponse workOrdersResponse = new WorkOrdersResponse(responseData.result);
                    WorkOrdersListInfo workOrdersListInfo = workOrdersResponse.workOrdersListInfo;
                    setChanged();
                    notifyObservers(workOrdersListInfo);
                } else {
                    // Server errors send mErrorMsg as a String in place of a list.
                    setChanged();
                    notifyObservers(responseData.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // HTTP failures also send a String, the exception message.
                setChanged();
                notifyObservers(e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}
