package phone

import app.asset.KvStore
import com.app.callcenter.bean.LocalCallRecord
import upload.LocalRecordCache

/**
 * The number a round call was last dialed from (its SIM point), kept with the time it was dialed
 * as its tag, so that the recordings of that call can be found and uploaded after it ends.
 */
object SimPointStore {
    /**
     * The number is appended to this prefix, so each SIM point has its own entry.
     */
    private const val KEY = "round_call_sim_point_"

    /**
     * A new dial overwrites the tag, so only records saved since the latest dial match.
     */
    fun saveSimPoint(simPoint: String) = KvStore.encode(KEY + simPoint, System.currentTimeMillis().toString())

    /**
     * This is null when that number was never saved.
     */
    fun getSimPointTag(simPoint: String): String? = KvStore.decodeString(KEY + simPoint)

    /** The cached records of calls with that number saved since the tag, bound to the customer and link. */
    fun recordsSince(simPoint: String, tag: String, customerId: String?, linkId: String?): List<LocalCallRecord> =
        LocalRecordCache.records.orEmpty()
            .filter { it.linkNumber == simPoint && it.saveTime >= (tag.toLongOrNull() ?: 0L) }
            .onEach { it.customerId = customerId; it.linkDataId = linkId }
}
