/*
 * Lets a caller pick one file through the system document picker and uploads it, from a view-less
 * fragment attached by tag. chooseFile stores the callback and asks for storage permission, and a
 * grant launches the picker. The result arrives in onResultReceived, then onFileSelected checks
 * the size, turns the Uri into a File and passes it to the view model's uploadFiles. The callback
 * fires when filesData emits a non-null list, and onDetach clears it, so a list emitted after
 * detach goes nowhere.
 */
package com.app.common.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.app.base.databinding.BaseEmptyBindingBinding
import com.app.base.ui.CommonBaseFragment
import com.app.common.bean.UploadBean
import com.app.common.vm.CommonViewModel
import com.app.common.vm.ICommonViewModel
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import util.StringUtils
import permission.requestPermissionsWithTip
import app.asset.ToastUtils2
import app.util.StorageFiles
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class FileChooseFragment : CommonBaseFragment<ICommonViewModel, BaseEmptyBindingBinding>() {

    private var chooseCallback : ((List<UploadBean>)->Unit)? = null

    companion object {

        /**
         * Reuses the fragment already registered under the tag; otherwise it adds a new one and
         * runs the transaction at once, so the fragment is attached before the caller uses it.
         * commitAllowingStateLoss keeps the add from throwing after the host has saved its state.
         */
        fun getOrCreate(fragmentManager : FragmentManager) : FileChooseFragment {
            var fragment = fragmentManager.findFragmentByTag("FileChooseFragment")
            if (fragment !is FileChooseFragment) {
                fragment = FileChooseFragment()
                fragmentManager.beginTransaction().add(fragment, "FileChooseFragment")
                    .commitAllowingStateLoss()
                fragmentManager.executePendingTransactions()
            }
            return fragment
        }
    }

    override val isActivityResultEnabled: Boolean
        get() = true

    override val viewModel: CommonViewModel by viewModels()

    override fun onViewReady(viewBinding: BaseEmptyBindingBinding) {
    }

    override fun onViewBound(viewBinding: BaseEmptyBindingBinding) {
    }

    override fun observeViewModel() {
        with(viewModel) {
            filesData.observe(this@FileChooseFragment) {
                it?.let { chooseCallback?.invoke(it) }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        chooseCallback = null
    }

    /**
     * Cancelled picks and results without a Uri are ignored without a message.
     */
    override fun onResultReceived(resultCode: Int?, data: Intent?) {
        if (data?.data != null && resultCode == Activity.RESULT_OK) {
            onFileSelected(data.data)
        }
    }

    fun requestStoragePermission() {
        val permissions = ArrayList<String>().apply {
            add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }
        // A grant launches the picker; the empty second lambda means a denial does nothing
        // further.
        permissions.toTypedArray().requestPermissionsWithTip(this,
            "存储授权提示", "为了实现选择附件功能，需要访问您的存储权限，您如果拒绝开启，将无法正常使用上述功能。",
            {
                // Any exception while building or launching the intent shows a toast; a null
                // launcher skips the launch without one.
                try {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "*/*"
                    getActivityResultLauncher()?.launch(intent)
                } catch (e : Exception) {
                    ToastUtils2.show("未知错误")
                }
            }, {

            })
    }

    fun chooseFile(onChooseFile : (List<UploadBean>)->Unit) {
        chooseCallback = onChooseFile
        requestStoragePermission()
    }

    private fun onFileSelected(uri : Uri?) {
        if (uri == null) {
            ToastUtils2.show("文件选择失败")
            return
        }
        val documentFile = DocumentFile.fromSingleUri(requireContext(), uri)
        if (documentFile == null) {
            ToastUtils2.show("文件选择失败")
            return
        }
        val fileSize = documentFile.length()
        // The limit is 50 * 1024 * 1024 = 52,428,800 bytes, so a 60 MB file is rejected and a file
        // of exactly that size passes.
        if (fileSize > 50 * 1024 * 1024) {
            ToastUtils2.show("上传文件不能大于50MB")
            return
        }
        // A direct File is tried first. Otherwise the content is copied to a temp file named after
        // the document, or after the current time in milliseconds when the document has no name.
        var file = UriUtils.uri2File(uri)
        if (file == null) {
            file = copyUriToFile(uri, StringUtils.orDefault(documentFile.name, System.currentTimeMillis().toString()))
        }
        // DocumentFile.length() returns 0 when the size is unknown, so a zero reported size is
        // accepted as long as the resulting file has bytes.
        if (file == null || (fileSize <= 0 && file.length() <= 0)) {
            ToastUtils2.show("文件选择失败")
            return
        }
        viewModel.uploadFiles(arrayListOf(file))
    }

    /**
     * Returns null when the Uri cannot be opened; the finally block closes the stream if it was
     * opened.
     */
    private fun copyUriToFile(uri: Uri, fileName: String): File? {
        var inputStream: InputStream? = null
        return try {
            inputStream = Utils.getApp().contentResolver.openInputStream(uri)
            val tempFile = StorageFiles.getTempFile(Utils.getApp(), fileName)
            FileIOUtils.writeFileFromIS(tempFile.absolutePath, inputStream)
            tempFile
        }catch (e : FileNotFoundException) {
            e.printStackTrace()
            null
        }finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                }catch (e : IOException) {
                    e.printStackTrace()
                }
            }
        }

    }
}
