// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: a pie/donut chart: slices in the
// data set's colours, the hole, the centre text, and entry labels when their text size is above 0.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * Draws the slices, the hole, the centre text and the entry labels, while MPAndroidChart also
 * draws value labels, the transparent circle and highlights.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private float mHoleRadiusPercent = 50f, mTransparentCircleRadiusPercent = 55f, mEntryLabelTextSize = 13f;
    private boolean mDrawCenterText = true, mDrawHole = true, mUsePercentValues, mDrawEntryLabels = true;
    private CharSequence mCenterText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        // Kept but never drawn in this stub, while MPAndroidChart draws a translucent ring of this
        // radius around the hole.
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        // Ignored in this stub, while MPAndroidChart shows slice values as percentages of the
        // total when this is on.
        mUsePercentValues = enabled;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** Old name of setDrawEntryLabels. */
    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float radius = radius(), cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sum == 0 ? 0 : e.getValue() / sum * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            if (mDrawEntryLabels && mEntryLabelTextSize > 0 && e.getLabel() != null) {
                double middle = Math.toRadians(angle + sweep / 2);
                mPaint.setColor(Color.WHITE);
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(mEntryLabelTextSize * mDensity);
                canvas.drawText(e.getLabel(), cx + (float) Math.cos(middle) * radius * 0.75f, cy + (float) Math.sin(middle) * radius * 0.75f, mPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(12 * mDensity);
            String[] lines = mCenterText.toString().split("\n");
            float top = cy - (lines.length - 1) * mPaint.getTextSize() / 2;
            for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], cx, top + i * mPaint.getTextSize(), mPaint);
        }
    }
}
