/*
 * Hashes the UTF-8 bytes of a string with MD5 and renders the 16-byte digest as lowercase hex.
 */
package app.asset

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {
    /**
     * 计算字符串的 MD5 值
     *
     * @param sourceStr 要计算的字符串
     * @return MD5 值（32位小写），失败返回空字符串
     */
    fun md5(sourceStr: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(sourceStr.toByteArray(charset("UTF-8")))
            val sb = StringBuilder()
            for (b in bytes) {
                // Bytes are signed, so -1 becomes 255 and prints "ff". Values below 16 get a
                // leading zero, so 10 gives "0a". Each byte adds exactly two characters, 32 in
                // all.
                var value = b.toInt()
                if (value < 0) value += 256
                if (value < 16) sb.append("0")
                sb.append(Integer.toHexString(value))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
