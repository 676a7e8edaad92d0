// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: easing curves for animations.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseInOutQuad
    }
}
