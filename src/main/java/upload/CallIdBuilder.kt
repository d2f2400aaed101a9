package upload

/**
 * The id a soft-phone call carries at the end of its dial string and reports its end under.
 */
object CallIdBuilder {
    /**
     * The server's gcId when the pre-check gave one; else the call's own keys (customer, order,
     * number, round-call task) that are set, joined by '-' ('_' splits the dial string).
     */
    fun build(customerId: String?, orderId: String?, phone: String, gcId: String?, roundCallId: String?): String =
        if (!gcId.isNullOrEmpty()) gcId
        else listOf(customerId, orderId, phone, roundCallId).filterNot { it.isNullOrEmpty() }.joinToString("-")
}
