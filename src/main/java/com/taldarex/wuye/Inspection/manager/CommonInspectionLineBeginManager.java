/*
 * Tells the server that the inspection line with the given master uid is starting, and passes the
 * outcome to Observable subscribers. The uid goes into the URL query string, and LiteHttpManager
 * runs the POST asynchronously. On state code 0, observers receive the server's result string. On
 * a server error or a transport failure, a toast shows the message and observers are notified with
 * no argument.
 */
package com.taldarex.wuye.Inspection.manager;

import android.content.Context;

import com.taldarex.wuye.Inspection.Parameter.CommonInspectionLineBeginParameter;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class CommonInspectionLineBeginManager extends Observable {

    private static CommonInspectionLineBeginManager commonInspectionLineBeginManager;

    public static synchronized CommonInspectionLineBeginManager getInstance() {
        if (commonInspectionLineBeginManager == null) {
            commonInspectionLineBeginManager = new CommonInspectionLineBeginManager();
        }
        return commonInspectionLineBeginManager;
    }

    private CommonInspectionLineBeginManager() {
    }

    /**
     * Observers must already be registered on the shared instance, because the reply is delivered
     * only by notification.
     */
    public void request(String inspectionmasteruid, Context context) {

        final StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/ChkLineBeginAction"
                + new CommonInspectionLineBeginParameter(inspectionmasteruid).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                LogUtils.i("LYW", "onSuccess: " + s);
                ResponseDataCode data = new ResponseDataCode(s);
                // A state code of 0 is the only path that passes the result to observers.
                if (data.mStateCode == 0) {
                    String result = data.result;

                    setChanged();
                    notifyObservers(result);
            } else {
                    // If the server sends no message, the toast falls back to the fixed failure
                    // text.
                    CommonToast.getInstance(data.mErrorMsg == null ? "失败" : data.mErrorMsg).show();
                    setChanged();
                    notifyObservers();
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance(e.getMessage()).show();
            setChanged();
            // Observers receive null here, as in the server-error branch, so the two failure kinds
            // look the same to them.
            notifyObservers();
        }
        }

        );
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
