/*
 * Keeps one helper per process that watches the phone core for call state changes. On construction
 * it registers a listener with the current core, which is skipped when there is no current context
 * or core, and it logs every state change. Outgoing calls that reach OutgoingProgress are passed
 * to onOutgoingCall, and a SecurityException thrown there is logged instead of propagated.
 * findCall looks up a tracked call by id.
 */
package telecom

import android.annotation.SuppressLint
import android.content.Context
import android.telecom.TelecomManager
import app.call.CoreContextManager
import app.call.LazyValue
import app.log.LogUtil
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

@SuppressLint("MissingPermission")
class TelecomHelper private constructor(context: Context) {
    private val telecomManager: TelecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    private val calls: ArrayList<TelecomCall>
    private val listener: CoreListenerStub

    /**
     * The factory casts its argument to Context, so the companion must be given a Context or a
     * ClassCastException follows.
     */
    companion object : LazyValue({ TelecomHelper(it as Context) })

    init {
        calls = ArrayList()

        listener = object : CoreListenerStub() {
            override fun onCallStateChanged(// 当core发现电话状态改变时调用的方法
                core: Core,
                call: Call,
                state: Call.State,
                message: String,
            ) {
                LogUtil.info("TelecomHelper", "[Telecom Helper] Call state changed: ${call.state}")
                try {
                    // 从输出到输出开始
                    if (call.dir == Call.Dir.Outgoing && call.state == Call.State.OutgoingProgress) {
                        onOutgoingCall(call)
                    }
                } catch (se: SecurityException) {
                    LogUtil.e("[Telecom Helper] Exception while trying to place call: $se")
                }
            }
        }
        /*
        * A listener stub implementing CoreListener whose function body is empty.
        * This can be handy to override only the methods you are interested in.
        */

        CoreContextManager.currentContext()?.core?.addListener(listener)
        LogUtil.info("TelecomHelper", "[Telecom Helper] Created")
    }

    /**
     * Linear scan that returns the first call whose callId matches, or null when none match or the
     * list is empty.
     */
    fun findCall(callId: String): TelecomCall? {
        for (call in calls) {
            if (call.callId == callId) {
                return call
            }
        }
        return null
    }

    // 呼出电话
    private fun onOutgoingCall(call: Call) {
    }
}
