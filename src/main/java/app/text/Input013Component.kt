package app.text

import com.app.pass.TableEngine
import com.app.pass.bean.Component
import java.math.BigDecimal

/**
 * Decimal input (Input_013): as Input_012, with at most the column's precisions decimal places.
 */
class Input013Component(component: Component, tableEngine: TableEngine) : Input012Component(component, tableEngine) {
    override val digits = "-.0123456789"

    override fun parseNumber(text: String): BigDecimal? {
        val places = component.columnInfo?.precisions
        // With precisions 2, "1.234" has scale 3 and fails; "1.50" passes.
        return text.toBigDecimalOrNull()?.takeIf { places == null || it.scale() <= places }
    }
}
