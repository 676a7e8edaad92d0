/*
 * Downloads the inspection jobs for one xjtype and expands them into per-point job and task rows
 * in the local LitePal database. requestCommonInspection posts the request asynchronously. On
 * success it stores the raw reply for the user. A worker thread then clears that user's old jobs
 * and tasks and reads the stored CommonPointInfoItem rows, which CommonInspectionPointManager
 * saves, so points must be synced before jobs. For each job a point lists, it saves a clone of the
 * job and of its tasks. Observers get no argument when the expansion finishes and a message string
 * on failure.
 */
package com.taldarex.wuye.Inspection.manager;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.Inspection.Bean.CommonInspectionJsonInfo;
import com.taldarex.wuye.Inspection.Bean.CommonPointInfoItem;
import com.taldarex.wuye.Inspection.Bean.CommonTaskItem;
import com.taldarex.wuye.Inspection.Parameter.CommonInspectionAddressParameter;
import com.taldarex.wuye.Inspection.Response.CommonInspectionResponse;
import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.MapUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Singleton Observable; every path below calls setChanged before notifyObservers, because
 * Observable skips notification unless the changed flag is set.
 */
public class CommonInspectionMannager extends Observable {
    private static CommonInspectionMannager commonInspectionMannager;
    private String name = "巡检内容";

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public synchronized static CommonInspectionMannager getInstance() {
        if (commonInspectionMannager == null) {
            commonInspectionMannager = new CommonInspectionMannager();
        }
        return commonInspectionMannager;
    }

    /**
     * Starts the download; the result arrives later through notifyObservers, not as a return
     * value, and the text view is updated at each stage.
     */
    public void requestCommonInspection(final String xjtype, final Context context, final TextView dataSynchronizationTextView) {
        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
        //请求巡检内容
        StringRequest stringRequest =
                new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_COMMON_INSPECTION_UTL + new CommonInspectionAddressParameter(xjtype).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(final String data, Response<String> response) {
                super.onSuccess(data, response);
                // The HTTP call succeeded at this point; the server's own result code is checked
                // separately below.
                DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView, name);
                // The user id is read when the reply arrives, so every saved row belongs to the
                // user logged in at that moment.
                final String userid = App.getMyApplication().getUserId_2();
                final CommonInspectionResponse commonInspectionResponse = new CommonInspectionResponse(data);
                String result = commonInspectionResponse.mResult;
                // Only a result equal to ResponseData.CODE_OK counts as success; a null result
                // takes the failure branch.
                if (result != null && Utils.isStringEquals(result, ResponseData.CODE_OK)) {
                    // Keeps a single stored copy of the raw reply per user by deleting the
                    // previous one before saving this one.
                    DataSupport.deleteAll(CommonInspectionJsonInfo.class, "userid = ?", userid);
                    CommonInspectionJsonInfo commonInspectionJsonInfo = new CommonInspectionJsonInfo();
                    commonInspectionJsonInfo.setJson(data);
                    commonInspectionJsonInfo.setUserid(userid);
                    commonInspectionJsonInfo.save();
                    final List<CommonInspectionItem> std_jobs = commonInspectionResponse.commonInspectionInfo.getStd_jobs();
                    // A successful reply with no jobs is reported as a failure using the reply's
                    // msg field.
                    if (std_jobs != null && std_jobs.size() > 0) {
                        DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView, name);
                        // The delete, expand and save work runs off the callback thread, so
                        // observers are notified from this new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //刪除已經保存的巡檢內容：
                                DataSupport.deleteAll(CommonInspectionItem.class, "userid = ? and (xjtype = ? or xjtype is null)", userid, MapUtils.getInspection(xjtype));
                                DataSupport.deleteAll(CommonTaskItem.class, "userid = ? and (xjtype = ? or xjtype is null)", userid, xjtype);
                                // Only id and pk_stdjobs are loaded, which is all the matching and
                                // linking below read.
                                List<CommonPointInfoItem> pointInfoItems = DataSupport.select("id", "pk_stdjobs").where("userid = ? ", userid).find(CommonPointInfoItem.class);
                                List<CommonTaskItem> commonTaskItems = new ArrayList<>();
                                List<CommonInspectionItem> commonInspectionItems = new ArrayList<>();
                                if (pointInfoItems != null && pointInfoItems.size() > 0) {
                                    for (CommonPointInfoItem commonPointInfoItem : pointInfoItems) {
                                        String pk_stdjobs = commonPointInfoItem.getPk_stdjobs();
                                        // pk_stdjobs is a comma-separated list of job keys, e.g.
                                        // "a,b" gives ["a", "b"]; a null value gives no keys.
                                        String[] split = pk_stdjobs == null ? new String[0] : pk_stdjobs.split(",");
                                        if (split.length > 0) {
                                            List<String> strings = Arrays.asList(split);
                                            for (CommonInspectionItem stdJob : std_jobs) {
                                                // Example: a point with pk_stdjobs "a,c" and jobs a,
                                                // b, c yields clones of a and c for that point; if
                                                // two points list a and a has 3 tasks, 6 task rows
                                                // are saved for a.
                                                if (strings.contains(stdJob.getPk_std_job())) {
                                                    // Each point gets its own copy of the job and of its tasks,
                                                    // so a job done at several points is saved once per point.
                                                    CommonInspectionItem inspectionItem = (CommonInspectionItem) stdJob.clone();
                                                    List<CommonTaskItem> tasks = inspectionItem.getTasks();
                                                    if (tasks != null && tasks.size() > 0) {
                                                        // The clone gets a fresh task list, so the copied
                                                        // tasks are not added to the shared list of the
                                                        // original job.
                                                        inspectionItem.setTasks(new ArrayList<CommonTaskItem>());
                                                        for (CommonTaskItem stdTask : tasks) {
                                                            CommonTaskItem task = (CommonTaskItem) stdTask.clone();
                                                            // Each copied task starts unfinished and is tagged
                                                            // with the user and xjtype, which the delete above
                                                            // uses on the next sync.
                                                            task.setIsFinish("N");
                                                            task.setUserid(userid);
                                                            task.setXjtype(xjtype);
                                                            commonTaskItems.add(task);
                                                            inspectionItem.getTasks().add(task);
                                                        }
                                                    }
                                                    inspectionItem.setUserid(userid);
                                                    inspectionItem.setCheckresult("巡检");
                                                    inspectionItem.setBatchno("1");
                                                    // Links the copied job to its point by the point's
                                                    // database id.
                                                    inspectionItem.setCommonpointinfoitem_id(commonPointInfoItem.getId());
                                                    commonInspectionItems.add(inspectionItem);
                                                    // Tags the point with this xjtype and writes it back
                                                    // by id; this runs once for each matched job,
                                                    // rewriting the same row.
                                                    commonPointInfoItem.setXjtype(xjtype);
                                                    commonPointInfoItem.update(commonPointInfoItem.getId());
                                                }
                                            }
                                        }
                                    }
                                    // Jobs and tasks are saved in bulk once all points are
                                    // processed. With no stored points nothing is saved, but
                                    // observers are still notified.
                                    DataSupport.saveAll(commonInspectionItems);
                                    DataSupport.saveAll(commonTaskItems);
                                }
                                setChanged();
                                notifyObservers();
                            }
                        }).start();
                    } else {
                        // The msg field is read from the raw body; optString gives an empty string
                        // if it is absent.
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String msg = jsonObject.optString("msg");
                            DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, msg);
                            setChanged();
                            notifyObservers(msg);
                        } catch (JSONException e) {
                            DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Server rejected the request: its msg is shown and sent to observers. If the
                    // body is not JSON, the parse error message is sent instead.
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String msg = jsonObject.optString("msg");
                        DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, msg);
                        setChanged();
                        notifyObservers(msg);
                    } catch (JSONException e) {
                        DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, e.getMessage());
                        e.printStackTrace();
                        setChanged();
                        notifyObservers(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("HSL", "onFailure: " + e.getMessage());
                // Resets the view to its download state before showing the failure, so the failure
                // text is set on the same label.
                DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, e.getMessage());
                setChanged();
                notifyObservers(e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
