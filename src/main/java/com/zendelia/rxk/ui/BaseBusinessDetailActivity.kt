/*
 * Hosts a detail screen with a header, fragment tabs, a bottom bar of operation buttons and
 * optional stepping to the previous or next item of a list held in a shared view model. The shared
 * model's primaryData is read as a Pair of the loaded rows and a total count, and secondaryData is
 * set to true to ask for more rows. Stepping moves currentIndex, reads the row's "id" into
 * currentId, then refreshNavButtons updates both buttons and calls the subclass's refreshContent.
 * A primaryData observer registered in onTitleBarCreated resolves a pending index once new rows
 * arrive. After an operation, showMessage either keeps stepping in the last direction or closes
 * the page.
 */
package com.zendelia.rxk.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.app.base.bean.TitleStyle
import com.app.base.databinding.BaseTitleBarBinding
import com.app.base.ext.disableOverScroll
import com.app.base.ui.CommonBaseActivity
import com.app.base.ui.FragmentPageAdapter
import com.app.base.vm.BaseViewModel
import com.app.common.R as CommonR
import com.google.android.material.tabs.TabLayoutMediator
import com.zendelia.rxk.R
import com.zendelia.rxk.ShareViewModelManager
import com.zendelia.rxk.ShareViewModelX
import com.zendelia.rxk.bean.BatchOperateItem
import com.zendelia.rxk.bean.RefreshListBean
import com.zendelia.rxk.databinding.ActivityCustomerDetailBinding
import ext.dp
import com.app.base.ext.getStringValue
import ext.nullToEmpty
import ext.onDebouncedClick
import ext.setCompoundIcon
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.asset.EventBusUtils
import app.asset.ToastUtils2

/**
 * 业务详情页通用基类：承载头部、Tab、列表翻页、刷新与共享 ViewModel。
 */
abstract class BaseBusinessDetailActivity<VM : BaseViewModel> :
    CommonBaseActivity<VM, ActivityCustomerDetailBinding>(), OnRefreshListener {

    //当前列表项的 ID
    private var currentId: String? = null

    //当前分页汇总中的位置；null 表示未启用列表翻页
    private var currentIndex: Int? = null

    // true=下一个, false=上一个, null=不跳转
    var navigateNext: Boolean? = null

    /**
     * Read from the "tableCode" intent extra on first access and cached for the rest of the
     * activity's life.
     */
    private val tableCodeLazy = lazy {
        nullToEmpty(intent.getStringExtra("tableCode"))
    }

    val tableCode: String get() {
        return tableCodeLazy.value
    }

    /**
     * Resolved on first use from the "code" extra, so every caller in this class gets the same
     * instance.
     */
    private val shareViewModelLazy = lazy {
        val code: String = nullToEmpty(intent.getStringExtra("code"))
        ShareViewModelManager.getShareViewModel(code, this)
    }

    private fun getShareViewModel(): ShareViewModelX {
        return shareViewModelLazy.value
    }

    /**
     * Lets the primaryData observer ignore its first delivery, so only later list changes move the
     * page.
     */
    private var firstLoad = true

    private var prevButton: ImageView? = null

    private var nextButton: ImageView? = null

    override val defaultTitleStyle: TitleStyle get() = TitleStyle.Blue


    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshNavButtons()
    }


    /**
     * Subclasses must treat the empty result as "page is closing" and not load anything with it.
     */
    val currentIdOrFinish: String get() {
        val id = currentId
        if (id.isNullOrEmpty()) {
            finish()
            return ""
        }
        return id
    }

    /**
     * 创建“上一条/下一条”导航按钮。
     *
     * @param iconRes 按钮图标资源。
     * @param startToEnd 垂直对齐所依据的锚点 view id（标题文字）。
     * @return 新创建的导航按钮
     */
    fun createNavButton(iconRes: Int, startToEnd: Int): ImageView {
        // Only vertical constraints are set here, centring the button on the anchor; the caller
        // adds the horizontal constraint. The generated id lets another button chain to this one.
        return ImageView(this).apply {
            setImageResource(iconRes)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = startToEnd
                bottomToBottom = startToEnd
                marginEnd = dp(16)
            }
            id = View.generateViewId()
        }
    }

    /**
     * 操作成功后切换到上一条/下一条；未启用列表翻页时关闭页面。
     * doKeepCurrentId 为 true 时关闭前通知列表刷新
     */
    fun showMessage(msg: String, doKeepCurrentId: Boolean = true) {
        // With no remembered direction, or with paging off, the list is told to refresh (if
        // doKeepCurrentId) and the page finishes. Otherwise it steps forward when navigateNext is
        // true and back when it is false.
        val shouldSkip = navigateNext
        if (shouldSkip == null || currentIndex == null) {
            if (doKeepCurrentId) {
                EventBusUtils.post(RefreshListBean(tableCode))
            }
            if (msg.isNotEmpty()) {
                ToastUtils2.show(msg)
            }
            finish()
        } else if (shouldSkip == true) {
            if (msg.isNotEmpty()) {
                ToastUtils2.show(msg)
            }
            goNextItem()
        } else {
            if (msg.isNotEmpty()) {
                ToastUtils2.show(msg)
            }
            goPreviousItem()
        }
    }

    /**
     * 跳到上一条列表项；subclass 可通过 currentIndex 控制是否启用该特性。
     */
    private fun goPreviousItem() {
        // For example, at index 0 the new index is -1, so the index is reset to 0 and nothing is
        // reloaded. If the index is 5 but only 3 rows are loaded, it is clamped to 2 without
        // reloading.
        currentIndex?.let {
            val pair = getShareViewModel().primaryData.value as? Pair<List<Map<*, *>>?, Int>
            val list = pair?.first ?: mutableListOf()
            // The direction is remembered so a later showMessage after an operation keeps
            // moving the same way.
            navigateNext = false
            val newIndex = it - 1
            currentIndex = newIndex
            if (newIndex < 0) {
                ToastUtils2.show("")
                currentIndex = 0
                return
            }
            if (newIndex >= list.size) {
                currentIndex = list.size - 1
                return
            }
            currentId = list[newIndex].getStringValue("id")
            refreshNavButtons()
        }
    }

    /**
     * 跳到下一条列表项；超出已加载数据时请求加载更多。
     */
    private fun goNextItem() {
        // For example, with 20 rows loaded and index 19, the new index 20 is past the end. The
        // index stays at 20, secondaryData asks for more rows, and the primaryData observer later
        // loads row 20 or closes the page.
        currentIndex?.let {
            val pair = getShareViewModel().primaryData.value as? Pair<List<Map<*, *>>?, Int>
            val list = pair?.first ?: mutableListOf()
            navigateNext = true
            val newIndex = it + 1
            currentIndex = newIndex
            if (newIndex < 0) {
                ToastUtils2.show("")
                currentIndex = 0
                return
            }
            if (newIndex >= list.size) {
                getShareViewModel().secondaryData.value = true
                return
            }
            currentId = list[newIndex].getStringValue("id")
            refreshNavButtons()
        }
    }

    /**
     * 返回前通知列表页刷新
     */
    override fun onBackPressed() {
        // Posts the refresh event only when the extra is non-empty, then delegates to the normal
        // back handling.
        val tableCode = nullToEmpty(intent.getStringExtra("tableCode"))
        if (tableCode.isNotEmpty()) {
            EventBusUtils.post(RefreshListBean(tableCode))
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is recreated from saved state, it closes instead of rebuilding the
        // detail.
        if (savedInstanceState != null) {
            finish()
        }
    }

    override fun onBackClicked() {
        onBackPressed()
    }

    /**
     * 初始化标题栏；当携带 currentIndex 时，出现上一条/下一条按钮。
     */
    override fun onTitleBarCreated(titleBarBinding: BaseTitleBarBinding) {
        // A missing or negative "currentIndex" extra becomes null, which turns paging off for the
        // whole class. These values are set before the superclass call.
        currentId = intent.getStringExtra("id")
        currentIndex = intent.getIntExtra("currentIndex", -1)
            .takeIf { it >= 0 }
        super.onTitleBarCreated(titleBarBinding)
        if (currentIndex == null) {
            return
        }

        val root = titleBarBinding.root
        // The next button is created first and pinned to the parent's end. The previous button
        // then chains its end to the next button's start.
        nextButton = createNavButton(R.mipmap.ic_detail_next, titleBarBinding.titleText.id)
        (nextButton?.layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd =
            ConstraintLayout.LayoutParams.PARENT_ID
        root.addView(nextButton)
        prevButton = createNavButton(R.mipmap.ic_detail_pre, titleBarBinding.titleText.id)
        (prevButton?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            nextButton?.let { params.endToStart = it.id }
        }
        root.addView(prevButton)
        prevButton?.onDebouncedClick {
            goPreviousItem()
        }
        nextButton?.onDebouncedClick {
            goNextItem()
        }

        val data = getShareViewModel().primaryData
        // Runs after each primaryData change; updates that arrive while the page is finishing or
        // destroyed are ignored.
        data.observe(this) {
            if (isFinishing || isDestroyed) {
                return@observe
            }

            if (firstLoad) {
                firstLoad = false
            } else {
                // This re-checks the current index against the new rows, typically after
                // goNextItem asked for more. If the index is still past the end, the direction is
                // cleared and showMessage closes the page with a list refresh.
                currentIndex?.let { idx ->
                    val pair = getShareViewModel().primaryData.value as? Pair<List<Map<*, *>>?, Int>
                    val list = pair?.first ?: mutableListOf()
                    currentIndex = idx
                    if (idx < 0) {
                        currentIndex = 0
                        ToastUtils2.show("")
                    } else if (idx >= list.size) {
                        navigateNext = null
                        showMessage("", true)
                    } else {
                        currentId = list[idx].getStringValue("id")
                        refreshNavButtons()
                    }
                }
            }
        }
    }

    /**
     * 用于提供详情页面底部功能按钮。
     */
    abstract fun getOperateItems(): List<BatchOperateItem>?

    /**
     * 向底部操作栏追加按钮，点击时执行对应操作项的回调。
     */
    fun addOperateButtons(llBottom: LinearLayout) {
        // A null list adds no buttons. Each TextView uses the item's colour, or falls back to the
        // common grey when the colour is null, and forwards clicks to the item's callback.
        getOperateItems()?.forEach { item ->
            llBottom.addView(TextView(this).apply {
                setCompoundIcon(item.operate.icon)
                compoundDrawablePadding = dp(2)
                gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
                setPadding(dp(14), dp(2), dp(14), dp(2))
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                setTextColor(
                    item.operate.color ?: ContextCompat.getColor(
                        this@BaseBusinessDetailActivity,
                        CommonR.color.color_666666
                    )
                )
                text = item.operate.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                onDebouncedClick {
                    item.click.onClick(it)
                }
            })
        }
    }

    override fun onViewReady(viewBinding: ActivityCustomerDetailBinding) {
    }

    override fun onViewBound(binding: ActivityCustomerDetailBinding) {
        // Load-more is disabled; a pull-to-refresh runs onRefresh, which goes through
        // refreshNavButtons to refreshContent.
        binding.viewPager.disableOverScroll()
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener(this)
        addOperateButtons(binding.bottom)

        val headerView = getHeaderView()
        binding.headerParent.addView(headerView)
        // Called after the header is attached, so the first refreshContent can fill it.
        refreshNavButtons()
    }

    /**
     * 返回详情页顶部内容。
     */
    abstract fun getHeaderView(): View

    /**
     * 结束刷新，并根据 [getTabs] 构建 ViewPager 与 TabLayout。
     */
    fun setupTabs() {
        // Stops the refresh spinner that a pull-to-refresh started before the tabs are rebuilt.
        binding.smartRefreshLayout.finishRefresh()

        val tabs = getTabs()
        val labels = tabs.map { it.first }
        val fragments = tabs.map { it.second }

        val vp = binding.viewPager
        // Keeps every fragment alive, so switching tabs does not recreate them.
        vp.offscreenPageLimit = fragments.size
        vp.adapter = FragmentPageAdapter(this@BaseBusinessDetailActivity, fragments)
        TabLayoutMediator(binding.tabLayout, vp, true, true) { tab, i ->
            tab.text = labels[i]
        }.attach()
    }

    /**
     * 返回各 Tab 的标题与对应 Fragment。
     */
    abstract fun getTabs(): List<Pair<String, Fragment>>

    /**
     * 按当前位置更新上一条/下一条按钮状态，并刷新内容。
     */
    private fun refreshNavButtons() {
        // For example, with a total of 10, the previous button is dimmed at index 0 and the next
        // button is dimmed at index 9. If no total is available it counts as 0, so the next button
        // stays enabled.
        val _currentIndex = currentIndex

        if (_currentIndex != null && _currentIndex == 0) {
            prevButton?.alpha = 0.5f
            prevButton?.isEnabled = false
        } else {
            prevButton?.alpha = 1f
            prevButton?.isEnabled = true
        }

        // The total count (Pair.second) is used, not the number of loaded rows, so "next" stays
        // enabled while more rows can still be fetched.
        val second = (getShareViewModel().primaryData.value as? Pair<*, *>)?.second as? Int ?: 0

        if (_currentIndex != null && _currentIndex == second - 1) {
            nextButton?.alpha = 0.5f
            nextButton?.isEnabled = false
        } else {
            nextButton?.alpha = 1f
            nextButton?.isEnabled = true
        }
        refreshContent()
    }

    /**
     * 列表项变更或刷新后重新加载当前内容，由子类页面实现当前内容刷新逻辑。
     */
    abstract fun refreshContent()
}
