/*
 * Drives customer search and the clue list's advanced filter end to end under Robolectric against
 * TestBackend, which is started once for the class. Each test begins from fresh storage with a
 * logged-in account and launches MainActivity. It clicks a home entry, then builds the next
 * activity from the intent that click recorded on the application shadow, calling
 * TestBackend.settle after each step so pending work finishes before any assertion. Helpers walk
 * the view tree to read texts and inputs, read row names from the list adapter, and fetch the
 * filter dialog from the list fragment's child fragment manager.
 */
package com.zendelia.rxk.ui

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.section.CustomerSectionItem
import app.section.SectionHeader
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.R
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.adapter.CustomerAdapter
import com.zendelia.rxk.base.BaseHashMapBatchListFragment
import com.zendelia.rxk.bean.FilterType
import com.zendelia.rxk.dialog.AdvancedFilterDialog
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

@RunWith(RobolectricTestRunner::class)
class SearchAndFilterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs once before any test in the class; the per-test reset happens in logIn below.
            TestBackend.start()
        }
    }

    @Before
    fun logIn() {
        // Called before logging in so every test gets its own session rather than one left by an
        // earlier test.
        TestBackend.freshStorage()
        TestBackend.logIn("lihua", "Lihua@2024")
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Pre-order depth-first walk: the view comes first, then each child's subtree in child order.
     * A group with two TextView children yields [group, text1, text2], and a leaf view yields a
     * one-element list.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Buttons and edit fields extend TextView, so their texts are collected too.
     */
    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** Opens the search from the home search box and submits the keyword, as the keyboard's search key does. */
    private fun search(keyword: String): CustomerSearchActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        // The click only records an intent on the application shadow; the search activity is built
        // from that intent on the next line, so its extras reach the activity as they would in the
        // app.
        main.findViewById<View>(R.id.searchEdit).performClick()
        val activity = Robolectric.buildActivity(CustomerSearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestBackend.settle()
        val edit = activity.findViewById<EditText>(R.id.searchEdit)
        edit.setText(keyword)
        // onEditorAction with IME_ACTION_SEARCH takes the same path as the keyboard's search key;
        // the settle afterwards lets the response reach the adapter.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestBackend.settle()
        return activity
    }

    @Test
    fun keywordFindsACustomerAndAClueInTheirSectionsAndOpensTheCustomer() {
        val activity = search("冯")
        val items = activity.adapter.items
        // All four section headers must appear, in exactly this order.
        assertEquals(listOf("客户", "线索客户", "公海客户", "线索公海客户"), items.filterIsInstance<SectionHeader>().map { it.title })
        val customer = items.filterIsInstance<CustomerSectionItem>().first { it.customer.name == "冯涛" }
        // The keyword must also match a row whose orderType is 1, alongside the ordinary customer
        // found above.
        assertTrue(items.filterIsInstance<CustomerSectionItem>().any { it.customer.name == "冯文" && it.customer.orderType == 1 })
        // onItemClick is called directly, with the decor view as the clicked view and the item's
        // index in the adapter list as its position.
        activity.onItemClick(customer, activity.window.decorView, items.indexOf(customer))
        TestBackend.settle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.zendelia.rxk.ui.customer.CustomerDetailActivity", started.component!!.className)
        // The extra's key is not fixed: the check passes if any extra equals the customer id
        // string.
        assertTrue(started.extras!!.keySet().any { started.extras!!.get(it) == "100001" })
    }

    @Test
    fun anEmptyKeywordSendsNothingAndNoResultShowsTheEmptyText() {
        // An empty keyword leaves the list empty and the state view disabled, while a keyword with
        // no match enables the state view, which is how the empty text appears.
        val empty = search("")
        assertTrue(empty.adapter.items.isEmpty())
        assertFalse(empty.adapter.isStateViewEnable)
        assertTrue(search("无此人").adapter.isStateViewEnable)
    }

    /** The clue list, opened from its home shortcut. */
    private fun clueList(): BaseHashMapBatchListFragment<*> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        main.findViewById<View>(R.id.clueText).performClick()
        // Typed as FragmentActivity to reach supportFragmentManager. Exactly one batch list
        // fragment must be hosted, or single() throws.
        val activity: FragmentActivity = Robolectric.buildActivity(BusinessManageListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestBackend.settle()
        return activity.supportFragmentManager.fragments.filterIsInstance<BaseHashMapBatchListFragment<*>>().single()
    }

    /**
     * Rows are maps, and realName is read from each one; a row without that key gives null.
     */
    private fun names(list: BaseHashMapBatchListFragment<*>) =
        (list.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as CustomerAdapter).items.map { it["realName"] }

    private fun openFilter(list: BaseHashMapBatchListFragment<*>): AdvancedFilterDialog {
        list.showFilterDialog(FilterType.Advanced)
        TestBackend.settle()
        // last() takes the newest dialog, because each openFilter call adds another
        // AdvancedFilterDialog and earlier ones may remain listed.
        return list.childFragmentManager.fragments.filterIsInstance<AdvancedFilterDialog>().last()
    }

    @Test
    fun twoConditionsLeaveTheMatchingRowsAndResetShowsAllAgain() {
        val list = clueList()
        val all = names(list)
        var dialog = openFilter(list)
        // The condition inputs share the content id from the com.app.pass R class, so only tree
        // order tells them apart. The first gets a name fragment and the second a phone number.
        val inputs = views(dialog.requireView()).filterIsInstance<EditText>().filter { it.id == com.app.pass.R.id.content }
        inputs[0].setText("文")
        inputs[1].setText("13600000113")
        dialog.requireView().findViewById<View>(R.id.sureText).performClick()
        TestBackend.settle()
        // Both conditions must hold together, which leaves a single row.
        assertEquals(listOf("金文"), names(list))

        dialog = openFilter(list)
        dialog.requireView().findViewById<View>(R.id.resetText).performClick()
        Thread.sleep(600) // the buttons are debounced
        dialog.requireView().findViewById<View>(R.id.sureText).performClick()
        TestBackend.settle()
        // After the reset, confirming brings back exactly the rows read before any filter, in the
        // same order.
        assertEquals(all, names(list))
    }

    @Test
    fun aColumnRemovedInTheConfigIsGoneFromTheFilter() {
        val list = clueList()
        val dialog = openFilter(list)
        assertTrue(texts(dialog.requireView()).contains("客户等级"))
        dialog.requireView().findViewById<View>(R.id.addFilterText).performClick()
        // The add-filter click records the config screen's intent, and the screen is built from it
        // like the others.
        val config = Robolectric.buildActivity(FilterItemConfigActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestBackend.settle()
        val added = config.findViewById<RecyclerView>(R.id.addedItemRecyclerView)
        @Suppress("UNCHECKED_CAST")
        val adapter = added.adapter as com.chad.library.adapter4.BaseQuickAdapter<com.app.common.bean.StringChooseItem, *>
        val position = adapter.items.indexOfFirst { it.content == "客户等级" }
        // Passing the added column's position removes it from the added list. If the column were
        // absent, indexOfFirst would give -1.
        config.onClick(adapter, added, position)
        config.findViewById<View>(R.id.okText).performClick()
        TestBackend.settle()
        // Confirming finishes the config screen, and a newly opened filter on the same list no
        // longer offers the column.
        assertTrue(config.isFinishing)
        assertNull(adapter.items.firstOrNull { it.content == "客户等级" })
        assertFalse(texts(openFilter(list).requireView()).contains("客户等级"))
    }
}
