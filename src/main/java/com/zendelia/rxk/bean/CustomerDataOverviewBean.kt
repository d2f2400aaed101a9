package com.zendelia.rxk.bean

/**
 * A labelled overview statistic whose number starts at zero and can change later.
 */
class CustomerDataOverviewBean(
    val id: Int,
    val title: String,
    val code: String,
) {
    var number = 0
}
