/*
 * A landline field with separate area-code and number inputs under a title. bindComponent prefills
 * the field from the component's default value. setData can then overwrite it with a Pair.
 * getInputValue reads both inputs back and returns a pair only when both are filled.
 */
package com.app.pass.view.edit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.pass.bean.Component
import com.app.pass.databinding.PassDecorationLandlineEditBinding
import app.ui.view.PassViewContract
import ext.dp
import ext.orDefault
import ext.orEmpty

class LandlineEditView

@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PassViewContract {

    private var binding: PassDecorationLandlineEditBinding? = null

    init {
        binding = PassDecorationLandlineEditBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        setBackgroundColor(Color.WHITE)
        setPadding(16.dp, 0, 16.dp, 0)
    }

    override fun setData(data: Any?) = setParts(data as Pair<String, String>?)

    override fun bindComponent(title: String?, required: Boolean, tip: String?, component: Component) {
        binding?.titleView?.bindFieldTitle(title, required, tip)

        // A default of "010-12345678" splits into two parts and prefills both. "010-1234-5678"
        // (three parts) or a value with no dash gives null, which clears both inputs.
        val item = component.columnInfo?.defaultValue.orDefault().split("-")
        val parts = if (item.size == 2) Pair(item[0], item[1]) else null

        setParts(parts)
    }

    // A null pair empties both inputs.
    private fun setParts(parts: Pair<String, String>?) {
        binding?.areaCodeText?.setText(parts?.first.orEmpty())
        binding?.numberText?.setText(parts?.second.orEmpty())
    }

    // Both parts must be non-empty; ("010", "") gives null.
    fun getInputValue(): Pair<String, String>? {
        val areaCode = binding?.areaCodeText?.text.toString()
        val number = binding?.numberText?.text.toString()
        return if(areaCode.isNotEmpty() && number.isNotEmpty()){
            Pair(areaCode, number)
        }else{
            null
        }
    }
}
