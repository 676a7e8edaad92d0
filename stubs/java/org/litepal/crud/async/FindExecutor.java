// Stand-in for LitePal (org.litepal), not served by the registry: a small ORM over android.database.sqlite.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindCallback;

import java.util.concurrent.Callable;

public class FindExecutor extends AsyncExecutor {
    public FindExecutor(Callable<?> work) {
        super(work);
    }

    public void listen(FindCallback callback) {
        listener = callback;
    }

    @Override
    void deliver(Object result) {
        ((FindCallback) listener).onFinish(result);
    }
}
