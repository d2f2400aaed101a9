/*
 * Converts a call recording to a .wav file with FFmpeg and returns the path to use. A missing or
 * blank source gives null, and a .wav source comes back unchanged. An output that already exists
 * is reused. A successful run returns the new file. A failed run deletes any partial output and
 * returns the source path.
 */
package app.callrecord

import android.content.Context
import app.asset.Md5Util
import app.log.LogUtil
import app.upload.UploadFileUtil
import ext.normalizePath
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import java.io.File

/**
 * 音频格式转换工具
 */
object AudioConverter {

    /**
     * 转换音频格式为 wav
     */
    fun convertToWav(context: Context, sourcePath: String?): String? {
        val sourceFile = File(normalizePath(sourcePath))
        if (sourcePath == null || sourcePath.isBlank() || !sourceFile.exists()) return null

        //不需要再转换
        if (sourcePath.endsWith(".wav")) {
            LogUtil.d("AudioConvertUtil", "不需要再转换了 $sourcePath   ")
            return sourcePath
        }

        //输出文件
        val md5Name: String = try {
            sourceFile.nameWithoutExtension.replace(" ", "-") + ".wav"
        } catch (e: Exception) {
            Md5Util.md5(sourcePath) + ".wav"
        }

        val destFile = UploadFileUtil.createTargetFile(
            context,
            md5Name,
        )

        val destFilePath = destFile.absolutePath
        // An existing output is returned without running FFmpeg again, so repeated calls for one
        // source convert it only once.
        if (destFile.exists() && destFilePath.isNotEmpty()) {
            LogUtil.d("AudioConvertUtil", "已经转换过了 $sourcePath   $destFilePath")
            return destFilePath
        }

        try {
            // 构建FFmpeg命令
            val cmd = "" +
                    sourcePath +
                    "" + destFilePath + "\""

            // 执行命令
            val start = System.currentTimeMillis()
            val rc = FFmpeg.execute(cmd)
            val end = System.currentTimeMillis()

            // Any return code other than success falls through to the cleanup below.
            if (rc == Config.RETURN_CODE_SUCCESS) {
                LogUtil.d("AudioConvertUtil", "音频转换成功，耗时" + (end - start) + "" + sourcePath + "   " + destFilePath)
                return destFilePath
            } else {
                //转换失败
                LogUtil.d("AudioConvertUtil", "" + sourcePath + "   " + destFilePath)
            }
        } catch (e: Exception) {
            //转换失败
            LogUtil.d("AudioConvertUtil", "" + sourcePath + "   " + destFilePath + "      " + e)
            try {
                if (destFile.exists()) {
                    destFile.delete()
                }
            } catch (e: Exception) {
            }
            return sourcePath
        }

        //转换失败时删除输出文件
        try {
            // This is reached only after a non-success return code. Deleting here keeps a partial
            // file from being taken as a finished conversion by the exists check on the next call.
            if (destFile.exists()) {
                destFile.delete()
            }
        } catch (e: Exception) {
        }
        return sourcePath
    }
}
