package com.zendelia.rxk

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.token.TokenCache
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zendelia.rxk.adapter.CustomerAdapter
import com.zendelia.rxk.adapter.CustomerDataOverviewAdapter
import com.zendelia.rxk.ui.customer.CustomerManageListFragment
import com.zendelia.rxk.ui.HomeFragment
import com.zendelia.rxk.ui.personal.MineFragment
import org.junit.Assert.assertEquals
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        /**
         * Runs once before any test in the class, so every test uses the same backend.
         */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    /** Logs in as the login chain does: token, user info, app list. */
    @Before
    fun logIn() {
        // Storage is reset before logging in each time, so no token or user from an earlier test
        // is still present.
        TestBackend.freshStorage()
        TestBackend.logIn("lihua", "Lihua@2024")
    }

    /**
     * setup() takes the activity through create, start and resume; settle then runs before the
     * caller inspects the screen.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { TestBackend.settle() }

    /**
     * Every child of the bottom bar must be a TextView or the cast throws, and single() throws
     * unless exactly one child's text equals the title.
     */
    private fun tab(activity: MainActivity, title: String) =
        activity.binding.bottomLayout.let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) as TextView }.single { it.text == title } }

    /**
     * Throws unless exactly one attached fragment is of that type.
     */
    private fun <T> fragment(activity: MainActivity, type: Class<T>) =
        activity.supportFragmentManager.fragments.filterIsInstance(type).single()

    @Test
    fun personalTabShowsTheUser() {
        val activity = launch()
        tab(activity, "我的").performClick()
        TestBackend.settle()
        // The personal tab selects page index 2 of the view pager.
        assertEquals(2, activity.binding.viewPager.currentItem)
        val view = fragment(activity, MineFragment::class.java).requireView()
        assertEquals("李华", view.findViewById<TextView>(R.id.userNameText).text.toString())
        assertEquals("东川商贸有限公司", view.findViewById<TextView>(R.id.organNameText).text.toString())
        assertEquals("销售一部", view.findViewById<TextView>(R.id.departmentNameText).text.toString())
    }

    @Test
    fun customerTabShowsTheCustomerList() {
        val activity = launch()
        tab(activity, "客户").performClick()
        TestBackend.settle()
        // The customer tab selects page index 1.
        assertEquals(1, activity.binding.viewPager.currentItem)
        val list = fragment(activity, CustomerManageListFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as CustomerAdapter
        // The stand-in's 25 customers of tenant 1001, newest first, 20 to a page.
        assertEquals(20, adapter.items.size)
        assertEquals("赵辉", adapter.items[0]["realName"])
    }

    @Test
    fun logoutReturnsToLogin() {
        val activity = launch()
        tab(activity, "我的").performClick()
        TestBackend.settle()
        fragment(activity, MineFragment::class.java).requireView().findViewById<android.view.View>(R.id.logoutText).performClick()
        TestBackend.settle()
        // The logout click must have started the login screen, which is read from the intents the
        // application recorded.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.zendelia.rxk.ui.login.LoginActivity", started.component!!.className)
        assertTrue(TokenCache.get().isNullOrEmpty())
        assertNull(UserManager.getUserInfo())
    }

    @Test
    fun homePullToRefreshFillsTheOverviewAndEnds() {
        val activity = launch()
        val home = fragment(activity, HomeFragment::class.java)
        val view = home.requireView()
        val adapter = view.findViewById<RecyclerView>(R.id.customerDataOverviewRecyclerView).adapter as CustomerDataOverviewAdapter
        // Counts are zeroed first, so a positive count below can only come from the refresh.
        adapter.items.forEach { it.number = 0 }
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        refresh.autoRefresh()
        // The loop is idled before and after settle, so posts delayed by the refresh run, and so
        // do those posted once the responses arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        TestBackend.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The spinner stops once the app list is loaded again.
        assertEquals(RefreshState.None, refresh.state)
        // Counted from the stand-in's customers of the whole company: those 李华 follows, and those
        // never followed up; no visit is on record.
        assertTrue(adapter.items.single { it.id == 1004 }.number > 0)
        assertTrue(adapter.items.single { it.id == 1005 }.number > 0)
        assertEquals(0, adapter.items.single { it.id == 1002 }.number)
    }
}
