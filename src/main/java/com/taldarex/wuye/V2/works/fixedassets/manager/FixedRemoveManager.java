/*
 * Returns claimed stock-take detail rows to the server and then clears the claim on the local
 * copies. This is the reverse of the claim step used for stock-taking: the same comma-separated
 * key format, and the same pk_grabstockperson column, which is set to an empty string here.
 * Outcomes reach observers as Boolean true or a message String.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import android.content.ContentValues;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;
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

import java.util.LinkedList;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class FixedRemoveManager extends Observable {

    public static FixedRemoveManager fixedAssetsManager;

    public synchronized static FixedRemoveManager getInstnce() {
        if (fixedAssetsManager == null) {
            fixedAssetsManager = new FixedRemoveManager();
        }
        return fixedAssetsManager;
    }

    /**
     * Local rows are changed only after the server responds with state code 0. Any other code, or
     * a network failure, leaves them claimed and sends a message to observers.
     */
    public void removeData(final String pk_fd_stocktake_ds) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/returnFDSBillFixedassetAction");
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
                ResponseDataCode resonse = new ResponseDataCode(data);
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
     * Clears pk_grabstockperson on each detail row whose pk_fd_stocktake_d matches a key. For
     * example, "a1,b2" runs two updates. Observers receive true once, after every update.
     */
    private void updateFixedCheck(String ids) {
        String[] split = ids.split(",");
        for (int i = 0; i < split.length; i++) {
            ContentValues values = new ContentValues();
            values.put("pk_grabstockperson", "");
            DataSupport.updateAll(FixedCheckDetailsBean.class, values, "pk_fd_stocktake_d = ?", split[i]);
        }
        setChanged();
        notifyObservers(true);
    }
}
