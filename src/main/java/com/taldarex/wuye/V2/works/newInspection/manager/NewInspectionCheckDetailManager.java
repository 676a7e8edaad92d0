/*
 * Fetches the detail of one spot-check approval record by its key and reports the outcome to
 * observers of a single shared instance. On state code 0 observers receive the
 * NewInspectionMissListBean parsed from dataCode.result. On a server error code or a transport
 * failure they receive a String message instead, so the argument's type tells success from
 * failure.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMissListBean;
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
import java.util.Observable;

public class NewInspectionCheckDetailManager extends Observable {
    private static NewInspectionCheckDetailManager newInspectionPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewInspectionCheckDetailManager() {


    }

    /**
     * Lazily builds the one shared instance under a lock. It is never reset, so observers stay
     * registered until they are removed.
     */
    public static synchronized NewInspectionCheckDetailManager getInstance() {

        if (newInspectionPoolManager == null) {
            newInspectionPoolManager = new NewInspectionCheckDetailManager();
        }

        return newInspectionPoolManager;
    }

    /**
     * 查询抽检记录接口
     */
    public void requestInspectionMissList(String pk_approval) {

        // Sends UserId, AccountCode and pk_approval as a URL-encoded POST. The call returns at
        // once, and the results arrive later through the listener.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newxunjian/queryapprovaldetail");
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_approval", pk_approval));
        UrlEncodedFormBody body = new UrlEncodedFormBody(params);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            // setChanged must come before each notifyObservers, since Observable ignores
            // notification while the changed flag is clear.
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    NewInspectionMissListBean listBean = GsonUtils.getGsson().fromJson(dataCode.result, NewInspectionMissListBean.class);
                    setChanged();
                    notifyObservers(listBean);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求出错!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            // A transport failure sends a fixed message that differs from the server-error texts
            // above.
            @Override
            public void onFailure(HttpException e, Response<String> response) {

                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败！");


            }
        });
        LiteHttpManager.getInstance().executeAsync(request);

    }
}
