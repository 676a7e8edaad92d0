/*
 * Uploads a batch of quality-check bills and reports the outcome to observers. uploadQualityData
 * wraps the list in a QualityUploadParameter, whose getRequestString supplies everything after
 * /LsInterfaceServer/ in the URL. The POST carries no body of its own. Success notifies with no
 * argument, so observers receive null; errors arrive as a message String.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.util.Log;

import com.taldarex.wuye.V2.works.qualitycontrol.parameter.QualityBillParameter;
import com.taldarex.wuye.V2.works.qualitycontrol.parameter.QualityUploadParameter;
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

public class QualityUploadManager extends Observable {
    public static QualityUploadManager mQualityUploadManager;

    /**
     * Returns the public static field as it stands; unlike the other managers' getInstance, no
     * instance is created here.
     */
    public static QualityUploadManager getInstance() {
        return mQualityUploadManager;
    }

    /**
     * 质量管理保存上传
     *
     * @param dataList
     */

    public void uploadQualityData(List<QualityBillParameter> dataList) {
        QualityUploadParameter mQualityUploadParameter = new QualityUploadParameter(dataList);
        StringRequest mStringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/" + mQualityUploadParameter.getRequestString());
        mStringRequest.setMethod(HttpMethods.Post);
        mStringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "requestQueryManager success === " + s);
                ResponseDataCode mResponseDataCode = new ResponseDataCode(s);
                // notifyObservers() with no argument delivers null as the argument to each
                // observer's update.
                if (mResponseDataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers();
                } else {
                    // The server's message is forwarded unchanged, with no fallback text if it is
                    // empty.
                    String message = mResponseDataCode.mErrorMsg;
                    setChanged();
                    notifyObservers(message);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Observers get the exception's toString, which includes its class name.
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(mStringRequest);
    }
}
