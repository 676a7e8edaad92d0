/*
 * Downloads in-progress inspection bills from the server and replaces the locally stored copies
 * through LitePal, then tells observers that the sync has finished. requestAsynData posts the bill
 * keys and parses dataCode.result into NewInspectionAsynBean. It then hands the bean to save,
 * which does all database work on a new background thread. save first wipes the stored delete-key
 * rows and abnormal rows. It then writes the new delete keys, the abnormal records, and a tree of
 * bills, infos, job items and task items, saving parents before children. Success is signalled by
 * notifyObservers with a null argument; every failure path passes a String message.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionAsynBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDeletePks;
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

public class NewInspectionAsynManager extends Observable {
    private static NewInspectionAsynManager newInspectionDetaileManager;
    private String TAG = getClass().getSimpleName();

    private NewInspectionAsynManager() {


    }

    /**
     * Lazily creates the one shared instance. It is synchronized so that concurrent first calls
     * cannot create two instances.
     */
    public static synchronized NewInspectionAsynManager getInstance() {

        if (newInspectionDetaileManager == null) {
            newInspectionDetaileManager = new NewInspectionAsynManager();
        }

        return newInspectionDetaileManager;
    }

    /**
     * pkTaskbill is forwarded as the pk_taskbills form field. inspectiontype is sent to the server
     * and is also stamped onto the rows that save writes.
     */
    public void requestAsynData(String pkTaskbill, String inspectiontype) {

        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newxunjian/synchronousbill1");
        Log.i(TAG, "requestAsynData: " + pkTaskbill);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_taskbills", pkTaskbill));
        params.add(new NameValuePair("inspectiontype", inspectiontype));

        UrlEncodedFormBody body = new UrlEncodedFormBody(params);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            // On state code 0 nothing is notified here; the notification comes only after save
            // finishes on its own thread.
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    NewInspectionAsynBean inspectionDetailTaskBeen = GsonUtils.getGsson().fromJson(dataCode.result, NewInspectionAsynBean.class);
                    save(inspectionDetailTaskBeen, inspectiontype);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "部分进行中单子本地同步失败!" : dataCode.mErrorMsg);

                } else {
                    setChanged();
                    notifyObservers("部分进行中单子本地同步失败！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {

                super.onFailure(e, response);
                setChanged();
                notifyObservers("部分进行中单子本地同步失败！");


            }
        });
        LiteHttpManager.getInstance().executeAsync(request);

    }

    /**
     * Runs on a new Thread so the database writes stay off the calling thread. As a result,
     * observers are notified from that background thread, and any UI work they do has to be posted
     * back to the Android main thread.
     */
    private void save(NewInspectionAsynBean newInspectionAsynBean, String inspectiontype) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both tables are cleared with no condition, so rows of every inspection type are
                // removed, not only rows of inspectiontype, before the fresh data is written.
                DataSupport.deleteAll(NewInspectionDeletePks.class);
                DataSupport.deleteAll(NewInspectionDetaileAbnormalBean.class);
                List<NewInspectionDetaileBean> detaileBeens = newInspectionAsynBean.detaileBeens;
                List<String> deletepks = newInspectionAsynBean.deletepks;
                // Each delete-key string is wrapped in a NewInspectionDeletePks row, because
                // LitePal saves model objects rather than bare strings. A null or empty list
                // writes nothing.
                if (deletepks != null && deletepks.size() > 0) {
                    List<NewInspectionDeletePks> deletePks = new ArrayList<>();
                    for (String deletepk :
                            deletepks) {
                        NewInspectionDeletePks deletePks1 = new NewInspectionDeletePks();
                        deletePks1.setPk(deletepk);
                        deletePks.add(deletePks1);

                    }
                    DataSupport.saveAll(deletePks);
                }
                List<NewInspectionDetaileAbnormalBean> abnormalBeens = newInspectionAsynBean.abnormalBeens;
                if (abnormalBeens != null && abnormalBeens.size() > 0) {
                    for (int i = 0; i < abnormalBeens.size(); i++) {
                        NewInspectionDetaileAbnormalBean abnormalBean = abnormalBeens.get(i);
                        // Each abnormal record is tagged with the requested inspection type before
                        // the batch save.
                        abnormalBean.setInspectiontype(inspectiontype);
                    }
                    DataSupport.saveAll(abnormalBeens);
                }
                // The four lists gather every object in the tree, so each level can be saved in
                // one batch after the loop.
                if (detaileBeens != null && detaileBeens.size() > 0) {
                    List<NewInspectionDetaileBean> beans = new ArrayList<>();
                    List<NewInspectionDetaileInfo> infos = new ArrayList<>();
                    List<NewInspectionDetaileItem> items = new ArrayList<>();
                    List<NewInspectionsDetailTaskItem> items1 = new ArrayList<>();
                    for (NewInspectionDetaileBean detaileBean : detaileBeens) {
                        List<NewInspectionDetaileItem> item = detaileBean.getStdjobtasks();
                        String pk_taskbill = detaileBean.getPk_taskbill();
                        // A bill with no pk_taskbill is skipped entirely and never saved, even
                        // though its stdjobtasks were already fetched.
                        if (pk_taskbill == null) {
                            continue;
                        }
                        detaileBean.setInspectiontype(inspectiontype);
                        List<NewInspectionDetaileInfo> information = detaileBean.getDetile1();
                        if (information != null && information.size() > 0) {
                            for (NewInspectionDetaileInfo info :
                                    information) {
                                info.setInspectiontype(inspectiontype);
                                // each info gets its own copies of the standard job tasks
                                List<NewInspectionDetaileItem> strings = new ArrayList<>();
                                // item must be non-null whenever detile1 has entries, or this loop
                                // throws. Example: 2 infos and 3 job items, each holding 2 task
                                // items, give 6 item clones in items and 12 task-item clones in
                                // items1.
                                for (NewInspectionDetaileItem item1 :
                                        item) {
                                    NewInspectionDetaileItem detaileItem = (NewInspectionDetaileItem) item1.clone();
                                    detaileItem.setInspectiontype(inspectiontype);
                                    List<NewInspectionsDetailTaskItem> taskItems = detaileItem.getTaskItems();
                                    if (taskItems != null && taskItems.size() > 0) {
                                        List<NewInspectionsDetailTaskItem> detailTaskItems = new ArrayList<>();
                                        for (NewInspectionsDetailTaskItem taskItem :
                                                taskItems) {
                                            // Task items are cloned and the clone list replaces
                                            // the item clone's list, so no two item clones share
                                            // task-item objects.
                                            NewInspectionsDetailTaskItem item2 = (NewInspectionsDetailTaskItem) taskItem.clone();
                                            detailTaskItems.add(item2);
                                            items1.add(item2);

                                        }
                                        detaileItem.setTaskItems(detailTaskItems);

                                    }
                                    strings.add(detaileItem);
                                    items.add(detaileItem);


                                }
                                info.setStdjobtaskBeens(strings);
                            }
                            // The info objects themselves are not copied; the originals from the
                            // response are collected and saved.
                            infos.addAll(information);
                        }

                        beans.add(detaileBean);

                    }
                    // Saved in order from parent to child: bills, then infos, then job items, then
                    // task items.
                    DataSupport.saveAll(beans);
                    DataSupport.saveAll(infos);
                    DataSupport.saveAll(items);
                    DataSupport.saveAll(items1);

                }
                // Reached even when every list was null or empty, so observers still get the
                // completion notice.
                setChanged();
                notifyObservers();
            }
        }).start();

    }
}
