/*
 * Settings screen that sends taps on each row to an agreement web page or another settings screen,
 * flips message notifications through the view model, and shows a two-step account cancellation
 * notice. When bound it shows the app version and asks the view model to load user info. The
 * userInfo observer then sets the notification switch, and each messageList emission starts
 * another loadUserInfo, which refreshes the switch again.
 */
package com.zendelia.rxk.ui.setting

import android.content.Intent
import androidx.activity.viewModels
import com.app.base.ui.CommonBaseActivity
import com.app.common.dialog.CommonAlertDialog
import com.zendelia.rxk.AgreementType
import com.zendelia.rxk.WebActivity
import com.zendelia.rxk.databinding.ActivitySettingBinding
import com.zendelia.rxk.net.UserViewModel
import app.asset.AppVersionUtils
import user.UserManager
import util.StringUtils
import ext.click

/**
 * 设置
 */
class SettingActivity : CommonBaseActivity<UserViewModel, ActivitySettingBinding>() {

    override val viewModel: UserViewModel by viewModels()

    override val titleText: String get() = "设置"

    override fun onViewReady(viewBinding: ActivitySettingBinding) = viewBinding.initListener()

    override fun onViewBound(viewBinding: ActivitySettingBinding) = viewBinding.showData()

    override fun observeViewModel(viewModel: UserViewModel) = viewModel.initVMObserve()

    fun ActivitySettingBinding.initListener() {
        serviceView.click { WebActivity.start(this@SettingActivity, AgreementType.USER_REGISTER_AGREEMENT.title, AgreementType.USER_REGISTER_AGREEMENT.url) }
        privacyView.click { WebActivity.start(this@SettingActivity, AgreementType.PRIVACY_POLICY.title, AgreementType.PRIVACY_POLICY.url) }
        infoCollectionView.click { startActivity(Intent(this@SettingActivity, UserInfoCollectionActivity::class.java)) }
        infoShareView.click { WebActivity.start(this@SettingActivity, AgreementType.SDK.title, AgreementType.SDK.url) }
        systemPermissionView.click { startActivity(Intent(this@SettingActivity, SystemPermissionManagementActivity::class.java)) }
        aboutUsView.click { startActivity(Intent(this@SettingActivity, VersionListActivity::class.java)) }

        // 未开启时请求开启(1)，已开启时请求关闭(0)
        newMessagePostView.click { viewModel.queryCallWayInfo(gender = if (newMessagePostView.isChecked()) 0 else 1) }
        logoutView.click {
            // Confirming here does not cancel anything; it only opens a second notice, with its
            // cancel button hidden, explaining how cancellation is handled.
            CommonAlertDialog.newInstance().setTitle("确认操作").setContent("确定注销吗？注销后系统将删除您的所有信息！！").setCancel("取消") {}
                .setOk("确定") {
                    CommonAlertDialog.newInstance().setTitle("注销账号").setContent("请联系您所在企业的系统管理员办理离职并注销账号。如未进行注销，您可联系平台，我们将在3个工作日内进行处理。")
                        .setCancelVisible(false)
                        .setOk("我知道了") {}
                        .showDialog(supportFragmentManager, "step2")
                }
                .showDialog(supportFragmentManager, "step1")
        }
        icpText.click {
            WebActivity.start(this@SettingActivity, "备案编号", "https://beian.miit.gov.cn")
        }
    }

    fun ActivitySettingBinding.showData() {
        // Keeps only the part of the version name before the first hyphen, so a version name of
        // 1.4.2-debug shows as V1.4.2.
        aboutUsView.text = "V" + StringUtils.substringBefore(AppVersionUtils.getVersionName(this@SettingActivity), "-")
        viewModel.loadUserInfo()
    }

    fun UserViewModel.initVMObserve() {
        userInfo.observe(this@SettingActivity) {
            // The switch state is read from UserManager's cached user, not from the emitted value,
            // and is checked only when the notify state code is 1, so a null user or state leaves
            // it unchecked.
            binding.newMessagePostView.setCheckedStatus(UserManager.getUserInfo()?.messageNotifyState?.code == 1)
        }
        // A messageList emission triggers a user info reload, so the switch follows the server
        // state after a change.
        messageList.observe(this@SettingActivity) { viewModel.loadUserInfo() }
    }
}
