/*
 * Returns a suspend callback that stores each received BatchProgress, null included, in
 * batchProgress.
 */
package com.zendelia.rxk.net

import com.app.common.bean.BatchProgress

fun CustomerViewModel.updateBatchProgress(): suspend (BatchProgress?) -> Unit = { s ->
    batchProgress.value = s
}
