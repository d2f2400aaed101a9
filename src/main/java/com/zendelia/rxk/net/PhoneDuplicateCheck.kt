package com.zendelia.rxk.net

import app.asset.ToastUtils2

// Anything other than an explicit false means the number already exists
val PhoneDuplicateCheck: suspend (Boolean?) -> Unit = {
    if (it != false) {
        // A null result also shows the duplicate toast, since only false counts as unique.
        ToastUtils2.showToast("号码重复")
    }
}
