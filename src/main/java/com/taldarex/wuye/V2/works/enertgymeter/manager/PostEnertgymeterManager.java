/*
 * A singleton Observable that serializes a list of readings to a JSON array, posts it and reports
 * the outcome as text. Observers can tell success from failure only by comparing that text with
 * "提交成功!". mPostedRecords holds the list passed to the latest call, and a later call replaces it
 * even if the earlier request has not finished.
 */
package com.taldarex.wuye.V2.works.enertgymeter.manager;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.enertgymeter.bean.PostEnertgymeterInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.system.NewBaseParameter;

import java.util.List;
import java.util.Observable;

/**
 * Uploads the readings waiting on the phone in one batch (a JSON array). Observers get a String:
 * exactly "提交成功!" on success, the server's or a fixed message otherwise.
 */
public class PostEnertgymeterManager extends Observable {
    private static PostEnertgymeterManager postEnertgymeterManager;

    /**
     * Synchronized so that two first calls made at the same time create only one instance.
     */
    public static synchronized PostEnertgymeterManager getInstance() {
        if (postEnertgymeterManager == null) {
            postEnertgymeterManager = new PostEnertgymeterManager();
        }
        return postEnertgymeterManager;
    }

    /** The readings of the last post: a success clears only the records sent, as they were sent. */
    public List<PostEnertgymeterInfo> mPostedRecords;

    public void postData(List<PostEnertgymeterInfo> records) {
        // The same list object the caller passed, so later changes by the caller show through it.
        mPostedRecords = records;
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/uploadEnergyMeterRecord" + new NewBaseParameter().getRequestString());
        request.setMethod(HttpMethods.Post);
        // The JSON is built here, so changes to records after this call do not alter what is sent.
        request.setHttpBody(new JsonBody(GsonUtils.getGsson().toJson(records)));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseData responseData = new ResponseData(data);
                setChanged();
                if (ResponseData.CODE_OK.equals(responseData.mResult)) {
                    // This exact text is the only success signal that observers receive.
                    notifyObservers("提交成功!");
                } else {
                    // Falls back to 提交失败 when the server gives no message.
                    notifyObservers(responseData.mMsg == null ? "提交失败" : responseData.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        // Runs asynchronously; this method returns before any observer is notified.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
