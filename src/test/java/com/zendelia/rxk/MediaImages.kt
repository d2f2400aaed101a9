package com.zendelia.rxk

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's media store for tests and the start command: a provider of the images put in
 * with [add] (each a PNG file in the shared Pictures folder), kept in memory on Robolectric's
 * content resolver, so that a gallery (PictureSelector) lists them and opens their files.
 * Call [install] once the Application exists.
 */
class MediaImages : ContentProvider() {
    companion object {
        /**
         * Shared by add and the provider; a file's 1-based position in this list is its id.
         */
        private val files = mutableListOf<File>()

        fun install() {
            // Cleared, so images from an earlier run are not listed.
            files.clear()
            Robolectric.setupContentProvider(MediaImages::class.java, MediaStore.AUTHORITY)
        }

        /**
         * A picture named so (a square shaded from blue to white) in the Pictures folder, listed by
         * the store; over 1 KB, as the gallery leaves out smaller files.
         */
        fun add(name: String): File {
            val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).apply { mkdirs() }
            // 200 × 200 pixels with a gradient, so the PNG stays above the gallery's 1 KB floor.
            val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).also { Canvas(it).drawPaint(Paint().apply {
                shader = LinearGradient(0f, 0f, 200f, 200f, Color.rgb(60, 120, 200), Color.WHITE, Shader.TileMode.CLAMP) }) }
            return File(dir, name).also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }; files.add(file) }
        }
    }

    /**
     * Returns true so the provider counts as loaded.
     */
    override fun onCreate() = true

    /**
     * "count" is the number of all images, whatever the page.
     */
    private fun value(file: File, id: Long, column: String): Any? = when (column) {
        // id is the 1-based position in files; openFile subtracts 1 to map it back.
        MediaStore.MediaColumns._ID -> id
        MediaStore.MediaColumns.DATA -> file.path
        MediaStore.MediaColumns.MIME_TYPE -> "image/png"
        MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT -> 200
        MediaStore.MediaColumns.SIZE -> file.length()
        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
        // The folder path's hash, so every picture in one folder shares one bucket.
        MediaStore.MediaColumns.BUCKET_ID -> file.parent.hashCode().toLong()
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> file.parentFile!!.name
        // Seconds, not milliseconds.
        MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED -> file.lastModified() / 1000
        MediaStore.Files.FileColumns.MEDIA_TYPE -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.ORIENTATION -> 0
        "count" -> files.size
        else -> null
    }

    /** The images, latest first, from the query's offset, at most its limit ("<limit> offset <offset>"). */
    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        // With no projection, only id and path are returned.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        // "20 offset 40" gives [20, 40]; without " offset " only a limit; no limit argument means
        // all rows. Any other text makes toInt throw.
        val page = queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.split(" offset ")?.map { it.trim().toInt() }
        // Reversed for latest first. With 5 images, "2 offset 1" gives ids 4 and 3.
        files.withIndex().reversed().drop(page?.getOrNull(1) ?: 0).take(page?.getOrNull(0) ?: Int.MAX_VALUE)
            .forEach { (index, file) -> cursor.addRow(columns.map { value(file, index + 1L, it) }.toTypedArray()) }
        return cursor
    }

    /**
     * Selection and sort order are ignored; the rows are those of the paged query with no limit.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
        query(uri, projection, null as Bundle?, null)

    /** The file of content://media/.../<id>. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri): String = "image/png"
    /**
     * The store is read-only: insert gives no uri, and delete and update change no rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
