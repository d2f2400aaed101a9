package upload

import app.asset.KvStore
import com.app.callcenter.bean.LocalCallRecord
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

/**
 * The local call records kept on the device (KvStore, as JSON); null when none were saved.
 */
object LocalRecordCache {
    private const val KEY_RECORDS = "key_local_call_records"

    /**
     * Each read parses the stored JSON again, so changes to the returned list last only when the
     * list is assigned back.
     */
    var records: ArrayList<LocalCallRecord>?
        get() {
            val json = KvStore.decodeString(KEY_RECORDS)
            return if (json.isNullOrEmpty()) null
            else GsonUtils.fromJson(json, object : TypeToken<ArrayList<LocalCallRecord>>() {}.type)
        }
        set(value) {
            // Assigning null removes the entry, so the next read gives null, not an empty list.
            if (value == null) KvStore.remove(KEY_RECORDS) else KvStore.encode(KEY_RECORDS, GsonUtils.toJson(value))
        }
}
