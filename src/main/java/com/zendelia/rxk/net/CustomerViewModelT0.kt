/*
 * Turns map values into title columns: each id whose value splits on "&" into exactly two parts
 * becomes an entry appended to the shared list, and the list is then published to the model.
 */
package com.zendelia.rxk.net

import com.app.pass.bean.TitleColumnBean
import com.app.base.ext.getString

/**
 * file: CustomerViewModelT0
 * desc：每个字段的值按 "id&serial" 拆分为列信息
 */
class CustomerViewModelT0(
    private val ids: List<String>,
    private val model: CustomerViewModel,
    private val list: MutableList<TitleColumnBean>
) {
    suspend operator fun invoke(map: HashMap<String, String>?) {
        ids.forEach {
            // An exception for one id is ignored, so the remaining ids are still processed.
            try {
                val values = map?.getString(it)?.split("&")
                // A null map or a value such as "1&2&3" is skipped; "12&3" gives id "12" and
                // fieldSerial "3".
                if (values?.size == 2) {
                    list.add(TitleColumnBean().also { i ->
                        i.fieldCode = it
                        i.id = values[0]
                        i.fieldSerial = values[1]
                    })
                }
            } catch (_: Exception) {
            }
        }
        // Published even when nothing was added; the list is never cleared, so entries from
        // earlier calls stay.
        model.titleColumnsLiveData.value = list
    }
}
