// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_permission_setting.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_permission_setting

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.taldarex.wuye.R

val Activity.taldarex_back: ImageView get() = findViewById(R.id.taldarex_back)
val Activity.taldarex_title: TextView get() = findViewById(R.id.taldarex_title)
val Activity.taldarex_right_icon: ImageView get() = findViewById(R.id.taldarex_right_icon)
val Activity.tips_tv: TextView get() = findViewById(R.id.tips_tv)
val Activity.setting_list: RecyclerView get() = findViewById(R.id.setting_list)
val Activity.btn_view01: TextView get() = findViewById(R.id.btn_view01)
val Activity.btn_view02: TextView get() = findViewById(R.id.btn_view02)
val Activity.btn_view03: TextView get() = findViewById(R.id.btn_view03)
