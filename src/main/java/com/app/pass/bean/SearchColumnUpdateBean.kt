package com.app.pass.bean

//查询条件字段联动
class SearchColumnUpdateBean(
    val columnSerial: String,
    val condition: String,
    val tableCode: String,
    val code: String
)
