// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.request.content;

import java.io.IOException;

import okhttp3.RequestBody;

public abstract class HttpBody {
    public abstract RequestBody toRequestBody() throws IOException;
}
