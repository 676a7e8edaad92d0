// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_renovation_inspection_detail.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_renovation_inspection_detail

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.taldarex.wuye.R

/**
 * These getters call findViewById on every read, while the plugin's generated activity accessors
 * keep each view in a per-activity cache after its first lookup.
 */
val Activity.project_name_tv: TextView get() = findViewById(R.id.project_name_tv)
val Activity.region_name_tv: TextView get() = findViewById(R.id.region_name_tv)
val Activity.time_tv: TextView get() = findViewById(R.id.time_tv)
val Activity.point_number_tv: TextView get() = findViewById(R.id.point_number_tv)
val Activity.person_layout: LinearLayout get() = findViewById(R.id.person_layout)
val Activity.person_name_tv: TextView get() = findViewById(R.id.person_name_tv)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
val Activity.bottom_layout: LinearLayout get() = findViewById(R.id.bottom_layout)
val Activity.detail_order_deal_with: TextView get() = findViewById(R.id.detail_order_deal_with)
val Activity.detail_order_receive: TextView get() = findViewById(R.id.detail_order_receive)
val Activity.detail_order_start: TextView get() = findViewById(R.id.detail_order_start)
val Activity.detail_transfer: TextView get() = findViewById(R.id.detail_transfer)
val Activity.detail_cancel: TextView get() = findViewById(R.id.detail_cancel)
val Activity.detail_agree: TextView get() = findViewById(R.id.detail_agree)
val Activity.detail_order_refused: TextView get() = findViewById(R.id.detail_order_refused)
val Activity.detail_missed_end: TextView get() = findViewById(R.id.detail_missed_end)
val Activity.detail_upload: TextView get() = findViewById(R.id.detail_upload)
