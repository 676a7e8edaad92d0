/*
 * Bridges two libraries. The request, its headers, its body and its listener are LiteHttp types,
 * while OkHttp makes the network call. perform turns the OkHttp reply into a LiteHttp Response,
 * and a non-null exception in that Response is what marks failure. One lazily made instance owns
 * the OkHttp client, a cached thread pool and a main-looper Handler.
 */
package com.taldarex.wuye.net;

import android.os.Handler;
import android.os.Looper;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.response.Response;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

/**
 * Runs the app's LiteHttp requests over one shared OkHttpClient. executeAsync works on a background
 * thread, execute blocks the calling thread; either way the request's listener hears onStart,
 * onSuccess or onFailure, and onEnd on the main thread. A status outside 2xx is a failure.
 */
public class LiteHttpManager {

    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from each
     * making an instance.
     */
    private static LiteHttpManager sInstance;

    /**
     * Used by every request that sets no timeouts. clientFor builds variants from it through
     * newBuilder, so those variants share its connection pool and dispatcher.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * A cached pool: each executeAsync call reuses an idle thread or starts a new one, with no
     * upper bound on the number of threads.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private LiteHttpManager() {
    }

    public static synchronized LiteHttpManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiteHttpManager();
        }
        return sInstance;
    }

    /**
     * onStart is posted before the work is queued. Both posts go to the same Handler, so the main
     * thread runs onStart before the result callbacks.
     */
    public <T> void executeAsync(final AbstractRequest<T> request) {
        postStart(request);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                postResult(request, perform(request));
            }
        });
    }

    /**
     * Blocks until the reply is in. If it is called on the main thread, the posted callbacks can
     * only run after it returns, and Android's default policy makes the network call fail there,
     * which perform reports as a failed Response.
     */
    public <T> Response<T> execute(AbstractRequest<T> request) {
        postStart(request);
        Response<T> response = perform(request);
        postResult(request, response);
        return response;
    }

    private <T> Response<T> perform(AbstractRequest<T> request) {
        // Declared outside the try so that a failure after the reply arrives, for example in
        // parse, still reports the real status. If the failure comes before any reply, status
        // stays null.
        HttpStatus status = null;
        try {
            Request.Builder builder = new Request.Builder().url(request.getUri());
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            // OkHttp expects upper-case method names. Locale.US stops the upper-casing from
            // changing letters under locales such as Turkish.
            String method = request.getMethod().name().toUpperCase(Locale.US);
            HttpBody httpBody = request.getHttpBody();
            RequestBody body = httpBody == null ? null : httpBody.toRequestBody();
            // OkHttp's builder rejects methods such as POST, PUT and PATCH when they have no body,
            // so an empty body is sent when the request carries none.
            if (body == null && HttpMethod.requiresRequestBody(method)) {
                body = RequestBody.create(null, new byte[0]);
            }
            builder.method(method, body);

            // try-with-resources closes the OkHttp response and its body on every path, including
            // after parse has read the body.
            try (okhttp3.Response response = clientFor(request).newCall(builder.build()).execute()) {
                status = new HttpStatus(response.code(), response.message());
                // For example, a 404 reply gives a Response with status 404, no result and an
                // HttpException, and postResult routes that to onFailure.
                if (!response.isSuccessful()) {
                    return new Response<>(status, null, new HttpException("HTTP " + status));
                }
                // parse runs on the thread that called perform. If parse throws a
                // RuntimeException, the catch below still returns a failure that carries the
                // status.
                return new Response<>(status, request.parse(response.body()), null);
            }
        } catch (IOException | RuntimeException e) {
            return new Response<>(status, null, new HttpException(e));
        }
    }

    /** The shared client, or one sharing its pool with the request's own timeouts. */
    private OkHttpClient clientFor(AbstractRequest<?> request) {
        // A timeout of zero or less means the shared client's default is used. For example,
        // connect 0 and socket 15000 builds a client with 15-second read and write timeouts and
        // the default connect timeout.
        if (request.getConnectTimeout() <= 0 && request.getSocketTimeout() <= 0) {
            return mClient;
        }
        OkHttpClient.Builder builder = mClient.newBuilder();
        if (request.getConnectTimeout() > 0) {
            builder.connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS);
        }
        if (request.getSocketTimeout() > 0) {
            builder.readTimeout(request.getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(request.getSocketTimeout(), TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    /**
     * When the request has no listener, nothing is posted; the request still runs.
     */
    private <T> void postStart(final AbstractRequest<T> request) {
        final HttpListener<T> listener = request.getHttpListener();
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(request);
            }
        });
    }

    private <T> void postResult(AbstractRequest<T> request, final Response<T> response) {
        final HttpListener<T> listener = request.getHttpListener();
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Success is decided only by the exception field, so a null parse result with no
                // exception still goes to onSuccess.
                if (response.getException() == null) {
                    listener.onSuccess(response.getResult(), response);
                } else {
                    listener.onFailure(response.getException(), response);
                }
                // onEnd runs after whichever branch ran, inside the same posted task.
                listener.onEnd(response);
            }
        });
    }
}
