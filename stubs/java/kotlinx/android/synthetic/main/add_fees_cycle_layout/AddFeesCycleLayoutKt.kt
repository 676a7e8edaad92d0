// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout add_fees_cycle_layout.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.add_fees_cycle_layout

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.taldarex.wuye.R

val Activity.select_project_btn: LinearLayout get() = findViewById(R.id.select_project_btn)
val Activity.payment_project_tv: TextView get() = findViewById(R.id.payment_project_tv)
val Activity.start_time_tv: TextView get() = findViewById(R.id.start_time_tv)
val Activity.cycle_tv: TextView get() = findViewById(R.id.cycle_tv)
val Activity.monthly_money_tv: TextView get() = findViewById(R.id.monthly_money_tv)
val Activity.cycle_num_tv: EditText get() = findViewById(R.id.cycle_num_tv)
val Activity.payment_cycle_tv: TextView get() = findViewById(R.id.payment_cycle_tv)
val Activity.payment_money_tv: TextView get() = findViewById(R.id.payment_money_tv)
