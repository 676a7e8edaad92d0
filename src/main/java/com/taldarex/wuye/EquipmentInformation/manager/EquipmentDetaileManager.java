/*
 * Fetches the detail of one asset card and passes the outcome to observers. Callers register with
 * the shared instance through addObserver and then call getEquipmentDetaile; the request runs
 * asynchronously through LiteHttpManager. The observer argument differs by outcome: an
 * EquipmentDetaileInfo when the result code equals ResponseData.CODE_OK, the server's message
 * string for any other code, and the exception text when the HTTP request itself fails. Observers
 * therefore have to check the argument's type before using it.
 */
package com.taldarex.wuye.EquipmentInformation.manager;

import android.util.Log;

import com.taldarex.wuye.EquipmentInformation.EquipmentDetaileParameter;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentDetaileInfo;
import com.taldarex.wuye.EquipmentInformation.response.EquipmentDetaileResponse;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class EquipmentDetaileManager extends Observable {

    public static EquipmentDetaileManager mEquipmentDetaileManager;

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance; the field is
     * public, though, and can also be assigned directly.
     */
    public static synchronized EquipmentDetaileManager getInstance() {
        if (mEquipmentDetaileManager == null) {
            mEquipmentDetaileManager = new EquipmentDetaileManager();
        }
        return mEquipmentDetaileManager;
    }


    /**
     * Returns as soon as the request is queued. The dpk parameter string is appended to the URL
     * even though the method is POST.
     */
    public void getEquipmentDetaile(String dpk) {
        StringRequest mStringRequest = new StringRequest((ApiContant.getPmAddress() + ApiContant.REQUEST_EQUIPMENTDETAILEINFO_URL) + new EquipmentDetaileParameter(dpk).getRequestString());
        mStringRequest.setMethod(HttpMethods.Post);
        mStringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "equipment success === " + s);
                EquipmentDetaileResponse mEquipmentDetaileResponse = new EquipmentDetaileResponse(s);
                // The null check comes first so that a response with no result code goes down the
                // message path.
                if (mEquipmentDetaileResponse.mResult != null && Utils.isStringEquals(mEquipmentDetaileResponse.mResult, ResponseData.CODE_OK)) {
                    EquipmentDetaileInfo mEquipmentDetaileInfo = mEquipmentDetaileResponse.mEquipmentDetaileInfo;
                    // Observable only delivers notifyObservers after setChanged, so every branch
                    // calls it first.
                    setChanged();
                    notifyObservers(mEquipmentDetaileInfo);
                } else {
                    // The message can be null, in which case observers receive null as the
                    // argument.
                    String msg = mEquipmentDetaileResponse.mMsg;
                    setChanged();
                    notifyObservers(msg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // toString includes the exception class name along with its message, so observers
                // get a non-null string here.
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(mStringRequest);
    }
}
