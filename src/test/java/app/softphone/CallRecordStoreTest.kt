/*
 * Checks how CallRecordStore trims the cached list of local call records once recording ids arrive
 * or the call-center switch is off. Each test seeds three records in LocalRecordCache and stores a
 * config holding only callSwitch through CallCenterStore. The second field of each record is the
 * customer id: "12" is numeric, while the other two are text.
 */
package app.softphone

import app.asset.KvStore
import com.app.callcenter.bean.CallCenterConfig
import com.app.callcenter.bean.LocalCallRecord
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import upload.CallCenterStore
import upload.LocalRecordCache

@RunWith(RobolectricTestRunner::class)
class CallRecordStoreTest {
    @Before
    fun store() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // Points KvStore at a fresh default MMKV by reflection, so the stores read and write the
        // initialised instance.
        KvStore::class.java.getDeclaredField("kv").apply { isAccessible = true }.set(KvStore, MMKV.defaultMMKV())
        // Replaces the cache before each test, so results of one test never carry over to the
        // next.
        LocalRecordCache.records = arrayListOf(
            LocalCallRecord("c1", "order-a", null, "13800000001"),
            LocalCallRecord("c2", "12", null, "13800000002"),
            LocalCallRecord("c3", "order-b", null, "13800000003"),
        )
    }

    /**
     * Builds a config from JSON holding only callSwitch; every other field keeps its parsed
     * default.
     */
    private fun callSwitch(on: Int) =
        CallCenterStore.saveConfig(GsonUtils.fromJson("{\"callSwitch\":$on}", CallCenterConfig::class.java))

    @Test
    fun aRecordLinkedToABusinessIdLeavesOnceItsRecordingIdComes() {
        callSwitch(1)
        // Applies one recording id to c1 and one to c2.
        CallRecordStore.applyRecordId("c1", "r1")
        CallRecordStore.applyRecordId("c2", "r2")
        // c1 is done; c2's numeric customer id keeps it waiting; c3 still waits for its recording.
        assertEquals(listOf("c2", "c3"), LocalRecordCache.records?.map { it.callId })
        // c2 already has its recording id, so only c3 still counts as missing one.
        assertEquals(listOf("c3"), CallRecordStore.getRecordsWithoutId()?.map { it.callId })
    }

    @Test
    fun withTheCallCenterOffNoRecordWaitsForARecording() {
        callSwitch(0)
        // With the switch off, the pending list is recomputed: c1 and c3 go and c2 stays, the one
        // with the numeric customer id.
        CallRecordStore.refreshPendingCount()
        assertEquals(listOf("c2"), LocalRecordCache.records?.map { it.callId })
    }
}
