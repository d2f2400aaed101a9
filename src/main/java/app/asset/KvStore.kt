package app.asset

import com.tencent.mmkv.MMKV

/**
 * Key-value storage; all calls do nothing when kv is null.
 */
object KvStore {
    private var kv: MMKV? = MMKV.g()

    fun encode(key: String, value: Any?) {
        // Types not listed, including null, are silently not stored.
        when (value) {
            is String -> kv?.o(key, value)
            is Int -> kv?.m(key, value)
            is Boolean -> kv?.q(key, value)
            is Float -> kv?.l(key, value)
            is Long -> kv?.n(key, value)
            is Double -> kv?.k(key, value)
            is ByteArray -> kv?.r(key, value)
        }
    }

    fun decodeString(key: String): String? {
        // A missing key reads as an empty string.
        return kv?.d(key, "")
    }

    fun decodeBoolean(key: String): Boolean? {
        // A missing key reads as false.
        return kv?.c(key, false)
    }

    fun remove(key: String) {
        kv?.x(key)
    }
}
