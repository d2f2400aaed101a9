package com.zendelia.rxk.ui.setting

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import com.app.base.ui.BaseListActivity
import com.app.common.ui.LinearLayoutDecoration
import com.zendelia.rxk.adapter.VersionAdapter
import com.zendelia.rxk.net.UserViewModel
import ext.dp
import app.asset.AppVersionUtils

/**
 * 版本列表
 */
class VersionListActivity : BaseListActivity<UserViewModel, String>() {

    override fun getPageTitle(): String  = "当前版本V${AppVersionUtils.getVersionName(this)}"

    private val userViewModel: UserViewModel by viewModels()

    override fun getViewModel(): UserViewModel = userViewModel

    override fun createAdapter(): VersionAdapter = VersionAdapter()

    override fun onItemClick(item: String, view: View, position: Int) {
        super.onItemClick(item, view, position)
        // The base click handling runs first. The detail screen is then opened without the item or
        // position.
        startActivity(Intent(this, VersionDetailActivity::class.java))
    }

    override fun observeData(model: UserViewModel) {

    }

    override fun decorations(): List<LinearLayoutDecoration> {
        // Setting the background here is a side effect, so it runs whenever the decorations are
        // requested.
        binding.rootLayout.setBackgroundColor(Color.parseColor("#F7F8FA"))
        // The spacing values are 16dp and 12dp. showBottomLineLast also draws the divider after
        // the final row.
        return listOf(LinearLayoutDecoration(16.dp, 12.dp, showBottomLineLast = true))
    }

    /**
     * The page is ignored, so every load submits the same five entries.
     */
    override fun loadData(page: Int) {
        val list = ArrayList<String>()
        list.add("")
        list.add("")
        list.add("")
        list.add("")
        list.add("")
        submitList(list)
    }
}
