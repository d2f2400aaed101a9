/*
 * Pairs a batch action with the click listener that runs it.
 */
package com.zendelia.rxk.bean

import android.view.View

class BatchOperateItem(
    val operate: BatchOperate,
    val click: View.OnClickListener,
)
