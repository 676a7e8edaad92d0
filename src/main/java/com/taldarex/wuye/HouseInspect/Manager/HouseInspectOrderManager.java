/*
 * Starts a room inspection and keeps a local copy of the room's inspection data.
 * queryHouseDetailInfo posts the room key, parses the reply into a HouseDetailResponse and, on
 * state code 0, calls saveRoomBean before notifying observers with the RoomBean. Errors reach
 * observers as Strings: the server's message for state code 4, and fixed texts for other codes and
 * for network failures. saveRoomBean replaces earlier rows for the same user and room, then writes
 * child records before their parents.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.HouseInspect.Parameter.HouseRoomInfoParameter;
import com.taldarex.wuye.HouseInspect.Response.HouseDetailResponse;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class HouseInspectOrderManager extends Observable {
    private final String TAG = this.getClass().getSimpleName();

    public static HouseInspectOrderManager mHouseInspectOrderManager;

    /**
     * Synchronized lazy creation gives every caller the same instance, so observers added once
     * receive every later result.
     */
    public static synchronized HouseInspectOrderManager getInstance() {
        if (mHouseInspectOrderManager == null) {
            mHouseInspectOrderManager = new HouseInspectOrderManager();
        }
        return mHouseInspectOrderManager;
    }


    /**
     * The reply arrives asynchronously. Observers receive either the saved RoomBean or an error
     * String, so they should branch on the argument's type.
     */
    public void queryHouseDetailInfo(final String pkRoom) {
        HouseRoomInfoParameter parameter = new HouseRoomInfoParameter(pkRoom);
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/phoneServer/startCheckHouse" +
                parameter.getRequestString());

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                LogUtils.i(TAG, "onSuccess: " + s);
                HouseDetailResponse detailResponse = new HouseDetailResponse(s);
                if (detailResponse.mStateCode == 0) {
                    RoomBean roomBean = detailResponse.roomBean;
                    // The database write finishes before observers are notified, so data they read
                    // back is already stored.
                    saveRoomBean(roomBean, pkRoom);
                    setChanged();
                    notifyObservers(roomBean);
                } else {
                    String errorMsg = "验房失败！";
                    // A state code of 4 forwards mErrorMsg. Every other non-zero code keeps the
                    // fixed failure message.
                    if (4 == detailResponse.mStateCode) {
                        errorMsg = detailResponse.mErrorMsg;
                    }
                    setChanged();
                    notifyObservers(errorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Network failures send a fixed String and do not pass on the exception.
                notifyObservers("网络异常！");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Uses the current user id both to delete earlier RoomBean rows for this user and PkHouse =
     * pkRoom and to tag the new row. Fetching one room again therefore replaces its RoomBean row.
     */
    private void saveRoomBean(RoomBean roomBean, String pkRoom) {
        String userId = App.getMyApplication().getUserId_2();
        DataSupport.deleteAll(RoomBean.class, "userid = ? and PkHouse = ?", userId, pkRoom);
        roomBean.setUserid(userId);
        roomBean.getHouseDetils().save();
        //保存问题解决方
        List problemTypeDatas = roomBean.getProblemTypeDatas();
        List firmDatas = roomBean.getFirmDatas();
        List<RoomLocationBean> checkContent = roomBean.getCheckContent();
        DataSupport.saveAll(firmDatas);
        DataSupport.saveAll(problemTypeDatas);
        List<RoomLocationDetailBean> locationDetailBeanList = new ArrayList<>();
        for (RoomLocationBean locationBean : checkContent) {
            List<RoomLocationDetailBean> checkProjects = locationBean.getCheckProjects();
            // Every check project is stored with state "1", whatever value came from the server.
            for (RoomLocationDetailBean roomLocationDetailBean : checkProjects) {
                roomLocationDetailBean.setState("1");
            }
            locationBean.setCheckProjects(checkProjects);
            locationDetailBeanList.addAll(checkProjects);
        }
        // Detail rows go first, then locations, then the RoomBean, so each owner is saved after
        // the rows it refers to.
        DataSupport.saveAll(locationDetailBeanList);
        DataSupport.saveAll(checkContent);
        roomBean.save();
    }
}
