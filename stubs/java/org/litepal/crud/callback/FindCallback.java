// Stand-in for LitePal (org.litepal), not served by the registry: a small ORM over android.database.sqlite.
package org.litepal.crud.callback;

public interface FindCallback {
    <T> void onFinish(T t);
}
