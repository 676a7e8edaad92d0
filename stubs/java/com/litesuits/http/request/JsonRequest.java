// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.request;

import com.google.gson.Gson;
import com.litesuits.http.data.TypeToken;

import java.io.IOException;

import okhttp3.ResponseBody;

public class JsonRequest<T> extends AbstractRequest<T> {
    private final TypeToken<T> typeToken;

    public JsonRequest(String uri, TypeToken<T> typeToken) {
        super(uri);
        this.typeToken = typeToken;
    }

    @Override
    public T parse(ResponseBody body) throws IOException {
        return new Gson().fromJson(body.string(), typeToken.getType());
    }
}
