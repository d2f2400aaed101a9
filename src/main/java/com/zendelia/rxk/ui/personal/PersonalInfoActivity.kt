/*
 * Shows the profile screen: the avatar, plus either the verified real name or a certification
 * prompt, with taps to replace the avatar or open AuthenticationInfoActivity. Cached user info
 * from UserManager is drawn when the view is bound. Each onResume then reloads user info, and the
 * userInfo observer redraws the same fields through updateAuthStatus. A newly chosen avatar is
 * sent to the view model, and the image view itself changes only when messageList or userInfo
 * emit.
 */
package com.zendelia.rxk.ui.personal

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import image.ImageLoader
import com.app.base.ui.CommonBaseActivity
import com.app.common.bean.UserInfoBean
import com.app.common.ui.ImageChooseHelper
import com.zendelia.rxk.databinding.ActivityPersonalInfoBinding
import com.zendelia.rxk.net.UserViewModel
import util.StringUtils
import ext.onDebouncedClick
import user.UserManager
import app.asset.EventBusUtils

class PersonalInfoActivity : CommonBaseActivity<UserViewModel, ActivityPersonalInfoBinding>() {

    override val titleText get() = "个人资料"

    override val viewModel: UserViewModel by viewModels()

    override fun onViewReady(viewBinding: ActivityPersonalInfoBinding) = viewBinding.initViews()

    override fun onViewBound(viewBinding: ActivityPersonalInfoBinding) = viewBinding.initData()

    fun ActivityPersonalInfoBinding.initViews() {
        // Opens the image chooser in TACK_CHOOSE mode; the callback gets a possibly null list and
        // only its first entry is used.
        userHeadImage.onDebouncedClick {
            ImageChooseHelper.getImageChooseFragment(this@PersonalInfoActivity)
                .setChooseMode(ImageChooseHelper.ImageChooseMode.TACK_CHOOSE)
                .setResultCallback {
                    // With no chosen image, nothing is submitted.
                    val path = it?.firstOrNull()?.path
                    if (path.isNullOrEmpty()) return@setResultCallback
                    viewModel.queryCallWayInfo(logo = StringUtils.displayOrDefault(path))
                }
        }
        infoLayout.onDebouncedClick {
            startActivity(Intent(this@PersonalInfoActivity, AuthenticationInfoActivity::class.java))
        }
    }

    fun ActivityPersonalInfoBinding.initData() {
        updateAuthStatus(UserManager.getUserInfo())
    }

    override fun observeViewModel(viewModel: UserViewModel) {
        viewModel.messageList.observe(this@PersonalInfoActivity) {
            binding.userHeadImage.let { image -> ImageLoader.load(image, it?.userLogo) }
            // Every messageList emission also posts simple event 40000, even when userLogo is
            // null.
            EventBusUtils.postSimpleEvent(40000)
        }
        viewModel.userInfo.observe(this@PersonalInfoActivity) {
            updateAuthStatus(it)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadUserInfo()
    }

    private fun updateAuthStatus(userInfo: UserInfoBean?) {

        // 头像
        binding.let { binding -> ImageLoader.load(binding.userHeadImage, userInfo?.userLogo) }

        // 认证状态
        when (userInfo?.authStatus) {
            // Status 2 shows the real name; userInfo is known to be non-null here because a null
            // value cannot equal 2.
            2 -> {
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.text = StringUtils.displayOrDefault(userInfo.realName)

                binding.statusText.visibility = View.GONE
            }
            0 -> {
                binding.nameText.visibility = View.GONE

                binding.statusText.visibility = View.VISIBLE
                binding.statusText.text = "立即认证"
            }
            else -> {
                // Reached for any status other than 0 and 2, including a null userInfo, giving the
                // continue-certification text instead of the start one.
                binding.nameText.visibility = View.GONE

                binding.statusText.visibility = View.VISIBLE
                binding.statusText.text = "继续认证"
            }
        }
    }
}
