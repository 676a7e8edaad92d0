/*
 * Downloads the offline maintenance work for the current user and replaces the local LitePal copy
 * with it, reporting progress on a caller-supplied TextView and results to observers.
 * requestOffLineData posts to the MaintainTaskList endpoint asynchronously. On a zero state code,
 * save runs on a new thread to wipe and refill the bill, equipment and content tables, and
 * observers then receive the Integer 1. A non-zero code or a network failure instead sends
 * observers a String message. The single shared instance comes from getInstance.
 */
package com.taldarex.wuye.MaintainWork.manager;

import android.util.Log;
import android.widget.TextView;

import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkContentDatasInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.MaintainWork.Bean.OffLineMaintainWorkDataInfo;
import com.taldarex.wuye.MaintainWork.Parameter.DownOffLineParameter;
import com.taldarex.wuye.MaintainWork.Response.DownOffLineResponse;
import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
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

public class DownOffLineDataManager extends Observable {

    private static DownOffLineDataManager downOffLineDataManager;
    /**
     * Label passed to every status-text update so the TextView shows which download it is
     * reporting on.
     */
    private String name="保养";
    private DownOffLineDataManager() {
    }

    /**
     * Lazily creates the one instance. It is synchronized so that two threads calling at once
     * cannot each build their own, which would split the observer lists.
     */
    public synchronized static DownOffLineDataManager getInstance() {
        if (downOffLineDataManager == null) {
            downOffLineDataManager = new DownOffLineDataManager();
        }
        return downOffLineDataManager;
    }
    /**
     * Observers must be registered on this instance before calling, because results arrive only
     * through notifyObservers. The TextView is updated when the request starts, when a reply
     * arrives, before saving, and on failure.
     */
    public void requestOffLineData(final TextView dataSynchronizationTextView) {
            DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView,name);
            final StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() +
                    "/LsInterfaceServer/phoneServer/MaintainTaskList" + new DownOffLineParameter().getRequestString());
            stringRequest.setMethod(HttpMethods.Post);
            stringRequest.setHttpListener(new HttpListener<String>() {
                @Override
                public void onSuccess(String s, Response<String> response) {
                    super.onSuccess(s, response);
                    DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView,name);
                    Log.i("LYW", "onSuccess: "+s);
                    String msg;
                    final DownOffLineResponse offLineResponse = new DownOffLineResponse(s);
                    // A state code of 0 means the server accepted the request; any other value is
                    // treated as an error carrying mErrorMsg.
                    if (offLineResponse.mStateCode == 0) {
                        DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView,name);
                        final OffLineMaintainWorkDataInfo offLineMaintainWorkDataInfo = offLineResponse.offLineMaintainWorkDataInfo;
                        // Saving runs on a fresh thread, so observers get the Integer 1 from that
                        // thread and must switch to the UI thread themselves before touching
                        // views.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                save(offLineMaintainWorkDataInfo);
                                // Observable ignores notifyObservers unless setChanged was called
                                // first, which is why every notify in this class is preceded by
                                // it.
                                setChanged();
                                notifyObservers(1);
                            }
                        }).start();

                    } else {
                        // Falls back to a fixed failure text when the server gives no message, so
                        // observers in this branch receive a non-null String.
                        if (offLineResponse.mErrorMsg == null) msg = "请求失败！";
                        else msg = offLineResponse.mErrorMsg;
                        DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,msg);
                        setChanged();
                        notifyObservers(msg);
                    }
                }

                @Override
                public void onFailure(HttpException e, Response<String> response) {
                    super.onFailure(e, response);
                    // On a transport failure, the TextView shows the exception message while
                    // observers get a fixed network-failure text.
                    DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView,name);
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,e.getMessage());
                    setChanged();
                    notifyObservers("网络请求失败！");
                }
            });
            LiteHttpManager.getInstance().executeAsync(stringRequest);
    }


    /**
     * Replaces the local offline data wholesale. All three tables are cleared before the null
     * check, so a reply without a bill list leaves them empty rather than keeping old rows.
     */
    private void save( OffLineMaintainWorkDataInfo offLineMaintainWorkDataInfo) {
        DataSupport.deleteAll(MaintainWorkBillDataInfo.class);
        DataSupport.deleteAll(MaintainWorkEquipmentInfo.class);
        DataSupport.deleteAll(MaintainWorkContentDatasInfo.class);
        List<MaintainWorkBillDataInfo> maintainWorkBillDataInfos = offLineMaintainWorkDataInfo.getMaintainWorkBillDataInfos();
        if (maintainWorkBillDataInfos==null) return;
        // Flattens the equipment of every bill into one list. For example, two bills with 3 and 2
        // pieces of equipment give a list of 5.
        List<MaintainWorkEquipmentInfo> maintainWorkEquipmentInfos = new ArrayList<>();
        for (int i = 0; i < maintainWorkBillDataInfos.size(); i++) {
            MaintainWorkBillDataInfo maintainWorkBillDataInfo = maintainWorkBillDataInfos.get(i);
            maintainWorkEquipmentInfos.addAll(maintainWorkBillDataInfo.getMaintainWorkEquipmentInfos());
        }
        List<MaintainWorkContentDatasInfo> maintainWorkContentDatasInfos = new ArrayList<>();
        for (int i = 0; i < maintainWorkEquipmentInfos.size(); i++) {
            MaintainWorkEquipmentInfo maintainWorkEquipmentInfo = maintainWorkEquipmentInfos.get(i);
            List<MaintainWorkContentDatasInfo> contentDatasInfos = maintainWorkEquipmentInfo.getMaintainWorkContentDatasInfos();
            //为了更新外键关联数据
            maintainWorkEquipmentInfo.setMaintainWorkContentDatasInfos(contentDatasInfos);
            // Content items of all equipment are gathered the same way, so each table is written
            // with a single saveAll call.
            maintainWorkContentDatasInfos.addAll(contentDatasInfos);
        }
        //添加数据，添加顺序--->设备--->工单--->工单子项
        DataSupport.saveAll(maintainWorkEquipmentInfos);
        DataSupport.saveAll(maintainWorkBillDataInfos);
        DataSupport.saveAll(maintainWorkContentDatasInfos);
    }
}
