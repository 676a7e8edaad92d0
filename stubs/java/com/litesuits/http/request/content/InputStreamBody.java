// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.request.content;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Okio;

public class InputStreamBody extends HttpBody {
    private final InputStream in;

    public InputStreamBody(InputStream in) {
        this.in = in;
    }

    @Override
    public RequestBody toRequestBody() throws IOException {
        return RequestBody.create(MediaType.get("application/octet-stream"), Okio.buffer(Okio.source(in)).readByteArray());
    }
}
