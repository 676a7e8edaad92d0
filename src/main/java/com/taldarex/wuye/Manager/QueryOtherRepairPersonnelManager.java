/*
 * Asks the server for other repair personnel for a bill, organisation and department, and hands
 * the result to a QueryOtherRepairPersonnelCallBack. postQueryOtherRepairPersonnel builds the
 * query string with QueryOtherRepairPersonnelParameter and posts it asynchronously. On a reply it
 * either converts the returned contacts list to an array for queryOtherSuccessCallBack or calls
 * queryOtherFailCallBack with no argument.
 */
package com.taldarex.wuye.Manager;

import android.util.Log;

import com.taldarex.wuye.Interface.QueryOtherRepairPersonnelCallBack;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.ContactsClientItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.QueryOtherRepairPersonnelParameter;
import com.taldarex.wuye.net.Response.QueryUserResponse;
import com.taldarex.wuye.net.ResponseData;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.List;

public class QueryOtherRepairPersonnelManager {

    /**
     * Shared instance created on the first getInstance call; the private constructor makes
     * getInstance the only way to obtain one.
     */
    private static QueryOtherRepairPersonnelManager manager;

    private QueryOtherRepairPersonnelManager() {
    }

    public static QueryOtherRepairPersonnelManager getInstance() {

        if (manager == null) {
            manager = new QueryOtherRepairPersonnelManager();
        }
        return manager;
    }

    public void postQueryOtherRepairPersonnel(final QueryOtherRepairPersonnelCallBack back, String bill_id, String pk_org, String deptpid) {
        Log.d("LYW", "postQueryOtherRepairPersonnel: " + bill_id + "    " + pk_org + "   " + deptpid);
        String requestAddress = ApiContant.getPmAddress() + ApiContant.REQUEST_QUERYOTHERREPAIR;
        QueryOtherRepairPersonnelParameter repairPersonnelParameter = new QueryOtherRepairPersonnelParameter(bill_id, pk_org, deptpid);
        String requestString = repairPersonnelParameter.getRequestString();
        StringRequest stringRequest = new StringRequest(requestAddress + requestString);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("LYW", "onSuccess: " + s);
                ResponseData responseData = new ResponseData(s);
                // The reply is parsed twice: ResponseData checks the result code first, and
                // QueryUserResponse is built only on CODE_OK to extract the contacts.
                if (responseData.mResult != null && Utils.isStringEquals(responseData.mResult, ResponseData.CODE_OK)) {
                    QueryUserResponse response1 = new QueryUserResponse(s);
                    List<ContactsClientItem> details = response1.contactsListInfo.getDetails();
                    // The array is sized to the list, so toArray fills it directly; an empty list
                    // gives a zero-length array and still takes the success callback.
                    ContactsClientItem[] items = details.toArray(new ContactsClientItem[details.size()]);
                    back.queryOtherSuccessCallBack(items);
                } else {
                    // The server's message is only logged, so the callback receives no reason.
                    back.queryOtherFailCallBack();
                    Log.d("LYW", "onFailure: " + responseData.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Network errors and rejected replies call the same callback, so callers cannot
                // tell them apart.
                back.queryOtherFailCallBack();
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
