/*
 * Keeps the device's local copy of asset stock-take data in line with the server and tells
 * observers about each outcome. Two fetches hit the same stock-take endpoint: one always replaces
 * the local tables, while the other first compares the first received record's pk_stocktake with
 * the first record stored for the current user and skips the rewrite if they match. A third
 * request claims detail rows for the current user and then stamps them locally. Every outcome goes
 * to observers through java.util.Observable, as a message String, the parsed FixedCheckBean or
 * Boolean true.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import android.content.ContentValues;
import android.util.Log;
import android.widget.TextView;

import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckData;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;
import com.taldarex.wuye.V2.works.fixedassets.response.FixedCheckResonse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.system.NewBaseParameter;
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
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;

/**
 * Observers must check the type of the notification argument, because this class sends three
 * kinds: a String for errors or "no data", the FixedCheckBean once data is ready, and Boolean true
 * after rows are claimed.
 */
public class FixedCheckManager extends Observable {
    /**
     * Label for this module that is passed to every DataSynchronizationTextViewUtils call, so the
     * sync status view shows which data set is in progress.
     */
    private String name = "固定资产盘点";

    public static FixedCheckManager fixedAssetsManager;

    /**
     * Lazily creates one shared instance, and the method is synchronized so concurrent first calls
     * cannot build two. Every caller gets the same Observable, so any observer that is registered
     * receives the notifications from all requests made through it.
     */
    public synchronized static FixedCheckManager getInstnce() {
        if (fixedAssetsManager == null) {
            fixedAssetsManager = new FixedCheckManager();
        }
        return fixedAssetsManager;
    }


    /**
     * Full download path: the status view moves from begin, to request success, to saving, or on
     * any error to fail. On state code 0 the response always goes to save, which deletes both
     * local tables before writing the new data.
     */
    public void downFixedCheckData(final TextView dataSynchronizationTextView) {
        DataSynchronizationTextViewUtils.setBeginDownload(dataSynchronizationTextView, name);
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/synchSimpleFDSBillAction"
                + new NewBaseParameter().getRequestString());

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                DataSynchronizationTextViewUtils.setRequestSuccess(dataSynchronizationTextView, name);
                Log.d("HSL", "fixedassets success" + data);
                FixedCheckResonse resonse = new FixedCheckResonse(data);
                // A state code of 0 means data is present, and 4 carries a server-supplied message
                // that is passed on unchanged. Any other code is reported with a fixed generic
                // message.
                if (resonse.mStateCode == 0) {
                    FixedCheckBean fixedCheckBean = resonse.fixedCheckBean;
                    DataSynchronizationTextViewUtils.setSaveData(dataSynchronizationTextView, name);
                    save(fixedCheckBean);
                } else if (resonse.mStateCode == 4) {
                    // java.util.Observable only delivers notifyObservers after setChanged has been
                    // called, so each notification in this class is preceded by it.
                    setChanged();
                    notifyObservers(resonse.mErrorMsg);
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, resonse.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("后台数据出错，请联系开发人员！");
                    DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, "后台数据出错，请联系开发人员！");
                }
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
                // Observers get a generic retry message, while the status view shows the HTTP
                // exception's own message.
                DataSynchronizationTextViewUtils.setRequestFail(dataSynchronizationTextView, e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Both tables are cleared unconditionally, even when the bean is null, so a response without
     * data still leaves the local store empty. Details are saved only after the header rows finish
     * saving, and observers are notified only when both async saves end. The success flags are not
     * checked.
     */
    private void save(final FixedCheckBean fixedCheckBean) {
        DataSupport.deleteAll(FixedCheckData.class);
        DataSupport.deleteAll(FixedCheckDetailsBean.class);
        final List<FixedCheckData> fdsDatas = fixedCheckBean != null ? fixedCheckBean.getFdsDatas() : null;
        if (fdsDatas != null) {
            final List<FixedCheckDetailsBean> detailsBeen = new ArrayList<>();
            for (FixedCheckData fixedCheckData : fdsDatas) {
                // Collects every header's detail rows into one list so that all of them are
                // written in a single batch save. For example, 2 headers with 3 and 5 details give
                // 8 rows.
                detailsBeen.addAll(fixedCheckData.getFixedCheckDetailsBeen());
            }
            DataSupport.saveAllAsync(fdsDatas).listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    // Nesting the detail save inside the header save's callback orders the two
                    // writes and defers the notification until the second one completes.
                    DataSupport.saveAllAsync(detailsBeen).listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            setChanged();
                            notifyObservers(fixedCheckBean);
                        }
                    });
                }
            });
        } else {
            setChanged();
            notifyObservers("当前没有盘点数据");
        }
    }


    /**
     * 校验固定资产盘点数据
     */
    public void getFixedCheckData() {
        // Same endpoint and parameters as the full download, but without status-view updates. The
        // result goes to isSampleBill, which decides whether the local copy needs replacing. Any
        // non-zero state code, including 4, is reported with the generic message.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/synchSimpleFDSBillAction"
                + new NewBaseParameter().getRequestString());

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                FixedCheckResonse resonse = new FixedCheckResonse(data);
                if (resonse.mStateCode == 0) {
                    FixedCheckBean fixedCheckBean = resonse.fixedCheckBean;
                    isSampleBill(fixedCheckBean);
                } else {
                    setChanged();
                    notifyObservers("后台数据出错，请联系开发人员！");
                }
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Only the first stored row for the current user (userid = getUserId_2()) and the first
     * received row are compared, by pk_stocktake. If they are equal, observers get the fresh bean
     * but local rows stay as they are. If they differ, or the user has no stored rows, save
     * replaces all local data.
     */
    private void isSampleBill(final FixedCheckBean fixedCheckBean) {
        if (fixedCheckBean != null && fixedCheckBean.getFdsDatas() != null && fixedCheckBean.getFdsDatas().size() > 0) {
            DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findAsync(FixedCheckData.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        FixedCheckData storedData = (FixedCheckData) t.get(0);
                        FixedCheckData receivedData = fixedCheckBean.getFdsDatas().get(0);
                        if (storedData.getPk_stocktake().equals(receivedData.getPk_stocktake())) {
                            setChanged();
                            notifyObservers(fixedCheckBean);
                        } else {
                            save(fixedCheckBean);
                        }
                    } else {
                        save(fixedCheckBean);
                    }
                }
            });
        } else {
            // When the server returns no header rows (a null bean, a null list or an empty list),
            // local data is wiped and observers receive the bean as it is, which may be null.
            DataSupport.deleteAll(FixedCheckData.class);
            DataSupport.deleteAll(FixedCheckDetailsBean.class);
            setChanged();
            notifyObservers(fixedCheckBean);
        }
    }

    /**
     * 全部盘点
     */
    public void getFixedCheckDataToMy(final String pk_fd_stocktake_ds) {
        // Sends the comma-separated detail keys as form fields. Local rows are updated only after
        // the server answers with state code 0, so a failed request leaves them unclaimed.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/grabFDSBillFixedassetAction");
        request.setMethod(HttpMethods.Post);
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("pk_fd_stocktake_ds", pk_fd_stocktake_ds));//盘点明细主键，多个以逗号分隔
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                FixedCheckResonse resonse = new FixedCheckResonse(data);
                if (resonse.mStateCode == 0) {
                    updateFixedCheck(pk_fd_stocktake_ds);
                } else {
                    setChanged();
                    notifyObservers("后台数据出错，请联系开发人员！");
                }
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Sets pk_grabstockperson to the current user id on each detail row whose pk_fd_stocktake_d
     * matches one of the keys. For example, "a1,b2" runs two updates. String.split drops trailing
     * empty pieces, so "a1,b2," also gives two. Observers receive true once after all the updates
     * run.
     */
    private void updateFixedCheck(String ids) {
        String[] split = ids.split(",");
        for (int i = 0; i < split.length; i++) {
            ContentValues values = new ContentValues();
            values.put("pk_grabstockperson", App.getMyApplication().getUserId_2());
            DataSupport.updateAll(FixedCheckDetailsBean.class, values, "pk_fd_stocktake_d = ?", split[i]);
        }
        setChanged();
        notifyObservers(true);
    }
}
