package com.app.callcenter

internal class ClaimPreCheckCoroutine(
    private val model: CallViewModel,
    private val id: String?
) : suspend () -> Any? {
    /**
     * Passes a possibly null id straight to the repository.
     */
    override suspend fun invoke(): Any? {
        return model.repository.checkClaim(id)
    }
}
