/*
 * Fetches renovation base data, replaces the locally stored BaseRenovationItem rows with the fresh
 * list and then notifies observers with the BaseRenovationBean. Progress and errors appear on the
 * given text view under the label held in name. RenovationInspectionManager.save later reads these
 * stored rows, so if they are absent its copy loop finds no base items and stores nothing.
 */
package com.taldarex.wuye.renovation.manager;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.renovation.bean.BaseRenovationBean;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.parameter.BaseRenovationParameter;
import com.taldarex.wuye.renovation.response.BaseRenvotionResponse;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

public class RenovationBaseManager extends Observable {

    private static RenovationBaseManager nRenovationBaseManager;
    public static synchronized RenovationBaseManager getInstance(){
         if(nRenovationBaseManager == null){
             nRenovationBaseManager = new RenovationBaseManager();
         }
         return nRenovationBaseManager;
    }
    private String name = "装修基本数据";
    /**
     * Returns immediately; the request runs asynchronously and all results arrive through
     * observers.
     */
    public void getBaseRenovationData(final TextView dataSynchronizationTextView){



        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView , name);
        final StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/lsServer/loadDecorateBasicDataAndroid"
                +new BaseRenovationParameter().getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView , name);
                Log.i("HSL","renovation s == "+s);
                BaseRenvotionResponse baseRenvotionResponse=new BaseRenvotionResponse(s);

                if (Utils.isStringEquals(baseRenvotionResponse.mResult , ResponseData.CODE_OK)) {
                    // Existing rows are cleared before saving so the table holds only this
                    // download rather than a merge with earlier syncs.
                    DataSupport.deleteAll(BaseRenovationItem.class);
                    final BaseRenovationBean baseRenovationBean = baseRenvotionResponse.baseRenovationBean;

                    DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView , name);
                    // Observers are notified only once the asynchronous save finishes, so a
                    // listener reading the table does not run ahead of the write; the success flag
                    // is not checked.
                    DataSupport.saveAllAsync(baseRenovationBean.getDecorateBasicDatas()).listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            setChanged();
                            notifyObservers(baseRenovationBean);
                        }
                    });

                } else {
                    // The text view falls back to a generic message when the server message is
                    // empty, but observers receive mMsg unchanged, which may be empty.
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView ,TextUtils.isEmpty(baseRenvotionResponse.mMsg)? "数据出错，请联系开发人员！" : baseRenvotionResponse.mMsg);
                    setChanged();
                    notifyObservers(baseRenvotionResponse.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // On a network failure observers are told before the text view shows the exception
                // message.
                setChanged();
                notifyObservers("网络请求出错！");
                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView , e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
