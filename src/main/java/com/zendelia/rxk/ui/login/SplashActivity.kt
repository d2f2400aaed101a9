/*
 * Decides the first screen after launch. If the repository says the agreement must be shown, a
 * dialog waits for the answer: agreeing records it and continues, and refusing finishes this
 * activity. Otherwise it continues at once. Continuing starts one destination and finishes this
 * activity, so back does not return here.
 */
package com.zendelia.rxk.ui.login

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.pass.repository.PassAppRepository
import app.token.TokenCache
import com.app.base.ui.BaseActivity
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.databinding.ActivitySplashBinding
import com.zendelia.rxk.dialog.ProtocolDialog
import user.UserManager

/**
 * The launcher: asks for the agreement on first use, then opens the guide (first use), login (no
 * one logged in) or the main screen.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun createHeaderView(parent: ViewGroup): View? = null

    override fun onViewReady(viewBinding: ActivitySplashBinding) {
        if (PassAppRepository.shouldShowAgreement()) {
            // The callback runs later, once the dialog is answered, so on this path goOn is not
            // called from onViewReady itself.
            ProtocolDialog().setAgreeCallback { agreed ->
                if (agreed) {
                    PassAppRepository.markAgreementAgreed()
                    goOn()
                } else {
                    finish()
                }
            }.show2(supportFragmentManager)
        } else {
            goOn()
        }
    }

    override fun onViewBound(viewBinding: ActivitySplashBinding) {
    }

    private fun goOn() {
        val intent = when {
            PassAppRepository.shouldShowFirstUse() -> Intent(this, GuideActivity::class.java)
            // Order matters: first use wins over login state. A missing or empty token, or no
            // cached user info, each leads to login, so a token with no user info still goes to
            // login.
            TokenCache.get().isNullOrEmpty() || UserManager.getUserInfo() == null -> Intent(this, LoginActivity::class.java)
            else -> Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
        finish()
    }
}
