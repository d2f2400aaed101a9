/*
 * Returns a suspend callback that posts the string with its own label; several actions share
 * actionResult, so the label marks the source.
 */
package com.zendelia.rxk.net

fun CustomerViewModel.updateLevelState(): suspend (String) -> Unit = { s ->
    actionResult.value = Pair(s, "设置等级")
}
