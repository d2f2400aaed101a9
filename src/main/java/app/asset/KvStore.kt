/*
 * Key-value store over MMKV's default instance. encode picks the typed overload from the value's
 * runtime type, and each decode call falls back to a fixed default.
 */
package app.asset

import com.tencent.mmkv.MMKV

object KvStore {
    private var kv: MMKV? = MMKV.defaultMMKV()

    fun encode(key: String, value: Any?) {
        // Null, or any other type such as a List, matches no branch and is silently not stored.
        when (value) {
            is String -> kv?.encode(key, value)
            is Int -> kv?.encode(key, value)
            is Boolean -> kv?.encode(key, value)
            is Float -> kv?.encode(key, value)
            is Long -> kv?.encode(key, value)
            is Double -> kv?.encode(key, value)
            is ByteArray -> kv?.encode(key, value)
        }
    }

    fun decodeString(key: String): String? {
        // A missing key gives ""; the result is null only when kv is null.
        return kv?.decodeString(key, "")
    }

    fun decodeBoolean(key: String): Boolean? {
        // A missing key gives false.
        return kv?.decodeBool(key, false)
    }

    fun remove(key: String) {
        kv?.removeValueForKey(key)
    }
}
