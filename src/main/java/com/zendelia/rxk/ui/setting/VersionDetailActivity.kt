/*
 * Shows the details of an app version. The title carries the installed version name, read at
 * runtime through AppVersionUtils. The version number, date and content text are fixed strings set
 * on the binding.
 */
package com.zendelia.rxk.ui.setting

import androidx.activity.viewModels
import com.app.base.ui.CommonBaseActivity
import com.zendelia.rxk.databinding.ActivityVersionDetailBinding
import com.zendelia.rxk.net.UserViewModel
import app.asset.AppVersionUtils

class VersionDetailActivity  : CommonBaseActivity<UserViewModel, ActivityVersionDetailBinding>() {

    override val titleText: String get() = "当前版本V${AppVersionUtils.getVersionName(this)}"

    override val viewModel: UserViewModel by viewModels()

    override fun onViewReady(binding: ActivityVersionDetailBinding) {

    }

    override fun onViewBound(binding: ActivityVersionDetailBinding) {
        // This version label is fixed and does not come from AppVersionUtils, so it can differ
        // from the version shown in the title.
        binding.versionNameText.text = "版本号：V3.5.0"
        binding.timeText.text = "更新日期：1023年2月23日"
        binding.contentText.text = "更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容"

    }

    override fun observeViewModel(model: UserViewModel) {

    }
}
