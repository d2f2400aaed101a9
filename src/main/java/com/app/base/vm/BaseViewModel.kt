/*
 * A base ViewModel that holds shared LiveData, a toast callback, and a mapping from thrown errors
 * to Chinese user messages. resolveErrorMessage logs the error and returns a message.
 * Cancellations give an empty string, and toastHandler then stays silent.
 */
package com.app.base.vm

import android.net.ParseException
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.asset.ToastUtils2
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import app.log.LogUtil
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * 基类请求
 */
abstract class BaseViewModel : ViewModel() {

    val messageLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Pair<FragmentActivity?, Boolean>>()
    /**
     * The code is ignored; blank messages are not shown.
     */
    val toastHandler: (code: Int, msg: String) -> Unit = { _, message ->
        if (!message.isBlank()) ToastUtils2.toast(message)
    }

    private fun httpErrorMessage(error: HttpException): String {
        return when {
            // when takes the first match, so 401 must come before the 400..499 range.
            error.code() == 401 -> "登录凭证已过期，请重新登录！"
            error.code() in 500..599 -> "服务器异常"
            error.code() in 400..499 -> "服务器无法处理请求"
            error.code() in 300..399 -> "请求被重定向到其他页面"
            else -> error.message()
        }
    }

    protected fun resolveErrorMessage(error: Throwable): String {
        error.printStackTrace()
        LogUtil.log("OkHttpClient", "exceptionHandler: $error")
        return when {
            // These message checks run before the type checks, so cancelled or reset calls are
            // always silent, whatever their type.
            error.message?.contains("Job was cancelled", ignoreCase = false) == true -> ""
            error.message?.contains("stream was reset", ignoreCase = false) == true -> ""
            error.message?.contains("JobCancellationException", ignoreCase = false) == true -> ""
            error is UnknownHostException -> "找不到服务器地址"
            error is SocketTimeoutException -> "请求网络超时"
            error is HttpException -> httpErrorMessage(error)
            // Parse errors from Android and Gson share one message.
            error is ParseException || error is JsonParseException || error is JsonIOException -> "数据解析异常"
            // ConnectException is a subclass of SocketException, so it must be tested first.
            error is ConnectException -> "无法连接到服务器"
            error is SocketException -> "服务器异常"
            else -> "未知错误"
        }
    }

}
