/*
 * Replays a person's recorded track on a Baidu map by moving one marker along locationList with an
 * ObjectAnimator. The caller must assign every lateinit field and totalDistance before calling
 * initView, which wires the play/pause and fast-forward buttons. startAnimation builds keyframes
 * from lineDistanceList and drives the "currentLocation" property, so the animator calls
 * setCurrentLocation with positions from LatLngEvaluator. MyInterpolator scales elapsed time by
 * the speed factor and reports each output fraction to onAnimationUpdate, which moves the progress
 * bar and ends the run at 1.0. reset and onDestroy cancel a started animator.
 */
package com.taldarex.wuye.V2.person_position_v2.util

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.animation.TypeEvaluator
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.app.ActivityCompat
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.ArithUtils
import com.taldarex.wuye.V2.person_position_v2.bean.LineDistance
import com.taldarex.wuye.widget.CommonToast

//轨迹回放动画
@Suppress("DEPRECATED_IDENTITY_EQUALS")
class LineAnimationUtil {

    private val TAG = "LineAnimationUtil"

    lateinit var mBaiDuMap: BaiduMap

    lateinit var locationList: List<LatLng>

    lateinit var lineDistanceList: List<LineDistance>

    lateinit var playAnimationBtn: ImageView

    lateinit var fastForwardBtn: ImageView

    lateinit var progressBar: ProgressBar

    lateinit var speedDescribeTv: TextView

    lateinit var playIcon: Drawable

    /**
     * Must be greater than 0.0 or startAnimation refuses to run; keyframe fractions are divided by
     * it, so the last keyframe reaches 1.0 only if it equals the sum of lineDistanceList
     * distances.
     */
    var totalDistance: Double = 0.0

    /**
     * Duration in milliseconds at 20 metres per second, e.g. 1000 m gives 50 000 ms.
     */
    private var totalTime: Long = 0

    private var objectAnimator: ObjectAnimator? = null

    private var personIcon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.person_location_icon)

    private var personMarker: Marker? = null

    lateinit var pauseIcon: Drawable

    /**
     * One instance is reused for every run; startAnimation clears its state before each fresh
     * start.
     */
    private var myInterpolator: MyInterpolator = MyInterpolator()

    fun initView(context: Context) {
        playIcon = ActivityCompat.getDrawable(context, R.mipmap.play_line_animation)!!
        pauseIcon = ActivityCompat.getDrawable(context, R.mipmap.pause_line_animation)!!
        playAnimationBtn.setImageDrawable(playIcon)
        playAnimationBtn.setOnClickListener {
            // Identity check on the shown drawable: the play icon means idle or paused, so a tap
            // starts or resumes.
            if (playAnimationBtn.drawable === playIcon) {
                progressBar.progress = 0
                playAnimationBtn.setImageDrawable(pauseIcon)
                startAnimation()
            } else {
                playAnimationBtn.setImageDrawable(playIcon)
                stopAnimation()
            }
        }
        fastForwardBtn.setOnClickListener {
            switchSpeed(true)
        }
        switchSpeed(false)
    }

    fun reset() {
        switchSpeed(false)
        progressBar.progress = 0
        playAnimationBtn.setImageDrawable(playIcon)
        objectAnimator?.let {
            if (it.isStarted) {
                it.cancel()
            }
        }
        personMarker?.let {
            if (!it.isRemoved)
                it.remove()
        }
    }

    private fun switchSpeed(isFast: Boolean) {
        if (isFast) {
            speedDescribeTv.text = "快"
            // Output advances three times faster than elapsed time, so the track can finish in
            // about a third of totalTime.
            myInterpolator.factor = 3f
        } else {
            speedDescribeTv.text = "慢"
            myInterpolator.factor = 1f
        }
    }

    private fun startAnimation() {
        if (locationList.size < 2 || totalDistance == 0.0) {
            CommonToast.getInstance("人员轨迹定位点较少!").show()
            playAnimationBtn.setImageDrawable(playIcon)
            return
        }

        // A paused animator is resumed in place; in every other case the keyframes and animator
        // are rebuilt from scratch.
        objectAnimator?.let {
            if (it.isStarted) {
                if (it.isPaused) {
                    it.resume()
                    return
                }
            }
        }

        //添加移动轨迹点
        val propertyValueList = ArrayList<Keyframe>()
        // Running sum of segment lengths; segments of 100 m and 300 m with total 400 give
        // keyframes at 0.25 and 1.0.
        var tempDistance = 0.0
        lineDistanceList.forEach {
            val duringDistance = ArithUtils.add(tempDistance, it.distance)
            tempDistance = duringDistance
            //duringDistance为从起点到它的距离
            val fraction = ArithUtils.div(duringDistance, totalDistance)
            propertyValueList.add(Keyframe.ofObject(fraction.toFloat(), it.end))
        }

        //按每秒20米计算动画时长(毫秒)
        totalTime = ArithUtils.mul(ArithUtils.div(totalDistance, 20.0), 1000.0).toLong()


        // Removes the marker from any earlier run so only one person marker is on the map.
        personMarker?.let {
            if (!it.isRemoved)
                it.remove()
        }
        val curLocation = locationList[0]
        personMarker = BaiduMapUtil.addMarker(curLocation, personIcon, mBaiDuMap)
        // The loop adds only segment ends, so the first point is inserted at fraction 0 to start
        // the marker there.
        propertyValueList.add(0, Keyframe.ofObject(0.0f, locationList[0]))
        // The property name maps to setCurrentLocation, which the animator calls on this object.
        val propertyValues = PropertyValuesHolder.ofKeyframe("currentLocation", *propertyValueList.toTypedArray<Keyframe>())

        // A fresh run always starts at slow speed with the interpolator's saved input and output
        // cleared.
        switchSpeed(false)
        myInterpolator.reset()
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, propertyValues)
        objectAnimator?.let {
            it.duration = totalTime
            it.interpolator = myInterpolator
            it.setEvaluator(LatLngEvaluator())
        }
        objectAnimator?.start()
    }

    private fun stopAnimation() {
        objectAnimator?.let {
            if (it.isRunning) it.pause()
        }
    }

    fun setCurrentLocation(currLocation: LatLng) {
        personMarker?.position = currLocation
    }

    inner class MyInterpolator : TimeInterpolator {

        private var lastOutPut: Float = 0f
        private var lastInput: Float = 0f

        private var currInput: Float = 0f
        private var currOutPut: Float = 0f


        /**
         * Saving the current input and output makes a new factor apply only from now on, keeping
         * output continuous; at input 0.4 and output 0.4, switching to 3 gives output 0.7 at input
         * 0.5.
         */
        var factor: Float = 1f
            set(value) {
                lastInput = currInput
                lastOutPut = currOutPut
                field = value
            }

        fun reset() {
            lastInput = 0f
            lastOutPut = 0f
            currInput = 0f
            currOutPut = 0f
            factor = 1f
        }

        override fun getInterpolation(input: Float): Float {
            currInput = input
            // Clamped to 1 so fast mode cannot overshoot the end of the track.
            currOutPut = Math.min(lastOutPut + (currInput - lastInput) * factor, 1f)
            onAnimationUpdate(currOutPut.toDouble())
            return currOutPut
        }
    }

    fun onAnimationUpdate(currFraction: Double) {
        val fraction = ArithUtils.div(currFraction, 1.0)
        // Fraction 0.7 shows as progress 70.
        progressBar.progress = ArithUtils.mul(fraction, 100.0).toInt()
        // In fast mode this can happen before the duration ends, so the animator is cancelled
        // here, the button returns to play and the marker is removed.
        if (currFraction >= 1.0) {
            playAnimationBtn.setImageDrawable(playIcon)
            if (this.objectAnimator!!.isRunning) {
                this.objectAnimator!!.cancel()
            }
            personMarker?.remove()
        }
    }


    inner class LatLngEvaluator : TypeEvaluator<LatLng> {
        override fun evaluate(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng {
            val startLornLat = startValue.longitude
            val startLatLat = startValue.latitude
            val endLonLat = endValue.longitude
            val endLatLat = endValue.latitude
            // A NaN fraction is treated as 1.0, returning the end point.
            val currFraction = if (java.lang.Float.isNaN(fraction)) 1.0 else fraction.toDouble()

            val currLatLat = calculate(startLatLat, endLatLat, currFraction)
            val currLonLat = calculate(startLornLat, endLonLat, currFraction)

            // LatLng takes latitude first, then longitude.
            return LatLng(currLatLat, currLonLat)
        }

        private fun calculate(start: Double, end: Double, currFraction: Double): Double {
            // Linear interpolation per coordinate: start 30.0, end 30.2 and fraction 0.5 give
            // 30.1.
            return ArithUtils.add(start, ArithUtils.mul(currFraction, ArithUtils.sub(end, start)), 7)
        }
    }

    /**
     * Only cancels the animator; the marker is left on the map.
     */
    fun onDestroy() {
        objectAnimator?.let {
            if (it.isStarted) {
                it.cancel()
            }
        }
    }
}
