/*
 * Screen titled "authorize access to device info", built on the shared base activity. It supplies
 * an empty view model from the viewModels delegate. Its view-ready, observe and bound hooks are
 * empty, so it adds no behaviour beyond what the base activity does.
 */
package com.app.callcenter.ui

import androidx.activity.viewModels
import com.app.base.ui.CommonBaseActivity
import com.app.base.vm.EmptyViewModel
import com.app.callcenter.databinding.ActivityAuthorizeAccessDeviceInfoBinding

class AuthorizeAccessDeviceInfoActivity :
    CommonBaseActivity<EmptyViewModel, ActivityAuthorizeAccessDeviceInfoBinding>() {
    private val emptyViewModel: EmptyViewModel by viewModels()
    override val viewModel: EmptyViewModel get() {
        return emptyViewModel
    }

    override val titleText: String get() {
        return "授权获取设备信息"
    }

    override fun onViewReady(binding: ActivityAuthorizeAccessDeviceInfoBinding) {
    }

    override fun observeViewModel(viewModel: EmptyViewModel) {
    }

    override fun onViewBound(binding: ActivityAuthorizeAccessDeviceInfoBinding) {
    }
}
