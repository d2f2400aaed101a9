/*
 * Robolectric tests of the table forms, for the customer table code and the clue table code. The
 * companion's helpers walk the view tree: texts collects text, all finds views of a type, and
 * field finds a view by its field's title label. They also open create or edit screens and submit
 * by tapping the submit label. The class adds helpers that read and trim the backend's stored
 * rows, build started activities, find shown dialogs and tap rows by their text. Picker tests keep
 * one order: open the field, take the started screen or shown dialog, tap the choices, confirm,
 * then read the text the field shows.
 */
package com.app.pass

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.app.pass.ui.ChooseDepartmentActivity
import com.app.pass.ui.ChooseStaffActivity
import com.app.pass.view.ChildTableGroupView
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.R
import com.zendelia.rxk.StartApp
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.adapter.CustomerAdapter
import com.zendelia.rxk.ui.clue.ClueCustomerCreateActivity
import com.zendelia.rxk.ui.customer.CustomerCreateActivity
import com.zendelia.rxk.ui.customer.CustomerDetailActivity
import com.zendelia.rxk.ui.customer.CustomerManageListFragment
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The forms of the customer and clue tables: create, edit, detail, the checks and the child table. */
@RunWith(RobolectricTestRunner::class)
class FormsTest {
    companion object {
        /**
         * Table codes passed as the tableCode extra and used as keys into the backend's stored
         * tables.
         */
        const val CUSTOMER = "9c99f25a97f34da4858ea60c8adb8d"
        const val CLUE = "72e0835b50ba4e16ac8f0ce10a000706"

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Started once per class; before() logs in again for each test.
            TestBackend.start()
        }

        /** A text view's text, or the texts of the views it holds, joined. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /**
         * Depth first, the view itself before its children, so first() on the result takes the
         * earliest match in that order.
         */
        fun <T : View> all(view: View, type: Class<T>): List<T> =
            (if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), type) } else emptyList())

        /** The view with that id in the field titled title (the nearest around its title). */
        fun <T : View> field(root: View, title: String, id: Int): T {
            // The title label must match exactly. The loop then climbs its parents until one holds
            // a view with that id, so the nearest field around that title wins even when other
            // fields use the same id.
            var view: View = all(root, TextView::class.java).first { it.id == R.id.titleText && it.text.toString() == title }
            while (view.findViewById<T>(id) == null) view = view.parent as View
            return view.findViewById(id)
        }

        /**
         * Joins the text views of the latest toast's view; null when no toast has been shown.
         */
        fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString("") }

        /** Logs in as lihua. */
        fun logIn() {
            TestBackend.freshStorage()
            // Storage is reset first, then login, so each test starts from the same signed-in
            // state.
            TestBackend.logIn("lihua", "Lihua@2024")
        }

        /**
         * single(): the activity must host exactly one TableFragment, or the call throws.
         */
        fun form(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filterIsInstance<TableFragment>().single()

        fun submit(activity: FragmentActivity) {
            // The submit button is found by its label; exactly one text view on the window may
            // carry it.
            all(activity.window.decorView, TextView::class.java).single { it.text == "提交" }.performClick()
            TestBackend.settle()
        }

        fun openCreate(tableCode: String, type: Class<out FragmentActivity> = CustomerCreateActivity::class.java, id: String? = null): FragmentActivity {
            // customerId is null for a new record; given an id, the same screen opens that record
            // for editing, as clueFieldIsEditedAndShownOnDetail checks through the screen title.
            val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtra("tableCode", tableCode).putExtra("customerId", id)
            // Settles after setup so the form's fields exist before a test looks them up by title.
            return Robolectric.buildActivity(type, intent).setup().get().also { TestBackend.settle() }
        }
    }

    @Before
    fun before() = logIn()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The rows of the table in the stand-in's store. */
    private fun rows(tableCode: String): com.google.gson.JsonArray {
        // Reads the server's private data object by reflection; rows sit under records, then
        // tables, then the table code.
        val data = stub.backend.BackendServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(TestBackend.server) as com.google.gson.JsonObject
        return data.getAsJsonObject("records").getAsJsonObject("tables").getAsJsonArray(tableCode)
    }

    /** Takes the created row out of the stand-in's store again, so the other tests' lists stay as the data file has them. */
    private fun forget(tableCode: String, id: String) {
        val rows = rows(tableCode)
        // first() throws when the id is not stored, so forget only runs after a create has
        // succeeded.
        rows.remove(rows.first { it.asJsonObject.get("id").asString == id })
    }

    /**
     * Runs the main looper one second ahead so posted and delayed work, such as dialogs being
     * shown, gets done.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The screen the activity started, built as the system would. */
    private fun <T : FragmentActivity> started(activity: FragmentActivity, type: Class<T>): T {
        // nextStartedActivity takes the intent off the queue; the class name is checked before the
        // screen is built from it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, StartApp.delivered(intent)).setup().get().also { TestBackend.settle() }
    }

    /** The window of the dialog the activity shows. */
    private fun dialog(activity: FragmentActivity): View {
        // Searches every fragment manager level, child managers included, keeping only dialog
        // fragments whose dialog is showing; last() takes the one found last.
        fun walk(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap { f ->
            (if (f is DialogFragment && f.dialog?.isShowing == true) listOf(f) else emptyList()) + walk(f.childFragmentManager)
        }
        return walk(activity.supportFragmentManager).last().dialog!!.window!!.decorView
    }

    /** Taps the row (or view) showing that text in root, every row of its lists laid out. */
    private fun tap(root: View, text: String, id: Int? = null) {
        // Lays every list out 20000 high so each of its rows has a view to find; measure(0, 0)
        // passes unspecified specs.
        all(root, RecyclerView::class.java).forEach { it.measure(0, 0); it.layout(0, 0, 1080, 20000) }
        // Matches the exact text, or that text followed by "(", so a label that carries a count in
        // brackets is found as well.
        var view: View = all(root, TextView::class.java).first { it.text.toString() == text || it.text.startsWith("$text(") }
        // Climbs to the nearest clickable ancestor, the row; with an id, that child of the row
        // gets the click instead.
        while (!view.isClickable) view = view.parent as View
        (if (id == null) view else view.findViewById(id)).performClick()
        idle()
        TestBackend.settle()
    }

    /**
     * infoText by default, the area a pick field opens on; callers pass addText or addressText for
     * other fields.
     */
    private fun open(root: View, title: String, id: Int = R.id.infoText) {
        field<View>(root, title, id).performClick()
        idle()
        TestBackend.settle()
    }

    /**
     * Opens the detail screen for the record id and table, and returns its form's view for value
     * lookups.
     */
    private fun detail(id: String, tableCode: String): View {
        val intent = Intent(app, CustomerDetailActivity::class.java).putExtra("id", id).putExtra("tableCode", tableCode)
        val activity = Robolectric.buildActivity(CustomerDetailActivity::class.java, intent).setup().get()
        TestBackend.settle()
        return form(activity).requireView()
    }

    /**
     * Reads the shown text of a field, by default its valueText as on the detail page.
     */
    private fun value(root: View, title: String, id: Int = R.id.valueText) = field<TextView>(root, title, id).text.toString()

    @Test
    fun customerWithEveryFieldKindIsCreatedAndListed() {
        val activity = openCreate(CUSTOMER)
        val address = """{"province":"110000","pName":"北京市","city":"110100","cName":"北京市","area":"110105","aName":"朝阳区","detail":"建国路1号"}"""
        // Fills every field through applyHistoryData in stored form rather than typing: codes,
        // comma lists, a JSON address, a comma-separated time range and file JSON.
        form(activity).applyHistoryData(hashMapOf(
            "realName" to "王大明", "linkPhone" to "13912345678", "email" to "wdm@example.com", "idCard" to "11010519491231002X",
            "telephone" to "010-12345678", "companyName" to "大明贸易", "position" to "经理", "employeeCount" to "50",
            "age" to "35", "budget" to "12.5", "remark" to "老客户介绍", "gender" to "1", "intention" to "1,3",
            "source" to "2", "industry" to "1,3", "cstCurrentProgress" to "2,3", "cstLevel" to "30",
            "followUserId" to "502", "partners" to "502,503", "deptId" to "11", "serviceDepts" to "11,12",
            "cstAddress" to address, "birthday" to "1990-05-01", "contractPeriod" to "2026-01-01 00:00:00,2026-12-31 23:59:59",
            "visitTime" to "2026-12-14 10:30:00", "pictures" to "files/a.png",
            "files" to """[{"name":"合同.pdf","path":"files/contract.pdf"}]""",
        ))
        TestBackend.settle()
        submit(activity)
        // The success toast and a finishing activity show the record was accepted.
        assertEquals("创建成功", toast())
        assertTrue(activity.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.settle()
        // Switches to the customer tab by its label; single() needs exactly one such tab.
        all(main.binding.bottomLayout, TextView::class.java).single { it.text == "客户" }.performClick()
        TestBackend.settle()
        val list = main.supportFragmentManager.fragments.filterIsInstance<CustomerManageListFragment>().single()
        // The list's first row is taken as the new customer, which the realName check confirms.
        val row = (list.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as CustomerAdapter).items[0]
        assertEquals("王大明", row["realName"])

        val shown = detail(row["id"].toString(), CUSTOMER)
        // Each title's shown text is compared. For example, "010-12345678" shows as "010 -
        // 12345678", code lists show their names joined with "," or "/", and the address joins the
        // province, city, area and detail texts.
        mapOf(
            "客户名称" to "王大明", "手机号" to "13912345678", "邮箱" to "wdm@example.com", "身份证号" to "11010519491231002X",
            "座机" to "010 - 12345678", "员工人数" to "50", "年龄" to "35", "预算（万元）" to "12.5", "性别" to "男",
            "意向产品" to "标准版,企业版", "客户来源" to "网络推广", "所属行业" to "制造业/互联网", "客户阶段" to "需求确认/方案报价",
            "客户等级" to "三星", "归属人" to "张伟", "所属部门" to "销售一部", "客户地址" to "北京市北京市朝阳区建国路1号",
            "生日" to "1990-05-01",
        ).forEach { (title, text) -> assertEquals(title, text, value(shown, title)) }
        // Removes the created row so the other tests' lists stay as before.
        forget(CUSTOMER, row["id"].toString())
    }

    @Test
    fun clueFieldIsEditedAndShownOnDetail() {
        // Record id "130001" opens the clue form for editing.
        val activity = openCreate(CLUE, ClueCustomerCreateActivity::class.java, "130001")
        assertEquals("编辑线索", all(activity.window.decorView, TextView::class.java).first { it.id == R.id.tv_title }.text.toString())
        val company = field<EditText>(form(activity).requireView(), "公司名称", R.id.inputEdit)
        company.setText("新星科技")
        submit(activity)
        assertEquals("更新成功", toast())
        assertEquals("新星科技", value(detail("130001", CLUE), "公司名称"))
    }

    @Test
    fun requiredFieldLeftEmptyShowsItsMessageAndSendsNothing() {
        val activity = openCreate(CUSTOMER)
        // Only the phone is filled, so the empty name's message is the toast and nothing is
        // submitted.
        field<EditText>(form(activity).requireView(), "手机号", R.id.inputEdit).setText("13912345678")
        submit(activity)
        assertEquals("请填写客户名称", toast())
        assertFalse(activity.isFinishing)

        // Filled, but a phone that is not a mobile number, and a name under the column's minimum length.
        field<EditText>(form(activity).requireView(), "手机号", R.id.inputEdit).setText("12345")
        // A one-character name and an invalid phone. The toasts show the name length is checked
        // first, and the phone format only once the name passes.
        field<EditText>(form(activity).requireView(), "客户名称", R.id.inputEdit).setText("王")
        submit(activity)
        assertEquals("客户名称字数最少2个", toast())
        field<EditText>(form(activity).requireView(), "客户名称", R.id.inputEdit).setText("王大明")
        submit(activity)
        assertEquals("手机号格式错误", toast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun childTableRowIsAddedAndSavedAndACopiedRowIsSavedBesideIt() {
        val activity = openCreate(CUSTOMER)
        val root = form(activity).requireView()
        field<EditText>(root, "客户名称", R.id.inputEdit).setText("孙立新")
        field<EditText>(root, "手机号", R.id.inputEdit).setText("13700002222")
        // The form holds exactly one child table; its add button starts the row editor.
        val table = all(root, ChildTableGroupView::class.java).single()
        table.findViewById<View>(R.id.addText).performClick()
        val editor = started(activity, ChildTableEditActivity::class.java)
        // "1/1": the editor shows one row out of one.
        assertEquals("1/1", editor.findViewById<TextView>(R.id.countText).text.toString())
        field<EditText>(form(editor).requireView(), "姓名", R.id.inputEdit).setText("孙小明")
        field<EditText>(form(editor).requireView(), "电话", R.id.inputEdit).setText("13600003333")
        editor.findViewById<View>(R.id.submitText).performClick()
        TestBackend.settle()
        assertTrue(editor.isFinishing)
        // The table must list the row's number, name and phone after the editor closes.
        assertTrue(texts(table).toString(), texts(table).containsAll(listOf("1", "孙小明", "13600003333")))

        submit(activity)
        assertEquals("创建成功", toast())
        // The created customer is taken as the last row of the stored table; its contacts array
        // must hold the one child row.
        val saved = rows(CUSTOMER).last().asJsonObject
        val contact = saved.getAsJsonArray("contacts").single().asJsonObject
        assertEquals("孙小明" to "13600003333", contact["contactName"].asString to contact["contactPhone"].asString)

        // The saved row copied in the editor of the edit form becomes a second row.
        val edit = openCreate(CUSTOMER, id = saved["id"].asString)
        // Tapping the saved child row in the edit form opens the editor on that row.
        tap(form(edit).requireView(), "孙小明")
        val copier = started(edit, ChildTableEditActivity::class.java)
        // Copy, then submit: the copy is saved as a second row beside the first.
        copier.findViewById<View>(R.id.copyText).performClick()
        copier.findViewById<View>(R.id.submitText).performClick()
        TestBackend.settle()
        submit(edit)
        val contacts = rows(CUSTOMER).last().asJsonObject.getAsJsonArray("contacts").map { it.asJsonObject }
        assertEquals(listOf("孙小明", "孙小明"), contacts.map { it["contactName"].asString })
        // Removes the customer so its two contacts stay out of other tests.
        forget(CUSTOMER, saved["id"].asString)
    }

    @Test
    fun staffAndDepartmentPickersReturnTheChoiceToTheField() {
        val activity = openCreate(CUSTOMER)
        val root = form(activity).requireView()

        // A single-staff field opens the staff chooser from its infoText.
        open(root, "归属人")
        val staff = started(activity, ChooseStaffActivity::class.java)
        // lowerText on a department's row opens its staff, who can then be tapped by name.
        tap(staff.window.decorView, "销售一部", R.id.lowerText)
        tap(staff.window.decorView, "王芳")
        staff.findViewById<View>(R.id.okText).performClick()
        TestBackend.settle()
        assertEquals("王芳", value(root, "归属人", R.id.infoText))

        // Several staff; the chosen list (SelectedStaffDialog) drops the one tapped there.
        open(root, "协作人", R.id.addText)
        val partners = started(activity, ChooseStaffActivity::class.java)
        tap(partners.window.decorView, "销售一部", R.id.lowerText)
        tap(partners.window.decorView, "李华")
        tap(partners.window.decorView, "王芳")
        // countText opens the list of chosen staff, where tapping one of them drops that staff
        // member before okText confirms.
        partners.findViewById<View>(R.id.countText).performClick()
        idle()
        tap(dialog(partners), "李华")
        dialog(partners).findViewById<View>(R.id.okText).performClick()
        idle()
        assertEquals("王芳", partners.findViewById<TextView>(R.id.selectedStaffText).text.toString())
        partners.findViewById<View>(R.id.okText).performClick()
        TestBackend.settle()
        // The name list is laid out so its items exist as views for texts to read.
        val names = field<RecyclerView>(root, "协作人", R.id.nameRecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        val chosen = texts(names)
        assertTrue(chosen.toString(), "王芳" in chosen && "李华" !in chosen)

        open(root, "所属部门")
        val department = started(activity, ChooseDepartmentActivity::class.java)
        tap(department.window.decorView, "销售二部")
        department.findViewById<View>(R.id.okText).performClick()
        TestBackend.settle()
        assertEquals("销售二部", value(root, "所属部门", R.id.infoText))
    }

    @Test
    fun dialogPickersReturnTheChoiceToTheField() {
        val activity = openCreate(CUSTOMER)
        val root = form(activity).requireView()

        open(root, "客户阶段")
        // Two stages are ticked; the field then shows them joined with "/".
        tap(dialog(activity), "需求确认")
        tap(dialog(activity), "方案报价")
        dialog(activity).findViewById<View>(R.id.okText).performClick()
        idle()
        assertEquals("需求确认/方案报价", value(root, "客户阶段", R.id.infoText))

        open(root, "客户等级")
        tap(dialog(activity), "三星")
        dialog(activity).findViewById<View>(R.id.okText).performClick()
        idle()
        assertEquals("三星", value(root, "客户等级", R.id.infoText))

        open(root, "所属行业")
        tap(dialog(activity), "制造业")
        tap(dialog(activity), "互联网")
        // This dialog confirms with confirmText, not okText.
        dialog(activity).findViewById<View>(R.id.confirmText).performClick()
        idle()
        val industry = value(root, "所属行业", R.id.infoText)
        assertTrue(industry, "制造业" in industry && "互联网" in industry && "零售业" !in industry)

        // The address field opens from addressText; province, city and area are tapped in that
        // order.
        open(root, "客户地址", R.id.addressText)
        tap(dialog(activity), "浙江省")
        tap(dialog(activity), "杭州市")
        tap(dialog(activity), "西湖区")
        dialog(activity).findViewById<View>(R.id.okText).performClick()
        idle()
        val address = value(root, "客户地址", R.id.addressText)
        assertTrue(address, "浙江省" in address && "西湖区" in address)
    }
}
