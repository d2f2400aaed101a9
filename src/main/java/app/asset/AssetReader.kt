/*
 * Loads a packaged asset as text: the stream is copied in chunks into an in-memory buffer and
 * decoded as UTF-8, and both streams are closed in the finally block on success or failure.
 */
package app.asset

import android.content.Context

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

object AssetReader {
    fun readAsset(context: Context, path: String) : String {
        var bs : ByteArrayOutputStream? = null
        var ins : InputStream? = null
        try {
            ins = context.assets.open(path)
            bs = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var number = 0
            // read returns how many bytes it filled (at most 1024), or -1 at end of stream, and
            // only that many are written.
            while ((ins.read(buffer)).also { number = it } != -1) {
                bs.write(buffer, 0, number)
            }
            val json = bs.toString("utf-8")
            return json
        }catch (e: IOException) {
            e.printStackTrace()
            // An empty string stands for any read failure, so callers cannot tell it apart from an
            // empty asset.
            return ""
        }finally {
            try {
                bs?.run {
                    close()
                }
                ins?.run {
                    close()
                }
            }catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
