/*
 * Keeps one round-call run's state in a singleton: its config (task and interval settings), its
 * session and its countdown timer. Calls that concern the UI go to RoundCallFragment.instance()
 * and are dropped when that returns null. Countdown progress goes out on tickLiveData. setTaskInfo
 * and setIntervals each create the config on demand, so either may be called first. reset clears
 * config and session and cancels the timer.
 */
package app.upload

import androidx.lifecycle.MutableLiveData
import app.asset.ToastUtils2
import com.app.callcenter.bean.RoundCallConfig
import com.app.callcenter.bean.RoundCallSession
import com.app.callcenter.bean.StartCallRoundBean
import com.app.callcenter.ui.call.RoundCallFragment
import app.log.LogUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

/**
 * 轮呼管理类
 */
object RoundCallManager {


    /**
     * null means a countdown has just restarted, Pair(n, false) is a tick with n seconds left, and
     * Pair(0, true) means it finished. Setting value must happen on the main thread.
     */
    val tickLiveData = MutableLiveData<Pair<Int, Boolean>?>()

    fun showCustomerPicker(customerIds: List<String>?, taskId: String?) {
        // A null or empty list only shows a toast and assigns nothing.
        if (customerIds == null || customerIds.isEmpty()) {
            ToastUtils2.show("请选择客户")
        } else {
            RoundCallFragment.instance()?.assignTaskIds(customerIds, taskId)
        }
    }

    private var timerJob: Job? = null
    private var config: RoundCallConfig? = null
    private var session: RoundCallSession? = null


    fun reset() {
        config = null
        session = null
        timerJob?.cancel()
    }


    fun getConfig(): RoundCallConfig? {
        return config
    }

    fun getSession(): RoundCallSession? {
        return session
    }

    fun setTaskInfo(taskId: String, taskName: String) {
        if (config == null) {
            config = RoundCallConfig()
        }
        config?.taskId = taskId
        config?.taskName = taskName
    }


    private fun log(message: String?) {
        LogUtil.info("RoundCall", message)
    }

    fun refreshUi() {
        RoundCallFragment.instance()?.retryRoundCall()
    }

    fun setIntervals(intervalTime: Int?, noIntervalTime: Boolean?) {
        if (config == null) {
            config = RoundCallConfig()
        }
        // A null argument leaves the existing value unchanged, so callers can update one field
        // alone.
        if (intervalTime != null) {
            config?.intervalTime = intervalTime
        }
        if (noIntervalTime != null) {
            config?.noIntervalTime = noIntervalTime
        }
    }

    fun startSession() {
        session = RoundCallSession()
    }

    /**
     * 上报客户数据
     */
    fun notifyCustomerCall(customerId: String, expMsg: String?, interrupt: Boolean) {
        RoundCallFragment.instance()?.reportCustomerAction(customerId, expMsg, interrupt)
    }

    fun notifyFragmentMessage(msg: String? = null) {
        RoundCallFragment.instance()?.startNextRound(msg)
    }

    fun notifyFragmentStart(msg: String? = null, config: StartCallRoundBean? = null) {
        RoundCallFragment.instance()?.setRoundTask(msg, config)
    }

    fun startTimer() {
        tickLiveData.value = null
        // With noIntervalTime true the count is 0; otherwise intervalTime is used, or 10 when the
        // config or intervalTime is null.
        val seconds = if (config?.noIntervalTime == true) 0 else config?.intervalTime ?: 10
        // The previous countdown is cancelled so only one job drives tickLiveData; each start
        // passes a new MainScope.
        timerJob?.cancel()
        timerJob = CountdownTimer.start(seconds, MainScope(), { leftSecond ->
            log("轮呼计时器倒计时中 " + leftSecond + " S")
            tickLiveData.value = Pair(leftSecond, false)
        }, {
            log("轮呼计时器结束")
            tickLiveData.value = Pair(0, true)
        })
    }

    fun stopTimer() {
        log("停止轮呼计时器")
        timerJob?.cancel()
    }

}
