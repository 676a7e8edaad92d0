// Stand-in for the Midarel AI-camera vendor module (com.galaxy.ai_camera), not published: byte helpers and frame data holders, written from the callers.
package com.galaxy.ai_camera.data;

public class VideoInfo {
    public long PTS;
    public long SeqNo;
    public long EncType;
    /** 0 for a key (I) frame. */
    public long FrameType;
    public long Weight;
    public long Height;
    public long DataLen;
    public byte[] Data;

    /** The frame's sequence number. */
    public long getCam_index() {
        return SeqNo;
    }

    public boolean isIFrame() {
        return FrameType == 0;
    }
}
