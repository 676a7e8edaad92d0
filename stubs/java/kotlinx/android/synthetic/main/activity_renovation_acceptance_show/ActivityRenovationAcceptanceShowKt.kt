// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_renovation_acceptance_show.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_renovation_acceptance_show

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.taldarex.wuye.R

val Activity.code_tv: TextView get() = findViewById(R.id.code_tv)
val Activity.businessDate_tv: TextView get() = findViewById(R.id.businessDate_tv)
val Activity.house_code_tv: TextView get() = findViewById(R.id.house_code_tv)
val Activity.runbrand_tv: TextView get() = findViewById(R.id.runbrand_tv)
val Activity.type_tv: TextView get() = findViewById(R.id.type_tv)
val Activity.roadworkUnit_tv: TextView get() = findViewById(R.id.roadworkUnit_tv)
val Activity.builderresponser_tv: TextView get() = findViewById(R.id.builderresponser_tv)
val Activity.builderresponserPhone_tv: TextView get() = findViewById(R.id.builderresponserPhone_tv)
val Activity.memo_tv: TextView get() = findViewById(R.id.memo_tv)
val Activity.acceptance_result_tv: TextView get() = findViewById(R.id.acceptance_result_tv)
val Activity.description_tv: TextView get() = findViewById(R.id.description_tv)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
val Activity.pic_list_view: RecyclerView get() = findViewById(R.id.pic_list_view)
