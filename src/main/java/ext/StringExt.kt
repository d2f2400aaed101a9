package ext

import util.StringUtils
import java.math.BigDecimal
import java.net.URLEncoder

// Null-safe string extensions; each name callers use stands for "the value, or empty / a default".

fun Any?.nullToEmpty(): String = StringUtils.nullToEmpty(this)
fun Any?.orEmptyString(): String = nullToEmpty()
fun Any?.emptyIfNull(): String = nullToEmpty()
fun Any?.empty(): String = nullToEmpty()
fun Any?.nonNull(): String = nullToEmpty()
fun Any?.notNull(): String = nullToEmpty()
fun Any?.nonNullText(): String = nullToEmpty()
fun Any?.toSafeString(): String = nullToEmpty()
fun Any?.toSafeText(): String = nullToEmpty()
fun Any?.textOrEmpty(): String = nullToEmpty()
fun Any?.toStr(): String = nullToEmpty()
fun Any?.safe(): String = nullToEmpty()
val Any?.nullSafe: String get() = nullToEmpty()
fun Any?.asText(): String = nullToEmpty()
fun Any?.toText(): String = nullToEmpty()
fun Any?.toDisplayText(): String = nullToEmpty()
fun Any?.safeString(): String = nullToEmpty()
fun Any?.ensureNotNull(): String = nullToEmpty()
fun Any?.toNonNull(): String = nullToEmpty()
fun Any?.toNonNullString(): String = nullToEmpty()
/**
 * The default is used only for a null receiver or what orDefault rejects in its text.
 */
fun Any?.toStringOrDefault(def: String = ""): String = StringUtils.orDefault(this?.toString(), def)

fun String?.orDefault(def: String = ""): String = StringUtils.orDefault(this, def)
fun String?.orNil(def: String): String = orDefault(def)
fun String?.textOrDefault(def: String): String = orDefault(def)
fun String?.withDefault(def: String): String = orDefault(def)

fun String?.toIntOrDefault(def: Int = 0): Int = StringUtils.toIntOrDefault(this, def)
fun String?.intOrDefault(def: Int): Int = toIntOrDefault(def)
fun String?.toSafeInt(): Int = toIntOrDefault()
fun String?.parseIntOrDefault(def: Int): Int = toIntOrDefault(def)
/**
 * The text is trimmed first, so " 7 " gives 7. "7.0" or a value past Long range gives def.
 */
fun String?.toLongOrDefault(def: Long = 0L): Long = this?.trim()?.toLongOrNull() ?: def
fun String?.longOrDefault(def: Long = 0L): Long = toLongOrDefault(def)

/** The number the text holds (a whole number when it has no fraction), or null. */
fun String?.toNumber(): Number? = this?.trim()?.let { it.toLongOrNull() ?: it.toDoubleOrNull() }

/** A number without trailing zeros, e.g. "12.50" gives "12.5"; other text is returned as it is. */
fun String?.formatNumber(): String =
    this?.trim()?.toBigDecimalOrNull()?.stripTrailingZeros()?.let { if (it.signum() == 0) BigDecimal.ZERO else it }
        ?.toPlainString() ?: nullToEmpty()

/**
 * Empty text gives false, and any sign or point also makes it false, so "-1" and "1.5" are not
 * numeric.
 */
fun String?.isNumeric(): Boolean = !isNullOrEmpty() && all { it.isDigit() }
fun String?.digitCount(): Int = this?.count { it.isDigit() } ?: 0
fun String?.normalize(): String = StringUtils.normalize(this)

/** 13812345678 shows as 138****5678; shorter numbers are returned as they are. */
fun String?.maskPhone(): String {
    val s = nullToEmpty()
    // For example, 11 digits keep 3, mask 4 and keep 4. Exactly 7 characters mask none, so
    // "1234567" stays as it is.
    return if (s.length < 7) s else s.take(3) + "*".repeat(s.length - 7) + s.takeLast(4)
}

/** The number without spaces or dashes. */
fun String?.formatPhone(): String = nullToEmpty().filterNot { it.isWhitespace() || it == '-' }

/** The digits only, the last 11 of them, so "+86 138 1234 5678" gives 13812345678. */
fun String?.normalizePhone(): String = nullToEmpty().filter { it.isDigit() }.takeLast(11)

/**
 * uppercase uses the invariant locale, so the result is the same on every device.
 */
fun String?.formatIdCard(): String = nullToEmpty().trim().uppercase()
/**
 * Text without a slash is returned whole, and a trailing slash gives "".
 */
fun String?.getFileName(): String = nullToEmpty().substringAfterLast('/')
/**
 * This uses form encoding, so a space becomes "+" rather than "%20".
 */
fun String?.encode(): String = URLEncoder.encode(nullToEmpty(), "UTF-8")
