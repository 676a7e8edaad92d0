// Stand-in for OkGo (com.lzy.okgo), not served by the registry: requests are sent with OkHttp.
package com.lzy.okgo.convert;

import okhttp3.Response;

public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }
}
