// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.request.content;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonBody extends HttpBody {
    private final String json;

    public JsonBody(String json) {
        this.json = json;
    }

    @Override
    public RequestBody toRequestBody() {
        return RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
    }
}
