// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_add_fees.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_add_fees

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.taldarex.wuye.R
import net.lucode.hackware.magicindicator.MagicIndicator

val Activity.taldarex_back: ImageView get() = findViewById(R.id.taldarex_back)
val Activity.taldarex_title: TextView get() = findViewById(R.id.taldarex_title)
val Activity.magic_indicator: MagicIndicator get() = findViewById(R.id.magic_indicator)
val Activity.mFrame_layout: FrameLayout get() = findViewById(R.id.mFrame_layout)
val Activity.btn_confirm: TextView get() = findViewById(R.id.btn_confirm)
