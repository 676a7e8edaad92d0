/*
 * Success carries the card reply string; failure carries a reason string.
 */
package com.taldarex.wuye.Interface;

/**
 * NFC 读卡结果回调
 */
public interface NfcCallResult {

    void callSuccessResult(String apdu);

    void callFail(String reason);
}
