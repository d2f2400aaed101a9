/*
 * Lets the user pick one or several staff members from a department tree and hands them back to
 * the caller. The launcher builds an intent whose extras are read lazily here. On setup the view
 * model is asked for the tree, and when treeLive delivers it the activity indexes all members,
 * restores earlier selections and shows the root's departments. Browsing keeps a breadcrumb path
 * whose last entry is the current department, and each shown list is a field changed in place and
 * then refreshed with notifyDataSetChanged. selectedStaffs is the one selection record; bean
 * selected flags and department selectStatus values are recomputed from it after each change.
 */
package com.app.pass.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.CommonBaseActivity
import com.app.common.bean.StringChooseItem
import com.app.pass.R
import com.app.pass.adapter.DepartmentChooseAdapter
import com.app.pass.adapter.DepartmentTitleAdapter
import com.app.pass.adapter.StaffChooseAdapter
import com.app.pass.adapter.StaffSearchAdapter
import com.app.pass.bean.ChooseStaffEvent
import com.app.pass.bean.DepartmentBean
import com.app.pass.bean.DepartmentMemberBean
import com.app.pass.bean.DepartmentTreeBean
import com.app.pass.databinding.ActivityChooseStaffBinding
import com.app.pass.dialog.SelectedStaffDialog
import com.app.pass.net.PassViewModel
import ext.appendColored
import ext.defaultIfEmpty
import ext.nullToEmpty
import ext.setOnSingleClick
import app.asset.EventBusUtils
import app.asset.ToastUtils2

class ChooseStaffActivity : CommonBaseActivity<PassViewModel, ActivityChooseStaffBinding>() {
    private val title by lazy { nullToEmpty(intent.getStringExtra("title")) }
    private val requestId by lazy { intent.getStringExtra("requestId") }
    private val tableCode by lazy { nullToEmpty(intent.getStringExtra("tableCode")) }
    private val requestCode by lazy { intent.getStringExtra("requestCode") }
    private val openSeaId by lazy { intent.getStringExtra("openSeaId") }
    /**
     * Defaults to 0 when the extra is absent, which happens whenever createIntent got null for it,
     * as with createContextIntent.
     */
    private val useSceneType by lazy { intent.getIntExtra("useSceneType", 0) }
    /**
     * Switches between multiple mode, with the bottom bar, the choose-child toggle and per-item
     * toggling, and single mode, where each tap replaces the selection.
     */
    private val isMultiple by lazy { intent.getBooleanExtra("multiple", false) }
    /**
     * The safe cast yields null if the extra is missing or not this list type; only its first
     * element is used, as the last argument of loadDepartmentTree.
     */
    private val dataList by lazy { intent.getSerializableExtra("dataList") as? ArrayList<DepartmentTreeBean> }

    override val viewModel: PassViewModel by viewModels()

    /**
     * Path from the synthetic root to the department being browsed; the last entry is the current
     * department, and the title adapter displays this same list.
     */
    private val breadcrumbs = ArrayList<DepartmentBean>()
    private val titleAdapter by lazy { DepartmentTitleAdapter() }

    private val staffList = ArrayList<DepartmentMemberBean>()
    private val staffChooseAdapter by lazy { StaffChooseAdapter() }
    private val staffSearchAdapter by lazy { StaffSearchAdapter() }

    private val departmentList = ArrayList<DepartmentBean>()
    private val departmentAdapter by lazy { DepartmentChooseAdapter(isMultiple) }

    /**
     * Shared by tree, search and dialog; the per-member handlers look entries up by id before
     * adding or removing, while department toggles add and remove through the set's own equality.
     */
    private val selectedStaffs = HashSet<DepartmentMemberBean>()

    // Id of the synthetic root department that holds the whole tree
    private val allId = "-1"

    /**
     * Flat list of every member in the response, used only for name search; refilled on each
     * treeLive emission.
     */
    private val allStaffs = ArrayList<DepartmentMemberBean>()
    /**
     * Maps a department id to its hyphen-joined path of names, filled by buildFullNames and copied
     * into each member's fullDepartmentName.
     */
    private val departmentFullNames = HashMap<String, String>()

    override val titleText: String
        get() = title

    override fun onViewReady(viewBinding: ActivityChooseStaffBinding): Unit = with(viewBinding) {
        bottomGroup.isVisible = isMultiple
        // The callback gets the current query; a non-empty query swaps the tree layout for a flat
        // result list built from allStaffs.
        searchEditView.configure("请输入员工名称") {
            if (!it.isNullOrEmpty()) {
                staffSearchRecyclerView.isVisible = true
                fullLayout.isVisible = false
                chooseChildText.isVisible = false
                val staffs = ArrayList<DepartmentMemberBean>()
                allStaffs.forEach { staff ->
                    staff.realName?.let { name ->
                        if (name.contains(it)) {
                            // Plain substring match on realName; members with no name never match.
                            staffs.add(staff)
                        }
                    }
                }
                // Highlight the matched part of each name
                staffs.forEach { staff ->
                    staff.searchShowName = try {
                        val sb = StringBuilder()
                        // Example: realName "ABC" with query "B" splits to ["A", "C"], giving "A",
                        // the colored "B", then "C". A name equal to the query splits to two empty
                        // parts, so only the colored query remains; a query found twice gives
                        // three parts and the plain name.
                        staff.realName?.split(it)?.let { parts ->
                            if (parts.size == 2) {
                                if (parts[0].isNotEmpty()) {
                                    sb.append(parts[0])
                                }
                                sb.appendColored(it, "#006AFF")
                                if (parts[1].isNotEmpty()) {
                                    sb.append(parts[1])
                                }
                                sb.toString()
                            } else {
                                staff.realName
                            }
                        } ?: staff.realName
                    } catch (e: Exception) {
                        staff.realName
                    }
                }
                // Flags are set before submitList so the results already show members chosen
                // elsewhere.
                staffs.forEach { staff ->
                    staff.selected = selectedStaffs.any { it.id == staff.id }
                }
                staffSearchAdapter.submitList(staffs)
            } else {
                // Visibility is restored before refreshSelectionUi because that method picks which
                // adapter to sync from staffSearchRecyclerView's visibility.
                staffSearchRecyclerView.isVisible = false
                fullLayout.isVisible = true
                chooseChildText.isVisible = isMultiple
                refreshSelectionUi()
            }
        }

        // The scene code depends on the mode; the answer arrives through treeLive in
        // observeViewModel.
        viewModel.loadDepartmentTree(
            true,
            tableCode,
            if (isMultiple) "SELECT_006" else "SELECT_005",
            openSeaId,
            useSceneType,
            dataList?.firstOrNull()
        )

        val titleLayoutManager = LinearLayoutManager(this@ChooseStaffActivity)
        departmentTitleRecyclerView.layoutManager = titleLayoutManager
        titleLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        departmentTitleRecyclerView.adapter = titleAdapter
        // Adapters receive the activity's own lists; later updates change those same list objects
        // and call notifyDataSetChanged instead of submitting again.
        titleAdapter.submitList(breadcrumbs)

        staffSearchRecyclerView.layoutManager = LinearLayoutManager(this@ChooseStaffActivity)
        staffSearchRecyclerView.adapter = staffSearchAdapter

        staffRecyclerView.layoutManager = LinearLayoutManager(this@ChooseStaffActivity)
        staffRecyclerView.adapter = staffChooseAdapter
        staffChooseAdapter.submitList(staffList)

        departmentRecyclerView.layoutManager = LinearLayoutManager(this@ChooseStaffActivity)
        departmentRecyclerView.adapter = departmentAdapter
        departmentAdapter.submitList(departmentList)
    }

    override fun observeViewModel(viewModel: PassViewModel): Unit = with(viewModel) {
        // Rebuilds all derived state per emission; a null emission leaves the root with no
        // children and allStaffs empty.
        treeLive.observe(this@ChooseStaffActivity) {
            // Full names must exist before the member loop below reads them by department id.
            it?.deComponentTreeVO?.forEach { department ->
                buildFullNames("", department)
            }
            it?.userVOList?.forEach { staff ->
                staff.departmentVO?.id?.let { id ->
                    if (id.isNotEmpty()) {
                        staff.fullDepartmentName = departmentFullNames[id]
                    }
                }
            }
            allStaffs.clear()
            it?.userVOList?.let { allStaffs.addAll(it) }

            breadcrumbs.clear()
            // Synthetic root whose children are the top-level departments; its id lets
            // refreshStaffList recognise it.
            val all = DepartmentBean()
            all.id = allId
            all.name = "全部"
            all.children = it?.deComponentTreeVO
            // Restore the selection passed in by the caller
            all.getStaffsOf(true).forEach { staff ->
                intent.getStringArrayListExtra("lastSelectedIds")?.forEach { id ->
                    if (staff.id == id) {
                        // getStaffsOf(true) walks every member of the whole tree regardless of the
                        // choose-child toggle; selectedStaffs is not cleared first, so a later
                        // emission can only add.
                        selectedStaffs.add(staff)
                    }
                }
            }
            breadcrumbs.add(all)
            // Fills the department list from the root; the member list is not refreshed, and the
            // root shows no members anyway.
            all.refreshChildren()
            titleAdapter.notifyDataSetChanged()
            refreshSelectionUi()
        }
    }

    override fun onViewBound(viewBinding: ActivityChooseStaffBinding): Unit = with(viewBinding) {
        okText.setOnSingleClick {
            finishWithSelection()
        }
        countText.setOnSingleClick {
            showSelectedDialog()
        }
        selectedStaffText.setOnSingleClick {
            showSelectedDialog()
        }
        chooseChildText.setOnSingleClick {
            // isSelected doubles as the include-sub-departments flag read by getStaffsOf and
            // countSelectedIn, so the current department's statuses and member list are recomputed
            // after flipping it.
            chooseChildText.isSelected = !chooseChildText.isSelected

            val department = breadcrumbs.lastOrNull() ?: return@setOnSingleClick
            department.refreshChildren()
            department.refreshStaffList()
        }

        staffSearchAdapter.setOnItemClickListener { _, _, position ->
            staffSearchAdapter.getItem(position)?.let { staff ->
                if (isMultiple) {
                    // The id lookup decides whether to add, and removal takes the stored entry
                    // rather than the tapped bean, so the bean and the stored entry need not be
                    // the same object.
                    staff.selected = !staff.selected
                    val selectedStaff = selectedStaffs.firstOrNull { it.id == staff.id }
                    if (staff.selected) {
                        if (selectedStaff == null) {
                            selectedStaffs.add(staff)
                        }
                    } else {
                        if (selectedStaff != null) {
                            selectedStaffs.remove(selectedStaff)
                        }
                    }
                } else {
                    // The tapped member replaces the whole selection; refreshSelectionUi then
                    // clears the flags of the others.
                    staff.selected = true
                    selectedStaffs.clear()
                    selectedStaffs.add(staff)
                }

                // Recomputes selectStatus of the current department's children so their check
                // states follow the new selection.
                breadcrumbs.lastOrNull()?.refreshChildren()
                refreshSelectionUi()
            }
        }

        titleAdapter.setOnItemClickListener { _, _, position ->
            val data = ArrayList<DepartmentBean>()
            // Keeps entries 0 through the tapped index: with [root, A, B], tapping index 1 leaves
            // [root, A] and A becomes current.
            for (index in 0..position) {
                data.add(breadcrumbs[index])
            }
            breadcrumbs.clear()
            breadcrumbs.addAll(data)
            titleAdapter.notifyDataSetChanged()

            breadcrumbs.lastOrNull()?.let {
                it.refreshChildren()
                it.refreshStaffList()
            }
        }

        // Same selection rules as the search list, applied to the current department's member
        // list.
        staffChooseAdapter.setOnItemClickListener { _, _, position ->
            staffChooseAdapter.getItem(position)?.let { staff ->
                if (isMultiple) {
                    staff.selected = !staff.selected
                    val selectedStaff = selectedStaffs.firstOrNull { it.id == staff.id }
                    if (staff.selected) {
                        if (selectedStaff == null) {
                            selectedStaffs.add(staff)
                        }
                    } else {
                        if (selectedStaff != null) {
                            selectedStaffs.remove(selectedStaff)
                        }
                    }
                } else {
                    staff.selected = true
                    selectedStaffs.clear()
                    selectedStaffs.add(staff)
                }

                breadcrumbs.lastOrNull()?.refreshChildren()
                refreshSelectionUi()
            }
        }
        departmentAdapter.setOnItemClickListener { _, _, position ->
            departmentAdapter.getItem(position)?.toggleDepartmentSelect()
            // Recomputes every visible department because a toggle can change the status of
            // several; in single mode the toggle changes no selection.
            updateDepartmentStatus()
        }
        departmentAdapter.addOnItemChildClickListener(R.id.lowerText) { _, _, position ->
            departmentAdapter.getItem(position)?.let {
                // Drilling down pushes the tapped department, making it the current one for both
                // lists.
                breadcrumbs.add(it)
                titleAdapter.notifyDataSetChanged()
                breadcrumbs.lastOrNull()?.let {
                    it.refreshChildren()
                    it.refreshStaffList()
                }
            }
        }
    }

    /**
     * Loads this department's children into the shared department list and sets each child's
     * status and member count from the current selection and toggle.
     */
    private fun DepartmentBean.refreshChildren() {
        departmentList.clear()
        children?.let { departmentList.addAll(it) }
        // selectStatus: 0 = none, 1 = partly, 2 = all staff selected
        departmentList.forEach {
            val count = it.countSelectedIn()
            val total = it.getStaffsOf().size
            // Example: 5 members with 2 selected gives 1, all 5 gives 2, none gives 0; a
            // department with no members has count 0 and so status 0.
            it.selectStatus = if (count == 0) 0 else if (count == total) 2 else 1
            it.number = it.getStaffsOf().size
        }
        departmentAdapter.notifyDataSetChanged()
    }

    /**
     * In multiple mode selects every member counted by getStaffsOf, or deselects them all when
     * already fully selected; single mode only refreshes the UI.
     */
    private fun DepartmentBean.toggleDepartmentSelect() {
        if (isMultiple) {
            if (selectStatus != 2) {
                selectStatus = 2
                getStaffsOf().forEach {
                    selectedStaffs.add(it)
                }
            } else {
                selectStatus = 0
                getStaffsOf().forEach {
                    selectedStaffs.remove(it)
                }
            }
        }
        refreshSelectionUi()
    }

    /**
     * Depth-first: this department's own members first, then each child's subtree in order.
     */
    private fun DepartmentBean.collectStaffs(list: ArrayList<DepartmentMemberBean>) {
        userVOList?.let { list.addAll(it) }
        children?.forEach {
            it.collectStaffs(list)
        }
    }

    // Includes sub-departments when "choose child" is on or isAll is set
    private fun DepartmentBean.getStaffsOf(isAll: Boolean = false): List<DepartmentMemberBean> {
        return if (binding.chooseChildText.isSelected || isAll) {
            ArrayList<DepartmentMemberBean>().apply {
                collectStaffs(this)
            }
        } else {
            // Without the toggle only direct members count, and a null userVOList becomes an empty
            // list.
            userVOList ?: ArrayList()
        }
    }

    /**
     * Counts selected members by their departmentVO id, not by presence in userVOList; with the
     * toggle on, members of any descendant department count too.
     */
    private fun DepartmentBean.countSelectedIn(): Int {
        return if (binding.chooseChildText.isSelected) {
            ArrayList<String>().apply {
                collectSelectedIds(this, this@countSelectedIn)
            }.size
        } else {
            selectedStaffs.count { it.departmentVO?.id == id }
        }
    }

    /**
     * Walks the subtree, scanning selectedStaffs once per node and collecting ids of members whose
     * department is that node.
     */
    private fun collectSelectedIds(list: ArrayList<String>, bean: DepartmentBean) {
        selectedStaffs.filter { it.departmentVO?.id == bean.id }.forEach {
            list.add(it.id)
        }
        bean.children?.forEach {
            collectSelectedIds(list, it)
        }
    }

    /**
     * Example: top-level "A" called with an empty prefix stays "A", its child "B" becomes "A-B",
     * and a grandchild "C" becomes "A-B-C".
     */
    private fun buildFullNames(prefix: String?, bean: DepartmentBean?) {
        bean ?: return
        val fullName = nullToEmpty(if (prefix.isNullOrEmpty()) bean.name else "${prefix}-${bean.name}")
        departmentFullNames[nullToEmpty(bean.id)] = fullName
        bean.children?.forEach {
            buildFullNames(fullName, it)
        }
    }

    /**
     * Same status rules as refreshChildren, but over the adapter's current items without reloading
     * them; used after department toggles and dialog edits.
     */
    private fun updateDepartmentStatus() {
        departmentAdapter.items.forEach {
            val count = it.countSelectedIn()
            val total = it.getStaffsOf().size
            it.selectStatus = if (count == 0) 0 else if (count == total) 2 else 1
        }
        departmentAdapter.items.forEach {
            it.number = it.getStaffsOf().size
        }
        departmentAdapter.notifyDataSetChanged()
    }

    private fun DepartmentBean.refreshStaffList() {
        staffList.clear()
        // The synthetic root never lists members, so at the top level only departments show.
        if (id != allId) {
            staffList.addAll(getStaffsOf())
        }
        staffChooseAdapter.notifyDataSetChanged()
        refreshSelectionUi()
    }

    private fun refreshSelectionUi() {
        // Only the visible member list is synced here; the search path sets its own flags, and
        // clearing the query calls this again for the tree list.
        val adapter = if (binding.staffSearchRecyclerView.isVisible) staffSearchAdapter else staffChooseAdapter
        adapter.items.forEach { staff ->
            staff.selected = selectedStaffs.any { it.id == staff.id }
        }
        adapter.notifyDataSetChanged()
        // Count text and joined names both come straight from selectedStaffs.
        binding.countText.text = "已选择：${selectedStaffs.size}人"
        val names = selectedStaffs.joinToString("、") { nullToEmpty(it.realName) }
        binding.selectedStaffText.text = defaultIfEmpty(names, "-")
        // The divider is shown only while the department list has entries.
        binding.departmentDividerLine.isVisible = !departmentAdapter.items.isEmpty()
    }

    private fun showSelectedDialog() {
        val data = ArrayList<StringChooseItem>()
        selectedStaffs.forEach {
            data.add(StringChooseItem(it.id, nullToEmpty(it.realName)))
        }
        // The dialog returns the items the user kept; the selection is rebuilt from their ids, so
        // removals there drop members and ids not already selected are ignored.
        SelectedStaffDialog.newInstance(data).setOnConfirmListener {
            val selectedIds = ArrayList<DepartmentMemberBean>()
            it.forEach { item ->
                val staff = selectedStaffs.firstOrNull { it.id == item.id }
                staff?.let { selected ->
                    selectedIds.add(selected)
                }
            }
            selectedStaffs.clear()
            selectedStaffs.addAll(selectedIds)
            refreshSelectionUi()
            updateDepartmentStatus()
        }.show2(supportFragmentManager)
    }

    private fun finishWithSelection() {
        val selectedIds = selectedStaffs.map { it.id }.joinToString(",")
        val selectedData = ArrayList<StringChooseItem>()
        selectedStaffs.forEach {
            selectedData.add(StringChooseItem(it.id, nullToEmpty(it.realName)))
        }
        // No selection gives an empty joined string, so a toast is shown and the activity stays
        // open.
        if (selectedIds.isEmpty()) {
            ToastUtils2.show("请选择员工")
            return
        }
        // The caller receives the comma-joined ids, id and name pairs, and its own requestCode
        // echoed back.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("type", "ChooseStaffActivity")
            putExtra("selectedId", selectedIds)
            putExtra("selectedStaffs", selectedData)
            putExtra("requestCode", requestCode)
        })
        // The event goes out only for a non-empty requestId and carries a copy of the selection.
        requestId?.takeIf { it.isNotEmpty() }?.let { id ->
            EventBusUtils.post(ChooseStaffEvent(id, ArrayList(selectedStaffs)))
        }
        finish()
    }

    companion object Launcher {
        /**
         * Optional extras are put only when non-null, so the reading side falls back to its
         * defaults, such as 0 for useSceneType and null for requestId.
         */
        fun createIntent(
            context: Context?,
            title: String?,
            multiple: Boolean,
            requestId: String? = null,
            dataList: ArrayList<DepartmentTreeBean>? = null,
            tableCode: String? = null,
            openSeaId: String? = null,
            useSceneType: Int? = null,
            requestCode: String? = null,
            lastSelectedIds: ArrayList<String>? = null
        ): Intent {
            return Intent(context, ChooseStaffActivity::class.java).apply {
                putExtra("title", title)
                putExtra("multiple", multiple)
                requestId?.let { putExtra("requestId", it) }
                dataList?.let { putExtra("dataList", it) }
                tableCode?.let { putExtra("tableCode", it) }
                requestCode?.let { putExtra("requestCode", it) }
                useSceneType?.let { putExtra("useSceneType", it) }
                openSeaId?.let { putExtra("openSeaId", it) }
                lastSelectedIds?.let { putExtra("lastSelectedIds", it) }
            }
        }
        /**
         * Forwards no requestId, dataList or lastSelectedIds, so no event is posted and no earlier
         * selection is restored.
         */
        fun createActivityIntent(
            activity: Activity,
            title: String,
            multiple: Boolean,
            tableCode: String,
            useSceneType: Int,
            openSeaId: String? = null,
            requestCode: String? = null
        ): Intent {
            return createIntent(
                context = activity,
                title = title,
                multiple = multiple,
                openSeaId = openSeaId,
                tableCode = tableCode,
                requestCode = requestCode,
                useSceneType = useSceneType
            )
        }
        /**
         * Like the activity variant but also forwards lastSelectedIds; requireContext needs the
         * fragment to be attached.
         */
        fun createFragmentIntent(
            fragment: Fragment,
            title: String,
            multiple: Boolean,
            tableCode: String,
            useSceneType: Int,
            openSeaId: String? = null,
            requestCode: String? = null,
            lastSelectedIds: ArrayList<String>? = null
        ): Intent {
            return createIntent(
                context = fragment.requireContext(),
                title = title,
                multiple = multiple,
                openSeaId = openSeaId,
                tableCode = tableCode,
                requestCode = requestCode,
                lastSelectedIds = lastSelectedIds,
                useSceneType = useSceneType
            )
        }
        /**
         * Forwards requestId, dataList and lastSelectedIds but leaves tableCode, openSeaId,
         * useSceneType and requestCode unset.
         */
        fun createContextIntent(
            context: Context,
            title: String,
            multiple: Boolean,
            requestId: String?,
            dataList: ArrayList<DepartmentTreeBean>?,
            lastSelectedIds: ArrayList<String>?,
        ): Intent {
            return createIntent(
                context = context,
                title = title,
                multiple = multiple,
                requestId = requestId,
                dataList = dataList,
                lastSelectedIds = lastSelectedIds
            )
        }
    }
}
