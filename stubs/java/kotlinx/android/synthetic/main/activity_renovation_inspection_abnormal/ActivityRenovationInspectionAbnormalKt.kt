// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_renovation_inspection_abnormal.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_renovation_inspection_abnormal

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.taldarex.wuye.R

val Activity.point_position_tv: TextView get() = findViewById(R.id.point_position_tv)
val Activity.project_name_tv: TextView get() = findViewById(R.id.project_name_tv)
val Activity.planstarttime_tv: TextView get() = findViewById(R.id.planstarttime_tv)
val Activity.planendtime_tv: TextView get() = findViewById(R.id.planendtime_tv)
val Activity.region_name_tv: TextView get() = findViewById(R.id.region_name_tv)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
val Activity.new_inspection_abnormal_dissmiss: TextView get() = findViewById(R.id.new_inspection_abnormal_dissmiss)
val Activity.new_inspection_abnormal_submit: TextView get() = findViewById(R.id.new_inspection_abnormal_submit)
