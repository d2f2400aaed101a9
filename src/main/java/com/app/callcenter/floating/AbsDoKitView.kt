/*
 * Builds and drives one floating view for FloatingViewManager. performCreate must run first,
 * because it makes the root FrameLayout and the window params. Until then, refreshView and the
 * drag callbacks return early, and show and hide only set isShowing. Drag events arrive through
 * touchProxy: moves shift params.x and params.y and re-lay the view. On release, x snaps to a side
 * and the position is saved under tag(), which performCreate reads back next time.
 */
package com.app.callcenter.floating

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import dokit.DoKitLayoutParams
import dokit.tagName

/**
 * A view floating over the app in its own window: the manager creates it, adds its content with
 * its layout params, shows, hides and destroys it. Dragged, it settles at the nearer side edge and
 * its position is kept under its tag.
 */
abstract class AbsDoKitView : DragTouchListener.DragListener {

    /**
     * Dragging is off until setEnabled(true) is called; each drag callback below checks this flag
     * before moving anything.
     */
    class DragConfig {
        private var enabled = false

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun isEnabled() = enabled
    }

    val dragConfig = DragConfig()

    /**
     * Given this view as its DragListener, so the drag callbacks below receive its gestures.
     */
    internal val touchProxy = DragTouchListener(this)

    var isShowing = false
        private set

    private var rootView: FrameLayout? = null

    private var params: WindowManager.LayoutParams? = null

    abstract fun onCreate(context: Context)

    abstract fun createView(context: Context, view: FrameLayout): View

    abstract fun onViewCreated(view: FrameLayout)

    abstract fun configLayoutParams(params: DoKitLayoutParams)

    open fun canShow(activity: Activity): Boolean = true

    open fun onResume() {
    }

    open fun onDestroy() {
    }

    open fun applyCornerStyle(isExpanded: Boolean) {
    }

    open fun applyDefaultBackground() {
    }

    /**
     * The key by which FloatingViewManager stores and looks up this view's saved position.
     */
    fun tag(): String = this::class.tagName()

    fun getRootView(): View? = rootView

    fun getHostContext(): Context? = rootView?.context

    fun contentView(): View? = rootView

    fun layoutParams(): WindowManager.LayoutParams? = params

    /**
     * Order matters: subclasses get onCreate before any view exists, and onViewCreated only after
     * createView's content is in the root; the saved position is applied after configLayoutParams,
     * so it overrides the configured one.
     */
    fun performCreate(context: Context) {
        onCreate(context)
        val root = FrameLayout(context)
        rootView = root
        root.addView(createView(context, root))
        onViewCreated(root)
        applyDefaultBackground()
        val config = DoKitLayoutParams()
        configLayoutParams(config)
        // A position the user dragged to wins over the configured one.
        FloatingViewManager.instance.getPosInfo(tag())?.let {
            val point = if (ScreenUtils.isPortrait()) it.portrait else it.landscape
            // A saved point of 0,0 counts as none, so the configured x and y stay.
            if (point.x != 0 || point.y != 0) {
                config.x = point.x
                config.y = point.y
            }
        }
        // A wrap-content overlay window; FLAG_NOT_FOCUSABLE leaves key input with the window
        // beneath it.
        params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = config.gravity
            x = config.x
            y = config.y
        }
    }

    /**
     * Marks the view showing without touching its visibility, unlike show().
     */
    fun onAttached() {
        isShowing = true
        onResume()
    }

    fun show() {
        rootView?.visibility = View.VISIBLE
        isShowing = true
        onResume()
    }

    fun hide() {
        rootView?.visibility = View.GONE
        isShowing = false
    }

    fun refreshView() {
        val root = rootView ?: return
        val p = params ?: return
        // In its own window (system manager) or inside an activity's content (fallback manager).
        when (val lp = root.layoutParams) {
            is WindowManager.LayoutParams -> FloatingViewManager.instance.getWindowManager().updateViewLayout(root, p)
            is FrameLayout.LayoutParams -> root.layoutParams = lp.apply { leftMargin = p.x; topMargin = p.y }
        }
    }

    /**
     * params survive; with rootView cleared, refreshView and onDragEnd return early.
     */
    fun performDestroy() {
        onDestroy()
        isShowing = false
        rootView = null
    }

    override fun onDragStart(x: Int, y: Int) {
        if (dragConfig.isEnabled()) applyDefaultBackground()
    }

    override fun onDragMove(x: Int, y: Int, dx: Int, dy: Int) {
        val p = params ?: return
        if (!dragConfig.isEnabled()) return
        p.x += dx
        p.y += dy
        refreshView()
    }

    override fun onDragEnd(x: Int, y: Int) {
        val p = params ?: return
        val root = rootView ?: return
        if (!dragConfig.isEnabled()) return
        val screenWidth = ScreenUtils.getScreenWidth()
        // Snaps by the view's centre: with a 1080 screen and a 200-wide view, x 400 puts the
        // centre at 500 < 540, so x becomes 0; x 500 gives 600, so x becomes 880.
        val atLeft = p.x + root.width / 2 < screenWidth / 2
        p.x = if (atLeft) 0 else screenWidth - root.width
        refreshView()
        applyCornerStyle(atLeft)
        // Saved after snapping, so the stored x is always 0 or the right edge.
        FloatingViewManager.instance.savePosition(tag(), p.x, p.y)
    }
}
