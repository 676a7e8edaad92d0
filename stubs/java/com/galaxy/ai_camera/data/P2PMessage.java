// Stand-in for the Midarel AI-camera vendor module (com.galaxy.ai_camera), not published: byte helpers and frame data holders, written from the callers.
package com.galaxy.ai_camera.data;

/** One IO-control message: its request type and payload. */
public class P2PMessage {
    public final int reqId;
    public final byte[] data;

    public P2PMessage(int reqId, byte[] data) {
        this.reqId = reqId;
        this.data = data;
    }
}
