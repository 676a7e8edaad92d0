/*
 * Downloads the equipment-inspection items for the current user, stores them locally with LitePal,
 * and reports progress to a status TextView and to Observable subscribers. On an HTTP success the
 * raw JSON is cached as an InspectionJsonInfo. It is then parsed into inspection items and their
 * tasks, which replace the user's previous rows, and this database work runs on a new background
 * thread. Observers are notified more than once per request: with a request-success text as soon
 * as a reply arrives, then with no argument after saving, or with a message when the result is not
 * OK or holds no items.
 */
package com.taldarex.wuye.Inspection.manager;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfos;
import com.taldarex.wuye.Inspection.Bean.EquimentTaskInfo;
import com.taldarex.wuye.Inspection.Bean.EquimentTaskItem;
import com.taldarex.wuye.Inspection.Bean.InspectionJsonInfo;
import com.taldarex.wuye.Inspection.Response.CheckEquimentResponse;
import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.system.BaseParameter;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class CheckEquimentManager extends Observable {

    private static CheckEquimentManager equimentManager;

    private String TAG = getClass().getName();
    /**
     * This label is passed to every status-text update, so the TextView shows which dataset is
     * syncing.
     */
    private String name = "设备巡检";

    /**
     * Creates the shared instance on first use; this class declares no private constructor, so
     * other code can still build separate instances that share no observers.
     */
    public static synchronized CheckEquimentManager getInstance() {
        if (equimentManager == null) {
            equimentManager = new CheckEquimentManager();
        }
        return equimentManager;
    }

    /**
     * The context must be an Activity, because the no-items branch casts it to post a UI update.
     */
    public void updateEquitmentData(final Context context, final TextView dataSynchronizationTextView) {

        // The user id is read once, so every delete and every saved row below uses the same id
        // even if the signed-in user changes during the download.
        final String userid = App.getMyApplication().getUserId_2();
        final StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress()
                + ApiContant.REQUEST_QUERYINSPECTIONITEMANDROID + new BaseParameter().getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(final String body, Response<String> response) {
                super.onSuccess(body, response);
                // The begin-download and request-success states are set one after the other here,
                // after the reply has arrived.
                DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
                DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView, name);
                setChanged();
                // This notification fires before the body is checked, so observers receive this
                // text even when the result later turns out not to be OK.
                notifyObservers("请求成功");
                ResponseData responseData = new ResponseData(body);
                if (responseData.mResult != null && Utils.isStringEquals(responseData.mResult, ResponseData.CODE_OK)) {

                    DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView, name);
                    // The database replacement runs on a new thread, so the observers notified
                    // inside it are called on that background thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The raw reply is cached before parsing, replacing only this user's
                            // earlier copy.
                            DataSupport.deleteAll(InspectionJsonInfo.class,"userid = ?",userid);
                            InspectionJsonInfo info = new InspectionJsonInfo();
                            info.setJson(body);
                            info.setUserid(userid);
                            info.save();

                            CheckEquimentResponse equiment = new CheckEquimentResponse(body);
                            EquimentInspectionInfos equimentInspectionInfos = equiment.equimentInspectionInfos;
                            // If the item list is present but empty, the tables are not replaced
                            // and observers are still notified with no argument, so the previous
                            // items stay in place.
                            if (equimentInspectionInfos!=null&&equimentInspectionInfos.inspectionitems!=null) {
                                ArrayList<EquimentInspectionInfoItem> inspectionitems = equimentInspectionInfos.inspectionitems;

                                if (inspectionitems != null && inspectionitems.size() > 0) {
                                    // All three tables are cleared for this user before anything
                                    // is saved, so rows from the previous download never mix with
                                    // the new ones.
                                    DataSupport.deleteAll(EquimentInspectionInfoItem.class, "userid = ?", userid);
                                    DataSupport.deleteAll(EquimentTaskInfo.class, "userid =?", userid);
                                    DataSupport.deleteAll(EquimentTaskItem.class, "userid =?", userid);
                                    List<EquimentInspectionInfoItem> items = new ArrayList<>();
                                    List<EquimentTaskInfo> equimentTaskInfos = new ArrayList<>();
                                    for (EquimentInspectionInfoItem item : inspectionitems) {
                                        List<EquimentTaskInfo> task = item.getTask();
                                        if (task != null && task.size() > 0) {
                                            for (EquimentTaskInfo equimentTaskInfo : task) {
                                                // Every downloaded task starts as not finished and
                                                // is tagged with the user id, so later per-user
                                                // deletes find it.
                                                equimentTaskInfo.setIsFinish("N"); //默认设置成没有完成
                                                equimentTaskInfo.setUserid(userid);
                                                equimentTaskInfos.add(equimentTaskInfo);
                                            }

                                        }

                                        // The task list is written back as it was; its objects
                                        // were already changed in place above.
                                        item.setTask(task);
                                        item.setUserid(userid);
                                        // Every item gets the same fixed check-result text and the
                                        // batch number "1".
                                        item.setCheckresult("巡检");
                                        item.setBatchno("1"); //加上批次
                                        items.add(item);
                                    }
                                    // Tasks and items are stored as two bulk saves, tasks first,
                                    // not as one save per row.
                                    DataSupport.saveAll(equimentTaskInfos);
                                    DataSupport.saveAll(items);
                                }



                                setChanged();
                                notifyObservers();
                            }else{
                                setChanged();
                                notifyObservers("暂无巡检点");
                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,"暂无巡检点");
                                    }
                                });
                            }

                        }
                    }).start();
                } else {
                    // A result that is not OK shows the fixed no-points text on the TextView, not
                    // the server's message, and observers receive a generic failure text.
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,"暂无巡检点");
                    setChanged();
                    notifyObservers("失败");
                }


            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // On a transport failure the exception message, which may be null, goes to the
                // observers, a toast and the status text.
                notifyObservers(e.getMessage());

                CommonToast.getInstance(e.getMessage()).show();
                // The begin-download state is set here as well, because no earlier step set it for
                // this request.
                DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView,
                        e.getMessage());
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
