/*
 * Declares a field adding nothing of its own to Input012Component.
 */
package app.text

import com.app.pass.TableEngine
import com.app.pass.bean.Component

class PlainInputField(component: Component, tableEngine: TableEngine) : Input012Component(component, tableEngine)
