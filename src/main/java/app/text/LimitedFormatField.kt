package app.text

import app.asset.ToastUtils2
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.view.edit.InputView
import com.blankj.utilcode.util.RegexUtils

/**
 * Input whose default maximum is 18 characters, the length of an ID card number, checked as one.
 */
class LimitedFormatField(component: Component, tableEngine: TableEngine) : InputFieldBase(component, tableEngine) {
    override fun getMaxLength(): Int = 18
    override fun checkFormat(): Boolean {
        val value = editView?.value
        // Only a non-empty value is format-checked, so a blank optional field stays valid.
        if (!value.isNullOrEmpty() && !RegexUtils.isIDCard18Exact(value)) {
            ToastUtils2.instance.show("${title}格式错误")
            return false
        }
        return true
    }
}
