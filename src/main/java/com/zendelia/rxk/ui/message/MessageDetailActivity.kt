/*
 * Shows one message group page by page, with an unread-only filter, a read-all action and an edit
 * mode for picking messages to delete. The group number and title come from the extras put by
 * start. The first page from pageLiveData triggers a one-time mark-read call for the group. A true
 * loadingLiveData value or any completeLiveData value calls refresh, so the list reloads after
 * view model actions. Selection lives on each NoticeBean's selected flag, and updateSelection sums
 * it up in the bottom panel.
 */
package com.zendelia.rxk.ui.message

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.message.NoticeFactory
import com.app.base.bean.EventBusMessage
import com.app.base.databinding.BaseTitleBarBinding
import com.app.base.ui.BaseListActivity
import com.zendelia.rxk.R
import com.zendelia.rxk.adapter.MessageDetailAdapter
import com.zendelia.rxk.bean.MessageReadBean
import com.zendelia.rxk.bean.NoticeBean
import com.zendelia.rxk.databinding.BottomMessageDetailBinding
import com.zendelia.rxk.databinding.LayoutTopMessageDetailBinding
import com.zendelia.rxk.net.MessageViewModel
import ext.click

/**
 * 一个消息分组的消息，分页；打开即标记该组已读；编辑模式下勾选删除。
 */
class MessageDetailActivity : BaseListActivity<MessageViewModel, NoticeBean>() {

    /**
     * A missing extra gives group 0.
     */
    private val group by lazy { intent.getIntExtra("group", 0) }
    /**
     * Passed to the view model in loadPage; each tap on the header text flips it and calls
     * refresh.
     */
    private var onlyUnread = false
    /**
     * Guards the one-time mark-read call, so later pages and refreshes do not repeat it.
     */
    private var markedRead = false
    /**
     * updateSelection reads this, so updateSelection must run only after createBottomView has set
     * it, or the lateinit access throws.
     */
    private lateinit var bottomBinding: BottomMessageDetailBinding

    override val titleText: String get() = intent.getStringExtra("groupName").orEmpty()

    override val viewModel: MessageViewModel by viewModels()

    override val adapter = MessageDetailAdapter()

    override fun isEventEnabled(): Boolean = true

    override fun onTitleBarCreated(titleBinding: BaseTitleBarBinding) {
        titleBinding.root.addView(TextView(this).apply {
            text = "编辑"
            // -2 means wrap_content for both sizes; the constraints pin the text to the end of the
            // title bar, centred vertically.
            layoutParams = ConstraintLayout.LayoutParams(-2, -2).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            click {
                adapter.editMode = !adapter.editMode
                text = if (adapter.editMode) "完成" else "编辑"
                // The bottom panel is shown only while edit mode is on.
                binding.bottomPanel.visibility = if (adapter.editMode) View.VISIBLE else View.GONE
            }
        })
    }

    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View {
        val top = LayoutTopMessageDetailBinding.inflate(inflater, parent, false)
        top.onlySeeUnReadText.click {
            onlyUnread = !onlyUnread
            top.onlySeeUnReadText.isSelected = onlyUnread
            refresh()
        }
        top.readAllText.click { viewModel.sendMessage(group) }
        return top.root
    }

    override fun createBottomView(inflater: LayoutInflater, parent: ViewGroup): View {
        bottomBinding = BottomMessageDetailBinding.inflate(inflater, parent, false)
        bottomBinding.chooseAllText.click {
            // The checkbox state set by updateSelection makes this a select-all or clear-all: with
            // 3 of 3 selected, all becomes false and every item is cleared.
            val all = !bottomBinding.checkbox.isSelected
            adapter.items.forEach { it.selected = all }
            adapter.notifyDataSetChanged()
            updateSelection()
        }
        bottomBinding.deleteText.click {
            // Ids that do not parse as Long go into the list as null entries.
            viewModel.queryByIds(adapter.items.filter { it.selected }.map { it.id.toLongOrNull() })
        }
        updateSelection()
        return bottomBinding.root
    }

    override fun getBottomVisibility(): Int = View.GONE

    private fun updateSelection() {
        val count = adapter.items.count { it.selected }
        // An empty list never shows as all selected, because a count of 0 fails count > 0. With 2
        // of 3 selected, the box stays unchecked and the text reads 已选2条.
        bottomBinding.checkbox.isSelected = count > 0 && count == adapter.items.size
        bottomBinding.numberText.text = "已选${count}条"
    }

    override fun observeViewModel(viewModel: MessageViewModel) {
        viewModel.pageLiveData.observe(this) { page ->
            showListResult(page?.records.orEmpty(), page?.total)
            // Opening the group marks its messages read, once the first page shows them.
            if (!markedRead) {
                markedRead = true
                // This runs after showListResult, so the first records are on screen before the
                // group is marked read.
                viewModel.sendMessage(group, null, false)
            }
            updateSelection()
        }
        // Only true triggers a refresh; false is ignored.
        viewModel.loadingLiveData.observe(this) { if (it) refresh() }
        viewModel.completeLiveData.observe(this) { refresh() }
    }

    override fun loadPage(page: Int) {
        viewModel.loadPage(page, group, onlyUnread)
    }

    override fun onItemChildClick(item: NoticeBean, view: View, position: Int) {
        when (view.id) {
            R.id.checkbox -> {
                item.selected = !item.selected
                adapter.notifyItemChanged(position)
                updateSelection()
            }
            // If createItem returns null, the tap does nothing.
            R.id.seeText -> NoticeFactory.createItem(this, item)?.onNoticeItemClick()
        }
    }

    /** A link in a message marks it read (NoticeRenderer posts MessageReadBean). */
    override fun handleEvent(message: EventBusMessage<*>) {
        if (message is MessageReadBean) {
            // No group is passed; the event's data names the message to mark.
            viewModel.sendMessage(null, message.data, false)
        }
    }

    companion object {
        /**
         * Both extras put here are read back by the group and titleText members.
         */
        fun start(context: Context, group: Int, groupName: String) {
            context.startActivity(
                Intent(context, MessageDetailActivity::class.java)
                    .putExtra("group", group)
                    .putExtra("groupName", groupName)
            )
        }
    }
}
