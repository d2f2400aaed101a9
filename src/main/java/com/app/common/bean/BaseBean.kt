package com.app.common.bean

/**
 * 网络接口JSON转换实体类(单独获取数据)
 * @param code 状态码
 * @param msg 成功或错误的提示
 * @param data 数据内容
 */
data class BaseBean<T>(val code: Int?, val msg: String?, val data: T) {

    /**
     * 自定义错误码，错误消息提示
     */
    var subCode: Int? = null
}
