/*
 * Fetches repair-order performance detail for a time range and passes the outcome to observers.
 * Gson maps the JSON reply straight onto MyRepairPerformDetaileInfo, and its result field decides
 * what observers receive: the server's failmessage String on failure, otherwise the parsed object.
 * A network failure sends a fixed String instead, so observers tell the outcomes apart by the
 * argument's type. Call getIntance, add an Observer, then call getMyPerformDetaileData; the reply
 * arrives asynchronously.
 */
package com.taldarex.wuye.Personal.Manager;

import android.util.Log;

import com.taldarex.wuye.Personal.Parameter.MyPerformDetaileParameter;
import com.taldarex.wuye.Personal.bean.MyRepairPerformDetaileInfo;
import com.taldarex.wuye.Utils.GsonUtils;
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

/**
 * 我的报修绩效明细管理类
 */
public class MyRepairPerformDetaileManager extends Observable {
    public static MyRepairPerformDetaileManager mMyPerformDetaileManager;
    public static synchronized MyRepairPerformDetaileManager getIntance(){
        if (mMyPerformDetaileManager == null){
            mMyPerformDetaileManager = new MyRepairPerformDetaileManager();
        }
        return mMyPerformDetaileManager;
    }
    /**
     * 获取我的报修绩效明细数据
     *
     */
    public void getMyPerformDetaileData(String beginTime, String endTime){
        Log.i("HSL","beginTime == "+ beginTime);
        Log.i("HSL","endTime == "+ endTime);
        // The begin and end times fill the two constructor arguments of MyPerformDetaileParameter.
        // The inspection request fills the same arguments with a user id and a month. The
        // resulting query string is appended to the endpoint URL.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()+"/LsInterfaceServer/lsServer/queryWorkBillKpiTwo"+
                new MyPerformDetaileParameter(beginTime,endTime).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL","repairPerformDetail sss == "+ s);
                MyRepairPerformDetaileInfo info = GsonUtils.getGsson().
                        fromJson(s,MyRepairPerformDetaileInfo.class);
                // Only a result equal to ResponseData.CODE_FAIL counts as failure. A missing
                // result or any other value sends the whole info object, so observers may receive
                // an object whose data fields are unset.
                if(info.result != null && Utils.isStringEquals(info.result, ResponseData.CODE_FAIL)){
                    setChanged();
                    notifyObservers(info.failmessage);
                }else{
                    setChanged();
                    notifyObservers(info);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport or HTTP error sends the same fixed String that the sibling managers
                // send.
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
