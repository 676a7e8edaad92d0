// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout activity_renovation_inspection_scan.xml, as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.activity_renovation_inspection_scan

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.taldarex.wuye.R

val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
