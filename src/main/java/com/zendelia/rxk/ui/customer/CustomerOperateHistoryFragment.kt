/*
 * Builds a customer history screen in which a pager that cannot be swiped holds up to three record
 * pages. A text control opens a dialog to pick the page. onViewReady fills chooseItems and
 * fragments in the same order, so an item's index in chooseItems is its page index, and
 * selectChooseItem relies on that to map an item id to a pager position. A second text control
 * calls into whichever page matches selectedType, and onFilter writes text back into that control.
 */
package com.zendelia.rxk.ui.customer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import callback.FilterCallback
import com.app.base.ext.disableOverScroll
import com.app.base.ui.CommonBaseFragment
import com.app.base.ui.FragmentPageAdapter
import com.app.callcenter.ui.CallLogFragment
import com.app.common.bean.ChooseItem
import com.app.common.bean.IntChooseItem
import com.app.common.dialog.SimpleChooseDialog
import com.zendelia.rxk.databinding.FragmentCustomerHistoryBinding
import com.zendelia.rxk.net.CustomerViewModel
import app.pass.repository.PassAppRepository
import ext.nullToEmpty
import ext.singleClick

/**客户操作记录,包含跟进记录、通话记录、操作记录*/
class CustomerOperateHistoryFragment :
    CommonBaseFragment<CustomerViewModel, FragmentCustomerHistoryBinding>(), FilterCallback {

    override fun onViewReady(binding: FragmentCustomerHistoryBinding) {
        // onViewReady can run again on the same instance (for example, when the view is recreated),
        // so both lists are cleared first. Otherwise tabs and pages would be duplicated.
        chooseItems.clear()
        fragments.clear()

        // The follow page appears only when findAppCodeThree is non-empty, and the call log page
        // only when findAppCodeOne is non-empty; the operate page is always added, so there is at
        // least one page.
        val isFollowAuth = !PassAppRepository.findAppCodeThree().isNullOrEmpty()
        if (isFollowAuth) {
            chooseItems.add(IntChooseItem(followType, "跟进记录"))
            fragments.add(FollowRecordFragment.newInstance(customerId))
        }

        val isCallLog = !PassAppRepository.findAppCodeOne().isNullOrEmpty()
        if (isCallLog) {
            chooseItems.add(IntChooseItem(callLogType, "通话记录"))
            fragments.add(CallLogFragment.newInstance(customerId))
        }

        chooseItems.add(IntChooseItem(operateType, "操作记录"))
        fragments.add(OperateRecordFragment.newInstance(customerId))
        val adapter = FragmentPageAdapter(this, fragments)
        // With at most three pages, a limit of 2 keeps every page alive from any position.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.disableOverScroll()
        binding.viewPager.adapter = adapter
        // Swiping is off, so the page changes only through selectChooseItem.
        binding.viewPager.isUserInputEnabled = false

        // Opens the first permitted page: follow, else call log, else operate.
        chooseItems.firstOrNull()?.let { chooseItem ->
            selectChooseItem(chooseItem)
        }
        binding.followUserNameText.isSelected = true
        binding.pageTypeText.isSelected = true
    }

    companion object {
        /**
         * Stores customerId under the same key the lazy customerId property reads back.
         */
        fun newInstance(customerId: String): CustomerOperateHistoryFragment {
            val args = Bundle()
            args.putString("customerId", customerId)
            val fragment = CustomerOperateHistoryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override val viewModel: CustomerViewModel by viewModels()
    private val customerId by lazy {
        (arguments?.getString("customerId")).nullToEmpty()
    }

    /**
     * 0 matches none of the three types until an item has been selected.
     */
    private var selectedType = 0
    private val followType = 1
    private val callLogType = 2
    private val operateType = 3
    private val chooseItems = ArrayList<ChooseItem<*>>()
    private val fragments = ArrayList<Fragment>()

    override fun onViewBound(binding: FragmentCustomerHistoryBinding) {

        binding.pageTypeText.singleClick {
            // The dialog lists the current chooseItems, and the picked item goes through
            // selectChooseItem.
            SimpleChooseDialog.newInstance(chooseItems, null as IntChooseItem?)
                .setOnChooseCallback { pageItem ->
                    selectChooseItem(pageItem)
                }.show2(childFragmentManager)
        }

        binding.followUserNameText.singleClick {
            // All pages are visited, but each branch acts only when selectedType is its own type;
            // with selectedType 3, only OperateRecordFragment.loadEventTypes runs.
            fragments.forEach {
                when (it) {
                    is FollowRecordFragment -> {
                        if (selectedType == followType) {
                            //选择员工
                            it.selectFollowUser()
                        }
                    }

                    is CallLogFragment -> {
                        if (selectedType == callLogType) {
                            //筛选条件
                            it.showFilterDialog()
                        }
                    }

                    is OperateRecordFragment -> {
                        if (selectedType == operateType) {
                            //加载类型列表
                            it.loadEventTypes()
                        }
                    }
                }
            }
        }

    }

    /**选择项*/
    private fun selectChooseItem(pageItem: ChooseItem<*>) {
        // Ids are read as Number because ChooseItem<*> is untyped; here they are 1, 2 or 3.
        selectedType = (pageItem.id as Number).toInt()
        var position: Int? = null
        // Without follow permission, chooseItems is [call log (2), operate (3)], so picking id 3
        // gives position 1.
        chooseItems.forEachIndexed { index, item ->
            if ((item.id as Number).toInt() == (pageItem.id as Number).toInt()) {
                position = index
            }
        }
        // If no id matched, the pager stays put, but the label and selectedType still change.
        position?.let { index ->
            requireBinding().viewPager.setCurrentItem(index, false)
        }
        requireBinding().pageTypeText.text = pageItem.content
    }

    override fun observeViewModel() {
    }

    /**
     * Puts the text passed to onFilter on the control that opens each page's selection or filter.
     */
    override fun onFilter(type: String) {
        requireBinding().followUserNameText.text = type
    }
}
