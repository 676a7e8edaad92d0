// Stand-in for the Midarel AI-camera vendor module (com.galaxy.ai_camera), not published: byte helpers and frame data holders, written from the callers.
package com.galaxy.ai_camera.data;

import java.util.ArrayList;

/** One received frame: header fields, the faces found, and its video and/or audio part. */
public class FrameInfo {
    public char[] Version;
    public long time;
    public int FrameLen;
    public int FaceCnt;
    public int VFrameLen;
    public int AFrameLen;
    public ArrayList<FaceInfo> faceInfos;
    public VideoInfo videoInfo;
    public AudioInfo audioInfo;
}
