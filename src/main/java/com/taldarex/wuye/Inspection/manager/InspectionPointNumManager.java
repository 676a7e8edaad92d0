/*
 * Requests point counts for a timestamp and hands the parsed InspectionPointNum to observers. The
 * single instance keeps the last parsed value in a field. Every outcome, including server errors
 * and HTTP failures, notifies observers with that field, so a failed request passes the previous
 * result, or null if none was ever parsed. Errors are also shown as toasts.
 */
package com.taldarex.wuye.Inspection.manager;

import com.google.gson.Gson;
import com.taldarex.wuye.Inspection.Bean.InspectionPointNum;
import com.taldarex.wuye.Inspection.Parameter.InspectionPointNumParameter;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonExceptionToast;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * Singleton Observable; getInstance is synchronized, so concurrent first calls share one instance.
 */
public class InspectionPointNumManager extends Observable {
    private static InspectionPointNumManager pointNumManager;

    private InspectionPointNumManager() {
    }

    synchronized public static InspectionPointNumManager getInstance() {
        if (pointNumManager == null) {
            pointNumManager = new InspectionPointNumManager();
        }
        return pointNumManager;
    }

    /**
     * Holds the most recent parsed counts; it is overwritten only when the state code is 0.
     */
    private InspectionPointNum inspectionPointNum;

    /**
     * Posts asynchronously; the timestap value is passed into the request parameters as given.
     */
    public void requestInspectionPointNum(String timestap) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_PATROLPOINT_NUMBER + new InspectionPointNumParameter(timestap).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                LogUtils.d("LYW", "onSuccess: InspectionPointNumManager" + data);
                ResponseDataCode responseData = new ResponseDataCode(data);
                // A state code of 0 means success; any other value shows mErrorMsg in a toast.
                if (responseData.mStateCode == 0) {
                    String result = responseData.result;
                    Gson gson = new Gson();
                    // Gson returns null for a null or empty result string, which clears the stored
                    // counts.
                    inspectionPointNum = gson.fromJson(result, InspectionPointNum.class);
                    // Both branches send the same field, so observers must handle a null argument.
                    if (inspectionPointNum != null) {
                        setChanged();
                        notifyObservers(inspectionPointNum);
                    } else {
                        setChanged();
                        notifyObservers(inspectionPointNum);
                    }
                } else {
                    CommonToast.getInstance(responseData.mErrorMsg).show();
                    setChanged();
                    notifyObservers(inspectionPointNum);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // HTTP failures show the exception message in a toast and resend the last stored
                // counts.
                CommonExceptionToast.getInstance(e.getMessage()).show();
                setChanged();
                notifyObservers(inspectionPointNum);
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
