/*
 * Reports to the server that a work bill is stopped while waiting for material, and announces the
 * outcome to observers. requestStopWorkWaitMaterial builds a query string from the user, account,
 * bill id and reason, posts it asynchronously, and parses the reply with ResponseDataCode.
 * Observers receive a fixed success text, the server's error message or the exception message.
 */
package com.taldarex.wuye.Manager;

import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.StopWorkWaitMaterialParameter;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class StopWorkWaitMaterialManager extends Observable {
    /**
     * Shared instance created on the first getInstance call; observers registered on it receive
     * the result of every request made through it.
     */
    private static StopWorkWaitMaterialManager materialManager;

    private StopWorkWaitMaterialManager() {
    }

    public static StopWorkWaitMaterialManager getInstance() {
        if (materialManager == null) {
            materialManager = new StopWorkWaitMaterialManager();
        }
        return materialManager;
    }

    public void requestStopWorkWaitMaterial(String userid, String accountcode, String pk_srvworkbill, String reason) {
        String requestAddress = ApiContant.getPmAddress() + ApiContant.REQUEST_WORK_END_STARVING;
        StopWorkWaitMaterialParameter parameter = new StopWorkWaitMaterialParameter(userid, accountcode, pk_srvworkbill, reason);
        String requestString = parameter.getRequestString();
        StringRequest stringRequest = new StringRequest(requestAddress + requestString);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                LogUtils.d("LYW", "StopWorkWaitMaterial + " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // Success is judged by a numeric state code of 0, unlike the string result codes
                // of ResponseData used by the other managers here; any nonzero code sends
                // mErrorMsg instead.
                if (dataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers("停工待料操作成功");
                } else {
                    setChanged();
                    notifyObservers(dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // The exception message may be null, and observers are then notified with null.
                notifyObservers(e.getMessage());
            }
        });
        // 执行异步请求（非阻塞式）
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
