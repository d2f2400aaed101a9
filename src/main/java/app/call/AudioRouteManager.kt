/*
 * Switches call audio between a Bluetooth SCO headset and the earpiece or wired headset through
 * the platform AudioManager, and reports which output devices are present. The AudioManager is
 * looked up afresh from the app context on each use, so this object keeps no state of its own.
 */
package app.call

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.blankj.utilcode.util.Utils
import org.linphone.core.Call
import org.linphone.core.Core

/**
 * 通话音频路由：蓝牙耳机或有线耳机
 */
object AudioRouteManager {
    private val audioManager: AudioManager
        get() = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * True when any current output device has one of the given types; for example, a plugged-in
     * TYPE_WIRED_HEADPHONES device alone makes isHeadsetAvailable true.
     */
    private fun hasOutput(vararg types: Int) =
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type in types }

    fun isBluetoothAvailable(core: Core) = hasOutput(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)

    fun isHeadsetAvailable(core: Core) =
        hasOutput(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_USB_HEADSET)

    fun routeAudioToBluetooth(call: Call? = null) {
        // The speaker goes off first, then the SCO link is started and audio is routed over it.
        audioManager.isSpeakerphoneOn = false
        audioManager.startBluetoothSco()
        audioManager.isBluetoothScoOn = true
    }

    /** The earpiece, or the wired headset when one is plugged in (Android routes to it itself). */
    fun routeAudioToHeadset(call: Call? = null) {
        // This undoes routeAudioToBluetooth in reverse order: the SCO route is dropped before the
        // link is stopped.
        audioManager.isBluetoothScoOn = false
        audioManager.stopBluetoothSco()
        audioManager.isSpeakerphoneOn = false
    }
}
