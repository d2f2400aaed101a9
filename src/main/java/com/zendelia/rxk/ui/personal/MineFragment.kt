package com.zendelia.rxk.ui.personal

import android.content.Intent
import androidx.fragment.app.viewModels
import app.asset.ToastUtils2
import com.app.base.ui.CommonBaseFragment
import com.app.common.bean.UserInfoBean
import com.zendelia.rxk.databinding.FragmentMineBinding
import com.zendelia.rxk.net.UserViewModel
import com.zendelia.rxk.ui.setting.AccountActivity
import com.zendelia.rxk.ui.setting.SettingActivity
import session.SessionManager
import user.UserManager

/**
 * 我的：当前用户的姓名、组织、部门，退出登录。
 */
class MineFragment : CommonBaseFragment<UserViewModel, FragmentMineBinding>() {
    override val viewModel: UserViewModel by viewModels()

    override fun observeViewModel() {
        viewModel.userInfo.observe(this) { showUserInfo(it) }
        // 退出接口成功或失败都会给出提示，随后清除登录信息回到登录页
        viewModel.tipMessage.observe(this) {
            ToastUtils2.show(it)
            SessionManager.logout()
        }
    }

    override fun onViewReady(viewBinding: FragmentMineBinding) {
        showUserInfo(UserManager.getUserInfo())
    }

    override fun onViewBound(viewBinding: FragmentMineBinding) {
        viewBinding.logoutText.setOnClickListener { viewModel.logout() }
        viewBinding.accountText.setOnClickListener { startActivity(Intent(requireContext(), AccountActivity::class.java)) }
        viewBinding.settingText.setOnClickListener { startActivity(Intent(requireContext(), SettingActivity::class.java)) }
        viewBinding.userHeadImage.setOnClickListener { startActivity(Intent(requireContext(), PersonalInfoActivity::class.java)) }
        viewModel.loadUserInfo()
    }

    private fun showUserInfo(userInfo: UserInfoBean?) {
        val binding = binding ?: return
        binding.userNameText.text = userInfo?.realName
        binding.organNameText.text = userInfo?.tenantName
        binding.departmentNameText.text = userInfo?.departmentName
    }
}
