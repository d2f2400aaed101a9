/*
 * Gets the activity's file choose fragment through FileChooseFragment.getOrCreate on its support
 * fragment manager.
 */
package com.app.common.ui

import androidx.fragment.app.FragmentActivity

object FileChooseHelper {

    fun getFileChooseFragment(activity: FragmentActivity): FileChooseFragment {
        return FileChooseFragment.getOrCreate(activity.supportFragmentManager)
    }
}
