/*
 * A closed set of soft-phone states, each bundling a mipmap icon, a display label and a text
 * colour, so a view can render a state from one object.
 */
package com.app.callcenter.bean

import android.graphics.Color
import com.app.callcenter.R.mipmap

/**
 * Each textColor is parsed when its object is first initialised, and Color.parseColor throws
 * IllegalArgumentException on a malformed string.
 */
sealed class SoftPhoneStatus(val statusIcon: Int, val statusName: String, val textColor: Int) {
    object Stop :
        SoftPhoneStatus(
            mipmap.ic_call_phone_status_stop,
            "已停止",
            Color.parseColor("#FF979797")
        )

    object Ready :
        SoftPhoneStatus(
            mipmap.ic_call_phone_status_ready,
            "已就绪",
            Color.parseColor("#FF5CBD6A")
        )

    object Connecting :
        SoftPhoneStatus(
            mipmap.ic_call_phone_status_connecting,
            "连接中",
            Color.parseColor("#FF3490FF")
        )

    /**
     * Overdue shares Stop's colour but has its own icon and label.
     */
    object Overdue :
        SoftPhoneStatus(
            mipmap.ic_call_phone_status_overdue,
            "已欠费",
            Color.parseColor("#FF979797")
        )

    object Calling :
        SoftPhoneStatus(
            mipmap.ic_call_phone_status_calling,
            "呼叫中",
            Color.parseColor("#FF3490FF")
        )
}
