/*
 * Draws a 1dp line in a fixed gray along the bottom edge of an EditText, on top of its normal
 * drawing.
 */
package com.taldarex.wuye.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.EditText;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DisplayUtil;

/**
 * 自定义EditText，绘制一条直线在底部
 *
 */

public class LineEditText  extends EditText {

    private Paint paint;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        //步骤1:实例化画笔
        paint = new Paint();
        //步骤2:设置画笔风格 设置画笔为空心
        paint.setStyle(Paint.Style.STROKE);
        //步骤3:设置画笔粗细
        paint.setStrokeWidth(DisplayUtil.dip2px(context,1.0F));
        //步骤4:设置画笔颜色
        paint.setColor( ContextCompat.getColor(context,R.color.color_cccccc));

    }

    /**
     * The line is drawn after super.onDraw so it sits above the background and text. It runs at
     * getHeight()-2 from x 0 to getWidth()-2, so on a 300x100 view it goes from (0,98) to
     * (298,98).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //调用父类的onDraw()
        super.onDraw(canvas);
                //参数说明:
                //startX 起始点坐标x
                //startY 起始点坐标y
                //stopX 线段终点的X坐标
                //stopY 线段终点的Y坐标
                //paint 画笔
        canvas.drawLine(0, getHeight()-2, getWidth()-2, getHeight()-2, paint);
    }
}
