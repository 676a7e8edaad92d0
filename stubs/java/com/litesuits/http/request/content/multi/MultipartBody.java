// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.request.content.multi;

import com.litesuits.http.request.content.HttpBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/** multipart/form-data with the parts in the order they were added. */
public class MultipartBody extends HttpBody {
    private final List<AbstractPart> parts = new ArrayList<>();

    public MultipartBody addPart(AbstractPart part) {
        parts.add(part);
        return this;
    }

    @Override
    public RequestBody toRequestBody() throws IOException {
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        for (AbstractPart part : parts) {
            part.addTo(builder);
        }
        return builder.build();
    }
}
