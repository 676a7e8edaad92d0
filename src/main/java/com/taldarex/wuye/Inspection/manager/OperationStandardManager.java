/*
 * Fetches the work standard for a named work item from the server and passes the outcome to
 * registered observers. postOperationStandard builds a POST URL from the server address, the
 * work-standard path and the query string of OperationStandardParameter, then sends it
 * asynchronously through LiteHttpManager. When the state code is 0, observers get an OperationInfo
 * parsed from the whole response body; otherwise they get a String error message, so they must
 * check the argument's type. The last parsed result is also kept in the operationInfo field.
 */
package com.taldarex.wuye.Inspection.manager;

import com.google.gson.Gson;
import com.taldarex.wuye.Inspection.Bean.OperationInfo;
import com.taldarex.wuye.Inspection.Parameter.OperationStandardParameter;
import com.taldarex.wuye.Utils.GsonUtils;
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

public class OperationStandardManager extends Observable
{
    /**
     * Set by getInstance on its first call and returned unchanged on every later call.
     */
    private static OperationStandardManager operationStandardManager;
    /**
     * Overwritten by each successful response and stays null until the first one.
     */
    private OperationInfo operationInfo;
    private String TAG = getClass().getSimpleName();


    public static synchronized OperationStandardManager getInstance()
    {
        if (operationStandardManager == null) {
            operationStandardManager = new OperationStandardManager() ;
        }

        return operationStandardManager ;
    }


    public void postOperationStandard(String wrokName)
    {
        String url = ApiContant.getPmAddress() + ApiContant.REQUEST_WORK_STANDARD + new OperationStandardParameter(wrokName).getRequestString();
        StringRequest request = new StringRequest(url);

        LogUtils.d(TAG,"postOperationStandard: " + request);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                LogUtils.d(TAG,"onSuccess: " + s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // setChanged must come before each notifyObservers, because Observable skips
                // notification when its changed flag is not set.
                if (responseDataCode.mStateCode == 0){
                     Gson gson = GsonUtils.getGsson();
                     operationInfo = gson.fromJson(s,OperationInfo.class);
                     setChanged();
                     notifyObservers(operationInfo);
                }else {
                    // A server-reported error shows a toast and also passes the message text to
                    // observers.
                    CommonToast.getInstance(responseDataCode.mErrorMsg).show();
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonExceptionToast.getInstance(e.getMessage()).show();
                setChanged();
                notifyObservers(e.getMessage());
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }
}
