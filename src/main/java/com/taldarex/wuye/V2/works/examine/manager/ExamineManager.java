/*
 * Process-wide singleton that posts a request for the inspection home page and sends the outcome
 * to java.util.Observable observers. requestMainData builds the URL from the server address plus
 * the base query string and sends it asynchronously. On return, observers get either an
 * ExamineBean, the server's error message, or the exception text, so they must check the
 * argument's type. Nothing is cached, so observers must be registered before the call to see the
 * result.
 */
package com.taldarex.wuye.V2.works.examine.manager;

import android.util.Log;

import com.taldarex.wuye.V2.works.examine.bean.ExamineBean;
import com.taldarex.wuye.V2.works.examine.response.ExamineResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.system.NewBaseParameter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * 物业巡检主界面相关数据管理类 <br/>
 */

public class ExamineManager extends Observable {
    private static ExamineManager examineManager;

    /**
     * Synchronized so that concurrent first calls share one instance, and therefore one observer
     * list.
     */
    public static synchronized ExamineManager getInstance() {
        if (examineManager == null) {
            examineManager = new ExamineManager();
        }
        return examineManager;
    }


    /**
     * 请求数据
     */
    public void requestMainData() {

        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/ExamineHomePage" +
                new NewBaseParameter().getRequestString());
        request.setMethod(HttpMethods.Post);

        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                Log.d("EXAM", "onSuccess: " + s);
                ExamineResponse examineResponse = new ExamineResponse(s);
                int stateCode = examineResponse.mStateCode;
                // Any nonzero code sends observers the server's error string instead of a bean.
                if (stateCode == 0) {//请求成功
                    //处理完成数据返回
                    ExamineBean examineBean = examineResponse.examineBean;
                    // setChanged must come before each notifyObservers, otherwise Observable skips
                    // the notification.
                    setChanged();
                    notifyObservers(examineBean);
                } else {
                    setChanged();
                    notifyObservers(examineResponse.mErrorMsg);
                }


            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures also reach observers as a String, so by type they look the
                // same as a server error message.
                notifyObservers(e.toString());
            }

        });
        LiteHttpManager.getInstance().executeAsync(request);
    }


    private void localSave(final ExamineBean examineBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                examineBean.save();

            }
        }).start();
    }


}
