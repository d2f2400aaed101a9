/*
 * Account and security screen with no view model work of its own. Each of its two rows opens
 * AccountManagerActivity, one in phone-binding mode and one in password-reset mode. The three base
 * hooks forward to extension functions on the binding and the view model.
 */
package com.zendelia.rxk.ui.setting

import androidx.activity.viewModels
import com.app.base.ui.CommonBaseActivity
import com.app.base.vm.EmptyViewModel
import com.zendelia.rxk.databinding.ActivityAccountBinding
import ext.setDebounceClick

class AccountActivity: CommonBaseActivity<EmptyViewModel, ActivityAccountBinding>() {

    override val titleText: String
        get() = "账号与安全"

    override val viewModel: EmptyViewModel by viewModels()

    override fun onViewReady(viewBinding: ActivityAccountBinding) = viewBinding.initView()

    override fun onViewBound(viewBinding: ActivityAccountBinding) = viewBinding.initData()

    override fun observeViewModel(viewModel: EmptyViewModel) = viewModel.initObserver()

    /**
     * The rows pass only a mode constant, and AccountManagerActivity reads that value back from
     * its intent.
     */
    fun ActivityAccountBinding.initView() {
        bindPhoneLayout.setDebounceClick {
            AccountManagerActivity.start(this@AccountActivity, AccountManagerActivity.TYPE_BIND_PHONE)
        }

        changePwdLayout.setDebounceClick {
            AccountManagerActivity.start(this@AccountActivity, AccountManagerActivity.TYPE_RESET_PASSWORD)
        }
    }

    /**
     * Nothing to load here or to observe below; these stay empty so each base hook has a target to
     * forward to.
     */
    fun ActivityAccountBinding.initData() {

    }

    fun EmptyViewModel.initObserver() {

    }

}
