/*
 * Shows a personal-information collection list with two entries, each opening a WebActivity page
 * with an agreement's title and url. It also requests the user's certification detail and stores
 * each value that certificationInfo emits into PassAppRepository.
 */
package com.zendelia.rxk.ui.setting

import androidx.activity.viewModels
import app.pass.repository.PassAppRepository
import com.app.base.ui.CommonBaseActivity
import com.zendelia.rxk.AgreementType
import com.zendelia.rxk.WebActivity
import com.zendelia.rxk.databinding.ActivityUserInfoCollectionBinding
import com.zendelia.rxk.net.UserViewModel
import ext.clickWithDelay

/**
 * 个人信息收集页面
 */
class UserInfoCollectionActivity : CommonBaseActivity<UserViewModel, ActivityUserInfoCollectionBinding>() {
    override val titleText: String get() = "个人信息收集清单"

    /**
     * Both the base class's viewModel and the calls in this activity use this one activity-scoped
     * instance.
     */
    private val userViewModel: UserViewModel by viewModels()

    override val viewModel: UserViewModel get() = userViewModel

    override fun onViewReady(binding: ActivityUserInfoCollectionBinding) {
        binding.userInfoView.clickWithDelay {
            WebActivity.start(this, AgreementType.PRIVACY_USER_INFO_BASIC.title, AgreementType.PRIVACY_USER_INFO_BASIC.url)
        }
        binding.userIdentityView.clickWithDelay {
            WebActivity.start(this, AgreementType.PRIVACY_USER_IDENTITY.title, AgreementType.PRIVACY_USER_IDENTITY.url)
        }
    }

    override fun onViewBound(binding: ActivityUserInfoCollectionBinding) {
        // Both arguments are passed as null. The result arrives through certificationInfo, which
        // observeViewModel watches.
        userViewModel.loadCertificationDetail(null, null)
    }

    override fun observeViewModel(model: UserViewModel) {
        model.certificationInfo.observe(this) {
            PassAppRepository.saveCertificationDetail(it)
        }
    }
}
