/*
 * Describes a batch step: success() and failed() set the outcome, while progress() keeps success
 * false and carries only a BatchProgress.
 */
package com.app.common.bean

class BatchResult {

    companion object {

        fun success(): BatchResult {
            return BatchResult().apply {
                success = true
            }
        }

        fun failed(failedMsg: String): BatchResult {
            return BatchResult().apply {
                success = false
                this.failedMsg = failedMsg
            }
        }

        fun progress(progress: BatchProgress? = null): BatchResult {
            return BatchResult().apply {
                this.progress = progress
            }
        }

    }

    var success = false
    var progress: BatchProgress? = null
    /**
     * Stays empty unless the result is built through failed().
     */
    var failedMsg = ""
}
