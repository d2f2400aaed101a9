/*
 * Robolectric tests that drive the customer and sea detail screens against TestBackend, which is
 * started once per class and given fresh storage and a logged-in user before each test. Each test
 * opens a screen through that screen's own start helper, called from a bare launcher activity, and
 * run rebuilds the recorded intent into a live activity. The test then taps views and calls
 * TestBackend.settle so pending work finishes before it asserts. Results are checked twice: on the
 * views and adapters shown, and on the backend's stored rows, which rows and row read by
 * reflection. Sleeps of 600 ms wait out the screens' debounce on repeated taps.
 */
package com.zendelia.rxk.ui.customer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.common.dialog.SimpleChooseDialog
import com.zendelia.rxk.R
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.adapter.ConnectCustomerItemAdapter
import com.zendelia.rxk.adapter.CustomerContactItemAdapter
import com.zendelia.rxk.adapter.CustomerOperateHistoryAdapter
import com.zendelia.rxk.adapter.CustomerTagAdapter
import com.zendelia.rxk.dialog.CreateContactsDialog
import com.zendelia.rxk.dialog.SeaChooseDialog
import com.zendelia.rxk.ui.ChooseCustomerActivity
import com.zendelia.rxk.ui.ChooseCustomerTagActivity
import com.zendelia.rxk.ui.WriteFollowActivity
import com.zendelia.rxk.ui.sea.SeaCustomerDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class CustomerDetailTest {
    companion object {
        /**
         * Table codes passed as the tableCode argument of the start helpers and used by rows as
         * keys into the backend's stored tables.
         */
        const val CUSTOMER = "9c99f25a97f34da4858ea60c8adb8d"
        const val CLUE = "72e0835b50ba4e16ac8f0ce10a000706"
        const val SEA = "8f33517227b9449088956e298be02c"

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    @Before
    fun logIn() {
        // Storage is reset before each log-in, so a change one test stores, such as the attention
        // list the star test writes, is not seen by the next test.
        TestBackend.freshStorage()
        TestBackend.logIn("lihua", "Lihua@2024")
    }

    /** The screen the others start from (the list, in the app). */
    private val app by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Starts the screen the way the list does and runs it. */
    private fun <T : Activity> run(type: Class<T>, start: () -> Unit): T {
        // The start helper only asks for the screen; Robolectric records the intent instead of
        // launching it, so the intent is taken back from the application shadow here.
        start()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Fails at once if the helper targeted another class, before the intent is reused to build
        // type.
        assertEquals(type.name, intent.component!!.className)
        // setup() runs create, start and resume, and settle lets the screen's first loads finish,
        // so callers see filled views.
        return Robolectric.buildActivity(type, intent).setup().get().also { TestBackend.settle() }
    }

    private fun detail(id: String, tableCode: String) = run(CustomerDetailActivity::class.java) {
        CustomerDetailActivity.start(app, id, tableCode)
    }

    /**
     * Walks the view tree depth first, parent before children, so first() in the callers picks the
     * earliest match in layout order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Finds a TextView by its exact text; first() throws if no view shows it, which fails the
     * test.
     */
    private fun shown(activity: Activity, text: String) =
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }

    /**
     * performClick runs the listener synchronously, then settle waits for any backend call the
     * listener started.
     */
    private fun tap(view: View) {
        view.performClick()
        TestBackend.settle()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Whether that toast was shown (the 基本信息 tab's form may toast after it). */
    private fun toasted(text: String) = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any {
        // Matches on the toast's standard message view, and any toast shown so far counts, not
        // only the latest.
        it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text 
    }

    /**
     * Reads the server's private data field by reflection, so assertions see what was stored
     * rather than what the screen shows.
     */
    private fun rows(tableCode: String) = TestBackend.server.let { server ->
        val data = server.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(server) as com.google.gson.JsonObject
        // The path is records, then tables, then the array under tableCode; each element becomes
        // one row object.
        data.getAsJsonObject("records").getAsJsonObject("tables").getAsJsonArray(tableCode).map { it.asJsonObject }
    }

    /**
     * single() throws when the id is missing or appears twice, so a deleted or doubled record
     * fails here.
     */
    private fun row(tableCode: String, id: String) = rows(tableCode).single { it["id"].asString == id }

    /**
     * Expects exactly one F among the activity's top-level fragments; reified keeps F available
     * for the runtime filter.
     */
    private inline fun <reified F> fragment(activity: FragmentActivity): F =
        activity.supportFragmentManager.fragments.filterIsInstance<F>().single()

    private fun recycler(view: View): RecyclerView = views(view).filterIsInstance<RecyclerView>().first().also {
        // Nothing lays the list out under Robolectric, so it is measured 1080 wide and at most
        // 4000 high and laid out here; without this findViewHolderForAdapterPosition returns null.
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        it.layout(0, 0, 1080, 4000)
    }

    @Test
    fun headerShowsTheRecordAndTheStarFollowsAndUnfollows() {
        val activity = detail("100009", CUSTOMER)
        assertEquals("赵辉", text(activity, R.id.nameText))
        assertEquals("三星", text(activity, R.id.levelText))
        assertEquals("归属人：王芳", text(activity, R.id.ascriptionUserNameText))
        val star = activity.findViewById<View>(R.id.concernImage)
        assertFalse(star.isSelected)
        // The first tap adds the user's id to the stored attention array and the second, after the
        // debounce, empties it; both states are checked on the stored row.
        tap(star)
        assertTrue(activity.findViewById<View>(R.id.concernImage).isSelected)
        // toString of the JsonArray gives its JSON text, so the whole stored list is compared
        // exactly.
        assertEquals("[\"501\"]", row(CUSTOMER, "100009")["attention"].toString())
        Thread.sleep(600) // the star's taps are debounced
        tap(activity.findViewById(R.id.concernImage))
        assertFalse(activity.findViewById<View>(R.id.concernImage).isSelected)
        assertEquals("[]", row(CUSTOMER, "100009")["attention"].toString())
    }

    @Test
    fun followRecordWrittenShowsOnTheHistoryTab() {
        val detail = detail("130009", CLUE)
        // The 写跟进 button starts WriteFollowActivity, which run then builds from the recorded
        // intent.
        val write = run(WriteFollowActivity::class.java) { shown(detail, "写跟进").performClick() }
        // An empty submit is refused with a toast before any text is entered.
        tap(write.findViewById(R.id.submitText))
        assertTrue(toasted("请填写跟进记录"))
        // contentEdit is a container, so the text goes to the first EditText inside it.
        write.findViewById<ViewGroup>(R.id.contentEdit).let { views(it).filterIsInstance<EditText>().first() }.setText("约好周五上门演示")
        Thread.sleep(600)
        tap(write.findViewById(R.id.submitText))
        assertTrue(toasted("添加跟进成功"))
        assertTrue(write.isFinishing)
        // Event 20000 reloads the detail, and the history tab reads the records again.
        TestBackend.settle()
        // The newest history fragment on the activity is taken, then its single
        // FollowRecordFragment child.
        val history = detail.supportFragmentManager.fragments.filterIsInstance<CustomerOperateHistoryFragment>().last()
            .childFragmentManager.fragments.filterIsInstance<FollowRecordFragment>().single()
        // The new record is expected at position 0, so the list puts the newest record first.
        assertEquals("约好周五上门演示", (history.adapter as CustomerOperateHistoryAdapter).items.first().content)
        assertEquals("李华", history.adapter.items.first().userName)
    }

    @Test
    fun forcedFollowCannotBeLeftWithoutARecord() {
        val write = run(WriteFollowActivity::class.java) {
            // followRecordRequired = true makes leaving the screen depend on a record being
            // written.
            WriteFollowActivity.start(app, "100009", "赵辉", CUSTOMER, false, followRecordRequired = true)
        }
        write.onBackPressed()
        assertTrue(toasted("必须填写跟进记录才能返回"))
        // isFinishing stays false, showing that back was refused rather than only toasted.
        assertFalse(write.isFinishing)
    }

    @Test
    fun contactWithARepeatedPhoneIsRefusedAndTheLastContactStaysAndKeepsItsOwnPhoneWhenEdited() {
        val detail = detail("100017", CUSTOMER)
        val contacts = fragment<ContactFragment>(detail)
        // Laying out the list gives holders for both the contact at 0 and the add row at 1.
        val list = recycler(contacts.requireView())
        // The add row follows the one contact.
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        // The dialog is a child fragment of ContactFragment, not of the activity.
        val dialog = contacts.childFragmentManager.fragments.filterIsInstance<CreateContactsDialog>().single()
        dialog.requireView().findViewById<EditText>(R.id.nameEdit).setText("钱梅")
        dialog.requireView().findViewById<EditText>(R.id.phoneEdit).setText("13700000001")
        // The first relationship (本人).
        recycler(dialog.requireView().findViewById(R.id.relationshipRecyclerView)).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        tap(dialog.requireView().findViewById(R.id.submitText))
        assertTrue(toasted("联系人重复"))
        // isAdded still true shows the refused dialog stayed open, and the adapter still holds one
        // contact.
        assertTrue(dialog.isAdded)
        assertEquals(1, (contacts.adapter as CustomerContactItemAdapter).items.size)
        // The only contact cannot be deleted.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.deleteImage))
        // Deleting asks for confirmation first; only the ok tap reaches the one-contact check.
        tap(contacts.childFragmentManager.fragments.filterIsInstance<com.app.common.dialog.NoticeDialog>().single().requireView().findViewById(R.id.okText))
        assertTrue(toasted("至少保留一个联系人"))
        assertEquals(1, contacts.adapter.items.size)
        // Editing the contact's name keeps its own phone, which is no repeat.
        val phone = contacts.adapter.items[0].linkPhone
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.editImage))
        // The refused add dialog may still be attached, so the edit dialog is taken as the last
        // one.
        val edit = contacts.childFragmentManager.fragments.filterIsInstance<CreateContactsDialog>().last()
        edit.requireView().findViewById<EditText>(R.id.nameEdit).setText("孔小静")
        tap(edit.requireView().findViewById(R.id.submitText))
        // single() also fails if the edit added a second contact instead of replacing the first.
        assertEquals("孔小静" to phone, contacts.adapter.items.single().let { it.linkName to it.linkPhone })
    }

    @Test
    fun tagChosenShowsOnTheHeader() {
        val activity = detail("100009", CUSTOMER)
        tap(activity.findViewById(R.id.tagLayout))
        // The tag chooser is started for a result, so the request is read from the activity's
        // shadow.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChooseCustomerTagActivity::class.java.name, request.intent.component!!.className)
        // The reply mimics the chooser's: a type, the requestCode copied from the request, and
        // parallel name and id lists in matching order.
        val data = Intent().putExtra("type", "ChooseCustomerTagActivity").putExtra("requestCode", request.intent.getStringExtra("requestCode"))
            .putStringArrayListExtra("tagNames", arrayListOf("展会", "高意向")).putStringArrayListExtra("tagIds", arrayListOf("t11", "t21"))
        // Delivers RESULT_OK as if the chooser returned; settle then lets the screen save the tags
        // and redraw.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
        TestBackend.settle()
        val tags = activity.findViewById<RecyclerView>(R.id.tagRecyclerView).adapter as CustomerTagAdapter
        assertEquals(listOf("展会", "高意向"), tags.items.map { it.tagName })
    }

    @Test
    fun actionsNeedTheirPermission() {
        // The clue app grants no delete on the detail.
        val activity = detail("130009", CLUE)
        tap(shown(activity, "更多"))
        val more = activity.supportFragmentManager.fragments.filterIsInstance<SimpleChooseDialog<*>>().single()
        // 移入公海, 移交, 删除
        tap(recycler(more.requireView()).findViewHolderForAdapterPosition(2)!!.itemView)
        assertTrue(toasted("暂无权限，请联系管理员开通权限"))
        // Besides the toast, no reason dialog opens, so the delete flow stops at the permission
        // check.
        assertTrue(activity.supportFragmentManager.fragments.none { it is com.zendelia.rxk.dialog.DeleteCustomerReasonDialog })
    }

    @Test
    fun seaDetailReceivesTheRecord() {
        val activity = run(SeaCustomerDetailActivity::class.java) { SeaCustomerDetailActivity.start(app, "140009", SEA) }
        assertEquals("赵勇", text(activity, R.id.nameText))
        tap(shown(activity, "领取"))
        assertTrue(toasted("领取成功"))
        // After the claim, the record's row is found in the CUSTOMER table with followUserId 501.
        assertEquals("501", row(CUSTOMER, "140009")["followUserId"].asString)
    }

    @Test
    fun customerChosenIsRelatedAndShowsOnTheTab() {
        val detail = detail("100009", CUSTOMER)
        // The label's parent is tapped, since the tab's click is handled by the view that contains
        // it.
        tap(shown(detail, "关联客户").parent as View)
        val related = fragment<ConnectCustomerFragment>(detail)
        // The add row follows the two related customers.
        tap(recycler(related.requireView()).findViewHolderForAdapterPosition(2)!!.itemView)
        val request = shadowOf(detail).nextStartedActivityForResult
        // The chooser is built from the request intent directly, because its result must flow back
        // through receiveResult.
        val choose = Robolectric.buildActivity(ChooseCustomerActivity::class.java, request.intent).setup().get()
        tap(choose.findViewById(R.id.okText))
        assertTrue(toasted("请选择客户"))
        choose.findViewById<EditText>(R.id.searchEdit).setText("尤涛")
        // settle lets the search for the typed name load before the first result is tapped.
        TestBackend.settle()
        tap(recycler(choose.window.decorView).findViewHolderForAdapterPosition(0)!!.itemView)
        Thread.sleep(600)
        tap(choose.findViewById(R.id.okText))
        assertTrue(choose.isFinishing)
        // The chooser's own result code and intent are handed back, so the detail parses the real
        // result format.
        shadowOf(detail).receiveResult(request.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        TestBackend.settle()
        // The chosen customer is appended after the two already related.
        assertEquals(listOf("孔静", "赵勇", "尤涛"), (related.adapter as ConnectCustomerItemAdapter).items.map { it.linkName })
    }

    @Test
    fun moreMenuMovesTheRecordToTheChosenSea() {
        val activity = detail("100024", CUSTOMER)
        tap(shown(activity, "更多"))
        val more = activity.supportFragmentManager.fragments.filterIsInstance<SimpleChooseDialog<*>>().single()
        // Position 0 is the move-to-sea entry; it opens SeaChooseDialog.
        tap(recycler(more.requireView()).findViewHolderForAdapterPosition(0)!!.itemView)
        val seas = activity.supportFragmentManager.fragments.filterIsInstance<SeaChooseDialog>().single()
        // 默认公海, 华东公海
        tap(recycler(seas.requireView()).findViewHolderForAdapterPosition(1)!!.itemView)
        tap(seas.requireView().findViewById(R.id.submitText))
        assertTrue(toasted("操作成功"))
        // The record's row is now found in the SEA table, carrying the chosen sea's id.
        assertEquals("sea2", row(SEA, "100024")["belongOpenSeaId"].asString)
    }

    @Test
    fun seaDetailAssignsTheRecordToTheChosenStaff() {
        val activity = run(SeaCustomerDetailActivity::class.java) { SeaCustomerDetailActivity.start(app, "140003", SEA) }
        tap(shown(activity, "分配"))
        val request = shadowOf(activity).nextStartedActivityForResult
        // The staff chooser is matched by its class name string rather than by a class reference.
        assertEquals("com.app.pass.ui.ChooseStaffActivity", request.intent.component!!.className)
        // The reply carries the chosen staff id in selectedId, with the request's requestCode
        // copied back.
        val data = Intent().putExtra("type", "ChooseStaffActivity").putExtra("selectedId", "503")
            .putExtra("requestCode", request.intent.getStringExtra("requestCode"))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
        TestBackend.settle()
        assertTrue(toasted("操作成功"))
        assertEquals("503", row(CUSTOMER, "140003")["followUserId"].asString)
    }

    @Test
    fun seaDetailDeletesTheRecordWithAReason() {
        val activity = run(SeaCustomerDetailActivity::class.java) { SeaCustomerDetailActivity.start(app, "140007", SEA) }
        tap(shown(activity, "删除"))
        // Confirming the notice is what opens the reason dialog.
        tap(activity.supportFragmentManager.fragments.filterIsInstance<com.app.common.dialog.NoticeDialog>().single().requireView().findViewById(R.id.okText))
        val reasons = activity.supportFragmentManager.fragments.filterIsInstance<com.zendelia.rxk.dialog.DeleteCustomerReasonDialog>().single()
        // 重复客户, 无效号码, 已停业
        tap(recycler(reasons.requireView()).findViewHolderForAdapterPosition(1)!!.itemView)
        tap(reasons.requireView().findViewById(R.id.okText))
        assertTrue(toasted("操作成功"))
        // Success means the record's row is gone from the SEA table.
        assertTrue(rows(SEA).none { it["id"].asString == "140007" })
    }
}
