// Stand-in for the JPush Android client (cn.jpush.android), not served by the registry: no push server; messages are handed to the app receiver from test or start code.
package cn.jpush.android.api;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * The registration id is the system property {@value #REGISTRATION_ID_PROPERTY} (default
 * {@value #DEFAULT_REGISTRATION_ID}). Alias and tag removals always succeed (error code 0) and are
 * reported on the main thread to the JPushMessageReceiver subclasses declared as receivers in the
 * app manifest. Test or start code hands messages to those receivers with deliverMessage and
 * deliverNotificationOpened (a receiver instance can also be called directly).
 */
public class JPushInterface {
    public static final String REGISTRATION_ID_PROPERTY = "jpush.registration.id";
    public static final String DEFAULT_REGISTRATION_ID = "stand-in-registration-id";

    public static String getRegistrationID(Context context) {
        return System.getProperty(REGISTRATION_ID_PROPERTY, DEFAULT_REGISTRATION_ID);
    }

    public static void deleteAlias(final Context context, final int sequence) {
        post(new Runnable() {
            @Override
            public void run() {
                for (JPushMessageReceiver receiver : receivers(context)) {
                    receiver.onAliasOperatorResult(context, new JPushMessage(sequence, 0, null, null));
                }
            }
        });
    }

    public static void cleanTags(final Context context, final int sequence) {
        post(new Runnable() {
            @Override
            public void run() {
                for (JPushMessageReceiver receiver : receivers(context)) {
                    receiver.onTagOperatorResult(context,
                            new JPushMessage(sequence, 0, null, Collections.<String>emptySet()));
                }
            }
        });
    }

    /** Hands a custom (in-app) message to the manifest's JPush receivers, on the calling thread. */
    public static void deliverMessage(Context context, CustomMessage message) {
        for (JPushMessageReceiver receiver : receivers(context)) {
            receiver.onMessage(context, message);
        }
    }

    /** Hands a tapped notification to the manifest's JPush receivers, on the calling thread. */
    public static void deliverNotificationOpened(Context context, NotificationMessage message) {
        for (JPushMessageReceiver receiver : receivers(context)) {
            receiver.onNotifyMessageOpened(context, message);
        }
    }

    /** New instances of the JPushMessageReceiver subclasses the app manifest declares. */
    public static List<JPushMessageReceiver> receivers(Context context) {
        List<JPushMessageReceiver> found = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return found;
            }
            for (ActivityInfo receiver : info.receivers) {
                Class<?> type = Class.forName(receiver.name, true, context.getClassLoader());
                if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                    found.add((JPushMessageReceiver) type.getDeclaredConstructor().newInstance());
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("JPush receiver not usable", e);
        }
        return found;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
