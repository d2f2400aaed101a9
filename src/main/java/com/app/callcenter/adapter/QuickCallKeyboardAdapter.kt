/*
 * Binds keypad keys from strings: "call" and "delete" become icon keys, an empty string becomes a
 * transparent blank key, and any other string is shown as a number key.
 */
package com.app.callcenter.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.callcenter.R
import com.app.callcenter.databinding.ItemQuickCallKeyboardBinding
import com.app.common.R as CommonR

class QuickCallKeyboardAdapter : QuickBindingAdapter<String, ItemQuickCallKeyboardBinding>() {


    override fun bindData(binding: ItemQuickCallKeyboardBinding, item: String, position: Int) {
        // The text is cleared first, so an icon or blank key reusing a former number key's view
        // does not keep the old digit.
        binding.numberText.text = ""
        when (item) {
            "call" -> {
                binding.numberText.setBackgroundResource(R.mipmap.ic_keyboard_call)
            }

            "delete" -> {
                binding.numberText.setBackgroundResource(R.mipmap.ic_keyboard_del)
            }

            "" -> {
                binding.numberText.setBackgroundResource(CommonR.drawable.transparent)

            }

            else -> {
                binding.numberText.text = item
                binding.numberText.setBackgroundResource(R.drawable.selector_keyboard_number)

            }

        }
    }

    companion object {

    }
}
