/*
 * Drives the inspection-bill screens with three asynchronous requests: a paged bill list, applying
 * for or abolishing a room, and starting an inspection of one room. Each request appends its
 * parameters to the URL and posts without a body. The listener reports through setChanged and
 * notifyObservers with an argument whose type signals the outcome. Starting an inspection also
 * writes the returned RoomBean and its child records to the LitePal database before observers are
 * told, so the stored data is ready when they react.
 */
package com.taldarex.wuye.HouseInspect.Manager;

import android.util.Log;

import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.HouseInspect.Parameter.HouseInspectListParameter;
import com.taldarex.wuye.HouseInspect.Parameter.HouseIsApprovedParameter;
import com.taldarex.wuye.HouseInspect.Parameter.HouseRoomInfoParameter;
import com.taldarex.wuye.HouseInspect.Response.HouseDetailResponse;
import com.taldarex.wuye.HouseInspect.Response.HouseInspectListResponse;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

/**
 * 未验房单列表，已验房单列表的管理
 */
public class HouseInspectListManager extends Observable {
    /**
     * Holds the most recently created instance; getInstance replaces it on every call.
     */
    public static HouseInspectListManager mCheckHouseListManager;


    /**
     * Each call builds and stores a new manager. An observer must therefore be added to the same
     * instance whose request method is then called.
     */
    public static synchronized HouseInspectListManager getInstance() {
            return mCheckHouseListManager=new HouseInspectListManager();
    }

    /**
     * Requests one page of inspection bills for a house, filtered by checkState. On success
     * observers receive mHouseStateBean; otherwise they receive a fixed failure String.
     */
    public void requestCheckHouseData(String pkHouse, int currentPage, String checkState) {
        // The page number is turned into text by concatenation, for example 2 becomes "2".
        HouseInspectListParameter parameter = new HouseInspectListParameter(pkHouse, currentPage + "", checkState);
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/phoneServer/hsinspectionBillList" + parameter.getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "DownEnertgymeterManager onSuccess=" + s);
                HouseInspectListResponse inspectListResponse=new HouseInspectListResponse(s);
                // Any non-zero state code sends the same fixed message as a network failure, so
                // observers see both cases as one.
                if (inspectListResponse.mStateCode!=0){
                    setChanged();
                    notifyObservers("获取验房单失败!");
                }else {
                        setChanged();
                        notifyObservers(inspectListResponse.mHouseStateBean);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("获取验房单失败!");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Applies for or abolishes a room according to flag. Observers receive Boolean true for state
     * code 0, Boolean false for any other code, and the exception String on transport failure.
     */
    public void queryIsOrNotApproved(String pkRoom, String flag) {
        HouseIsApprovedParameter param = new HouseIsApprovedParameter(pkRoom, flag);
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/phoneServer/applyOrAbolishHouse" +
                param.getRequestString());

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("FYD", "onSuccess: "+s);
                ResponseDataCode data = new ResponseDataCode(s);
                Log.d("FYD", "onSuccess:stateCode "+data.mStateCode);
                if (data.mStateCode == 0) {
                    setChanged();
                    notifyObservers(true);
                } else {
                    setChanged();
                    notifyObservers(false);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Starts an inspection for the room. On success the RoomBean is saved locally and then sent to
     * observers; otherwise an error String is sent.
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

                HouseDetailResponse detailResponse = new HouseDetailResponse(s);
                if (detailResponse.mStateCode == 0) {
                    RoomBean roomBean = detailResponse.roomBean;
                    // Saving happens before notifying, so an observer that reads the database in
                    // its callback finds the new rows.
                    saveRoomBean(roomBean, pkRoom);
                    setChanged();
                    notifyObservers(roomBean);
                } else {
                    String errorMsg = "验房失败！";
                    // Only state code 4 passes the server's message through. For example, code 4
                    // shows mErrorMsg, while code 3 shows the fixed failure text.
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
                // A transport failure sends a fixed network-error String rather than the exception
                // text.
                notifyObservers("网络异常！");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Replaces the stored copy of a room for the current user. The RoomBean rows matching this
     * user id and PkHouse = pkRoom are deleted first, so saving the same room twice leaves one
     * RoomBean row.
     */
    private void saveRoomBean(RoomBean roomBean, String pkRoom) {
        String userId = App.getMyApplication().getUserId_2();
        DataSupport.deleteAll(RoomBean.class, "userid = ? and PkHouse = ?", userId, pkRoom);
        roomBean.setUserid(userId);
        // House details, firms and problem types are saved before the room itself, so they already
        // have database ids when the owning RoomBean row is written.
        roomBean.getHouseDetils().save();
        //保存问题解决方
        List problemTypeDatas = roomBean.getProblemTypeDatas();
        List firmDatas = roomBean.getFirmDatas();
        List<RoomLocationBean> checkContent = roomBean.getCheckContent();
        DataSupport.saveAll(firmDatas);
        DataSupport.saveAll(problemTypeDatas);
        List<RoomLocationDetailBean> locationDetailBeanList = new ArrayList<>();
        // Every check project is marked with state "1" and gathered into one flat list. The
        // checkContent list and each checkProjects list must be non-null, since they are iterated
        // directly.
        for (RoomLocationBean locationBean : checkContent) {
            List<RoomLocationDetailBean> checkProjects = locationBean.getCheckProjects();
            for (RoomLocationDetailBean roomLocationDetailBean : checkProjects) {
                roomLocationDetailBean.setState("1");
            }
            locationBean.setCheckProjects(checkProjects);
            locationDetailBeanList.addAll(checkProjects);
        }
        // The detail rows are saved before their location rows, which are saved before the
        // RoomBean. Each parent is thus written after its children already exist.
        DataSupport.saveAll(locationDetailBeanList);
        DataSupport.saveAll(checkContent);
        roomBean.save();
    }
}
