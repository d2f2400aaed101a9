package app.text

import app.asset.ToastUtils2
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import util.Validator

/**
 * Phone input (Input_003): at most 11 characters, a non-empty value must be a mobile number.
 */
class Input003Component(component: Component, tableEngine: TableEngine) : InputFieldBase(component, tableEngine) {
    /**
     * Caps typing at 11 characters; checkFormat then checks the pattern.
     */
    override fun getMaxLength(): Int = 11

    override fun checkFormat(): Boolean {
        val value = editView?.value
        // An empty value passes; only a filled value must match.
        if (!value.isNullOrEmpty() && !Validator.isPhoneNumber(value)) {
            ToastUtils2.show("${title}格式错误")
            return false
        }
        return true
    }
}
