package upload

import app.asset.KvStore
import com.app.callcenter.bean.CallCenterConfig
import com.app.callcenter.bean.SimCallConfig
import com.app.callcenter.bean.SimCallLog
import com.blankj.utilcode.util.GsonUtils

/**
 * The call-center settings kept on the device (KvStore): the config the server last sent and the
 * recordings folder the user chose.
 */
object CallCenterStore {
    /**
     * These are KvStore keys, so renaming one loses the value already saved under it.
     */
    private const val KEY_CONFIG = "key_call_center_config"
    private const val KEY_RECORD_PATH = "key_call_record_path"
    private const val KEY_UPLOAD_WITHOUT_WIFI = "key_upload_without_wifi"
    private const val KEY_SIM_CALL_CONFIG = "key_sim_call_config"
    private const val KEY_SIM_CALL_LOGS = "key_sim_call_logs"
    private const val KEY_UPLOAD_RECORD = "key_upload_record"
    private const val KEY_AUTO_UPLOAD_BY_WIFI = "key_auto_upload_by_wifi"
    private const val KEY_AUTO_RECORD_ENABLED = "key_auto_record_enabled"

    /** Saves the config, or forgets it when null. */
    fun saveConfig(config: CallCenterConfig?) {
        // Removing the key makes getCallCenterConfig return null, so every FeatureFlags switch
        // reads as off.
        if (config == null) KvStore.remove(KEY_CONFIG) else KvStore.encode(KEY_CONFIG, GsonUtils.toJson(config))
    }

    fun getCallCenterConfig(): CallCenterConfig? {
        val json = KvStore.decodeString(KEY_CONFIG)
        // Both a missing entry and an empty string read as no config.
        return if (json.isNullOrEmpty()) null else GsonUtils.fromJson(json, CallCenterConfig::class.java)
    }

    /** The recordings folder, relative to external storage. */
    fun savePath(path: String) {
        // The path is stored as given, with no check that it exists.
        KvStore.encode(KEY_RECORD_PATH, path)
    }

    /**
     * This is null until savePath has been called.
     */
    fun getSavedPath(): String? = KvStore.decodeString(KEY_RECORD_PATH)

    /** Recordings may upload over mobile data too; off (the default), they wait for Wi-Fi. */
    var uploadWithoutWifi: Boolean
        get() = KvStore.decodeBoolean(KEY_UPLOAD_WITHOUT_WIFI) == true
        set(value) = KvStore.encode(KEY_UPLOAD_WITHOUT_WIFI, value)

    /** The SIM dialing settings (numbers of both slots, preferred slot, auto switch); defaults when none saved. */
    fun getSimCallConfig(): SimCallConfig {
        val json = KvStore.decodeString(KEY_SIM_CALL_CONFIG)
        // If the entry is missing or empty, or the JSON parses to null, the defaults of
        // SimCallConfig() are used.
        return (if (json.isNullOrEmpty()) null else GsonUtils.fromJson(json, SimCallConfig::class.java)) ?: SimCallConfig()
    }

    fun saveSimCallConfig(config: SimCallConfig) {
        KvStore.encode(KEY_SIM_CALL_CONFIG, GsonUtils.toJson(config))
    }

    /** The calls made per SIM slot, that the per-SIM call limits count. */
    fun getCachedSimList(): List<SimCallLog> {
        val json = KvStore.decodeString(KEY_SIM_CALL_LOGS)
        // When no logs are saved this gives an empty list, never null.
        return if (json.isNullOrEmpty()) emptyList() else GsonUtils.fromJson(json, Array<SimCallLog>::class.java).toList()
    }

    /** Notes a call dialled on [slotIndex] by the automatic SIM switch, for the per-SIM limits. */
    fun setAutoCardSim(slotIndex: Int, phone: String) {
        // The whole list is read, the call is appended with the current time, and the list is
        // written back in full.
        KvStore.encode(KEY_SIM_CALL_LOGS, GsonUtils.toJson(getCachedSimList() + SimCallLog(slotIndex, phone, System.currentTimeMillis())))
    }

    /** The user chose to upload call recordings (saveRecordSettings). */
    fun isRecordEnabled(): Boolean = KvStore.decodeBoolean(KEY_UPLOAD_RECORD) == true

    /** The user's recording settings: upload recordings, and upload them by themselves on Wi-Fi. */
    fun saveRecordSettings(uploadAudio: Boolean, autoUploadByWifi: Boolean) {
        // Both are written together, so autoUploadByWifi is stored even when uploadAudio is false.
        KvStore.encode(KEY_UPLOAD_RECORD, uploadAudio)
        KvStore.encode(KEY_AUTO_UPLOAD_BY_WIFI, autoUploadByWifi)
    }

    /** The user has not yet ticked, in the auto-recording prompt, that auto recording is on: the prompt shows again. */
    fun isRecordAuthorityPending(): Boolean = KvStore.decodeBoolean(KEY_AUTO_RECORD_ENABLED) != true

    /** What the user ticked in the auto-recording prompt. */
    fun setAutoRecordEnabled(enabled: Boolean) {
        // Saving true hides the prompt from then on, while saving false keeps it showing.
        KvStore.encode(KEY_AUTO_RECORD_ENABLED, enabled)
    }
}
