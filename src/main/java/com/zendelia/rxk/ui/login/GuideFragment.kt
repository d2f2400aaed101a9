/*
 * Renders one onboarding page chosen by the "index" argument that newInstance stores, and on the
 * last page lets the user leave the guide. onViewReady maps the index to an image, title and
 * description, and only index 2 shows the button, whose click records first use through
 * PassAppRepository, opens LoginActivity and finishes the host activity.
 */
package com.zendelia.rxk.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.app.base.ui.BaseFragment
import com.zendelia.rxk.R
import com.zendelia.rxk.databinding.FragmentGuideBinding
import app.pass.repository.PassAppRepository
import ext.click

class GuideFragment : BaseFragment<FragmentGuideBinding>() {

    override fun onViewBound(binding: FragmentGuideBinding) {

    }

    override fun onViewReady(binding: FragmentGuideBinding) {
        // Missing arguments fall back to page 0; an index outside 0..2 matches no branch and
        // leaves image resource 0, empty texts and a hidden button.
        val index = arguments?.getInt("index") ?: 0
        var image = 0
        var title = ""
        var desc = ""
        var hiddenBtn = true
        when (index) {
            0 -> {
                image = R.mipmap.ic_guide_1
                title = "数据报表助力决策"
                desc = "员工业绩一目了然\n渠道成本收益直观展示"
            }
            1 -> {
                image = R.mipmap.ic_guide_2
                title = "助力业绩快速增长"
                desc = "自建产品\n精准获取海量客户"
            }
            2 -> {
                image = R.mipmap.ic_guide_3
                title = "销售管理省心省力"
                desc = "客户派单自动匹配员工能力\n业务环节自动流转"
                hiddenBtn = false
            }
        }
        binding.image.setImageResource(image)
        binding.titleText.text = title
        binding.descText.text = desc
        // INVISIBLE rather than GONE keeps the button's space, so the layout stays the same on
        // every page.
        binding.btnText.visibility = if (hiddenBtn) View.INVISIBLE else View.VISIBLE
        binding.btnText.click {
            if (!hiddenBtn) {
                PassAppRepository.markFirstUseDone()
                val intent = Intent(activity, LoginActivity::class.java)
                startActivity(intent)
                // Finishing the host activity removes the guide, so going back from login does not
                // return to it.
                activity?.finish()
            }
        }
    }

    companion object {
        fun newInstance(index: Int): GuideFragment {
            val fragment = GuideFragment()
            val bundle = Bundle().apply {
                // This key must match the one read in onViewReady.
                putInt("index", index)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
