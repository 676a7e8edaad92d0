/*
 * Draws a green focus square around a point after show(x, y) and draws nothing after hide(). A
 * negative mX is the marker for hidden, and each call redraws the view.
 */
package com.taldarex.wuye.CameraView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 对焦框：点按预览处画一个方框，对焦结束后消失
 */
public class FocusView extends View {

    /**
     * The square is 120 px wide and centred on the tap. A tap at (200,300) gives a square from
     * (140,240) to (260,360).
     */
    private static final float HALF_SIDE = 60;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mX = -1;
    private float mY = -1;

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
    }

    public void show(float x, float y) {
        mX = x;
        mY = y;
        invalidate();
    }

    public void hide() {
        mX = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only mX is checked, so hide resets only mX; mY is replaced at the next show.
        if (mX >= 0) {
            canvas.drawRect(mX - HALF_SIDE, mY - HALF_SIDE, mX + HALF_SIDE, mY + HALF_SIDE, mPaint);
        }
    }
}
