/*
 * Turns the sub-error phrase of an ended linphone Call into a user-facing message paired with a
 * Boolean flag, using a fixed phrase table.
 */
package app.call

import util.StringUtils

import common.ChoicePair

import java.util.HashMap

import org.linphone.core.Call

/**
 * sdk 结束会话时，错误消息简单解析为用户可知
 */
object CallErrorMapper {

    /**
     * phrase -> 错误信息
     */
    @JvmField
    val errorMessages = HashMap<String, ChoicePair<Boolean, String>>().apply {
        this["NO_ROUTE_DESTINATION"] = ChoicePair(true, "404呼叫失败")
        this["INVALID_NUMBER_FORMAT"] = ChoicePair(true, "484呼叫失败")
        this["NO_USER_RESPONSE"] = ChoicePair(true, "408呼叫失败")
        this["NORMAL_UNSPECIFIED"] = ChoicePair(true, "480呼叫失败")
        this["NORMAL_TEMPORARY_FAILURE"] = ChoicePair(true, "503呼叫失败")
        this["SERVICE_UNAVAILABLE"] = ChoicePair(true, "呼叫失败")
        this["SERVICE_NOT_IMPLEMENTED"] = ChoicePair(true, "501呼叫失败")
        this["INCOMPATIBLE_DESTINATION"] = ChoicePair(true, "488呼叫失败")
        // NO_ANSWER and SUBSCRIBER_ABSENT share the 480 message with NORMAL_UNSPECIFIED but carry
        // false as the flag.
        this["NO_ANSWER"] = ChoicePair(false, "480呼叫失败")
        this["SUBSCRIBER_ABSENT"] = ChoicePair(false, "480呼叫失败")
    }

    /**
     * Returns null when the sub-error info or phrase is missing, the phrase is blank, or it is not
     * an exact, case-sensitive table key.
     */
    fun getErrorMessage(call: Call): ChoicePair<Boolean, String>? {
        return call.errorInfo.subErrorInfo?.phrase?.run {
            if (StringUtils.isBlank(this))
                null
            else
                errorMessages[this]
        }
    }
}
