/*
 * Drives the personal page. It first shows the cached user, reloads the user on every resume, and
 * loads the assign switch, the PC-evoke switch and the call way each time the views are bound.
 * Taps either open a settings screen or call a view model action. After a successful save, the
 * seatSuccess and bindSuccess observers trigger fresh reads. Every value on tipMessage is shown as
 * a toast and then ends the session.
 */
package com.zendelia.rxk.ui.personal

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import app.asset.ToastUtils2
import app.callcenter.repo.CallApiRepository
import com.app.base.ui.CommonBaseFragment
import com.app.callcenter.dialog.CallWayDialog
import com.app.callcenter.ui.CallNumberSettingActivity
import com.app.callcenter.ui.CallRecordSettingActivity
import com.app.callcenter.view.SettingInfoView
import com.app.common.bean.UserInfoBean
import com.app.common.dialog.CommonAlertDialog
import com.zendelia.rxk.R
import com.zendelia.rxk.databinding.FragmentMineBinding
import com.zendelia.rxk.net.UserViewModel
import com.zendelia.rxk.ui.setting.AccountActivity
import com.zendelia.rxk.ui.setting.SettingActivity
import image.ImageLoader
import session.SessionManager
import user.UserManager

/**
 * 我的：当前用户的姓名、组织、部门、认证状态，自动分配、默认外呼方式、电脑端唤起手机外呼，
 * 外呼号码与通话录音设置，禁用账号，退出登录。
 */
class MineFragment : CommonBaseFragment<UserViewModel, FragmentMineBinding>() {
    override val viewModel: UserViewModel by viewModels()

    override fun observeViewModel() {
        viewModel.userInfo.observe(this) { showUserInfo(it) }
        // 退出或禁用接口成功（退出失败也一样）会给出提示，随后清除登录信息回到登录页
        viewModel.tipMessage.observe(this) {
            ToastUtils2.show(it)
            SessionManager.logout()
        }
        // Only the string "1" counts as on; a null switch shows as off.
        viewModel.staffAssignSwitch.observe(this) { binding?.autoDistributedText?.showSwitch(it?.assignSwitch == "1") }
        viewModel.pcEvokeEnabled.observe(this) { binding?.pcEvokeAppCallText?.showSwitch(it == true) }
        viewModel.callWay.observe(this) {
            binding?.defaultCallWayView?.text = when {
                it == null -> null
                // Any type other than 2 shows 手机外呼.
                it.staffDefaultCallType == 2 -> "网络电话"
                else -> "手机外呼"
            }
        }
        // 自动分配或外呼方式保存成功后重新读取
        viewModel.seatSuccess.observe(this) {
            viewModel.loadStaffAssignSwitch()
            viewModel.loadCallWay()
        }
        viewModel.bindSuccess.observe(this) { viewModel.loadCallWay() }
    }

    override fun onViewReady(viewBinding: FragmentMineBinding) {
        // Fills the page from the cached user; onResume then asks the view model for a fresh copy.
        showUserInfo(UserManager.getUserInfo())
    }

    override fun onViewBound(viewBinding: FragmentMineBinding) {
        viewBinding.logoutText.setOnClickListener { viewModel.logout() }
        viewBinding.accountText.setOnClickListener { startActivity(Intent(requireContext(), AccountActivity::class.java)) }
        viewBinding.settingText.setOnClickListener { startActivity(Intent(requireContext(), SettingActivity::class.java)) }
        viewBinding.userHeadImage.setOnClickListener { startActivity(Intent(requireContext(), PersonalInfoActivity::class.java)) }
        viewBinding.callNumberView.setOnClickListener { startActivity(Intent(requireContext(), CallNumberSettingActivity::class.java)) }
        viewBinding.callRecordView.setOnClickListener { startActivity(Intent(requireContext(), CallRecordSettingActivity::class.java)) }
        viewBinding.autoDistributedText.setOnClickListener {
            // Nothing happens until the switch has loaded. The value sent is the opposite of the
            // current one, so "1" sends 0 and anything else sends 1.
            val switch = viewModel.staffAssignSwitch.value ?: return@setOnClickListener
            viewModel.setSeatUsable(if (switch.assignSwitch == "1") 0 else 1, switch.id)
        }
        viewBinding.pcEvokeAppCallText.setOnClickListener {
            // The response carries the new state. pcEvokeMobileSet 1 shows on; any other value, or
            // a null response, shows off.
            viewModel.launch(block = { CallApiRepository().setCallEvokeWithPc2() }, success = {
                viewModel.pcEvokeEnabled.value = it?.pcEvokeMobileSet == 1
            })
        }
        viewBinding.defaultCallWayView.setOnClickListener {
            val callWay = viewModel.callWay.value ?: return@setOnClickListener
            // A tap before the call way has loaded does nothing. popWindow is passed back
            // unchanged from the loaded value, along with the dialog's choices.
            CallWayDialog.newInstance(callWay).setOnConfirm { useSoftCall, selectedLine ->
                viewModel.switchPcEvoke(useSoftCall, callWay.popWindow, selectedLine)
            }.show2(childFragmentManager)
        }
        viewBinding.forbiddenAccountText.setOnClickListener {
            CommonAlertDialog.newInstance().setTitle("禁用账号")
                .setContent("禁用后将退出登录，且该账号不能再登录，确定禁用吗？")
                .setCancel(clickListener = {})
                .setOk(clickListener = { viewModel.disableUser() })
                .show2(childFragmentManager)
        }
        // These three reads run once per view binding; the user info is read in onResume instead.
        viewModel.loadStaffAssignSwitch()
        viewModel.loadPcEvokeSwitch()
        viewModel.loadCallWay()
    }

    // 从个人资料（头像、认证）返回时重新读取
    override fun onResume() {
        super.onResume()
        viewModel.loadUserInfo()
    }

    private fun SettingInfoView.showSwitch(checked: Boolean) {
        setCheckedStatus(checked)
        text = if (checked) "已开启" else "已关闭"
    }

    private fun showUserInfo(userInfo: UserInfoBean?) {
        // Observer updates can arrive when there is no binding; in that case nothing is shown.
        val binding = binding ?: return
        binding.userNameText.text = userInfo?.realName
        binding.organNameText.text = userInfo?.tenantName
        binding.departmentNameText.text = userInfo?.departmentName
        // The badge shows only for authStatus 2; null user info hides it.
        binding.authStatusImage.visibility = if (userInfo?.authStatus == 2) View.VISIBLE else View.GONE
        ImageLoader.load(binding.userHeadImage, userInfo?.userLogo, R.mipmap.ic_head_def)
    }
}
