/*
 * Opens a screen built on CommonBaseActivity and checks its title bar, then runs a view-model
 * launch whose answer the test completes by hand. While the launch waits, the activity shows a
 * ProgressLoadingDialog. Once a successful BaseBean arrives, the success block gets its data, and
 * the dialog is removed 400 ms after it was hidden.
 */
package com.app.base.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.app.base.R
import com.app.base.databinding.BaseEmptyViewBinding
import com.app.base.util.ProgressLoadingDialog
import com.app.base.vm.BaseViewModel
import com.app.common.bean.BaseBean
import com.app.common.bean.ServerResponseCode
import com.app.common.vm.ICommonViewModel
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

class LoadingViewModel : ICommonViewModel() {
    /**
     * Stays open until the test completes it, so the loading dialog can be seen while the launch
     * is still running.
     */
    val answer = CompletableDeferred<BaseBean<String>>()
    var received: String? = null

    /**
     * Passes the awaited answer to launch, and success stores its data in received.
     */
    fun load() = launch(block = { answer.await() }, success = { received = it })
}

class CustomerActivity : CommonBaseActivity<LoadingViewModel, BaseEmptyViewBinding>() {
    override val viewModel: LoadingViewModel by viewModels()
    override val titleText = "客户详情"

    override fun observeViewModel(viewModel: LoadingViewModel) {}
    override fun onViewReady(viewBinding: BaseEmptyViewBinding) {}
    override fun onViewBound(viewBinding: BaseEmptyViewBinding) {}
}

@RunWith(RobolectricTestRunner::class)
class CommonBaseActivityTest {
    @Test
    fun showsTheTitleBarAndTheLoadingDialogWhileALaunchRuns() {
        val activity = Robolectric.buildActivity(CustomerActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.tv_title)
        assertEquals("客户详情", title.text.toString())
        // The divider under the title bar is hidden on this screen.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.dividerView).visibility)

        activity.viewModel.load()
        shadowOf(Looper.getMainLooper()).idle()
        // The loading dialog is added under the tag "ProgressLoadingDialog"; the cast fails if it
        // is missing.
        val dialog = activity.supportFragmentManager.findFragmentByTag("ProgressLoadingDialog") as ProgressLoadingDialog
        assertTrue(dialog.dialog!!.isShowing)

        // A response with the success code and the data "张三"; the success block receives that
        // data.
        activity.viewModel.answer.complete(BaseBean(ServerResponseCode.SUCCESS.code, "", "张三"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("张三", activity.viewModel.received)
        // The spinner goes 400 ms after the last hide.
        shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS)
        // Once the delay has passed, the fragment is gone from the manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("ProgressLoadingDialog"))
    }
}
