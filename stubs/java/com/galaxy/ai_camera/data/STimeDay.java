// Stand-in for the Midarel AI-camera vendor module (com.galaxy.ai_camera), not published: byte helpers and frame data holders, written from the callers.
package com.galaxy.ai_camera.data;

/** A date and time as the device packs it: a 2-byte year and six 1-byte fields, 8 bytes. */
public class STimeDay {
    public short year;
    public byte month;
    public byte day;
    public byte wday;
    public byte hour;
    public byte minute;
    public byte second;

    public int getSize() {
        return 8;
    }
}
