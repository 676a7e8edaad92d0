/*
 * Fetches inventory base data for an organization and a staff member and broadcasts the outcome to
 * java.util.Observable observers. getInventoryBd builds a POST request from the PM address, the bd
 * path and the query string from InventoryParameter, then runs it asynchronously through
 * LiteHttpManager. On success the body is parsed into InventoryBdResponse: a nonzero state code
 * sends a message string, otherwise observers get the InventoryBdBean. A network failure sends
 * another message string, so observers must check the argument's type.
 */
package com.taldarex.wuye.V2.works.warehouse.manager;

import android.util.Log;

import com.taldarex.wuye.V2.works.warehouse.parameter.InventoryParameter;
import com.taldarex.wuye.V2.works.warehouse.response.InventoryBdResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class InventoryBdManager extends Observable {
    private static InventoryBdManager mInventoryBdManager;

    /**
     * Lazily creates the one shared instance; synchronized so that two first callers cannot each
     * create one.
     */
    public static synchronized InventoryBdManager getInstance() {
        if (mInventoryBdManager == null) {
            mInventoryBdManager = new InventoryBdManager();
        }
        return mInventoryBdManager;
    }

    /**
     * Returns at once; the result arrives later through notifyObservers, so observers must be
     * registered before the response comes back.
     */
    public void getInventoryBd(String pk_org, String pk_staff) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/inventory/bd" +
                new InventoryParameter(pk_org,pk_staff).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                InventoryBdResponse response1 = new InventoryBdResponse(s);
                Log.i("HSL", "s = " + s);
                if (response1.mStateCode != 0) {
                    Log.i("HSL", "userorgs faile");
                    // notifyObservers does nothing unless setChanged runs first, and it clears the
                    // flag after notifying, so each path sets it again.
                    setChanged();
                    notifyObservers("没有相应的数据！");
                    return;
                }
                setChanged();
                notifyObservers(response1.inventoryBdBean);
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
