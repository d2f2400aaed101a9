/*
 * Provides the shared single-line text field: binding an edit view configures its length limit,
 * hint, default text and a lose-focus hook that reruns validate. validate runs the required and
 * minimum-length checks first and only then the overridable checkFormat, so subclasses add format
 * rules and change getMaxLength without repeating the rest.
 */
package app.text

import android.app.Activity
import app.asset.ToastUtils2
import app.pass.field.FieldBase
import ext.toIntOrDefault
import ext.toText
import ext.withDefault
import com.app.pass.TableEngine
import com.app.pass.bean.Component
import com.app.pass.view.display.StringDisplayView
import com.app.pass.view.edit.InputView

open class InputFieldBase(component: Component, tableEngine: TableEngine) :
    FieldBase<StringDisplayView, InputView>(component, tableEngine) {
    /**
     * Read once on first use from the COLUMN:LENGTH operation; later changes to the column
     * operations are not seen.
     */
    private val hasLengthRule: Boolean by lazy {
        component.columnInfo?.columnOperateList
            ?.find { it.code == "COLUMN:LENGTH" }
            ?.value as? Boolean ?: false
    }

    override fun createEditView(): InputView {
        return InputView(engine.context2)
    }

    override fun createDisplayView(): StringDisplayView {
        return StringDisplayView(engine.context2)
    }

    override fun bindEditView(view: InputView) {
        super.bindEditView(view)
        setupInputView(view)
    }

    override fun validate(): Boolean {
        val activity = engine.context2 as? Activity
        // While the Activity is finishing or destroyed, validation reports success and shows no
        // toast, including when called from the lose-focus hook.
        if (activity != null && (activity.isFinishing || activity.isDestroyed))
            return true

        // Short-circuits, so at most one toast appears and checkFormat runs only after the input
        // checks pass.
        if (!validateInput() || !checkFormat())
            return false
        return true
    }

    fun validateInput(): Boolean {
        val isRequired =
            component.columnInfo?.columnOperateList?.find { it.code == "COLUMN:MUST" }?.value as? Boolean
                ?: false
        val inputValue = value.toText()

        if (isRequired && inputValue.isEmpty()) {
            ToastUtils2.instance.show("请填写$title")
            return false
        }

        val inputLength = inputValue.length
        // Empty input skips the minimum, so an optional empty field passes; with a length rule and
        // minLength 5, "abc" fails with length 3.
        if (inputLength != 0) {
            val minLength =
                if (isLengthLimited()) component.columnInfo?.minLength.toIntOrDefault(0) else 0
            if (inputLength < minLength) {
                ToastUtils2.instance.show("${title}字数最少${minLength}个")
                return false
            }
        }
        return true
    }

    open fun getMaxLength(): Int = 20

    /**
     * 区分是否该字段存在字数的限制
     */
    fun isLengthLimited(): Boolean = hasLengthRule

    /**
     * 检查字段的格式是否应该符合约定的格式
     */
    open fun checkFormat(): Boolean {
        return true
    }

    open fun setupInputView(inputView: InputView) {
        val maxLength =
            if (isLengthLimited()) component.columnInfo?.maxLength.toIntOrDefault(getMaxLength()) else getMaxLength()

        inputView.setInputMaxLength(maxLength)
        inputView.setHint(component.columnInfo?.prompt.withDefault("请输入"))
        inputView.setMultiline(false)
        inputView.setData(component.columnInfo?.defaultValue)
        inputView.setOnLoseFocusChangeListener { validate() }
    }

    override fun parseValue(historyData: HashMap<String, Any?>): String? {
        return historyData[component.columnInfo?.fieldCode].toText()
    }

    override fun getDisplayValue(historyData: HashMap<String, Any?>): String? {
        return parseValue(historyData)
    }

    override val value: Any?
        get() {
            val inputView = editView
            return inputView?.value
        }
}
