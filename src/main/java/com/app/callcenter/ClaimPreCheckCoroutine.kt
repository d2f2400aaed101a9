/*
 * Suspending request that returns the repository's progress for the given id, which may be null.
 */
package com.app.callcenter

import com.app.common.bean.BaseBean

internal class ClaimPreCheckCoroutine(
    private val model: CallViewModel,
    private val id: String?
) : suspend () -> BaseBean<Any> {
    override suspend fun invoke(): BaseBean<Any> {
        return model.repository.getProgress(id)
    }
}
