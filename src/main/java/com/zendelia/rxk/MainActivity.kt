/*
 * Builds the main screen as a ViewPager2 of fragments driven by a hand-built bottom tab bar. Each
 * tab keeps its icons and page index in its TextView tag. selectTab reads those tags back to move
 * the pager and restyle every tab. The customer page is chosen once, when the pager is filled.
 */
package com.zendelia.rxk

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.base.ui.BaseActivity
import com.app.base.ui.FragmentPageAdapter
import com.zendelia.rxk.databinding.ActivityMainBinding
import com.zendelia.rxk.databinding.LayoutMainTabBinding
import androidx.fragment.app.Fragment
import app.pass.repository.PassAppRepository
import com.zendelia.rxk.ui.EmptyBusinessManageListFragment
import com.zendelia.rxk.ui.HomeFragment
import com.zendelia.rxk.ui.customer.CustomerManageListFragment
import com.zendelia.rxk.ui.personal.MineFragment

/**
 * 主页：首页、客户、我的三个底部标签。客户标签是客户应用的列表（用户的应用里没有客户应用时是空页）。
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Holds the tabs in the order addTab was called. selectTab walks all of them and marks only
     * the one whose stored page equals the chosen page.
     */
    private val tabs = ArrayList<LayoutMainTabBinding>()

    override fun createHeaderView(parent: ViewGroup): View? = null

    override fun onViewReady(viewBinding: ActivityMainBinding) {
        // Swiping is turned off, so the page changes only through tab clicks that reach selectTab.
        viewBinding.viewPager.isUserInputEnabled = false
        viewBinding.viewPager.adapter = FragmentPageAdapter(this, listOf(HomeFragment(), customerPage(), MineFragment()))
        // The page indices 0, 1 and 2 must match the order of the fragment list above; a tab out
        // of step would show the wrong page.
        addTab(viewBinding, "首页", R.mipmap.icon_home_select, R.mipmap.icon_home_unselect, 0)
        addTab(viewBinding, "客户", R.mipmap.icon_customer_select, R.mipmap.icon_customer_unselect, 1)
        addTab(viewBinding, "我的", R.mipmap.icon_personal_select, R.mipmap.icon_personal_unselect, 2)
        selectTab(viewBinding, 0)
        com.app.callcenter.CallCenterFragment.show(supportFragmentManager)
    }

    /** The customer app's list, as HomeFragment opens it, or the empty page when the user's app list has no customer app. */
    private fun customerPage(): Fragment {
        // A null app list, or no entry with this app code, leaves appCode null and falls through
        // to the empty page.
        val appCode = PassAppRepository.getAppList()?.firstOrNull { it.appCode == "9c99f25a97f34da4858ea60c8adb8d" }?.appCode
        return if (appCode.isNullOrEmpty()) EmptyBusinessManageListFragment() else CustomerManageListFragment.newInstance(appCode)
    }

    override fun onViewBound(viewBinding: ActivityMainBinding) {
    }

    /** page 为 -1 的标签没有页面。 */
    private fun addTab(viewBinding: ActivityMainBinding, title: String, selectIcon: Int, unselectIcon: Int, page: Int) {
        val tab = LayoutMainTabBinding.inflate(layoutInflater, viewBinding.bottomLayout, false)
        tab.textView.text = title
        // The tag stores selectIcon, unselectIcon and page, in that order, and selectTab
        // destructures it in the same order.
        tab.textView.tag = intArrayOf(selectIcon, unselectIcon, page)
        if (page >= 0) {
            tab.textView.setOnClickListener { selectTab(viewBinding, page) }
        }
        viewBinding.bottomLayout.addView(tab.root, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        tabs.add(tab)
    }

    private fun selectTab(viewBinding: ActivityMainBinding, page: Int) {
        viewBinding.viewPager.setCurrentItem(page, false)
        tabs.forEach {
            val (selectIcon, unselectIcon, tabPage) = it.textView.tag as IntArray
            it.textView.isSelected = tabPage == page
            it.textView.setCompoundDrawablesWithIntrinsicBounds(0, if (tabPage == page) selectIcon else unselectIcon, 0, 0)
        }
    }
}
