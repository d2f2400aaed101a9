package util

import java.util.Locale

/**
 * Call durations, given in whole seconds, as shown in the call lists and the player.
 */
object TimeUtils {
    /** 65 gives "01:05"; an hour or more adds the hours, 3725 gives "01:02:05". */
    fun formatDuration(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        // Locale.US keeps the digits ASCII whatever the device locale; hours are not capped, so
        // 360000 gives "100:00:00".
        return if (hours > 0) String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%02d:%02d", minutes, secs)
    }
}
