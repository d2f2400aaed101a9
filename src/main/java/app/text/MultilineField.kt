/*
 * Makes a multi-line text input with a default limit of 100 characters.
 */
package app.text

import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.view.edit.InputView

class MultilineField(component: Component, tableEngine: TableEngine) : InputFieldBase(component, tableEngine) {
    override fun bindEditView(view: InputView) {
        super.bindEditView(view)
    }

    override fun getMaxLength(): Int = 100

    override fun setupInputView(inputView: InputView) {
        super.setupInputView(inputView)
        // Has to follow the super call, which sets single-line mode.
        inputView.setMultiline(true)
    }
}
