/*
 * Fetches one inspection task bill's details and, before handing the bill to observers, merges
 * each detail entry's abnormal records into that entry's own copy of the standard job task list.
 * The merged NewInspectionDetaileBean goes to observers on state code 0, and every other outcome
 * passes a String message. The single instance is created lazily and shared, so its observers see
 * the result of every request.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetailAbnormal;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class NewInspectionDetaileManager extends Observable {
    private static NewInspectionDetaileManager newInspectionDetaileManager;
    private String TAG = getClass().getSimpleName();

    private NewInspectionDetaileManager() {


    }

    /**
     * Synchronized lazy creation, so only one instance ever exists; it is never cleared.
     */
    public static synchronized NewInspectionDetaileManager getInstance() {

        if (newInspectionDetaileManager == null) {
            newInspectionDetaileManager = new NewInspectionDetaileManager();
        }

        return newInspectionDetaileManager;
    }

    /**
     * 获取巡检单详情，并把异常记录合并到各检查项
     */
    public void requestMyInspectionData(String pkTaskbill) {

        // Posts UserId, AccountCode and pk_taskbill as a URL-encoded form, asynchronously.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newxunjian/querybilldeatils1");
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_taskbill", pkTaskbill));
        UrlEncodedFormBody body = new UrlEncodedFormBody(params);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    NewInspectionDetaileBean inspectionDetailTaskBeen = GsonUtils.getGsson().fromJson(dataCode.result, NewInspectionDetaileBean.class);
                    // standardJobTasks must be non-null whenever detile1 has entries, since the
                    // inner loop iterates over it without a check.
                    List<NewInspectionDetaileItem> standardJobTasks = inspectionDetailTaskBeen.getStdjobtasks();
                    List<NewInspectionDetaileInfo> detile = inspectionDetailTaskBeen.getDetile1();
                    if (detile != null && detile.size() > 0) {
                        for (NewInspectionDetaileInfo info : detile) {
                            List<NewInspectionDetailAbnormal> abnormals = info.getAbnormals();
                            // A new map for each info keys its abnormal records by
                            // pk_std_job_task. If two records share a key, the later one
                            // overwrites the earlier one.
                            HashMap<String, NewInspectionDetailAbnormal> abnormalHashMap = new HashMap<>();
                            if (abnormals != null && abnormals.size() > 0) {
                                for (NewInspectionDetailAbnormal abnormal : abnormals) {
                                    abnormalHashMap.put(abnormal.getPk_std_job_task(), abnormal);
                                }
                            }
                            List<NewInspectionDetaileItem> items = new ArrayList<>();
                            // Example: with job tasks A, B and C and one abnormal record for B,
                            // this info gets three clones. Only B's clone carries the check key,
                            // result, memo and abnormal flag from that record, while A and C keep
                            // the template values.
                            for (NewInspectionDetaileItem item : standardJobTasks) {
                                NewInspectionDetailAbnormal abnormal = abnormalHashMap.get(item.getPk_std_job_task());
                                // Cloning for each info keeps these edits out of the shared
                                // template list and out of other infos' items.
                                NewInspectionDetaileItem item1 = (NewInspectionDetaileItem) item.clone();
                                if (abnormal != null) {
                                    item1.setCheckPk(abnormal.getPk_taskitemselected());
                                    item1.setContent(abnormal.getTest_results());
                                    item1.setExplain(abnormal.getMemo());
                                    item1.setIsabnormal(abnormal.getIsabnormal());

                                }
                                items.add(item1);
                            }

                            info.setStdjobtaskBeens(items);
                        }
                    }
                    // Observers get the bean even when detile1 is null or empty, in which case
                    // nothing was merged.
                    setChanged();
                    notifyObservers(inspectionDetailTaskBeen);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);

                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            // A transport failure notifies observers with a fixed message string.
            @Override
            public void onFailure(HttpException e, Response<String> response) {

                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败！");


            }
        });
        LiteHttpManager.getInstance().executeAsync(request);

    }
}
