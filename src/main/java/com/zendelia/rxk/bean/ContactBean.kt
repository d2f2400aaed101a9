/*
 * Serializable, read-only record of one contact person, linked to a shop order through
 * shopOrderId.
 */
package com.zendelia.rxk.bean

import java.io.Serializable

class ContactBean(
    val id: String,
    val shopOrderId: String,
    val linkName: String,
    val linkPhone: String,
    val duty: String,
    //关键决策人
    val keyDecisionMaker: Int,
    // 联系人关系
    val linkRelation: Int,
    val remark: String,
) : Serializable
