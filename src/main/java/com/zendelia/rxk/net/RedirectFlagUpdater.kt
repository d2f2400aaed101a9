/*
 * Returns a suspend callback that stamps customerId onto a non-null bean, then stores the bean,
 * even a null one, in redirectFlag.
 */
package com.zendelia.rxk.net

import com.app.callcenter.bean.CustomerRedirectFlagBean

fun CustomerViewModel.updateRedirectFlag(customerId: String): suspend (CustomerRedirectFlagBean?) -> Unit =
    {
        it?.customerId = customerId
        redirectFlag.value = it
    }
