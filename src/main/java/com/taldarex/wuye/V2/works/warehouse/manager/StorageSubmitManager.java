/*
 * Sends a stock submission to the inventory submit endpoint and reports the outcome to observers.
 * submitStorage packs its arguments into a StorageSubmitParameter, appends that object's request
 * string to the URL and posts it asynchronously. The listener later calls setChanged and then
 * notifyObservers: with no argument on success, or with a message string on failure.
 */
package com.taldarex.wuye.V2.works.warehouse.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.V2.works.warehouse.parameter.StorageParameter;
import com.taldarex.wuye.V2.works.warehouse.parameter.StorageSubmitParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.List;
import java.util.Observable;

/**
 * @Package: com.taldarex.wuye.V2.works.warehouse.manager
 * @Description:  入库提交
 */
public class StorageSubmitManager extends Observable {
    public static StorageSubmitManager mStorageSubmitManager;

    /**
     * Creates the instance lazily on the first call. It is synchronized so two threads calling at
     * once cannot both see null and build separate instances, each with its own observer list.
     */
    public static synchronized StorageSubmitManager getInstance() {
        if (mStorageSubmitManager == null) {
            mStorageSubmitManager = new StorageSubmitManager();
        }
        return mStorageSubmitManager;
    }

    /**
     * Returns as soon as the request is queued; the result reaches callers only through the
     * observer callback.
     */
    public void submitStorage(String outOrIn, String pk_org, String pk_store, String bussiTime, String bussiType, String pk_supplier, String pK_dept, String withTax, List<StorageParameter> details, String pkbill, String entitytypeid){
        StorageSubmitParameter storageSubmitParameter = new StorageSubmitParameter(outOrIn, pk_org, pk_store, bussiTime, bussiType, pk_supplier, pK_dept, withTax, details, pkbill, entitytypeid);
        String pramaterSb = storageSubmitParameter.getRequestString();
        Log.i("HSL", "submitStorage: " + pramaterSb);
        // The parameters travel in the URL after the path, not in a body, even though the method
        // is POST.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/inventory/submit"+pramaterSb);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "StorageSubmit s = " + s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // A state code of 0 counts as success, and observers then receive a null argument,
                // which is how they tell success apart from an error message.
                if(responseDataCode.mStateCode == 0){
                    // Observable delivers notifications only while its changed flag is set, so
                    // each notify is preceded by setChanged.
                    setChanged();
                    notifyObservers();
                } else{
                    setChanged();
                    // Uses a fixed failure text when the server's message is null or empty.
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "提交失败！": responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Any HttpException, not only a timeout, produces this same fixed timeout message.
                notifyObservers("网络链接超时，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
