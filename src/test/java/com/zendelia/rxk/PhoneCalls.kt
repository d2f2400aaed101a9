package com.zendelia.rxk

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.CallLog
import org.robolectric.Robolectric
import upload.CallCenterStore
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The phone's side of a SIM call for tests and the start command: the platform's call log (a
 * provider of CallLog.Calls rows kept in memory, on Robolectric's content resolver) and the
 * recording the phone's recorder leaves in its folder (the saved recordings folder, else the
 * storage root). Call [install] once the Application exists.
 */
class PhoneCalls : ContentProvider() {
    companion object {
        /**
         * In the companion, so rows logged by logCall and by insert share one list.
         */
        private val rows = mutableListOf<ContentValues>()

        fun install() {
            rows.clear()
            Robolectric.setupContentProvider(PhoneCalls::class.java, CallLog.AUTHORITY)
        }

        /** A call to the number that ended now after the seconds given, in the call log. */
        fun logCall(number: String, seconds: Long) {
            rows.add(ContentValues().apply {
                put(CallLog.Calls.NUMBER, number)
                // The call's start: now minus its length, e.g. 30 s gives now − 30 000 ms.
                put(CallLog.Calls.DATE, System.currentTimeMillis() - seconds * 1000)
                put(CallLog.Calls.DURATION, seconds)
                put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE)
            })
        }

        /** The recorder's file of that call: <number>_<millis>.wav, a tone of the seconds given. */
        fun record(number: String, seconds: Long): File {
            // With no saved recordings path, the file goes in the storage root.
            val dir = File(Environment.getExternalStorageDirectory(), CallCenterStore.getSavedPath().orEmpty()).apply { mkdirs() }
            return File(dir, "${number}_${System.currentTimeMillis()}.wav").apply { writeBytes(wav(seconds.toInt())) }
        }

        /** A call that ended now, logged and recorded. */
        fun call(number: String, seconds: Long): File {
            logCall(number, seconds)
            return record(number, seconds)
        }

        private fun wav(seconds: Int): ByteArray {
            val rate = 8000
            // Mono 16-bit samples at 8000 Hz: 10 s is 80 000 samples, 160 000 data bytes.
            val samples = rate * seconds
            val out = ByteArrayOutputStream()
            // Writes the lowest `bytes` bytes of value, lowest first (little-endian).
            fun int(value: Int, bytes: Int) = repeat(bytes) { out.write((value shr (8 * it)) and 0xff) }
            // The RIFF size is the file length minus 8: 36 header bytes plus the data.
            out.write("RIFF".toByteArray()); int(36 + samples * 2, 4); out.write("WAVEfmt ".toByteArray())
            // fmt chunk: length 16, format 1 (PCM), 1 channel, the rate, rate × 2 bytes per
            // second, 2-byte blocks, 16 bits.
            int(16, 4); int(1, 2); int(1, 2); int(rate, 4); int(rate * 2, 4); int(2, 2); int(16, 2)
            out.write("data".toByteArray()); int(samples * 2, 4)
            // A 440 Hz sine at amplitude 8000; negative samples are written as their low two
            // bytes.
            repeat(samples) { int((8000 * Math.sin(2 * Math.PI * 440 * it / rate)).toInt(), 2) }
            return out.toByteArray()
        }
    }

    override fun onCreate() = true

    /** The rows of the number asked for ("number = ?"), or all, latest first. */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE)
        val cursor = MatrixCursor(columns)
        // Only the first selection argument is matched; the selection text itself is not read.
        rows.filter { selectionArgs.isNullOrEmpty() || it.getAsString(CallLog.Calls.NUMBER) == selectionArgs[0] }
            .sortedByDescending { it.getAsLong(CallLog.Calls.DATE) }
            .forEach { row -> cursor.addRow(columns.map { row.get(it) }.toTypedArray()) }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // A copy, so later changes to the caller's values leave the row as logged.
        rows.add(ContentValues(values ?: ContentValues()))
        // The id in the uri is the row's 1-based position.
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
