/*
 * Fetches the reward detail for one key and passes it to observers. MyRewardDtailResponse parses
 * the reply into a result code, a message and a MyRewardDetaileInfo. The result code decides
 * whether observers get the message String or the info object. A network failure sends a fixed
 * String, so observers branch on the argument's type. The request is asynchronous, so register an
 * Observer on getIntance() before calling getMyPerformDetaileData.
 */
package com.taldarex.wuye.Personal.Manager;

import android.util.Log;

import com.taldarex.wuye.Personal.Parameter.MyRewardDetaileParameter;
import com.taldarex.wuye.Personal.Response.MyRewardDtailResponse;
import com.taldarex.wuye.Personal.bean.MyRewardDetaileInfo;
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
 * 我的奖励明细管理类
 */
public class MyRewardDetaileManager extends Observable {
    public static MyRewardDetaileManager mMyRewardDetaileManager;
    public static synchronized MyRewardDetaileManager getIntance(){
        if (mMyRewardDetaileManager == null){
            mMyRewardDetaileManager = new MyRewardDetaileManager();
        }
        return mMyRewardDetaileManager;
    }
    /**
     * 获取我的奖励明细数据
     *
     */
    public void getMyPerformDetaileData(String pk_resp){
        // pk_resp is the only parameter. MyRewardDetaileParameter turns it into the query string
        // appended to the queryMyBonus URL.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()+"/LsInterfaceServer/lsServer/queryMyBonus"+
                new MyRewardDetaileParameter(pk_resp).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL","reward detaile == " + s);
                MyRewardDtailResponse myRewardDetaileResponse = new MyRewardDtailResponse(s);
                // Failure means only an explicit CODE_FAIL. A null result or any other code takes
                // the else branch and sends mMyRewardDetaileInfo as parsed.
                if(myRewardDetaileResponse.mResult != null &&
                        Utils.isStringEquals(myRewardDetaileResponse.mResult,ResponseData.CODE_FAIL)){
                    //返回数据失败了
                    setChanged();
                    // mMsg passes the server's failure text to observers unchanged.
                    notifyObservers(myRewardDetaileResponse.mMsg);
                }else{
                    // setChanged is called before the info is read. That order is harmless as long
                    // as setChanged runs before notifyObservers.
                    setChanged();
                    MyRewardDetaileInfo myRewardDetaileInfo = myRewardDetaileResponse.mMyRewardDetaileInfo;
                    Log.i("HSL","myRewardDetaileInfo == "+ myRewardDetaileInfo);
                    notifyObservers(myRewardDetaileInfo);
                }
            }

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
