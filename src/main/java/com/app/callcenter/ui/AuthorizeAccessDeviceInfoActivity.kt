package com.app.callcenter.ui

import androidx.activity.viewModels
import com.app.base.ui.CommonBaseActivity
import com.app.base.vm.EmptyViewModel
import com.app.callcenter.databinding.ActivityAuthorizeAccessDeviceInfoBinding

/**
 * Shows only a fixed title. The view, data and listener setup are empty.
 */
class AuthorizeAccessDeviceInfoActivity :
    CommonBaseActivity<EmptyViewModel, ActivityAuthorizeAccessDeviceInfoBinding>() {
    override val viewModel: EmptyViewModel by viewModels()

    override fun getTitleText(): String = "授权获取设备信息"

    override fun ActivityAuthorizeAccessDeviceInfoBinding.initView() {
    }

    override fun EmptyViewModel.observeData() {
    }

    override fun ActivityAuthorizeAccessDeviceInfoBinding.initListener() {
    }
}
