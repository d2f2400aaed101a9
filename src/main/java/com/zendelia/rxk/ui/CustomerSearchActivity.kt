/*
 * Drives a customer search screen. The header's search bar stores the typed text in keyword and
 * calls refresh(), which leads to loadPage asking CustomerViewModel for results. The searchResult
 * observer turns each response into a section header followed by one row per customer. Tapping a
 * row asks the view model for a redirect flag, and the redirectFlag observer picks the detail
 * screen to open. The keyword field is state shared by loadPage, the see-all handler and the
 * empty-state rule.
 */
package com.zendelia.rxk.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.app.base.bean.SectionEntity
import com.app.base.ui.BaseListActivity
import com.app.common.util.getServiceProvider
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.zendelia.rxk.R
import com.zendelia.rxk.adapter.CustomerSearchAdapter
import com.zendelia.rxk.databinding.LayoutTopSearchBinding
import com.zendelia.rxk.net.CustomerViewModel
import ext.dp
import ext.onClick
import app.section.CustomerSectionItem
import app.section.SectionHeader
import provider.AppService
import app.asset.ToastUtils2

class CustomerSearchActivity : BaseListActivity<CustomerViewModel, SectionEntity>() {

    override val viewModel: CustomerViewModel by viewModels()

    /**
     * Holds the last text the search bar reported, and is null before any search. It is passed
     * unchanged to searchCustomers and to SingleSearchActivity.
     */
    private var keyword : String? = null
    override val titleText: String
        get() = ""

    // The search bar below draws its own back button, so the base title bar is left out.
    override fun createHeaderView(root: ViewGroup): View? = null

    /**
     * Pull-to-refresh and load-more are both off, so the refresh() in the search callback is the
     * only trigger for loadPage shown here.
     */
    override val isRefreshEnabled: Boolean
        get() = false
    override val isLoadMoreEnabled: Boolean
        get() = false

    override val emptyText: String
        get() = "系统或权限范围内无该客户"

    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = LayoutTopSearchBinding.inflate(inflater, parent, false)

        // Status bar padding
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // The top padding is the status bar height plus 8dp, so the bar clears the status bar. For
        // example, a 24dp status bar gives 32dp on top and 8dp at the bottom.
        binding.root.setPadding(0, statusBarHeight + 8.dp, 0, 8.dp)

        binding.backImage.onClick { finish() }

        binding.searchView.configure("搜索客户姓名/ID/手机号") {
            // keyword must be set before refresh(), because loadPage reads it to build the
            // request.
            keyword = it
            refresh()
        }

        // Bind the see all click listener in the adapter
        adapter?.addOnItemChildClickListener(R.id.seeAllText) { _, view, position ->
            val item = adapter?.getItem(position)
            // Only SectionHeader items lead anywhere, so taps on any other item type are ignored.
            // The header's index and the current keyword open the single-category search.
            if (item is SectionHeader) {
                val headerInfo = item
                SingleSearchActivity.start(this, headerInfo.index, keyword)
            }
        }

        return binding.root
    }

    override val adapter: BaseQuickAdapter<SectionEntity, *> by lazy { CustomerSearchAdapter() }


    override fun createBottomView(inflater: LayoutInflater, parent: ViewGroup): View? = null

    override fun loadPage(page: Int) {
        // Nothing is returned here. Results arrive later through the searchResult observer.
        viewModel.searchCustomers(keyword,null,page,4)
    }

    override fun observeViewModel(viewModel: CustomerViewModel) = with(viewModel) {
        searchResult.observe(this@CustomerSearchActivity){
            // The list is rebuilt from scratch on every emission, so showListResult always
            // receives the complete set of sections.
            val items: ArrayList<SectionEntity> = ArrayList<SectionEntity>()
            it.forEach { response ->
                val records = response.pageData.records
                val totalSize = response.pageData.total
                val size = records.size
                // When orderType is 1, the alternative header label is chosen and the header's
                // last argument is set to true.
                var isFuHeChuanNan = response.orderType == 1

                // For flowType 0, 1 or 2, a header is added only if the page has records, and then
                // each record becomes one row. Any other flowType adds nothing. For example,
                // flowType 1 with 3 records and a total of 12 yields one header carrying 12,
                // followed by 3 rows.
                when (response.flowType) {
                    0 -> { // Customers
                        if (size > 0) {
                            if (isFuHeChuanNan) {
                                items.add(SectionHeader("线索客户", totalSize, response.flowType, true))
                            } else {
                                items.add(SectionHeader("客户", totalSize, response.flowType, false))
                            }
                        }
                        records.forEach { customer ->
                            items.add(CustomerSectionItem(customer))
                        }
                    }
                    1 -> { // Public sea customers
                        if (size > 0) {
                            if (isFuHeChuanNan) {
                                items.add(SectionHeader("线索公海客户", totalSize, response.flowType, true))
                            } else {
                                items.add(SectionHeader("公海客户", totalSize, response.flowType, false))
                            }
                        }
                        records.forEach { customer ->
                            items.add(CustomerSectionItem(customer))
                        }
                    }
                    2 -> { // Recycle bin customers
                        if (size > 0) {
                            if (isFuHeChuanNan) {
                                items.add(SectionHeader("线索回收站客户", totalSize, response.flowType, true))
                            } else {
                                items.add(SectionHeader("回收站客户", totalSize, response.flowType, false))
                            }
                        }
                        records.forEach { customer ->
                            items.add(CustomerSectionItem(customer))
                        }
                    }
                }

            }
            showListResult(items)
            // The empty-state view is shown only when nothing matched and a non-empty keyword was
            // searched. The screen before the first search stays blank.
            adapter?.isStateViewEnable = items.isEmpty() && !keyword.isNullOrEmpty()
        }

        redirectFlag.observe(this@CustomerSearchActivity) { response ->
            val customerId = response?.customerId
            // A null response or a missing customerId opens nothing.
            if (response != null && customerId != null) {
                // movedToGh is checked before toRecycle, so when both flags are true the
                // sea-customer path wins. In each branch, orderType 1 swaps the first string
                // passed to the service.
                if(response.movedToGh == true){
                    var realOrderType =  "8f33517227b9449088956e298be02c"
                    if(response.orderType == 1){
                        realOrderType = "875f792bfbed4ea79051a1fc80cf4876"
                    }
                    // If getServiceProvider returns null, the safe call skips navigation without
                    // any message.
                    getServiceProvider<AppService>()?.openSeaCustomerDetail(this@CustomerSearchActivity, realOrderType, customerId)
                } else if(response.toRecycle == true){
                    ToastUtils.showShort("手机端暂不支持访问该类型客户详情，请在PC端访问该客户详情页")
                }else{
                    var realOrderType =  "9c99f25a97f34da4858ea60c8adb8d"
                    if(response.orderType == 1){
                        realOrderType = "72e0835b50ba4e16ac8f0ce10a000706"
                    }
                    getServiceProvider<AppService>()?.openCustomerDetail(this@CustomerSearchActivity, realOrderType, customerId)
                }
            }
        }
    }

    override fun onItemClick(item: SectionEntity, view: View, position: Int) {
        if(item is CustomerSectionItem){
            // Rows with flowType 2 stop here with a toast and never reach the view model. All
            // other rows call getRedirectFlag, and its answer is handled by the redirectFlag
            // observer.
            if(item.customer.flowType == 2){
                ToastUtils2.show("该客户在回收站，请到web端查看客户")
            }else{
                viewModel.getRedirectFlag(item.customer.id)
            }
        }
    }
}
