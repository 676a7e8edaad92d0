/*
 * Shows a photo that fills the view and records finger strokes as red Paths in view coordinates. A
 * DOWN event starts a new path and each MOVE event extends the latest one. onDraw draws the photo
 * and then the paths. getBitmap copies the photo at full resolution and scales the paths by the
 * ratio of photo size to view size, so each mark lands where it was drawn.
 */
package com.taldarex.wuye.CameraView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片标注：显示拍下的照片，手指在上面画红线；getBitmap 得到照片连同标注
 */
public class CanvasView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> mPaths = new ArrayList<>();
    private Bitmap mPhoto;

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
    }

    public void setPhoto(Bitmap photo) {
        mPhoto = photo;
        // A new photo throws away the marks made on the previous one.
        mPaths.clear();
        invalidate();
    }

    /**
     * 清除标注，照片不变
     */
    public void clear() {
        mPaths.clear();
        invalidate();
    }

    /**
     * 照片连同标注（标注按照片尺寸缩放）
     */
    public Bitmap getBitmap() {
        // Draws on a mutable ARGB_8888 copy, so mPhoto itself is never changed. setPhoto must have
        // been called first, because mPhoto is used here directly.
        Bitmap out = mPhoto.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        if (getWidth() > 0 && getHeight() > 0) {
            // Example: a 3000×4000 photo in a 750×1000 view gives a scale of 4, so a stroke point
            // at (100,200) lands at (400,800). Scaling is skipped while the view is unmeasured, to
            // avoid dividing by zero.
            canvas.scale((float) out.getWidth() / getWidth(), (float) out.getHeight() / getHeight());
        }
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPhoto != null) {
            // A null source rectangle means the whole bitmap, which is stretched to the view
            // bounds. getBitmap undoes exactly this mapping.
            canvas.drawBitmap(mPhoto, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Path path = new Path();
            path.moveTo(event.getX(), event.getY());
            mPaths.add(path);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !mPaths.isEmpty()) {
            mPaths.get(mPaths.size() - 1).lineTo(event.getX(), event.getY());
        }
        invalidate();
        // Returning true keeps this view as the target, so it receives the MOVE events that follow
        // the DOWN.
        return true;
    }
}
