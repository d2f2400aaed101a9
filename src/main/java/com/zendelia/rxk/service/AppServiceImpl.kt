/*
 * Implements the AppService entry points that other modules call to open this module's customer
 * screens and to ask about permissions. Permission checks go to PassAppRepository and
 * PassPermissionChecker, and navigation goes through each screen's start method.
 * startCustomerWrite picks the create, follow-record or detail screen, depending on whether a
 * customer ID is given and on isWriteFollow. Several methods read ActivityUtils' activity stack to
 * finish a duplicate top page, find the main screen or inspect the follow page.
 */
package com.zendelia.rxk.service

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import app.asset.ToastUtils2
import app.pass.repository.PassAppRepository
import app.pass.repository.PassPermissionChecker

import provider.AppService

import com.blankj.utilcode.util.ActivityUtils
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.ui.WriteFollowActivity
import com.zendelia.rxk.ui.customer.CustomerCreateActivity
import com.zendelia.rxk.ui.customer.CustomerDetailActivity
import com.zendelia.rxk.ui.sea.SeaCustomerDetailActivity

import util.StringUtils

import callback.ResultCallback

/**
 * 应用服务实现
 * 用于其他模块调度本模块内的Activity
 */
class AppServiceImpl : AppService {

    /**
     * Opens the detail page only when tableCode is one of the user's app codes; otherwise only a
     * toast is shown, and nothing reports back to the caller.
     */
    override fun openCustomerDetail(context: Context, tableCode: String, customerId: String) {
        if (PassAppRepository.hasAppCode(tableCode)) {
            CustomerDetailActivity.start(context, customerId, tableCode)
        } else {
            ToastUtils2.showToast("暂无查看客户权限")
        }
    }

    /**
     * Applies the same app-code rule as openCustomerDetail, but for the sea customer detail page.
     */
    override fun openSeaCustomerDetail(context: Context, tableCode: String, customerId: String) {
        if (PassAppRepository.hasAppCode(tableCode)) {
            SeaCustomerDetailActivity.start(context, customerId, tableCode)
        } else {
            ToastUtils2.showToast("暂无查看客户权限")
        }
    }

    override fun startCustomerWrite(
        context: Context, tableCode: String, customerId: String?, customerName: String?,
        customerMobile: String?, callId: String?, nodeId: String?,
        isWriteFollow: Boolean, resultCallback: ResultCallback<Boolean, Unit>?
    ) {

        // With an empty tableCode the callback receives true. The toast appears only when no
        // callback was passed, so a caller with a callback handles its own messaging.
        if (tableCode.isEmpty()) {
            resultCallback?.invoke(true)
            if (resultCallback == null) {
                ToastUtils2.showToast("暂无客户权限")
            }
            return
        }

        if (customerId.isNullOrEmpty()) {/* 没有客户 ID */
            // The toast flag is resultCallback == null, so the checker shows its own toast only
            // when no caller callback exists.
            if (PassPermissionChecker.canCreate(tableCode, resultCallback == null)) {
                // Finishing a CustomerCreateActivity already on top before starting a new one
                // keeps a second create page from stacking over it.
                ActivityUtils.getTopActivity().let {
                    if (it is CustomerCreateActivity) {
                        it.finish()
                    }
                }
                CustomerCreateActivity.start(
                    context, tableCode = tableCode, customerId = null, customerName = customerName,
                    customerPhone = customerMobile, pointId = callId, sipPointId = nodeId,
                    followRecordRequired = isWriteFollow
                )
            } else {
                // A denied create reports true, the same value as the empty-tableCode path. A
                // denied follow record reports false.
                resultCallback?.invoke(true)
            }
        } else {/* 已有客户 ID */
            if (isWriteFollow) {
                // The toast flag is always true here, unlike the create branch, so the checker may
                // show a toast even when a callback exists.
                if (PassPermissionChecker.canWriteFollowRecord(tableCode, true)) {
                    ActivityUtils.getTopActivity().let {
                        if (it is WriteFollowActivity) {
                            it.finish()
                        }
                    }
                    // A null customerName becomes non-null through nullToEmpty. The page is told
                    // to go on to customer detail and to require a follow record.
                    WriteFollowActivity.start(
                        context,
                        customerId = customerId,
                        customerName = StringUtils.nullToEmpty(customerName),
                        tableCode = tableCode,
                        mustChooseStage = false,
                        toCustomerDetail = true,
                        followRecordRequired = true,
                    )
                } else {
                    resultCallback?.invoke(false)
                }
            } else {
                // Without isWriteFollow, an existing customer opens the detail page, which runs
                // its own hasAppCode check and toast.
                openCustomerDetail(context, tableCode, customerId)
            }
        }
    }

    /**
     * 校验客户权限
     */
    override fun hasTablePermission(tableCode: String, showToast: Boolean): Boolean {
        // Returns true if either customer-view or sea-receive permission holds. The showToast
        // argument is not used: the view check always passes true and the sea check passes false.
        if (!PassPermissionChecker.canViewBasicInformation(tableCode, true) /*客户查看权限*/) {
            if (!PassPermissionChecker.canReceive(tableCode, false, false)) {/*公海查看权限*/
                return false
            }
        }
        return true
    }

    override fun hasCustomerPermission(tableCode: String, showToast: Boolean): Boolean {
        // showToast is not used here; the result depends only on app-code membership.
        return PassAppRepository.hasAppCode(tableCode)
    }

    /**
     * 校验客户编辑权限
     */
    override fun canEditCustomer(showToast: Boolean): Boolean {
        // A missing app code is turned into a non-null string before the edit check.
        val appCodeFour = StringUtils.nullToEmpty(PassAppRepository.findAppCodeFour())
        return PassPermissionChecker.canEdit(appCodeFour, showToast)
    }

    /**
     * 校验客户新增权限
     */
    override fun canAddCustomer(showToast: Boolean): Boolean {
        val appCodeFour = StringUtils.nullToEmpty(PassAppRepository.findAppCodeFour())
        return PassPermissionChecker.canCreate(appCodeFour, showToast)
    }

    /**
     * 校验客户导出权限
     */
    override fun canExportCustomer(showToast: Boolean): Boolean {
        val appCodeOne = StringUtils.nullToEmpty(PassAppRepository.findAppCodeOne())
        // Export is checked against findAppCodeOne with the "EXPORT" key, while the edit, add,
        // transfer and delete checks use findAppCodeFour.
        return PassPermissionChecker.hasPermission(appCodeOne, "EXPORT", showToast)
    }

    /**
     * 校验客户转移权限
     */
    override fun canTransferCustomer(showToast: Boolean): Boolean {
        val appCodeFour = StringUtils.nullToEmpty(PassAppRepository.findAppCodeFour())
        return PassPermissionChecker.canTransferCustomer(appCodeFour, showToast)
    }

    /**
     * 校验客户删除权限
     */
    override fun canDeleteCustomer(showToast: Boolean): Boolean {
        val appCodeFour = StringUtils.nullToEmpty(PassAppRepository.findAppCodeFour())
        // The middle argument to canDelete is fixed at false.
        return PassPermissionChecker.canDelete(appCodeFour, false, showToast)
    }

    override fun getSystemCode(tableCode: String): String? {
        // Returns null when the app list is null or no app has this code.
        return PassAppRepository.getAppList()?.find { it.appCode == tableCode }?.systemCode
    }

    override fun getCurrentMainActivity(): FragmentActivity? {
        // Returns the first MainActivity in the activity list, or null when there is none.
        return ActivityUtils.getActivityList()?.find { it is MainActivity } as? FragmentActivity
    }

    override fun canExitFollow(): Boolean {
        val currentActivity = ActivityUtils.getTopActivity()
        if (currentActivity is WriteFollowActivity) {
            // Leaving is allowed only when ensureFollowRecord returns false. Any other top
            // activity always allows exit.
            return !currentActivity.ensureFollowRecord()
        }
        return true
    }

    override fun isCustomerPage(activity: Activity): Boolean {
        return activity is CustomerDetailActivity || activity is CustomerCreateActivity || activity is WriteFollowActivity
    }

    override fun hasDataPermission(appCode: String?): Boolean {
        // A null app list or an unmatched appCode gives false.
        return PassAppRepository.getAppList()?.find { it.appCode == appCode }?.dataPermission
            ?: false
    }
}
