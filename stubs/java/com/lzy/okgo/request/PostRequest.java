// Stand-in for OkGo (com.lzy.okgo), not served by the registry: requests are sent with OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.convert.Converter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A POST of text fields, form-urlencoded, or multipart/form-data once a file is added. Fields go
 * in the order they were added; a key may repeat.
 */
public class PostRequest<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final List<String[]> fields = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();
    private Converter<T> converter;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(String key, String value) {
        fields.add(new String[]{key, value});
        return this;
    }

    public PostRequest<T> params(String key, File file, String fileName, MediaType contentType) {
        files.add(new Object[]{key, file, fileName, contentType});
        return this;
    }

    public PostRequest<T> converter(Converter<T> converter) {
        this.converter = converter;
        return this;
    }

    /** Sends the request on the calling thread; a status outside 2xx is thrown as an IOException. */
    public T execute() throws Throwable {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] field : fields) {
                form.add(field[0], field[1]);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] field : fields) {
                multipart.addFormDataPart(field[0], field[1]);
            }
            for (Object[] file : files) {
                multipart.addFormDataPart((String) file[0], (String) file[2], RequestBody.create((MediaType) file[3], (File) file[1]));
            }
            body = multipart.build();
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return converter.convertResponse(response);
        }
    }
}
