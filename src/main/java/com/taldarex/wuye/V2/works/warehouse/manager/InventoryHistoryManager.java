/*
 * Loads the inventory history list for an organization, storehouse, date range and staff member
 * and reports it to observers. reqestInventoryHistory posts to the list path with a query from
 * InventoryHistoryParameter and parses the reply into InventoryHistoryResponse. A nonzero
 * mStateCode notifies a failure message, and zero notifies the InventoryHistoryBean. Any
 * HttpException notifies the timeout message.
 */
package com.taldarex.wuye.V2.works.warehouse.manager;

import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.works.warehouse.parameter.InventoryHistoryParameter;
import com.taldarex.wuye.V2.works.warehouse.response.InventoryHistoryResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class InventoryHistoryManager extends Observable {
    public static InventoryHistoryManager mInventoryHistoryManager;

    public static synchronized InventoryHistoryManager getInstance() {
        if (mInventoryHistoryManager == null) {
            mInventoryHistoryManager = new InventoryHistoryManager();
        }
        return mInventoryHistoryManager;
    }


    /**
     * start and end are forwarded as strings without parsing, so their format is whatever
     * InventoryHistoryParameter and the server accept.
     */
    public void reqestInventoryHistory(String pk_org, String pk_storehouse, String start, String end,
                                       String pk_staff) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                "/LsInterfaceServer/inventory/list" +
                new InventoryHistoryParameter(pk_org, pk_storehouse, start, end, pk_staff).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                LogUtils.i("HSL","onSuccess: "+s);
                InventoryHistoryResponse resonse = new InventoryHistoryResponse(s);
                // The state code is read from the response wrapper, because InventoryHistoryBean
                // has no state field of its own.
                if (resonse.mStateCode != 0) {
                    setChanged();
                    notifyObservers("请求数据失败！");
                }else {
                    setChanged();
                    notifyObservers(resonse.inventoryHistoryBean);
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
