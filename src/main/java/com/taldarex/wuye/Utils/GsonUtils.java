/*
 * Hands out a Gson instance, creating a new one whenever the cached field is null.
 */
package com.taldarex.wuye.Utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static Gson mGson;

    public synchronized static Gson getGsson() {
        if (mGson == null) {
            return new Gson();
        }
        return mGson;
    }
}
