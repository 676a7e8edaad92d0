// Stand-in for BGAQRCode-Android ZBar (cn.bingoogolapple.qrcode), not served by the registry (native zbar upstream): no camera;
// the scan box only keeps its tip text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {
    private String tipText = "";

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
