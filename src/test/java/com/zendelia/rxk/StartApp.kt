package com.zendelia.rxk

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.telephony.SubscriptionManager
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.rxk.ui.login.SplashActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command: runs the app from the launcher with the backend and push stand-ins up,
 * performs the steps of the system property "steps" (separated by ';': type:<id>[#n]=<text>
 * ({sms} in the text: the code of the last SMS the backend sent),
 * enter:<id>[#n] (the keyboard's search key in that field),
 * tap:<id>[#n] (the n-th shown view with that id, from 1), text:<shown text> (that view or its
 * nearest clickable ancestor), long:<id>[#n] and longtext:<shown text> (a long press), scroll:<id>
 * (one screen down), drag:<id> (a finger drags it up half a screen), pull:<id> (pull to refresh), push:<event>=<json> (the push server sends it),
 * evoke:<record id> (the PC evokes a call of the logged-in user to that customer: the backend keeps it, the push server sends `sip`),
 * sim:<number> (the device gets one SIM with that number),
 * called:<number>=<seconds> (a SIM call to the number just ended: the phone state went off hook and
 * back to idle, the call log has it and the recorder left its file in the recordings folder;
 * logged: only the log, recorded: only the file),
 * hangup (the phone goes off hook and back to idle: the SIM call the app placed is over),
 * photo:<name> (a picture of that name in the device's media store, listed by the gallery),
 * folder:<path> (a folder on the external storage), wifi (the device is on Wi-Fi), grant:<permissions>,
 * back, swipe:<id> for the next page of a ViewPager2, at:<x>,<y> (the clickable view at that point of the PNG), wait:<ms>) and after each prints the toasts
 * and SMS (sms: <number> <code>) sent meanwhile and the screen, and writes target/screens/NN-<step>.png.
 * Not part of the test run: mvn -B test -Dtest=StartApp -Dsteps='...'
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's screen, so that a list shows the rows a user sees.
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    companion object {
        /** The intent as the started screen gets it: through a parcel, so its extras are copies, not the caller's objects. */
        fun delivered(intent: Intent): Intent = runCatching {
            val parcel = android.os.Parcel.obtain()
            try {
                intent.writeToParcel(parcel, 0)
                // Rewound so reading starts at the first written byte.
                parcel.setDataPosition(0)
                // The test's class loader, so extras of the app's own classes can be unmarshalled.
                Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(StartApp::class.java.classLoader) }
            } finally {
                parcel.recycle()
            }
        }.getOrDefault(intent)

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            println("[start] backend at " + TestBackend.start().baseUrl() + ", push server at " + TestBackend.socket.url())
        }
    }

    /**
     * The running activities, bottom to top; settle keeps it in step with those started and
     * finished.
     */
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Toasts already printed; later toasts are printed after this count.
     */
    private var toastsSeen = 0
    /**
     * The last SMS printed, compared by reference.
     */
    private var smsSeen: Array<String>? = null

    @Test
    fun run() {
        TestBackend.freshStorage()
        PhoneCalls.install()
        MediaImages.install()
        AudioDecoder.install()
        // The device's shared storage (recordings, folders), and the app's uid known to the package manager.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        // The launcher's first screen; later screens are added by settle.
        stack.add(Robolectric.buildActivity(SplashActivity::class.java).setup())
        settle()
        show(0, "start")
        // With no "steps" property only the start screen is shown.
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { index, step ->
            perform(step)
            settle()
            toasts()
            sms()
            // Numbered from 1, since 0 is the start screen.
            show(index + 1, step)
        }
    }

    private fun top(): Activity = stack.last().get()

    /** grant:<PERMISSION>[,...]: the shadow grants them, and the top activity's last request is answered with them. */
    private fun grant(permissions: List<String>) {
        shadowOf(app).grantPermissions(*permissions.toTypedArray())
        // All-files access is an app op the user turns on.
        if ("android.permission.MANAGE_EXTERNAL_STORAGE" in permissions) app.getSystemService(android.app.AppOpsManager::class.java)
            .setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        // With no request pending, only the grants are made.
        val request = shadowOf(top()).lastRequestedPermission ?: return
        // Answered as the platform's permission screen answers, so the activity takes the next request.
        ReflectionHelpers.setField(top(), "mHasCurrentPermissionsRequest", false)
        // 0 means granted and -1 denied, for each permission requested.
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it in permissions) 0 else -1 }.toIntArray())
    }

    /** The platform's phone-state broadcast of that state, delivered. */
    private fun phoneState(state: String) {
        app.sendBroadcast(Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(android.telephony.TelephonyManager.EXTRA_STATE, state))
        // Idled so the receivers run before the next action.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the looper and the network, then follows the activities started and finished meanwhile. */
    private fun settle() {
        // A second passes on the app's clock (delayed posts: a dialog hidden later, a debounce), as
        // it would while a user looks at the screen.
        TestBackend.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // At most 10 rounds; a chain such as one screen starting the next takes a round per
        // screen, and a round with no change ends it.
        repeat(10) {
            TestBackend.settle()
            var changed = false
            while (true) {
                val intent = shadowOf(app).nextStartedActivity ?: break
                changed = true
                // A cleared task finishes every screen below, and the finishing pass then removes
                // them.
                if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
                stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause() }
                @Suppress("UNCHECKED_CAST")
                val type = runCatching { Class.forName(intent.component!!.className) as Class<Activity> }.getOrNull()
                if (type == null) {
                    println("[start] not in the build: ${intent.component?.className}")
                    continue
                }
                // As the system does, an activity the manifest does not declare is not started.
                if (app.packageManager.resolveActivity(intent, 0) == null) {
                    println("[start] not declared in the manifest: ${type.name}")
                    continue
                }
                stack.add(Robolectric.buildActivity(type, delivered(intent)).setup())
                TestBackend.settle()
            }
            // filter makes its own list, so removing from stack inside the loop leaves the
            // iteration intact.
            stack.filter { it.get().isFinishing }.forEach {
                changed = true
                // Taken before removal: the screen just below, or null for the bottom one.
                val caller = stack.getOrNull(stack.indexOf(it) - 1)
                stack.remove(it)
                // A screen started for a result hands it to the one that started it.
                caller?.let { c -> runCatching { shadowOf(c.get()).receiveResult(it.get().intent, shadowOf(it.get()).resultCode, shadowOf(it.get()).resultIntent) } }
                it.pause().stop().destroy()
            }
            // An empty stack means the app has closed.
            val last = stack.lastOrNull() ?: return
            // The new top is resumed only after a change, and only once its window is attached.
            if (!last.get().isFinishing && last.get().window.decorView.parent != null && changed) last.resume()
            if (!changed) return
        }
    }

    private fun perform(step: String) {
        val verb = step.substringBefore(':')
        // A step with no ':' has an empty argument and is its own verb, e.g. "back" or "wifi".
        val arg = step.substringAfter(':', "")
        println("\n[step] $step")
        if (stack.isEmpty()) return println("  (the app has closed)")
        when (verb) {
            "type" -> (find(arg.substringBefore('=')) as EditText).setText(arg.substringAfter('=').replace("{sms}", TestBackend.server.lastSms()?.get(1).orEmpty()))
            "enter" -> (find(arg) as TextView).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
            "tap" -> find(arg).performClick()
            "text" -> ancestor(byText(arg)) { it.isClickable }.performClick()
            "long" -> ancestor(find(arg)) { it.isLongClickable }.performLongClick()
            "longtext" -> ancestor(byText(arg)) { it.isLongClickable }.performLongClick()
            "scroll" -> views(find(arg)).first { it is RecyclerView || it is ScrollView || it is NestedScrollView || it is AbsListView }
                .let { it.scrollBy(0, it.height) }
            "drag" -> drag(find(arg))
            "pull" -> {
                (find(arg) as SmartRefreshLayout).autoRefresh()
                // The refresh is started, the network answers, then it is given time to finish.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                TestBackend.settle()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            }
            "push" -> TestBackend.socket.push(arg.substringBefore('='), Gson().fromJson(arg.substringAfter('='), Map::class.java))
            "evoke" -> TestBackend.evoke(arg)
            "swipe" -> (find(arg) as ViewPager2).let { it.currentItem = it.currentItem + 1 }
            // The innermost clickable view at that point of the PNG (x,y), in the topmost window there.
            "at" -> arg.split(',').map { it.trim().toInt() }.let { (x, y) ->
                roots().map { root -> views(root).filter { it.isClickable && Rect().also { r -> it.getGlobalVisibleRect(r) }.contains(x, y) } }
                    .first { it.isNotEmpty() }.last().performClick()
            }
            "back" -> dialogs(top()).lastOrNull()?.dialog?.onBackPressed() ?: top().onBackPressed()
            "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arg.toLong()))
            "grant" -> grant(arg.split(',').map { "android.permission.$it" })
            "sim" -> shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setNumber(arg).setCarrierName("SIM1").setIccId("8986000000000000000" + arg.last()).buildSubscriptionInfo())
            "called" -> {
                // The phone goes off hook, the call is logged and recorded, and the phone is idle again.
                phoneState(android.telephony.TelephonyManager.EXTRA_STATE_OFFHOOK)
                // Logged and recorded between off hook and idle, so the app finds both when the
                // idle broadcast arrives.
                PhoneCalls.call(arg.substringBefore('='), arg.substringAfter('=').toLong())
                phoneState(android.telephony.TelephonyManager.EXTRA_STATE_IDLE)
            }
            "logged" -> PhoneCalls.logCall(arg.substringBefore('='), arg.substringAfter('=').toLong())
            "recorded" -> PhoneCalls.record(arg.substringBefore('='), arg.substringAfter('=').toLong())
            "hangup" -> for (state in listOf(android.telephony.TelephonyManager.EXTRA_STATE_OFFHOOK, android.telephony.TelephonyManager.EXTRA_STATE_IDLE)) {
                phoneState(state)
                // The network runs after each state, as the app may report each one.
                TestBackend.settle()
            }
            "photo" -> MediaImages.add(arg)
            // The system file picker answers the top screen's last request for a result with a file of that name.
            "file" -> shadowOf(top()).nextStartedActivityForResult.let { request ->
                val file = File(android.os.Environment.getExternalStorageDirectory(), "Download/$arg").apply { parentFile!!.mkdirs(); writeText("$arg\n") }
                // A file uri, answering the request the picker was started for.
                shadowOf(top()).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
            }
            "folder" -> File(android.os.Environment.getExternalStorageDirectory(), arg).mkdirs()
            "wifi" -> app.getSystemService(android.net.ConnectivityManager::class.java).let { cm ->
                shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                    android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
                // Both the old network info and the capabilities report Wi-Fi, whichever the app
                // reads.
                shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
                    .also { shadowOf(it).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI) })
            }
            else -> throw IllegalArgumentException("unknown step $step (README lists the steps)")
        }
    }

    /** A finger drags the view's content up by half its height (past the end of a paged list, the next page loads). */
    private fun drag(view: View) {
        // Pressed at the centre, three quarters down, and moved up 5 % of the height every 16 ms
        // for 10 moves: a view 800 px high goes from 600 to 200 within it.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height * 0.75f
        val start = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, i: Int) = android.view.MotionEvent.obtain(start, start + i * 16L, action, x, y - view.height * 0.05f * i, 0)
            .also { view.rootView.dispatchTouchEvent(it); it.recycle() }
        touch(android.view.MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(android.view.MotionEvent.ACTION_MOVE, it) }
        touch(android.view.MotionEvent.ACTION_UP, 10)
    }

    /** The windows of the top activity, topmost first: the app's overlays (the floating call icon), its dialogs and popups, then the activity itself. */
    private fun roots(): List<View> {
        // Windows not shown and the activity's own window are left out of the first two groups;
        // the activity's window comes last.
        val global = WindowManagerGlobal.getInstance()
        val decor = top().window.decorView
        // A dialog's window carries the activity's token, a popup's the token of the activity's window.
        val tokens = listOf(top().window.attributes.token, decor.windowToken)
        // Roots listed later are taken as the upper windows, hence the reversals.
        val shown = global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it !== decor && it.isShown }
        return shown.filter { overlay(it) }.reversed() + shown.filter { (it.layoutParams as? WindowManager.LayoutParams)?.token in tokens }.reversed() + decor
    }

    /** An overlay window of the app (DoKitViewManager's floating icon), over every screen. */
    private fun overlay(view: View) = (view.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY

    /** The n-th view on screen (id name, or name#n from 1) with that id, in the topmost window first. */
    private fun find(arg: String): View {
        val idName = arg.substringBefore('#')
        // Without '#', the first match; "tap:name#2" taps the second.
        val n = arg.substringAfter('#', "1").toInt()
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        // getIdentifier gives 0 when no id has that name.
        require(id != 0) { "no id named $idName" }
        return roots().flatMap { views(it) }.filter { it.id == id }.getOrNull(n - 1)
            ?: throw IllegalArgumentException("no view $arg shown on ${top().javaClass.name}")
    }

    /** The shown view whose text is exactly that text, in the topmost window first. */
    private fun byText(text: String): View =
        roots().flatMap { views(it) }.filterIsInstance<TextView>().firstOrNull { it.text?.toString() == text }
            ?: throw IllegalArgumentException("no text \"$text\" shown on ${top().javaClass.name}")

    /** The view itself, or its nearest ancestor, that takes the press. */
    private fun ancestor(view: View, takes: (View) -> Boolean): View {
        var current: View? = view
        while (current != null && !takes(current)) current = current.parent as? View
        // If no view on the way up takes the press, the view itself is pressed.
        return current ?: view
    }

    /** The SMS the backend stand-in sent during the step, as the phone would show it. */
    private fun sms() {
        val sms = TestBackend.server.lastSms()
        // A new array is printed even with the same contents; the same array again is not.
        if (sms !== smsSeen && sms != null) println("sms: ${sms[0]} ${sms[1]}")
        smsSeen = sms
    }

    /** The toasts shown since the last step. */
    private fun toasts() {
        val shown = ShadowToast.shownToastCount()
        val toasts = shadowOf(app).shownToasts
        // Only toasts after those already printed.
        toasts.drop(toastsSeen).forEach { toast ->
            val text = toast.view?.let { v -> views(v, false).filterIsInstance<TextView>().joinToString(" ") { it.text } }
                ?: ReflectionHelpers.getField<String>(shadowOf(toast), "text")
            println("toast: $text")
        }
        // The larger of the two counts, so no toast is printed twice.
        toastsSeen = maxOf(shown, toasts.size)
    }

    /** The views shown inside the window's bounds (pages beside the current one are left out). */
    private fun views(view: View, onScreen: Boolean = true): List<View> =
        if (onScreen && (!view.isShown || !view.getGlobalVisibleRect(Rect()))) emptyList()
        else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), onScreen) } else emptyList()

    private fun dialogs(activity: Activity): List<DialogFragment> {
        // Dialogs inside fragments are found through each child manager.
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
        // The activity's window dropped and the order turned round, so windows are drawn bottom
        // first.
        val windows = roots().dropLast(1).reversed()
        windows.forEach { window ->
            println("${if (overlay(window)) "overlay" else if (window.context is Activity) "popup" else "dialog"}: " +
                (dialogs.firstOrNull { it.dialog?.window?.decorView === window }?.javaClass?.name ?: window.javaClass.name))
            texts(window)
        }
        // Characters outside the set become '_': step 1 "tap:ok#2" writes 01-tap_ok_2.png.
        png(activity, windows, File("target/screens/%02d-%s.png".format(index, step.replace(Regex("[^A-Za-z0-9@._=-]"), "_"))))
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
    private fun png(activity: Activity, windows: List<View>, file: File) {
        val decor = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        // Before layout the decor view has zero size, so the screen's size is used.
        val width = decor.width.takeIf { it > 0 } ?: metrics.widthPixels
        val height = decor.height.takeIf { it > 0 } ?: metrics.heightPixels
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        windows.forEach { view ->
            if (view.width == 0) {
                // A window not yet laid out is measured to fit within the screen.
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            val at = (view.layoutParams as WindowManager.LayoutParams).takeIf { overlay(view) }
            // Each dialog and popup dims what is drawn below it; overlays do not.
            if (at == null) canvas.drawColor(Color.argb(128, 0, 0, 0))
            canvas.save()
            // An overlay stands where its window's x and y put it (from the top left), undimmed.
            if (at != null) canvas.translate(at.x.toFloat(), at.y.toFloat()) else canvas.translate((width - view.width) / 2f, (height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // The target/screens folder is made on first use.
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: ${file.path}")
    }
}
