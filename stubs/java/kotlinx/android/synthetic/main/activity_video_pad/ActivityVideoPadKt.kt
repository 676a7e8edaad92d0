// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_video_pad.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_video_pad

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.midarel.aicamera.player.MidarelVideoPlayer
import com.taldarex.wuye.R

val Activity.pad_play_back: ImageView get() = findViewById(R.id.pad_play_back)
val Activity.sensor_pad_video_play: MidarelVideoPlayer get() = findViewById(R.id.sensor_pad_video_play)
val Activity.play_projects_recycler: RecyclerView get() = findViewById(R.id.play_projects_recycler)
val Activity.rg_choice_reception: RadioGroup get() = findViewById(R.id.rg_choice_reception)
val Activity.rb_reception: RadioButton get() = findViewById(R.id.rb_reception)
val Activity.rb_no_reception: RadioButton get() = findViewById(R.id.rb_no_reception)
val Activity.pad_swipe_refresh: SwipeRefreshLayout get() = findViewById(R.id.pad_swipe_refresh)
val Activity.recycler_pad_visitor: RecyclerView get() = findViewById(R.id.recycler_pad_visitor)
