package app.text

import app.asset.ToastUtils2
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.view.edit.InputView
import java.math.BigDecimal

/**
 * Whole-number input (Input_012); the advanced filter searches it as a range. A non-empty value
 * must be a number inside the column's minValue and maxValue when they are given.
 */
open class Input012Component(component: Component, tableEngine: TableEngine) : InputFieldBase(component, tableEngine) {
    /**
     * Keys the input accepts; Input013 widens it with the dot.
     */
    open val digits = "-0123456789"

    /**
     * Rejects decimals: "12.5" gives null, so a format error.
     */
    open fun parseNumber(text: String): BigDecimal? = text.toBigIntegerOrNull()?.toBigDecimal()

    override fun setupInputView(inputView: InputView) {
        super.setupInputView(inputView)
        inputView.setDigits(digits)
    }

    override fun checkFormat(): Boolean {
        val text = editView?.value
        if (text.isNullOrEmpty()) return true
        val number = parseNumber(text)
        // A min or max that does not parse as a number is ignored.
        val min = component.columnInfo?.minValue?.toBigDecimalOrNull()
        val max = component.columnInfo?.maxValue?.toBigDecimalOrNull()
        // Format first, then the lower bound, then the upper; with min 0 and max 100, "-3" reports
        // not less than 0.
        val error = when {
            number == null -> "${title}格式错误"
            min != null && number < min -> "${title}不能小于${min.toPlainString()}"
            max != null && number > max -> "${title}不能大于${max.toPlainString()}"
            else -> return true
        }
        ToastUtils2.show(error)
        return false
    }
}
