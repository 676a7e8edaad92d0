/*
 * Extends the house payment history screen with an add-fee button. The button opens
 * AddFeesActivity for the current project and house. When that screen returns RESULT_OK, the
 * inherited unpaid-fee fragment is refreshed.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.taldarex.wuye.R
import com.taldarex.wuye.V2.rentControl.house.activity.HousePayHistoryActivity

/**
 * desc: 移动缴费
 */

class MobilePaymentActivity : HousePayHistoryActivity() {

    companion object {
        /**
         * Matches the result in onActivityResult to the add-fee launch; other requests only reach
         * super.
         */
        private const val ADD_FEES_REQUEST_CODE = 1090
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.btn_add_fee).setOnClickListener {
            // The titlePkHouse extra of this screen is forwarded under the key pk_house.
            val pkHouse = intent.getStringExtra("titlePkHouse")
            val pkProject = intent.getStringExtra("pk_project")
            val intent = Intent(this@MobilePaymentActivity, AddFeesActivity::class.java)
            intent.putExtra("pk_project", pkProject)
            intent.putExtra("pk_house", pkHouse)
            startActivityForResult(intent, ADD_FEES_REQUEST_CODE)
        }
    }

    override fun getLayoutId() = R.layout.activity_mobile_payment_layout


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The local copy lets the null check smart-cast. The list is refreshed only when the
        // fragment exists and is visible.
        val houseNoPayFragment = houseNoPayFragment
        if (requestCode == ADD_FEES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (houseNoPayFragment != null) {
                if (houseNoPayFragment.isVisible) {
                    houseNoPayFragment.refreshNoPaidList()
                }
            }
        }
    }
}
