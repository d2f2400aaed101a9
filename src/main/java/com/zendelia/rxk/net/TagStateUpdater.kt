/*
 * Returns a suspend callback that posts the string with the tag-action label to the shared
 * actionResult.
 */
package com.zendelia.rxk.net

fun CustomerViewModel.updateTagState(): suspend (String) -> Unit = { s ->
    actionResult.value = Pair(s, "设置标签")
}
