package com.app.base.bean

import android.graphics.Color
import com.app.base.R

/**
 * The look of a screen's title bar: its back icon, background colour and title colour.
 */
sealed class TitleStyle(val backImageRes: Int, val bgColor: Int, val titleColor: Int) {
    /** White bar with dark text; the status bar gets dark icons. */
    object White : TitleStyle(R.mipmap.ic_back_gray, Color.WHITE, Color.parseColor("#333333"))

    /** Blue bar with white text. */
    object Blue : TitleStyle(R.mipmap.ic_back_gray, Color.parseColor("#3872FF"), Color.WHITE)
}
