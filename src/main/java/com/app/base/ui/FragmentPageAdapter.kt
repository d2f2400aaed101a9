/*
 * ViewPager2 adapter that pages through a fixed list of fragments, with secondary constructors
 * picking either an activity's supportFragmentManager or a fragment's childFragmentManager,
 * together with the matching lifecycle.
 */
package com.app.base.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 通用 Fragment 适配器。
 */
class FragmentPageAdapter(
    fm: FragmentManager, lifecycle: Lifecycle,
    private val fragments: List<*>
) : FragmentStateAdapter(fm, lifecycle) {

    constructor(activity: FragmentActivity, fragments: List<*>) : this(
        activity.supportFragmentManager,
        activity.lifecycle,
        fragments
    )

    constructor(fragment: Fragment, fragments: List<*>) : this(
        fragment.childFragmentManager,
        fragment.lifecycle,
        fragments
    )

    override fun createFragment(position: Int): Fragment {
        // Elements are untyped, so any non-Fragment item throws ClassCastException when its page
        // is created.
        return fragments[position] as Fragment
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
