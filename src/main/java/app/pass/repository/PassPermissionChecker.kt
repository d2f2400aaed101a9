/*
 * Decides whether the current user may perform an action on a table. It finds the saved app whose
 * appCode equals the tableCode and looks in its resourceVOList for a resource carrying the
 * action's code. Every can… method only picks a code string and passes it to hasPermission.
 * Methods taking isDetailSide use the DETAIL_ code on detail screens and the plain code otherwise.
 * Results depend on the list last stored by PassAppRepository.saveAppList, so before that save
 * every check is false. A failed check also shows a toast when showToast is true, so callers that
 * only probe should pass false.
 */
package app.pass.repository

import app.asset.ToastUtils2

object PassPermissionChecker {

    /**
     * showToast has no default here, unlike canCreate and several others, so every caller must
     * decide about the message.
     */
    fun canUpdate(tableCode: String, showToast: Boolean): Boolean =
        hasPermission(tableCode, "UPDATE", showToast)

    /**
     * Example: isDetailSide true checks "DETAIL_DELETE", false checks "DELETE"; canDeleteRecord
     * always checks "DELETE".
     */
    fun canDelete(tableCode: String, isDetailSide: Boolean, showToast: Boolean = true): Boolean {
        val code = if (isDetailSide) "DETAIL_DELETE" else "DELETE"
        return hasPermission(tableCode, code, showToast)
    }

    fun canDeleteRecord(tableCode: String, showToast: Boolean): Boolean =
        hasPermission(tableCode, "DELETE", showToast)

    fun canCreate(tableCode: String, showToast: Boolean = true): Boolean =
        hasPermission(tableCode, "CREATE", showToast)

    fun canCreatePersonalTask(tableCode: String, showToast: Boolean): Boolean =
        hasPermission(tableCode, "CREATE_PERSONAL_TASK", showToast)

    fun canRestore(tableCode: String, showToast: Boolean = true): Boolean =
        hasPermission(tableCode, "RESTORE", showToast)

    fun canAssign(tableCode: String, isDetailSide: Boolean, showToast: Boolean = true): Boolean {
        val code = if (isDetailSide) "DETAIL_ASSIGNMENT" else "ASSIGNMENT"
        return hasPermission(tableCode, code, showToast)
    }

    fun canAssignTask(tableCode: String, showToast: Boolean): Boolean =
        hasPermission(tableCode, "ASSIGN_TASK", showToast)

    fun canTransferCustomer(tableCode: String, showToast: Boolean): Boolean =
        hasPermission(tableCode, "TRANSFER_CUSTOMER", showToast)

    /**
     * The two codes differ by more than the DETAIL_ prefix, and resources match only on exact
     * string equality.
     */
    fun canHandOver(tableCode: String, isDetailSide: Boolean, showToast: Boolean = true): Boolean {
        val code = if (isDetailSide) "DETAIL_HANDOVER_OVER" else "HAND_OVER"
        return hasPermission(tableCode, code, showToast)
    }

    fun canMoveIntoOpenSea(tableCode: String, isDetailSide: Boolean, showToast: Boolean = true): Boolean {
        val code = if (isDetailSide) "DETAIL_MOVE_INTO_OPEN_SEA" else "MOVE_INTO_OPEN_SEA"
        return hasPermission(tableCode, code, showToast)
    }

    fun canViewDataOverview(tableCode: String, showToast: Boolean): Boolean =
        hasPermission(tableCode, "DATA_OVERVIEW", showToast)

    /**
     * Some methods without isDetailSide still use a DETAIL_ code, so they test only the
     * detail-side resource.
     */
    fun canConnectCustomers(tableCode: String, showToast: Boolean): Boolean =
        hasPermission(tableCode, "DETAIL_CONNECT_CUSTOMERS", showToast)

    fun canRemoveConnectCustomers(tableCode: String, showToast: Boolean = true): Boolean =
        hasPermission(tableCode, "DETAIL_REMOVE_CONNECT_CUSTOMERS", showToast)

    fun canPlayRecording(tableCode: String, showToast: Boolean): Boolean =
        hasPermission(tableCode, "PLAY_RECORDING", showToast)

    fun canEdit(tableCode: String, showToast: Boolean = true): Boolean =
        hasPermission(tableCode, "DETAIL_EDIT", showToast)

    fun canReceive(tableCode: String, isDetailSide: Boolean, showToast: Boolean = true): Boolean {
        val code = if (isDetailSide) "DETAIL_RECEIVE" else "RECEIVE"
        return hasPermission(tableCode, code, showToast)
    }

    fun canContact(tableCode: String, showToast: Boolean): Boolean =
        hasPermission(tableCode, "DETAIL_CONTACT", showToast)

    fun canSetLevel(tableCode: String, isDetailSide: Boolean, showToast: Boolean = true): Boolean {
        val code = if (isDetailSide) "DETAIL_SET_LEVEL" else "SET_LEVEL"
        return hasPermission(tableCode, code, showToast)
    }

    fun canSetStage(tableCode: String, isDetailSide: Boolean, showToast: Boolean = true): Boolean {
        val code = if (isDetailSide) "DETAIL_SET_STAGE" else "SET_STAGE"
        return hasPermission(tableCode, code, showToast)
    }

    fun canConcern(tableCode: String, isDetailSide: Boolean, showToast: Boolean = true): Boolean {
        val code = if (isDetailSide) "DETAIL_CONCERN" else "CONCERN"
        return hasPermission(tableCode, code, showToast)
    }

    fun canEditTags(tableCode: String, isDetailSide: Boolean, showToast: Boolean = true): Boolean {
        val code = if (isDetailSide) "DETAIL_EDIT_TAGS" else "EDIT_TAGS"
        return hasPermission(tableCode, code, showToast)
    }

    fun canWriteFollowRecord(tableCode: String, showToast: Boolean = true): Boolean =
        hasPermission(tableCode, "DETAIL_WRITE_FOLLOW_RECORD", showToast)

    fun canAddRoundCall(tableCode: String, showToast: Boolean): Boolean =
        hasPermission(tableCode, "ADD_ROUND_CALL", showToast)

    fun canAddContact(tableCode: String, showToast: Boolean = true): Boolean =
        hasPermission(tableCode, "DETAIL_ADD_CONTACT", showToast)

    fun canDeleteContact(tableCode: String, showToast: Boolean = true): Boolean =
        hasPermission(tableCode, "DETAIL_DELETE_CONTACT", showToast)

    fun canViewBasicInformation(tableCode: String, showToast: Boolean): Boolean =
        hasPermission(tableCode, "DETAIL_BASIC_INFORMATION", showToast)

    fun canAddConnectCustomers(tableCode: String, showToast: Boolean = true): Boolean =
        hasPermission(tableCode, "DETAIL_ADD_CONNECT_CUSTOMERS", showToast)

    /**
     * True when the saved app list contains the fourth fixed app code; it never shows a toast.
     */
    fun hasAppCodeFour(): Boolean = !PassAppRepository.findAppCodeFour().isNullOrEmpty()

    // ── App list / resource check ─────────────────────────────────────────────

    fun hasPermission(tableCode: String?, code: String?, showToast: Boolean): Boolean {
        // Each call reparses the whole stored list; a null tableCode or a missing list leaves app
        // null and the result false.
        val app = PassAppRepository.getAppList()?.find { it.appCode == tableCode }
        // Only the presence of a resource with an equal code grants the action; a null code
        // matches only a resource whose code is null.
        val has = app?.resourceVOList?.find { it.code == code } != null
        // The toast appears only on denial, and only when showToast is set.
        if (!has && showToast) {
            ToastUtils2.show("暂无权限，请联系管理员开通权限")
        }
        return has
    }
}
