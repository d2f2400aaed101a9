/*
 * Implementers bind a Component, accept data and hand themselves back as a View.
 */
package app.ui.view

import android.view.View
import com.app.pass.bean.Component

interface PassViewContract {

    fun bindComponent(title: String?, required: Boolean, tip: String?, component: Component)

    fun setData(data: Any?)

    /**
     * The default cast throws ClassCastException unless the implementer extends View.
     */
    fun getView(): android.view.View = this as android.view.View
}
