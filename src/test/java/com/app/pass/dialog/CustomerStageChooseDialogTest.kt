/*
 * Exercises CustomerStageChooseDialog with two stages, the first holding two sub-stages. open
 * shows it on a bare FragmentActivity and returns its binding, and tap clicks a row and then waits
 * out the debounce. The listener stores the chosen stage's id and the sub-stage's id, null when
 * there is none. Pressing OK with nothing chosen must show a hint and leave picked null. Choosing
 * the first stage and its second sub-stage must give "1" and "12", the stage values set in open.
 */
package com.app.pass.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.common.bean.CustomerStageBean
import com.app.pass.databinding.DialogCustomerStageChooseBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CustomerStageChooseDialogTest {
    private var picked: Pair<String, String?>? = null

    /**
     * Every field but the value, name and children is fixed, so stages differ only in what the
     * tests look at.
     */
    private fun stage(value: Int, name: String, children: List<CustomerStageBean>? = null) =
        CustomerStageBean(stageType = 1, stageName = name, stageValue = value, enable = 1, groupsId = "g", delFlag = 0, childStage = children)

    // Past the 500 ms click debounce, then lets the views settle.
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun tap(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun open(): DialogCustomerStageChooseBinding {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val stages = arrayListOf(stage(1, "初访", listOf(stage(11, "电话"), stage(12, "上门"))), stage(2, "成交"))
        val dialog = CustomerStageChooseDialog.newInstance(stages).setOnSelectedListener { s, sub -> picked = s.id to sub?.id }
        dialog.show2(activity.supportFragmentManager)
        idle()
        return dialog.requireBinding()
    }

    @Test
    fun nothingPickedGivesAHint() {
        open().okText.performClick()
        idle()
        assertEquals("请选择阶段", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertNull(picked)
    }

    @Test
    fun picksAStageAndOneOfItsSubStages() {
        val b = open()
        // A stage without sub-stages hides the sub list; one with sub-stages shows them.
        tap(b.mainRecyclerView, 1)
        // The stage at row 1 has no children, so the sub list stays hidden until row 0 is tapped.
        assertEquals(View.GONE, b.subRecyclerView.visibility)
        tap(b.mainRecyclerView, 0)
        assertEquals(View.VISIBLE, b.subRecyclerView.visibility)
        assertEquals(2, b.subRecyclerView.adapter!!.itemCount)

        // Row 1 of the sub list is the sub-stage with value 12.
        tap(b.subRecyclerView, 1)
        b.okText.performClick()
        idle()
        assertEquals("1" to "12", picked)
    }
}
