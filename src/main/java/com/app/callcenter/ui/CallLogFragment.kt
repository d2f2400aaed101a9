/*
 * Shows a paged list of one customer's call records, with a three-way filter and audio playback on
 * each row. loadPage requests pages using the customer id and the current filterId. The view
 * model's page LiveData passes records and total back to the base list. Choosing a filter stores
 * its id, reports its label to a parent implementing FilterCallback and calls refresh. onResume
 * sends the label again so the parent's title matches the stored filter.
 */
package com.app.callcenter.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.app.base.ui.BaseListFragment
import com.app.callcenter.CallViewModel
import com.app.callcenter.R
import com.app.callcenter.adapter.CallLogAdapter
import com.app.callcenter.bean.HistoryCallBean
import com.app.callcenter.dialog.AudioPlayDialog
import com.app.common.bean.ChooseItem
import com.app.common.bean.StringChooseItem
import com.app.common.dialog.SimpleChooseDialog
import ext.maskPhone
import ext.orNil
import callback.FilterCallback
import com.app.common.util.getServiceProvider
import provider.AppService
import util.TimeUtils

class CallLogFragment : BaseListFragment<CallViewModel, HistoryCallBean>() {

    companion object {
        /**
         * The customer id travels in the arguments bundle under "customerId", where the lazy
         * customerId property reads it back; a missing argument leaves it null.
         */
        fun newInstance(customerId: String): CallLogFragment {
            val fragment = CallLogFragment()
            val args = Bundle()
            args.putString("customerId", customerId)
            fragment.arguments = args
            return fragment
        }
    }

    private val customerId: String? by lazy {
        arguments?.getString("customerId")
    }

    /**
     * Null until a filter is picked, so the first load passes no filter id.
     */
    private var filterId:String?=null

    override fun observeViewModel() {
        viewModel.callRecordPageLiveData.observe(this) { pageBean ->
            showListResult(pageBean?.records.orEmpty(), pageBean?.total)
        }
    }

    fun showFilterDialog() {
        SimpleChooseDialog.newInstance(filterItems, null as StringChooseItem?).setOnChooseCallback {
            (parentFragment as? FilterCallback)?.onFilter(it.content)
            // The cast relies on each filter item carrying a String id, which the three items in
            // filterItems do.
            filterId = it.id as String?
            refresh()
        }.show2(childFragmentManager)
    }

    override val viewModel: CallViewModel by viewModels()
    override val adapter = CallLogAdapter()

    private val filterItems by lazy {
        arrayListOf<ChooseItem<*>>().apply {
            add(StringChooseItem(id = "0", content = "全部"))
            add(StringChooseItem(id = "1", content = "已接通"))
            add(StringChooseItem(id = "2", content = "未接通"))
        }
    }

    override fun onItemChildClick(item: HistoryCallBean, view: View, position: Int) {
        if(view.id == R.id.playImage){
            // Playback only proceeds when the app service is present and allows it
            val appService: AppService = getServiceProvider<AppService>() ?: return
            val isOpenAudio = appService.canExitFollow()
            if(!isOpenAudio){
                return
            }
            // A missing link name shows as "-", and the number is passed masked.
            AudioPlayDialog.newInstance(item.id,item.linkName.orNil("-"), item.linkNumber.maskPhone(),TimeUtils.formatDuration(item.duration), false)
                .show2(childFragmentManager)
        }
    }

    override val isLoadMoreEnabled: Boolean
        get() = true

    override fun onResume() {
        super.onResume()
        // With filterId still null no item matches, so the label falls back to the same text as
        // the "0" item.
        val filter = filterItems.firstOrNull { it.id == filterId }
        val title = filter?.content.orNil("全部")
        (parentFragment as? FilterCallback)?.onFilter(title)
    }

    override fun loadPage(page: Int) {
        viewModel.loadCallRecordDetail(customerId, filterId, page)
    }
}
