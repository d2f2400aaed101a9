/*
 * Shows a required-mark title above a single tap-to-choose text line. The choosing itself happens
 * in a caller-supplied onClick, which receives the activity's FragmentManager, and the result
 * comes back through setText or setData. bindComponent sets the title and hint, and setIcon wires
 * the end icon and the click.
 */
package com.app.pass.view.edit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.app.common.R
import com.app.pass.bean.Component
import com.app.pass.databinding.PassDecorationBaseChooseEditBinding
import ext.dp
import ext.onDebounceClick
import ext.orDefault
import ext.setEndDrawable
import ext.setEndIcon
import ext.toSafeText
import app.ui.view.PassViewContract

class ChooseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), PassViewContract {

    private var binding = PassDecorationBaseChooseEditBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        setBackgroundColor(Color.WHITE)
        setPadding(16.dp, 0, 16.dp, 0)
    }

    override fun setData(data: Any?) {
        // The cast throws ClassCastException for any non-null value that is not a String.
        setText(data as String?)
    }

    override fun bindComponent(
        title: String?, isRequired: Boolean, value: String?, component: Component
    ) {
        binding.titleView.bindFieldTitle(
            title = title.toSafeText(), visible = isRequired, tip = value
        )
        // Falls back to a fixed default hint when the component has no column info or no prompt.
        binding.infoText.setHint(orDefault(component.columnInfo?.prompt, "请选择"))
    }

    fun setIcon(
        icon: Int? = R.mipmap.ic_arrow_right,
        padding: Int = 2.dp,
        onClick: (FragmentManager) -> Unit
    ) {
        // Passing null for icon removes the end drawable, and padding is then left unchanged.
        if (icon == null) {
            binding.infoText.setEndDrawable(null)
        } else {
            binding.infoText.setEndIcon(icon)
            binding.infoText.compoundDrawablePadding = padding
        }

        // If the context is not an AppCompatActivity, the safe cast yields null and the tap does
        // nothing.
        binding.infoText.onDebounceClick {
            (context as? AppCompatActivity)?.supportFragmentManager?.let {
                onClick(it)
            }
        }
    }

    fun setText(value: String?) {
        binding.infoText.text = value
    }
}
