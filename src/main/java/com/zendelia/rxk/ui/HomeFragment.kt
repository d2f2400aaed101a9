/*
 * Runs a home screen that shows shortcut entries and a two-column grid of customer data counts,
 * filtered by a time range and a staff selection. The fields dateRange and selectedStaffs are
 * shared: both the overview request and every drill-down filter read them. Pull-to-refresh and the
 * app list observer re-run applyViewVisibility. When the overview is permitted and the whole
 * company is selected, that method sends the default member request. The departmentTree observer
 * fills the staff selection and requests the overview, and overviewMap results are written into
 * the grid items.
 */
package com.zendelia.rxk.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.app.base.ui.CommonBaseFragment
import com.app.callcenter.ui.QuickCallActivity
import com.app.callcenter.ui.round.RoundCallTaskActivity
import com.app.pass.ui.ChooseStaffActivity
import com.app.common.bean.IntChooseItem
import com.app.common.bean.StringChooseItem
import com.app.common.ui.GridLayoutDecoration
import com.chad.library.adapter4.BaseQuickAdapter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zendelia.rxk.ChooseOptions
import com.zendelia.rxk.R
import com.zendelia.rxk.adapter.CustomerDataOverviewAdapter
import com.zendelia.rxk.bean.CustomerDataOverviewBean
import com.zendelia.rxk.bean.CustomerManageExtraParam
import com.zendelia.rxk.databinding.FragmentHomeBinding
import com.zendelia.rxk.dialog.DateRangePickerDialog
import com.zendelia.rxk.dialog.HomeDateChooseDialog
import com.zendelia.rxk.net.UserViewModel
import app.asset.DateUtils
import app.asset.ToastUtils2
import app.util.IdCardAgeParser
import app.pass.repository.PassAppRepository
import app.pass.repository.PassPermissionChecker
import settings.FeatureFlags
import util.DensityUtils
import app.util.JsonMapUtils
import util.StringUtils
import ext.clickWithDelay

class HomeFragment : CommonBaseFragment<UserViewModel, FragmentHomeBinding>(),
    OnRefreshListener {
    /**
     * Custom start date in slash format, shown in timeText and passed back to HomeDateChooseDialog
     * to prefill it; set to null whenever a preset range is chosen.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * The chosen preset range; set to null when a custom range is picked, so only one of preset or
     * custom dates is set at a time.
     */
    private var selectedTimeItem: IntChooseItem? = null//时间范围
    /**
     * Request range as date-time strings. When null, every request and filter sends two empty
     * strings through nullToEmpty.
     */
    private var dateRange: Pair<String, String>? = null
    /**
     * Stays true until staff are picked in ChooseStaffActivity; the departmentTree observer sets
     * it back to true. While true, each applyViewVisibility pass sends the default member request.
     */
    private var allCompany = true // 全公司
    override val viewModel: UserViewModel by viewModels()
    private val overviewAdapter: CustomerDataOverviewAdapter by lazy {
        CustomerDataOverviewAdapter()
    }
    /**
     * The grid shows these same item objects through submitList, so the overviewMap observer
     * updates counts by setting number on them in place.
     */
    private val overviewItems: ArrayList<CustomerDataOverviewBean> by lazy { ChooseOptions.instance.overviewItems }
    /**
     * Holds either every user from the department tree or the staff picked by hand; their ids
     * become followUserId filters and overview request ids.
     */
    private val selectedStaffs = ArrayList<StringChooseItem>()
    val isRefreshEnabled: Boolean
        get() = true

    /**
     * The refresh spinner is stopped in the appList observer, not here. If the whole company is
     * selected and no staff are loaded yet, the default member request is sent; otherwise the
     * overview reloads with the current staff.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadUserInfo()
        viewModel.loadAppList(false)
        if (allCompany && selectedStaffs.isEmpty()) {
            requestDefaultOverview()
        } else {
            requestOverviewData()
        }
    }

    override fun observeViewModel() {
        // Any count other than zero shows the badge, including negative values.
        viewModel.unreadTotal.observe(this) {
            requireBinding().unReadView.visibility =
                if (if (it != 0) true else false) View.VISIBLE else View.GONE
        }
        viewModel.appList.observe(this) {
            // Stops the spinner started by onRefresh and rechecks visibility, because which
            // entries are shown depends on the app list.
            requireBinding().smartRefreshLayout.finishRefresh()
            applyViewVisibility()
        }
        // For each grid item, reads the entry keyed by the item's id as a string, then its "data"
        // int. A null result or a missing entry gives 0. For example, an item with id 1003 reads
        // allData["1003"]["data"]. A count of 0 later blocks navigation in onOverviewItemClick.
        viewModel.overviewMap.observe(this) { allData ->
            overviewItems.forEach { customerDataOverviewBean ->
                val map = if (allData != null) {
                    JsonMapUtils.getMap(allData, customerDataOverviewBean.id.toString())
                } else {
                    null
                }
                customerDataOverviewBean.number = if (map != null) {
                    JsonMapUtils.getInt(map, "data")
                } else {
                    0
                }
            }
            overviewAdapter.notifyDataSetChanged()
        }
        // Second half of the 1003/1005 drill-down: the returned ids become an "id" filter,
        // together with the selected staff ids. Nothing opens if the required app code is not in
        // the current app list.
        viewModel.followUserList.observe(this) { ids ->
            val customerManageExtraParam = CustomerManageExtraParam()
            customerManageExtraParam.typeName = "id"
            val valueMap = HashMap<String, Any?>()
            valueMap["id"] = ids
            valueMap["followUserId"] = getSelectedStaffIds()
            customerManageExtraParam.valueMap = valueMap as HashMap<String, List<String>>
            val appCode = PassAppRepository.getAppList()
                ?.firstOrNull { it.appCode == "9c99f25a97f34da4858ea60c8adb8d" }
                ?.appCode
            if (appCode.isNullOrEmpty()) {
                return@observe
            }
            BusinessManageListActivity.start(requireContext(), appCode, customerManageExtraParam)
        }
        // Resets to whole-company mode and replaces the selection with every user in the tree,
        // using empty names where realName is null. If the tree or its user list is null, the
        // overview is requested with no staff ids.
        viewModel.departmentTree.observe(this) {
            allCompany = true
            selectedStaffs.clear()
            it?.userVOList?.forEach {
                selectedStaffs.add(
                    StringChooseItem(
                        it.id,
                        StringUtils.nullToEmpty(it.realName)
                    )
                )
            }
            requestOverviewData()
        }
    }

    /**
     * Each shortcut looks up its own app code in the current app list and does nothing if the code
     * is absent. applyViewVisibility hides these same entries in that case.
     */
    override fun onViewBound(binding: FragmentHomeBinding) {
        binding.searchImage.setOnEditViewClick {
            startActivity(Intent(requireContext(), CustomerSearchActivity::class.java))
        }
        binding.quickCallImage.clickWithDelay {
            startActivity(Intent(requireContext(), QuickCallActivity::class.java))
        }
        binding.msgImage.clickWithDelay {
            startActivity(Intent().setClassName(requireContext(), "com.zendelia.rxk.ui.message.MessageActivity"))
        }
        binding.seaText.clickWithDelay {
            val appCode = PassAppRepository.getAppList()
                ?.firstOrNull { it.appCode == "8f33517227b9449088956e298be02c" }
                ?.appCode
            if (appCode.isNullOrEmpty()) {
                return@clickWithDelay
            }
            BusinessManageListActivity.start(requireContext(), appCode)
        }
        binding.clueText.clickWithDelay {
            val appCode = PassAppRepository.getAppList()
                ?.firstOrNull { it.appCode == "72e0835b50ba4e16ac8f0ce10a000706" }
                ?.appCode
            if (appCode.isNullOrEmpty()) {
                return@clickWithDelay
            }
            BusinessManageListActivity.start(requireContext(), appCode)
        }
        binding.clueSeaText.clickWithDelay {
            val appCode = PassAppRepository.getAppList()
                ?.firstOrNull { it.appCode == "875f792bfbed4ea79051a1fc80cf4876" }
                ?.appCode
            if (appCode.isNullOrEmpty()) {
                return@clickWithDelay
            }
            BusinessManageListActivity.start(requireContext(), appCode)
        }
        // The app code only gates this entry; it is not passed to RoundCallTaskActivity.
        binding.roundCallText.clickWithDelay {
            val appCode = PassAppRepository.getAppList()
                ?.firstOrNull { it.appCode == "663e63fe4ee74fc184d38703a5ce1bf3" }
                ?.appCode
            if (appCode.isNullOrEmpty()) {
                return@clickWithDelay
            }
            startActivity(Intent(requireContext(), RoundCallTaskActivity::class.java))
        }
        // The dialog opens prefilled with the current preset and custom dates. A null item from
        // its callback means the user wants a custom range, so a second picker opens. Any other
        // item is a preset whose range comes from IdCardAgeParser.rangeForType(item.id).
        binding.timeText.clickWithDelay {
            val dialog = HomeDateChooseDialog.createInstance(
                selectedTimeItem,
                startDate,
                endDate
            ).setOnChooseCallback { item ->
                if (item == null) {
                    val dialog = DateRangePickerDialog().setListener { start, end ->
                        startDate = DateUtils.format2(start, DateUtils.getFormatDateSlash())
                        endDate = DateUtils.format2(end, DateUtils.getFormatDateSlash())
                        binding.timeText.text = "$startDate-$endDate"
                        this.selectedTimeItem = null
                        // These names shadow the lambda parameters; from here on, start and end
                        // are the date-time strings.
                        val start = DateUtils.format2(start, DateUtils.getFormatDateTime())
                        val end = DateUtils.format2(end, DateUtils.getFormatDateTime())
                        this.dateRange = Pair(start, end)
                        requestOverviewData()
                    }
                    dialog.show2(childFragmentManager)
                } else {
                    this.startDate = null
                    this.endDate = null
                    binding.timeText.text = item.content
                    this.selectedTimeItem = item
                    this.dateRange = IdCardAgeParser.rangeForType(item.id)
                    requestOverviewData()
                }
            }
            dialog.show2(childFragmentManager)
        }
        // Opens the staff picker with the current ids preselected, with null ids dropped. The
        // choice comes back through onResultReceived.
        binding.companyNameText.clickWithDelay {
            val intent = ChooseStaffActivity.createFragmentIntent(
                this,
                "选择员工",
                true,
                "9f2787142fdb4174b6922a616d418ewb",
                0,
                null,
                lastSelectedIds = getSelectedStaffIds().filterNotNullTo(ArrayList())
            )
            // If no launcher is available, the safe call skips the launch and the click does
            // nothing.
            getActivityResultLauncher()?.launch(intent)
        }
    }

    /**
     * Sets up the refresh header and the grid, then applies the first preset range.
     * applyViewVisibility runs here while allCompany is still true, so it can already send the
     * default member request.
     */
    override fun onViewReady(binding: FragmentHomeBinding) {
        val classicsHeader = ClassicsHeader(context)
        classicsHeader.setTextSizeTime(TypedValue.COMPLEX_UNIT_SP, 12f)
        classicsHeader.setTextSizeTitle(TypedValue.COMPLEX_UNIT_SP, 14f)
        classicsHeader.setArrowResource(R.mipmap.ic_arrow_refresh)
        classicsHeader.setDrawableSize(14f)
        classicsHeader.setAccentColor(Color.parseColor("#FFFFFF"))
        binding.smartRefreshLayout.setRefreshHeader(classicsHeader)
        applyViewVisibility()
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener(this)
        binding.customerDataOverviewRecyclerView.adapter = overviewAdapter
        binding.customerDataOverviewRecyclerView.layoutManager =
            GridLayoutManager(requireContext(), 2)
        binding.customerDataOverviewRecyclerView.addItemDecoration(
            GridLayoutDecoration(
                DensityUtils.dp(16),
                DensityUtils.dp(16),
                true,
                true
            )
        )
        // If timeRanges is empty, firstChoose is null, dateRange stays null, and requests carry
        // empty date strings.
        val firstChoose = ChooseOptions.instance.timeRanges.firstOrNull()
        this.selectedTimeItem = firstChoose
        binding.timeText.text = StringUtils.orDefault(firstChoose?.content, "请选择")
        this.selectedTimeItem?.id?.also {
            this.dateRange = IdCardAgeParser.rangeForType(it)
        }
        selectedStaffs.clear()
        binding.timeText.text = (selectedTimeItem?.content)
        binding.companyNameText.text = "全公司"
        overviewAdapter.submitList(overviewItems)
        overviewAdapter.setOnItemClickListener { adapter, view, position ->
            onOverviewItemClick(adapter, view, position)
        }
    }

    /**
     * Guards run in this order: the item exists, its count is nonzero (otherwise a toast), the app
     * code is present, and the code is not empty. Only then is the branch chosen by id.
     */
    private fun onOverviewItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = overviewAdapter.getItem(position) ?: return
        if (item.number == 0) {
            ToastUtils2.show("暂无数据，无法跳转")
            return
        }
        val appCode = PassAppRepository.getAppList()
            ?.firstOrNull { it.appCode == "9c99f25a97f34da4858ea60c8adb8d" }
            ?.appCode
        if (appCode.isNullOrEmpty()) {
            return
        }
        val code = item.code
        if (code.isEmpty()) {
            return
        }
        // Id 1002 never navigates. Ids 1003 and 1005 first load follow users, and navigation
        // continues in the followUserList observer. All other ids open the list directly with a
        // filter built from the item's code.
        if (item.id == 1002) {
            // 此项不跳转
        } else if (item.id == 1005 || item.id == 1003) {
            viewModel.loadFollowUsers(
                StringUtils.nullToEmpty(dateRange?.first),
                StringUtils.nullToEmpty(dateRange?.second),
                item.id,
                getSelectedStaffIds().mapTo(ArrayList()) { it?.toIntOrNull() }
            )
        } else {
            val customerManageExtraParam = CustomerManageExtraParam()
            customerManageExtraParam.typeName = code
            val valueMap = HashMap<String, Any>()
            // Only these three codes add a value of their own; any other code filters only by
            // followUserId. For example, with code "createTime" and dateRange (a, b), the map
            // becomes {createTime: [a, b], followUserId: [selected ids]}.
            when (code) {
                "attentionUser" -> {
                    valueMap[code] = listOf("1")
                }

                "followUserFollowTime" -> {
                    //跟进时间
                    val list = ArrayList<String?>()
                    list.add(StringUtils.nullToEmpty(dateRange?.first))
                    list.add(StringUtils.nullToEmpty(dateRange?.second))
                    valueMap[code] = list
                }

                "createTime" -> {
                    //创建时间
                    val list = ArrayList<String?>()
                    list.add(StringUtils.nullToEmpty(dateRange?.first))
                    list.add(StringUtils.nullToEmpty(dateRange?.second))
                    valueMap[code] = list
                }
            }
            valueMap["followUserId"] = getSelectedStaffIds()
            customerManageExtraParam.valueMap = valueMap as HashMap<String, List<String>>
            BusinessManageListActivity.start(requireContext(), appCode, customerManageExtraParam)
        }
    }

    /**
     * Sends only the member request with fixed arguments; it does not load the overview itself.
     */
    fun requestDefaultOverview() {
        viewModel.loadMemberAuth(
            true,
            "9f2787142fdb4174b6922a616d418ewb",
            "SELECT_006",
            null as String?,
            0
        )
    }

    /**
     * Sends the range ends, or empty strings when there is no range, plus staff ids converted to
     * Int. For example, ids ["12", "x"] become [12, null].
     */
    private fun requestOverviewData() {
        viewModel.loadOverview(
            StringUtils.nullToEmpty(dateRange?.first),
            StringUtils.nullToEmpty(dateRange?.second),
            getSelectedStaffIds().mapTo(ArrayList()) { it?.toIntOrNull() }
        )
    }

    /**
     * Copies ids in selection order and keeps null ids; callers decide whether to drop or convert
     * them.
     */
    private fun getSelectedStaffIds(): ArrayList<String?> {
        val list = ArrayList<String?>()
        selectedStaffs.forEach {
            list.add(it.id)
        }
        return list
    }

    /**
     * Reloads the unread count each time the screen resumes; the unreadTotal observer then updates
     * the badge.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadUnreadCount()
    }

    /**
     * 按已开通的应用和权限设置各入口及数据概览的可见性
     */
    private fun applyViewVisibility() {
        requireBinding().quickCallImage.visibility =
            if (FeatureFlags.isCallCenterEnabled()) View.VISIBLE else View.GONE
        // All four entries are hidden first, so an entry whose app is no longer in the list stays
        // hidden. A null app list leaves all four hidden.
        requireBinding().seaText.visibility = View.GONE
        requireBinding().clueText.visibility = View.GONE
        requireBinding().clueSeaText.visibility = View.GONE
        requireBinding().roundCallText.visibility = View.GONE
        PassAppRepository.getAppList()?.forEach {
            if (it.appCode == "8f33517227b9449088956e298be02c") {
                requireBinding().seaText.visibility = View.VISIBLE
            } else if (it.appCode == "72e0835b50ba4e16ac8f0ce10a000706") {
                requireBinding().clueText.visibility = View.VISIBLE
            } else if (it.appCode == "875f792bfbed4ea79051a1fc80cf4876") {
                requireBinding().clueSeaText.visibility = View.VISIBLE
            } else if (it.appCode == "663e63fe4ee74fc184d38703a5ce1bf3") {
                requireBinding().roundCallText.visibility = View.VISIBLE
            }
        }
        // When the overview is not permitted, the empty layout replaces the grid and its header,
        // and no request is sent.
        if (PassPermissionChecker.canViewDataOverview("9f2787142fdb4174b6922a616d418ewb", false)) {
            requireBinding().emptyLayout.visibility = View.GONE
            requireBinding().dividerLine.visibility = View.VISIBLE
            requireBinding().customerDataOverviewRecyclerView.visibility = View.VISIBLE
            requireBinding().customerDataLayout.visibility = View.VISIBLE
            // When the overview is permitted, the default member request runs on every visibility
            // pass while the whole company is selected, including each app list update.
            if (allCompany) {
                requestDefaultOverview()
            }
        } else {
            requireBinding().emptyLayout.visibility = View.VISIBLE
            requireBinding().dividerLine.visibility = View.GONE
            requireBinding().customerDataOverviewRecyclerView.visibility = View.GONE
            requireBinding().customerDataLayout.visibility = View.GONE
        }
    }

    override val isActivityResultEnabled: Boolean
        get() = true

    /**
     * Acts only on an OK result whose "type" extra is "ChooseStaffActivity". It leaves
     * whole-company mode, so later refreshes and visibility passes stop sending the default
     * request. The selection is replaced by the returned staff, or left empty if the extra is
     * missing or not a list. The label shows their names joined by commas, and the overview is
     * reloaded.
     */
    override fun onResultReceived(resultCode: Int?, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (intent?.getStringExtra("type")) {
                "ChooseStaffActivity" -> {
                    allCompany = false
                    selectedStaffs.clear()
                    (intent?.getSerializableExtra("selectedStaffs") as? ArrayList<StringChooseItem>)?.let {
                        selectedStaffs.addAll(it)
                    }
                    requireBinding().companyNameText.text = StringUtils.nullToEmpty(
                        selectedStaffs.joinToString(",") { it.content }
                    )
                    requestOverviewData()
                }
            }
        }
    }

}
