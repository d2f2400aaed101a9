/*
 * Carries a fixed success flag and errorMsg, plus mutable code and subCode that stay 0 unless set.
 */
package com.app.callcenter.bean

class ClaimOperateBean(val success: Boolean, val errorMsg: String) {
    //错误code
    var code: Int = 0

    //错误子code
    var subCode: Int = 0
}
