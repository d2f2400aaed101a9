/*
 * Shows a three-page onboarding pager with a row of dot indicators under it. onViewReady builds
 * three GuideFragment pages and gives them to a FragmentStateAdapter on the ViewPager2. It then
 * attaches a CommonNavigator whose GuideTitleAdapter makes one dot view per page. Nothing else in
 * this code links the indicator to the pager, so a page change callback forwards every
 * scroll-state, scroll and selection event to magicIndicator, which in turn drives each dot's
 * listener to resize and restyle it.
 */
package com.zendelia.rxk.ui.login

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.app.base.ext.disableOverScroll
import com.app.base.ui.BaseActivity
import com.zendelia.rxk.databinding.ActivityGuideBinding
import helper.TitleStyleHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import util.DensityUtils

class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    override fun createHeaderView(root: ViewGroup): Nothing? = null

    override fun onViewBound(binding: ActivityGuideBinding) {
    }

    override fun onViewReady(binding: ActivityGuideBinding) {
        val fragments = arrayListOf<Fragment>()
        fragments.add(GuideFragment.newInstance(0))
        fragments.add(GuideFragment.newInstance(1))
        fragments.add(GuideFragment.newInstance(2))

        // With three pages, a limit of 3 puts every page inside the offscreen range, so all guide
        // pages are created and kept while swiping.
        binding.viewPager.offscreenPageLimit = fragments.size
        // Pages come from the prebuilt list by position, so the pager's item count and the
        // navigator's getCount both follow the same list size.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        binding.viewPager.disableOverScroll()

        val commonNavigator = CommonNavigator(this)

        // Both values are pixels; smallSize serves as dot height, inactive width and gap, while
        // largeSize is only the active dot's width.
        val smallSize = DensityUtils.dpToPx(6)
        val largeSize = DensityUtils.dpToPx(16)
        commonNavigator.adapter = GuideTitleAdapter(fragments, smallSize, largeSize)
        binding.magicIndicator.navigator = commonNavigator

        // Each override runs the default first and then passes the same arguments to
        // magicIndicator; dropping any of them leaves the dots out of step with the pager.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
            }
        })
    }

    /**
     * Builds one dot view per fragment and no separate indicator (getIndicator returns null), so
     * the current page shows only through each dot's size and color.
     */
    private class GuideTitleAdapter(
        private val fragments: ArrayList<Fragment>,
        private val smallSize: Int,
        private val largeSize: Int
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int = fragments.size
        override fun getIndicator(context: Context?): IPagerIndicator? = null
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = CommonPagerTitleView(context)
            // A newly created view has no layout params yet, so it starts as a smallSize square;
            // it must be MarginLayoutParams because both listener callbacks cast to that type.
            titleView.layoutParams = titleView.layoutParams
                ?: ViewGroup.MarginLayoutParams(smallSize, smallSize)
            titleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                // Selected: wide highlighted dot
                override fun c(index: Int, totalCount: Int) {
                    // Example with page 1 selected: width is the 16 dp pixel value, height the 6
                    // dp value, and a 6 dp start margin separates it from dot 0.
                    val lp = titleView.layoutParams as ViewGroup.MarginLayoutParams
                    lp.width = largeSize
                    lp.height = smallSize
                    // Only the first dot gets no start margin, so gaps fall between dots and the
                    // row starts flush.
                    if (index == 0) {
                        lp.marginStart = 0
                    } else {
                        lp.marginStart = smallSize
                    }
                    // Reassigning the changed params makes the view request a new layout; editing
                    // lp alone would not resize it.
                    titleView.layoutParams = lp
                    TitleStyleHelper.applyStyle(titleView, Color.parseColor("#006aff"), smallSize)
                }

                // Deselected: small grey dot
                override fun a(index: Int, totalCount: Int) {
                    val lp = titleView.layoutParams as ViewGroup.MarginLayoutParams
                    lp.width = smallSize
                    lp.height = smallSize
                    if (index == 0) {
                        lp.marginStart = 0
                    } else {
                        lp.marginStart = smallSize
                    }
                    titleView.layoutParams = lp
                    // Both states use the same helper with smallSize; only the color passed in
                    // differs.
                    TitleStyleHelper.applyStyle(titleView, Color.parseColor("#999999"), smallSize)
                }

                override fun b(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
                }

                override fun d(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
                }
            })
            return titleView
        }

    }

}
