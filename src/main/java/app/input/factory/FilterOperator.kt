package app.input.factory

/**
 * How a query condition matches a column's values; value is what the condition sends.
 */
enum class FilterOperator(val value: String) {
    /**
     * value, not the constant name, is what a condition sends; keep it unchanged.
     */
    CONTAIN("contain"),
    EQUAL("equal"),
    BETWEEN("between"),
    IN("in"),
    IN_SET("in_set"),
    MATCH("match"),
    INTERVAL("interval")
}
