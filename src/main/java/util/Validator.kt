package util

/**
 * Format checks of what the user types.
 */
object Validator {
    private val PHONE = Regex("^1[3-9]\\d{9}$")

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    fun isPhoneNumber(phone: String?): Boolean = phone != null && PHONE.matches(phone)

    private val CHINESE_NAME = Regex("^[\u4e00-\u9fa5]+$")

    /** A name of Chinese characters only (the common CJK block), at least one. */
    fun isChineseName(name: String?): Boolean = name != null && CHINESE_NAME.matches(name)
}
