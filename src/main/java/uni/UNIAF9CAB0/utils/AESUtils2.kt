package uni.UNIAF9CAB0.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES 加密工具（发短信时 smsKey 请求头用）
 */
object AESUtils2 {

    /**
     * AES 加密，结果转 Base64
     * @param key 密钥（16/24/32 位）
     * @param content 明文
     * @param iv 偏移量，为空时用 ECB 模式
     */
    fun encrypt_AES(key: String, content: String, iv: String): String {
        val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        val cipher: Cipher
        if (iv.isEmpty()) {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        } else {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
        }
        val bytes = cipher.doFinal(content.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
