/*
 * Builds a settings row with a title, a value or hint text, an optional required mark and divider,
 * and a right-hand image that is an arrow, a switch or hidden. The init block reads the
 * SettingInfoView attributes once. After that, useType drives refreshStyle, isChecked,
 * setCheckedStatus and setEnableStatus. Changing useType directly therefore only reaches the
 * screen after refreshStyle or setShowType.
 */
package com.app.callcenter.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.callcenter.R
import com.app.callcenter.databinding.LayoutSettingInfoBinding
import com.app.common.R.drawable
import com.app.common.R.mipmap

class SettingInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Filled by inflate in init; every child view is reached through it with safe calls.
     */
    var binding: LayoutSettingInfoBinding? = null

    /**
     * Null or empty shows the hint in light grey; otherwise the value is shown in contentColor,
     * which falls back to a default when zero.
     */
    var text: String? = null
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                binding?.infoText?.text = hint
                binding?.infoText?.setTextColor(Color.parseColor("#CCCCCC"))
            } else {
                binding?.infoText?.text = value
                // contentColor starts at 0 when content_color is unset, so zero here means no
                // colour was given.
                if (contentColor == 0) {
                    contentColor = Color.parseColor("#BBBBBB")
                }
                binding?.infoText?.setTextColor(contentColor)
            }
        }

    /**
     * Read from the hint attribute; the text setter shows it whenever text is null or empty.
     */
    var hint: String? = null
    private var clickable = false
    var contentColor = 0
    /**
     * Value 0 aligns the value text to the start and any other value to the end, applied only in
     * init.
     */
    var textGravity = 0

    /**
     * 0.右侧是向右箭头
     * 1.右侧是checkbox
     * 2.两种均没有
     */
    var useType = 0

    enum class ShowType {
        CHECKBOX, NONE, IMAGE
    }

    init {
        binding = LayoutSettingInfoBinding.inflate(LayoutInflater.from(context), this)
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SettingInfoView)
        hint = obtainStyledAttributes.getString(R.styleable.SettingInfoView_hint)
        val title = obtainStyledAttributes.getString(R.styleable.SettingInfoView_title)
        clickable = obtainStyledAttributes.getBoolean(R.styleable.SettingInfoView_clickable, true)
        val isRequired = obtainStyledAttributes.getBoolean(R.styleable.SettingInfoView_required, false)

        val textSize = obtainStyledAttributes.getDimension(R.styleable.SettingInfoView_text_size, 0f)
        val titleTextSize = obtainStyledAttributes.getDimension(R.styleable.SettingInfoView_title_text_size, 0f)
        val showDivider = obtainStyledAttributes.getBoolean(R.styleable.SettingInfoView_show_divider, true)
        // Defaults to 1, so without the attribute the value text is end-aligned.
        textGravity = obtainStyledAttributes.getInt(R.styleable.SettingInfoView_text_gravity, 1)
        useType = obtainStyledAttributes.getInt(R.styleable.SettingInfoView_use_type, 0)
        // 右侧内容颜色
        contentColor = obtainStyledAttributes.getColor(R.styleable.SettingInfoView_content_color, 0)
        // Recycled only after every attribute has been copied into locals or fields.
        obtainStyledAttributes.recycle()
        binding?.titleText?.text = title
        binding?.infoText?.text = hint
        // Dimensions come back in pixels, so a positive size is applied as COMPLEX_UNIT_PX, while
        // 0 keeps the layout's size.
        if (textSize > 0) {
            binding?.infoText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        if (titleTextSize > 0) {
            binding?.titleText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
        }
        binding?.dividerView?.visibility = if (showDivider) View.VISIBLE else View.GONE
        binding?.infoText?.gravity = if (textGravity == 0) Gravity.START else Gravity.END
        // Must run after use_type is read, so the right-hand image matches the attribute.
        refreshStyle()
        binding?.requiredText?.visibility = if (isRequired) View.VISIBLE else View.GONE
    }

    /**
     * True only for the switch style with the image selected; arrow and hidden styles report
     * false.
     */
    fun isChecked(): Boolean {
        return useType == 1 && binding?.moreView?.isSelected == true
    }

    /**
     * Value 0 shows the arrow, 1 shows the switch selector, and any other value hides the image.
     */
    fun refreshStyle() {
        when (useType) {
            0 -> {
                binding?.moreView?.setImageResource(mipmap.ic_right_arrow2)
                binding?.moreView?.visibility = View.VISIBLE
            }

            1 -> {
                binding?.moreView?.setImageResource(drawable.selector_switch_1)
                binding?.moreView?.visibility = View.VISIBLE
            }

            else -> {
                binding?.moreView?.setImageResource(mipmap.ic_right_arrow2)
                binding?.moreView?.visibility = View.GONE
            }
        }
    }

    /**
     * The listener goes on the right-hand image, not on the whole row.
     */
    fun setCheckBoxClickListener(listener: OnClickListener?) {
        binding?.moreView?.setOnClickListener(listener)
    }

    /**
     * Ignored unless useType is 1, so it must follow setShowType(CHECKBOX) or a use_type of 1.
     */
    fun setCheckedStatus(checked: Boolean) {
        if (useType == 1) {
            binding?.moreView?.isSelected = checked
        }
    }

    /**
     * Acts only in the arrow style, where disabling the row also hides the arrow and enabling
     * restores it.
     */
    fun setEnableStatus(enable: Boolean) {
        if (useType == 0) {
            isEnabled = enable
            if (enable) {
                binding?.moreView?.setImageResource(mipmap.ic_right_arrow2)
                binding?.moreView?.visibility = View.VISIBLE
            } else {
                binding?.moreView?.visibility = View.GONE
            }
        }
    }

    /**
     * Changes only the shown text, not the hint field or its grey colour, so a later empty text
     * brings back the old hint.
     */
    fun setHintText(hint: String?) {
        binding?.infoText?.text = hint
    }

    fun setShowType(st: ShowType) {
        // For example, IMAGE gives 0, while NONE falls to the else branch and gives 2.
        useType = when (st) {
            ShowType.CHECKBOX -> 1
            ShowType.IMAGE -> 0
            else -> 2
        }
        refreshStyle()
    }

    /**
     * Lasts only until text is next assigned, because its setter picks the colour again.
     */
    fun setTextColor(textColor: Int) {
        binding?.infoText?.setTextColor(textColor)
    }
}
