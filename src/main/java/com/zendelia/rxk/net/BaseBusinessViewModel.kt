/*
 * Resolves the customer ids an operation applies to, and loads the column titles for a table.
 * collectIds picks one of three paths: ids from the wrapper alone, ids fetched by query and then
 * merged, or the single customerId. It passes the callback only a non-empty list and otherwise
 * shows a toast. loadTableData writes the fetched columns into resultLiveData.
 */
package com.zendelia.rxk.net

import androidx.lifecycle.MutableLiveData
import app.asset.ToastUtils2
import app.session.CustomerRepository
import app.pass.repo.PassRepository
import app.util.JsonMapUtils
import com.app.common.vm.ICommonViewModel
import com.app.pass.bean.TitleColumnBean
import com.zendelia.rxk.bean.BatchOperateParamsWrapper

/**
 * 带有有表格功能的
 */
open class BaseBusinessViewModel : ICommonViewModel() {
  val businessRepo by lazy { CustomerRepository() }
  val crmRepo by lazy { PassRepository() }

  val resultLiveData = MutableLiveData<List<TitleColumnBean>>()

  /**
   * 解析客户信息
   * @param customerId String?
   */
  fun collectIds(
      customerId: String?, params: BatchOperateParamsWrapper?,
      callback: (List<String>) -> Unit
  ) {
    if (params != null) {
      // When end is 0, no query runs and the ids come only from mergeIds(null).
      if (params.end == 0) {
        val customerIds = params.mergeIds(null)
        if (customerIds.isNotEmpty()) {
          callback(customerIds)
        } else {
          ToastUtils2.show("请选择客户")
        }
      } else {
        // 按查询条件拉取客户列表，再与已选 id 合并
        launch(block = {
          businessRepo.customerList(params.queryBean)
        }, success = {
          val ids = ArrayList<String>()
          it?.records?.forEach {
            // Records whose id is empty are skipped.
            val cid = JsonMapUtils.getString(it, "id")
            if (cid.isNotEmpty()) {
              ids.add(cid)
            }
          }
          val customerIds = params.mergeIds(ids)
          if (customerIds.isNotEmpty()) {
            callback(customerIds)
          } else {
            ToastUtils2.show("请选择客户")
          }
        })
      }
    } else {
      // Used only when params is null.
      if (!customerId.isNullOrEmpty()) {
        callback(listOf(customerId))
      } else {
        ToastUtils2.show("请选择客户")
      }
    }
  }

  fun loadTableData(tableCode: String) {
    // A null result is stored as an empty list, so observers never receive null.
    launch(block = {
      crmRepo.titleColumnList(tableCode)
    }, success = {
      resultLiveData.value = it ?: ArrayList()
    })
  }
}
