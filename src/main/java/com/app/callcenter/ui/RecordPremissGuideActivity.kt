package com.app.callcenter.ui

import androidx.activity.viewModels
import com.app.base.ui.CommonBaseActivity
import com.app.base.vm.EmptyViewModel
import com.app.callcenter.databinding.ActivityRecordPremissGuideBinding

/**
 * Screen that shows recording-permission setup guidance from its layout; it has no views to bind,
 * no list and no data to observe.
 */
class RecordPremissGuideActivity : CommonBaseActivity<EmptyViewModel, ActivityRecordPremissGuideBinding>() {

    /**
     * No state is needed, so an empty view model only meets the base class contract.
     */
    private val emptyViewModel: EmptyViewModel by viewModels()

    override fun getTitleText(): String {
        return "录音权限设置"
    }

    override fun getViewModel(): EmptyViewModel {
        return emptyViewModel;
    }

    override fun setupViews(binding: ActivityRecordPremissGuideBinding) {
    }

    override fun setupRecycler(binding: ActivityRecordPremissGuideBinding) {
    }

    override fun observeData(model: EmptyViewModel) {
    }
}
