/*
 * Lets the user pick one or more departments from a tree, moving down and up levels through a
 * horizontal path bar. onViewReady asks PassViewModel for the tree, and observeViewModel wraps the
 * result under a synthetic root, preselects the ids passed in, and shows the root's children.
 * pathList holds the levels walked so far, and its last entry is the level on screen. childList is
 * that level's rows, and selectedSet keeps selections across levels, searches and the dialog.
 * confirmSelection returns the chosen ids as a result, and posts an event as well when a requestId
 * was given.
 */
package com.app.pass.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.CommonBaseActivity
import com.app.common.bean.StringChooseItem
import com.app.pass.R
import com.app.pass.adapter.DepartmentChooseAdapter
import com.app.pass.adapter.DepartmentTitleAdapter
import com.app.pass.bean.ChooseDepartmentEvent
import com.app.pass.bean.DepartmentBean
import com.app.pass.bean.DepartmentTreeBean
import com.app.pass.databinding.ActivityChooseStaffBinding
import com.app.pass.dialog.SelectedStaffDialog
import com.app.pass.net.PassViewModel
import app.asset.EventBusUtils
import app.asset.ToastUtils2
import app.log.LogUtil
import util.StringUtils
import ext.setOnDebouncedClickListener

class ChooseDepartmentActivity :
    CommonBaseActivity<PassViewModel, ActivityChooseStaffBinding>() {
    private val pathList = mutableListOf<DepartmentBean>()
    private val titleAdapter by lazy { DepartmentTitleAdapter() }
    private val childList = mutableListOf<DepartmentBean>()
    private val childAdapter by lazy { DepartmentChooseAdapter(true) }
    /**
     * Selection shared by every level; it is changed only by toggleSelect, the preselection in the
     * tree observer, and the selected-items dialog.
     */
    private val selectedSet = hashSetOf<DepartmentBean>()

    // ===== 关键：rootId 常量 =====
    private val rootId = "-1"

    private val passViewModel: PassViewModel by viewModels()

    /**
     * The extras are read from the intent on first access; a missing title or tableCode becomes
     * "", a missing useSceneType becomes 0 and a missing multiple flag becomes false.
     */
    private val titleExtra: String by lazy { StringUtils.nullToEmpty(intent.getStringExtra("title")) }
    private val requestIdExtra: String? by lazy { intent.getStringExtra("requestId") }
    private val multipleExtra: Boolean by lazy { intent.getBooleanExtra("multiple", false) }
    @Suppress("UNCHECKED_CAST")
    private val dataListExtra: ArrayList<DepartmentTreeBean>? by lazy {
        // The as? cast yields null when the extra is absent or not an ArrayList; the element type
        // is not checked by this cast.
        intent.getSerializableExtra("dataList") as? ArrayList<DepartmentTreeBean>
    }
    private val tableCodeExtra: String by lazy { StringUtils.nullToEmpty(intent.getStringExtra("tableCode")) }
    private val openSeaIdExtra: String? by lazy { intent.getStringExtra("openSeaId") }
    private val useSceneTypeExtra: Int by lazy { intent.getIntExtra("useSceneType", 0) }

    override val titleText: String get() = titleExtra
    private val requestId: String? get() = requestIdExtra
    private val openSeaId: String? get() = openSeaIdExtra
    private val tableCode: String get() = tableCodeExtra
    private val useSceneType: Int get() = useSceneTypeExtra
    private val dataList: ArrayList<DepartmentTreeBean>? get() = dataListExtra
    private val isMultiple: Boolean get() = multipleExtra

    override fun onViewReady(binding: ActivityChooseStaffBinding) {
        binding.chooseChildText1.text = "选择父部门默认选中所有子部门"
        // The bottom group is shown only in multiple mode.
        binding.bottomGroup.isVisible = isMultiple
        // Each search runs updateSummary, which reloads the current level and filters it by the
        // keyword.
        binding.searchEditView.configure("请输入员工名称", onSearch = {
            updateSummary()
        })

        // Passes a different code string depending on multiple mode, and only the first dataList
        // entry (null when the list is absent or empty).
        viewModel.loadDepartmentTree(
            true,
            tableCode,
            if (isMultiple) "SELECT_008" else "Select_007",
            openSeaId,
            useSceneType,
            dataList?.firstOrNull()
        )

        val linearLayoutManager = LinearLayoutManager(this)
        binding.departmentTitleRecyclerView.layoutManager = linearLayoutManager
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.departmentTitleRecyclerView.adapter = titleAdapter.also {
            // Later code changes pathList and childList in place and then calls
            // notifyDataSetChanged, instead of submitting new lists.
            it.submitList(pathList)
        }

        binding.departmentRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.departmentRecyclerView.adapter = childAdapter.also {
            it.submitList(childList)
        }
    }

    override fun onViewBound(binding: ActivityChooseStaffBinding) {
        binding.okText.setOnDebouncedClickListener { confirmSelection() }
        binding.countText.setOnDebouncedClickListener { showSelectedDialog() }
        binding.selectedStaffText.setOnDebouncedClickListener { showSelectedDialog() }

        // Flips the cascade flag that getSelectableChildren and computeSelectStatus read, then
        // redraws the current level so statuses and counts follow the new mode; selectedSet itself
        // is left unchanged.
        binding.chooseChildText.setOnDebouncedClickListener {
            binding.chooseChildText.isSelected = !binding.chooseChildText.isSelected
            val last = pathList.lastOrNull() ?: return@setOnDebouncedClickListener
            showChildren(last)
        }

        // Truncates the path to the tapped entry; e.g. path [全部, A, B] and tap at position 1
        // leaves [全部, A] and shows A's children.
        titleAdapter.setOnItemClickListener { _, view, position ->
            val list = mutableListOf<DepartmentBean>()
            for (i in 0..position) {
                list.add(pathList[i])
            }
            pathList.clear()
            pathList.addAll(list)
            titleAdapter.notifyDataSetChanged()
            val last = pathList.lastOrNull() ?: return@setOnItemClickListener
            showChildren(last)
        }

        childAdapter.setOnItemClickListener { adapter, view, position ->
            childAdapter.getItem(position)?.let { toggleSelect(it) }
            refreshSelection()
        }
        // The lowerText button opens the row's level by appending it to the path, without changing
        // the selection.
        childAdapter.addOnItemChildClickListener(R.id.lowerText) { adapter, view, position ->
            val item = childAdapter.getItem(position) ?: return@addOnItemChildClickListener
            pathList.add(item)
            titleAdapter.notifyDataSetChanged()
            val last = pathList.lastOrNull() ?: return@addOnItemChildClickListener
            showChildren(last)
        }
    }

    /**
     * Runs after a row tap so every visible row's status and its count of selectable children
     * match the updated selectedSet.
     */
    private fun refreshSelection() {
        childAdapter.items.forEach {
            it.selectStatus = computeSelectStatus(it)
        }
        childAdapter.items.forEach {
            it.number = getSelectableChildren(it).size
        }
        childAdapter.notifyDataSetChanged()
    }

    override val viewModel: PassViewModel get() = passViewModel

    override fun observeViewModel(viewModel: PassViewModel) {
        // A null tree or null deComponentTreeVO gives a root with no children, so an empty level
        // is shown.
        viewModel.treeLive.observe(this) {
            // 使用 rootId 常量
            pathList.clear()
            val root = DepartmentBean().apply {
                id = rootId
                name = "全部"
                children = it?.deComponentTreeVO
            }
            val lastSelectedIds = intent.getStringArrayListExtra("lastSelectedIds")

            // Preselection compares ids against every descendant of the root, at any depth, since
            // isRoot forces the recursive collection whatever the cascade flag.
            getSelectableChildren(root, isRoot = true).forEach {
                lastSelectedIds?.forEach { id ->
                    if (it.id == id) {
                        selectedSet.add(it)
                    }
                }
            }
            pathList.add(root)
            showChildren(root)
            titleAdapter.notifyDataSetChanged()
            updateSummary()
        }
    }

    private fun confirmSelection() {
        // The bean list is copied before building the result, so the event gets a snapshot of the
        // selection.
        val list = selectedSet.toList()
        val selectedId = selectedSet.joinToString(",") { it.id }
        // An empty selection shows a toast and keeps the screen open.
        if (selectedId.isEmpty()) {
            ToastUtils2.showToast("请选择部门")
            return
        }
        setResult(RESULT_OK, Intent().apply {
            putExtra("type", "ChooseDepartmentActivity")
            putExtra("selectedId", selectedId)
        })
        // The event is posted only for a non-empty requestId; the result intent is set in every
        // case.
        if (!requestId.isNullOrEmpty()) {
            EventBusUtils.post(
                ChooseDepartmentEvent(
                    requestId.orEmpty(),
                    list
                )
            )
        }
        finish()
    }

    private fun showChildren(bean: DepartmentBean) {
        childList.clear()
        // A bean with null children yields an empty level.
        childList.addAll(bean.children ?: mutableListOf())
        childList.forEach {
            it.selectStatus = computeSelectStatus(it)
            it.number = getSelectableChildren(it).size
        }
        childAdapter.notifyDataSetChanged()
    }

    private fun toggleSelect(bean: DepartmentBean) {
        // In multiple mode a row not fully selected (status 0 or 1) becomes selected, and a
        // selected row is cleared; with cascade on, all its descendants are added or removed as
        // well.
        if (isMultiple) {
            if (bean.selectStatus != 2) {
                bean.selectStatus = 2
                selectedSet.add(bean)
                if (binding.chooseChildText.isSelected) {
                    getSelectableChildren(bean).forEach {
                        selectedSet.add(it)
                    }
                }
            } else {
                bean.selectStatus = 0

                selectedSet.remove(bean)
                if (binding.chooseChildText.isSelected) {
                    getSelectableChildren(bean).forEach {
                        selectedSet.remove(it)
                    }
                }
            }
        } else {
            // Single mode replaces the whole selection and sets no status here; refreshSelection
            // recomputes the statuses afterwards.
            selectedSet.clear()
            selectedSet.add(bean)
        }
        updateSummary()
    }

    /**
     * Adds each level's children before going deeper into each child; e.g. A with children B, C
     * and B with child D gives [B, C, D].
     */
    private fun collectDescendants(bean: DepartmentBean, list: MutableList<DepartmentBean>) {
        bean.children?.let { list.addAll(it) }
        bean.children?.forEach { collectDescendants(it, list) }
    }

    private fun getSelectableChildren(
        bean: DepartmentBean,
        isRoot: Boolean = false
    ): List<DepartmentBean> {
        // With cascade off this is the direct children list of the bean itself, or a new empty
        // list when children is null.
        return if (binding.chooseChildText.isSelected || isRoot) {
            mutableListOf<DepartmentBean>().also {
                collectDescendants(bean, it)
            }
        } else {
            bean.children ?: mutableListOf()
        }
    }

    /**
     * Returns 0 (not selected), 1 (partial) or 2 (selected), and also writes the result into
     * bean.selectStatus and into every descendant it visits.
     */
    private fun computeSelectStatus(bean: DepartmentBean): Int? {
        if (binding.chooseChildText.isSelected) {
            var zeroNum = 0
            var twoNum = 0
            bean.children?.forEach {
                val selectStatus = computeSelectStatus(it)
                if (selectStatus == 0) {
                    zeroNum += 1
                } else if (selectStatus == 1) {
                } else if (selectStatus == 2) {
                    twoNum += 1
                }
            }
            // Children at status 1 count toward neither total. E.g. children at 2, 2 and 1 give
            // twoNum 2 of 3, so the bean becomes 1. When all children agree, or there are none,
            // the bean's own presence in selectedSet decides 2 or 0.
            if (zeroNum == (bean.children?.size ?: 0) || twoNum == (bean.children?.size ?: 0)) {
                var stillSelected = false
                // Membership is tested by id, not by HashSet lookup.
                selectedSet.forEach {
                    if (it.id == bean.id) {
                        stillSelected = true
                    }
                }
                LogUtil.log("1 ${bean.name} : ${bean.selectStatus} -->  ${if (stillSelected) 2 else 0}")
                bean.selectStatus = if (stillSelected) 2 else 0
            } else {
                LogUtil.log("2 ${bean.name} : ${bean.selectStatus} -->  1")
                bean.selectStatus = 1
            }
        } else {
            var stillSelected = false
            selectedSet.forEach {
                if (it.id == bean.id) {
                    stillSelected = true
                }
            }
            LogUtil.log("3 ${bean.name} : ${bean.selectStatus} -->  ${if (stillSelected) 2 else 0}")
            bean.selectStatus = if (stillSelected) 2 else 0
        }
        return bean.selectStatus
    }

    private fun updateSummary() {
        val keyword = binding.searchEditView.getSearchKeyword()
        // The current level is reloaded first and then filtered in place, so a changed or cleared
        // keyword always starts again from the whole level.
        pathList.lastOrNull()?.let { showChildren(it) }
        if (keyword.isNotEmpty()) {
            val newList = mutableListOf<DepartmentBean>()
            childList.forEach {
                // Keeps rows whose name contains the keyword as a case-sensitive substring; rows
                // with a null name are dropped.
                if (it.name?.contains(keyword) == true) {
                    newList.add(it)
                }
            }
            childList.clear()
            childList.addAll(newList)
        }
        childAdapter.notifyDataSetChanged()
        binding.countText.text = "已选择：${selectedSet.size}个部门"
        // Names are joined with "、", and "-" is shown when nothing is selected.
        val selectedStaffText = StringUtils.defaultIfEmpty(selectedSet.joinToString("、") {
            StringUtils.nullToEmpty(
                it.name
            )
        }, "-")
        binding.selectedStaffText.text = selectedStaffText
    }

    private fun showSelectedDialog() {
        // Each selected bean is passed to the dialog as an id and name pair.
        val items = selectedSet.mapTo(ArrayList()) { StringChooseItem(it.id, StringUtils.nullToEmpty(it.name)) }
        SelectedStaffDialog.newInstance(items).setOnConfirmListener { list ->
            val remainingBeans =
                list.mapNotNull { item -> selectedSet.firstOrNull { it.id == item.id } }
            selectedSet.clear()
            selectedSet.addAll(remainingBeans)
            pathList.lastOrNull()?.let { showChildren(it) }
            updateSummary()
        }.show2(supportFragmentManager)
    }

    companion object IntentFactory {

        /**
         * Optional extras are written only when non-null, so the activity falls back to its lazy
         * defaults for anything left out.
         */
        fun buildIntent(
            context: Context,
            title: String,
            multiple: Boolean,
            requestId: String? = null,
            dataList: ArrayList<DepartmentTreeBean>? = null,
            tableCode: String? = null,
            openSeaId: String? = null,
            useSceneType: Int? = null,
            lastSelectedIds: ArrayList<String>? = null,
        ): Intent {
            return Intent(
                context,
                ChooseDepartmentActivity::class.java
            ).apply {
                putExtra("title", title)
                putExtra("multiple", multiple)
                if (requestId != null) {
                    putExtra("requestId", requestId)
                }
                if (dataList != null) {
                    putExtra("dataList", dataList)
                }
                if (tableCode != null) {
                    putExtra("tableCode", tableCode)
                }
                if (useSceneType != null) {
                    putExtra("useSceneType", useSceneType)
                }
                if (openSeaId != null) {
                    putExtra("openSeaId", openSeaId)
                }
                if (lastSelectedIds != null) {
                    putExtra("lastSelectedIds", lastSelectedIds)
                }
            }
        }

        /**
         * Leaves out tableCode, openSeaId and useSceneType, so the activity reads "", null and 0
         * for them.
         */
        fun buildSimpleIntent(
            context: Context,
            title: String,
            multiple: Boolean,
            requestId: String?,
            dataList: ArrayList<DepartmentTreeBean>?,
            lastSelectedIds: ArrayList<String>?,
        ): Intent = buildIntent(
            context = context,
            title = title,
            multiple = multiple,
            requestId = requestId,
            dataList = dataList,
            lastSelectedIds = lastSelectedIds,
        )
    }
}
