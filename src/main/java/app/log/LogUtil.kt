/*
 * Every debug alias (log, d and debug) goes through log(tag, msg) to Log.d, while info and e call
 * Log.i and Log.e directly.
 */
package app.log

import android.util.Log

/**
 * Debug logging to logcat; without a tag the messages go under "LogUtil".
 */
object LogUtil {
    private const val TAG = "LogUtil"

    @JvmStatic
    fun log(msg: String?) = log(TAG, msg)

    @JvmStatic
    fun log(tag: String, msg: String?) {
        // For a null message, msg.toString() gives the text "null", so logging never fails on a
        // null.
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun d(msg: String?) = log(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: String?) = log(tag, msg)

    @JvmStatic
    fun debug(msg: String?) = log(TAG, msg)

    @JvmStatic
    fun debug(tag: String, msg: String?) = log(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String?) {
        Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg.toString())
    }
}
