// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_video_monitoring_activity.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_video_monitoring_activity

import android.app.Activity
import android.widget.ImageView
import com.midarel.aicamera.player.MidarelVideoPlayer
import com.taldarex.wuye.R

val Activity.play_back: ImageView get() = findViewById(R.id.play_back)
val Activity.sensor_video_play: MidarelVideoPlayer get() = findViewById(R.id.sensor_video_play)
