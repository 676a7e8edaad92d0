/*
 * Manages one network camera over the IOTCAPIs and AVAPIs native libraries. connect() runs a
 * thread that gets a session id and connects by UID. start() builds an AVChannel and starts
 * threads that open the AV client and, for channel 0, carry IOCtrl commands both ways; startShow()
 * adds a thread that parses incoming frames for listeners. Every worker waits until the shared
 * sessionId and its channel's avIndex are both non-negative, polling with timed waits on
 * sessionLock. startSpeaking() negotiates a talk channel, then records, AAC-encodes and sends
 * microphone audio. disconnect() signals every thread, stops the AV clients, closes the session
 * and sets sessionId back to -1.
 */
package com.midarel.aicamera.player;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.galaxy.ai_camera.UtilTools;
import com.galaxy.ai_camera.data.AudioInfo;
import com.galaxy.ai_camera.data.FaceInfo;
import com.galaxy.ai_camera.data.FrameInfo;
import com.galaxy.ai_camera.data.P2PMessage;
import com.galaxy.ai_camera.data.SMsgAVIoctrlAVStream;
import com.galaxy.ai_camera.data.STimeDay;
import com.galaxy.ai_camera.data.VideoInfo;
import com.midarel.aicamera.Log.LogUtil;
import com.midarel.aicamera.p2p.AacEncode;
import com.midarel.aicamera.p2p.DeviceStateCallbackInterface;
import com.midarel.aicamera.p2p.IOCtrlQueue;
import com.midarel.aicamera.p2p.IRegisterIOTCListener;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Camera {
    public static final String TAG = "Camera";

    public static final int DEFAULT_AV_CHANNEL = 0;

    /**
     * Created as a CopyOnWriteArrayList, so registerListener and unregisterListener can change it
     * while worker threads loop over it by index.
     */
    public List<IRegisterIOTCListener> listeners;

    /**
     * Keyed by channel number. start() fills it, disconnect() empties it, and sendIOCtrl,
     * startShow and startSpeaking look channels up here.
     */
    public final ConcurrentHashMap<Integer, AVChannel> channels;
    public String uid;
    public String mDeviceSn;
    public String password;
    /**
     * -1 means no session. ThreadConnectDev stores the result of IOTC_Connect_ByUID_Parallel here,
     * and disconnect() sets it back to -1 after closing the session. It is volatile because the
     * worker threads poll it from their own loops.
     */
    public volatile int sessionId;

    /**
     * Worker threads wait on it in 100 ms or 1000 ms slices. It is notified on a successful
     * connect and at the end of disconnect(). Because every wait has a timeout, a missed notify
     * only delays a waiter by one slice.
     */
    public final Object sessionLock = new Object();

    /**
     * Non-null while a connect attempt exists, so connect() does nothing until disconnect() clears
     * it.
     */
    public ThreadConnectDev connectThread;
    /**
     * Guards startSpeaking() in the same way: one talk thread at a time, cleared by
     * stopSpeaking().
     */
    public ThreadSendAudio speakThread;
    /**
     * ThreadRecvIOCtrl notifies it when the reply to talk request 848 arrives; ThreadSendAudio
     * waits on it.
     */
    public final Object responseLock = new Object();
    /**
     * -1 means no reply yet. When the reply arrives it holds the little-endian int from the
     * reply's first four bytes. ThreadSendAudio treats 0 as success, 1 as BUSY and any other
     * value, including -1 after a timeout, as ERROR.
     */
    public volatile int speakResult = -1;
    /**
     * Set only after speakResult, so a waiter that sees true also sees the result.
     */
    public volatile boolean speakReady = false;
    public DeviceStateCallbackInterface deviceStateCallback;

    /**
     * State codes handed to deviceStateCallback through notifyDeviceState.
     */
    public final static int CONNSTATUS_NULL = 0;
    public final static int CONNSTATUS_CONNECTING = 1;
    public final static int CONNSTATUS_CONNECTED = 2;
    public final static int CONNSTATUS_DISCONNECTED = 3;
    public final static int CONNSTATUS_UNKOWN_DEVICE = 4;
    public final static int CONNSTATUS_WRONG_PASSWORD = 5;
    public final static int CONNSTATUS_RECONNECTION = 6;
    public final static int CONNSTATUS_CONNECTION_FAILED = 8;
    public final static int CONNSTATUS_STARTDEVICECLIENT = 9;
    public final static int CONNSTATUS_OFFLINE = 16;
    public final static int CONNSTATUS_SHOWVIDEO = 17;
    public final static int CONNSTATUS_NoVIDEO = 18;
    public final static int CONNSTATUS_RECORDSTART = 19;

    /**
     * True only after IOTC_Connect_ByUID_Parallel returns a non-negative id; every failure path
     * and disconnect() set it back to false.
     */
    public boolean isConnected = false;

    /**
     * Nothing connects here. sessionId starts at -1, so threads started by start() wait until
     * connect() produces a session.
     */
    public Camera(String deviceSN, String uid, String password) {
        this.mDeviceSn = deviceSN;
        this.uid = uid;
        this.password = password;
        this.listeners = new CopyOnWriteArrayList<>();
        this.channels = new ConcurrentHashMap<>();
        this.sessionId = -1;
        this.connectThread = null;
    }


    /**
     * Per-channel state: the channel number, the avIndex returned by avClientStart2 (-1 until that
     * call succeeds and again after disconnect), the service type, the outgoing command queue and
     * this channel's worker threads.
     */
    public class AVChannel {

        public volatile int channel = -1;
        public volatile int avIndex = -1;
        public long serviceType = -1;
        /**
         * Filled by sendIOCtrl and drained by ThreadSendIOCtrl. disconnect() empties it and sets
         * it to null, after which sendIOCtrl drops messages for this channel.
         */
        public IOCtrlQueue IOCtrlQueue;

        public ThreadStartDev threadStartDev = null;

        public ThreadRecvIOCtrl threadRecvIOCtrl = null;

        public ThreadSendIOCtrl threadSendIOCtrl = null;

        public ThreadRecvFrame threadRecvFrame = null;

        public int flowInfoInterval;
        public int AudioBPS;
        public int VideoBPS;
        public int VideoFPS;
        public Bitmap LastFrame;

        public AVChannel(int channel, String viewAccount, String viewPassword) {
            this.channel = channel;
            this.serviceType = -1;

            this.flowInfoInterval = 0;
            this.AudioBPS = 0;
            this.VideoBPS = 0;
            this.VideoFPS = 0;

            this.LastFrame = null;

            this.IOCtrlQueue = new IOCtrlQueue(null);
        }

        /**
         * These accessors are synchronized because avIndex and serviceType are written by
         * ThreadStartDev and disconnect() and read by the receive and send threads.
         */
        public synchronized long getServiceType() {
            return this.serviceType;
        }

        public synchronized void setServiceType(long serviceType) {
            this.serviceType = serviceType;
        }

        public synchronized int getAVIndex() {
            return this.avIndex;
        }

        public synchronized void setAVIndex(int avIndex) {
            this.avIndex = avIndex;
        }

        public int getChannel() {
            return this.channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

    }

    public void clearDeviceStateCallback() {
        this.deviceStateCallback = null;
    }

    public void setDeviceStateCallback(DeviceStateCallbackInterface deviceStateCallback) {
        this.deviceStateCallback = deviceStateCallback;
    }

    /**
     * Does nothing when no callback is set; otherwise passes this camera's uid with the state
     * code.
     */
    public void notifyDeviceState(int state) {
        if (this.deviceStateCallback != null) {
            this.deviceStateCallback.onDeviceStateCallbackInterface(uid, state);
        }
    }

    /**
     * Starts a connect attempt only if none is recorded; repeated calls are no-ops until
     * disconnect() sets connectThread to null.
     */
    public void connect() {
        if (connectThread == null) {
            connectThread = new ThreadConnectDev();
            connectThread.start();
        }
    }

    /**
     * Gets a session id, connects by UID, then publishes the result in Camera.sessionId, which
     * releases every worker that waits for a session.
     */
    class ThreadConnectDev extends Thread {
        public volatile boolean running = false;
        public Object stateLock = new Object();
        /**
         * This thread's own copy of the id, separate from Camera.sessionId, so stopThread() can
         * cancel a blocking connect by that id.
         */
        public int sessionId;
        public int retryCount;

        public ThreadConnectDev() {
            super();
        }

        /**
         * Clears running and, once an id exists, calls IOTC_Connect_Stop_BySID so a blocked
         * IOTC_Connect_ByUID_Parallel returns.
         */
        public void stopThread() {
            running = false;
            if (sessionId >= 0)
                IOTCAPIs.IOTC_Connect_Stop_BySID(sessionId);
            synchronized (stateLock) {
                stateLock.notifyAll();
            }
        }

        @Override
        public void run() {
            running = true;
            isConnected = false;
            retryCount = 0;
            // disconnect() calls connectThread.stopThread() on this thread, which clears running
            // and ends this loop.
            while (running && (Camera.this.sessionId < 0) && !Thread.interrupted()) {
                notifyDeviceState(CONNSTATUS_CONNECTING);
                LogUtil.INSTANCE.e(TAG, "->start IOTC_Get_SessionID");
                sessionId = IOTCAPIs.IOTC_Get_SessionID();
                LogUtil.INSTANCE.e(TAG, "->end IOTC_Get_SessionID:" + sessionId);
                // A failed id is retried after 20 ms while retryCount is below 5. Counts 0 to 4
                // retry, so the sixth consecutive failure reaches disconnect().
                if (sessionId < 0) {
                    if (retryCount < 5) {
                        SystemClock.sleep(20);
                        ++retryCount;
                        continue;
                    }
                    Camera.this.disconnect();
                } else {
                    LogUtil.INSTANCE.e(TAG, "->start IOTC_Connect_ByUID_Parallel");
                    // The native result is stored straight into the shared field. A negative error
                    // code therefore keeps the workers' "sessionId < 0" checks waiting.
                    Camera.this.sessionId = IOTCAPIs.IOTC_Connect_ByUID_Parallel(uid, sessionId);

                    LogUtil.INSTANCE.e(TAG, "->end IOTC_Connect_ByUID_Parallel: state->" + Camera.this.sessionId);

                    // On failure the state is reported and the camera is torn down.
                    // Camera.sessionId keeps the negative code, because disconnect() closes only
                    // ids that are >= 0.
                    if (Camera.this.sessionId < 0) {

                        Camera.this.isConnected = false;
                        notifyDeviceState(CONNSTATUS_CONNECTION_FAILED);
                        Camera.this.disconnect();
                        break;
                    }

                    // Keeps the connected id here as well, so stopThread() can act on it.
                    sessionId = Camera.this.sessionId;
                    if (Camera.this.sessionId >= 0) {
                        Camera.this.isConnected = true;
                        LogUtil.INSTANCE.e(TAG, "->设备连接成功");
                        notifyDeviceState(CONNSTATUS_CONNECTED);

                        // notify() wakes one waiter; the others see the new sessionId when their
                        // timed wait ends.
                        synchronized (sessionLock) {
                            sessionLock.notify();
                        }
                        break;
                    } else {
                        Camera.this.isConnected = false;
                    }
                }

                // Reached when IOTC_Get_SessionID keeps failing after the retries.
                notifyDeviceState(CONNSTATUS_CONNECTION_FAILED);
                Camera.this.disconnect();
                LogUtil.INSTANCE.e(TAG, "->设备连接  ===ThreadConnectDev exit===");
            }

        }

    }

    /**
     * @Description 会话建立后启动AV通道客户端的线程
     */
    class ThreadStartDev extends Thread {
        public volatile boolean running = false;
        public Object stateLock = new Object();
        public AVChannel channel;

        public ThreadStartDev(AVChannel channel) {
            super();
            this.channel = channel;
        }

        public void stopThread() {
            running = false;
            synchronized (stateLock) {
                stateLock.notify();
            }
        }

        /**
         * Waits for a session, then makes one avClientStart2 call. On success it stores avIndex
         * and the service type, and that avIndex is what releases the receive, send and frame
         * threads polling for it. The loop breaks after this single attempt whether or not it
         * succeeded.
         */
        @Override
        public void run() {
            running = true;
            LogUtil.INSTANCE.e(TAG, "===ThreadStartDev start===");
            while (running && !Thread.interrupted()) {
                LogUtil.INSTANCE.e(TAG, "->" + Camera.this.sessionId);
                if (Camera.this.sessionId < 0) {
                    try {
                        synchronized (sessionLock) {
                            sessionLock.wait(100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    notifyDeviceState(CONNSTATUS_CONNECTING);
                    // Single-element arrays act as out parameters for the native call.
                    int[] serviceType = new int[1];
                    int[] bResend = new int[1];
                    int avIndex = AVAPIs.avClientStart2(Camera.this.sessionId, uid, password, 30, serviceType, channel.getChannel(), bResend);
                    if (avIndex >= 0) {
                        notifyDeviceState(CONNSTATUS_CONNECTED);
                        LogUtil.INSTANCE.e(TAG, "->avClientStart2(" + channel.getChannel() + ") in Session(" + Camera.this.sessionId + ") returns avIndex:" + avIndex + " bResend = " + bResend[0]);
                        // The other threads poll getAVIndex() and are not notified, so they start
                        // within their next wait slice.
                        channel.setAVIndex(avIndex);
                        channel.setServiceType(serviceType[0]);
                        notifyDeviceState(CONNSTATUS_STARTDEVICECLIENT);

                    } else {
                        // On failure avIndex stays -1 and listeners get the native error code
                        // through receiveErrorState.
                        notifyCameraStateError("tutk_avClientStart2", avIndex);
                        LogUtil.INSTANCE.e(TAG, "->ThreadStartDev 执行结束了 :  mAVChannel: " + channel.getChannel() + " avIndex:" + channel.getAVIndex());
                    }

                    break;
                }
            }

        }

    }


    /**
     * @Description 接收IOCtrl命令的线程
     */
    class ThreadRecvIOCtrl extends Thread {
        public volatile boolean running = false;
        public AVChannel channel;

        public ThreadRecvIOCtrl(AVChannel channel) {
            super();
            this.channel = channel;
        }

        /**
         * Waits until both the session and this channel's avIndex exist, then keeps pulling IOCtrl
         * messages and passing each one to every listener until running is cleared.
         */
        @Override
        public void run() {
            running = true;
            while (running && ((Camera.this.sessionId < 0) || (channel.getAVIndex() < 0))) {
                try {
                    synchronized (sessionLock) {
                        sessionLock.wait(100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            LogUtil.INSTANCE.e(TAG, "->===ThreadRecvIOCtrl begin=== mSID: " + Camera.this.sessionId + " getAVIndex:" + channel.getAVIndex());
            while (running && !Thread.interrupted()) {
                if ((Camera.this.sessionId >= 0) && (channel.getAVIndex() >= 0)) {
                    final int[] avIOCtrlMsgType = new int[1];
                    byte[] avIOCtrlMsgData = new byte[1024];
                    // Receives into a 1024-byte buffer; a non-negative return is the payload
                    // length.
                    int ret = AVAPIs.avRecvIOCtrl(channel.getAVIndex(), avIOCtrlMsgType, avIOCtrlMsgData, avIOCtrlMsgData.length, 10);
                    if (ret >= 0) {
                        // Messages of type 8193 are dropped before any listener sees them.
                        if (8193 == avIOCtrlMsgType[0])
                            continue;
                        // Copies only the ret received bytes, so listeners get an array of the
                        // exact payload length.
                        byte[] data = new byte[ret];
                        System.arraycopy(avIOCtrlMsgData, 0, data, 0, ret);

                        // 开启讲话请求的应答
                        if (848 == avIOCtrlMsgType[0]) {
                            // speakResult is written before speakReady so that ThreadSendAudio,
                            // which loops on speakReady, reads the finished result.
                            speakResult = UtilTools.bytesToIntLittle(data, 0);
                            speakReady = true;

                            synchronized (responseLock) {
                                responseLock.notify();
                            }
                        }

                        // The talk reply is also forwarded to listeners like any other message.
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).receiveIOCtrlData(channel, avIOCtrlMsgType[0], data);
                        }
                        // Sleeps 1 ms after a message, but 100 ms after a failed or timed-out
                        // receive.
                        SystemClock.sleep(1);
                    } else {
                        SystemClock.sleep(100);
                    }

                }
            }

            LogUtil.INSTANCE.e(TAG, "->" + channel.getAVIndex() + "===ThreadRecvIOCtrl exit success===" + "channelID: " + channel.getChannel());
        }
    }

    /**
     * @Description 发送IOCtrl命令的线程
     */
    class ThreadSendIOCtrl extends Thread {
        public volatile boolean running = false;
        public AVChannel channel;

        public ThreadSendIOCtrl(AVChannel channel) {
            super();
            this.channel = channel;
        }

        /**
         * Waits in 1000 ms slices for the session and avIndex, then drains the channel's queue one
         * message per pass. It sleeps 2 ms after handling a message and 50 ms when the queue is
         * empty.
         */
        @Override
        public void run() {
            running = true;
            while (running && ((Camera.this.sessionId < 0) || channel.getAVIndex() < 0)) {
                try {
                    synchronized (sessionLock) {
                        sessionLock.wait(1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            while (running && !Thread.interrupted()) {

                long sleepTime = 50;
                // The queue is read again on every pass because disconnect() sets it to null.
                IOCtrlQueue queue = (channel != null) ? channel.IOCtrlQueue : null;
                if ((Camera.this.sessionId >= 0) && ((channel) != null) && (queue != null) && (channel.getAVIndex() >= 0) && (!queue.isEmpty())) {
                    final P2PMessage d = queue.Dequeue();
                    if (running && (d != null)) {
                        String type = "";
                        // The switch only picks a label for logging. Types not listed are still
                        // sent, with an empty label.
                        switch (d.reqId) {
                            case 849: {
                                type = "ENUM_PLAYCONTROL.IOTYPE_USER_IPCAM_SPEAKERSTOP";
                            }
                            break;
                            case 511: {
                                type = "ENUM_PLAYCONTROL.IOTYPE_USER_IPCAM_START";
                            }
                            break;
                            case 767: {
                                type = "ENUM_PLAYCONTROL.IOTYPE_USER_IPCAM_STOP";
                            }
                            break;
                            case 8452: {
                                type = "IOTYPE_USER_IPCAM_GET_CALENDAR_REQ";
                            }
                            break;
                            case 8192: {
                                type = "ENUM_PLAYCONTROL.IOTYPE_USER_IPCAM_HEARTBEAT_REQ";
                            }
                            break;
                            case 848: {
                                type = "ENUM_PLAYCONTROL.IOTYPE_USER_IPCAM_SPEAKERSTART";
                            }
                            break;
                            case 769: {
                                type = "ENUM_PLAYCONTROL.IOTYPE_USER_IPCAM_AUDIOSTOP";
                            }
                            break;
                            case 768: {
                                type = "ENUM_PLAYCONTROL.IOTYPE_USER_IPCAM_AUDIOSTART";
                            }
                            break;
                            case 794: {
                                // Reads the int at offset 4, the command value that
                                // userPlayRecordCommand writes second. 0, 1 and 16 get labels;
                                // other commands such as 4097 keep an empty label.
                                int param = UtilTools.bytesToIntLittle(d.data, 4);
                                if (param == 0) {
                                    type = "AVIOCTRL_RECORD_PLAY_PAUSE";
                                } else if (param == 1) {
                                    type = "ENUM_PLAYCONTROL.AVIOCTRL_RECORD_PLAY_STOP";
                                } else if (param == 16) {
                                    type = "ENUM_PLAYCONTROL.AVIOCTRL_RECORD_PLAY_START";
                                }
                            }
                            break;
                        }

                        // A failed send is reported to listeners and tears the whole camera down,
                        // including this thread.
                        int ret = AVAPIs.avSendIOCtrl(channel.getAVIndex(), d.reqId, d.data, d.data.length);
                        if (ret >= 0) {
                            // Successful heartbeats (type 8192) are not logged.
                            if (!"ENUM_PLAYCONTROL.IOTYPE_USER_IPCAM_HEARTBEAT_REQ".equals(type)) {
                                LogUtil.INSTANCE.e(TAG, "--==>avSendIOCtrl " + type + " success: " + ret);
                            }
                        } else {
                            LogUtil.INSTANCE.e(TAG, "-->avSendIOCtrl failed : " + ret);
                            notifyCameraStateError("-->send cmd", ret);
                            Camera.this.disconnect();
                        }
                    }
                    sleepTime = 2;
                }

                SystemClock.sleep(sleepTime);
            }
        }

    }

    /**
     * @Description 接收帧数据的线程
     */

    class ThreadRecvFrame extends Thread {
        public AVChannel channel;

        public ThreadRecvFrame(AVChannel channel) {
            super();
            this.channel = channel;
        }

        /**
         * Scratch storage reused for every frame: a 512 KiB payload buffer, a 24-byte header and
         * the small buffers parseFrame fills.
         */
        public byte[] videoBuffer = new byte[512 * 1024];
        public byte[] frameInfo = new byte[24];
        public int[] outBufSize = new int[1];
        public int[] outFrmSize = new int[1];
        public int[] frameIndex2 = new int[1];
        public int[] outFrmIdx = new int[1];
        /**
         * The same list object goes into every FrameInfo and is cleared on the next frame. A
         * listener that keeps it past the callback sees it refilled with later faces.
         */
        public ArrayList<FaceInfo> faceInfos = new ArrayList<>();
        public byte[] bufInt = new byte[4];
        public byte[] bufLong = new byte[8];
        public byte[] bufShort = new byte[2];
        public byte[] version = new byte[4];
        public byte[] faceID = new byte[32];

        /**
         * An eight-byte buffer parseFrame uses to decode PTS values in native byte order.
         */
        public ByteBuffer wrapPTSVal = ByteBuffer.allocate(8);


        public int lastValue = 0;

        public volatile boolean running = false;

        /**
         * Waits for the session and avIndex, then receives frames, parses them and passes each
         * result to listeners. A frame with no audio, video or faces is reported as playback end.
         * Four of the error codes end the thread.
         */
        @Override
        public void run() {
            running = true;
            while (running && ((Camera.this.sessionId < 0) || (channel.getAVIndex() < 0))) {
                try {
                    synchronized (sessionLock) {
                        sessionLock.wait(100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A random suffix gives each frame thread its own name.
            Thread.currentThread().setName("ThreadRecvFrame" + new Random().nextInt());

            channel.AudioBPS = 0;

            LogUtil.INSTANCE.e(TAG, "-->threadRecvFrame启动成功" + ", 开始" + ", channelID = " + channel.getChannel());
            while (running && !Thread.interrupted()) {
                if (Camera.this.sessionId < 0)
                    continue;
                if (channel.getAVIndex() < 0)
                    continue;

                // Fills videoBuffer with the frame payload and frameInfo with the 24-byte header;
                // a positive return is the frame size.
                int ret = AVAPIs.avRecvFrameData2(channel.getAVIndex(), videoBuffer, videoBuffer.length, outBufSize, outFrmSize, frameInfo, frameInfo.length, outFrmIdx, frameIndex2);
                if (ret > 0) {
                    ByteArrayInputStream bis = new ByteArrayInputStream(frameInfo);
                    ByteArrayInputStream bisVideo = new ByteArrayInputStream(videoBuffer);

                    FrameInfo frameInfoC = parseFrame(bis, bisVideo, version, bufInt, faceID, bufShort, bufLong, wrapPTSVal, faceInfos);
                    // null means parseFrame rejected the header or a length field, so the frame is
                    // skipped.
                    if (frameInfoC == null) {
                        SystemClock.sleep(1);
                        continue;
                    }
                    // 空帧表示录像回放结束
                    if (frameInfoC.AFrameLen == 0 && frameInfoC.VFrameLen == 0 && frameInfoC.FaceCnt == 0) {
                        String txt = ": frameInfoC.AFrameLen == 0 && frameInfoC.VFrameLen == 0 && frameInfoC.FaceCnt == 0";
                        LogUtil.INSTANCE.e(TAG, txt);
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).receivePlaybackEnd();
                        }
                    } else {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).receiveFrameData(channel.getChannel(), frameInfoC);
                        }
                    }

                    // Closing a ByteArrayInputStream has no effect; the streams are simply
                    // dropped.
                    closeStream(bis);
                    closeStream(bisVideo);

                } else {
                    // -20012 (not ready yet) and -20014 (the lost-frame code, logged) keep the
                    // loop going. -20015, -20016, -20010 and -20000 end the thread; -20016 reports
                    // CONNSTATUS_OFFLINE instead of an error. Other non-zero codes sleep 1 ms and
                    // are logged.
                    if (ret == -20012) {
                        // 数据尚未就绪，继续等待
                    } else if (ret == -20014) {
                        LogUtil.INSTANCE.e(TAG, "->avRecvAudioData returns AV_ER_LOSED_THIS_FRAME");
                    } else if (ret == -20015) {
                        LogUtil.INSTANCE.e(TAG, "AV_ER_SESSION_CLOSE_BY_REMOTE");
                        notifyCameraStateError("tutk_avRecvFrameData2", ret);
                        break;
                    } else if (ret == -20016) {
                        LogUtil.INSTANCE.e(TAG, "AV_ER_REMOTE_TIMEOUT_DISCONNECT");
                        notifyDeviceState(CONNSTATUS_OFFLINE);
                        break;
                    } else if (ret == -20010) {
                        String txt = "AV_ER_INVALID_SID";
                        LogUtil.INSTANCE.e(TAG, txt);
                        notifyCameraStateError("tutk_avRecvFrameData2", ret);
                        break;
                    } else if (ret == -20000) {
                        String txt = "AV_ER_INVALID_ARG";
                        LogUtil.INSTANCE.e(TAG, txt);
                        notifyCameraStateError("tutk_avRecvFrameData2", ret);
                        break;
                    } else if (ret != 0) {
                        SystemClock.sleep(1);
                        LogUtil.INSTANCE.e("IOTCamera", "->" + ret + " avRecvAudioData returns " + lastValue);
                    }
                }

            }

            LogUtil.INSTANCE.e(TAG, "-->结束ThreadRecvFrame" + ", channedlID = " + channel.getChannel());

        }
    }

    /**
     * Reads the header as a 4-byte version whose first char must be 'v', then five ints: time,
     * FrameLen, FaceCnt, VFrameLen and AFrameLen, 24 bytes in all. The payload holds FaceCnt face
     * records, then a video block if VFrameLen is non-zero, then an audio block if AFrameLen is
     * non-zero. It returns null, after closing both streams, on a bad version, too many faces or
     * an oversized data length.
     */
    public final FrameInfo parseFrame(ByteArrayInputStream bis, ByteArrayInputStream bisVideo, byte[] version, byte[] bufInt, byte[] faceId, byte[] bufShort, byte[] bufLong, ByteBuffer wrapPTSVal, ArrayList<FaceInfo> faceInfos) {
        FrameInfo frameInfoC = new FrameInfo();
        bis.read(version, 0, version.length);
        frameInfoC.Version = UtilTools.getChars(version);
        if (frameInfoC.Version[0] != 'v') {
            closeStream(bis);
            closeStream(bisVideo);

            return null;
        }
        try {

            bis.read(bufInt);
            frameInfoC.time = (UtilTools.bytesToInt(bufInt, 0));
            bis.read(bufInt);
            frameInfoC.FrameLen = (UtilTools.bytesToInt(bufInt, 0));
            bis.read(bufInt);
            frameInfoC.FaceCnt = (UtilTools.bytesToInt(bufInt, 0));
            bis.read(bufInt);
            frameInfoC.VFrameLen = (UtilTools.bytesToInt(bufInt, 0));
            bis.read(bufInt);
            frameInfoC.AFrameLen = (UtilTools.bytesToInt(bufInt, 0));

            // One face record is a 32-byte id plus 2 box points and 5 landmarks, each an x and a y
            // short: 32 + 7 * 2 * 2 = 60 bytes.
            int faceInfoSize = faceId.length + (2 + 5) * 2 * bufShort.length;
            // With the 524288-byte frame buffer fully available, up to 524288 / 60 = 8738 faces
            // pass. A negative FaceCnt also passes, and the loop below then reads no faces.
            if (frameInfoC.FaceCnt > bisVideo.available() / faceInfoSize) {
                closeStream(bis);
                closeStream(bisVideo);
                return null;
            }

            // The caller's list is reused, so it is cleared before this frame's faces are added.
            faceInfos.clear();
            for (int i = 0; i < frameInfoC.FaceCnt; i++) {
                FaceInfo faceInfo = new FaceInfo();

                bisVideo.read(faceId, 0, faceId.length);
                faceInfo.faceID = (UtilTools.getChars(faceId));

                for (int j = 0; j < 2; j++) {
                    bisVideo.read(bufShort);
                    faceInfo.bbox[j].x = (UtilTools.bytesToShort(bufShort, 0));
                    bisVideo.read(bufShort);
                    faceInfo.bbox[j].y = (UtilTools.bytesToShort(bufShort, 0));
                }

                for (int j = 0; j < 5; j++) {
                    bisVideo.read(bufShort);
                    faceInfo.landMark[j].x = (UtilTools.bytesToShort(bufShort, 0));
                    bisVideo.read(bufShort);
                    faceInfo.landMark[j].y = (UtilTools.bytesToShort(bufShort, 0));
                }

                faceInfos.add(faceInfo);
            }

            frameInfoC.faceInfos = (faceInfos);

            // The video block is an 8-byte PTS, then six ints (SeqNo, EncType, FrameType, Weight,
            // Height, DataLen), then DataLen data bytes.
            if (frameInfoC.VFrameLen != 0) {
                VideoInfo videoInfo = new VideoInfo();
                bisVideo.read(bufLong);
                // clear() resets the buffer and the order is set to native before the eight bytes
                // are put. getLong(0) reads by absolute index, so the PTS comes out as a
                // native-order long.
                wrapPTSVal.clear();
                wrapPTSVal.order(ByteOrder.nativeOrder());
                wrapPTSVal.put(bufLong, 0, bufLong.length);
                wrapPTSVal.flip();
                videoInfo.PTS = wrapPTSVal.getLong(0);

                bisVideo.read(bufInt);
                videoInfo.SeqNo = UtilTools.bytesToInt(bufInt, 0);
                bisVideo.read(bufInt);
                videoInfo.EncType = UtilTools.bytesToInt(bufInt, 0);
                bisVideo.read(bufInt);
                videoInfo.FrameType = UtilTools.bytesToInt(bufInt, 0);
                bisVideo.read(bufInt);
                videoInfo.Weight = UtilTools.bytesToInt(bufInt, 0);
                bisVideo.read(bufInt);
                videoInfo.Height = UtilTools.bytesToInt(bufInt, 0);
                bisVideo.read(bufInt);
                videoInfo.DataLen = UtilTools.bytesToInt(bufInt, 0);

                // Lengths above 500 * 1024 = 512000 bytes reject the whole frame.
                if (videoInfo.DataLen > 500 * 1024) {
                    closeStream(bis);
                    closeStream(bisVideo);
                    return null;
                }

                // A DataLen of zero or less leaves Data unassigned.
                if (videoInfo.DataLen > 0) {
                    videoInfo.Data = new byte[(int) videoInfo.DataLen];
                    bisVideo.read(videoInfo.Data, 0, videoInfo.Data.length);
                }

                frameInfoC.videoInfo = videoInfo;
            }

            // The audio block is an 8-byte PTS, then four ints (SeqNo, EncType, Rate, DataLen),
            // then DataLen data bytes; above 100 * 1000 = 100000 bytes the frame is rejected.
            if (frameInfoC.AFrameLen != 0) {
                AudioInfo audioInfo = new AudioInfo();

                bisVideo.read(bufLong);
                wrapPTSVal.clear();
                wrapPTSVal.order(ByteOrder.nativeOrder());
                wrapPTSVal.put(bufLong, 0, bufLong.length);
                wrapPTSVal.flip();
                audioInfo.PTS = (wrapPTSVal.getLong(0));

                bisVideo.read(bufInt);
                audioInfo.SeqNo = (UtilTools.bytesToInt(bufInt, 0));
                bisVideo.read(bufInt);
                audioInfo.EncType = (UtilTools.bytesToInt(bufInt, 0));
                bisVideo.read(bufInt);
                audioInfo.Rate = (UtilTools.bytesToInt(bufInt, 0));
                bisVideo.read(bufInt);
                audioInfo.DataLen = (UtilTools.bytesToInt(bufInt, 0));

                if (audioInfo.DataLen > 100 * 1000) {
                    closeStream(bis);
                    closeStream(bisVideo);
                    return null;
                }

                if (audioInfo.DataLen > 0) {
                    audioInfo.Data = new byte[(int) audioInfo.DataLen];
                    bisVideo.read(audioInfo.Data, 0, audioInfo.Data.length);
                }

                frameInfoC.audioInfo = (audioInfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return frameInfoC;
    }

    /**
     * ByteArrayInputStream.close() declares IOException, which is why the call is wrapped.
     */
    public final void closeStream(ByteArrayInputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description 开始发送音频的线程
     */
    class ThreadSendAudio extends Thread {
        public volatile boolean running = false;
        /**
         * The AV server index from avServStart, separate from the channel's client avIndex.
         */
        public int avIndex = -1;
        /**
         * The IOTC channel the device is told to send talk audio to; -1 until
         * IOTC_Session_Get_Free_Channel succeeds.
         */
        public int freeChannel = -1;
        public AVChannel channel = null;

        public ThreadSendAudio(AVChannel channel) {
            super();
            this.channel = channel;
        }

        @Override
        public void run() {
            // Thread.run() with no Runnable does nothing.
            super.run();
            // With no session, listeners get ERROR and the thread ends before any request is sent.
            if (Camera.this.sessionId < 0) {
                LogUtil.INSTANCE.e(TAG, "=== ThreadSendAudio exit because SID < 0 ===");
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).receiveOnSpeakChanged(CallingState.ERROR, -1, freeChannel);
                }
                return;
            }

            running = true;
            // Resets the reply flags before the request, so a reply left over from an earlier talk
            // session is not taken as this one's answer.
            speakReady = false;
            speakResult = -1;

            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).receiveOnSpeakChanged(CallingState.PREPARED, -1, freeChannel);
            }

            freeChannel = IOTCAPIs.IOTC_Session_Get_Free_Channel(Camera.this.sessionId);
            if (freeChannel < 0) {
                LogUtil.INSTANCE.e(TAG, "=== ThreadSendAudio exit becuase no more channel for connection ===");
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).receiveOnSpeakChanged(CallingState.ERROR, -1, freeChannel);
                }
                return;
            }

            //发送开启讲话请求
            LogUtil.INSTANCE.e(TAG, "-->mAVChannel.mChannel: " + channel.channel + " AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SPEAKERSTART");
            // Queues talk request 848 carrying the free channel number. ThreadSendIOCtrl delivers
            // it, and ThreadRecvIOCtrl sets speakResult and speakReady from the reply.
            sendIOCtrl(channel.channel, new P2PMessage(848, SMsgAVIoctrlAVStream.parseContent(freeChannel)));

            //等待设备对开启讲话请求的应答，最多10秒
            LogUtil.INSTANCE.e(TAG, "-->start avServerStart(" + Camera.this.sessionId + ", " + freeChannel + ")");

            // Waits in 100 ms slices until a reply arrives or 10000 ms pass. A timeout leaves
            // speakResult at -1, which is reported as ERROR.
            long timeRecord = System.currentTimeMillis();
            do {
                synchronized (responseLock) {
                    try {
                        responseLock.wait(100);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            } while ((System.currentTimeMillis() - timeRecord <= 10000) && !speakReady);
            if (speakResult != 0) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).receiveOnSpeakChanged(speakResult == 1 ? CallingState.BUSY : CallingState.ERROR, -1, freeChannel);
                }
                running = false;
            }

            if (running) {
                // Opens an AV server on freeChannel; sendSpeechAudio sends the encoded audio
                // through the returned index.
                avIndex = AVAPIs.avServStart(Camera.this.sessionId, null, null, 10, 0, freeChannel);
                if (avIndex < 0) {
                    LogUtil.INSTANCE.e(TAG, "-->1---avServerStart(" + Camera.this.sessionId + ", " + freeChannel + ") : " + avIndex);
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).receiveOnSpeakChanged(CallingState.ERROR, -1, freeChannel);
                    }
                    //通知设备停止讲话
                    LogUtil.INSTANCE.e(TAG, "-->avServerStart失败, 主动停止");
                    // When the server fails to start, stop request 849 is queued and the server
                    // channel is exited before returning.
                    sendIOCtrl(channel.channel, new P2PMessage(849, SMsgAVIoctrlAVStream.parseContent(freeChannel)));

                    if (Camera.this.sessionId >= 0 && freeChannel >= 0)
                        AVAPIs.avServExit(Camera.this.sessionId, freeChannel);

                    running = false;
                    return;
                }
            }
            LogUtil.INSTANCE.e(TAG, "-->2---avServerStart(" + Camera.this.sessionId + ", " + freeChannel + ") : " + avIndex);

            AudioRecord audioRecord = null;
            int bufferSize = 0;
            boolean isRecord = false;
            // Local to this method and separate from Camera.sessionId: it holds the AudioRecord
            // session id sent to listeners with each CALLING update.
            int sessionId = -1;
            boolean echo = true;
            if (running && echo) {
                // 320 bytes are 160 16-bit samples, which is 20 ms at 8000 Hz. Every read uses this
                // size; AudioRecord gets at least this, or the device minimum if that is larger.
                bufferSize = 320;
                isRecord = true;
            }

            if (running && isRecord) {
                //音频源咪；采样率8K；Channel (1路是MONO单声道。2路是STEREO双声道)；数据位宽16
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)));

                audioRecord.startRecording();
                sessionId = audioRecord.getAudioSessionId();
            }

            // If the request failed, bufferSize is still 0 and audioRecord is null, so the loop
            // below is skipped and only the teardown runs.
            byte[] writeBeforeBuffer = new byte[bufferSize];
            AacEncode aacEncode = new AacEncode();
            LogUtil.INSTANCE.e(TAG, "-->aacEncode 初始化完成");

            // Runs until stopSpeaking() clears running. Each read takes one 320-byte block from
            // the microphone.
            while (running && audioRecord != null) {
                int recBufSize = audioRecord.read(writeBeforeBuffer, 0, bufferSize);

                if (recBufSize > 0) {
                    // Level estimate: each byte pair is combined as a little-endian 16-bit sample
                    // (second byte high, first byte low, unsigned), then squared and summed. The
                    // sum is divided by the bytes read, not by
                    // the sample count. Example: an average of 50 gives 10 * log10(100) = 20 dB,
                    // which listeners receive as 20 - 40 = -20.
                    long v = 0;
                    for (int i = 0; i < writeBeforeBuffer.length; i = i + 2) {
                        short a = writeBeforeBuffer[i + 1];
                        short b = writeBeforeBuffer[i];
                        a = (short) ((a << 8) | (b & 0xff));
                        v += (a * a);
                    }

                    double ave = v / (double) recBufSize;
                    double db = 10 * Math.log10(ave * 2);

                    try {
                        // Listener exceptions are caught so one failing listener does not stop
                        // recording or encoding.
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).receiveOnSpeakChanged(CallingState.CALLING, sessionId, db - 40);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 编码
                    try {
                        // The encoder may return an empty array when it has nothing ready; only
                        // non-empty output is sent.
                        byte[] writeBuffer = aacEncode.offerEncoder(writeBeforeBuffer);
                        if (writeBuffer.length > 0)
                            sendSpeechAudio(avIndex, writeBuffer);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            if (audioRecord != null) {

                audioRecord.stop();
                audioRecord.release();
            }

            aacEncode.close();


            // Teardown: stop request 849 is queued, then the server channel is exited, the server
            // index stopped and the IOTC channel switched off. If disconnect() has already nulled
            // the queue, sendIOCtrl drops the stop request.
            sendIOCtrl(channel.channel, new P2PMessage(849, SMsgAVIoctrlAVStream.parseContent(freeChannel)));

            if (Camera.this.sessionId >= 0 && freeChannel >= 0)
                AVAPIs.avServExit(Camera.this.sessionId, freeChannel);

            if (avIndex >= 0)
                AVAPIs.avServStop(avIndex);
            if (Camera.this.sessionId >= 0 && freeChannel >= 0)
                IOTCAPIs.IOTC_Session_Channel_OFF(Camera.this.sessionId, freeChannel);

            avIndex = -1;
            freeChannel = -1;

            // Listeners get IDLE with 0 as the last value.
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).receiveOnSpeakChanged(CallingState.IDLE, -1, 0);
            }

            LogUtil.INSTANCE.e(TAG, "-->ThreadSendAudio exit===");
        }
    }


    /**
     * @Description 开始讲话
     */
    public void startSpeaking(int channelID) {
        // Only one talk thread runs at a time. The channel must already exist from
        // start(channelID), because the thread reads channel.channel.
        AVChannel channel = channels.get(channelID);
        if (speakThread == null) {
            speakThread = new ThreadSendAudio(channel);
            speakThread.start();
        }
    }

    /**
     * @Description 停止讲话
     */
    public void stopSpeaking() {
        // Clears running so the record loop ends after its current read and the thread runs its
        // own teardown. The field is cleared at once, so startSpeaking() can start a new thread
        // while the old one is still finishing.
        if (speakThread != null) {
            LogUtil.INSTANCE.e(TAG, "----->stopSpeaking");
            try {
                speakThread.running = false;
                speakThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            speakThread = null;
        }
    }

    /**
     * For each channel it drops the command queue, stops talking, signals each thread by clearing
     * running and interrupting it, and stops the AV client. Then it clears the map, stops the
     * connect thread, closes the session and wakes sessionLock waiters. Threads are not joined;
     * each one ends when it next checks running.
     */
    public synchronized void disconnect() {
        isConnected = false;
        Iterator<AVChannel> it = channels.values().iterator();
        Camera.AVChannel camera_channel;
        while (it.hasNext()) {
            camera_channel = it.next();
            if (camera_channel == null) {
                continue;
            }
            // The queue is dropped first, so sendIOCtrl calls made during teardown are ignored for
            // this channel.
            if (camera_channel.IOCtrlQueue != null) {
                camera_channel.IOCtrlQueue.removeAll();
                camera_channel.IOCtrlQueue = null;
            }

            Camera.this.stopSpeaking();

            if (camera_channel.threadRecvFrame != null) {
                camera_channel.threadRecvFrame.running = false;
                camera_channel.threadRecvFrame.interrupt();
                camera_channel.threadRecvFrame = null;
            }

            if (camera_channel.threadSendIOCtrl != null) {
                camera_channel.threadSendIOCtrl.running = false;
                LogUtil.INSTANCE.e(TAG, "发送命令线程退出");
                camera_channel.threadSendIOCtrl.interrupt();
                camera_channel.threadSendIOCtrl = null;
            }

            if (camera_channel.threadStartDev != null) {
                camera_channel.threadStartDev.stopThread();
                camera_channel.threadStartDev.interrupt();
                camera_channel.threadStartDev = null;
            }
            if (camera_channel.threadRecvIOCtrl != null) {
                camera_channel.threadRecvIOCtrl.running = false;
                camera_channel.threadRecvIOCtrl.interrupt();
                camera_channel.threadRecvIOCtrl = null;
            }

            if (camera_channel.threadStartDev != null) {
                camera_channel.threadStartDev.stopThread();
                camera_channel.threadStartDev.interrupt();
                camera_channel.threadStartDev = null;
            }

            // Stops the AV client opened by avClientStart2 and marks the channel as having none.
            if (camera_channel.getAVIndex() >= 0) {
                AVAPIs.avClientStop(camera_channel.getAVIndex());
                camera_channel.setAVIndex(-1);
            }

        }
        channels.clear();

        if (connectThread != null) {
            connectThread.stopThread();
            connectThread.interrupt();
            connectThread = null;
        }

        // Only a real id is closed; a negative error code left by a failed connect is kept as it
        // is.
        if (sessionId >= 0) {
            IOTCAPIs.IOTC_Session_Close(sessionId);
            LogUtil.INSTANCE.e(TAG, "->" + "IOTC_Session_Close(" + "nSID = " + sessionId + ")");
            sessionId = -1;
        }

        // Wakes a waiter, which then sees running cleared and exits instead of waiting out its
        // timeout.
        synchronized (sessionLock) {
            sessionLock.notify();
        }

        System.gc();
    }

    /**
     * Returns true only when the listener was present and has been removed.
     */
    public boolean unregisterListener(IRegisterIOTCListener listener) {
        if (listeners.contains(listener)) {
            LogUtil.INSTANCE.e(TAG, "->unregister IOTC listener");
            listeners.remove(listener);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Duplicates are rejected; returns true only when the listener was added.
     */
    public boolean registerListener(IRegisterIOTCListener listener) {
        if (!listeners.contains(listener)) {
            LogUtil.INSTANCE.e(TAG, "->register IOTC listener");
            listeners.add(listener);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only queues the message. It is dropped when the channel does not exist or disconnect() has
     * nulled the queue. start() creates a ThreadSendIOCtrl only for DEFAULT_AV_CHANNEL, so that is
     * the queue that gets drained.
     */
    public void sendIOCtrl(int channelIndex, P2PMessage message) {
        AVChannel len = channels.get(channelIndex);
        if (len != null) {
            IOCtrlQueue queue = len.IOCtrlQueue;
            if (queue != null) {
                queue.Enqueue(message);
            }
        }
    }

    /**
     * May run before connect(), since the threads it starts wait for a session. The first call for
     * a channel creates it and starts ThreadStartDev. A later call starts a new one only when
     * avIndex < 0 and no ThreadStartDev is recorded, and otherwise reports STARTDEVICECLIENT.
     * Channel 0 also gets its IOCtrl receive and send threads, once each.
     */
    public void start(int channelID) {
        LogUtil.INSTANCE.e(TAG, "-->start: " + channelID);
        AVChannel channel = channels.get(channelID);
        if (channel == null) {
            LogUtil.INSTANCE.e(TAG, "-->start: create session = " + channelID);
            channel = new AVChannel(channelID, uid, password);
            channels.put(channelID, channel);

            LogUtil.INSTANCE.e(TAG, "-->添加了 session = " + channelID + "  mAVChannels.size():" + channels.size());
            channel.threadStartDev = new ThreadStartDev(channel);
            channel.threadStartDev.start();

        } else {
            LogUtil.INSTANCE.e(TAG, "-->start: session != null avIndex = " + channel.getAVIndex());
            if ((channel.getAVIndex() < 0) && (channel.threadStartDev == null)) {
                channel.threadStartDev = new ThreadStartDev(channel);
                channel.threadStartDev.start();
            } else {
                notifyDeviceState(CONNSTATUS_STARTDEVICECLIENT);
            }
        }

        if (channelID == DEFAULT_AV_CHANNEL) {
            if (channel.threadRecvIOCtrl == null) {
                channel.threadRecvIOCtrl = new ThreadRecvIOCtrl(channel);
                channel.threadRecvIOCtrl.start();
            }
        }

        if (channelID == DEFAULT_AV_CHANNEL) {
            if (channel.threadSendIOCtrl == null) {
                channel.threadSendIOCtrl = new ThreadSendIOCtrl(channel);
                channel.threadSendIOCtrl.start();
            }
        }

        String txt = "\n" + "session.threadRecvFrame" + channel.threadRecvFrame + "\n" + "session.threadSendIOCtrl" + channel.threadSendIOCtrl + "\n" + "session.threadRecvIOCtrl" + channel.threadRecvIOCtrl + "\n" + "session.threadStartDev" + channel.threadStartDev;
        LogUtil.INSTANCE.e(TAG, txt);
    }

    /**
     * start(channelID) must have created the channel first; otherwise channel is null here. At
     * most one frame thread exists per channel, and channel 0 also queues the start-live commands.
     */
    public synchronized void startShow(int channelID) {
        LogUtil.INSTANCE.e(TAG, "-->start show = " + channelID + "  mAVChannels.size():" + channels.size());
        AVChannel channel = channels.get(channelID);
        if (channel.threadRecvFrame == null) {
            channel.threadRecvFrame = new ThreadRecvFrame(channel);
            channel.threadRecvFrame.start();
        }

        if (channelID == DEFAULT_AV_CHANNEL) {
            startLive();
        }
    }

    /**
     * Queues 511 with the 8-byte resolution payload, then 768 with eight zero bytes; the send
     * thread delivers them in that order.
     */
    public void startLive() {
        byte[] changeResolution = getResolutionBytes();
        LogUtil.INSTANCE.e(TAG, "-->发送开始直播命令");
        sendIOCtrl(DEFAULT_AV_CHANNEL, new P2PMessage(511, changeResolution));
        sendIOCtrl(DEFAULT_AV_CHANNEL, new P2PMessage(768, new byte[8]));
    }

    /**
     * Queues nothing without a session; otherwise queues 767 and 769, the stop counterparts of
     * startLive.
     */
    public void stopLive() {
        if (sessionId >= 0) {
            byte[] changeResolution = getResolutionBytes();
            LogUtil.INSTANCE.e(TAG, "-->发送停止直播命令");

            sendIOCtrl(DEFAULT_AV_CHANNEL, new P2PMessage(767, changeResolution));
            sendIOCtrl(DEFAULT_AV_CHANNEL, new P2PMessage(769, new byte[8]));
        }
    }

    /**
     * Builds a 32-byte frame header: an 8-byte millisecond timestamp, then six ints: the sequence
     * number, 0, 1, 16, 8000 (the sample rate AudioRecord uses) and the data length. It sends the
     * header with the data and returns the native result, or -1 if the header could not be
     * written.
     */
    public int sendSpeechAudio(int avIndex, byte[] audioData) {
        long timeStamp = System.currentTimeMillis();
        // Post-increment, so the first packet has sequence 0. The counter is not reset between
        // talk sessions.
        int seq = speechSeq++;
        int audioLen = audioData.length;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {
            dos.write(UtilTools.long2Bytes(timeStamp));
            dos.write(UtilTools.getIntBytes(seq));
            dos.write(UtilTools.getIntBytes(0));
            dos.write(UtilTools.getIntBytes(1));
            dos.write(UtilTools.getIntBytes(16));
            dos.write(UtilTools.getIntBytes(8000));
            dos.write(UtilTools.getIntBytes(audioLen));

        } catch (IOException e) {
            LogUtil.INSTANCE.e(TAG, "sendSpeechAudio" + e.getLocalizedMessage());
            return -1;
        }

        int ret = AVAPIs.avSendAudioData(avIndex, audioData, audioData.length, baos.toByteArray(), baos.size());
        if (ret < 0) {
            LogUtil.INSTANCE.e(TAG, "sendSpeechAudio fail at " + String.valueOf(ret));
        }
        return ret;
    }

    //录像相关
    public void userPlayRecordCommand(String currentFileName, int command, int channel) {
        // The 794 payload: ints 1, command and 0, then a new STimeDay (a short year and six single
        // bytes, since DataOutputStream.write(int) keeps only the low byte), then the name in a
        // 64-byte zero-padded buffer, then four zero bytes.
        STimeDay stStartTime = new STimeDay();

        byte[] data_temp = new byte[4];
        byte[] buf = new byte[64];

        ByteArrayOutputStream baos = new ByteArrayOutputStream(12 + 64 + stStartTime.getSize() + 4);
        DataOutputStream dos = new DataOutputStream(baos);

        // A null name leaves all 64 bytes zero. A name longer than 64 bytes makes the copy throw
        // ArrayIndexOutOfBoundsException.
        if (currentFileName != null) {
            byte[] filenamebyte = currentFileName.getBytes();

            for (int i = 0; i < filenamebyte.length; i++) {
                buf[i] = filenamebyte[i];
            }
        }
        try {
            dos.write(UtilTools.getIntBytes(1));
            dos.write(UtilTools.getIntBytes(command));
            dos.write(UtilTools.getIntBytes(0));

            dos.write(UtilTools.getShortBytes(stStartTime.year));
            dos.write(stStartTime.month);
            dos.write(stStartTime.day);
            dos.write(stStartTime.wday);
            dos.write(stStartTime.hour);
            dos.write(stStartTime.minute);
            dos.write(stStartTime.second);
            dos.write(buf);
            dos.write(data_temp);
            sendIOCtrl(channel, new P2PMessage(794, baos.toByteArray()));
        } catch (IOException e) {
            LogUtil.INSTANCE.e(TAG, e.getLocalizedMessage());
        }
    }

    public void downloadPlayback(String currentFileName, int channel) {
        // Sends record command 4097 for the named file.
        userPlayRecordCommand(currentFileName, 4097, channel);

    }

    public void sendRecordChannel(String currentFileName, int channel) {
        // Command 16 is the value the send thread logs as the record-play-start label.
        userPlayRecordCommand(currentFileName, 16, channel);
    }

    public void sendPlaybackPause(int channel) {
        // Command 0 is the value the send thread logs as the pause label.
        userPlayRecordCommand(null, 0, channel);
    }

    public void sendPlaybackResume(int channel) {

        userPlayRecordCommand(null, 0, channel);
    }

    public void sendPlaybackStop(int channel) {
        // Command 1 is the value the send thread logs as the record-play-stop label.
        userPlayRecordCommand(null, 1, channel);
    }

    //分辨率发送
    public Resolution resolution = Resolution.HD;
    public int speechSeq = 0;

    /**
     * change resolution
     */
    public void changeResolution(Resolution resolution) {
        // Stores the new resolution first, because getResolutionBytes reads this field, then
        // queues 511 with the new payload.
        this.resolution = resolution;
        byte[] changeResolution = getResolutionBytes();
        sendIOCtrl(DEFAULT_AV_CHANNEL, new P2PMessage(511, changeResolution));
    }

    /**
     * get resolution bytes
     */
    public final byte[] getResolutionBytes() {
        // Eight bytes: an int size and four zero bytes. Ordinal 0 gives size 0, ordinal 1 gives 1
        // and any other ordinal falls back to 0; for example, a resolution with ordinal 1 encodes
        // size 1.
        byte[] data_temp = new byte[4];
        ByteArrayOutputStream baos = new ByteArrayOutputStream(8);
        DataOutputStream dos = new DataOutputStream(baos);
        int size = 0;
        switch (resolution.ordinal()) {
            case 0:
                size = 0;
                break;
            case 1:
                size = 1;
                break;
            default:
                break;
        }
        try {
            dos.write(UtilTools.getIntBytes(size));
            dos.write(data_temp);
        } catch (IOException e) {
            LogUtil.INSTANCE.e(TAG, e.getLocalizedMessage());
        }
        return baos.toByteArray();
    }

    public Resolution getCurrentResolution() {
        return resolution;
    }

    /**
     * Queues heartbeat type 8192 with an int 1000 and four zero bytes; ThreadSendIOCtrl does not
     * log its successful sends.
     */
    public void sendHeartReq(int channelId) {
        byte[] data_temp = new byte[4];
        ByteArrayOutputStream baos = new ByteArrayOutputStream(8);
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.write(UtilTools.getIntBytes(1000));
            dos.write(data_temp);
        } catch (IOException e) {
            LogUtil.INSTANCE.e(TAG, e.getLocalizedMessage());
        }
        byte[] data = baos.toByteArray();

        sendIOCtrl(channelId, new P2PMessage(8192, data));

    }

    /**
     * Logs the code and passes the operation label and the native return code to every listener's
     * receiveErrorState.
     */
    public final void notifyCameraStateError(String opt, int ret) {
        LogUtil.INSTANCE.e(TAG, "notifyCameraStateError: " + ret);
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).receiveErrorState(opt, ret);
            }
        }
    }

}
