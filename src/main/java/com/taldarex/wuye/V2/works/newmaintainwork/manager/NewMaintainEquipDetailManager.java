/*
 * Queries the server for the details of one equipment entry of a maintenance bill and passes the
 * parsed result straight to observers, without touching the local database. request() posts
 * asynchronously. On state code 0 the listener parses the response and notifies with its
 * equipItemBean field. Other codes and failures notify with a String message. Observers must
 * therefore check the argument's type to tell data from errors.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemInfo;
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

public class NewMaintainEquipDetailManager extends Observable {

    private static NewMaintainEquipDetailManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewMaintainEquipDetailManager() {

    }

    /**
     * Shared lazily created instance; observers registered on it receive the replies to every
     * request made through it.
     */
    public synchronized static NewMaintainEquipDetailManager getInstance() {

        if (newMaintainPoolManager == null) {
            newMaintainPoolManager = new NewMaintainEquipDetailManager();
        }
        return newMaintainPoolManager;
    }

    /**
     * The date argument is posted under the form name pk_maintaskbillequi, beside the current user
     * id and account code.
     */
    public void request(String date) {

        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/querymaintaskbillequidetails");//url设置请求的路径

        LinkedList<NameValuePair> valuePairs = new LinkedList<>();
        valuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        valuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        valuePairs.add(new NameValuePair("pk_maintaskbillequi", date));

        //post请求

        request.setHttpBody(new UrlEncodedFormBody(valuePairs));

        request.setMethod(HttpMethods.Post);//请求的方式，


        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, final Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                if (responseDataCode.mStateCode == 0) {
                    // The whole response body is parsed here, not the result field. Parsing and
                    // notifying both happen on the listener's thread, with no extra thread.
                    MaintainEquipItemInfo equipItemInfo = GsonUtils.getGsson().fromJson(data, MaintainEquipItemInfo.class);
                    setChanged();
                    // Observers receive only the nested equipItemBean, not the wrapping
                    // MaintainEquipItemInfo.
                    notifyObservers(equipItemInfo.equipItemBean);
                } else if (responseDataCode.mStateCode == 4) {
                    // State code 4 passes the server message, or the fixed failure text if it is
                    // empty.
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) == true ? "网络请求失败!" : responseDataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Network or HTTP failure yields the fixed failure text.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);

    }
}
