/*
 * Factory function object that builds a new CallApiRepository on every call.
 */
package com.app.callcenter

import app.callcenter.repo.CallApiRepository

internal object RepositoryFactory : () -> CallApiRepository {
    override fun invoke(): CallApiRepository {
        return CallApiRepository()
    }
}
