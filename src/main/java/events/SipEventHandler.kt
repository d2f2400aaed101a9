/*
 * Turns the JSON of each sip event into a CallWithPcBean and passes it to the PC-evoke call
 * fragment, which sets itself up from it.
 */
package events

import app.socket.EventHandler
import com.app.callcenter.ui.call.PcEvokeAppCallFragment
import com.app.common.bean.CallWithPcBean
import com.blankj.utilcode.util.GsonUtils

/**
 * PC 端经 socket 推送的呼叫：呼叫信息（CallWithPcBean 的 json）交给 PcEvokeAppCallFragment，由本机发起呼叫
 */
class SipEventHandler : EventHandler {
    override fun events(): List<String> = listOf(EVENT_CALL)

    override fun handle(event: String, data: String?) {
        // If Gson yields null for the data, handling ends without any other effect.
        val bean = GsonUtils.fromJson(data, CallWithPcBean::class.java) ?: return
        // If getOrCreate returns null, the call is dropped.
        PcEvokeAppCallFragment.getOrCreate()?.setupFromCallBean(bean)
    }

    companion object {
        /** PC 端唤起 APP 呼叫的事件名 */
        const val EVENT_CALL = "sip"
    }
}
