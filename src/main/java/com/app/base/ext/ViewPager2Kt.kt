/*
 * Forwards ViewPager2 scroll-state, scroll and selection events to a MagicIndicator so the
 * indicator follows the pager. It also turns off the overscroll effect on the pager's inner list.
 */
package com.app.base.ext

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

internal fun ViewPager2.bindMagicIndicator(magicIndicator: MagicIndicator) {
    this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            magicIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // On selection, the indicator is first given a zero-offset scroll at the selected
            // position. This settles its position on that page before it is told about the
            // selection.
            magicIndicator.onPageScrolled(position, 0f, 0)
            magicIndicator.onPageSelected(position)
        }
    })
}

fun ViewPager2.disableOverScroll() {
    // The safe cast gives null when child 0 is not a RecyclerView, and then nothing changes. Any
    // exception thrown here is swallowed.
    try {
        (getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    } catch (ignore: Exception) {
    }
}
