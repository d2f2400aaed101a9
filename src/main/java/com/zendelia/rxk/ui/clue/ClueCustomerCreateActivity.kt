/*
 * Reuses the customer create screen for leads by overriding its order type and title, and offers a
 * launcher that passes the table code and customer id.
 */
package com.zendelia.rxk.ui.clue

import android.content.Context
import android.content.Intent

import com.zendelia.rxk.ui.customer.CustomerCreateActivity

class ClueCustomerCreateActivity : CustomerCreateActivity() {

    override val orderType: Int get() {
        return 1
    }

    override val titleText: String get() {
        // A null or empty customerId picks the add title; any other id picks the edit title.
        return if (customerId.isNullOrEmpty()) "新增线索" else "编辑线索"
    }


    companion object Launcher {
        fun start(context: Context, tableCode: String?, customerId: String?) {
            context.startActivity(Intent(context, ClueCustomerCreateActivity::class.java).apply {
                putExtra("tableCode", tableCode)
                putExtra("customerId", customerId)
            })
        }
    }

}
