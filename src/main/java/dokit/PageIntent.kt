package dokit

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/**
 * A request to show a floating view of the given class over an activity (the top one by default).
 */
class PageIntent(val targetClass: Class<*>, val activity: Activity? = ActivityUtils.getTopActivity())
