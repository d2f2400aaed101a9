package com.app.pass.bean

import java.io.Serializable

//页面提交
class SubmitModule(
    val moduleId: String,
    val columns: List<SubmitColumn>? = null
) : Serializable
