/*
 * Lists the message groups in one list with no paging. Every resume calls refresh, and loading
 * asks the view model for all groups at once. The list it posts is narrowed to MessageTypeBean
 * rows before showing, and a tap opens that group's detail screen with its number and name.
 */
package com.zendelia.rxk.ui.message

import android.view.View
import androidx.activity.viewModels
import com.app.base.ui.BaseListActivity
import com.zendelia.rxk.adapter.MainMessageAdapter
import com.zendelia.rxk.bean.MessageTypeBean
import com.zendelia.rxk.net.MessageViewModel

/**
 * 消息中心：每个消息分组一行（未读数、最后一条消息），点击进入该分组的消息列表。
 */
class MessageActivity : BaseListActivity<MessageViewModel, MessageTypeBean>() {

    override val titleText: String get() = "消息中心"

    override val viewModel: MessageViewModel by viewModels()

    override val adapter = MainMessageAdapter()

    override val isLoadMoreEnabled: Boolean get() = false

    override fun observeViewModel(viewModel: MessageViewModel) {
        // filterIsInstance drops any element of another type in the posted list.
        viewModel.listLiveData.observe(this) { list ->
            showListResult(list.filterIsInstance<MessageTypeBean>())
        }
    }

    override fun loadPage(page: Int) {
        // The page number is ignored; with load-more turned off, one call fetches every group.
        viewModel.loadAllMessages()
    }

    /** The groups are read on each return to the screen, so counts follow what was read. */
    override fun isAutoLoadFirst(): Boolean = false

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onItemClick(item: MessageTypeBean, view: View, position: Int) {
        MessageDetailActivity.start(this, item.group, item.groupName)
    }
}
