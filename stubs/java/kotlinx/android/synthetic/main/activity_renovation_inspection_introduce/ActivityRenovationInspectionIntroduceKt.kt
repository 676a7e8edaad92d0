// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_renovation_inspection_introduce.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_renovation_inspection_introduce

import android.app.Activity
import android.widget.TextView
import com.taldarex.wuye.R

val Activity.tv_introduce_hint: TextView get() = findViewById(R.id.tv_introduce_hint)
