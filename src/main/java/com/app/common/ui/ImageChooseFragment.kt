/*
 * Runs a headless fragment that asks for photo-read permission, opens a PictureSelector image
 * gallery, compresses the picked files with Luban and hands the resulting files to the view model
 * for upload. A caller gets the instance from getOrCreate, configures it through the chaining
 * setters, and then calls setResultCallback. That call both stores the callback and starts
 * picking, so configuration must come first. The list the caller receives is whatever the view
 * model's filesData emits, forwarded by observeViewModel. Cancelling the picker or ending with no
 * usable path starts no upload.
 */
package com.app.common.ui

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Build
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.app.base.databinding.BaseEmptyBindingBinding
import com.app.common.bean.UploadBean
import com.app.base.ui.CommonBaseFragment
import com.app.common.vm.CommonViewModel
import com.app.common.vm.ICommonViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import helper.ImageEngineProvider
import app.asset.ToastUtils2
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import permission.PermissionGroups
import ui.FunctionObserver
import permission.PermissionRequester
import util.StringUtils

class ImageChooseFragment : CommonBaseFragment<ICommonViewModel, BaseEmptyBindingBinding>() {
    companion object {
        /**
         * Reuses the fragment already registered under the fixed tag, otherwise adds a new one.
         * executePendingTransactions attaches it synchronously, so the returned instance is
         * attached before the caller starts a permission request on it. If a fragment of another
         * type holds the tag, it is not replaced; a second fragment is added under the same tag.
         */
        fun getOrCreate(manager: FragmentManager): ImageChooseFragment {
            val tag = "ImageChooseFragment"
            val fragment = manager.findFragmentByTag(tag)
            val target = if (fragment is ImageChooseFragment) {
                fragment
            } else {
                ImageChooseFragment().also {
                    manager.beginTransaction().add(it, tag).commitAllowingStateLoss()
                    manager.executePendingTransactions()
                }
            }
            return target
        }
    }

    /**
     * 图片选择
     */
    fun setResultCallback(resultCallback: ((List<UploadBean>) -> Unit)?) {
        // Each call replaces the stored callback and immediately launches a new pick, so
        // setChooseMode and setMaxCount must be called beforehand. Passing null still starts
        // picking, but nothing receives the uploaded result.
        this.resultCallback = resultCallback
        pickImages()
    }

    private var resultCallback: ((List<UploadBean>) -> Unit)? = null


    override fun onViewReady(viewBinding: BaseEmptyBindingBinding) {
    }

    override fun onViewBound(viewBinding: BaseEmptyBindingBinding) {
    }


    private var chooseType = ImageChooseHelper.ImageChooseMode.TACK_CHOOSE_VIDEO

    /**
     * Default 20. It is passed to the picker's size filter as 20 * 1024 = 20480.
     */
    private var maxFileSizeMb = 20

    /**
     * Upper bound on selected images. The default of 1 means the MULTIPLE selection mode still
     * allows only one image unless setMaxCount raises it.
     */
    private var maxSelectNum = 1

    fun showMessage(message: String){
        ToastUtils2.show(message)
    }
    /**
     * Returns this, so it can be chained before setResultCallback.
     */
    fun setChooseMode(type: ImageChooseHelper.ImageChooseMode): ImageChooseFragment {
        this.chooseType = type
        return this
    }

    /**
     * Returns this, so it can be chained before setResultCallback.
     */
    fun setMaxCount(maxSelectNum: Int): ImageChooseFragment {
        this.maxSelectNum = maxSelectNum
        return this
    }

    override val viewModel: CommonViewModel by viewModels()


    override fun observeViewModel() {
        // The cast is unchecked: a value that is not a list is ignored and no callback fires.
        // Observation is tied to this fragment's lifecycle.
        viewModel.filesData.observe(this, FunctionObserver {
            (it as? List<UploadBean>)?.let { list -> resultCallback?.invoke(list) }
        })
    }


    /**
     * Built lazily on first access. On Android 11 (R) and above it holds MANAGE_EXTERNAL_STORAGE,
     * below that the storage permission group, followed in both cases by CAMERA.
     */
    private val cameraPermissions = lazy {
        val pers = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pers.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        } else {
            pers.addAll(PermissionGroups.Storage.STORAGE)
        }
        pers.add(Manifest.permission.CAMERA)
        pers.toTypedArray()
    }

    /**
     * Same storage selection as cameraPermissions, without CAMERA.
     */
    private val storagePermissions = lazy {
        val pers = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pers.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        } else {
            pers.addAll(PermissionGroups.Storage.STORAGE)
        }
        pers.toTypedArray()
    }

    /**
     * Only READ_MEDIA_IMAGES (READ_EXTERNAL_STORAGE before Android 13) is requested here; the
     * cameraPermissions and storagePermissions lists are not used by this path.
     */
    private fun pickImages() {
        val pers = ArrayList<String>().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        // The first lambda holds the whole picker flow. The second lambda is empty, so that path
        // ends with no feedback to the user.
        PermissionRequester.requestPermissions(
            pers.toTypedArray(),
            this@ImageChooseFragment,
            "存储授权提示",
            "为了实现选择图片功能，需要访问您的相册权限，您如果拒绝开启，将无法正常使用上述功能。",
            {
                // The gallery shows images only, with no preview and no in-grid camera entry.
                // Every picked file is handed to the Luban compress engine configured below.
                val model = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxSelectNum)
                .isPreviewImage(false)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isDisplayCamera(false)
                .setFilterMaxFileSize((maxFileSizeMb * 1024).toLong())
                .setImageEngine(ImageEngineProvider.provideImageEngine())

                .setCompressEngine(CompressFileEngine { context, list, call ->
                    Luban.with(context)
                        .load(list)
                        .ignoreBy(100)
                        .setCompressListener(object : OnNewCompressListener {
                            override fun onStart() {
                            }

                            override fun onSuccess(source: String?, compressFile: File?) {
                                call?.onCallback(source, compressFile?.absolutePath)
                            }

                            // A compression failure reports the source with a null output path
                            // instead of throwing, so the picker's callback is still answered for
                            // every input file.
                            override fun onError(source: String?, e: Throwable?) {
                                call?.onCallback(source, null)
                            }
                        }).launch()
                })

                model.forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                        // Items whose chosen path is blank are dropped. If nothing remains, a
                        // failure toast is shown and no upload starts.
                        val files = ArrayList<File>()
                        result?.forEach {
                            val path =
                                StringUtils.choosePath(it?.compressPath, StringUtils.nullToEmpty(it?.realPath))
                            if (!path.isBlank()) {
                                files.add(File(path))
                            }
                        }
                        if (files.isNotEmpty()) {
                            viewModel.uploadFiles(files)
                        } else {
                            showMessage("选择失败")
                        }
                    }

                    // Cancelling does nothing; resultCallback stays set and is not invoked.
                    override fun onCancel() {
                    }
                })

            },
            {
            }
        )
    }
    /**
     * Clearing the callback on detach keeps a later filesData emission from calling back into the
     * caller after the fragment leaves.
     */
    override fun onDetach() {
        super.onDetach()
        resultCallback = null
    }
}
