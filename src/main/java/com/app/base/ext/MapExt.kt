package com.app.base.ext

// Typed reads from the maps Gson gives for JSON objects (numbers may come as Int, Long or Double).

fun Map<*, *>?.getString(key: String): String? = this?.get(key)?.toString()

fun Map<*, *>?.getStringValue(key: String): String = getString(key) ?: ""

fun Map<*, *>?.optString(key: String): String = getStringValue(key)

/**
 * Text is parsed as a double first, so "3.9" gives 3; other values give null.
 */
fun Map<*, *>?.getInt(key: String): Int? = when (val value = this?.get(key)) {
    is Number -> value.toInt()
    else -> value?.toString()?.toDoubleOrNull()?.toInt()
}

/** True for true, "true" or a number 1. */
fun Map<*, *>?.getBoolean(key: String): Boolean = when (val value = this?.get(key)) {
    is Boolean -> value
    is Number -> value.toInt() == 1
    else -> value?.toString() == "true"
}

/**
 * A value that is not a map gives null rather than throwing.
 */
fun Map<*, *>?.getMap(key: String): Map<*, *>? = this?.get(key) as? Map<*, *>
