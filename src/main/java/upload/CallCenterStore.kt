package upload

import app.asset.KvStore
import com.app.callcenter.bean.CallCenterConfig
import com.blankj.utilcode.util.GsonUtils

/**
 * The call-center settings kept on the device (KvStore): the config the server last sent and the
 * recordings folder the user chose.
 */
object CallCenterStore {
    private const val KEY_CONFIG = "key_call_center_config"
    private const val KEY_RECORD_PATH = "key_call_record_path"
    private const val KEY_UPLOAD_WITHOUT_WIFI = "key_upload_without_wifi"

    /** Saves the config, or forgets it when null. */
    fun saveConfig(config: CallCenterConfig?) {
        if (config == null) KvStore.remove(KEY_CONFIG) else KvStore.encode(KEY_CONFIG, GsonUtils.toJson(config))
    }

    fun getCallCenterConfig(): CallCenterConfig? {
        val json = KvStore.decodeString(KEY_CONFIG)
        return if (json.isNullOrEmpty()) null else GsonUtils.fromJson(json, CallCenterConfig::class.java)
    }

    /** The recordings folder, relative to external storage. */
    fun savePath(path: String) {
        KvStore.encode(KEY_RECORD_PATH, path)
    }

    fun getSavedPath(): String? = KvStore.decodeString(KEY_RECORD_PATH)

    /** Recordings may upload over mobile data too; off (the default), they wait for Wi-Fi. */
    var uploadWithoutWifi: Boolean
        get() = KvStore.decodeBoolean(KEY_UPLOAD_WITHOUT_WIFI) == true
        set(value) = KvStore.encode(KEY_UPLOAD_WITHOUT_WIFI, value)
}
