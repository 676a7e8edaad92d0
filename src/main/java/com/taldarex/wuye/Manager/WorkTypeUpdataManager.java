/*
 * Changes a work order's type and reports the outcome only through toasts. The method serialises
 * the bill id and new type to a JSON string with Gson, then sends that string with the user id and
 * account code in the URL of a POST. On success it opens WorkOrderDetailActivity in a new task
 * from the stored application context. Only a null result or CODE_FAIL is treated as failure; any
 * other result is taken as success.
 */
package com.taldarex.wuye.Manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WorkTypeParameter;
import com.taldarex.wuye.net.Parameter.WorkTypeUpdateWarrantyParameter;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

public class WorkTypeUpdataManager {

    private String TAG = getClass().getName();
    /**
     * Public and static, so other code can read the instance without getInstance.
     */
    public static WorkTypeUpdataManager workTypeUpdataManager;
    private Context mContext;

    /**
     * Synchronized lazy creation of the shared instance.
     */
    public static synchronized WorkTypeUpdataManager getInstance() {
        if (workTypeUpdataManager == null) {
            workTypeUpdataManager = new WorkTypeUpdataManager();
        }
        return workTypeUpdataManager;
    }

    public void updateWorkType(final Context context, String pk_bill, final String worktype, String userid, String accountcode) {
        // The application context is kept in the singleton for use when the response arrives. A
        // later call replaces it.
        mContext = context.getApplicationContext();
        WorkTypeUpdateWarrantyParameter parameter = new WorkTypeUpdateWarrantyParameter(pk_bill, worktype);
        // Gson writes the parameter object's fields as a JSON object string, which is embedded as
        // one value in the request.
        String updateinfo = new Gson().toJson(parameter);
        Log.e("HSL","updateinfo == " + updateinfo + "\n para == " + parameter);
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORK_TYPE_UPDATA_URL
                + new WorkTypeParameter(userid, accountcode, updateinfo).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseData data = new ResponseData(s);
                // A missing result counts as failure here, but unlike the other managers any code
                // except CODE_FAIL counts as success.
                if (data.mResult == null || Utils.isStringEquals(data.mResult, ResponseData.CODE_FAIL)) {
                    CommonToast.getInstance("工单调整失败！").show();
                } else {
                    CommonToast.getInstance("工单调整成功！").show();
                    // FLAG_ACTIVITY_NEW_TASK is needed because mContext is an application context,
                    // not an Activity. Android rejects a start from a non-Activity context without
                    // this flag.
                    mContext.startActivity(new Intent(mContext, WorkOrderDetailActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.e("HSL", "e == " + e + "response == " + response);
                // A transport failure is logged and shown as a toast; no screen is opened.
                CommonToast.getInstance("工单调整失败!", 0).show();

            }
        });


        LiteHttpManager.getInstance().executeAsync(request);

    }


}
