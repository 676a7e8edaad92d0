// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_show_line_layout.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_show_line_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import com.baidu.mapapi.map.MapView
import com.taldarex.wuye.R

/**
 * Unlike the plugin, whose activity accessors remember a view after its first lookup, each
 * property here searches the view tree again on every read, the map view included.
 */
val Activity.title_layout: LinearLayout get() = findViewById(R.id.title_layout)
val Activity.back_btn: ImageView get() = findViewById(R.id.back_btn)
val Activity.title_tv: TextView get() = findViewById(R.id.title_tv)
val Activity.filter_btn: TextView get() = findViewById(R.id.filter_btn)
val Activity.mMapView: MapView get() = findViewById(R.id.mMapView)
val Activity.name_tv: TextView get() = findViewById(R.id.name_tv)
val Activity.position_time_tv: TextView get() = findViewById(R.id.position_time_tv)
val Activity.arrow_icon: ImageView get() = findViewById(R.id.arrow_icon)
val Activity.address_group: LinearLayout get() = findViewById(R.id.address_group)
val Activity.start_time_tv: TextView get() = findViewById(R.id.start_time_tv)
val Activity.start_address_tv: TextView get() = findViewById(R.id.start_address_tv)
val Activity.end_time_tv: TextView get() = findViewById(R.id.end_time_tv)
val Activity.end_address_tv: TextView get() = findViewById(R.id.end_address_tv)
val Activity.mileage_num_tv: TextView get() = findViewById(R.id.mileage_num_tv)
val Activity.speed_tv: TextView get() = findViewById(R.id.speed_tv)
val Activity.step_num_tv: TextView get() = findViewById(R.id.step_num_tv)
val Activity.step_frequency_tv: TextView get() = findViewById(R.id.step_frequency_tv)
val Activity.fence_switch: Switch get() = findViewById(R.id.fence_switch)
val Activity.heat_map_switch: Switch get() = findViewById(R.id.heat_map_switch)
val Activity.play_animation_btn: ImageView get() = findViewById(R.id.play_animation_btn)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.fast_forward_btn: ImageView get() = findViewById(R.id.fast_forward_btn)
val Activity.speed_describe_tv: TextView get() = findViewById(R.id.speed_describe_tv)
