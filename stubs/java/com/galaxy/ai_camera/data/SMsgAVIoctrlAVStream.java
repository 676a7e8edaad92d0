// Stand-in for the Midarel AI-camera vendor module (com.galaxy.ai_camera), not published: byte helpers and frame data holders, written from the callers.
package com.galaxy.ai_camera.data;

import com.galaxy.ai_camera.UtilTools;

/** The AV stream request: the channel as a little-endian int and 4 reserved bytes. */
public class SMsgAVIoctrlAVStream {
    public static byte[] parseContent(int channel) {
        byte[] content = new byte[8];
        System.arraycopy(UtilTools.getIntBytes(channel), 0, content, 0, 4);
        return content;
    }
}
