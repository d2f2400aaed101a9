/*
 * Builds request bodies for the call-center backend and hands each one to a single CallApiService
 * method, returning whatever that suspend call returns. Each public method creates a fresh map,
 * fills it from its arguments, fixed codes, the current user id or device build fields, and passes
 * it straight to the service. The only state the methods share is the lazily created service, so
 * they can be called in any order from any coroutine. Most optional arguments are added only when
 * non-null or non-empty, so the server sees a missing key rather than a null in those cases.
 * uploadCallRecord2 turns its map into multipart form parts, loadCallRecordPage fills local
 * recording paths into the page it gets back, and preCheckCall picks one of two private body
 * builders.
 */
package app.callcenter.repo

import android.os.Build
import com.app.callcenter.bean.WaitUploadCallRecordBean
import com.app.callcenter.net.CallApiService
import com.app.common.bean.BaseBean
import com.app.common.bean.BasePageBean
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import user.UserManager
import util.StringUtils
import net.ApiClient
import app.callrecord.RecordManager
import okhttp3.MultipartBody

/**
 * Holds no per-call state; every method builds a new map, so concurrent calls do not interfere
 * through shared request data.
 */
class CallApiRepository {

    /**
     * Created on the first method call and reused by all later calls on this instance; the default
     * `lazy` mode is synchronized, so concurrent first calls still share one service.
     */
    private val apiService: CallApiService by lazy { ApiClient.createService(CallApiService::class.java) }

    suspend fun upAndDownCall2(callId: String) =
        apiService.upAndDownCall(mutableMapOf<String, Any>().apply {
            put("callId", callId)
        })

    suspend fun getCustomerRedirectFlag3(orderId: String) =
        apiService.getCustomerRedirectFlag(mutableMapOf<String, Any>().apply {
            put("orderId", orderId)
        })

    /**
     * Uses the same endpoint as queryCallType2, which sends an empty map; this variant narrows the
     * query by the two codes.
     */
    suspend fun queryCallTypeByPopWindow(callType: Int, popWindow: Int) =
        apiService.queryCallType(mutableMapOf<String, Any>().apply {
            put("callType", callType)
            put("popWindow", popWindow)
        })

    suspend fun queryPcEvokeMobileCallConfig2(
        isPcEvoke: Boolean,
        lineId: String?,
        serverType: Int,
        bizId: String?,
        bizObjectId: String?,
        feeFlag: Int?,
        calledPhone: String?,
        allUsedFlag: Int?,
        scene: Boolean?,
        objectId: String?,
        bindDialPhone: String?,
    ) = apiService.queryPcEvokeMobileCallConfig(mutableMapOf<String, Any?>().apply {
        // The client version 160 is hard-coded here and again in syncRoundCallStatus2,
        // preCheckQuickDial, preCheckLineCall and startCallRound2, so changing it means editing
        // every copy.
        val version = 160

        //无论PC拨打任务、还是客户拨打，「quickDial」参数固定false
        put("quickDial", false)
        // 客户端版本
        put("version", version)
        // The PC-evoke branch identifies the handset by manufacturer and model and always uses SIM
        // index 1 and callType 3; serverType, lineId, bizId, bizObjectId, feeFlag and allUsedFlag
        // are ignored on this path.
        if (isPcEvoke) {
            put("phoneBrand", Build.MANUFACTURER)
            put("phoneModel", Build.MODEL)
            put("simIndex", 1)
            // The map allows null values, so bindDialPhone and calledPhone are sent as keys even
            // when they are null.
            put("bindDialPhone", bindDialPhone)
            put("calledPhone", calledPhone)
            put("callType", 3)
            // Only an explicit true adds scene; false and null both leave the key out.
            if (scene == true) {
                put("scene", 1)
            }
            // An empty objectId is treated like null and not sent.
            if (objectId.isNullOrEmpty().not()) {
                put("objectId", objectId)
            }
        } else {

            // The line-call branch uses callType 2 and sends the current user's id as staffId, or
            // an empty string when no user id is available.
            put("serverType", serverType)
            put("callType", 2)
            // 坐席id
            put("staffId", StringUtils.nullToEmpty(UserManager.getUserId()))
            // 线路ID
            put("lineId", lineId)
            // A missing fee flag is sent as 0, so the server always receives this key on this
            // path.
            put("feeFlag", feeFlag ?: 0)
            if (allUsedFlag != null) {
                put("allUsedFlag", allUsedFlag)
            }
            // With scene true the business type is not sent at all and objectId comes only from
            // the objectId argument, if it is non-empty; bizId and bizObjectId are ignored in that
            // case.
            if (scene == true) {
                put("scene", 1)
                if (objectId.isNullOrEmpty().not()) {
                    put("objectId", objectId)
                }
            } else {
                // Without a scene, bizType is picked from bizObjectId. For example, bizId "A" and
                // bizObjectId "" give bizType 1 and objectId "A", while bizObjectId "B" gives
                // bizType 3 and objectId "B" whatever bizId is.
                if (bizObjectId.isNullOrEmpty()) {
                    put("bizType", 1)
                    if (bizId != null) {
                        put("objectId", bizId)
                    }
                } else {
                    put("bizType", 3)
                    put("objectId", bizObjectId)
                }
            }
        }
    })

    suspend fun hangUpRoundCall(ticket: String) =
        apiService.roundCallMobileHangUp(mutableMapOf<String, Any>().apply {
            put("ticket", ticket)
        })

    suspend fun uploadCallAudioPath2(
        recordId: String,
        ossFilePath: String,
        fileSize: Long,
    ) = apiService.uploadCallAudioPath(mutableMapOf<String, Any>().apply {
        put("recordId", recordId)
        put("ossFilePath", ossFilePath)
        put("fileSize", fileSize)
    })

    /**
     * Sends an empty body to the same endpoint that queryCallTypeByPopWindow fills with callType
     * and popWindow.
     */
    suspend fun queryCallType2() =
        apiService.queryCallType(mutableMapOf<String, Any>().apply {

        })

    suspend fun updateCallRecordSett2(
        uploadRecording: Int?,
        allowAutoUploadByWifi: Int?,
    ) = apiService.updateCallRecordSett(mutableMapOf<String, Any>().apply {
        // userId is added only when a user id exists; each setting is added only when non-null, so
        // passing two nulls sends at most the user id.
        UserManager.getUserId()?.let { put("userId", it) }
        if (uploadRecording != null) {
            put("uploadRecording", uploadRecording)
        }
        if (allowAutoUploadByWifi != null) {
            put("allowAutoUploadByWifi", allowAutoUploadByWifi)
        }

    })

    suspend fun previewNextContactInfo2() =
        apiService.previewNextContactInfo(mutableMapOf<String, Any>().apply {
        })

    /**
     * Reports the outcome of one round-call entry. A positive callStatus passes through unchanged;
     * otherwise a status of 1 or 2 is derived from the call mode.
     */
    suspend fun syncRoundCallStatus2(
        id: String,
        isCallback: Boolean,
        callStatus: Int?,
        scene: Boolean?,
        duration: Long,
    ) =
        apiService.syncRoundCallStatus(mutableMapOf<String, Any>().apply {
            put("id", id)
            val version = 160
            put("version", version)
            // Zero, negative and null statuses all fall into the derived branch.
            if (callStatus != null && callStatus > 0) {
                put("callStatus", callStatus)
            } else {
                put(
                    "callStatus", if (isCallback) {
                        if (scene == true) {
                            1
                        } else {
                            2
                        }
                    } else {
                        if (duration > 0) {
                            1
                        } else {
                            2
                        }
                    }
                )
            }
        })


    /**
     * Page size is fixed at 20. The filter is nested under "model", always with linkType 1, and
     * linkStatus is 1 or 0 from the boolean.
     */
    suspend fun getRoundTaskCustomerList(
        pageNum: Int,
        linkStatusOn: Boolean,
        taskId: String,
    ) =
        apiService.getCallRoundTaskCustomerList(mutableMapOf<String, Any>().apply {
            put("pageNum", pageNum)
            put("pageSize", 20)
            put("model", mutableMapOf<String, Any>().apply {
                put("linkType", 1)
                put("linkStatus", if (linkStatusOn) 1 else 0)
                put("taskId", taskId)

            })
        })

    suspend fun recallCallRoundTask2(taskId: String) =
        apiService.recallCallRoundTask(mutableMapOf<String, Any>().apply {
            put("taskId", taskId)
        })


    suspend fun shutdownCallRoundTask2(taskId: String) =
        apiService.shutdownCallRoundTask(mutableMapOf<String, Any>().apply {
            put("taskId", taskId)
        })

    suspend fun queryDefaultCallType2() =
        apiService.queryDefaultCallType(mutableMapOf<String, Any>().apply {

        })

    suspend fun deleteRoundTask2(taskId: String) =
        apiService.deleteRoundTask(mutableMapOf<String, Any>().apply {
            put("taskId", taskId)
        })

    /**
     * ids is sent as one string, so the caller has to join several ids into it beforehand.
     */
    suspend fun deleteCallRoundCustomer2(taskId: String, ids: String) =
        apiService.deleteCallRoundCustomer(mutableMapOf<String, Any>().apply {
            put("taskId", taskId)
            put("ids", ids)
        })

    /**
     * id is sent only when non-null, so an empty string id still goes to the server; linkType is
     * always 1.
     */
    suspend fun updateCallRoundCustomer2(name: String, phone: String, taskId: String, id: String?) =
        apiService.updateCallRoundCustomer(mutableMapOf<String, Any>().apply {
            put("name", name)
            put("phone", phone)
            put("taskId", taskId)
            if (id != null) {
                put("id", id)
            }
            put("linkType", 1)
        })

    /**
     * id is added only when non-empty, but tmpTaskId is always present and is sent as an empty
     * string when it is null or empty.
     */
    suspend fun addCallRoundTask2(
        taskName: String,
        staffId: String,
        completeTime: String,
        id: String? = null,
        tmpTaskId: String? = null,
    ) =
        apiService.addCallRoundTask(mutableMapOf<String, Any?>().apply {
            put("taskName", taskName)
            put("staffId", staffId)
            put("completeTime", completeTime)
            if (id.isNullOrEmpty().not()) {
                put("id", id)
            }
            if (tmpTaskId.isNullOrEmpty().not()) {
                put("tmpTaskId", tmpTaskId)
            } else {
                put("tmpTaskId", "")
            }
            put("linkType", 1)
        })

    /**
     * orderId and linkId are sent only when they are non-empty and StringUtils.isInvalidId rejects
     * neither; roundCallCustId only when non-empty. terminalType is always 2.
     */
    suspend fun addCallRecords2(
        phone: String,
        orderId: String,
        linkId: String,
        roundCallCustId: String?,
    ) =
        apiService.addCallRecords(mutableMapOf<String, Any?>().apply {
            put("phone", phone)
            if (orderId.isNotEmpty() && !StringUtils.isInvalidId(orderId)) {
                put("orderId", orderId)
            }
            if (linkId.isNotEmpty() && !StringUtils.isInvalidId(linkId)) {
                put("linkId", linkId)
            }
            if (roundCallCustId.isNullOrEmpty().not()) {
                put("roundCallCustId", roundCallCustId)
            }
            put("terminalType", 2)
        })

    /**
     * Builds exactly the same body as addCallRecords2 but sends it to the follow-call endpoint, so
     * any change to one body likely belongs in both.
     */
    suspend fun followCallRecords2(
        phone: String,
        orderId: String,
        linkId: String,
        roundCallCustId: String?,
    ) =
        apiService.followCallRecords(mutableMapOf<String, Any?>().apply {
            put("phone", phone)
            if (orderId.isNotEmpty() && !StringUtils.isInvalidId(orderId)) {
                put("orderId", orderId)
            }
            if (linkId.isNotEmpty() && !StringUtils.isInvalidId(linkId)) {
                put("linkId", linkId)
            }
            if (roundCallCustId.isNullOrEmpty().not()) {
                put("roundCallCustId", roundCallCustId)
            }
            put("terminalType", 2)
        })

    /**
     * The caller chooses the page size here, unlike the other round-task list calls, which fix it.
     */
    suspend fun getRoundTaskPhoneList(
        pageNum: Int,
        pageSize: Int,
        taskId: String?,
        tmpTaskId: String?,
        phone: String?,
    ) =
        apiService.getCallRoundTaskPhoneList(mutableMapOf<String, Any>().apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            put("model", mutableMapOf<String, Any?>().apply {
                // Only one task key is sent, and tmpTaskId wins. For example, tmpTaskId "t1" with
                // taskId "9" sends only tmpTaskId "t1"; tmpTaskId null with taskId "9" sends
                // taskId "9"; if both are empty, neither is sent.
                if (tmpTaskId.isNullOrEmpty().not()) {
                    put("tmpTaskId", tmpTaskId)
                }
                if (tmpTaskId.isNullOrEmpty() && taskId.isNullOrEmpty().not()) {
                    put("taskId", taskId)
                }
                put("linkType", 1)
                // The phone filter is added only when non-empty, so an empty search string lists
                // every number.
                if (phone.isNullOrEmpty().not()) {
                    put("phone", phone)
                }
            })
        })

    suspend fun getRoundTaskConfig(taskId: String) =
        apiService.getCallRoundTaskConfig(mutableMapOf<String, Any>().apply {
            put("taskId", taskId)
        })

    suspend fun queryDefaultSim() =
        apiService.queryDefaultSim(mutableMapOf<String, Any>().apply {
        })

    /**
     * Each of id, taskId, tmpTaskId and oldPhone is sent only when non-empty, independently of the
     * others, so both task keys can be sent together here.
     */
    suspend fun addOrEditTaskPhone2(
        id: String?,
        taskId: String?,
        tmpTaskId: String?,
        staffId: String,
        name: String,
        phone: String,
        oldPhone: String?,
        isInsert: Boolean,
    ) =
        apiService.addOrEditTaskPhone(mutableMapOf<String, Any?>().apply {
            if (id.isNullOrEmpty().not()) {
                put("id", id)
            }
            if (taskId.isNullOrEmpty().not()) {
                put("taskId", taskId)
            }
            if (tmpTaskId.isNullOrEmpty().not()) {
                put("tmpTaskId", tmpTaskId)
            }
            put("linkType", 1)
            put("staffId", staffId)
            put("name", name)
            put("phone", phone)
            if (oldPhone.isNullOrEmpty().not()) {
                put("oldPhone", oldPhone)
            }
            // The insert-or-update choice is sent as 1 for insert and 0 for update.
            put("updateOrInsert", if (isInsert) 1 else 0)
        })

    /**
     * id is sent only when non-null; tmpTaskId, phone and linkType 1 are always sent.
     */
    suspend fun deleteCallRoundTaskPhone2(
        tmpTaskId: String,
        phone: String,
        id: String?,
    ) = apiService.deleteCallRoundTaskPhone(mutableMapOf<String, Any>().apply {
        put("tmpTaskId", tmpTaskId)
        put("linkType", 1)
        put("phone", phone)
        if (id != null) {
            put("id", id)
        }
    })

    suspend fun updateCallRoundTaskConfig2(
        intervalTime: Int,
        notCountDownFlag: Boolean,
        taskId: String,
    ) = apiService.updateCallRoundTaskConfig(mutableMapOf<String, Any>().apply {
        // The interval is clamped to the range 2 to 10 before sending. For example, 0 becomes 2,
        // 15 becomes 10 and 5 stays 5.
        put(
            "callRoundIntervalTime", when {
                intervalTime < 2 -> {
                    2
                }
                intervalTime > 10 -> {
                    10
                }
                else -> {
                    intervalTime
                }
            }
        )

        // The boolean is sent as 1 or 0.
        put(
            "notCountDownFlag", if (notCountDownFlag) 1 else 0
        )

        put(
            "taskId", taskId
        )
    })

    suspend fun getCallRoundDetail2(taskId: String) =
        apiService.getCallRoundDetail(mutableMapOf<String, Any>().apply {
            put("taskId", taskId)
        })

    /**
     * Builds the record as a map first, then sends every entry as a multipart form field instead
     * of a JSON body.
     */
    suspend fun uploadCallRecord2(
        callId: String,
        customerId: String?,
        linkDataId: String?,
        linkNumber: String,
        callStatus: Int,
        duration: Long,
        beginTime: Long,
        endTime: Long,
    ): BaseBean<String>? {
        val motionKey: MutableMap<String, Any> = mutableMapOf()

        // customerId and linkDataId are left out when null; the other fields are always present.
        if (customerId != null) {
            motionKey.put("customerId", customerId)
        }

        if (linkDataId != null) {
            motionKey.put("linkDataId", linkDataId)
        }

        motionKey.put("callId", callId)
        // callType is fixed at 3 and dataType at 1 for every record uploaded through this method.
        motionKey.put("callType", 3)
        motionKey.put("linkNumber", linkNumber)
        motionKey.put("callStatus", callStatus)
        motionKey.put("duration", duration)

        motionKey.put("dataType", 1)
        // Epoch-millisecond times are formatted as strings with TimeUtils' default pattern before
        // sending; duration stays a number until the toString below.
        motionKey.put("beginTime", TimeUtils.millis2String(beginTime))
        motionKey.put("endTime", TimeUtils.millis2String(endTime))

        val parts: MutableList<MultipartBody.Part> = ArrayList()
        // mutableMapOf keeps insertion order, so the parts follow the order of the puts above.
        for (key in motionKey.keys) {
            // Every value is sent as its toString form, so numbers become decimal text. The values
            // are non-null by the map's type, so the lookup never yields null here.
            parts.add(MultipartBody.Part.createFormData(key, motionKey[key].toString()))
        }
        return apiService.uploadCallRecord(parts)
    }

    suspend fun queryCallEvokeWithPc2() =
        apiService.queryCallEvokeWithPc(mutableMapOf<String, Any>().apply {

        })

    suspend fun setCallEvokeWithPc2() =
        apiService.setCallEvokeWithPc(mutableMapOf<String, Any>().apply {

        })

    /**
     * toBeContacted is always false.
     */
    suspend fun relateRoundCallCustomer(
        id: String,
        relateShopOrderId: String,
        relateLinkId: String?,
    ) = apiService.roundCallRelateCustomer(mutableMapOf<String, Any>().apply {
        put("id", id)
        put("relateShopOrderId", relateShopOrderId)
        // A null, empty or blank link id is sent as the number 0 rather than being left out.
        if (relateLinkId.isNullOrBlank()) {
            put("relateLinkId", 0)
        } else {
            put("relateLinkId", relateLinkId)
        }
        put("toBeContacted", false)
    })

    suspend fun reportCallHeartbeat2(callId: String) =
        apiService.reportCallHeartbeat(mutableMapOf<String, Any>().apply {
            put("callId", callId)
        })

    suspend fun getPhoneNumberConfig2(
    ) = apiService.getPhoneNumberConfig(mutableMapOf<String, Any>().apply {
    })

    /**
     * The filter is nested under "model" and the page size is fixed at 10. callStatus is a string
     * here and is added only when non-empty.
     */
    suspend fun listCallRecords(
        dataId: String,
        callStatus: String?,
        pageNum: Int,
    ) = apiService.callRecordsList(mutableMapOf<String, Any>().apply {
        put("model", mutableMapOf<String, Any?>().apply {
            put("dataId", dataId)
            if (callStatus.isNullOrEmpty().not()) {
                put("callStatus", callStatus)
            }
        })
        put("pageNum", pageNum)
        put("pageSize", 10)
    })

    suspend fun getImportProgress2(key: String) =
        apiService.getImportProgress(mutableMapOf<String, Any>().apply {
            put("key", key)
        })

    /**
     * Routes to one of the two private builders. The PC-evoke path uses only isQuickDial,
     * calledPhone, scene and objectId and ignores the rest.
     */
    suspend fun preCheckCall(
        isPcEvoke: Boolean,
        lineId: String?,
        serverType: Int,
        bizId: String?,
        isQuickDial: Boolean,
        bizObjectId: String?,
        feeFlag: Int?,
        calledPhone: String?,
        allUsedFlag: Int?,
        scene: Boolean?,
        objectId: String?,
    ) = if (isPcEvoke) {
        preCheckQuickDial(isQuickDial, calledPhone, scene, objectId)
    } else {
        preCheckLineCall(
            isQuickDial, lineId, serverType, bizId, bizObjectId, feeFlag, calledPhone, allUsedFlag, scene, objectId
        )
    }

    /**
     * ticket is always sent, and each other field only when present.
     */
    suspend fun ackCallEvoke(
        ticket: String,
        evokeEventStatus: String,
        isCallback: Boolean?,
        gcId: String?,
        localDialId: String?,
    ) = apiService.evokeAckStatus(mutableMapOf<String, Any>().apply {
        put("ticket", ticket)
        if (isCallback != null) {
            // A callback maps to callType 2 and a direct call to 3; a null isCallback leaves
            // callType out.
            put("callType", if (isCallback) 2 else 3)
        }
        if (gcId != null) {
            put("gcId", gcId)
        }
        if (localDialId != null) {
            put("localDialId", localDialId)
        }
        // A blank status string is left out instead of being sent empty.
        if (evokeEventStatus.isBlank().not()) {
            put("evokeEventStatus", evokeEventStatus)
        }
    })

    suspend fun getLineSelector2() =
        apiService.getLineSelector(mutableMapOf<String, Any>().apply { })

    /**
     * Unlike the PC-evoke branch of queryPcEvokeMobileCallConfig2, quickDial comes from the
     * argument here rather than being fixed false. calledPhone is sent even when null.
     */
    private suspend fun preCheckQuickDial(
        isQuickDial: Boolean,
        calledPhone: String?,
        scene: Boolean?,
        objectId: String?,
    ) = apiService.callPreCheck(mutableMapOf<String, Any?>().apply {
        put("quickDial", isQuickDial)
        put("calledPhone", calledPhone)
        put("callType", 3)
        val version = 160
        put("version", version)

        if (scene == true) {
            put("scene", 1)
        }
        if (objectId.isNullOrEmpty().not()) {
            put("objectId", objectId)
        }
    })

    /**
     * Shares the staffId, lineId, feeFlag and allUsedFlag handling with the line-call branch of
     * queryPcEvokeMobileCallConfig2, but adds the quickDial flag and orders the business and scene
     * steps differently.
     */
    private suspend fun preCheckLineCall(
        isQuickDial: Boolean,
        lineId: String?,
        serverType: Int,
        bizId: String?,
        bizObjectId: String?,
        feeFlag: Int?,
        calledPhone: String?,
        allUsedFlag: Int?,
        scene: Boolean?,
        objectId: String?,
    ) = apiService.callPreCheck(mutableMapOf<String, Any?>().apply {
        put("quickDial", isQuickDial)
        put("serverType", serverType)
        put("callType", 2)
        // 坐席id
        put("staffId", StringUtils.nullToEmpty(UserManager.getUserId()))
        // 线路ID
        put("lineId", lineId)
        val version = 160
        put("version", version)
        put("feeFlag", feeFlag ?: 0)
        if (allUsedFlag != null) {
            put("allUsedFlag", allUsedFlag)
        }
        // A quick dial sends only the called number, and only when it is non-null; no bizType,
        // objectId or scene is added.
        if (isQuickDial) {
            // 被叫电话号码
            if (calledPhone != null) {
                put("calledPhone", calledPhone)
            }
        } else {
            // bizType follows the same rule as in queryPcEvokeMobileCallConfig2: an empty
            // bizObjectId gives type 1 with bizId, otherwise type 3 with bizObjectId.
            if (bizObjectId.isNullOrEmpty()) {
                put("bizType", 1)
                if (bizId != null) {
                    put("objectId", bizId)
                }
            } else {
                put("bizType", 3)
                put("objectId", bizObjectId)
            }

            // This step runs after bizType is set, and put replaces an existing key, so a
            // non-empty objectId wins. For example, bizObjectId "B", scene true and objectId "O"
            // send bizType 3 with objectId "O".
            if (scene == true) {
                put("scene", 1)
                if (objectId.isNullOrEmpty().not()) {
                    put("objectId", objectId)
                }
            }
        }
    })


    suspend fun queryCallRecordSett2() =
        apiService.queryCallRecordSett(mutableMapOf<String, Any>().apply {
        })

    suspend fun queryPcEvokeMobileCallType2() =
        apiService.queryPcEvokeMobileCallType(mutableMapOf<String, Any>().apply {
        })

    suspend fun getCallFollowConfig2(
    ) = apiService.getCallFollowConfig(mutableMapOf<String, Any>().apply {
    })


    /**
     * bizCode and dataId are both always sent.
     */
    suspend fun queryPhoneNumber2(
        bizCode: Int,
        dataId: String,
    ) = apiService.queryPhoneNumber(mutableMapOf<String, Any>().apply {
        put("bizCode", bizCode)
        put("dataId", dataId)
    })

    suspend fun querySimEnable2() =
        apiService.querySimEnable(mutableMapOf<String, Any>().apply {
        })

    suspend fun querySimNumber2(simNum: String) =
        apiService.querySimNumber(mutableMapOf<String, Any>().apply {
            put("simNum", simNum)
        })

    suspend fun queryCustomerByPhone2(callerPhone: String) =
        apiService.queryCustomerByPhone(mutableMapOf<String, Any>().apply {
            put("callerPhone", callerPhone)
        })

    /**
     * All six SIM fields are always sent; updateSimNumber2 sends the same fields plus the record
     * id.
     */
    suspend fun addSimNumber2(
        simIndex: Int,
        simNum: String,
        lineName: String,
        lineId: String,
        blackId: String,
        blackName: String,
    ) =
        apiService.addSimNumber(mutableMapOf<String, Any>().apply {
            put("simIndex", simIndex)
            put("simNum", simNum)
            put("lineName", lineName)
            put("lineId", lineId)
            put("blackId", blackId)
            put("blackName", blackName)
        })


    suspend fun updateDefaultSim2(
        callerPhone: String,
    ) =
        apiService.updateDefaultSim(mutableMapOf<String, Any>().apply {
            put("callerPhone", callerPhone)
        })

    /**
     * Clears the temporary task identified by tmpTaskId, always with linkType 1.
     */
    suspend fun deleteCache2(
        tmpTaskId: String,
    ) =
        apiService.deleteCache(mutableMapOf<String, Any>().apply {
            put("tmpTaskId", tmpTaskId)
            put("linkType", 1)
        })

    /**
     * Sends only the device manufacturer and model as reported by Build.
     */
    suspend fun getNonsupportDeviceModel2(
    ) = apiService.getNonsupportDeviceModel(mutableMapOf<String, Any>().apply {
        put("phoneBrand", Build.MANUFACTURER)
        put("phoneModel", Build.MODEL)
    })

    /**
     * The device brand and model are always sent; the recording path is added only when non-null,
     * so a null argument sends a body without it.
     */
    suspend fun getOrSetCallRecordPath2(callRecordingPath: String?): BaseBean<Any> {
        return apiService.getOrSetCallRecordPath(mutableMapOf<String, Any>().apply {
            put("phoneBrand", Build.MANUFACTURER)
            put("phoneModel", Build.MODEL)
            if (callRecordingPath != null) {
                put("callRecordingPath", callRecordingPath)
            }
        })
    }

    suspend fun updateSimNumber2(
        id: String,
        simIndex: Int,
        simNum: String,
        lineName: String,
        lineId: String,
        blackId: String,
        blackName: String,
    ) =
        apiService.updateSimNumber(mutableMapOf<String, Any>().apply {
            put("id", id)
            put("simIndex", simIndex)
            put("simNum", simNum)
            put("lineName", lineName)
            put("lineId", lineId)
            put("blackId", blackId)
            put("blackName", blackName)
        })

    /**
     * Each field is added only when non-null, so calling with three nulls sends an empty body.
     */
    suspend fun setDefaultSipLine2(defaultLineId: String?, feeFlag: Int?, allUsedFlag: Int?) =
        apiService.setDefaultSipLine(mutableMapOf<String, Any>().apply {
            if (defaultLineId != null) {
                put("defaultLineId", defaultLineId)
            }
            if (feeFlag != null) {
                put("feeFlag", feeFlag)
            }
            if (allUsedFlag != null) {
                put("allUsedFlag", allUsedFlag)
            }
        })

    /**
     * linkId is left out when null, but an empty string is sent; terminalType is always 2, as in
     * addCallRecords2.
     */
    suspend fun attachCustomerAndCallPoint2(
        cdrId: String,
        orderId: String,
        linkId: String?,
    ) =
        apiService.attachCustomerAndCallPoint(mutableMapOf<String, Any>().apply {
            put("cdrId", cdrId)
            put("orderId", orderId)
            if (linkId != null) {
                put("linkId", linkId)
            }
            put("terminalType", 2)
        })

    /**
     * dialScene is sent as 1 only when true; false leaves the key out.
     */
    suspend fun attachCustomerAndCallRecordSip2(gcId: String, bizType: Int, objectId: String?, dialScene: Boolean) =
        apiService.attachCustomerAndCallRecordSip(mutableMapOf<String, Any>().apply {
            put("gcId", gcId)
            put("bizType", bizType)
            if (objectId != null) {
                put("objectId", objectId)
            }
            if (dialScene) {
                put("dialScene", 1)
            }
        })

    /**
     * All three ids are always sent.
     */
    suspend fun attachCustomerAndCallRecord2(callDetailId: String, customerId: String, linkDataId: String) =
        apiService.attachCustomerAndCallRecord(mutableMapOf<String, Any>().apply {
            put("callDetailId", callDetailId)
            put("customerId", customerId)
            put("linkDataId", linkDataId)
        })

    /**
     * Passes callId directly to the service rather than wrapping it in a map.
     */
    suspend fun getCallAudioPath(callId: String): BaseBean<HashMap<String, String>> {
        return apiService.geCallAudioPath(callId)
    }

    /**
     * callType is 3 for a callback round and 2 otherwise; lineId, feeFlag and allUsedFlag are each
     * sent only when non-null.
     */
    suspend fun startCallRound2(
        isCallback: Boolean,
        taskId: String,
        lineId: String?,
        feeFlag: Int?,
        allUsedFlag: Int?,
    ) =
        apiService.startCallRound(mutableMapOf<String, Any>().apply {
            put("callType", if (isCallback) 3 else 2)
            put("taskId", taskId)
            val version = 160
            put("version", version)
            if (lineId != null) {
                put("lineId", lineId)
            }
            if (feeFlag != null) {
                put("feeFlag", feeFlag)
            }
            if (allUsedFlag != null) {
                put("allUsedFlag", allUsedFlag)
            }
        })

    suspend fun releaseGlobalDialLock2() =
        apiService.releaseGlobalDialLock(mutableMapOf<String, Any>().apply {
        })

    /**
     * The id list is put into the body as it is; linkType and dataType are both fixed at 1, and
     * linkId is added only when non-empty.
     */
    suspend fun batchInsertToRoundTask(customerIds: MutableList<*>, areaCode: Int, linkId: String?) =
        apiService.batchInertToRoundTask(mutableMapOf<String, Any?>().apply {
            put("customerIds", customerIds)
            put("areaCode", areaCode)
            put("linkType", 1)
            put("dataType", 1)
            if (linkId.isNullOrEmpty().not()) {
                put("linkId", linkId)
            }
        })

    /**
     * All three fields are always sent; transIdsStr is one string, so several ids must be joined
     * beforehand.
     */
    suspend fun addToContactedProcess2(operateArea: Int, taskId: String, transIdsStr: String) =
        apiService.addToContactedProcess(mutableMapOf<String, Any>().apply {
            put("operateArea", operateArea)
            put("transIdsStr", transIdsStr)

            put("taskId", taskId)
        })

    /**
     * Page size is fixed at 20 and the filter always has customerType 1. String filters are added
     * only when non-empty, while userIdList is added whenever it is non-null, even when the list
     * is empty.
     */
    suspend fun listCallRoundTasks(
        pageNum: Int,
        taskName: String?,
        userIdList: ArrayList<*>?,
        status: String?,
        completeStartTime: String?,
        completeEndTime: String?,
    ) =
        apiService.roundCallTaskList(mutableMapOf<String, Any>().apply {
            put("pageNum", pageNum)
            put("pageSize", 20)
            put("model", mutableMapOf<String, Any?>().apply {
                put("customerType", 1)
                if (taskName.isNullOrEmpty().not()) {
                    put("taskName", taskName)
                }
                if (userIdList != null) {
                    put("userIdList", userIdList)
                }
                if (status.isNullOrEmpty().not()) {
                    put("status", status)
                }
                if (completeStartTime.isNullOrEmpty().not()) {
                    put("completeStartTime", completeStartTime)
                }
                if (completeEndTime.isNullOrEmpty().not()) {
                    put("completeEndTime", completeEndTime)
                }
            })
        })

    

    suspend fun getCallCenterConfig() =
        apiService.callCenterConfig(mutableMapOf<String, Any>().apply {
        })

    suspend fun getSimCallLimit2(

    ) =
        apiService.getSimCallLimit(mutableMapOf<String, Any>().apply {
        })

    suspend fun checkForceUploadAudio2() =
        apiService.checkForceUploadAudio(mutableMapOf<String, Any>().apply {
        })

    /**
     * Passes callId and duration directly to the service without building a map.
     */
    suspend fun uploadCallAudioWithoutAudio2(callId: String, duration: Long): BaseBean<Any?>? {
        return apiService.uploadCallAudioWithoutAudio(callId, duration)
    }

    /**
     * Loads one page of call records, 20 per page, and fills in local recording paths before
     * returning the same response object.
     */
    suspend fun loadCallRecordPage(pageNum: Int): BaseBean<BasePageBean<WaitUploadCallRecordBean>> {
        return apiService.callRecordWithoutAudioList(mutableMapOf<String, Any>().apply {
            put("pageNum", pageNum)
            put("pageSize", 20)
        }).apply {
            // 为有通话时长的记录补充本地录音路径
            this.data?.records?.forEach {
                // The begin time is converted for every record, including those skipped below,
                // since the lookup needs it in milliseconds.
                val convertBeginTime = TimeUtils.string2Millis(it.beginTime)
                // Only records with a positive duration are given a path, looked up by number and
                // begin time; a null lookup result is stored as an empty string. Records with a
                // duration of 0 keep whatever audioPath the server sent.
                if (it.duration>0) {
                    it.audioPath = StringUtils.nullToEmpty(RecordManager.findRecordPath(Utils.getApp(), it.linkNumber, convertBeginTime))
                }
            }
        }
    }
}
