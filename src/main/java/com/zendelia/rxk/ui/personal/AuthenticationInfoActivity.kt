/*
 * Shows the user's certification records as a paged list under a header holding the cached user's
 * name, masked ID card number and an add-certification button. Each onResume reloads page data
 * through refresh and the user info through the view model. pageResult feeds the list and toggles
 * the add button, and userInfo rebinds the header. The header binding and the add button are kept
 * in fields that are set during header creation, so observers that fire before then leave them
 * untouched.
 */
package com.zendelia.rxk.ui.personal

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.viewModels
import com.app.base.ui.BaseListActivity
import com.app.common.ui.LinearLayoutDecoration
import com.zendelia.rxk.adapter.AuthenticationInfoAdapter
import com.zendelia.rxk.bean.UserCertificationBean
import com.zendelia.rxk.databinding.HeaderAuthenticationInfoBinding
import com.zendelia.rxk.net.UserViewModel
import util.DensityUtils
import util.StringUtils
import ext.onDebouncedClick
import user.UserManager

class AuthenticationInfoActivity : BaseListActivity<UserViewModel, UserCertificationBean>() {

    override val viewModel: UserViewModel by viewModels()

    private var headerBinding: HeaderAuthenticationInfoBinding? = null
    private var addAuthText: TextView? = null

    override val titleText get() = "个人资料"

    override val adapter: AuthenticationInfoAdapter
        get() = AuthenticationInfoAdapter()

    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View? {
        // Here binding is still the activity's own binding; the local declared on the next line
        // shadows it for the rest of the method.
        binding.rootLayout.setBackgroundColor(Color.parseColor("#F7F8FA"))
        val binding = HeaderAuthenticationInfoBinding.inflate(inflater, parent, false)
        headerBinding = binding
        bindHeader(binding)
        return binding.root
    }

    override fun getItemDecorations(): List<RecyclerView.ItemDecoration> =
        listOf(
            LinearLayoutDecoration(DensityUtils.dp(16), DensityUtils.dp(12), includeEdgeVertical = false)
        )

    override fun loadPage(page: Int) {
        viewModel.loadBasePage(page)
    }

    override fun observeViewModel(viewModel: UserViewModel): Unit = with(viewModel) {
        pageResult.observe(this@AuthenticationInfoActivity) {
            showListResult(it?.records.orEmpty(), it?.total)
            val authenticationList = it?.records
            // 遍历authenticationList，如果存在item的authStatus为0，则addAuthText禁用否则启用
            val isDisableAddAuth = authenticationList?.firstOrNull { authStatus ->  authStatus.authStatus == 0 }
            if (isDisableAddAuth == null ) {
                addAuthText?.isEnabled = true
                addAuthText?.alpha = 1f
            } else {
                addAuthText?.isEnabled = false
                addAuthText?.alpha = 0.5f
            }
        }
        userInfo.observe(this@AuthenticationInfoActivity) {
            // The emitted value is ignored; bindHeader rereads UserManager, so the header shows
            // whatever that cache holds.
            headerBinding?.let { binding -> bindHeader(binding) }
        }
    }

    override fun onItemClick(item: UserCertificationBean, view: View, position: Int) {
        UserInfoActivity.start(this, item.id)
    }

    override fun onResume() {
        super.onResume()
        refresh()
        viewModel.loadUserInfo()
    }

    private fun bindHeader(binding: HeaderAuthenticationInfoBinding) {

        val userInfo = UserManager.getUserInfo()
        binding.nameText.text = StringUtils.displayOrDefault(userInfo?.realName)
        binding.idCardText.text = userInfo?.idcard?.let { StringUtils.maskIdCard(it) }

        // The status label appears only for authStatus 2; a null user or any other status hides
        // it.
        val showStatus = userInfo?.authStatus == 2
        binding.statusText.visibility = if (showStatus) View.VISIBLE else View.GONE
        addAuthText = binding.addAuthText
        binding.addAuthText.onDebouncedClick {
            UserInfoActivity.start(this, null)
        }
    }
}
