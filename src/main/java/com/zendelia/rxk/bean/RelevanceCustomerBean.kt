/*
 * Immutable record of ids, a contact name and phone, and an integer flow type.
 */
package com.zendelia.rxk.bean

class RelevanceCustomerBean(
    val id: String,
    val shopOrderId: String,
    val linkName: String ,
    val linkPhone: String ,
    val flowType: Int
) {

}
