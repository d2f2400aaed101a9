package upload

import app.asset.KvStore

/**
 * The floating views' positions kept on the device (KvStore), by view tag, as "x,y".
 */
object PosStorage {
    private const val KEY_PREFIX = "key_float_pos_"

    /** The stored position, or (0, 0) when none is stored. */
    fun loadPosition(tag: String): Pair<Int, Int> {
        val xy = KvStore.decodeString(KEY_PREFIX + tag)?.split(",")
        // If either half is missing or not a number, as in "12,abc", the whole result is (0, 0),
        // not just that half.
        val x = xy?.getOrNull(0)?.toIntOrNull() ?: return Pair(0, 0)
        val y = xy.getOrNull(1)?.toIntOrNull() ?: return Pair(0, 0)
        return Pair(x, y)
    }

    fun savePosition(tag: String, x: Int, y: Int) {
        KvStore.encode(KEY_PREFIX + tag, "$x,$y")
    }
}
