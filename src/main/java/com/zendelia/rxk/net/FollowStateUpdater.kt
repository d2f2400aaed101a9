/*
 * Returns a suspend callback that posts the received string, paired with this action's fixed
 * label, to actionResult.
 */
package com.zendelia.rxk.net

fun CustomerViewModel.updateFollowState(): suspend (String) -> Unit = { s ->
    actionResult.value = Pair(s, "关注")
}
