// Stand-in for BGAQRCode-Android ZBar (cn.bingoogolapple.qrcode), not served by the registry (native zbar upstream): no camera;
// see QRCodeView for where the scanned text comes from.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    public ZBarView(Context context) {
        this(context, null);
    }

    public ZBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
