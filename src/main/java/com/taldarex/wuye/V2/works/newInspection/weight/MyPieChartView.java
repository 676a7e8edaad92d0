/*
 * Draws a ring indicator: a full light base circle, with an arc stroked in a sweep gradient on
 * top, whose length is set through setTargetAngle. onMeasure centers the ring in the view and may
 * shrink the radius to fit the width, then builds the arc's bounding box. onDraw rebuilds the
 * gradient and stroke widths on each pass before painting the base and then the arc. Radius comes
 * from XML attributes only in the two-argument constructor.
 */
package com.taldarex.wuye.V2.works.newInspection.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.taldarex.wuye.R;

/**
 * 自定义渐变色进度条
 */


public class MyPieChartView extends View {

    private Paint mOutCirclePaint = null;//渐变弧画笔
    private Paint mArcPaint = null;//底圆画笔
    private int circleColor;    //圆心颜色
    private int mCircleX, mCircleY;//圆心坐标
    private int mRadiusInteger;//半径
    /**
     * Degrees clockwise from the 3 o'clock direction, as Canvas.drawArc uses them; the arc begins
     * at 220 and grows by mCurrentAngle.
     */
    private int mStartAngle = 220;//起始角度
    private float mCurrentAngle = 0;//扫过角度
    private RectF mRectF;
    private Context context;

    public MyPieChartView(Context context) {
        super(context);
        this.context = context;
        init(context);

    }

    public MyPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index 0 and 1 of MyPieChartViewStyle, with a default radius of 80
        // pixels; the other constructors leave mRadiusInteger at 0 and circleColor at 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyPieChartViewStyle);
        circleColor = typedArray.getColor(0, Color.WHITE);
        mRadiusInteger = typedArray.getInteger(1, 80);
        typedArray.recycle();
        this.context = context;
        init(context);
    }

    public MyPieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);

    }

    private void init(Context context) {
        mOutCirclePaint = new Paint();
        mOutCirclePaint.setAntiAlias(true);
        mOutCirclePaint.setStyle(Paint.Style.STROKE);
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setColor(Color.parseColor("#f1efef"));
        mArcPaint.setStyle(Paint.Style.STROKE);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mCircleX = getMeasuredWidth() / 2;
        mCircleY = getMeasuredHeight() / 2;
        Log.i("LYW", "onMeasure: " + mRadiusInteger + "  " + mCircleX);
        // Only the width is checked: a radius over half the width becomes 85% of it, leaving room
        // for a stroke of 15% of the radius; width 200 gives center 100, radius 85 and stroke
        // 12.75.
        if (mRadiusInteger > mCircleX) {
            mRadiusInteger = mCircleX;
            mRadiusInteger = (int) ((mCircleX - mCircleX * 0.15));
            mOutCirclePaint.setStrokeWidth(mRadiusInteger * 0.15f);
        }
        // Bounding box of the same circle as the base, so the arc lies exactly on it.
        mRectF = new RectF(mCircleX - mRadiusInteger, mCircleY - mRadiusInteger, mCircleX
                + mRadiusInteger, mCircleY + mRadiusInteger);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Color stops run end, begin, end around the full turn, so the gradient meets itself at
        // 0/360 degrees without a visible seam.
        SweepGradient sweepGradient = new SweepGradient(mCircleX, mCircleY,
                new int[]{
                        context.getResources().getColor(R.color.circleEndColor),
                        context.getResources().getColor(R.color.circleBeginColor),
                        context.getResources().getColor(R.color.circleEndColor)
                }, null);
        mOutCirclePaint.setShader(sweepGradient);
        // Set on each draw, because onMeasure sets this width only when it shrinks the radius.
        mOutCirclePaint.setStrokeWidth(mRadiusInteger * 0.15f);
        // The base ring width is set before the circle is drawn.
        mArcPaint.setStrokeWidth((float) (mRadiusInteger * 0.15));
        canvas.drawCircle(mCircleX, mCircleY, mRadiusInteger, mArcPaint);
        // Drawn after the base so the arc sits on top; useCenter false strokes only the curve with
        // no wedge to the center.
        canvas.drawArc(mRectF, mStartAngle, mCurrentAngle, false, mOutCirclePaint);
    }

    /**
     * Takes the sweep in degrees, e.g. 180 draws half a ring; invalidate schedules a redraw and,
     * per Android rules, must be called on the UI thread.
     */
    public void setTargetAngle(float currentAngle) {
        mCurrentAngle = currentAngle;
        invalidate();
    }

}
