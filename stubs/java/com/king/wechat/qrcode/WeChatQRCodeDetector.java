// Stand-in for WeChatQRCode (com.king.wechat.qrcode), not served by the registry (OpenCV native upstream): no detector;
// there is nothing to load.
package com.king.wechat.qrcode;

import android.content.Context;

public class WeChatQRCodeDetector {
    public static void init(Context context) {
    }
}
