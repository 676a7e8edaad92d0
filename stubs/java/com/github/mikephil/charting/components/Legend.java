// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: the legend's settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /**
     * Only two of MPAndroidChart's many legend positions exist here, and setPosition maps these
     * two as MPAndroidChart does.
     */
    public enum LegendPosition { RIGHT_OF_CHART, BELOW_CHART_CENTER }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private float formSize = 8f, formToTextSpace = 3f, xEntrySpace = 6f, yEntrySpace;

    /** Sets alignment and orientation as the (deprecated) single position did. */
    public void setPosition(LegendPosition position) {
        if (position == LegendPosition.RIGHT_OF_CHART) {
            horizontalAlignment = LegendHorizontalAlignment.RIGHT;
            verticalAlignment = LegendVerticalAlignment.TOP;
            orientation = LegendOrientation.VERTICAL;
        } else {
            horizontalAlignment = LegendHorizontalAlignment.CENTER;
            verticalAlignment = LegendVerticalAlignment.BOTTOM;
            orientation = LegendOrientation.HORIZONTAL;
        }
        drawInside = false;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setFormToTextSpace(float space) {
        formToTextSpace = space;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }
}
