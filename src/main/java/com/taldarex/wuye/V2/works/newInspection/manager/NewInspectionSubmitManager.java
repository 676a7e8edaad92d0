/*
 * Uploads inspection results in batches and tracks how many records have succeeded or failed
 * across all batches. submitData builds one multipart POST per batch with the JSON payload and any
 * photo files, queues it with the upload manager under a tag made from the photo paths, and
 * carries the batch's beans along as extra data. Each finished or failed batch adds its bean count
 * to a shared counter map and refreshes a progress notification. Once success plus failure reaches
 * the total, a summary toast is shown, upload tasks are cleared and the counters reset. Accepted
 * batches then have their stored records and photo files deleted.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.ThreadPool;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionsDetailTaskItem;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.upload.UploadListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;

import org.litepal.crud.DataSupport;

/**
 * Singleton, so the counters in mHashMap are shared by every batch submitted through it.
 */
public class NewInspectionSubmitManager extends Observable {
    private String TAG = this.getClass().getSimpleName();
    private static NewInspectionSubmitManager newInspectionDetaileManager;
    private static final String TOTAI_COUNT = "totalCount";
    private static final String UPLOAD_SUCCESS = "upload_success";
    private static final String UPLOAD_FAIL = "upload_fail";
    /**
     * Counts records, not batches: the total from submitData plus running success and failure sums
     * added per batch; a key that is absent reads as 0.
     */
    private ConcurrentHashMap<String, Integer> mHashMap =  new ConcurrentHashMap<>();

    private NewInspectionSubmitManager() {
    }

    public static synchronized NewInspectionSubmitManager getInstance() {
        if (newInspectionDetaileManager == null) {
            newInspectionDetaileManager = new NewInspectionSubmitManager();
        }
        return newInspectionDetaileManager;
    }

    /**
     * Each call overwrites the stored total with its own totalCount, so the value from the most
     * recent call is the one later compared against.
     */
    public void submitData(String json, String paths, List<NewInspectionDetaileBean> inspectionDetaileBeen, int totalCount) {
        String address = ApiContant.getPmAddress()
                + "/LsInterfaceServer/newxunjian/submittaskbill1";
        mHashMap.put(TOTAI_COUNT, totalCount);
        // The comma-joined photo paths serve as both the upload task tag and the listener tag;
        // callbacks are matched back to this batch by comparing against it.
        final String tag = paths;
        PostRequest<String> postRequest = OkGo.<String>post(address).params("AccountCode", App.getMyApplication().getAccountCode()).params("UserID", App.getMyApplication().getUserId_2()).params("infos", json);
        if (!TextUtils.isEmpty(paths)) {
            String[] split = paths.split(",");
            for (String mPath : split) {
                if (!TextUtils.isEmpty(mPath)) {
                    File file = new File(mPath);
                    // Only existing, non-empty regular files are attached, each as a pic part
                    // typed image/jpeg; blank entries from the split, such as after a trailing
                    // comma, are skipped.
                    if (file.isFile() && file.exists() && file.length() > 0) {
                        postRequest.params("pic", file, file.getName(), MediaType.parse("image/jpeg"));
                    }
                }
            }
        }
        // The bean list rides on the task as extra1 so the callbacks can recover which records
        // this batch covered.
        OkUpload.request(paths, postRequest.converter(new StringConvert()))
         .extra1((Serializable) inspectionDetaileBeen).save()
         .register(new UploadListener<String>(paths) {
            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onStart(Progress progress) {
                Log.d("批量上传", "开始次数:");
            }

            @Override
            public void onError(Progress progress) {
                Log.d("批量上传", "失败:" + progress.tag);
                // Only a callback carrying this batch's own tag updates the counters; the whole
                // bean count of the batch is added to the failures, and the first bean's type is
                // used for the notification.
                if (TextUtils.equals(tag, progress.tag)){
                    List<NewInspectionDetaileBean> batchBeans = (List<NewInspectionDetaileBean>) progress.extra1;
                    mapSaveData(UPLOAD_FAIL,batchBeans.size(),batchBeans.get(0).getInspectiontype());
                }
                // The error report to analytics is sent for any tag, outside the tag check.
                MobclickAgent.reportError(App.mContext, new UploadFailException(progress.tag,progress.exception));
            }

            @Override
            public void onFinish(String o, Progress progress) {
                Log.d("批量上传", "成功:" + progress.tag);
                if (TextUtils.equals(tag, progress.tag)){
                    List<NewInspectionDetaileBean> batchBeans = (List<NewInspectionDetaileBean>) progress.extra1;
                    // A reply whose StateCode is not 0 is a refused batch and counts as failed.
                    boolean accepted = new ResponseDataCode(o).mStateCode == 0;
                    // Only accepted batches have their local records and photos removed, so
                    // refused ones stay available for another upload.
                    mapSaveData(accepted ? UPLOAD_SUCCESS : UPLOAD_FAIL,batchBeans.size(),batchBeans.get(0).getInspectiontype());
                    if (accepted) {
                        deleteFinishData(batchBeans,progress.tag);
                    }
                }
            }

            @Override
            public void onRemove(Progress progress) {
            }
        }).start();

    }

    /**
     * Adds size to the running count for type: with 5 failures stored and a batch of 3 failing,
     * the fail count becomes 8. Every update then refreshes the notification.
     */
    private void mapSaveData(String type, int size, String inspectionType) {
        int i = 0;
        if (mHashMap.get(type) != null) {
            i = mHashMap.get(type);
        }
        i += size;
        mHashMap.put(type,i);
        Log.d("批量上传", type+":"+i);
        showNotification(inspectionType);
    }

    private void showNotification(String inspectionType) {
        int sucess = 0;
        int fail = 0;
        int total = 0;
        if (mHashMap.get(UPLOAD_SUCCESS) != null) {
            sucess = mHashMap.get(UPLOAD_SUCCESS);
        }
        if (mHashMap.get(UPLOAD_FAIL) != null) {
            fail = mHashMap.get(UPLOAD_FAIL);
        }
        if (mHashMap.get(TOTAI_COUNT) != null) {
            total = mHashMap.get(TOTAI_COUNT);
        }
        // The run is complete when success plus failure equals the total; for example, total 10
        // with 7 succeeded and 3 failed shows the partial message, while 10 succeeded shows the
        // all-done one.
        if (sucess + fail == total) {
            if (sucess == total) {
                CommonToast.getInstance("数据全部上传成功").show();
            } else {
                CommonToast.getInstance("数据上传"+sucess+",失败"+fail+",可重新上传").show();
            }
            // Completion clears every upload task and all counters, so the next run starts from
            // zero; the locals read above keep the final numbers for this last notification.
            OkUpload.getInstance().removeAll();
            Log.d("批量上传", "线程剩余:" + OkUpload.getInstance().getTaskMap().size());
            mHashMap.clear();
        }
        String contentText = "数据总量：" + total + ",成功上传：" + sucess+",失败上传："+fail;
        NotificationManager manager = (NotificationManager) App.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.mContext,"upload_inspection_data");
        builder.setDefaults(Notification.DEFAULT_ALL);
        // 只在Android O之上需要渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("upload_inspection_data",
                    "巡检", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
        }
        builder.setContentTitle("巡检工单数据批量上传中...")
                .setContentText(contentText).setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false).setSmallIcon(R.mipmap.ic_launcher);
        Intent intent = new Intent(App.mContext,
                NewInspectionActivity.class);
        intent.putExtra("inspectiontype", inspectionType);
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so tapping opens the activity with the most recently reported batch's inspection
        // type.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.mContext, 108,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        // A fixed notification id makes each update replace the previous notification instead of
        // stacking new ones.
        manager.notify(2045678, builder.build());
    }

    /**
     * Deletes an accepted batch on a pool thread: children before parents, from task items up to
     * each bean, then the photo files named in urls. synchronized covers only handing the job to
     * the pool, not the deletion itself.
     */
    private synchronized void deleteFinishData(final List<NewInspectionDetaileBean> inspectionDetaileBeen, final String urls) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (inspectionDetaileBeen != null && inspectionDetaileBeen.size() >0){
                    for (NewInspectionDetaileBean bean : inspectionDetaileBeen){
                        List<NewInspectionDetaileInfo> detile1 = bean.getDetile1();
                        if (detile1 != null && detile1.size() >0){
                            for (NewInspectionDetaileInfo children : detile1){
                                // find with eager loading set to true fills the associated item
                                // list, which the walk below reads from the reloaded row.
                                NewInspectionDetaileInfo detaileInfo = DataSupport.find(NewInspectionDetaileInfo.class, children.getId(),true);
                                if (detaileInfo != null){
                                    List<NewInspectionDetaileItem> stdjobtaskBeans = detaileInfo.getStdjobtaskBeens();
                                    if (stdjobtaskBeans != null && stdjobtaskBeans.size() >0){
                                        for (NewInspectionDetaileItem item : stdjobtaskBeans){
                                            // The item is reloaded eagerly as well to obtain its
                                            // task items, which are deleted before the item
                                            // itself.
                                            NewInspectionDetaileItem detaileItem = DataSupport.find(NewInspectionDetaileItem.class, item.getId(),true);
                                            if (detaileItem != null && detaileItem.getTaskItems() != null && detaileItem.getTaskItems().size() >0){
                                                List<NewInspectionsDetailTaskItem> taskItems = detaileItem.getTaskItems();
                                                if (taskItems != null && taskItems.size() >0){
                                                    for (NewInspectionsDetailTaskItem taskItem : taskItems){
                                                        taskItem.delete();
                                                    }
                                                }
                                            }
                                            item.delete();
                                        }
                                    }
                                }
                                children.delete();
                            }
                        }
                        bean.delete();
                    }
                }
                List<String> urlList = new ArrayList<>();
                // The same comma-joined path string used as the upload tag lists the photo files
                // to remove.
                String[] urlArray = urls.split(",");
                urlList.addAll(new ArrayList<>(Arrays.asList(urlArray)));
                ImageCacheUtils.deleteFile(urlList);
            }
        });
    }
}
