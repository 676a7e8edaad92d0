// Stand-in for OkGo (com.lzy.okgo), not served by the registry: requests are sent with OkHttp.
package com.lzy.okgo.model;

import java.io.Serializable;

/** State of one upload task, handed to its listener. */
public class Progress {
    public String tag;
    public Serializable extra1;
    public Throwable exception;
}
