/*
 * Fetches maintenance bills from the server and stores them in the local LitePal database, then
 * reports the outcome to Observable listeners. A caller gets the shared instance and calls
 * request(), which returns at once. The HTTP callback checks the response state code. On success
 * it parses the payload, saves it on a new thread and notifies with no argument. On any error or
 * transport failure it notifies with a String message, so observers can tell the two outcomes
 * apart by the argument's type.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainAsyncBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainDpkBean;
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

public class NewMaintainAsyncManager extends Observable {

    /**
     * Lazily created shared instance; every caller observes and drives this one object.
     */
    private static NewMaintainAsyncManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewMaintainAsyncManager() {

    }

    /**
     * Synchronized so that two threads calling here for the first time cannot create two
     * instances.
     */
    public synchronized static NewMaintainAsyncManager getInstance() {

        if (newMaintainPoolManager == null) {
            newMaintainPoolManager = new NewMaintainAsyncManager();
        }
        return newMaintainPoolManager;
    }

    /**
     * Posts the user id, the account code and the date argument, sent under the form name
     * pk_maintaskbills. The outcome only ever reaches the registered observers.
     */
    public void request(String date) {

        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/maintaskbillsync");//url设置请求的路径

        LinkedList<NameValuePair> valuePairs = new LinkedList<>();
        valuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        valuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        valuePairs.add(new NameValuePair("pk_maintaskbills", date));
        Log.i(TAG, "requestProjectList: " + date + "  " + App.getMyApplication().getUserId_2() + "  " + App.getMyApplication().getAccountCode());
        //post请求

        request.setHttpBody(new UrlEncodedFormBody(valuePairs));

        request.setMethod(HttpMethods.Post);//请求的方式，


        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, final Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                // State code 0 is success. Only the result field of the response, not the whole
                // body, is parsed into MaintainAsyncBean.
                if (responseDataCode.mStateCode == 0) {
                    final MaintainAsyncBean bean = GsonUtils.getGsson().fromJson(responseDataCode.result, MaintainAsyncBean.class);
                    // The database writes run on a fresh thread. Observers are notified from that
                    // thread, and only after save() returns, so they see the stored rows.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            save(bean);
                            // Observable ignores notifyObservers unless setChanged was called
                            // first, which is why every notify in this class is preceded by it.
                            setChanged();
                            notifyObservers();
                        }
                    }).start();
                } else if (responseDataCode.mStateCode == 4) {
                    // State code 4 passes the server's error message to observers, or the fixed
                    // failure text when that message is null or empty.
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) == true ? "网络请求失败!" : responseDataCode.mErrorMsg);
                } else {
                    // Any other state code gets one generic error text and carries no server
                    // detail.
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Transport-level failures use the same text as an empty code-4 message, so
                // observers cannot tell these two cases apart.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });


        LiteHttpManager.getInstance().executeAsync(request);

    }

    /**
     * Replaces the stored dpk list and appends the bill tree. Only the MaintainDpkBean table is
     * cleared; bills, equipment items, details and tasks from earlier syncs are not deleted here.
     */
    private void save(MaintainAsyncBean bean) {
        // 先删除现有的 dpk 在存储
        DataSupport.deleteAll(MaintainDpkBean.class);
        // Because the delete runs first, a null or empty dpks list leaves the dpk table empty.
        // With ["a","b"] it ends holding exactly two rows, one for "a" and one for "b".
        List<String> dpks = bean.dpks;
        List<MaintainDpkBean> dpkBeens = new ArrayList<>();
        if (dpks != null && dpks.size() > 0) {
            for (String s : dpks) {
                MaintainDpkBean maintainDpkBean = new MaintainDpkBean();
                maintainDpkBean.setPk(s);
                dpkBeens.add(maintainDpkBean);
            }
            DataSupport.saveAll(dpkBeens);
        }
        // The tasks list is raw because the element type of getTaskitem() is not named here. It is
        // only collected and handed to saveAll.
        List<MaintainWorkDetail> datas = bean.datas;
        List<MaintainEquipItemBean> equipItemBeens = new ArrayList<>();
        List<MaintainEquipItemDetail> detailts = new ArrayList<>();
        List tasks = new ArrayList<>();
        // Flattens the tree bill → equipment item → detail → task, then saves each level, parents
        // first. Bills with null equipment lists, items with null detail lists and details with
        // null task lists add nothing.
        if (datas != null && datas.size() > 0) {
            for (MaintainWorkDetail data : datas) {
                if (data.getEquipItemBeens() != null) {
                    equipItemBeens.addAll(data.getEquipItemBeens());
                }
            }
            for (MaintainEquipItemBean equipItemBean : equipItemBeens) {
                if (equipItemBean.getDetailts() != null) {
                    detailts.addAll(equipItemBean.getDetailts());
                }
            }
            for (MaintainEquipItemDetail detailt : detailts) {
                if (detailt.getTaskitem() != null) {
                    tasks.addAll(detailt.getTaskitem());
                }
            }
            DataSupport.saveAll(datas);
            DataSupport.saveAll(equipItemBeens);
            DataSupport.saveAll(detailts);
            DataSupport.saveAll(tasks);
        }
    }
}
