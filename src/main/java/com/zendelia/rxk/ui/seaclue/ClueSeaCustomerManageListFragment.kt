/*
 * Specializes the shared sea customer list screen with open sea type 1 and its own title. The
 * factory puts the table code into the arguments bundle when one is given.
 */
package com.zendelia.rxk.ui.seaclue

import android.os.Bundle
import com.zendelia.rxk.ui.sea.SeaCustomerManageListFragment

class ClueSeaCustomerManageListFragment: SeaCustomerManageListFragment() {
    override fun getOpenSeaType(): Int {
        return 1
    }

    override fun getTitleText(): String {
        return "线索公海"
    }

    companion object Factory {
        fun newInstance(tableCode: String?): ClueSeaCustomerManageListFragment {
            val fragment = ClueSeaCustomerManageListFragment()
            val bundle = Bundle()
            // A null table code leaves the key out of the bundle instead of storing a null value.
            tableCode?.let {
                bundle.putString("tableCode", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
