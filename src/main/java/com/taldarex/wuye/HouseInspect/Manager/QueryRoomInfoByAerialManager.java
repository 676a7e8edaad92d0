/*
 * Looks up house records by aerial-survey location codes on the property server and passes the
 * result to the observers of one shared instance. postQueryRoomInfoByAerialMessage turns the six
 * codes into a query string and posts it asynchronously. On a successful reply it stores the
 * parsed AerialBean on the instance and then notifies observers with it; failures notify with a
 * String instead.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import android.util.Log;

import com.taldarex.wuye.HouseInspect.Bean.AerialBean;
import com.taldarex.wuye.HouseInspect.Parameter.RoomInfoByAerialParameter;
import com.taldarex.wuye.HouseInspect.Response.RoomByAerialResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * 航拍验房通过航拍信息查询房间信息管理
 */

public class QueryRoomInfoByAerialManager extends Observable {

    private static 	QueryRoomInfoByAerialManager queryHolderInfoManager;
    /**
     * Holds the AerialBean from the latest successful reply. It is overwritten on each success and
     * left unchanged on failure, so after an error it still holds the earlier result.
     */
    private AerialBean aerialInfo;

    /**
     * 返回单例对象
     */
    public static synchronized QueryRoomInfoByAerialManager getInstance(){
        if(queryHolderInfoManager==null){
            queryHolderInfoManager=new QueryRoomInfoByAerialManager();
        }
        return queryHolderInfoManager;
    }

    //查询房间信息
    public void postQueryRoomInfoByAerialMessage(String communityCode ,String buildCode,String unitCode ,String floorCode ,String roomCode,String measureType){
        // All six codes go into the URL through RoomInfoByAerialParameter; the request has no
        // body.
        final StringRequest request = new StringRequest(ApiContant.getPmAddress()+"/LsInterfaceServer/phoneServer/queryHouseListDatasByCheckHouse"+new RoomInfoByAerialParameter(communityCode ,buildCode,unitCode ,floorCode ,roomCode,measureType).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("FYD", "onSuccess: "+s);
                RoomByAerialResponse roomByAerialResponse = new RoomByAerialResponse(s);
                if(0 == roomByAerialResponse.mStateCode){
                    // Stored on the shared instance before notifying, so the field is already set
                    // when observers run.
                    aerialInfo = roomByAerialResponse.aerialInfo;
                    setChanged();
                    notifyObservers(aerialInfo);
                }else{
                    setChanged();
                    notifyObservers(roomByAerialResponse.mErrorMsg );
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // toString() includes the exception class name along with the message.
                notifyObservers(e.toString() );
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
