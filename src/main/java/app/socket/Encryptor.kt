/*
 * Stateless: each call builds a new Cipher.
 */
package app.socket

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES 加密（CBC，PKCS5 填充），结果为 Base64 文本
 */
object Encryptor {
    fun encrypt(text: String, key: String, iv: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The key and the IV are the strings' raw bytes; init throws unless the key is 16, 24 or
        // 32 bytes and the IV is 16 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}
