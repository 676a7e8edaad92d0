/*
 * Submits a renovation rectification request as a POST whose parameters go in the URL query string
 * built by BaseRenovationParameter, then reports the outcome to observers. A response carrying the
 * OK result code delivers the parsed RenovationRecordsBean object. A different code or a network
 * failure delivers a message string, so observers tell success from failure by the argument's
 * type.
 */
package com.taldarex.wuye.renovation.manager;

import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.renovation.bean.RenovationRecordsBean;
import com.taldarex.wuye.renovation.parameter.BaseRenovationParameter;
import com.taldarex.wuye.renovation.response.RenovationRecordsResponse;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class PostRenovationRectificationManager extends Observable {

    private static PostRenovationRectificationManager postRenovationRectificationManager;
    public static synchronized PostRenovationRectificationManager getInstance(){
        if(postRenovationRectificationManager==null){
            postRenovationRectificationManager=new PostRenovationRectificationManager();

        }
        return postRenovationRectificationManager;
    }
    /**
     * Fires the request and returns at once; observers are notified later from the listener, and
     * no text view progress is shown here.
     */
    public void getRenovationRectificationDate(){
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/lsServer/addDecorateReformAndroid"
                +new BaseRenovationParameter().getRequestString());

        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                RenovationRecordsResponse  renovationRecordsResponse=new RenovationRecordsResponse(s);

                // Only the OK code yields a bean; every other result code, whatever the server
                // said, collapses into one fixed message.
                if(ResponseData.CODE_OK.equals(renovationRecordsResponse.mResult)){
                    RenovationRecordsBean renovationRecordsBean=renovationRecordsResponse.renovationRecordsBean;
                    setChanged();
                    notifyObservers(renovationRecordsBean);
                }else {
                    setChanged();
                    notifyObservers("数据出错，请联系开发人员！");
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
