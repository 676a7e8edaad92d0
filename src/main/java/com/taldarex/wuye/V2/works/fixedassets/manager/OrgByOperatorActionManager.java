/*
 * Fetches from the server the organizations linked to the signed-in operator, stores them in the
 * local LitePal table and reports the outcome to registered observers. getInstance returns one
 * shared manager, so every screen that registers with it hears about every request.
 * getOrgByOperatorAction posts the account and user form, then the asynchronous listener either
 * hands the parsed list to save, which replaces the table and sends a notification with no
 * argument, or sends an error message string to observers.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.OrgOperatorBean;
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
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class OrgByOperatorActionManager extends Observable {

    /**
     * Created lazily by getInstance; the synchronized accessor keeps concurrent first calls from
     * building two instances.
     */
    private static OrgByOperatorActionManager manager;

    public static synchronized OrgByOperatorActionManager getInstance() {
        if (null == manager) manager = new OrgByOperatorActionManager();
        return manager;
    }

    /**
     * Returns at once; the result only reaches callers through the Observer notifications sent
     * from the listener.
     */
    public void getOrgByOperatorAction() {
        StringRequest mRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queyOrgByOperatorAction");
        mRequest.setMethod(HttpMethods.Post);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        // Both flags are sent as "N" on every call, so the request never asks for departments or
        // sealed-up entries.
        params.add(new NameValuePair("containDept", "N"));
        params.add(new NameValuePair("containSealup", "N"));
        UrlEncodedFormBody urlBody = new UrlEncodedFormBody(params);
        mRequest.setHttpBody(urlBody);
        mRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode bean = new ResponseDataCode(s);
                // A state code of 0 is the only success case; any other code produces the
                // backend-error message instead.
                if (bean.mStateCode == 0) {
                    try {
                        // The TypeToken keeps the generic element type so Gson builds
                        // OrgOperatorBean objects rather than untyped maps.
                        List<OrgOperatorBean> orgOperatorBeanList = GsonUtils.getGsson().fromJson(bean.result, new TypeToken<List<OrgOperatorBean>>() {
                        }.getType());
                        save(orgOperatorBeanList);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    // setChanged must come first, because Observable.notifyObservers does nothing
                    // unless the changed flag is set.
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
        LiteHttpManager.getInstance().executeAsync(mRequest);
    }

    private void save(List<OrgOperatorBean> data){
        // Deleting every row before saving makes the table hold exactly the latest server list,
        // with nothing left from earlier fetches.
        DataSupport.deleteAll(OrgOperatorBean.class);
        DataSupport.saveAll(data);
        setChanged();
        // A null argument tells observers the data is stored, unlike the String argument used for
        // errors.
        notifyObservers();
    }

}
