/*
 * Sends a reinforce check result for a work bill and reports success or failure to an
 * UpdateWorkBillReinforceIsOkManagerInterface. postReinforceIsOk encodes the user id, account code
 * and checkresult into the request URL, posts it asynchronously, and classifies the reply with
 * ResponseData. Every callback gets the original checkresult back, so the caller can match it to
 * the request it made; failure paths may also show a toast.
 */
package com.taldarex.wuye.Manager;

import android.util.Log;

import com.taldarex.wuye.Interface.UpdateWorkBillReinforceIsOkManagerInterface;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.UpdateWorkBillReinforceIsOKParameter;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateWorkBillReinforceIsOkManager {
    /**
     * Shared instance created on the first getInstance call and returned on each later call.
     */
    private static UpdateWorkBillReinforceIsOkManager manager;

    public UpdateWorkBillReinforceIsOkManager() {
    }

    public synchronized static UpdateWorkBillReinforceIsOkManager getInstance() {
        if (manager == null) {
            manager = new UpdateWorkBillReinforceIsOkManager();
        }
        return manager;
    }

    public void postReinforceIsOk(final UpdateWorkBillReinforceIsOkManagerInterface isOkManagerInterface, String userid, String accountcode, final String checkresult) {
        String requestAddress = ApiContant.getPmAddress() + ApiContant.REQUEST_UPDATE_WORKBILL_REINFORCEISOK;
        UpdateWorkBillReinforceIsOKParameter parameter = new UpdateWorkBillReinforceIsOKParameter(userid, accountcode, checkresult);
        String requestString = parameter.getRequestString();

        StringRequest isOkRequest = new StringRequest(requestAddress + requestString);
        isOkRequest.setMethod(HttpMethods.Post);
        isOkRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "postReinforceIsOk== " + s);
                ResponseData responseData = new ResponseData(s);
                // A missing result or an explicit CODE_FAIL counts as failure.
                if (responseData.mResult == null || Utils.isStringEquals(responseData.mResult, ResponseData.CODE_FAIL)) {
                    try {
                        // The reply is parsed as JSON again only to read failmessage, which is
                        // empty when absent. If parsing fails, the parser's message is passed
                        // instead and no toast is shown.
                        JSONObject jsonObject = new JSONObject(s);
                        String failRessage = jsonObject.optString("failmessage");
                        CommonToast.getInstance("失败！" + failRessage, 0).show();
                        isOkManagerInterface.failCallBack(failRessage, checkresult);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isOkManagerInterface.failCallBack(e.getMessage(), checkresult);
                    }
                } else {
                    // The success callback receives the raw result code rather than a message
                    // text.
                    isOkManagerInterface.successCallBack(responseData.mResult, checkresult);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport failure shows a toast with no detail, while the callback still gets
                // the exception message.
                CommonToast.getInstance("失败！", 0).show();
                isOkManagerInterface.failCallBack(e.getMessage(), checkresult);
            }
        });
        // 执行异步请求（非阻塞式）
        LiteHttpManager.getInstance().executeAsync(isOkRequest);
    }

}
