/*
 * Shows a paged list of call records waiting for audio upload, with a header of counts, a delete
 * action for old local files and a bottom button that uploads eligible records one after another.
 * Loading starts in loadPage, which asks for storage and call-log permissions before the view
 * model fetches a page, and observeViewModel feeds that page into the list and header. Uploads go
 * through the global view model holder, and each result returns as an event to handleEvent. That
 * method removes a record on success, notes its id on failure and, during a batch, starts the next
 * eligible record, using pendingUpload and failedIds as the state shared between results.
 */
package com.app.callcenter.ui

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.app.base.bean.EventBusMessage
import com.app.base.ui.BaseListActivity
import com.app.base.util.ProgressDialogManager
import com.app.callcenter.CallViewModel
import com.app.callcenter.R
import com.app.callcenter.adapter.WaitUploadRecordAdapter
import com.app.callcenter.bean.UploadAudioMessageContent
import com.app.callcenter.bean.WaitUploadCallRecordBean
import com.app.callcenter.databinding.BottomWaitUploadRecordBinding
import com.app.callcenter.databinding.HeaderWaitUploadRecordBinding
import com.app.callcenter.dialog.AudioPlayDialog
import com.app.callcenter.dialog.BackupProgressDialog
import com.app.common.dialog.CommonAlertDialog
import com.blankj.utilcode.util.NetworkUtils
import permission.PermissionRequester
import ext.onDebounceClick
import ext.toStr
import app.asset.ToastUtils2
import global.GlobalViewModelHolder
import settings.FeatureFlags
import upload.CallCenterStore

class WaitUploadRecordActivity : BaseListActivity<CallViewModel, WaitUploadCallRecordBean>() {

    override val viewModel: CallViewModel by viewModels()

    private var headerBinding: HeaderWaitUploadRecordBinding? = null

    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View {
        val header = HeaderWaitUploadRecordBinding.inflate(inflater, parent, false)
        // Kept so the count texts can be updated later. It is null until the header is created, so
        // later updates go through safe calls.
        headerBinding = header
        // Only pressing OK on the confirmation about deleting recordings older than 30 days opens
        // BackupProgressDialog. Dismissing the alert does nothing further.
        header.deleteText.onDebounceClick {
            val confirmDialog = CommonAlertDialog()
                .setTitle("确定要删除吗？", Color.parseColor("#F53F3F"))
                .setContent("将删除手机本地存储的30天前的历史录音文件，删除后数据无法恢复，请谨慎操作。")
                .setOk("确定") {
                    showBackupDialog()
                }
            confirmDialog.show2(supportFragmentManager)
        }
        return header.root
    }

    private fun showBackupDialog() {
        val backupDialog = BackupProgressDialog()
        backupDialog.show2(supportFragmentManager)
    }

    /**
     * Returns the same instance as viewModel. observeViewModel and loadPage reach the view model
     * through here instead of their parameter.
     */
    fun provideViewModel(): CallViewModel {
        return viewModel
    }

    /**
     * The getter builds a new WaitUploadRecordAdapter on every read.
     */
    override val adapter: WaitUploadRecordAdapter get() {
        return WaitUploadRecordAdapter()
    }

    override fun onItemChildClick(
        item: WaitUploadCallRecordBean, view: View, position: Int
    ) {
        when (view.id) {
            // The checks run in order, and each one stops with a toast. They cover an upload
            // already running, missing Wi-Fi while uploads without Wi-Fi are off, an expired
            // service and a file flagged over the size limit.
            R.id.uploadText -> {
                val uploading = GlobalViewModelHolder.get()?.uploading == true
                if (uploading) {
                    ToastUtils2.show("录音上传中，请稍后再试")
                    return
                }
                // Wi-Fi is only required when CallCenterStore.uploadWithoutWifi is false. With it
                // true, this check passes whatever the connection.
                val connected = NetworkUtils.isWifiConnected()
                if (!CallCenterStore.uploadWithoutWifi && !connected) {
                    ToastUtils2.show("请连接WIFI后上传")
                    return
                }
                if (!FeatureFlags.isServiceValid()) {
                    ToastUtils2.show("呼叫服务已过期")
                    return
                }
                if (item.outOfSize == true) {
                    ToastUtils2.show("录音文件大小超出限制")
                    return
                }
                // False rather than null or true marks a single upload. handleEvent then shows the
                // success toast and does not chain another record.
                pendingUpload = false
                // The progress dialog opened here is closed in handleEvent when the upload result
                // event arrives.
                ProgressDialogManager.toggleDialog(
                    supportFragmentManager, this@WaitUploadRecordActivity, true
                )
                GlobalViewModelHolder.get()?.apply {
                    uploadAudioRecord(
                        item.audioPath.toStr(), item.id.toStr(), item.linkNumber
                    )
                }
            }

            R.id.playImage -> {
                // A record with a null audio path opens no player.
                item.audioPath?.let {
                    val audioDialog = AudioPlayDialog.newInstance(
                        it, item.linkName, item.linkNumber, item.beginTime.toStr(), true
                    )
                    audioDialog.show2(supportFragmentManager)
                }
            }
        }
    }

    override fun observeViewModel(viewModel: CallViewModel) {
        provideViewModel().basePageLiveData.observe(this@WaitUploadRecordActivity) { page ->
            val totalCount = page?.total ?: 0
            // Records that are not WaitUploadCallRecordBean are dropped. A null page shows an
            // empty list with total 0.
            showListResult(page?.records.orEmpty().filterIsInstance<WaitUploadCallRecordBean>(), totalCount)
            // records that have no local audio file
            val waitUploadCount = quickAdapter.items.filter {
                it.audioPath.isNullOrBlank()
            }?.size ?: 0
            // Example: a total of 10 with 3 listed rows lacking an audio path shows 7 in
            // matchingText and 3 in noMatchingText. Only rows already in the adapter are counted,
            // so the count follows showListResult.
            val uploadedCount = totalCount - waitUploadCount
            headerBinding?.apply {
                matchingText.text = uploadedCount.toString()
                noMatchingText.text = waitUploadCount.toString()
            }
        }
    }

    // true while uploading all records one after another, false for a single upload
    private var pendingUpload: Boolean? = null

    // ids of records whose upload failed since the last batch started
    private val failedIds = mutableSetOf<Any?>()

    /**
     * Uses the same gates as a single upload, but checks the service before Wi-Fi. It then picks
     * the first listed record that has an audio path and is not over size. No dialog appears if
     * none qualifies.
     */
    private fun uploadAll() {
        val ongoingUpload = GlobalViewModelHolder.get()?.uploading == true
        if (ongoingUpload) {
            ToastUtils2.show("录音上传中，请稍后再试")
            return
        }
        if (!FeatureFlags.isServiceValid()) {
            ToastUtils2.show("呼叫服务已过期")
            return
        }
        val connected = NetworkUtils.isWifiConnected()
        if (!CallCenterStore.uploadWithoutWifi && !connected) {
            ToastUtils2.show("请连接WIFI后上传")
            return
        }
        val validItem = quickAdapter.items.firstOrNull {
            !it.audioPath.isNullOrBlank() && it.outOfSize != true
        }
        if (validItem == null) {
            ToastUtils2.show("没有可上传的录音")
            return
        }
        val confirmDialog = CommonAlertDialog().setTitle("将上传所有上传失败的录音文件，请保持网络顺畅和APP正常运行。")
            .setOk("立即上传") {
                // Confirming marks a batch, clears failures left from an earlier batch and uploads
                // only the first record. handleEvent starts each following record as results
                // arrive.
                pendingUpload = true
                failedIds.clear()
                ToastUtils2.show("上传中")
                GlobalViewModelHolder.get()?.apply {
                    uploadAudioRecord(
                        validItem.audioPath.toStr(),
                        validItem.id.toStr(),
                        validItem.linkNumber.toStr()
                    )
                }
            }
        confirmDialog.show2(supportFragmentManager)
    }

    override fun createBottomView(inflater: LayoutInflater, parent: ViewGroup): View {
        val bottom = BottomWaitUploadRecordBinding.inflate(inflater, parent, false)
        bottom.uploadRecordText.onDebounceClick {
            uploadAll()
        }
        return bottom.root
    }

    /**
     * Returning true opts this activity into the event messages processed by handleEvent.
     */
    override fun isEventEnabled(): Boolean {
        return true
    }

    /**
     * Events whose data is not UploadAudioMessageContent are ignored. For an upload result, the
     * progress dialog is hidden before the list changes, for batch and single uploads alike.
     */
    override fun handleEvent(msg: EventBusMessage<*>) {
        msg.data.let {
            if (it is UploadAudioMessageContent) {
                ProgressDialogManager.toggleDialog(supportFragmentManager, this@WaitUploadRecordActivity, false)
                try {
                    if (it.success) {
                        // On success the row whose id equals the event id is removed, and
                        // matchingText is set to the number of rows left.
                        quickAdapter.items.find { item ->
                            item.id == it.id
                        }?.let { data ->
                            quickAdapter.remove(data)
                        }
                        headerBinding?.matchingText?.text =
                            (quickAdapter.items.size ?: 0).toString()
                        quickAdapter.notifyDataSetChanged()
                        // Only a single upload, where the flag is false, shows the success toast.
                        // During a batch, or when the flag is still null, nothing is shown.
                        if (pendingUpload == false) {
                            ToastUtils2.show("上传成功")
                        }
                    } else {
                        // The failed id keeps the next-item search below from picking the same
                        // record again. Without it, a batch could retry one failing record over
                        // and over.
                        failedIds.add(it.id)
                        ToastUtils2.show(it.message)
                    }
                } catch (_: Exception) {
                }
                // Eligibility matches the filter in uploadAll: a non-blank audio path and not
                // flagged out of size. A failed record stays in the list but is skipped as the
                // next item.
                val nextItem = quickAdapter.items.firstOrNull { item ->
                    !item.audioPath.isNullOrBlank() && item.outOfSize != true && item.id !in failedIds
                }
                // When no eligible record remains, the state view is enabled, batch or not.
                // Otherwise the next record is uploaded only during a batch. Example with three
                // eligible rows where the second fails: row 1 succeeds and is removed, and row 2
                // starts. Row 2 fails and its id is stored, so row 3 starts. Row 3 succeeds, no
                // eligible row remains, and the state view is enabled.
                if (nextItem == null) {
                    quickAdapter.isStateViewEnable = true
                } else if (pendingUpload == true) {
                    GlobalViewModelHolder.get()?.apply {
                        uploadAudioRecord(
                            nextItem.audioPath.toStr(),
                            nextItem.id.toStr(),
                            nextItem.linkNumber.toStr()
                        )
                    }
                }
            }
        }
    }

    override val titleText: String get() {
        return "待上传录音"
    }

    /**
     * The page request for current is placed in onGranted, so it runs only through that callback.
     */
    override fun loadPage(current: Int) {
        val permission = mutableListOf<String>()
        // From Android 11 all-files access is requested; older versions request read access to
        // external storage instead. Call log access is always added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        } else {
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        permission.add(Manifest.permission.READ_CALL_LOG)
        PermissionRequester.requestPermissions(
            permission.toTypedArray(),
            this,
            "授权提示",
            "为了匹配录音，需要访问您的存储权限和通话记录，您如果拒绝开启，将无法正常使用上述功能。",
            onGranted = { provideViewModel().loadCallRecordPage(true, current) })
    }

}
