/*
 * Draws the whole dial in each onDraw from mScore. First comes a light grey 240° track starting at
 * 150° (lower left), then the coloured score arc over it, then the rounded score as text.
 */
package com.taldarex.wuye.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dial plate: a 240° scale from 0 to 100, the part up to the score drawn in colour and the score
 * written in its middle.
 */
public class DialView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mScore;

    public DialView(Context context) {
        this(context, null);
    }

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScore(float score) {
        // Clamped to 0..100, so -5 draws an empty arc and 130 a full one; invalidate schedules the
        // redraw.
        mScore = Math.max(0, Math.min(100, score));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twentieth of the width, and the oval is inset by half a stroke so the
        // thick line stays inside the view; a 200 × 200 view gives stroke 10 and an oval from 5 to
        // 195.
        float stroke = getWidth() / 20f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        mOval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 150, 240, false, mPaint);
        mPaint.setColor(getResources().getColor(com.taldarex.wuye.R.color.dial_plate));
        // The sweep scales with the score: 75 gives 180°.
        canvas.drawArc(mOval, 150, 240 * mScore / 100, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 4);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The baseline moves down by size/12, a third of the size/4 text size, to centre the
        // digits vertically.
        canvas.drawText(String.valueOf(Math.round(mScore)), getWidth() / 2f, getHeight() / 2f + size / 12, mPaint);
    }
}
