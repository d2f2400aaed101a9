/*
 * Unit checks on CustomerViewModel with no server: how collectIds hands a single id or a selection
 * to its callback, and how CustomerViewModelT0 turns a map of field codes to values into title
 * columns. Toasts are read after idling the main looper.
 */
package com.zendelia.rxk.net

import android.os.Looper
import android.widget.TextView
import com.app.pass.bean.TitleColumnBean
import com.zendelia.rxk.bean.BatchOperateParamsWrapper
import com.zendelia.rxk.bean.CrmQueryBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomerViewModelTest {
    private val model = CustomerViewModel()

    private fun latestToast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    @Test
    fun aSingleIdGoesStraightToTheRequest() {
        var ids: List<String>? = null
        // A single id reaches the callback at once as a one-element list, and the null wrapper is
        // not consulted.
        model.collectIds("c1", null) { ids = it }
        assertEquals(listOf("c1"), ids)
    }

    @Test
    fun aSelectionWithNothingLeftAsksForCustomersAndSendsNothing() {
        // A query bean with no ids selected.
        val wrapper = BatchOperateParamsWrapper(CrmQueryBean())
        var ids: List<String>? = null
        model.collectIds(null, wrapper) { ids = it }
        // The callback never runs; the toast asks for a customer instead.
        assertNull(ids)
        assertEquals("请选择客户", latestToast())
    }

    @Test
    fun onlyIdAndSerialPairsBecomeTitleColumns() = runBlocking {
        val list = mutableListOf<TitleColumnBean>()
        val map = hashMapOf("name" to "12&3", "phone" to "7", "memo" to "1&2&3")
        // CustomerViewModelT0 is invoked with the map. Of the listed codes, only name has a value
        // of two parts joined by &. phone has no &, memo has three parts, and absent has no entry,
        // so none of them adds a column.
        CustomerViewModelT0(listOf("name", "phone", "memo", "absent"), model, list)(map)
        val columns = model.titleColumnsLiveData.value!!
        assertEquals(1, columns.size)
        // 12&3 splits into id 12 and serial 3.
        assertEquals(Triple("name", "12", "3"), Triple(columns[0].fieldCode, columns[0].id, columns[0].fieldSerial))
    }
}
