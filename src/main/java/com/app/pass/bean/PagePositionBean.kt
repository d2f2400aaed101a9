package com.app.pass.bean

//页面分组位置
data class PagePositionBean(
    val positions: ArrayList<TableContainer>? = null
)
