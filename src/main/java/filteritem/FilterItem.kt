/*
 * Base contract for one search-column filter: createView builds its row, getSelectedValues and
 * applyValues move values out and in, reset clears them, and onTableEvent ignores events by
 * default.
 */
package filteritem

import android.view.View
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.bean.TableEvent
import com.app.pass.filter.FilterEngine

abstract class FilterItem(val column: SearchColumnInfo, val filterEngine: FilterEngine) {
    abstract fun createView(): View
    abstract fun getSelectedValues(): List<String>?
    abstract fun applyValues(values: List<String>?)
    abstract fun reset()
    open fun onTableEvent(message: TableEvent<*>){

    }
}
