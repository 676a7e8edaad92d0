/*
 * Shows video in a TextureView that can center-crop the frame, shrink itself to the frame's aspect
 * ratio in full-screen mode, and let the user pinch-zoom and drag the picture. adaptVideoSize
 * records the frame size that onMeasure later uses, so it should run before entering full screen.
 * Touches go first to an external gesture detector, then to a pinch detector and a drag handler
 * that both edit one shared transformMatrix. Its translation is clamped to the limits maxOffsetX
 * and bottom, which are recomputed at each pinch step. reset clears that matrix and the zoom
 * level, and the min and max zoom bounds survive saving and restoring state.
 */
package com.midarel.aicamera.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View

class NiceTextureView : TextureView {

    private var videoHeight = 0
    private var videoWidth = 0
    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * When true, adaptVideoSize applies a centered scale so the frame covers the view and the
     * overflowing side is cropped; it is read only when the video size changes.
     */
    var isCenterCrop = false


    private val superStateKey = "superState"
    private val minScaleKey = "minScale"
    private val maxScaleKey = "maxScale"
    private var minScale = 1f
    private var maxScale = 2f
    private var scale = 1f
    /**
     * touchMode becomes drag after one finger goes down, and zoom after a second finger or a pinch
     * begins.
     */
    private var modeNone = 0
    private val modeDrag = 1
    private val modeZoom = 2
    private var touchMode = modeNone
    private var scaleDetector: ScaleGestureDetector? = null
    var mGestureDetector: GestureDetector? = null
    /**
     * Nine-element scratch buffer, allocated in TouchListener's init, that receives
     * transformMatrix's values so its translation can be read.
     */
    private var matrixValues: FloatArray? = null
    private val lastTouch: PointF = PointF()
    private val startTouch: PointF = PointF()
    private var maxOffsetX = 0f// max horizontal offset
    /**
     * Largest upward shift allowed, height * scale - height; for example, a 1000 px tall view at
     * scale 1.5 may shift up by 500 px.
     */
    var bottom = 0f
    /**
     * Single matrix shared by the touch and scale handlers. Applying it with setTransform replaces
     * any center-crop transform set by adaptVideoSize.
     */
    private val transformMatrix = Matrix()

    var enableScale = false//是否启用缩放功能

    /**
     * Does nothing when the size is unchanged. Otherwise it stores the size as the frame size used
     * for full-screen measuring and, when center crop is on, builds a transform from the current
     * view size.
     */
    fun adaptVideoSize(videoWidth: Int, videoHeight: Int) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            frameWidth = videoWidth
            frameHeight = videoHeight
            if (isCenterCrop) {
                val viewWidth = width.toFloat()
                val viewHeight = height.toFloat()
                // Scale that makes the frame cover the view. For a 1080x1920 view and a 1920x1080
                // video, max(0.5625, 1.778) = 1.778, so the height fills the view and the width
                // overflows.
                val max = Math.max(viewWidth / this.videoWidth, viewHeight / this.videoHeight)
                val matrix = Matrix()
                matrix.preTranslate(
                    (viewWidth - this.videoWidth) / 2,
                    (viewHeight - this.videoHeight) / 2
                )
                // Pre-operations act on points first, so each point is scaled from the
                // view-filling stretch back to the video's own size, then centered by the
                // translation above, then enlarged by max around the view's center.
                matrix.preScale(this.videoWidth / viewWidth, this.videoHeight / viewHeight)
                matrix.postScale(max, max, viewWidth / 2, viewHeight / 2)
                setTransform(matrix)
                postInvalidate()
            }
        }
    }

    var enterFullScreen = false

    /**
     * Clears zoom and pan, then remeasures so that onMeasure fits the view to the frame's aspect
     * ratio.
     */
    fun enterFullScreen() {
        reset()
        enterFullScreen = true
        requestLayout()
    }

    /**
     * Clears zoom and pan, then remeasures using the parent's normal measurement.
     */
    fun exitFullScreen() {
        reset()
        enterFullScreen = false
        requestLayout()
    }

    /**
     * Every constructor installs the touch listener and sets enableScale to true, overriding the
     * field's default.
     */
    constructor(context: Context) : super(context) {
        setOnTouchListener(TouchListener())
        enableScale = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnTouchListener(TouchListener())
        enableScale = true
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setOnTouchListener(TouchListener())
        enableScale = true
    }

    fun getScreenShot(width: Int, height: Int): Bitmap {
        return getBitmap(width, height)
    }

    /**
     * Captures the current frame at the size last passed to adaptVideoSize.
     */
    fun getScreenShot(): Bitmap {
        return getScreenShot(videoWidth, videoHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!enterFullScreen) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Compares aspect ratios by cross-multiplying. Here the view is relatively wider than the
        // frame, so the width shrinks. For a 2000x1000 spec and a 1920x1080 frame, 1000*1920 <
        // 2000*1080, and the width becomes 1000*1920/1080 = 1777.
        if (height * frameWidth < width * frameHeight) {
            width = height * frameWidth / frameHeight
        } else if (height * frameWidth > width * frameHeight) {
            // the view is relatively taller than the frame, so the height shrinks to fit
            val fittedHeight = width * frameHeight / frameWidth
            height = fittedHeight
        }
        setMeasuredDimension((width * height.toFloat() / height).toInt(), height)
    }

    /**
     * A Bundle written by onSaveInstanceState restores the zoom bounds, and its nested parent
     * state is passed on. Any other state goes to the parent unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var mState = state
        if (mState is Bundle) {
            minScale = mState.getFloat(minScaleKey)
            maxScale = mState.getFloat(maxScaleKey)
            mState = mState.getParcelable(superStateKey)
        }
        super.onRestoreInstanceState(mState)
    }

    /**
     * Wraps the parent's state together with the zoom bounds; the current scale and matrix are not
     * saved.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable(superStateKey, super.onSaveInstanceState())
        bundle.putFloat(minScaleKey, minScale)
        bundle.putFloat(maxScaleKey, maxScale)
        return bundle
    }

    /**
     * 重置状态
     */
    fun reset() {
        // Returns pan and zoom to identity; maxOffsetX and bottom keep their last values until the
        // next pinch.
        transformMatrix.reset()
        scale = 1f
        setTransform(transformMatrix)
        invalidate()
    }

    /**
     * init creates the scratch array and the scale detector whenever a listener is built, which
     * each constructor does.
     */
    private inner class TouchListener : View.OnTouchListener {

        init {
            matrixValues = FloatArray(9)
            scaleDetector = ScaleGestureDetector(context, ScaleListener())
        }

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            // Without an assigned gesture detector, the touch is not consumed, so zoom and drag
            // stay inactive.
            if (mGestureDetector == null) {
                return false
            }
            // Events that the gesture detector consumes skip zoom and drag entirely.
            if (mGestureDetector!!.onTouchEvent(motionEvent)) {
                return true
            }
            if (enableScale) {
                // The scale detector runs first so that onScale can change the matrix before its
                // translation is read below.
                scaleDetector?.onTouchEvent(motionEvent)
                transformMatrix.getValues(matrixValues)
                val transX = matrixValues!![Matrix.MTRANS_X]
                val transY = matrixValues!![Matrix.MTRANS_Y]
                val touchPoint = PointF(motionEvent.x, motionEvent.y)
                when(motionEvent.actionMasked){
                    MotionEvent.ACTION_DOWN ->{
                        lastTouch.set(motionEvent.x, motionEvent.y)
                        startTouch.set(lastTouch)
                        touchMode = modeDrag
                    }
                    MotionEvent.ACTION_POINTER_DOWN ->{
                        lastTouch.set(motionEvent.x, motionEvent.y)
                        startTouch.set(lastTouch)
                        touchMode = modeZoom
                    }
                    MotionEvent.ACTION_MOVE ->{
                        // One finger pans only when zoomed in past minScale; in zoom mode, moves
                        // always pan.
                        if (touchMode == modeZoom || (touchMode == modeDrag && scale > minScale)) {
                            var deltaX = touchPoint.x - lastTouch.x// x difference
                            var deltaY = touchPoint.y - lastTouch.y// y difference
                            // Keeps the translation within [-bottom, 0] vertically and
                            // [-maxOffsetX, 0] horizontally. For example, with transY -100, bottom
                            // 500 and deltaY 150, deltaY becomes 100, so transY lands at 0.
                            if (transY + deltaY > 0) {
                                deltaY = -transY
                            } else if (transY + deltaY < -bottom) {
                                deltaY = -(bottom + transY)
                            }
                            if (transX + deltaX > 0) {
                                deltaX = -transX
                            } else if (transX + deltaX < -maxOffsetX) {
                                deltaX = -(maxOffsetX + transX)
                            }
                            transformMatrix.postTranslate(deltaX, deltaY)
                            lastTouch.set(touchPoint.x, touchPoint.y)
                        }
                    }
                    MotionEvent.ACTION_UP ->{
                        touchMode = modeNone
                    }
                    MotionEvent.ACTION_POINTER_UP ->{
                        touchMode = modeNone
                    }
                }
                // The matrix is applied on every handled event, even when it has not changed.
                setTransform(transformMatrix)
                invalidate()

            }
            // True is returned whenever a gesture detector is set, so the view consumes these
            // events.
            return true
        }


        private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

            /**
             * Multiplies the running scale by the detector's factor and clamps the result to
             * [minScale, maxScale], recomputing the factor actually applied. For example, scale
             * 1.8 with factor 1.25 gives 2.25, which is clamped to 2, so 2/1.8 = 1.11 is applied.
             */
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val scaleFactor = detector.scaleFactor
                val origScale = scale
                scale *= scaleFactor
                var correctScaleFactor = scaleFactor
                if (scale > maxScale) {
                    scale = maxScale
                    correctScaleFactor = maxScale / origScale
                } else if (scale < minScale) {
                    scale = minScale
                    correctScaleFactor = minScale / origScale
                }
                // Pan limits grow with zoom; a 1080-wide view at scale 2 may shift left by up to
                // 1080.
                maxOffsetX = (width * scale) - width
                bottom = (height * scale) - height
                if (width < 0 && height < 0) {
                    transformMatrix.postScale(
                        correctScaleFactor,
                        correctScaleFactor,
                        detector.focusX,
                        detector.focusY
                    )
                    transformMatrix.getValues(matrixValues)
                    val transX = matrixValues!![Matrix.MTRANS_X]
                    val transY = matrixValues!![Matrix.MTRANS_Y]
                    if (correctScaleFactor < 1) {
                        if (transX < -maxOffsetX) transformMatrix.postTranslate(
                            -(maxOffsetX + transX),
                            0f
                        ) else if (transX > 0) transformMatrix.postTranslate(-transX, 0f)
                        if (transY < -bottom) transformMatrix.postTranslate(
                            0f,
                            -(transY + bottom)
                        ) else if (transY > 0) transformMatrix.postTranslate(0f, -transY)
                    }
                } else {
                    // Scales about the pinch focus. When zooming out, any translation now beyond
                    // the pan limits is pulled back inside them.
                    transformMatrix.postScale(
                        correctScaleFactor,
                        correctScaleFactor,
                        detector.focusX,
                        detector.focusY
                    )
                    if (correctScaleFactor < 1) {
                        transformMatrix.getValues(matrixValues)
                        val transX = matrixValues!![Matrix.MTRANS_X]
                        val transY = matrixValues!![Matrix.MTRANS_Y]
                        if (correctScaleFactor < 1) {
                            if (width > 0) {
                                if (transX < -maxOffsetX) {
                                    transformMatrix.postTranslate(-(maxOffsetX + transX), 0f)
                                } else if (transX > 0) {
                                    transformMatrix.postTranslate(-transX, 0f)
                                }
                            }
                            if (height > 0) {
                                if (transY < -bottom) { //边界判断
                                    transformMatrix.postTranslate(0f, -(transY + bottom))
                                } else if (transY > 0) {
                                    transformMatrix.postTranslate(0f, -transY)
                                }
                            }
                        }
                    }
                }
                return true
            }

            /**
             * Switching to zoom mode lets later moves pan even at minimum scale.
             */
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                touchMode = modeZoom
                return true
            }
        }
    }

    /**
     * Remeasures only when the rotation actually changes.
     */
    override fun setRotation(rotation: Float) {
        if (rotation != this.rotation) {
            super.setRotation(rotation)
            requestLayout()
        }
    }
}
