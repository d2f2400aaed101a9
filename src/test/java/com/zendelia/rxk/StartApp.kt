package com.zendelia.rxk

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.zendelia.rxk.ui.login.SplashActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command: runs the app from the launcher with the backend stand-in up, performs the
 * steps of the system property "steps" (separated by ';': type:<id>=<text>, tap:<id>, back,
 * swipe:<id> for the next page of a ViewPager2, wait:<ms>) and after each prints the screen and writes target/screens/NN-<step>.png.
 * Not part of the test run: mvn -B test -Dtest=StartApp -Dsteps='...'
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            println("[start] backend at " + TestBackend.start().baseUrl())
        }
    }

    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun run() {
        TestBackend.freshStorage()
        stack.add(Robolectric.buildActivity(SplashActivity::class.java).setup())
        settle()
        show(0, "start")
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { index, step ->
            perform(step)
            settle()
            show(index + 1, step)
        }
    }

    private fun top(): Activity = stack.last().get()

    /** grant:<PERMISSION>[,...]: the shadow grants them, and the top activity's last request is answered with them. */
    private fun grant(permissions: List<String>) {
        shadowOf(app).grantPermissions(*permissions.toTypedArray())
        val request = shadowOf(top()).lastRequestedPermission ?: return
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it in permissions) 0 else -1 }.toIntArray())
    }

    /** Runs the looper and the network, then follows the activities started and finished meanwhile. */
    private fun settle() {
        repeat(10) {
            TestBackend.settle()
            var changed = false
            while (true) {
                val intent = shadowOf(app).nextStartedActivity ?: break
                changed = true
                if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
                stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause() }
                @Suppress("UNCHECKED_CAST")
                val type = runCatching { Class.forName(intent.component!!.className) as Class<Activity> }.getOrNull()
                if (type == null) {
                    println("[start] not in the build: ${intent.component?.className}")
                    continue
                }
                stack.add(Robolectric.buildActivity(type, intent).setup())
                TestBackend.settle()
            }
            stack.filter { it.get().isFinishing }.forEach {
                changed = true
                stack.remove(it)
                it.pause().stop().destroy()
            }
            val last = stack.lastOrNull() ?: return
            if (!last.get().isFinishing && last.get().window.decorView.parent != null && changed) last.resume()
            if (!changed) return
        }
    }

    private fun perform(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        println("\n[step] $step")
        if (stack.isEmpty()) return println("  (the app has closed)")
        when (verb) {
            "type" -> (find(arg.substringBefore('=')) as EditText).setText(arg.substringAfter('='))
            "tap" -> find(arg).performClick()
            "swipe" -> (find(arg) as ViewPager2).let { it.currentItem = it.currentItem + 1 }
            "back" -> dialogs(top()).lastOrNull()?.dialog?.onBackPressed() ?: top().onBackPressed()
            "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arg.toLong()))
            "grant" -> grant(arg.split(',').map { "android.permission.$it" })
            else -> throw IllegalArgumentException("unknown step $step (type:id=text, tap:id, swipe:id, back, wait:ms)")
        }
    }

    /** The view on screen with that id name, in the topmost dialog first, then in the activity. */
    private fun find(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        require(id != 0) { "no id named $idName" }
        val roots = dialogs(top()).mapNotNull { it.dialog?.window?.decorView }.reversed() + top().window.decorView
        return roots.flatMap { views(it) }.firstOrNull { it.id == id }
            ?: throw IllegalArgumentException("no view $idName shown on ${top().javaClass.name}")
    }

    /** The views shown inside the window's bounds (pages beside the current one are left out). */
    private fun views(view: View): List<View> =
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) emptyList()
        else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun dialogs(activity: Activity): List<DialogFragment> {
        fun walk(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap { f ->
            (if (f is DialogFragment && f.dialog?.isShowing == true) listOf(f) else emptyList()) + walk(f.childFragmentManager)
        }
        return if (activity is FragmentActivity) walk(activity.supportFragmentManager) else emptyList()
    }

    private fun show(index: Int, step: String) {
        println("== screen after ${if (index == 0) "start" else step}")
        if (stack.isEmpty()) return println("  (the app has closed)")
        val activity = top()
        println("activity: ${activity.javaClass.name}")
        texts(activity.window.decorView)
        val dialogs = dialogs(activity)
        dialogs.forEach {
            println("dialog: ${it.javaClass.name}")
            it.dialog?.window?.decorView?.let { v -> texts(v) }
        }
        png(activity, dialogs.mapNotNull { it.dialog }, File("target/screens/%02d-%s.png".format(index, step.replace(Regex("[^A-Za-z0-9@._=-]"), "_"))))
    }

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().forEach { view ->
        val text = view.text?.toString().orEmpty()
        val shown = if (text.isEmpty() && view is EditText) "(hint) ${view.hint ?: ""}" else text
        if (shown.isNotBlank()) {
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            println("  ${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}: ${shown.replace("\n", " / ")}")
        }
    }

    /** The activity's window, then each dialog's window centred on it over a dim layer. */
    private fun png(activity: Activity, dialogs: List<Dialog>, file: File) {
        val decor = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        val width = decor.width.takeIf { it > 0 } ?: metrics.widthPixels
        val height = decor.height.takeIf { it > 0 } ?: metrics.heightPixels
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        dialogs.mapNotNull { it.window?.decorView }.forEach { view ->
            if (view.width == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            canvas.save()
            canvas.translate((width - view.width) / 2f, (height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: ${file.path}")
    }
}
