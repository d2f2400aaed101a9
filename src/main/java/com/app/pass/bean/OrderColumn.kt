package com.app.pass.bean

/**
 * Sort spec for a column; expression may list several fields.
 */
class OrderColumn(
    val columnId: String,  //查询字段id
    val columnSerial: String,  //字段序号
    val expression: String   //多个字段，英文逗号分隔
)
