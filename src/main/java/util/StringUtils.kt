package util

import android.content.Context
import android.provider.Settings
import java.net.URLEncoder
import user.UserManager

/**
 * Null-safe string helpers: a null or empty value gives "" or the default passed.
 */
object StringUtils {
    /**
     * Any object goes through toString(), and only null gives "".
     */
    @JvmStatic
    fun nullToEmpty(s: Any?): String = s?.toString() ?: ""








    /**
     * This checks for empty, not blank, so "  " is returned as it is.
     */
    @JvmStatic
    fun orDefault(s: String?, def: String): String = if (s.isNullOrEmpty()) def else s

    @JvmStatic
    fun orDefault(value: Int?, def: Int): Int = value ?: def

    @JvmStatic
    fun nullToDefault(s: String?, def: String): String = orDefault(s, def)

    @JvmStatic
    fun defaultIfEmpty(s: String?, def: String): String = orDefault(s, def)

    /**
     * Unlike orDefault, the default may be null, so the result can be null.
     */
    @JvmStatic
    fun ifNullOrEmpty(s: String?, def: String?): String? = if (s.isNullOrEmpty()) def else s

    /** A blank value shows as "-". */
    @JvmStatic
    fun displayOrDefault(s: String?): String = if (s.isNullOrBlank()) "-" else s

    @JvmStatic
    fun formatName(s: String?): String = displayOrDefault(s)

    /**
     * The value is trimmed first, so a value of only spaces gives the default.
     */
    @JvmStatic
    @JvmOverloads
    fun trimOrDefault(s: String?, def: String = ""): String = orDefault(s?.trim(), def)

    @JvmStatic
    @JvmOverloads
    fun normalize(s: String?, def: String = ""): String = trimOrDefault(s, def)

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()

    @JvmStatic
    fun isEmptyOrNull(s: CharSequence?): Boolean = s.isNullOrEmpty()

    @JvmStatic
    fun isBlank(s: CharSequence?): Boolean = s.isNullOrBlank()

    /** An id the backend uses for "none": blank, "0" or "null". */
    @JvmStatic
    fun isInvalidId(id: String?): Boolean = id.isNullOrBlank() || id == "0" || id == "null"

    @JvmStatic
    fun nullIfEmpty(s: String?): String? = if (s.isNullOrEmpty()) null else s

    /**
     * Surrounding spaces are ignored, and "12a" or a number out of Int range gives the default.
     */
    @JvmStatic
    @JvmOverloads
    fun toIntOrDefault(s: String?, def: Int = 0): Int = s?.trim()?.toIntOrNull() ?: def

    @JvmStatic
    fun parseIntOr(s: String?, def: Int): Int = toIntOrDefault(s, def)

    /** The first path when it is not empty, otherwise the second. */
    @JvmStatic
    fun choosePath(path: String?, fallback: String): String = orDefault(path, fallback)

    @JvmStatic
    fun formatPath(path: String?): String = nullToEmpty(path)

    /** Keeps the first 6 and the last 4 characters of an id card number, e.g. 110101********1234. */
    @JvmStatic
    fun maskIdCard(idCard: String?): String {
        // A null id becomes "", which is returned unmasked.
        val s = nullToEmpty(idCard)
        // Ten or fewer characters come back unmasked, and an 18-character number shows 6, then 8
        // stars, then 4.
        return if (s.length <= 10) s else s.take(6) + "*".repeat(s.length - 10) + s.takeLast(4)
    }

    /**
     * When the delimiter is absent, the whole string comes back.
     */
    @JvmStatic
    fun substringBefore(s: String?, delimiter: String): String = nullToEmpty(s).substringBefore(delimiter)

    /** Wraps text in a font tag of the given colour, for Html.fromHtml. */
    @JvmStatic
    fun appendColored(builder: StringBuilder, text: String?, color: String): StringBuilder =
        builder.append("<font color='").append(color).append("'>").append(nullToEmpty(text)).append("</font>")

    /**
     * Null becomes "" before encoding, and form encoding turns spaces into "+".
     */
    @JvmStatic
    fun encodeGcId(gcId: String?): String = URLEncoder.encode(nullToEmpty(gcId), "UTF-8")

    /** The socket connection's query: the signed-in user and this device. */
    @JvmStatic
    fun buildQuery(context: Context): String = "userId=" + nullToEmpty(UserManager.getUserId()) +
        "&deviceId=" + nullToEmpty(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
}
