// Stand-in for OkServer (com.lzy.okserver), not served by the registry: upload tasks run PostRequests on a background pool.
package com.lzy.okserver.upload;

import com.lzy.okgo.model.Progress;

/** Callbacks of one upload task, called on the main thread. */
public abstract class UploadListener<T> {
    private final Object tag;

    public UploadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(T t, Progress progress);

    public abstract void onRemove(Progress progress);
}
