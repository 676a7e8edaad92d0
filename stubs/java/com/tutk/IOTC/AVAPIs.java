// Stand-in for the TUTK IOTC/AV P2P library (com.tutk.IOTC, native upstream), not served by the registry: a camera that is never online; connect calls return error codes.
package com.tutk.IOTC;

/**
 * Every call that returns an int gives AV_ER_INVALID_SID and the void calls do nothing, unlike the
 * native library, which talks to the device.
 */
public class AVAPIs {
    public static final int AV_ER_INVALID_SID = -20010;

    public static int avClientStart2(int sessionId, String account, String password, int timeoutSeconds,
                                     int[] serviceType, int channel, int[] resend) {
        return AV_ER_INVALID_SID;
    }

    public static void avClientStop(int avIndex) {
    }

    public static int avRecvIOCtrl(int avIndex, int[] ioCtrlType, byte[] data, int maxSize, int timeoutMillis) {
        return AV_ER_INVALID_SID;
    }

    public static int avSendIOCtrl(int avIndex, int ioCtrlType, byte[] data, int size) {
        return AV_ER_INVALID_SID;
    }

    public static int avRecvFrameData2(int avIndex, byte[] buffer, int bufferSize, int[] outBufSize,
                                       int[] outFrameSize, byte[] frameInfo, int frameInfoSize,
                                       int[] outFrameInfoSize, int[] frameIndex) {
        return AV_ER_INVALID_SID;
    }

    public static int avServStart(int sessionId, String account, String password, int timeoutSeconds,
                                  int serviceType, int channel) {
        return AV_ER_INVALID_SID;
    }

    public static void avServExit(int sessionId, int channel) {
    }

    public static void avServStop(int avIndex) {
    }

    public static int avSendAudioData(int avIndex, byte[] data, int size, byte[] frameInfo, int frameInfoSize) {
        return AV_ER_INVALID_SID;
    }
}
