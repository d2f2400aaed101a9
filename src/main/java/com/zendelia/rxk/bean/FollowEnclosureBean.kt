package com.zendelia.rxk.bean

/**
 * Both fields are nullable and default to null.
 */
class FollowEnclosureBean(
    // 文件名
    var name: String? = null,
    // 附件地址 url
    var url: String? = null
)
