// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_renovation_inspection_home_layout.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_renovation_inspection_home_layout

import android.app.Activity
import android.support.v4.view.ViewPager
import android.support.v7.widget.CardView
import com.taldarex.wuye.R
import net.lucode.hackware.magicindicator.MagicIndicator

val Activity.magic_indicator: MagicIndicator get() = findViewById(R.id.magic_indicator)
val Activity.card_view_waiting_list: CardView get() = findViewById(R.id.card_view_waiting_list)
val Activity.card_view_scan: CardView get() = findViewById(R.id.card_view_scan)
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)
