/*
 * Factory function object that builds a new ProgressHelper on every call.
 */
package com.app.callcenter

import batch.ProgressHelper

internal object ProgressHelperFactory : () -> ProgressHelper {
    override fun invoke(): ProgressHelper {
        return ProgressHelper()
    }
}
