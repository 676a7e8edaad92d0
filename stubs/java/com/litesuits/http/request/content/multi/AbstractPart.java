// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.request.content.multi;

import java.io.IOException;

import okhttp3.MultipartBody;

public abstract class AbstractPart {
    protected final String name;

    protected AbstractPart(String name) {
        this.name = name;
    }

    abstract void addTo(MultipartBody.Builder builder) throws IOException;
}
