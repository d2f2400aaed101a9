/*
 * Text view that loads fonts/din.otf from the app assets in init and applies it. If loading
 * throws, the exception is swallowed and the current typeface stays.
 */
package com.app.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class DinTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        applyDinFont()
    }


    fun applyDinFont() {
        try {
            val typeface = Typeface.createFromAsset(context.assets, "fonts/din.otf")
            setTypeface(typeface)
        } catch (e: Exception) {

        }
    }
}
