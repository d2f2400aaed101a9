/*
 * Shows a recording's name, phone and time and plays its audio, with a seek bar, a play/pause
 * toggle and a speed button. onViewBound reads the fragment arguments, creates the player and
 * wires the view clicks to player calls and the player callbacks back to the views. Local audio is
 * loaded at once; otherwise fetchFileUrl is called and observeViewModel loads the URL that
 * fileUrlLiveData delivers. A blank address, an empty fetched URL or a failed playback shows a
 * toast and closes the dialog.
 */
package com.app.callcenter.dialog

import android.os.Bundle
import androidx.fragment.app.viewModels
import audio.AudioPlayerFactory
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.BaseViewModel
import com.app.callcenter.CallViewModel
import com.app.callcenter.databinding.DialogAudioPlayBinding
import com.app.callcenter.util.player.BaseAudioPlayer
import ext.clicks
import ext.nullToEmpty
import ext.onProgressChanged
import app.asset.ToastUtils2

class AudioPlayDialog : CommonBaseDialog<CallViewModel, DialogAudioPlayBinding>() {

    // ===============================================================
    // 核心变量
    // ===============================================================

    private val callViewModel by viewModels<CallViewModel>()

    /**
     * Stays null if the dialog closes on a blank address, because it is created only after that
     * check in onViewBound.
     */
    var player: BaseAudioPlayer? = null

    // ===============================================================
    // 生命周期
    // ===============================================================

    override val viewModel: CallViewModel get() = callViewModel

    override val widthRatio: Float get() = 0.8f

    override fun onViewReady(viewBind: DialogAudioPlayBinding) {
        viewBind.closeImage.clicks { dismissSafely() }
    }

    override fun onViewBound(viewBind: DialogAudioPlayBinding) {
        val fromLocal = arguments?.getBoolean("fromLocal") ?: false
        // nullToEmpty gives non-null text, so a missing argument becomes a string that the isBlank
        // check and the labels can take.
        val audioUrl = nullToEmpty(arguments?.getString(KEY_AUDIO_URL))
        val name = nullToEmpty(arguments?.getString(KEY_NAME))
        val phone = nullToEmpty(arguments?.getString(KEY_PHONE))
        val time = nullToEmpty(arguments?.getString(KEY_TIME))

        viewBind.speedText.text = "1X"
        viewBind.seekBar.setPadding(0, 0, 0, 0)
        viewBind.nameText.text = name
        viewBind.phoneText.text = phone
        viewBind.createTimeText.text = time

        // The check comes before the player is created, so an empty address closes the dialog
        // without a player and, through the return, without any listeners.
        if(audioUrl.isBlank()){
            ToastUtils2.show("播放地址为空")
            dismissSafely()
            return
        }

        // 创建播放器
        player = AudioPlayerFactory.get().create(requireContext(),fromLocal)

        /**
         * 播放器点击
         */
        viewBind.speedText.setOnClickListener {
            if(player!!.isSpeedSupported()){
                player?.cycleSpeed()
            }else{
                ToastUtils2.show("当前设备不支持倍速播放")
            }
        }

        viewBind.playStatusImage.setOnClickListener {
            player?.togglePlayback()
        }

        viewBind.seekBar.onProgressChanged { position ->
            player?.seekAndResume(position)
        }

        // Controls stay off until setOnTimeUpdate supplies the duration, so seeking or toggling
        // cannot happen before seekBar.max is set.
        viewBind.seekBar.isEnabled = false
        viewBind.playStatusImage.isEnabled = false
        viewBind.speedText.isEnabled = false

        // 绑定播放器回调
        player?.setOnProgress { position, _, currentText ->
            viewBind.progressTimeText.text = currentText
            viewBind.seekBar.progress = position
        }?.setOnTimeUpdate { duration, totalText ->
            viewBind.seekBar.max = duration
            viewBind.totalTimeText.text = totalText

            viewBind.seekBar.isEnabled = true
            viewBind.playStatusImage.isEnabled = true
            viewBind.speedText.isEnabled = true
        }?.setOnPlayingChanged { playing ->
            viewBind.playStatusImage.isSelected = playing
        }?.setOnSpeedChanged { speed ->
            viewBind.speedText.text = "${speed.toInt()}X"
        }?.setOnFinished { success ->
            viewBind.playStatusImage.isSelected = false
            // A successful finish only clears the play icon and leaves the dialog open; a failure
            // also closes it.
            if (!success) {
                ToastUtils2.show("播放失败")
                dismissSafely()
            }
        }

        // For remote audio the player is loaded later, from the observer in observeViewModel.
        if(fromLocal){
            player?.load(this@AudioPlayDialog,audioUrl)
        }else{
            viewModel.fetchFileUrl(audioUrl)
        }
    }

    override fun observeViewModel(viewModel: BaseViewModel) {
        // The dialog is the lifecycle owner, and a null or blank result is handled like a playback
        // failure.
        callViewModel.fileUrlLiveData.observe(this) { url ->
            if (url.isNullOrBlank()) {
                ToastUtils2.show("播放失败")
                dismissSafely()
                return@observe
            }
            player?.load(this@AudioPlayDialog, url)
        }
    }

    companion object {
        private const val KEY_AUDIO_URL = "audioUrl"
        private const val KEY_NAME = "name"
        private const val KEY_PHONE = "phone"
        private const val KEY_TIME = "time"

        /**
         * The values go into the arguments Bundle under the same keys that onViewBound reads back,
         * so they survive fragment recreation.
         */
        fun newInstance( audioUrl: String, name: String, phone: String, time: String,fromLocal: Boolean): AudioPlayDialog {
            return AudioPlayDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_AUDIO_URL, audioUrl)
                    putString(KEY_NAME, name)
                    putString(KEY_PHONE, phone)
                    putString(KEY_TIME, time)
                    putBoolean("fromLocal", fromLocal)
                }
            }
        }
    }
}
