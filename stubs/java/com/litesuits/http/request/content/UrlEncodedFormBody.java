// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.request.content;

import com.litesuits.http.data.NameValuePair;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/** application/x-www-form-urlencoded, UTF-8. */
public class UrlEncodedFormBody extends HttpBody {
    private final List<NameValuePair> list;

    public UrlEncodedFormBody(List<NameValuePair> list) {
        this.list = list;
    }

    @Override
    public RequestBody toRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (NameValuePair pair : list) {
            builder.add(pair.getName(), pair.getValue());
        }
        return builder.build();
    }
}
