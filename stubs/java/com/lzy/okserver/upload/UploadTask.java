// Stand-in for OkServer (com.lzy.okserver), not served by the registry: upload tasks run PostRequests on a background pool.
package com.lzy.okserver.upload;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its PostRequest on a static pool of three threads and posts onStart, then onFinish or
 * onError, to the listeners through a main-looper Handler, sharing one Progress.
 */
public class UploadTask<T> {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Progress progress = new Progress();
    private final PostRequest<T> request;
    private final List<UploadListener<T>> listeners = new CopyOnWriteArrayList<>();

    public UploadTask(String tag, PostRequest<T> request) {
        this.request = request;
        progress.tag = tag;
    }

    public UploadTask<T> extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** Tasks are kept in memory only, so there is nothing to store. */
    public UploadTask<T> save() {
        return this;
    }

    public UploadTask<T> register(UploadListener<T> listener) {
        listeners.add(listener);
        return this;
    }

    /** Uploads on the pool: onStart, then onFinish with the converted body, or onError. */
    public void start() {
        // OkServer also reports upload progress through onProgress, but this stub never calls it.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : listeners) {
                    listener.onStart(progress);
                }
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = request.execute();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            for (UploadListener<T> listener : listeners) {
                                listener.onFinish(result, progress);
                            }
                        }
                    });
                } catch (Throwable e) {
                    progress.exception = e;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            for (UploadListener<T> listener : listeners) {
                                listener.onError(progress);
                            }
                        }
                    });
                }
            }
        });
    }

    public void remove() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : listeners) {
                    listener.onRemove(progress);
                }
            }
        });
    }
}
