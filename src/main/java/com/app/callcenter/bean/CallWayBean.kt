/*
 * Serializable dialing-option data class whose constructor fields all have defaults, so it can be
 * built without arguments.
 */
package com.app.callcenter.bean

import java.io.Serializable

data class CallWayBean(
    var organCallTypes: String? = "",//客户拨号渠道
    var popWindow: Int = 0,//呼叫服务的呼叫面板(0-右下角窗口;1-窗口居中)
    var staffDefaultCallType: Int = 0,//员工默认拨号方式(0-网络电话;1-本机拨号;2-云话机)
    var seatSwitch: Boolean = false ,//客户列表、客户分配列表、客户池列表、历史拨打列表是否支持号码切换功能
) : Serializable {
    /**
     * Declared in the class body, so the generated equals, hashCode and toString ignore it, and
     * copy() leaves it null.
     */
    var lineSelector: LineSelectorBean? = null//拨号时线路选择配置
}
