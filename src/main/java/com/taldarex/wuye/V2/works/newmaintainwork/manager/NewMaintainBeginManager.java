/*
 * Starts work on one equipment entry of a maintenance bill on the server, then stores the returned
 * equipment items, their details and their tasks locally, linked to a local bill row. request()
 * posts asynchronously. On state code 0 it parses the whole response and, on a new thread, picks
 * one of two save paths depending on whether the caller passed a bill. Both save paths end by
 * notifying observers with no argument. Errors notify with a String message instead, on the
 * listener's thread.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipBeginInfo;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class NewMaintainBeginManager extends Observable {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static NewMaintainBeginManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewMaintainBeginManager() {

    }

    public synchronized static NewMaintainBeginManager getInstance() {

        if (newMaintainPoolManager == null) {
            newMaintainPoolManager = new NewMaintainBeginManager();
        }
        return newMaintainPoolManager;
    }

    /**
     * The date argument is posted as pk_maintaskbillequi. A null maintainWorkDetail makes the
     * response items find their own bills locally by each item's pk_maintaskbill; a non-null one
     * attaches every item to that bill.
     */
    public void request(String date, final MaintainWorkDetail maintainWorkDetail) {

        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/startmaintaskbillequi");//url设置请求的路径

        LinkedList<NameValuePair> valuePairs = new LinkedList<>();
        valuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        valuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        valuePairs.add(new NameValuePair("pk_maintaskbillequi", date));

        //post请求

        request.setHttpBody(new UrlEncodedFormBody(valuePairs));

        request.setMethod(HttpMethods.Post);//请求的方式，


        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, final Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                if (responseDataCode.mStateCode == 0) {
                    // Unlike the sync manager, this parses the full response body, not the result
                    // field, into MaintainEquipBeginInfo.
                    final MaintainEquipBeginInfo equipBeginInfo = GsonUtils.getGsson().fromJson(data, MaintainEquipBeginInfo.class);
                    // The branch and all database writes run off the listener thread, so the
                    // success notification also arrives on this new thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (maintainWorkDetail == null) {
                                setSaveItem(equipBeginInfo);
                            } else {
                                save(equipBeginInfo, maintainWorkDetail);
                            }
                        }
                    }).start();
                } else if (responseDataCode.mStateCode == 4) {
                    // State code 4 forwards the server message, or the fixed failure text when the
                    // message is empty.
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) == true ? "网络请求失败!" : responseDataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // HTTP failure gives the same text as an empty code-4 message.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Reuses the local bill with the same pk_maintaskbill for the current user when one exists.
     * Otherwise it first stores the passed bill so that its id can be used as the items' foreign
     * key.
     */
    private void save(MaintainEquipBeginInfo equipBeginInfo, MaintainWorkDetail maintainWorkDetail) {
        String pk_maintaskbill = maintainWorkDetail.getPk_maintaskbill();
        Log.i(TAG, "save: " + pk_maintaskbill);
        // The user id is part of the filter, so a bill stored under another user is not matched
        // and a second row is saved instead.
        List<MaintainWorkDetail> maintainWorkDetails = DataSupport.where("pk_maintaskbill = ? and userid = ?", pk_maintaskbill, App.getMyApplication().getUserId_2()).find(MaintainWorkDetail.class);
        if (maintainWorkDetails != null && maintainWorkDetails.size() > 0) {
            setSaveDataItem(maintainWorkDetails.get(0).getId(), equipBeginInfo);
        } else {
            // LitePal fills in the model's id during save(), which is why getId() is read only
            // after this call.
            maintainWorkDetail.save();
            setSaveDataItem(maintainWorkDetail.getId(), equipBeginInfo);
        }
    }

    /**
     * Links every equipment item to the bill with this id, then saves items, details and tasks in
     * that order. Observers are notified even when the item list is null or empty and nothing was
     * written.
     */
    private void setSaveDataItem(int id, MaintainEquipBeginInfo equipBeginInfo) {
        List<MaintainEquipItemBean> equipItemBeans;
        List<MaintainEquipItemDetail> detaitls;
        List maintainTaskItems;
        equipItemBeans = equipBeginInfo.equipItemBeans;
        detaitls = new ArrayList<>();
        maintainTaskItems = new ArrayList<>();
        if (equipItemBeans != null && equipItemBeans.size() > 0) {
            for (MaintainEquipItemBean bean : equipItemBeans) {
                // Sets the foreign key before saveAll so that each stored item row points at the
                // bill.
                bean.setMaintainworkdetail_id(id);
                detaitls.addAll(bean.getDetailts());
            }
            for (MaintainEquipItemDetail detailt : detaitls) {
                maintainTaskItems.addAll(detailt.getTaskitem());
            }

            DataSupport.saveAll(equipItemBeans);
            DataSupport.saveAll(detaitls);
            DataSupport.saveAll(maintainTaskItems);
        }
        setChanged();
        notifyObservers();
    }

    /**
     * Items whose bill is not stored locally for the current user are dropped, together with their
     * details and tasks. For example, if 3 items come back and 1 has no local bill, only 2 items
     * and their children are saved.
     */
    private void setSaveItem(MaintainEquipBeginInfo equipBeginInfo) {
        List<MaintainEquipItemBean> equipItemBeans;
        List<MaintainEquipItemDetail> detaitls;
        List maintainTaskItems;
        equipItemBeans = equipBeginInfo.equipItemBeans;
        detaitls = new ArrayList<>();
        maintainTaskItems = new ArrayList<>();
        // 数据过滤
        List<MaintainEquipItemBean> beans = new ArrayList<>();
        if (equipItemBeans != null && equipItemBeans.size() > 0) {
            for (MaintainEquipItemBean bean : equipItemBeans) {
                // One database query per item. findFirst returns null when no matching bill row
                // exists.
                MaintainWorkDetail workDetail = DataSupport.where("pk_maintaskbill = ? and userid = ?", bean.getPk_maintaskbill(), App.getMyApplication().getUserId_2()).findFirst(MaintainWorkDetail.class);
                if (workDetail != null) {
                    bean.setMaintainworkdetail_id(workDetail.getId());
                    beans.add(bean);
                    detaitls.addAll(bean.getDetailts());
                }
            }
            for (MaintainEquipItemDetail detailt : detaitls) {
                maintainTaskItems.addAll(detailt.getTaskitem());
            }

            // Only the filtered beans list is saved. equipItemBeans may still hold the dropped
            // items, but nothing from it is written.
            DataSupport.saveAll(beans);
            DataSupport.saveAll(detaitls);
            DataSupport.saveAll(maintainTaskItems);
        }
        setChanged();
        notifyObservers();
    }
}
