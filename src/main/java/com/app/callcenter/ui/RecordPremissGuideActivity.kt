/*
 * Shows a screen titled for recording-permission setup; it uses an EmptyViewModel and leaves the
 * view-ready, view-bound and observe hooks empty, so all content comes from the bound layout.
 */
package com.app.callcenter.ui

import androidx.activity.viewModels
import com.app.base.ui.CommonBaseActivity
import com.app.base.vm.BaseViewModel
import com.app.base.vm.EmptyViewModel
import com.app.callcenter.databinding.ActivityRecordPremissGuideBinding

class RecordPremissGuideActivity : CommonBaseActivity<EmptyViewModel, ActivityRecordPremissGuideBinding>() {

    private val emptyViewModel: EmptyViewModel by viewModels()

    override val titleText: String get() {
        return "录音权限设置"
    }

    override val viewModel: EmptyViewModel get() {
        return emptyViewModel;
    }

    override fun onViewReady(binding: ActivityRecordPremissGuideBinding) {
    }

    override fun onViewBound(binding: ActivityRecordPremissGuideBinding) {
    }

    override fun observeViewModel(model: EmptyViewModel) {
    }
}
