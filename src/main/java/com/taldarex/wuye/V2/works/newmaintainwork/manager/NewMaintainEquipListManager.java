/*
 * Loads the current user's list of maintenance equipment from the server, filtered by the values
 * the caller passes, and hands the parsed list to observers without storing it. getEquipData
 * builds the query with QueryMaintainParameter and posts it asynchronously. State code 0 notifies
 * with a MaintainEquipListBean. Other codes and transport failures notify with a String message.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipListBean;
import com.taldarex.wuye.V2.works.newmaintainwork.parameter.QueryMaintainParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class NewMaintainEquipListManager extends Observable {

    private static NewMaintainEquipListManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewMaintainEquipListManager() {

    }

    /**
     * Synchronized lazy creation of the single shared instance.
     */
    public synchronized static NewMaintainEquipListManager getInstance() {

        if (newMaintainPoolManager == null) {
            newMaintainPoolManager = new NewMaintainEquipListManager();
        }
        return newMaintainPoolManager;
    }

    /**
     * The six arguments are passed unchanged, in this order, to QueryMaintainParameter; this
     * method does not check or alter them.
     */
    public void getEquipData(String companyName, String prjName, String createDate, String isBoom, String otherTag, String tag) {
        // The filter travels in the URL, as the string from getRequestString appended directly to
        // the path. Unlike the other managers, no form body is set on this POST.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/querymainbillmyequi" + new QueryMaintainParameter(companyName, prjName, createDate, isBoom, otherTag, tag).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);

                if (responseDataCode.mStateCode == 0) {
                    // Only the result field of the response is parsed, into MaintainEquipListBean,
                    // which is then given to observers as it is.
                    MaintainEquipListBean equipListBean = GsonUtils.getGsson().fromJson(responseDataCode.result, MaintainEquipListBean.class);
                    setChanged();
                    notifyObservers(equipListBean);
                } else if (responseDataCode.mStateCode == 4) {
                    // State code 4 forwards the server message, or the fixed failure text when it
                    // is empty.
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
                setChanged();
                // Transport failures reuse the fixed failure text.
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
