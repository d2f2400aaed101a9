/*
 * Immutable holder of name, id and lineType. As a plain class, its instances compare by reference.
 */
package com.app.callcenter.bean

class NumberLineConfigBean(
    val name: String,
    val id: String,
    val lineType: String, //线路类型标识
)
