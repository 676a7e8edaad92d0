/*
 * Lets ResponseData take the raw response first, then decodes the same text with the shared Gson
 * into the public ContactsListInfo field.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.ContactsListInfo;
import com.taldarex.wuye.net.ResponseData;

public class QueryUserResponse extends ResponseData {
    public ContactsListInfo contactsListInfo;
    public QueryUserResponse(String response) {
        super(response);
        Gson gson = GsonUtils.getGsson();
        contactsListInfo = gson.fromJson(response, ContactsListInfo.class);
    }
}
