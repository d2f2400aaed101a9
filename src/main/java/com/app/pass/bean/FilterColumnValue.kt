package com.app.pass.bean

/**
 * One query filter: column, its serial, condition and chosen values.
 */
class FilterColumnValue(
    val columnId: String,  //查询字段id
    val columnSerial: String,  //字段序号
    val condition: String,  //条件
    val values: List<String>  //用户输入或选择的值
)
