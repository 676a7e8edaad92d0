// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: a bar chart with value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow, mDrawValueAboveBar = true, mHighlightFullBar, mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBar = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mData != null && mFitBars) {
            mXAxis.calculate(mData.getXMin() - mData.getBarWidth() / 2, mData.getXMax() + mData.getBarWidth() / 2);
        }
    }

    @Override
    protected void drawDataSet(Canvas canvas, IDataSet<? extends Entry> set, int index) {
        float half = mData.getBarWidth() / 2;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            RectF bar = barRect(e.getX() - half, e.getX() + half, Math.max(0, mAxisLeft.mAxisMinimum), e.getY());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(bar, mPaint);
            drawValue(canvas, e, index, bar.centerX(), mDrawValueAboveBar ? bar.top - 4 * mDensity : bar.centerY());
        }
    }

    /** The bar's rectangle in the view, from its x span and y span. */
    protected RectF barRect(float x0, float x1, float y0, float y1) {
        return new RectF(pixelX(x0), Math.min(pixelY(y0), pixelY(y1)), pixelX(x1), Math.max(pixelY(y0), pixelY(y1)));
    }
}
