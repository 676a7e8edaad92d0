// Stand-in for the TUTK IOTC/AV P2P library (com.tutk.IOTC, native upstream), not served by the registry: a camera that is never online; connect calls return error codes.
package com.tutk.IOTC;

public class IOTCAPIs {
    public static final int IOTC_ER_INVALID_SID = -14;
    public static final int IOTC_ER_DEVICE_OFFLINE = -90;

    /** A session slot is handed out; connecting it then fails. */
    public static int IOTC_Get_SessionID() {
        return 0;
    }

    public static int IOTC_Connect_ByUID_Parallel(String uid, int sessionId) {
        return IOTC_ER_DEVICE_OFFLINE;
    }

    public static void IOTC_Connect_Stop_BySID(int sessionId) {
    }

    public static int IOTC_Session_Get_Free_Channel(int sessionId) {
        return IOTC_ER_INVALID_SID;
    }

    public static void IOTC_Session_Close(int sessionId) {
    }

    public static void IOTC_Session_Channel_OFF(int sessionId, int channel) {
    }
}
