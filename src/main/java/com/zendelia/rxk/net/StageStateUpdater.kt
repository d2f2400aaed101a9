/*
 * Returns a suspend callback that posts the string with the stage-action label to the shared
 * actionResult.
 */
package com.zendelia.rxk.net

fun CustomerViewModel.updateStageState(): suspend (String) -> Unit = { s ->
    actionResult.value = Pair(s, "设置阶段")
}
