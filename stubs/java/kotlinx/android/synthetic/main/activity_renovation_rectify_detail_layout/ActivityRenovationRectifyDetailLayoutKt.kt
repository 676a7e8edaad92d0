// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_renovation_rectify_detail_layout.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_renovation_rectify_detail_layout

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.taldarex.wuye.R

val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
val Activity.edit_layout: LinearLayout get() = findViewById(R.id.edit_layout)
val Activity.pass_btn: TextView get() = findViewById(R.id.pass_btn)
val Activity.refuse_btn: TextView get() = findViewById(R.id.refuse_btn)
