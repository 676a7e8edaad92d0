// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_report_rectify.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_report_rectify

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.taldarex.wuye.R

val Activity.house_name_tv: TextView get() = findViewById(R.id.house_name_tv)
val Activity.choice_time_btn: LinearLayout get() = findViewById(R.id.choice_time_btn)
val Activity.choice_time_tv: TextView get() = findViewById(R.id.choice_time_tv)
val Activity.rectify_content_tv: EditText get() = findViewById(R.id.rectify_content_tv)
val Activity.pic_list_view: RecyclerView get() = findViewById(R.id.pic_list_view)
val Activity.btn_complete: TextView get() = findViewById(R.id.btn_complete)
