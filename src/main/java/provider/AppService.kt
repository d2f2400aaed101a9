/*
 * Declares only abstract methods. Three take a Context to open customer screens or the customer
 * write flow. A set of Boolean checks is keyed by table code, app code or nothing, and most take
 * showToast. Lookups give a table's system code, the current main activity and whether an activity
 * is a customer page.
 */
package provider

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import callback.ResultCallback

/**
 * What the app module offers the other modules (customer screens and permission checks); found
 * through getServiceProvider.
 */
interface AppService {
    fun openCustomerDetail(context: Context, tableCode: String, customerId: String)

    fun openSeaCustomerDetail(context: Context, tableCode: String, customerId: String)

    /**
     * Every id and text is nullable, and resultCallback may be null when the caller needs no
     * result.
     */
    fun startCustomerWrite(
        context: Context, tableCode: String, customerId: String?, customerName: String?,
        customerMobile: String?, callId: String?, nodeId: String?,
        isWriteFollow: Boolean, resultCallback: ResultCallback<Boolean, Unit>?
    )

    fun hasTablePermission(tableCode: String, showToast: Boolean): Boolean

    fun hasCustomerPermission(tableCode: String, showToast: Boolean): Boolean

    fun canEditCustomer(showToast: Boolean): Boolean

    fun canAddCustomer(showToast: Boolean): Boolean

    fun canExportCustomer(showToast: Boolean): Boolean

    fun canTransferCustomer(showToast: Boolean): Boolean

    fun canDeleteCustomer(showToast: Boolean): Boolean

    fun getSystemCode(tableCode: String): String?

    fun getCurrentMainActivity(): FragmentActivity?

    fun canExitFollow(): Boolean

    fun isCustomerPage(activity: Activity): Boolean

    fun hasDataPermission(appCode: String?): Boolean
}
