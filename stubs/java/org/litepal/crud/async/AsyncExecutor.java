// Stand-in for LitePal (org.litepal), not served by the registry: a small ORM over android.database.sqlite.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one database operation on LitePal's background thread as soon as it is created, then hands
 * the result to the listener on the main thread. The listener set by listen() right after creation
 * is read on the main thread, so it is in place before the posted result runs.
 */
public abstract class AsyncExecutor {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "litepal-async");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    volatile Object listener;

    AsyncExecutor(Callable<?> work) {
        WORKER.execute(() -> {
            try {
                Object result = work.call();
                MAIN.post(() -> {
                    if (listener != null) deliver(result);
                });
            } catch (Throwable e) {
                Log.e("LitePal", "async operation failed", e);
            }
        });
    }

    abstract void deliver(Object result);
}
