/*
 * Fetches one page of goods filtered by organization, staff, category key and keyword, and reports
 * it to observers. requestGoods turns its five arguments into the query string through
 * InventoryGoodsParameter and posts asynchronously. On success it parses the body into
 * InventoryGoodsResponse. Observers get either a message string or the InventoryGoodsBean; a
 * transport failure gives the network-failure message.
 */
package com.taldarex.wuye.V2.works.warehouse.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.V2.works.warehouse.parameter.InventoryGoodsParameter;
import com.taldarex.wuye.V2.works.warehouse.response.InventoryGoodsResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class InventoryGoodsManager extends Observable {
    private static InventoryGoodsManager mInventoryGoodsManager;

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls cannot
     * create two.
     */
    public static synchronized InventoryGoodsManager getInstance() {
        if (mInventoryGoodsManager == null) {
            mInventoryGoodsManager = new InventoryGoodsManager();
        }
        return mInventoryGoodsManager;
    }


    /**
     * pageIndex is passed as a String, unchanged, into the query built by InventoryGoodsParameter.
     */
    public void requestGoods(String pk_org, String pk_staff, String pk_invcl, String keyword, String pageIndex) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/inventory/goods" +
                new InventoryGoodsParameter(pk_org, pk_staff, pk_invcl, keyword, pageIndex).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                InventoryGoodsResponse response1 = new InventoryGoodsResponse(s);
                Log.i("HSL", "IntentoryGoods s = " + s);
                if (response1.inventoryGoodsBean != null
                        && response1.inventoryGoodsBean.ErrorMsg != null
                        && TextUtils.isEmpty(response1.inventoryGoodsBean.ErrorMsg)) {
                    setChanged();
                    notifyObservers("获取不到相应数据！");
                    return;
                }
                setChanged();
                // This method does not check StateCode, so observers must read it themselves where
                // they need it.
                notifyObservers(response1.inventoryGoodsBean);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // setChanged runs first because notifyObservers skips observers while the changed
                // flag is clear.
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
