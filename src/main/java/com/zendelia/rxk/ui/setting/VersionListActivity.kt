/*
 * Lists versions in a RecyclerView through BaseListActivity, with the title showing the installed
 * version name. loadPage supplies the rows, and getItemDecorations sets the background and the
 * spacing. Tapping any row opens VersionDetailActivity without passing the item, so every row
 * leads to the same detail screen.
 */
package com.zendelia.rxk.ui.setting

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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

    override val titleText: String get() = "当前版本V${AppVersionUtils.getVersionName(this)}"

    override val viewModel: UserViewModel by viewModels()

    override val adapter: VersionAdapter get() = VersionAdapter()

    override fun onItemClick(item: String, view: View, position: Int) {
        super.onItemClick(item, view, position)
        startActivity(Intent(this, VersionDetailActivity::class.java))
    }

    override fun observeViewModel(model: UserViewModel) {

    }

    override fun getItemDecorations(): List<RecyclerView.ItemDecoration> {
        // Setting the root background here is a side effect of building the decorations, so the
        // color is applied only when this method is called.
        binding.rootLayout.setBackgroundColor(Color.parseColor("#F7F8FA"))
        // The spacing values are 16dp and 12dp. includeEdgeVertical also spaces the edges before
        // the first and after the final row.
        return listOf(LinearLayoutDecoration(16.dp, 12.dp, includeEdgeVertical = true))
    }

    /**
     * The page number is ignored: each call passes the same five empty strings to showListResult,
     * so five rows are shown.
     */
    override fun loadPage(page: Int) {
        val list = ArrayList<String>()
        list.add("")
        list.add("")
        list.add("")
        list.add("")
        list.add("")
        showListResult(list)
    }
}
