package ext

import util.StringUtils
import java.io.File

// Plain-call forms of the string helpers (their extension forms are in StringExt.kt).

fun nullToEmpty(s: Any?): String = StringUtils.nullToEmpty(s)
/**
 * nullToEmpty, orEmpty, nonNull and safeString all give the same result.
 */
fun orEmpty(s: Any?): String = StringUtils.nullToEmpty(s)
fun nonNull(s: Any?): String = StringUtils.nullToEmpty(s)
fun safeString(s: Any?): String = StringUtils.nullToEmpty(s)
fun orDefault(s: String?, def: String): String = StringUtils.orDefault(s, def)
fun defaultIfEmpty(s: String?, def: String): String = StringUtils.orDefault(s, def)

/** The first value that is not empty, else the second. */
fun firstNotEmpty(first: String?, second: String?): String = StringUtils.orDefault(first, StringUtils.nullToEmpty(second))

/**
 * Surrounding spaces are trimmed, so " 42 " gives 42. Null, blank, decimal or overflowing text
 * gives 0, the same as a real 0.
 */
fun parseLong(s: String?): Long = s?.trim()?.toLongOrNull() ?: 0L

/** A path without a file: scheme, made absolute with File. */
fun normalizePath(path: String?): String = File(StringUtils.nullToEmpty(path).removePrefix("file://")).path
