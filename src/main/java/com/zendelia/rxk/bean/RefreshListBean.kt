/*
 * Event bus message that passes 10000 to EventBusMessage and carries a table code.
 */
package com.zendelia.rxk.bean

import com.app.base.bean.EventBusMessage

class RefreshListBean(tableCode:String):EventBusMessage<String>(10000) {

    /*表单核心字段*/
    val tableCode: String = tableCode
}
