package com.zendelia.rxk.bean

/**
 * A tag that may nest child tags in tagList; its selected flag starts false.
 */
class CustomerTagBean(
    val id: String,
    val groupsId: String?,
    val tagName: String,
    val enable: Int,
    val delFlag: Int,
    val tagList: List<CustomerTagBean>? = null,
) {
    var selected = false
}
