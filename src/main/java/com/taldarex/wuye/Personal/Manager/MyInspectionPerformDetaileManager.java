/*
 * Fetches one user's inspection performance detail for a given month from the server and passes
 * the outcome to registered observers. A caller takes the shared instance, adds an Observer, then
 * calls getMyPerformDetaileData. The request runs asynchronously, so the result arrives later
 * through update(). Observers receive a MyInspectionPerformDetaileInfo on success, or a String
 * message when the server reports an error or the network fails, so they must check the argument's
 * type.
 */
package com.taldarex.wuye.Personal.Manager;

import com.taldarex.wuye.Personal.Parameter.MyPerformDetaileParameter;
import com.taldarex.wuye.Personal.Response.MyInspectionPerformDetaileResponse;
import com.taldarex.wuye.Personal.bean.MyInspectionPerformDetaileInfo;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * 我的巡检绩效明细管理类
 */
public class MyInspectionPerformDetaileManager extends Observable {
    public static MyInspectionPerformDetaileManager mMyInspectionPerformDetaileManager;
    /**
     * Lazily creates one shared instance. It is synchronized so that two concurrent first calls
     * cannot create two instances. Observers added to it stay registered, so every later request
     * notifies all of them.
     */
    public static synchronized MyInspectionPerformDetaileManager getIntance(){
        if (mMyInspectionPerformDetaileManager == null){
            mMyInspectionPerformDetaileManager = new MyInspectionPerformDetaileManager();
        }
        return mMyInspectionPerformDetaileManager;
    }
    /**
     * 获取我的巡检绩效明细数据
     *
     */
    public void getMyPerformDetaileData(String uer_id,String year_month){
        // The parameters are appended to the URL as the query string from getRequestString, and no
        // body is set here even though the method is POST.
        StringRequest request = new StringRequest(ApiContant.getPmAddress()+"/LsInterfaceServer/lsServer/queryPatrolKpiTwo"+
                new MyPerformDetaileParameter(uer_id,year_month).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                MyInspectionPerformDetaileResponse myInspectionPerformDetaileResponse = new MyInspectionPerformDetaileResponse(s);
                // Only the exact result "success" counts as success; null or any other value takes
                // the error branch. Putting the literal first avoids a NullPointerException when
                // mResult is null.
                if ("success".equals(myInspectionPerformDetaileResponse.mResult)){
                    //返回数据成功了
                    MyInspectionPerformDetaileInfo mMyInspectionPerformDetaileInfo = myInspectionPerformDetaileResponse.mMyInspectionPerformDetaileInfo;
                    // setChanged must come before each notifyObservers call, or Observable skips
                    // the notification.
                    setChanged();
                    notifyObservers(mMyInspectionPerformDetaileInfo);
                }else {
                    //返回数据失败了
                    setChanged();
                    notifyObservers("数据出错，请联系开发人员！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport or HTTP failure sends a fixed String, so observers cannot tell it
                // apart from other failures except by its text.
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
