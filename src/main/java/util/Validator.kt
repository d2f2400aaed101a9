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

    private val ID_CARD = Regex("^\\d{17}[\\dXx]$")
    private val ID_CARD_WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

    /** An 18-character mainland ID number whose last character is the check of the first 17. */
    fun isIdCard(idCard: String?): Boolean {
        if (idCard == null || !ID_CARD.matches(idCard)) return false
        // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks the
        // expected last character.
        val sum = (0 until 17).sumOf { (idCard[it] - '0') * ID_CARD_WEIGHTS[it] }
        // A lowercase x passes, since the last character is uppercased before the comparison.
        return "10X98765432"[sum % 11] == idCard[17].uppercaseChar()
    }
}
