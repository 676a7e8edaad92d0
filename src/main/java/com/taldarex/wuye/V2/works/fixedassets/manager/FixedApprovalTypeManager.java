/*
 * Fetches the list of fixed-asset apply types from the PM server and hands it to observers. A
 * single shared instance posts the account code and user id and parses the result into
 * FixedApplyTypeBean items when the state code is 0; otherwise it passes an error String.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedApplyTypeBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class FixedApprovalTypeManager extends Observable {

    public static FixedApprovalTypeManager fixedAssetsManager;

    /**
     * Unlike FixedApprovalManager, this instance is created only once, so observers stay
     * registered across calls and receive the results of later fetches as well.
     */
    public static synchronized FixedApprovalTypeManager getInstnce() {
        if (fixedAssetsManager == null) {
            fixedAssetsManager = new FixedApprovalTypeManager();
        }
        return fixedAssetsManager;
    }

    public void getTitleData() {
        StringRequest stringRequest = new StringRequest(ApiContant
                .getPmAddress() + "/LsInterfaceServer/phoneServer/queryFdBaApplytype");
        stringRequest.setMethod(HttpMethods.Post);
        List<NameValuePair> httpBody = new LinkedList<NameValuePair>();
        // Only the account code and user id are sent; the request has no other filter.
        httpBody.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        httpBody.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        stringRequest.setHttpBody(new UrlEncodedFormBody(httpBody));
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseData = new ResponseDataCode(s);
                if (responseData.mStateCode == 0) {
                    // Observers receive a List of FixedApplyTypeBean on success, or a String
                    // message from either of the error paths.
                    List<FixedApplyTypeBean> data = GsonUtils.getGsson().fromJson(responseData.result, new TypeToken<List<FixedApplyTypeBean>>() {
                    }.getType());
                    setChanged();
                    notifyObservers(data);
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
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
