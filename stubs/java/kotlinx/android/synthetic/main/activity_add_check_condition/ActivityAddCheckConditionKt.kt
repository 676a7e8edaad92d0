// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_add_check_condition.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_add_check_condition

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.taldarex.wuye.R

val Activity.check_condition_tv: EditText get() = findViewById(R.id.check_condition_tv)
val Activity.pic_list_view: RecyclerView get() = findViewById(R.id.pic_list_view)
val Activity.btn_confirm: TextView get() = findViewById(R.id.btn_confirm)
