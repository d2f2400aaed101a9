/*
 * Follows the splash screen's start-up routing: the protocol dialog, then the guide pages, then
 * login or main, depending on stored flags, token and user. launch builds and settles
 * SplashActivity, and protocol fetches its single ProtocolDialog. nextStarted pops the next intent
 * recorded on the application shadow, so each call consumes one started activity. Tests mark the
 * agreement and first-use flags through PassAppRepository to go straight to routing.
 */
package com.zendelia.rxk.ui.login

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.pass.repository.PassAppRepository
import app.token.TokenCache
import com.app.common.R as CommonR
import com.app.common.bean.UserInfoBean
import com.app.common.dialog.CommonAlertDialog
import com.zendelia.rxk.R
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.WebActivity
import com.zendelia.rxk.dialog.ProtocolDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.UserManager
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    @Before
    fun setUp() = TestBackend.freshStorage()

    /**
     * Settling after setup lets the splash finish its start-up work before the test looks at
     * dialogs or started intents.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { TestBackend.settle() }

    private fun protocol(activity: SplashActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<ProtocolDialog>().single()

    /**
     * Each call removes the returned intent from the shadow's queue, and gives null once nothing
     * more was started.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun firstUseGoesThroughProtocolAndGuideToLogin() {
        val splash = launch()
        val dialog = protocol(splash)
        dialog.requireView().findViewById<TextView>(R.id.submitText).performClick()
        TestBackend.settle()
        assertTrue(splash.isFinishing)
        // Agreeing is stored, so shouldShowAgreement turns false.
        assertFalse(PassAppRepository.shouldShowAgreement())
        val guideIntent = nextStarted()
        assertEquals(GuideActivity::class.java.name, guideIntent.component!!.className)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        TestBackend.settle()
        // Index 2 is the last guide page, and its button is looked up on the third GuideFragment.
        guide.binding.viewPager.currentItem = 2
        TestBackend.settle()
        // Indexing with [2] relies on the pager having created the page fragments in order by this
        // point.
        val lastPage = guide.supportFragmentManager.fragments.filterIsInstance<GuideFragment>()[2]
        lastPage.requireView().findViewById<TextView>(R.id.btnText).performClick()
        assertFalse(PassAppRepository.shouldShowFirstUse())
        assertTrue(guide.isFinishing)
        assertEquals("com.zendelia.rxk.ui.login.LoginActivity", nextStarted().component!!.className)
    }

    @Test
    fun declineAsksAgainThenExitLeavesTheAgreementUnsigned() {
        val splash = launch()
        val dialog = protocol(splash)
        // Declining does not close the protocol dialog; it shows a CommonAlertDialog as the
        // protocol dialog's child.
        dialog.requireView().findViewById<TextView>(R.id.cancelText).performClick()
        TestBackend.settle()
        val alert = dialog.childFragmentManager.fragments.filterIsInstance<CommonAlertDialog>().single()
        // "我再想想" closes only the alert.
        alert.requireView().findViewById<TextView>(CommonR.id.okText).performClick()
        TestBackend.settle()
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(splash.isFinishing)

        dialog.requireView().findViewById<TextView>(R.id.cancelText).performClick()
        TestBackend.settle()
        // Filtering on isShowing skips the first alert in case it is still listed after closing.
        val again = dialog.childFragmentManager.fragments.filterIsInstance<CommonAlertDialog>().single { it.dialog?.isShowing == true }
        // The alert's cancel button exits: the splash finishes, nothing is started and the
        // agreement flag stays unset.
        again.requireView().findViewById<TextView>(CommonR.id.cancelText).performClick()
        TestBackend.settle()
        assertTrue(splash.isFinishing)
        assertNull(nextStarted())
        assertTrue(PassAppRepository.shouldShowAgreement())
    }

    @Test
    fun agreementLinkOpensTheBackendsPageInWebActivity() {
        val dialog = protocol(launch())
        val desc = dialog.requireView().findViewById<TextView>(R.id.descText)
        // Collects the ClickableSpans in span order; index 1 is the link whose title extra is
        // checked below.
        val links = (desc.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        links[1].onClick(desc)
        val intent = nextStarted()
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("隐私政策", intent.getStringExtra("title"))
        // Reads the page over the network from the backend, so the link must point at a page that
        // the backend actually serves.
        val page = URL(intent.getStringExtra("url")).readText()
        assertTrue(page, page.contains("<title>隐私政策</title>"))
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // The WebView shadow reports the last URL loaded, which must equal the intent's url extra
        // unchanged.
        assertEquals(intent.getStringExtra("url"), shadowOf(web.binding.webView).lastLoadedUrl)
    }

    @Test
    fun laterStartsSkipProtocolAndGuide() {
        PassAppRepository.markAgreementAgreed()
        PassAppRepository.markFirstUseDone()
        val splash = launch()
        // With both flags marked, no dialog fragment is added and login starts directly.
        assertTrue(splash.supportFragmentManager.fragments.none { it is DialogFragment })
        assertEquals("com.zendelia.rxk.ui.login.LoginActivity", nextStarted().component!!.className)

        // A token without a saved user still counts as logged out.
        TokenCache.save("token")
        launch()
        assertEquals("com.zendelia.rxk.ui.login.LoginActivity", nextStarted().component!!.className)

        // Once a user is saved alongside the token, routing goes to MainActivity instead.
        UserManager.saveUserInfo(UserInfoBean("501", "13800000001", "李华", "lihua", "东川商贸有限公司", "销售一部"))
        launch()
        assertEquals("com.zendelia.rxk.MainActivity", nextStarted().component!!.className)
    }
}
