/*
 * Turns system phone-state broadcasts into calls on one listener, always reported as incoming and
 * never as missed.
 */
package com.app.callcenter.call.callstatus

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import app.log.LogUtil
import callstate.CallStateListener

/**
 * 硬手機呼叫狀態（未接、接聽、結束）
 */
class PhoneReceiver(private val callStateListener: CallStateListener) : BroadcastReceiver() {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        val extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
        LogUtil.log(extraState)
        // Idle ends the incoming call; the listener in CallStatus forwards it only if an incoming
        // start was seen.
        if (extraState == TelephonyManager.EXTRA_STATE_IDLE) {
            callStateListener.onCallEnded(false, false)
        } else if (extraState == TelephonyManager.EXTRA_STATE_RINGING) {
            callStateListener.onRinging()
        } else {
            // Any other state, off-hook or a missing extra, counts as an incoming call start
            // followed by incoming ringing.
            callStateListener.onCallStarted(outgoing = false)
            callStateListener.onCallRinging(outgoing = false)
        }
    }
}
