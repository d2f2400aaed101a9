/*
 * Edits a phone number under a field title, alongside a verification text and a code group that
 * are hidden each time the field is bound. setData and setPhoneNumber fill in the number, and
 * getData reads all three texts back together.
 */
package com.app.pass.view.edit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.pass.bean.Component
import com.app.pass.databinding.PassDecorationPhoneEditBinding
import app.ui.view.PassViewContract
import ext.dp
import ext.safeString
import ext.setTextValue

class PhoneEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PassViewContract {

    private val binding = PassDecorationPhoneEditBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        setBackgroundColor(Color.WHITE)
        setPadding(16.dp, 0, 16.dp, 0)
    }

    override fun setData(data: Any?) {
        // Expects a String or null; any other type fails at the cast.
        setPhoneNumber(data as String?)
    }

    override fun bindComponent(
        pre: String?,
        isRequired: Boolean,
        fieldName: String?,
        component: Component
    ) {
        binding.titleView.bindFieldTitle(pre, isRequired, fieldName)

        //先隐藏
        binding.verifyText.visibility = GONE

        binding.codeGroup.visibility=GONE

    }

    fun setPhoneNumber(phoneNumber: String?) {
        binding.inputEdit.setTextValue(phoneNumber.safeString())
    }

    /**
     * Returns the typed number, the verification text and the entered code, in that order, each
     * read from its view even while that view is hidden.
     */
    fun getData(): Triple<String, String, String> {
        val phoneNumber = binding.inputEdit.text.toString()
        val code = binding.verifyText.text.toString()
        val codes = binding.codeInputEdit.text.toString()
        return Triple(phoneNumber, code, codes)
    }


}
