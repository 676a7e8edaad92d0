/*
 * Loads the detail lines of one inventory business record and reports them to observers.
 * reqestInventoryHistoryDetaile posts to the details path with a query built from the business and
 * organization keys. It parses the body into InventoryHistoryDetaileResponse. A null bean or a
 * nonzero StateCode notifies a failure message; otherwise observers get the
 * InventoryHistoryDetaileBean. Transport errors notify a timeout message, whatever the
 * HttpException was.
 */
package com.taldarex.wuye.V2.works.warehouse.manager;

import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.works.warehouse.parameter.InventoryHistoryDetaileparameter;
import com.taldarex.wuye.V2.works.warehouse.response.InventoryHistoryDetaileResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class InventoryHistoryDetaileManager extends Observable {
    public static InventoryHistoryDetaileManager mInventoryHistoryDetaileManager;

    public static synchronized InventoryHistoryDetaileManager getInstance() {
        if (mInventoryHistoryDetaileManager == null) {
            mInventoryHistoryDetaileManager = new InventoryHistoryDetaileManager();
        }
        return mInventoryHistoryDetaileManager;
    }


    /**
     * Returns before the response; results arrive only through notifyObservers on the shared
     * instance.
     */
    public void reqestInventoryHistoryDetaile(String pk_business, String pk_org) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/inventory/details" +
                new InventoryHistoryDetaileparameter(pk_business, pk_org).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                LogUtils.i("HSL","onSuccess: "+s);
                InventoryHistoryDetaileResponse resonse = new InventoryHistoryDetaileResponse(s);
                // The null check comes first so StateCode is never read from a missing bean. For
                // example, StateCode 3 sends the failure message and 0 sends the bean.
                if (resonse.inventoryHistoryDetaileBean == null || resonse.inventoryHistoryDetaileBean.StateCode != 0) {
                    setChanged();
                    notifyObservers("请求数据失败！");
                }else {
                    setChanged();
                    notifyObservers(resonse.inventoryHistoryDetaileBean);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络链接超时，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
