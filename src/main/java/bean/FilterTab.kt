package bean

import android.view.View

/**
 * One tab of FilterView: its title, its icon and what a tap on it does.
 */
class FilterTab(private val title: String, private val imageRes: Int, private val listener: View.OnClickListener) {
    /**
     * Fixed at construction; a tab cannot be retitled later.
     */
    fun title(): String = title
    fun imageRes(): Int = imageRes
    fun listener(): View.OnClickListener = listener
}
