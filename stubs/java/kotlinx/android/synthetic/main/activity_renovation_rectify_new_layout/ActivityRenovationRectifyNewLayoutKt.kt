// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_renovation_rectify_new_layout.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_renovation_rectify_new_layout

import android.app.Activity
import android.support.v4.view.ViewPager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.taldarex.wuye.R
import net.lucode.hackware.magicindicator.MagicIndicator

val Activity.back_btn: ImageView get() = findViewById(R.id.back_btn)
val Activity.search_input_edit: EditText get() = findViewById(R.id.search_input_edit)
val Activity.sync_btn: TextView get() = findViewById(R.id.sync_btn)
val Activity.magic_indicator: MagicIndicator get() = findViewById(R.id.magic_indicator)
val Activity.mViewPager: ViewPager get() = findViewById(R.id.mViewPager)
