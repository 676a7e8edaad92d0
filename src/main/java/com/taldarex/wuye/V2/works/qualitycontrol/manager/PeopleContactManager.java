/*
 * Downloads the contact list from the PM server, replaces the locally stored copy through LitePal,
 * and passes the list to observers of the singleton. On a success result the data is saved before
 * notifyObservers runs, so observers that read the local tables see the new rows. On any failure a
 * toast is shown and observers are notified with no argument.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.widget.Toast;

import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.ContactsClientItem;
import com.taldarex.wuye.net.Bean.ContactsListInfo;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.QueryUserApiParameter;
import com.taldarex.wuye.net.Response.QueryUserResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;

public class PeopleContactManager extends Observable {
    private static PeopleContactManager peopleContactManager = null;

    /**
     * Private, so getInstance is the only way to obtain the shared instance.
     */
    private PeopleContactManager() {
    }

    public static synchronized PeopleContactManager getInstance() {
        if (peopleContactManager == null) {
            peopleContactManager = new PeopleContactManager();
        }
        return peopleContactManager;
    }

    /**
     * 获取联系人
     *
     */

    public void requestPeopleContact() {
        String url = ApiContant.getPmAddress() + ApiContant.REQUEST_CONTACTS_URL + new QueryUserApiParameter("").getRequestString();
        StringRequest request = new StringRequest(url);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                QueryUserResponse queryResponse = new QueryUserResponse(s);
                // Success is decided by comparing mResult with ResponseData.CODE_OK as strings,
                // not by a numeric state code.
                if (Utils.isStringEquals(queryResponse.mResult, ResponseData.CODE_OK)) {
                    ContactsListInfo contactsListInfo = queryResponse.contactsListInfo;
                    saveDate(contactsListInfo);
                    setChanged();
                    notifyObservers(contactsListInfo);
                } else {
                    CommonToast.getInstance("查询联系人失败", Toast.LENGTH_SHORT).show();
                    setChanged();
                    notifyObservers();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("查询联系人失败", Toast.LENGTH_SHORT).show();
                setChanged();
                notifyObservers();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Clears the ContactsListInfo table first so only this response's list remains there. It then
     * stores the list, its details and each detail's department members, in that order.
     * getDetails() must not return null, because the loop iterates it directly.
     */
    private void saveDate(ContactsListInfo contactsListInfo) {
        DataSupport.deleteAll(ContactsListInfo.class);
        contactsListInfo.save();
        List<ContactsClientItem> details = contactsListInfo.getDetails();
        DataSupport.saveAll(details);
        for (ContactsClientItem clientItem : details) {
            DataSupport.saveAll(clientItem.getDepartment_members());
        }
    }
}
