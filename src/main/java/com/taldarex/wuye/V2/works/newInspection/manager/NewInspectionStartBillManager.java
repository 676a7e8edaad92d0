/*
 * Loads an inspection task bill from the server and stores it locally as a tree of records.
 * queryPeople posts the bill key with the current user and account, parses a success reply into
 * the detail bean and hands it to save, which writes everything on a new thread. Observers learn
 * the outcome through the shared Observable: a notification with no argument after the records are
 * written means success, and each failure delivers a message string instead. The inspection type
 * passed to queryPeople is stamped on every stored record so later reads can filter by it.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileAbnormalBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionsDetailTaskItem;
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

/**
 * One shared instance, so every registered observer hears about every query made through it,
 * whichever screen started the query.
 */
public class NewInspectionStartBillManager extends Observable {
    private String TAG = this.getClass().getSimpleName();
    private static NewInspectionStartBillManager newMyInspectionManager;

    private NewInspectionStartBillManager() {}

    /**
     * Lazily creates the instance; synchronized so two threads calling at once cannot each build
     * their own.
     */
    public static synchronized NewInspectionStartBillManager getInstance() {
        if (newMyInspectionManager == null) {
            newMyInspectionManager = new NewInspectionStartBillManager();
        }
        return newMyInspectionManager;
    }

    /**
     * Fires the request asynchronously and returns at once; results reach callers only through
     * notifyObservers.
     */
    public void queryPeople(String ptbId, final String inspectionType) {
        StringRequest request = new StringRequest(ApiContant
                .getPmAddress()
                + "/LsInterfaceServer/newxunjian/startaskbill1");

        LinkedList<NameValuePair> data = new LinkedList<>();
        data.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        data.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        data.add(new NameValuePair("pk_taskbill", ptbId));
        request.setHttpBody(new UrlEncodedFormBody(data));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                final ResponseDataCode responseData = new ResponseDataCode(data);
                // State code 0 is the only path that saves, and observers are not notified here
                // but only after save finishes writing.
                if (responseData.mStateCode == 0) {
                    NewInspectionDetaileBean newInspectionDetaileBean = GsonUtils.getGsson().fromJson(responseData.result, NewInspectionDetaileBean.class);
                    save(newInspectionDetaileBean,inspectionType);
                } else if (responseData.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseData.mErrorMsg) ? "网络请求失败!" : responseData.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
    private void save(final NewInspectionDetaileBean newInspectionDetaileBean, final String inspectionType) {
        // Database writes run on a fresh thread, so the final notifyObservers call comes from that
        // thread rather than from the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Clears every stored abnormal record, of any inspection type, before the new ones
                // are written.
                DataSupport.deleteAll(NewInspectionDetaileAbnormalBean.class);
                newInspectionDetaileBean.setInspectiontype(inspectionType);
                List<NewInspectionDetaileAbnormalBean> abnormalBeens = newInspectionDetaileBean.abnormalBeens;
                List<NewInspectionDetaileInfo> detile1 = newInspectionDetaileBean.getDetile1();
                List<NewInspectionDetaileItem> detaileItems = new ArrayList<>();
                List<NewInspectionDetaileItem> stdjobtasks = newInspectionDetaileBean.getStdjobtasks();
                List<NewInspectionsDetailTaskItem> aLlTaskItems = new ArrayList<>();
                if (detile1 != null && detile1.size() > 0) {
                    // Each info row gets its own copy of the whole stdjobtasks list: with 2 info
                    // rows and 3 template items, 6 item clones end up in detaileItems, 3 attached
                    // to each info.
                    for (NewInspectionDetaileInfo newInspectionDetaileInfo : detile1) {
                        newInspectionDetaileInfo.setInspectiontype(inspectionType);
                        List<NewInspectionDetaileItem> itemBeens = new ArrayList<>();
                        if (stdjobtasks != null && stdjobtasks.size() > 0) {
                            for (NewInspectionDetaileItem item : stdjobtasks) {
                                // Cloning leaves the template items untouched and gives each info
                                // distinct instances, so the same object is not attached to two
                                // parents.
                                NewInspectionDetaileItem detaileItemclone = (NewInspectionDetaileItem) item.clone();
                                detaileItemclone.setInspectiontype(inspectionType);
                                List<NewInspectionsDetailTaskItem> taskItems = detaileItemclone.getTaskItems();
                                if (taskItems != null && taskItems.size() > 0) {
                                    // Task items are cloned one by one and set back on the item
                                    // clone, so it does not keep the template's task item objects;
                                    // every clone is also gathered into aLlTaskItems for the bulk
                                    // save.
                                    List<NewInspectionsDetailTaskItem> taskItemsClone = new ArrayList<>();
                                    for (NewInspectionsDetailTaskItem taskItem : taskItems) {
                                        NewInspectionsDetailTaskItem taskItemclone = (NewInspectionsDetailTaskItem) taskItem.clone();
                                        taskItemsClone.add(taskItemclone);
                                        aLlTaskItems.add(taskItemclone);
                                    }
                                    detaileItemclone.setTaskItems(taskItemsClone);
                                }
                                itemBeens.add(detaileItemclone);
                                detaileItems.add(detaileItemclone);
                            }
                        }
                        newInspectionDetaileInfo.setStdjobtaskBeens(itemBeens);
                    }
                }

                // The parent bean is saved first, then abnormal records, info rows, items and task
                // items, and observers are told only after all of these writes.
                newInspectionDetaileBean.save();
                if (abnormalBeens != null && abnormalBeens.size() > 0) {
                    for (NewInspectionDetaileAbnormalBean newInspectionDetaileAbnormalBean22 : abnormalBeens) {
                        newInspectionDetaileAbnormalBean22.setInspectiontype(inspectionType);
                    }

                    DataSupport.saveAll(abnormalBeens);
                }
                DataSupport.saveAll(detile1);
                DataSupport.saveAll(detaileItems);
                DataSupport.saveAll(aLlTaskItems);
                // A notification with no argument signals success, unlike the message strings sent
                // on failure.
                setChanged();
                notifyObservers();
            }
        }).start();

    }
}
