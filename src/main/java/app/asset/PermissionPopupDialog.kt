/*
 * Explains a permission request to the user while acting as the PermissionInterceptor passed to
 * PermissionRequest.launch. At launch it takes one of two paths. It either starts the request at
 * once and, 300 ms later, shows a full-width popup at the top with the title and message. Or it
 * first shows a non-cancelable AlertDialog whose buttons start the request or report denial. The
 * popupShowing flag links launch and finish: finish clears it and dismisses the popup, so a finish
 * arriving before the delay runs means the popup never appears. The PopupWindow is built once and
 * reused.
 */
package app.asset

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.app.base.R
import permission.PermissionCallback
import permission.PermissionInterceptor
import permission.PermissionRequest
import permission.PermissionUtils

class PermissionPopupDialog(
    private val title : String,
    private val message : String
) : PermissionInterceptor {
    private val handler = Handler(Looper.getMainLooper())
    private var popupShowing = false

    /* 显示权限说明弹窗 */
    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: PermissionCallback?) {
        popupShowing = true
        val deniedPermissions = ArrayList<String>()
        // The denied list is captured now, so the cancel button reports the permissions that were
        // denied at launch time.
        deniedPermissions.addAll(PermissionUtils.getDeniedPermissions(activity, allPermissions))

        val decor = activity.window.decorView as ViewGroup
        // Landscape always goes through the dialog. Portrait requests directly unless the loop
        // below finds a blocking permission.
        var canDirectRequest = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        for (permission in allPermissions) {
            // A permission blocks the direct path when PermissionUtils calls it special and it is
            // not yet granted. MANAGE_EXTERNAL_STORAGE counts only from Android 11 (R). For
            // example, on API 29 in portrait, a request for only MANAGE_EXTERNAL_STORAGE still
            // goes directly.
            if (PermissionUtils.isSpecialPermission(permission) && !PermissionUtils.isGrantedPermission(activity, permission) &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                        !TextUtils.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, permission))) {
                canDirectRequest = false
                break
            }
        }

        if (canDirectRequest) {
            PermissionRequest.launch(activity, ArrayList(allPermissions), this, callback)
            // If finishPermissionRequest runs within these 300 ms, popupShowing is already false
            // and showPopupIfActive shows nothing.
            handler.postDelayed({ showPopupIfActive(activity, decor) }, 300)
            return
        }

        // This path never schedules the top popup; only the dialog explains the request.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("授予") { dialogInterface, _ ->
                dialogInterface.dismiss()
                PermissionRequest.launch(activity, ArrayList(allPermissions), this, callback)
            }
            .setNegativeButton("取消") { dialogInterface, _ ->
                dialogInterface.dismiss()
                callback?.onDenied(deniedPermissions, false)
            }
            .show()
    }

    /* 隐藏权限说明弹窗 */
    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: PermissionCallback?
    ) {
        popupShowing = false
        dismissPopup()
    }

    private var popupWindow: PopupWindow? = null

    fun showPopup(activity: Activity, decor: ViewGroup) {
        try {
            // The popup is built only on the first show. Later shows reuse it and just refresh the
            // two texts.
            if (popupWindow == null) {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.base_popup_permission_description, decor, false)
                popupWindow =
                    PopupWindow(activity).apply {
                        contentView = view
                    }
                popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow!!.animationStyle = android.R.style.Animation_Dialog
                popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow!!.isTouchable = true
                // Because a background drawable is set, a touch outside the popup dismisses it.
                popupWindow!!.isOutsideTouchable = true
            }

            popupWindow?.contentView?.findViewById<TextView>(R.id.permissionTitleText)?.text =
                title
            popupWindow?.contentView?.findViewById<TextView>(R.id.permissionMessageText)?.text =
                message
            // The popup is anchored to the top of the decor. Any exception from inflation or
            // showing is swallowed, so a failure just means no popup.
            popupWindow!!.showAtLocation(decor, Gravity.TOP, 0, 0)
        } catch (_: Exception) {
        }
    }

    private fun showPopupIfActive(activity: Activity, decor: ViewGroup) {
        if (!popupShowing) return
        // A finishing or destroyed activity has no usable window to show a popup on.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        showPopup(activity, decor)
    }

    fun dismissPopup() {
        try {
            if (popupWindow == null || !popupWindow!!.isShowing) return
            popupWindow!!.dismiss()
        } catch (_: Exception) {
        }
    }
}
