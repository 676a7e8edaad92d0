// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_renovation_inspection_point.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_renovation_inspection_point

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.taldarex.wuye.R

/**
 * Each read here runs findViewById anew, so no view is cached; the accessors the plugin generates
 * for an activity look an id up once and then reuse the cached view.
 */
val Activity.house_name_tv: TextView get() = findViewById(R.id.house_name_tv)
val Activity.renovation_info_close_btn: TextView get() = findViewById(R.id.renovation_info_close_btn)
val Activity.renovation_info_layout: LinearLayout get() = findViewById(R.id.renovation_info_layout)
val Activity.constructionName_tv: TextView get() = findViewById(R.id.constructionName_tv)
val Activity.decorateStartDate_tv: TextView get() = findViewById(R.id.decorateStartDate_tv)
val Activity.decorateEndDate_tv: TextView get() = findViewById(R.id.decorateEndDate_tv)
val Activity.pernum_tv: TextView get() = findViewById(R.id.pernum_tv)
val Activity.dutyPerson_tv: TextView get() = findViewById(R.id.dutyPerson_tv)
val Activity.dutyPersonPhone_tv: TextView get() = findViewById(R.id.dutyPersonPhone_tv)
val Activity.project_close_btn: TextView get() = findViewById(R.id.project_close_btn)
val Activity.renovation_project_list: RecyclerView get() = findViewById(R.id.renovation_project_list)
val Activity.recycler_standards: RecyclerView get() = findViewById(R.id.recycler_standards)
val Activity.inspection_situation_layout: LinearLayout get() = findViewById(R.id.inspection_situation_layout)
val Activity.inspection_situation_tv: TextView get() = findViewById(R.id.inspection_situation_tv)
val Activity.abnormal_reason_tv: TextView get() = findViewById(R.id.abnormal_reason_tv)
val Activity.explain_group: LinearLayout get() = findViewById(R.id.explain_group)
val Activity.explain_tv: EditText get() = findViewById(R.id.explain_tv)
val Activity.report_btn: TextView get() = findViewById(R.id.report_btn)
val Activity.save_layout: LinearLayout get() = findViewById(R.id.save_layout)
val Activity.save_btn: TextView get() = findViewById(R.id.save_btn)
