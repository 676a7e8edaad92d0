// Stand-in for the JPush Android client (cn.jpush.android), not served by the registry: no push server; messages are handed to the app receiver from test or start code.
package cn.jpush.android.api;

import java.util.Set;

/** The outcome of an alias or tag operation, as handed to JPushMessageReceiver. */
public class JPushMessage {
    private final int sequence;
    private final int errorCode;
    private final String alias;
    private final Set<String> tags;

    JPushMessage(int sequence, int errorCode, String alias, Set<String> tags) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
        this.tags = tags;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }
}
