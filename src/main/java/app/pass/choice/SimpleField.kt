/*
 * ChooseListField variant that always reports multiple selection through isMultiple.
 */
package app.pass.choice

import com.app.pass.TableEngine
import com.app.pass.bean.Component

class SimpleField(component: Component, tableEngine: TableEngine) :
    ChooseListField(component, tableEngine) {
    override fun isMultiple(): Boolean = true
}
