/*
 * Reads an NFC card's id through foreground dispatch. The constructor prepares a PendingIntent
 * that sends tags back to the same activity. resumeNFC and stopNFC_Listener switch dispatch on and
 * off as the screen resumes and pauses, and the activity passes each new intent to onNewIntent to
 * get the id as hex. When no NFC is usable, startBluetoothNfc reports a failure through the
 * callback given to setCallResult.
 */
package com.taldarex.wuye.Utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;

import com.taldarex.wuye.Interface.NfcCallResult;

/**
 * NFC 读卡：前台分发模式下，贴卡后在 onNewIntent 中取卡号（十六进制）
 */
public class NFCUtils {

    private Activity mActivity;
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    private NfcCallResult mCallResult;

    public NFCUtils(Context context, Activity activity) {
        mActivity = activity;
        mNfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // SINGLE_TOP lets a running top activity receive the tag in onNewIntent instead of being
        // started again. From Android 12 a mutability flag is required, and it must be mutable so
        // the system can add the tag extras.
        mPendingIntent = PendingIntent.getActivity(activity, 0,
                new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
    }

    /**
     * 设备是否有可用的 NFC
     */
    public boolean checkIsSupport() {
        return mNfcAdapter != null && mNfcAdapter.isEnabled();
    }

    /**
     * 页面回到前台时开始接收贴卡
     */
    public void resumeNFC() {
        if (checkIsSupport()) {
            // Null filters and tech lists accept every tag while the activity is in front.
            mNfcAdapter.enableForegroundDispatch(mActivity, mPendingIntent, null, null);
        }
    }

    public void stopNFC_Listener() {
        if (checkIsSupport()) {
            mNfcAdapter.disableForegroundDispatch(mActivity);
        }
    }

    /**
     * The card id of the tag in intent, as upper-case hex; "" when the intent carries no tag.
     */
    public String onNewIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : tag.getId()) {
            // Each byte becomes two upper-case hex digits, so the bytes 0x04 and 0xA1 give "04A1".
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

    public void setCallResult(NfcCallResult callResult) {
        mCallResult = callResult;
    }

    /**
     * No external Bluetooth reader is paired with this app, so the result callback reports the
     * failure.
     */
    public void startBluetoothNfc() {
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                // mCallResult is read inside the Runnable, not when it is posted; with no callback
                // set, nothing is reported.
                if (mCallResult != null) {
                    mCallResult.callFail("当前设备不支持NFC，也未连接蓝牙读卡器");
                }
            }
        });
    }
}
