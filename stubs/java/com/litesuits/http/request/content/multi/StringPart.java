// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.request.content.multi;

import okhttp3.MultipartBody;

public class StringPart extends AbstractPart {
    private final String value;

    public StringPart(String name, String value) {
        super(name);
        this.value = value;
    }

    @Override
    void addTo(MultipartBody.Builder builder) {
        builder.addFormDataPart(name, value);
    }
}
