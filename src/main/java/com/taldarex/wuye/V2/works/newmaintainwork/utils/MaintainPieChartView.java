/*
 * Draws a ring chart of four maintenance states (in progress, not started, overtime, finished) as
 * touching stroked arcs. The attribute constructor reads a radius, default 80. onMeasure fixes the
 * centre, clamps that radius to the measured half-width and builds the bounding rectangle, and
 * onDraw uses that rectangle. setTargetAngle takes the four sweeps in degrees and triggers a
 * redraw. The arcs are laid end to end from the start angle.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.taldarex.wuye.R;

/**
 * 功能描述：维修单示例Item 的饼图表
 */

public class MaintainPieChartView extends View {
    private Paint doingPaint;
    private Paint noBeginPaint;
    private Paint overTimePaint;
    private Paint finishPaint;
    private RectF mRectF;

    /**
     * The four angles are sweep values in degrees, passed straight to Canvas.drawArc. They stay 0,
     * so nothing is drawn, until setTargetAngle is called.
     */
    private float doingAngle;//进行中的圆弧的角度
    private float nobeginAngle;//未开始的现象的角度
    private float overtimeAngle;//超时的现象的角度
    private float finishAngle;//已完成的现想的角度

    private Context context;

    /**
     * 圆弧开始的位置19:00方向
     */
    private int mStartAngle = 220;//开始角度
    private float mCurrentAngle = 0;//当前角度

    /**
     * The centre is set in onMeasure from the measured width and height. The rectangle built there
     * is what onDraw uses.
     */
    private int mCircleX;
    private int mCircleY;

    public MaintainPieChartView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    private int circleColor;
    /**
     * Read from the second styleable attribute in the attribute constructor, default 80. onMeasure
     * may shrink it, and the smaller value stays for later measures.
     */
    private int mRadiusInteger;

    public MaintainPieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaintainPieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.MyPieChartViewStyle, defStyle, 0);
        // The values are read by index into R.styleable.MyPieChartViewStyle: 0 is the colour and 1
        // is the radius.
        circleColor = ta.getColor(0,
                Color.WHITE);
        mRadiusInteger = ta.getInteger(1,
                80);
        ta.recycle();

        this.context = context;
        init(context);
    }

    /**
     * The four paints differ only in colour and all use stroke style, so each arc is drawn as a
     * ring segment. Stroke widths are not set here but on every draw.
     */
    private void init(Context context) {
        doingPaint = new Paint();
        doingPaint.setColor(Color.parseColor("#2866f6"));
        doingPaint.setAntiAlias(true);
        doingPaint.setStyle(Paint.Style.STROKE);


        noBeginPaint = new Paint();
        noBeginPaint.setAntiAlias(true);
        noBeginPaint.setColor(Color.parseColor("#9E4CFF"));
        noBeginPaint.setStyle(Paint.Style.STROKE);

        overTimePaint = new Paint();
        overTimePaint.setAntiAlias(true);
        overTimePaint.setColor(Color.parseColor("#fd6881"));
        overTimePaint.setStyle(Paint.Style.STROKE);

        finishPaint = new Paint();
        finishPaint.setAntiAlias(true);
        finishPaint.setColor(Color.parseColor("#f6896d"));
        finishPaint.setStyle(Paint.Style.STROKE);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mCircleX = this.getMeasuredWidth() / 2;
        mCircleY = this.getMeasuredHeight() / 2;

        Log.i("LYW", "onMeasure: " + mRadiusInteger + "  " + mCircleX);
        // Example: with a measured width of 100, mCircleX is 50. Since 80 > 50, the radius becomes
        // (int)(50 - 7.5) = 42, with a stroke of 6.3. Half the stroke (about 3.2) reaches 45,
        // which stays inside the half-width.
        if (mRadiusInteger > mCircleX) {
            mRadiusInteger = mCircleX;
            int text_size = (int) (mCircleX - 0.15 * mCircleX);
            mRadiusInteger = text_size;
            doingPaint.setStrokeWidth(0.15f * mRadiusInteger);
        }

        // Rebuilt on each measure, so the chart follows size changes. The rectangle is the square
        // around the centre with side 2 × radius.
        mRectF = new RectF(mCircleX - mRadiusInteger,
                mCircleY - mRadiusInteger, mCircleX + mRadiusInteger,
                mCircleY + mRadiusInteger);//设置扇形(弧所在圆的矩阵，最左，最上，最右，最下),有了矩阵为这个圆建立坐标系
    }

    //View 的大小可以进行伸缩的时候，注意Paint设置的长度，否则Paint是不变的


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Widths are reset on each draw as 15% of the current radius, because onMeasure can change
        // the radius after the paints were made.
        doingPaint.setStrokeWidth(0.15f * mRadiusInteger);
        noBeginPaint.setStrokeWidth((float) (0.15 * mRadiusInteger));
        overTimePaint.setStrokeWidth((float) (0.15 * mRadiusInteger));
        finishPaint.setStrokeWidth((float) (0.15 * mRadiusInteger));

        // Each arc starts where the one before it ends. Example: doing 90 and nobegin 60 draw
        // 220–310, then 310–370 (that is, 10°), and overtime starts at 370. If the four sweeps add
        // up to 360, the ring closes at 220.
        canvas.drawArc(mRectF, mStartAngle, doingAngle, false, doingPaint);
        canvas.drawArc(mRectF, mStartAngle + doingAngle, nobeginAngle, false, noBeginPaint);
        canvas.drawArc(mRectF, mStartAngle + doingAngle + nobeginAngle, overtimeAngle, false, overTimePaint);
        canvas.drawArc(mRectF, mStartAngle + doingAngle + nobeginAngle + overtimeAngle, finishAngle, false, finishPaint);
    }


    /**
     * Only stores the sweeps and calls invalidate, with no animation. The new arcs show on the
     * next onDraw.
     */
    public void setTargetAngle(float doingAngle, float nobeginAngle, float overtimeAngle, float finishAngle) {
        this.doingAngle = doingAngle;
        this.nobeginAngle = nobeginAngle;
        this.overtimeAngle = overtimeAngle;
        this.finishAngle = finishAngle;
        this.invalidate();
    }
}
