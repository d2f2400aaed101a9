package app.text

import app.asset.ToastUtils2
import app.validator.ValueFormats
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.view.edit.InputView

/**
 * Input whose default maximum is 18 characters, with values checked by ValueFormats.
 */
class LimitedFormatField(component: Component, tableEngine: TableEngine) : InputFieldBase(component, tableEngine) {
    override fun getMaxLength(): Int = 18
    override fun checkFormat(): Boolean {
        val value = (boundView as? InputView)?.value
        // Only a non-empty value is format-checked, so a blank optional field stays valid.
        if (!value.isNullOrEmpty() && !ValueFormats.isValid(value)) {
            ToastUtils2.instance.show("${componentName}格式错误")
            return false
        }
        return true
    }
}
