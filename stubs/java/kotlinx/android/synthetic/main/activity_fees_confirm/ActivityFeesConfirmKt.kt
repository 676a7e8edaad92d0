// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_fees_confirm.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_fees_confirm

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.taldarex.wuye.R

val Activity.taldarex_back: ImageView get() = findViewById(R.id.taldarex_back)
val Activity.taldarex_title: TextView get() = findViewById(R.id.taldarex_title)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
val Activity.btn_confirm: TextView get() = findViewById(R.id.btn_confirm)
