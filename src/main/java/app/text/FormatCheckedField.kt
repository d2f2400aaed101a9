/*
 * Adds an email format check to the shared input validation: an empty value passes, and any other
 * value that RegexUtils rejects as an email shows a toast and fails.
 */
package app.text

import app.asset.ToastUtils2
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.view.edit.InputView
import com.blankj.utilcode.util.RegexUtils

class FormatCheckedField(component: Component, tableEngine: TableEngine) : InputFieldBase(component, tableEngine) {
    override fun checkFormat(): Boolean {
        val value = editView?.value
        if (!value.isNullOrEmpty() && !RegexUtils.isEmail(value)) {
            ToastUtils2.instance.show("*${title}格式错误")
            return false
        }
        return true
    }
}
