/*
 * Lets the user turn call-recording upload and Wi-Fi auto-upload on or off, and opens related
 * screens, with CallViewModel holding the settings. onViewBound asks the view model to load the
 * config. The simCardInfoLiveData observer then sets both switches, and when upload is off it
 * calls loadCallPermission, whose result may show a reminder dialog. Turning upload on first
 * requests storage access, then either saves the setting at once or goes through a consent dialog
 * and then a dialog about the phone's auto-record setting. onResume refreshes the recordings path
 * shown on the folder row.
 */
package com.app.callcenter.ui

import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import app.callrecord.RecordManager
import com.app.base.ui.CommonBaseActivity
import com.app.callcenter.CallViewModel
import com.app.callcenter.databinding.ActivitySettingCallRecordBinding
import com.app.common.dialog.CommonAlertDialog
import permission.PermissionRequester
import ext.setOnDebounceClickListener

/**
 * 通话录音配置
 *
 */
class CallRecordSettingActivity : CommonBaseActivity<CallViewModel, ActivitySettingCallRecordBinding>() {

    override val titleText: String
        get() = "通话录音设置"
    override val viewModel: CallViewModel by viewModels()

    override fun onViewReady(binding: ActivitySettingCallRecordBinding) = binding.initListener()

    /**
     * Written as an extension on the binding so the row views can be used by name; it runs once,
     * from onViewReady.
     */
    fun ActivitySettingCallRecordBinding.initListener() {
        lyRecordPerm.setOnDebounceClickListener {
            // When the row reads checked, the tap is taken as turning upload off, which sends 0
            // with no permission request.
            if (lyRecordPerm.isChecked()) {
                viewModel.updateCallRecordSettings(0)
            } else {
                // 点击开启打开自动上传，先申请存储权限
                val permissions = ArrayList<String>()
                // API 30 and above ask for all-files access; older versions ask for the
                // read-storage permission.
                if (Build.VERSION.SDK_INT >= 30) {
                    permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE")
                } else {
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE")
                }
                PermissionRequester.requestPermissions(
                    permissions.toTypedArray(),
                    this@CallRecordSettingActivity,
                    "存储授权提示",
                    "为了实现上传通话录音功能，需要访问您的存储权限，您如果拒绝开启，将无法正常使用上述功能。",
                    onGranted = {
                    if (RecordManager.isAutoRecordEnabled(this@CallRecordSettingActivity)) {
                        viewModel.updateCallRecordSettings(1)
                    } else {
                        showUploadConsentDialog()
                    }
                })
            }
        }
        // wifi允许自动上传
        lyAutoUpload.setCheckBoxClickListener {
            // Sends 0 when the row reads checked and 1 otherwise.
            viewModel.updateCallRecordSettings(allowAutoUploadByWifi = if (lyAutoUpload.isChecked()) 0 else 1)
        }
        // 去查看待上传记录
        lyWaitUpload.setOnDebounceClickListener {
            startActivity(Intent(this@CallRecordSettingActivity, WaitUploadRecordActivity::class.java))
        }
        // 跳转到权限引导页面
        lyPermGuide.setOnDebounceClickListener {
            startActivity(Intent(this@CallRecordSettingActivity, RecordPremissGuideActivity::class.java))
        }

        // 手机录音查看
        audioFolderView.setOnDebounceClickListener {
            startActivity(Intent(this@CallRecordSettingActivity, CallAudioBrowserActivity::class.java))
        }
    }

    /**
     * Agreeing saves upload as enabled before the auto-record dialog appears, so the setting is
     * stored even if the user then presses close.
     */
    private fun showUploadConsentDialog() {
        CommonAlertDialog()
            .setTitle("上传通话录音授权")
            .setContent("开启功能后，我们将上传您从APP呼出的通话的录音，需您开启手机的自动录音功能，并同意授权APP读取手机上的通话记录和录音文件，是否确认开启？")
            .setOk("同意") { v ->
                viewModel.updateCallRecordSettings(1)
                showRecordPermissionDialog()
            }
            .showDialog(supportFragmentManager, "uploadRecordDialog")
    }


    private fun showRecordPermissionDialog() {
        CommonAlertDialog()
            .setTitle("通话录音权限确认")
            .setContent("请先检查您的自动录音功能是否开启")
            .setCancel("关闭") { }
            .setOk("去打开") { v ->
                if (!RecordManager.canOpenRecordSetting(this@CallRecordSettingActivity)) {
                    RecordManager.openAutoRecordSetting(this@CallRecordSettingActivity)
                }
            }
            .showDialog(supportFragmentManager, "recordPremDialog")
    }

    override fun onResume() {
        super.onResume()
        // Read again each time the screen returns to the foreground, including on return from the
        // screens opened by the rows above.
        binding.audioFolderView.text = RecordManager.getRecordPath()
    }

    override fun onViewBound(binding: ActivitySettingCallRecordBinding) {
        // Its result reaches the screen through simCardInfoLiveData, observed below.
        viewModel.loadCallRecordConfig()
    }

    override fun observeViewModel(viewModel: CallViewModel) {
        // A null config leaves both switches off. Only a disabled upload setting leads to
        // loadCallPermission, so the reminder below can appear only while upload is off.
        viewModel.simCardInfoLiveData.observe(this@CallRecordSettingActivity) { spmUserConfig ->
            val recordSettingOpen = spmUserConfig?.uploadRecording == 1
            binding.lyRecordPerm.setCheckedStatus(recordSettingOpen)
            if (!recordSettingOpen) {
                viewModel.loadCallPermission()
            }
            binding.lyAutoUpload.setCheckedStatus(spmUserConfig?.allowAutoUploadByWifi == 1)
        }

        viewModel.callPermissionLiveData.observe(this@CallRecordSettingActivity) { enable ->
            if (enable == true) {
                CommonAlertDialog()
                    .setTitle("开通上传通话录音提醒")
                    .setContent("管理员已开启强制手机端上传通话录音功能，请在设置-通话录音设置处授权并开启【上传通话录音】开关")
                    .setCancel("取消") {
                    }
                    .setOk("去开通") {
                    }
                    .show2(supportFragmentManager)
            }
        }
    }

}
