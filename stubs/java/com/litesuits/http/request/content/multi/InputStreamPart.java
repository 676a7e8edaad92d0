// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;

/** A file part whose bytes are read from the stream, which is closed afterwards. */
public class InputStreamPart extends AbstractPart {
    private final InputStream in;
    private final String fileName;
    private final String mimeType;

    public InputStreamPart(String name, InputStream in, String fileName, String mimeType) {
        super(name);
        this.in = in;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    void addTo(MultipartBody.Builder builder) throws IOException {
        byte[] bytes;
        try (BufferedSource source = Okio.buffer(Okio.source(in))) {
            bytes = source.readByteArray();
        }
        builder.addFormDataPart(name, fileName, RequestBody.create(MediaType.parse(mimeType), bytes));
    }
}
