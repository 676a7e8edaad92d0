/*
 * Requests the goods category tree and reports it to observers of this shared Observable.
 * requestGoodsCategory POSTs to the inentType path with only the common NewBaseParameter query
 * string. It parses the body into InventoryGoodsCategoryResponse and notifies either a message
 * string or the InventoryGoodsCategoryBean. A transport failure notifies a separate message
 * string.
 */
package com.taldarex.wuye.V2.works.warehouse.manager;

import android.util.Log;

import com.taldarex.wuye.V2.works.warehouse.response.InventoryGoodsCategoryResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.system.NewBaseParameter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class InventoryGoodsCategoryManager extends Observable {
    public static InventoryGoodsCategoryManager mInventoryGoodsCategoryManager;

    /**
     * Lazily creates the shared instance under the class lock, so concurrent first calls all get
     * the same object.
     */
    public static synchronized InventoryGoodsCategoryManager getInstance() {
        if (mInventoryGoodsCategoryManager == null) {
            mInventoryGoodsCategoryManager = new InventoryGoodsCategoryManager();
        }
        return mInventoryGoodsCategoryManager;
    }

    public void requestGoodsCategory() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/inventory/inentType" +
                new NewBaseParameter().getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                InventoryGoodsCategoryResponse response1 = new InventoryGoodsCategoryResponse(s);
                Log.i("HSL", "s = " + s);
                // A parsed bean with a nonzero StateCode produces the message string instead of
                // the data.
                if (response1.inventoryGoodsCategoryBean != null
                        && response1.inventoryGoodsCategoryBean.StateCode != 0) {
                    setChanged();
                    notifyObservers("没有相应的数据！");
                    return;
                }
                setChanged();
                // Observers receive the bean here and must tell it apart from the message strings
                // by checking its type.
                notifyObservers(response1.inventoryGoodsCategoryBean);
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
}
