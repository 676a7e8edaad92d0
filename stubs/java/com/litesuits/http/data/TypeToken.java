// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.data;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclassed anonymously so that the type argument survives erasure. */
public abstract class TypeToken<T> {
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
