// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run here: the
// accessors it would generate for layout header_renovation_rectify_detail_layout.xml (the .view variant), as plain extension properties that
// look each view up by its id.
package kotlinx.android.synthetic.main.header_renovation_rectify_detail_layout.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.taldarex.wuye.R

val View.tv_renovation_de_code: TextView get() = findViewById(R.id.tv_renovation_de_code)
val View.tv_renovation_de_house_name: TextView get() = findViewById(R.id.tv_renovation_de_house_name)
val View.tv_renovation_de_create_time: TextView get() = findViewById(R.id.tv_renovation_de_create_time)
val View.notify_time_layout: LinearLayout get() = findViewById(R.id.notify_time_layout)
val View.v_renovation_de_notify_time: TextView get() = findViewById(R.id.v_renovation_de_notify_time)
val View.tv_roadworkUnit: TextView get() = findViewById(R.id.tv_roadworkUnit)
val View.v_renovation_de_limit_time: TextView get() = findViewById(R.id.v_renovation_de_limit_time)
val View.tv_renovation_de_person_name: TextView get() = findViewById(R.id.tv_renovation_de_person_name)
val View.tv_renovation_de_person_phone: TextView get() = findViewById(R.id.tv_renovation_de_person_phone)
val View.tv_renovation_de_content: TextView get() = findViewById(R.id.tv_renovation_de_content)
val View.pic_list: RecyclerView get() = findViewById(R.id.pic_list)
