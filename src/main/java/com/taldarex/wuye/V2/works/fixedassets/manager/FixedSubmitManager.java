/*
 * Submits stock-take results (bill ids, a check result and an opinion) by appending them as query
 * parameters to a POST. It then notifies observers using the same state-code rules as the other
 * managers: 0 is success, 4 forwards the server's message, and anything else gets a generic error.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import android.util.Log;

import com.taldarex.wuye.V2.works.fixedassets.parameter.FixedSubmitParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class FixedSubmitManager extends Observable {

    public static FixedSubmitManager fixedAssetsManager;

    public synchronized static FixedSubmitManager getInstnce() {
        if (fixedAssetsManager == null) {
            fixedAssetsManager = new FixedSubmitManager();
        }
        return fixedAssetsManager;
    }

    public void submitData(String BillIDs, String checkResult, String checkOpinion) {
        // All values travel in the URL string built by FixedSubmitParameter. No request body is
        // set.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/submitFDSBillAction"
                + new FixedSubmitParameter(BillIDs, checkResult, checkOpinion).getRequestString());

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i("LYW", "onSuccess: " + data);
                ResponseDataCode resonse = new ResponseDataCode(data);
                if (resonse.mStateCode == 0) {
                    setChanged();
                    // A successful submission is signalled with no argument, so observers receive
                    // null and must treat null as success, as opposed to the String that every
                    // error path sends.
                    notifyObservers();
                } else if (resonse.mStateCode == 4) {
                    setChanged();
                    notifyObservers(resonse.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("后台数据出错，请联系开发人员！");
                }
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
