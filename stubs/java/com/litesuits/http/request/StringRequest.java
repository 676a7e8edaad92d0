// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.request;

import java.io.IOException;

import okhttp3.ResponseBody;

public class StringRequest extends AbstractRequest<String> {
    public StringRequest(String uri) {
        super(uri);
    }

    @Override
    public String parse(ResponseBody body) throws IOException {
        return body.string();
    }
}
