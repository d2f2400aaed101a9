package app.text

import com.app.pass.TableEngine
import com.app.pass.bean.Component

/**
 * Free text input (Input_008); the advanced filter matches it by CONTAIN.
 */
class Input008Component(component: Component, tableEngine: TableEngine) : InputFieldBase(component, tableEngine)
