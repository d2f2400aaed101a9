/*
 * Lists a fixed set of Android permissions, each marked as granted or not, and opens the app's
 * system settings page when any row is tapped. Nothing is fetched: loadPage recomputes every
 * bean's granted flag with checkSelfPermission and passes the same list to showListResult.
 * onResume calls refresh, so each return to the screen picks up changes made in system settings.
 * Pull-to-refresh is turned off, and the view model is not observed.
 */
package com.zendelia.rxk.ui.setting

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.app.base.ui.BaseListActivity
import com.app.common.R
import com.zendelia.rxk.adapter.SystemPermissionManagementAdapter
import com.zendelia.rxk.bean.SystemPermissionBean
import com.zendelia.rxk.net.UserViewModel
import app.asset.AppVersionUtils
import util.DensityUtils

/**
 * 系统权限管理
 */
class SystemPermissionManagementActivity : BaseListActivity<UserViewModel, SystemPermissionBean>() {

    override val viewModel: UserViewModel by viewModels()

    /**
     * Built once per activity; later loads update these same bean instances in place. The first
     * string of each bean is the permission name passed to checkSelfPermission.
     */
    val permissionList by lazy {
        ArrayList<SystemPermissionBean>().apply {
            add(SystemPermissionBean("android.permission.MANAGE_EXTERNAL_STORAGE", "存储卡访问", "存储卡访问"))
            add(SystemPermissionBean("android.permission.CAMERA", "摄像头访问", "摄像头访问"))
            add(SystemPermissionBean("android.permission.READ_PHONE_NUMBERS", "读取手机号码", "读取手机号码"))
            add(SystemPermissionBean("android.permission.CALL_PHONE", "拨打电话", "拨打电话"))
            add(SystemPermissionBean("android.permission.RECORD_AUDIO", "访问麦克风", "访问麦克风"))
            add(SystemPermissionBean("android.permission.READ_CALL_LOG", "读取通话记录", "读取通话记录"))
            add(SystemPermissionBean("android.permission.READ_PHONE_STATE", "读取手机信息", "读取手机信息,识别卡槽"))
        }
    }

    override val titleText get() = "系统权限管理"

    override fun createHeaderView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View = View(this).also {
        it.setBackgroundColor(ContextCompat.getColor(this, R.color.color_666666))
        // The header is a full-width strip 12dp tall, since -1 is MATCH_PARENT.
        it.layoutParams = ViewGroup.LayoutParams(-1, DensityUtils.dp(12))
    }

    override val adapter: SystemPermissionManagementAdapter
        get() = SystemPermissionManagementAdapter()

    override fun getItemDecorations(): List<RecyclerView.ItemDecoration> =
        listOf(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            // The custom divider is set only if the drawable resolves; otherwise
            // DividerItemDecoration keeps its default divider.
            ContextCompat.getDrawable(this@SystemPermissionManagementActivity, R.drawable.shape_divider_h)?.let {
                setDrawable(it)
            }
        })

    override fun onItemClick(
        item: SystemPermissionBean,
        view: View,
        position: Int
    ) {
        super.onItemClick(item, view, position)
        // Every row opens the same app settings page, because the app cannot grant permissions
        // from this screen.
        AppVersionUtils.openAppSettings(this@SystemPermissionManagementActivity)
    }

    override val isRefreshEnabled get() = false

    override fun observeViewModel(viewModel: UserViewModel) {
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rechecks every permission after the user returns from system settings.
        refresh()
    }

    /**
     * The page number is ignored; every call rechecks and shows the whole list.
     */
    override fun loadPage(page: Int) {
        permissionList.forEach { item ->
            item.granted = ContextCompat.checkSelfPermission(this, item.code) == PackageManager.PERMISSION_GRANTED
        }
        showListResult(permissionList)
    }
}
