/*
 * Sends a material requisition for a bill to the server and reports the outcome to a
 * caller-supplied MaterialRequistionManagerInterface. postMaterial turns each
 * InventoryInfo.InventoryItem into a MeteriaRequestItemParameter and wraps those items with the
 * bill id in a MateriaRequstParameter. It appends that parameter's request string to the
 * requisition URL and posts it asynchronously through LiteHttpManager. The listener then calls
 * applyforSuccess or applyforFail, so the caller learns the result only through that interface,
 * after postMaterial has returned.
 */
package com.taldarex.wuye.Manager;

import android.content.Context;
import android.util.Log;

import com.taldarex.wuye.Interface.MaterialRequistionManagerInterface;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.InventoryInfo;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.MateriaRequstParameter;
import com.taldarex.wuye.net.Parameter.MeteriaRequestItemParameter;
import com.taldarex.wuye.net.Response.MaterialRequisitionResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送物料申请
 */

public class MateriaRequstManager {
    /**
     * Application context from the latest postMaterial call; each call overwrites it, and it is
     * null when a null context was passed.
     */
    private Context mContext;
    /**
     * Holds the instance that getInstance creates on its first call and returns on every later
     * call.
     */
    public static MateriaRequstManager materiaRequstManager ;

    public MateriaRequstManager(){}
    public synchronized static MateriaRequstManager getInstance() {
        if (materiaRequstManager == null) {
            materiaRequstManager = new MateriaRequstManager();
        }
        return materiaRequstManager;
    }
    public void postMaterial( final MaterialRequistionManagerInterface managerInterface,Context context ,String billid,List<InventoryInfo.InventoryItem> list){
        // Keeping the application context rather than the caller's context stops this shared
        // object from holding an Activity reachable after the call.
        mContext = context != null ? context.getApplicationContext() : null ;
        List<MeteriaRequestItemParameter> params = new ArrayList<>();
        String url = ApiContant.getPmAddress() + ApiContant.REQUEST_MATERIA_URL;
        MeteriaRequestItemParameter parameter ;
        // Each inventory item becomes one request item, in list order, and its count is turned
        // into text, so a count of 3 is sent as "3". An empty list still sends a request with no
        // items, and a null list throws before any request is made.
        for (int i = 0 ; i < list.size() ; i++){
            InventoryInfo.InventoryItem item = list.get(i);
            parameter = new MeteriaRequestItemParameter(String.valueOf(item.count),item.invorg_id,item.inv_id,item.storehouse_id,item.taxprice);
            params.add(parameter);
        }
        MateriaRequstParameter materiaRequstParameterParameter = new MateriaRequstParameter(billid,params);
        String requestString = materiaRequstParameterParameter.getRequestString();
        // The parameters travel in the query string appended to the URL, although the method is
        // POST.
        StringRequest stringRequest = new StringRequest(url + requestString);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "requestMaterial  == " + s);
                MaterialRequisitionResponse materialRequisitionResponse = new MaterialRequisitionResponse(s);
                String result = materialRequisitionResponse.materialRequisitionInfo.result;
                // Only an explicit CODE_FAIL result counts as failure; a null result or any other
                // value falls through to the success branch.
                if (result != null && Utils.isStringEquals(result, ResponseData.CODE_FAIL)){
                    try {
                        // The server's failmessage is passed on, and optString yields an empty
                        // string when that field is absent; if the text does not parse as JSON, a
                        // fixed failure message is sent instead.
                        JSONObject jsonObject = new JSONObject(s);
                        String failureMessage = jsonObject.optString("failmessage");
                        managerInterface.applyforFail(failureMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        managerInterface.applyforFail("申请失败");
                    }

                }else {
                    // The caller is told of success before the success toast is shown.
                    managerInterface.applyforSuccess();
                    CommonToast.getInstance("申请物料成功！").show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.d("HSL", "onFailure" + e.getMessage());
                // Transport errors reach the caller as the exception's message, which may be null.
                managerInterface.applyforFail(e.getMessage());
            }
        });
        // 执行异步请求（非阻塞式）
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
