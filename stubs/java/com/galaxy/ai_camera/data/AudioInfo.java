// Stand-in for the Midarel AI-camera vendor module (com.galaxy.ai_camera), not published: byte helpers and frame data holders, written from the callers.
package com.galaxy.ai_camera.data;

public class AudioInfo {
    public long PTS;
    public long SeqNo;
    public long EncType;
    public long Rate;
    public long DataLen;
    public byte[] Data;
}
