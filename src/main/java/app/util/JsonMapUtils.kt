package app.util

import com.app.base.ext.getBoolean
import com.app.base.ext.getInt
import com.app.base.ext.getMap
import com.app.base.ext.getStringValue
import com.blankj.utilcode.util.GsonUtils

/**
 * Reads from JSON maps with defaults: "" for a missing string, 0 for a missing number.
 */
object JsonMapUtils {
    @JvmStatic
    fun getString(map: Map<*, *>?, key: String): String = map.getStringValue(key)

    /**
     * A value that is neither a number nor numeric text gives 0; "3.7" gives 3.
     */
    @JvmStatic
    fun getInt(map: Map<*, *>?, key: String): Int = map.getInt(key) ?: 0

    /**
     * False when missing; true only for true, "true" or 1.
     */
    @JvmStatic
    fun getBoolean(map: Map<*, *>?, key: String): Boolean = map.getBoolean(key)

    @JvmStatic
    fun getMap(map: Map<*, *>?, key: String): Map<*, *>? = map.getMap(key)

    /** The value under key as JSON text ("" when missing). */
    @JvmStatic
    fun getValueJson(map: Map<*, *>?, key: String): String = map?.get(key)?.let { GsonUtils.toJson(it) } ?: ""
}
