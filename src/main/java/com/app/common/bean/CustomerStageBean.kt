package com.app.common.bean

import java.io.Serializable

/**
 * 客户阶段：实体类
 *
 * @param  id: ID
 * @param  stageType: 阶段类型
 * @param  stageName: 阶段名称
 * @param  stageValue: 阶段值
 * @param  enable: 是否启用
 * @param  groupsId: 分组ID
 * @param  delFlag: 删除标志
 * @param  childStage: 子阶段
 */
class CustomerStageBean(
    val id: String? = null,
    val stageType: Int,
    val stageName: String = "",
    val stageValue: Int,
    val enable: Int,
    val groupsId: String,
    val delFlag: Int,
    var childStage: List<CustomerStageBean>? = null
) : Serializable{


}
