/*
 * Inflates its layout through BaseFragment and leaves both view hooks empty, so the fragment shows
 * the bound layout and nothing else.
 */
package com.zendelia.rxk.ui

import com.app.base.ui.BaseFragment
import com.zendelia.rxk.databinding.FragmentEmptyBusinessManageListBinding

class EmptyBusinessManageListFragment : BaseFragment<FragmentEmptyBusinessManageListBinding>() {

    override fun onViewReady(viewBinding: FragmentEmptyBusinessManageListBinding) {

    }

    override fun onViewBound(viewBinding: FragmentEmptyBusinessManageListBinding) {

    }

}
