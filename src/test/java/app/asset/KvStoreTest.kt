package app.asset

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KvStoreTest {
    // A fresh MMKV over the same files, as after a restart of the app.
    private fun reopen() {
        // Replaces the private kv field by reflection, so renaming that field breaks this test
        // only at run time.
        KvStore::class.java.getDeclaredField("kv").apply { isAccessible = true }.set(KvStore, MMKV.defaultMMKV())
    }

    @Test
    fun valuesSurviveANewInstanceAndRemoveClearsThem() {
        // MMKV has to be initialised before defaultMMKV() in reopen() is called.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        reopen()
        KvStore.encode("token", "abc")
        KvStore.encode("agreed", true)
        KvStore.encode("skipped", listOf(1))
        reopen()
        assertEquals("abc", KvStore.decodeString("token"))
        assertEquals(true, KvStore.decodeBoolean("agreed"))
        // The list put under "skipped" does not read back as a string, so the empty default comes
        // back.
        assertEquals("", KvStore.decodeString("skipped"))
        // A value of another type reads as the default.
        assertEquals(false, KvStore.decodeBoolean("token"))
        KvStore.remove("token")
        reopen()
        assertEquals("", KvStore.decodeString("token"))
    }
}
