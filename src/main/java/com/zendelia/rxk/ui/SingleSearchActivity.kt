/*
 * Shows one paged list of customer search results for a single category and opens the detail
 * screen a tapped customer should go to. start puts the category number and search key in the
 * intent, and loadPage sends both to the view model with the page number. The searchResult
 * observer keeps only the result group whose flowType equals the category, then passes its records
 * and total to showListResult. A tap on a record with flowType 2 only shows a message. Any other
 * tap requests a redirect flag, and the redirectFlag observer delivers the answer to
 * handleRedirect.
 */
package com.zendelia.rxk.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.asset.ToastUtils2
import app.section.CustomerSectionItem
import provider.AppService
import com.app.base.bean.SectionEntity
import com.app.base.ui.BaseListActivity
import com.app.callcenter.bean.CustomerRedirectFlagBean
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.zendelia.rxk.adapter.CustomerSearchAdapter
import com.zendelia.rxk.net.CustomerViewModel
import com.app.common.util.getServiceProvider

class SingleSearchActivity : BaseListActivity<CustomerViewModel, SectionEntity>() {

    override val titleText: String get() {
        // Categories 0, 1 and 2 each get their own prefix; a missing extra (-1) or any other
        // number gets none, so only the shared suffix is shown.
        val typePrefix = when(type){
            0 -> "客户"
            1 -> "公海"
            2 -> "回收站"
            else -> ""
        }
        return typePrefix + "全部搜索结果"
    }


    override fun loadPage(page: Int) {
        viewModel.searchCustomers(searchKey,type,page)
    }

    override val adapter: BaseQuickAdapter<SectionEntity, *> by lazy {
        CustomerSearchAdapter()
    }

    override fun onItemClick(item: SectionEntity, view: View, position: Int) {
        if (item is CustomerSectionItem){
            if (item.customer.flowType == 2){
                ToastUtils2.instance.show("该客户在回收站，请到web端查看客户")
            }else{
                viewModel.getRedirectFlag(item.customer.id)
            }
        }
    }

    /**
     * Without the extra this is -1, not 0; 0 is used only when the activity has no intent.
     */
    private val type by lazy { intent?.getIntExtra("type",-1)?:0 }
    /**
     * This is null when start got no key, and it is passed to the search as it is.
     */
    private val searchKey by lazy { intent?.getStringExtra("searchKey") }

    override val viewModel: CustomerViewModel by viewModels()

    override fun observeViewModel(viewModel: CustomerViewModel) {
        viewModel.searchResult.observe(this) { customerList ->
            val sectionItems = mutableListOf<SectionEntity>()

            // If no group matches the category, basePageBean is null, so an empty list and a null
            // total are shown.
            val find = customerList.find { it.flowType == type }
            val basePageBean = find?.pageData
            basePageBean?.records?.forEach {
                sectionItems.add(CustomerSectionItem(it))
            }

            showListResult(sectionItems, basePageBean?.total)
        }

        viewModel.redirectFlag.observe(this){
            handleRedirect(it)
        }
    }

     fun handleRedirect(redirectFlag: CustomerRedirectFlagBean?){
        // Nothing opens unless both the flag and its customer id are present.
        redirectFlag?:return
        val customerId = redirectFlag.customerId ?: return
         val activity = this@SingleSearchActivity
        // movedToGh is checked first, so a flag marked both moved and recycled opens the sea
        // detail. An orderType of 1 picks the first id, and any other value, null included, picks
        // the second.
        if (redirectFlag.movedToGh == true){
            // If no AppService provider is found, the safe calls make the tap do nothing.
            val findAppService = getServiceProvider<AppService>()
            if (redirectFlag.orderType == 1){
                findAppService?.openSeaCustomerDetail(activity,"875f792bfbed4ea79051a1fc80cf4876",customerId)
            }else{
                findAppService?.openSeaCustomerDetail(activity,"8f33517227b9449088956e298be02c",customerId)
            }
        }else if (redirectFlag.toRecycle == true) {
            ToastUtils.showShort("手机端暂不支持访问该类型客户详情，请在PC端访问该客户详情页")
        }else{
            val findAppService = getServiceProvider<AppService>()
            if (redirectFlag.orderType == 1){
                findAppService?.openCustomerDetail(activity,"72e0835b50ba4e16ac8f0ce10a000706",customerId)
            }else{
                findAppService?.openCustomerDetail(activity,"9c99f25a97f34da4858ea60c8adb8d",customerId)
            }
        }
    }

    companion object{
        fun start(context: Context,type: Int,searchKey: String?){
            val intent = Intent(context, SingleSearchActivity::class.java)
            intent.putExtra("type",type)
            // A null key is left out of the intent, so the searchKey lazy value reads null.
            searchKey?.let { intent.putExtra("searchKey",it) }
            context.startActivity(intent)
        }
    }
}
