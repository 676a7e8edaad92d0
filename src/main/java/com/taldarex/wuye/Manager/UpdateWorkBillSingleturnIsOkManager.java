/*
 * Sends a Singleturn check result for a work bill and reports the outcome through
 * UpdateWorkBillSingleturnIsOkManagerInterface. postSingleturnIsOk reuses
 * UpdateWorkBillReinforceIsOKParameter to encode the user id, account code and checkresult, so
 * only the endpoint and callback names set it apart from the reinforce request. ResponseData
 * classifies the reply, and each callback echoes checkresult back to the caller; failure paths may
 * also show a toast.
 */
package com.taldarex.wuye.Manager;

import android.util.Log;

import com.taldarex.wuye.Interface.UpdateWorkBillSingleturnIsOkManagerInterface;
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

public class UpdateWorkBillSingleturnIsOkManager {
    /**
     * Shared instance created on the first getInstance call and returned on each later call.
     */
    private static UpdateWorkBillSingleturnIsOkManager manager;

    public UpdateWorkBillSingleturnIsOkManager() {
    }

    public synchronized static UpdateWorkBillSingleturnIsOkManager getInstance() {
        if (manager == null) {
            manager = new UpdateWorkBillSingleturnIsOkManager();
        }
        return manager;
    }

    public void postSingleturnIsOk(final UpdateWorkBillSingleturnIsOkManagerInterface isOkManagerInterface, String userid, String accountcode, final String checkresult) {
        String requestAddress = ApiContant.getPmAddress() + ApiContant.REQUEST_UPDATE_WORKBILL_SINGLETURNISOK;
        // The parameter class is shared with the reinforce request, so both send the same three
        // fields in the same form.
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
                        // The text is parsed as JSON only to read failmessage, which is empty when
                        // absent. A parse failure passes the parser's message instead and shows no
                        // toast.
                        JSONObject jsonObject = new JSONObject(s);
                        String failRessage = jsonObject.optString("failmessage");
                        CommonToast.getInstance("失败！" + failRessage, 0).show();
                        isOkManagerInterface.singleturnFailCallBack(failRessage, checkresult);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isOkManagerInterface.singleturnFailCallBack(e.getMessage(), checkresult);
                    }
                } else {
                    // The success callback receives the raw result code, paired with the
                    // checkresult that was sent.
                    isOkManagerInterface.singleturnSuccessCallBack(responseData.mResult, checkresult);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport failure shows a toast with no detail, and the callback gets the
                // exception message, which may be null.
                CommonToast.getInstance("失败！", 0).show();
                isOkManagerInterface.singleturnFailCallBack(e.getMessage(), checkresult);
            }
        });
        // 执行异步请求（非阻塞式）
        LiteHttpManager.getInstance().executeAsync(isOkRequest);
    }
}
