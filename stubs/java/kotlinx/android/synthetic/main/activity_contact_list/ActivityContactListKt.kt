// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_contact_list.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_contact_list

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.taldarex.wuye.R

val Activity.back_btn: ImageView get() = findViewById(R.id.back_btn)
val Activity.search_input_edit: EditText get() = findViewById(R.id.search_input_edit)
val Activity.mSwipeRefreshLayout: SwipeRefreshLayout get() = findViewById(R.id.mSwipeRefreshLayout)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
val Activity.btn_confirm: TextView get() = findViewById(R.id.btn_confirm)
