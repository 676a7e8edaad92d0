// Stand-in for the OpenCV loader of WeChatQRCode (org.opencv.OpenCV), not served by the registry (native upstream):
// there is no native library to load.
package org.opencv;

import android.content.Context;

public class OpenCV {
    public static void initAsync(Context context) {
    }
}
