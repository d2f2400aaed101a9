/*
 * Wraps server calls in the view model's coroutine scope: each helper runs a suspend request
 * returning BaseBean, compares its code with getSuccessCode, and sends the data to the success
 * callback or a code and message to the error callback. With showLoading, errorLiveData and
 * messageLiveData are switched on before the request and off in finally, so they reset whether the
 * call succeeds, fails or throws.
 */
package com.app.common.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.app.base.vm.BaseViewModel
import com.app.common.bean.BaseBean
import com.app.common.bean.ServerResponseCode
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.launch
import util.StringUtils

abstract class ICommonViewModel : BaseViewModel() {

    /**
     * Open so a subclass can supply a different success code; both helpers compare against it.
     */
    open fun getSuccessCode(): Int = ServerResponseCode.SUCCESS.code

    // Runs the request; a non-success code or an exception goes to the error callback
    fun <T> launch(
            showLoading: Boolean = true,
            block: suspend () -> BaseBean<T>,
            success: suspend (T) -> Unit,
            error: (Int, String) -> Unit = toastHandler
    ) {
        // viewModelScope runs on the main dispatcher, so LiveData.value can be assigned directly,
        // and the job is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Read once before the request so the same activity is paired with both the on and off
            // flags.
            val activity = ActivityUtils.getTopActivity() as? FragmentActivity
            try {
                if (showLoading) {
                    errorLiveData.value = Pair(activity, true)
                    messageLiveData.value = true
                }
                val response = block()
                // A null code never matches the success code, so it is passed to the error
                // callback as the client error code.
                if (response.code == getSuccessCode()) {
                    // success runs inside the try, so an exception it throws also reaches the
                    // error callback with the client error code.
                    success(response.data)
                } else {
                    error(
                            response.code ?: ServerResponseCode.CLIENT_ERROR.code,
                            StringUtils.orDefault(response.msg, "服务端请求错误")
                    )
                }
            } catch (e: Exception) {
                error(ServerResponseCode.CLIENT_ERROR.code, resolveErrorMessage(e))
            } finally {
                if (showLoading) {
                    errorLiveData.value = Pair(activity, false)
                    messageLiveData.value = false
                }
            }
        }
    }

    // Same as launch, but the error callback also receives the response's sub code
    fun <T> launch1(
            showLoading: Boolean = true,
            block: suspend () -> BaseBean<T>,
            success: suspend (T) -> Unit,
            error: (Int, Int, String) -> Unit,
    ) {
        viewModelScope.launch {
            val activity = ActivityUtils.getTopActivity() as? FragmentActivity
            try {
                if (showLoading) {
                    errorLiveData.value = Pair(activity, true)
                    messageLiveData.value = true
                }
                val response = block()
                if (response.code == getSuccessCode()) {
                    success(response.data)
                } else {
                    // A missing sub code is passed as 0.
                    error(
                            response.code ?: ServerResponseCode.CLIENT_ERROR.code,
                            response.subCode ?: 0,
                            StringUtils.orDefault(response.msg, "服务端请求错误")
                    )
                }
            } catch (e: Exception) {
                // A thrown exception reports the client error code as both code and sub code.
                error(
                        ServerResponseCode.CLIENT_ERROR.code,
                        ServerResponseCode.CLIENT_ERROR.code,
                        resolveErrorMessage(e)
                )
            } finally {
                if (showLoading) {
                    errorLiveData.value = Pair(activity, false)
                    messageLiveData.value = false
                }
            }
        }
    }
}
