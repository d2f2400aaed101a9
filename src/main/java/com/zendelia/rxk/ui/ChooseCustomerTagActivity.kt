/*
 * Shows customer tags grouped under headers in a three-column grid, lets the user toggle tags, and
 * returns the chosen tags to the caller. The incoming selected IDs set the initial state once the
 * view model delivers data. Each toggle updates the flag on the stored tag object and rebuilds the
 * flat display list from the group list in `tags`. The OK button reads selections from `tags` and
 * puts names and IDs into a result intent.
 */
package com.zendelia.rxk.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.asset.EventBusUtils
import app.asset.ToastUtils2
import com.app.base.ui.BaseListActivity
import com.app.common.ui.QuickGridLayoutDecoration
import util.DensityUtils
import ext.setDebounceClick
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.zendelia.rxk.adapter.ChooseCustomerTagAdapter
import com.zendelia.rxk.bean.CustomerTagBean
import com.zendelia.rxk.databinding.LayoutBottomTagCustomerBinding
import com.zendelia.rxk.net.CustomerViewModel

class ChooseCustomerTagActivity : BaseListActivity<CustomerViewModel, CustomerTagBean>() {

    /**
     * Nullable when the extra is missing; the null case leaves every tag unselected.
     */
    private val selectedTagIds by lazy { intent.getStringArrayListExtra("selectedTagIds") }
    override val viewModel: CustomerViewModel by viewModels()
    /**
     * Groups in load order; each group's `tagList` holds the tag objects whose `selected` flags
     * are the single source of selection state.
     */
    private val tags = mutableListOf<CustomerTagBean>()
    private var selectedCountView: TextView? = null
    private var selectedOnly = false

    /**
     * Flattens groups into header-then-tags rows. Example: group A has a1 (selected) and a2, and
     * group B has b1 (unselected). With "selected only" on, this gives [A, a1] and B is skipped;
     * with it off, it gives [A, a1, a2, B, b1].
     */
    fun rebuildList() {
        val displayItems = mutableListOf<CustomerTagBean>()
        // 开启“只看已选”时只保留已选标签；分组下没有可展示的标签时不显示分组标题
        for (group in tags) {
            val selectedTagsInGroup = group.tagList
                ?.filter { tag -> if (selectedOnly) tag.selected else true }
                .orEmpty()
            if (selectedTagsInGroup.isEmpty()) continue

            displayItems.add(group)
            displayItems.addAll(selectedTagsInGroup)
        }

        // Counts every displayed row whose flag is set, so it reflects only rows currently shown.
        selectedCountView?.text =
            displayItems.count { item -> item.selected }.toString()
        quickAdapter.submitList(displayItems)
    }

    override fun observeViewModel(viewModel: CustomerViewModel) = with(viewModel) {
        customerPending.observe(this@ChooseCustomerTagActivity) { data ->
            tags.clear()
            if (data != null) {
                tags.addAll(data)
            }
            // 根据 selectedTagIds 设置初始选中状态
            tags.forEach { group ->
                group.tagList?.forEach { tag ->
                    tag.selected = selectedTagIds?.contains(tag.id) == true
                }
            }
            rebuildList()
        }

        customerNameList.observe(this@ChooseCustomerTagActivity) {
            // Posts event code 20000 and closes the screen whenever this LiveData emits, whatever
            // the value.
            EventBusUtils.postSimpleEvent(20000)
            finish()
        }
    }

    /**
     * The page number is ignored; each call reloads the whole tag set.
     */
    override fun loadPage(page: Int) {
        provideViewModel().getPendingCustomers()
    }

    fun provideViewModel(): CustomerViewModel = viewModel

    override fun onItemClick(item: CustomerTagBean, view: View, position: Int) {
        // Only rows with a non-empty `groupsId` toggle; rows without it change nothing, though the
        // list is still rebuilt. With "selected only" on, deselecting a tag removes it from view.
        if (!item.groupsId.isNullOrEmpty()) {
            item.selected = !item.selected
        }
        rebuildList()
    }

    override val titleText: String
        get() = "选择标签"

    override val adapter: BaseQuickAdapter<CustomerTagBean, *> by lazy {
        ChooseCustomerTagAdapter()
    }

    override val isRefreshEnabled: Boolean = false

    override val isLoadMoreEnabled: Boolean = false

    fun isBackEnabled(): Boolean {
        return true
    }

    /**
     * The getter builds a new three-column manager on every read.
     */
    override val layoutManager: LinearLayoutManager
        get() = QuickGridLayoutManager(this, 3)

    override fun getItemDecorations(): List<QuickGridLayoutDecoration> {
        return listOf(
            QuickGridLayoutDecoration(
                DensityUtils.dpToPx(10),
                DensityUtils.dpToPx(10),
                true,
                true
            )
        )
    }

    override fun createBottomView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = LayoutBottomTagCustomerBinding.inflate(inflater, parent, false)
        // Kept so `rebuildList` can update the count; it stays null until this runs.
        selectedCountView = binding.countText

        binding.clickLayout.setDebounceClick {
            // Derives the new mode from the icon's current state, then stores it back on the icon.
            selectedOnly = !binding.selectedImage.isSelected
            binding.selectedImage.isSelected = selectedOnly
            rebuildList()
        }

        binding.okText.setDebounceClick {
            // 收集所有选中的标签
            val selectedTagNames = mutableListOf<String>()
            // Shadows the launch-time `selectedTagIds` property within this block.
            val selectedTagIds = mutableListOf<String>()
            // Reads from `tags` rather than the display list, so the current filter does not
            // change which selections are collected.
            tags.forEach { group ->
                group.tagList?.filter {
                    it.selected
                }?.forEach { tag ->
                    selectedTagIds.add(tag.id)
                    selectedTagNames.add(tag.tagName)
                }
            }

            // With nothing selected, shows a toast and keeps the screen open without setting a
            // result.
            if (selectedTagIds.isEmpty()) {
                ToastUtils2.showShort("请选择标签")
                return@setDebounceClick
            }

            val intent = Intent().apply {
                // Names and IDs are added in the same order, so matching indexes refer to the same
                // tag.
                putExtra("tagNames", ArrayList(selectedTagNames)) // 标签名称列表
                putExtra("tagIds", ArrayList(selectedTagIds)) // 标签ID列表
                putExtra("type", "ChooseCustomerTagActivity") // 类型标识
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        return binding.root
    }

    companion object IntentBuilder {
        fun createIntent(activity: Activity, selectedTagIds: ArrayList<String>): Intent {
            return Intent(activity, ChooseCustomerTagActivity::class.java).apply {
                putExtra("selectedTagIds", selectedTagIds)
            }
        }

        fun createIntentFromFragment(
            fragment: Fragment,
            selectedTagIds: ArrayList<String>
        ): Intent {
            // `requireContext` throws if the fragment is not attached to a context.
            return Intent(fragment.requireContext(), ChooseCustomerTagActivity::class.java).apply {
                putExtra("selectedTagIds", selectedTagIds)
            }
        }
    }
}
