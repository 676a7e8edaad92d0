// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: line and fill settings of line and radar sets.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {
    protected float mLineWidth = 2.5f;
    protected boolean mDrawFilled, mDrawHighlightIndicators = true;
    protected int mFillAlpha = 85, mFillColor;

    public LineRadarDataSet(List<T> values, String label) {
        super(values, label);
        mFillColor = mColors.get(0);
    }

    public void setLineWidth(float width) {
        // Stored as given, while MPAndroidChart limits the width to between 0 and 10 dp.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }
}
