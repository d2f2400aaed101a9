package dokit

import kotlin.reflect.KClass

/**
 * The tag a floating view is kept under: its class name.
 */
fun KClass<*>.tagName(): String = java.name
