// Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by the registry: a map that draws nothing and keeps what it is given.
package com.baidu.mapapi.map;

public class Gradient {
    final int[] colors;
    final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
    }
}
