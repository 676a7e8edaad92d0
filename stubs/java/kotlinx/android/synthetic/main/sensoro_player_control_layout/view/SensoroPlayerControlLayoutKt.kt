// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout sensoro_player_control_layout.xml (the .view variant), as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.sensoro_player_control_layout.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.taldarex.wuye.R

val View.tv_play_equipment_name: TextView get() = findViewById(R.id.tv_play_equipment_name)
val View.rl_play_projects: RelativeLayout get() = findViewById(R.id.rl_play_projects)
val View.ll_point_open: LinearLayout get() = findViewById(R.id.ll_point_open)
val View.play_projects_recycler: RecyclerView get() = findViewById(R.id.play_projects_recycler)
