/*
 * Fetches the user's app roles from the server and publishes the outcome to Observable
 * subscribers. getOperationDate posts a BaseParameter request asynchronously. On a CODE_OK reply
 * the roles are stored with LitePal's saveAllAsync and observers receive appRolesInfo; otherwise
 * they receive a message string. Observers must therefore check whether the argument is a roles
 * object or a String.
 */
package com.taldarex.wuye.Manager;

import android.util.Log;

import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Response.AppRolesResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.system.BaseParameter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

public class OperationManager extends Observable {
    /**
     * Created on the first getInstance call and shared by every caller, so observers added on it
     * receive the results of requests started anywhere.
     */
    public static OperationManager operationManager;

    public OperationManager() {
    }

    public synchronized static OperationManager getInstance() {
        if (operationManager == null) {
            operationManager = new OperationManager();
        }
        return operationManager;
    }

    public void getOperationDate() {
        String appRoles = ApiContant.getPmAddress() + ApiContant.REQUEST_APP_ROLES_URL;
        BaseParameter baseParameter = new BaseParameter();
        String requestString = baseParameter.getRequestString();
        StringRequest request = new StringRequest(appRoles + requestString);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response1) {
                super.onSuccess(data, response1);
                final AppRolesResponse appRolesResponse = new AppRolesResponse(data);
                Log.e("HSL", "appros = " + data);
                // Only a result equal to CODE_OK is treated as success; any other result goes to
                // the failure branch.
                if (Utils.isStringEquals(appRolesResponse.mResult, ResponseData.CODE_OK)) {
                    // With an empty role list nothing is saved and observers are notified directly.
                    if (appRolesResponse.appRolesInfo.roles.size() > 0) {
                        // Observers are notified only after the asynchronous save finishes, so
                        // database reads they make then see the new roles. The notification
                        // happens whether or not the save succeeded.
                        DataSupport.saveAllAsync(appRolesResponse.appRolesInfo.roles).listen(new SaveCallback() {
                            @Override
                            public void onFinish(boolean success) {
                                // java.util.Observable delivers nothing from notifyObservers
                                // unless setChanged was called just before it.
                                setChanged();
                                notifyObservers(appRolesResponse.appRolesInfo);
                            }
                        });
                    } else {
                        setChanged();
                        notifyObservers(appRolesResponse.appRolesInfo);
                    }
                } else {
                    setChanged();
                    notifyObservers("权限请求失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response1) {
                super.onFailure(e, response1);
                Log.i("HSL", "response1.e == " + e);
                setChanged();
                // A network failure sends a different message string from a server rejection,
                // which lets observers tell the two apart.
                notifyObservers("网络请求失败!");
            }
        });
        // 执行异步请求（非阻塞式）
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
