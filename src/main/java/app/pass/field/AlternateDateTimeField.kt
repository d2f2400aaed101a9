/*
 * Variant of the date-time picker field that maps column precision to its own picker types and
 * shown formats. Parsing, storing and validation are inherited from DateTimePickerField.
 */
package app.pass.field

import app.asset.DateUtils
import com.app.pass.TableEngine
import com.app.pass.bean.Component

/**
 * 备用日期时间字段。
 * - 按字段精度使用不同的选择器类型与显示格式
 * - view：选择控件，显示时间控件/文本
 * - display：展示仅类型，显示格式化后的时间文本
 */
class AlternateDateTimeField(component: Component, tableEngine: TableEngine) :
    DateTimePickerField(
        component,
        tableEngine
    ) {

    /**
     * Precision 1 or any other value gives picker type 6, precision 2 gives 7, and precision 3
     * gives 3; this replaces the parent's lazy mapping.
     */
    override fun getPickerType(): Int {
        return when (component.columnInfo?.precisions) {
            1 -> {
                6
            }

            2 -> {
                7
            }

            3 -> {
                3
            }
            else -> {
                6
            }

        }
    }

    override fun getDateFormat2(): String {
        return when (component.columnInfo?.precisions) {
            1 -> return DateUtils.getFormatTime()
            2 -> return DateUtils.getFormatHourMinute()
            else -> return DateUtils.getFormatDateTime()
        }

    }
}
