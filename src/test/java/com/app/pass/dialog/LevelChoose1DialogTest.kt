/*
 * Exercises LevelChoose1Dialog with three levels parsed from JSON: two top-level entries and one
 * child whose parent is the first. Tapping a row selects it, and tapping its lowerText view drills
 * into it. Drilling in adds a tab to titlePanel and lists that row's children, while the root tab
 * lists the top level again. The listener stores the chosen value, and idle advances the main
 * looper one second after every click.
 */
package com.app.pass.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.pass.R
import com.app.pass.bean.ColumnDataBean
import com.app.pass.databinding.PassDialogChooseLevelBinding
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LevelChoose1DialogTest {
    private var picked: String? = null

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun open(): PassDialogChooseLevelBinding {
        // getParameterized builds the type ArrayList<ColumnDataBean>, so Gson creates beans
        // instead of maps.
        val levels: ArrayList<ColumnDataBean> = GsonUtils.fromJson(
            """[{"value":"1","label":"华东","level":"1"},{"value":"2","label":"华南","level":"1"},
                {"value":"11","label":"上海","level":"2","parent":"1"}]""",
            TypeToken.getParameterized(ArrayList::class.java, ColumnDataBean::class.java).type
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = LevelChoose1Dialog.newInstance("区域", levels, null).setOnSelected { picked = it.value }
        dialog.show2(activity.supportFragmentManager)
        idle()
        return dialog.requireBinding()
    }

    /**
     * Clicks the row itself, or the child view with the given id when one is passed.
     */
    private fun PassDialogChooseLevelBinding.tap(position: Int, id: Int? = null) {
        val row = recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) row else row.findViewById<View>(id)).performClick()
        idle()
    }

    /**
     * Tab labels in titlePanel's child order, root tab first.
     */
    private fun PassDialogChooseLevelBinding.tabs() =
        (0 until titlePanel.childCount).map { (titlePanel.getChildAt(it) as TextView).text.toString() }

    @Test
    fun nothingPickedGivesAHint() {
        open().okText.performClick()
        idle()
        assertEquals("请选择区域", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertNull(picked)
    }

    @Test
    fun drillsIntoALevelAndPicksAChild() {
        val b = open()
        assertEquals(listOf("全部"), b.tabs())
        // At first only the two top-level entries are listed; the child is not.
        assertEquals(2, b.recyclerView.adapter!!.itemCount)

        // A pick on the top level, then drilling into another row: a tab is added and the list
        // shows that row's children.
        b.tap(1)
        // Row 1 was picked first; drilling into row 0 (value 1) is what changes the tabs.
        b.tap(0, R.id.lowerText)
        assertEquals(listOf("全部", "华东"), b.tabs())
        // After drilling in, the list holds only the one child of value 1.
        assertEquals(1, b.recyclerView.adapter!!.itemCount)

        // The root tab lists the top level again, without the earlier pick.
        b.titlePanel.getChildAt(0).performClick()
        idle()
        assertEquals(listOf("全部"), b.tabs())
        // Row 1 was the earlier pick, and it is no longer selected after returning to the root.
        assertFalse(b.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.contentText).isSelected)

        b.tap(0, R.id.lowerText)
        b.tap(0)
        b.okText.performClick()
        idle()
        // Drilling in again and picking the child gives value 11 on OK.
        assertEquals("11", picked)
    }
}
