/*
 * Builds a multipart body that starts with two string parts: the account code and the current user
 * id, both taken from the application object.
 */
package com.taldarex.wuye.system;

import com.taldarex.wuye.V2.App;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;

public class BaseMultipartBody extends MultipartBody {
    /**
     * The seeded parts go on this inner body, not on this object itself.
     */
    public MultipartBody multipartBody;

    public BaseMultipartBody() {
        multipartBody = new MultipartBody();
        multipartBody.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        multipartBody.addPart(new StringPart("UserID", App.getMyApplication().getCurrentUserId()));
    }
}
