// Stand-in for LitePal (org.litepal), not served by the registry: a small ORM over android.database.sqlite.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor extends AsyncExecutor {
    public FindMultiExecutor(Callable<? extends List<?>> work) {
        super(work);
    }

    public void listen(FindMultiCallback callback) {
        listener = callback;
    }

    @Override
    void deliver(Object result) {
        ((FindMultiCallback) listener).onFinish((List<?>) result);
    }
}
