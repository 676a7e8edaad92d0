// Stand-in for the Midarel AI-camera vendor module (com.galaxy.ai_camera), not published: byte helpers and frame data holders, written from the callers.
package com.galaxy.ai_camera.data;

/** One detected face: a 32-character id, two box corners and five landmarks. */
public class FaceInfo {
    public static class Point {
        public short x;
        public short y;
    }

    public char[] faceID;
    public final Point[] bbox = {new Point(), new Point()};
    public final Point[] landMark = {new Point(), new Point(), new Point(), new Point(), new Point()};
}
