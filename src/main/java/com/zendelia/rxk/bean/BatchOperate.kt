/*
 * Defines the fixed set of batch actions, each a singleton with an icon, a label and an optional
 * tint colour. Because the class is sealed, a when expression over it can cover every action
 * without an else branch.
 */
package com.zendelia.rxk.bean

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.zendelia.rxk.R

/**
 * color is null unless an action passes one; in this set only Write does.
 */
sealed class BatchOperate(
    @DrawableRes val icon: Int,
    val name: String,
    @ColorInt val color: Int? = null,
) {
    /**
     * Delete takes its icon from the common module's resources instead of this module's R.
     */
    object Delete :
        BatchOperate(com.app.common.R.mipmap.ic_batch_operate_del, "删除")

    object Write :
        BatchOperate(R.mipmap.ic_batch_operate_write, "写跟进", Color.parseColor("#3872FF"))

    object Transfer : BatchOperate(R.mipmap.ic_batch_operate_transfer, "移交")
    object Assignment : BatchOperate(R.mipmap.ic_batch_operate_assignment, "分配")
    object Sea : BatchOperate(R.mipmap.ic_batch_operate_sea, "移入公海")
    object Receive : BatchOperate(R.mipmap.ic_batch_operate_receive, "领取")
    object Edit : BatchOperate(R.mipmap.ic_batch_operate_edit, "编辑")
    object Remark : BatchOperate(R.mipmap.ic_batch_operate_remark, "资质备注")
    object RoundCall : BatchOperate(R.mipmap.ic_batch_operate_round_call, "轮呼")
    object More : BatchOperate(R.mipmap.ic_batch_operate_more, "更多")

    //机会批量转客户
    object ConvertCustomer : BatchOperate(R.mipmap.ic_change_customer, "转客户")
}
