// Stand-in for the JPush Android client (cn.jpush.android), not served by the registry: no push server; messages are handed to the app receiver from test or start code.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    /** JSON text of the extras. */
    public String extra;
}
