// Stand-in for LitePal (org.litepal), not served by the registry: a small ORM over android.database.sqlite.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

public class UpdateOrDeleteExecutor extends AsyncExecutor {
    public UpdateOrDeleteExecutor(Callable<Integer> work) {
        super(work);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        listener = callback;
    }

    @Override
    void deliver(Object result) {
        ((UpdateOrDeleteCallback) listener).onFinish((Integer) result);
    }
}
