package app.text

import com.app.pass.TableEngine
import com.app.pass.bean.Component

/**
 * Free text input (Input_009); the advanced filter matches it by CONTAIN.
 */
class Input009Component(component: Component, tableEngine: TableEngine) : InputFieldBase(component, tableEngine)
