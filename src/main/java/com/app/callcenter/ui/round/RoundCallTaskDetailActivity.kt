/*
 * Shows one round-call task as two tabs, each backed by a RoundCallTaskDetailFragment built for
 * the taskId passed through start. When the view is ready it asks RoundCallViewModel to load the
 * task item, and the loaded item, cached in taskItem, decides whether a number may be added.
 * Adding a number goes through AddRoundCallPhoneDialog to viewModel.addCustomerCall. A true
 * successFlag then posts an event and, while the first tab is showing, refreshes that tab.
 */
package com.app.callcenter.ui.round

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.app.base.ext.bindMagicIndicator
import com.app.base.ui.CommonBaseActivity
import com.app.base.ui.FragmentPageAdapter
import com.app.callcenter.bean.RoundCallTaskItemBean
import com.app.callcenter.bean.TaskStatus
import com.app.callcenter.databinding.ActivityRoundCallTaskDetailBinding
import com.app.callcenter.dialog.AddRoundCallPhoneDialog
import com.app.callcenter.net.RoundCallViewModel
import common.NavigatorFactory
import com.app.common.util.getServiceProvider
import ext.onClick
import ext.toNonNullString
import provider.AppService
import app.asset.EventBusUtils
import app.asset.ToastUtils2

class RoundCallTaskDetailActivity :
    CommonBaseActivity<RoundCallViewModel, ActivityRoundCallTaskDetailBinding>() {

    /**
     * Lazy, so the intent is read on first use and not while the activity is being constructed.
     */
    private val taskIdLazy: Lazy<String> = lazy {
        intent.getStringExtra("taskId").toNonNullString()
    }

    private val taskId: String by taskIdLazy

    override val viewModel: RoundCallViewModel by viewModels()

    override val titleText: String
        get() = ""

    override fun createHeaderView(root: ViewGroup): Nothing? {
        return null
    }

    override fun onViewBound(binding: ActivityRoundCallTaskDetailBinding): Unit = with(binding) {
        backImage.onClick {
            finish()
        }

        addNumberText.onClick {
            // With no AppService provider the click does nothing.
            val appService = getServiceProvider<AppService>() ?: return@onClick

            // A false result ends the click silently, with no toast.
            if (!appService.canExitFollow()) {
                return@onClick
            }

            // 判断 item 是否可用
            val isDisabledOperation =
                taskItem?.callRoundTaskStatus == TaskStatus.Completed.code
                        || taskItem?.callRoundTaskStatus == TaskStatus.OverdueCompleted.code

            // taskItem stays null until the view model emits it, so a tap before loading gives
            // false here and the dialog still opens.
            if (isDisabledOperation) {
                ToastUtils2.show("操作失败，当前任务已过期")
                return@onClick
            }

            // The dialog opens with no preset values, and each submit adds the entered name and
            // phone under this taskId.
            AddRoundCallPhoneDialog.newInstance(null, null)
                .setSubmitListener { name, phone ->
                    viewModel.addCustomerCall(
                        name, phone, taskId,
                        null
                    )

                    // The listener returns true on every submit; the outcome arrives separately
                    // through successFlag.
                    true
                }.show2(supportFragmentManager)
        }
    }

    override fun onViewReady(binding: ActivityRoundCallTaskDetailBinding): Unit = with(binding) {
        viewModel.loadRoundTaskItem(taskId)

        // Clearing first keeps exactly two entries, with indexes 0 and 1 matching the tabs, even
        // if this method runs more than once.
        fragments.clear()

        // A fragment the manager already holds under tag f0 or f1 is reused; otherwise a new one
        // is created, with false for the first tab and true for the second.
        fragments.add(
            (supportFragmentManager.findFragmentByTag("f0") as? RoundCallTaskDetailFragment)
                ?: RoundCallTaskDetailFragment.newInstance(false, taskId)
        )
        fragments.add(
            (supportFragmentManager.findFragmentByTag("f1") as? RoundCallTaskDetailFragment)
                ?: RoundCallTaskDetailFragment.newInstance(true, taskId)
        )

        val adapter = FragmentPageAdapter(supportFragmentManager, lifecycle, fragments)

        // 初始化 MagicIndicator
        val titles = ArrayList<String>()
        titles.add("待联系")
        titles.add("已联系")

        // Titles must stay in the same order as fragments, so that tab i labels page i.
        val commonNavigator = NavigatorFactory.createNavigator(
            this@RoundCallTaskDetailActivity,
            titles,
            binding.viewPager
        )
        binding.magicIndicator.navigator = commonNavigator
        binding.viewPager.bindMagicIndicator(binding.magicIndicator)

        viewPager.adapter = adapter
        viewPager.currentItem = 0
        // observeViewModel relies on this visibility to tell whether the first tab is showing.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.addNumberText.visibility =
                    if (position == 0) View.VISIBLE else View.GONE
            }
        })
    }

    override fun observeViewModel(viewModel: RoundCallViewModel) {
        viewModel.successFlag.observe(this@RoundCallTaskDetailActivity) {
            if (it == true) {
                // The event is posted on every success, whichever tab is shown.
                EventBusUtils.postSimpleEvent(40000)

                // Only the first tab is refreshed, and only while it is the selected page.
                if (binding.addNumberText.visibility == View.VISIBLE) {
                    fragments.firstOrNull()?.refreshIfNeeded()
                }
            }
        }

        // Cached so the click handler can read the latest status without waiting on the view
        // model.
        viewModel.taskItem.observe(this@RoundCallTaskDetailActivity) {
            taskItem = it
        }
    }

    /** 页面列表 */
    private val fragments: MutableList<RoundCallTaskDetailFragment> = mutableListOf()

    companion object {
        // The taskId extra put here is the one taskIdLazy reads back.
        fun start(context: Context, taskId: String) {
            context.startActivity(
                Intent(context, RoundCallTaskDetailActivity::class.java)
                    .apply {
                        putExtra("taskId", taskId)
                    }
            )
        }
    }

    /**
     * Null until the view model's taskItem first emits.
     */
    private var taskItem: RoundCallTaskItemBean? = null
}
