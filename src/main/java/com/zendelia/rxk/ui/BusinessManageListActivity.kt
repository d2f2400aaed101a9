/*
 * Hosts a ViewPager of list fragments chosen by the "tableCode" string extra. start() puts the
 * code and an optional extra parameter into the Intent. onViewReady calls setupViewPager, which
 * gets the fragment list from createFragmentsForTableCode, adds a showBack flag to each fragment's
 * arguments and passes the list to FragmentPageAdapter. A missing or unknown code closes the
 * activity at once.
 */
package com.zendelia.rxk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.app.base.ui.CommonBaseActivity
import com.app.base.ui.FragmentPageAdapter
import com.app.base.vm.EmptyViewModel
import com.zendelia.rxk.bean.BusinessManageExtraParam
import com.zendelia.rxk.bean.CustomerManageExtraParam
import com.zendelia.rxk.bean.SeaManageExtraParam
import com.zendelia.rxk.databinding.ActivityBusinessManageBinding
import com.zendelia.rxk.ui.clue.ClueManageListFragment
import com.zendelia.rxk.ui.customer.CustomerManageListFragment
import com.zendelia.rxk.ui.sea.SeaCustomerManageListFragment
import com.zendelia.rxk.ui.seaclue.ClueSeaCustomerManageListFragment

class BusinessManageListActivity :
    CommonBaseActivity<EmptyViewModel, ActivityBusinessManageBinding>() {


    /**
     * Read lazily from the launching Intent on first use, and null when no "tableCode" extra was
     * set.
     */
    private val tableCode by lazy { intent.getStringExtra("tableCode") }
    override val viewModel by viewModels<EmptyViewModel>()
    override val titleText: String get() = ""

    override fun onViewBound(viewBinding: ActivityBusinessManageBinding) {}
    override fun onViewReady(viewBinding: ActivityBusinessManageBinding) {
        setupViewPager()
    }
    override fun observeViewModel(viewModel: EmptyViewModel) {
    }
    override fun createHeaderView(root: ViewGroup): View? = null

    protected fun setupViewPager() {
        val fragments: ArrayList<Fragment>? =
            createFragmentsForTableCode(tableCode)
        // A null or empty list means the code matched no known table, so the screen closes instead
        // of showing an empty pager. The return stops the remaining setup after finish().
        if (fragments.isNullOrEmpty()) {
            finish()
            return
        }
        fragments.forEach { fragment: Fragment ->
            val bundle: Bundle =
                if (fragment.arguments != null) fragment.arguments!! else Bundle()
            // Arguments that are already set are reused rather than replaced, so values placed
            // there earlier (for example by newInstance) stay next to showBack.
            bundle.putBoolean("showBack", true)
            fragment.arguments = bundle
        }
        // Keeping as many offscreen pages as there are fragments means no page is torn down when
        // swiping. With one fragment per code this limit is 1.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = FragmentPageAdapter(this, fragments)
    }

    /**
     * 根据 tableCode 创建 Fragment 列表
     */
    protected fun createFragmentsForTableCode(tableCode: String?): ArrayList<Fragment>? {
        // A null code returns null, which setupViewPager treats as a reason to finish.
        if (tableCode == null) return null
        // Each of the four known codes yields a one-element list, and any other code gives null.
        return when (tableCode) {
            "72e0835b50ba4e16ac8f0ce10a000706" -> createClueFragments(tableCode)
            "8f33517227b9449088956e298be02c" -> createSeaCustomerFragments(tableCode)
            "9c99f25a97f34da4858ea60c8adb8d" -> createCustomerFragments(tableCode)
            "875f792bfbed4ea79051a1fc80cf4876" -> createClueSeaCustomerFragments(tableCode)
            else -> null
        }

    }

    private fun createClueFragments(tableCode: String): ArrayList<Fragment> {
        val list = ArrayList<Fragment>()
        list.add(ClueManageListFragment.newInstance(tableCode))
        return list
    }

    private fun createSeaCustomerFragments(tableCode: String): ArrayList<Fragment> {
        // as? gives null when the extra is absent or is not a SeaManageExtraParam, so the fragment
        // then receives a null param instead of the cast throwing.
        val param = intent.getSerializableExtra("extraParam") as? SeaManageExtraParam
        val list = ArrayList<Fragment>()
        list.add(SeaCustomerManageListFragment.newInstance(tableCode, param))
        return list
    }
    private fun createCustomerFragments(tableCode: String): ArrayList<Fragment> {
        // Same safe cast as the sea branch, but to CustomerManageExtraParam.
        val param = intent.getSerializableExtra("extraParam") as? CustomerManageExtraParam
        val list = ArrayList<Fragment>()
        list.add(CustomerManageListFragment.newInstance(tableCode, param))
        return list
    }
    private fun createClueSeaCustomerFragments(tableCode: String): ArrayList<Fragment> {
        val list = ArrayList<Fragment>()
        list.add(ClueSeaCustomerManageListFragment.newInstance(tableCode))
        return list
    }

    companion object {

    /**
     * extra is stored under "extraParam" even when it is null. The per-table builders later cast
     * it to the type their fragment expects.
     */
    fun start(context: Context, tableCode: String, extra: BusinessManageExtraParam? = null) {
        val intent = Intent(context, BusinessManageListActivity::class.java)
        intent.putExtra("tableCode", tableCode)
        intent.putExtra("extraParam", extra)
        context.startActivity(intent)
    }
    }
}
