// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/** Downloads the response body into the file at the given path. */
public class FileRequest extends AbstractRequest<File> {
    private final String savePath;

    public FileRequest(String uri, String savePath) {
        super(uri);
        this.savePath = savePath;
    }

    @Override
    public File parse(ResponseBody body) throws IOException {
        File file = new File(savePath);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
