/*
 * Wraps an audio engine behind a small playback controller. Subclasses supply raw queries and
 * commands through the protected abstract members, and they call onPlaybackReady,
 * onPlaybackCompleted or onPlaybackError from their engine's events; this class turns those into
 * UI callbacks. A caller sets callbacks with the chained setOn methods and then calls load, which
 * ties cleanup to a LifecycleOwner. While playing, a Runnable on the main looper reposts itself
 * every 100 ms to push position updates. Only togglePlayback and onPlaybackReady post it, and
 * pause, completion, error and dispose remove it.
 */
package com.app.callcenter.util.player

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.Player
import android.text.format.DateUtils
import java.io.IOException

abstract class BaseAudioPlayer(val context: Context) {

    /**
     * Raw engine values, with position and duration in milliseconds; null means the engine gave no
     * value, and the public getters below substitute defaults.
     */
    protected abstract val currentPosition: Int?
    protected abstract val duration: Int?
    protected abstract val playbackSpeed: Float?
    protected open val playbackState: Int? get() = null
    /**
     * A null playbackState never equals Player.STATE_ENDED, so for engines that keep this default
     * togglePlayback always calls start; a null bufferedPercentage is passed through unchanged in
     * progress reports.
     */
    protected open val bufferedPercentage: Int? get() = null

    @Throws(IOException::class)
    protected abstract fun setDataSource(path: String)
    protected abstract fun isPlaying(): Boolean?

    protected abstract fun start()
    protected abstract fun stop()
    protected abstract fun pause()
    protected abstract fun seekTo(position: Int)

    protected abstract fun setSpeed(speed: Float)
    fun isSpeedSupported(): Boolean = true

    protected abstract fun release()

    /**
     * speedIndex points into speedSteps and dispose resets it to 0; cycleSpeed walks 0, 1, 0,
     * which is 1x, 2x, 1x.
     */
    private val speedSteps = listOf(1f, 2f)
    private var speedIndex = 0

    /**
     * Clamped to the duration, so a position of 5200 with a duration of 5000 reads as 5000; with
     * no duration both read 0.
     */
    val positionMs: Int get() = (currentPosition ?: 0).coerceAtMost(durationMs)
    val durationMs: Int get() = duration ?: 0
    val speed: Float
        get() = try {
            // Falls back to 1 when the engine reports null, zero or a negative speed, or throws.
            if (isSpeedSupported()) playbackSpeed?.takeIf { it > 0f } ?: 1f else 1f
        } catch (_: Exception) {
            1f
        }

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    protected val audioManager: AudioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    private var onProgress: ((Int, Int?, String) -> Unit)? = null
    private var onTimeUpdate: ((Int, String) -> Unit)? = null
    private var onPlayingChanged: ((Boolean) -> Unit)? = null
    private var onSpeedChanged: ((Float) -> Unit)? = null
    private var onFinished: ((Boolean) -> Unit)? = null

    // Reports the progress every 100 ms while playback is running.
    private val progressTicker = object : Runnable {
        // Reposting before the work keeps the 100 ms cadence until removeCallbacks; each tick also
        // re-announces that playback is running.
        override fun run() {
            mainHandler.postDelayed(this, 100)
            reportProgress()
            onPlayingChanged?.invoke(true)
        }
    }

    /**
     * Each setter returns this player for chaining; set them before load, because a failing
     * setDataSource reports through onFinished straight away.
     */
    open fun setOnFinished(block: (Boolean) -> Unit): BaseAudioPlayer = also { onFinished = block }
    open fun setOnProgress(block: (Int, Int?, String) -> Unit): BaseAudioPlayer = also { onProgress = block }
    open fun setOnTimeUpdate(block: (Int, String) -> Unit): BaseAudioPlayer = also { onTimeUpdate = block }
    open fun setOnSpeedChanged(block: (Float) -> Unit): BaseAudioPlayer = also { onSpeedChanged = block }
    open fun setOnPlayingChanged(block: (Boolean) -> Unit): BaseAudioPlayer = also { onPlayingChanged = block }

    /**
     * True only when setSpeed returned without throwing.
     */
    fun applySpeed(value: Float): Boolean = if (isSpeedSupported()) {
        try {
            setSpeed(value)
            true
        } catch (_: Exception) {
            false
        }
    } else false

    /**
     * Every call adds a new observer: ON_STOP pauses, and ON_DESTROY disposes, passing the
     * observer itself so dispose can unregister it. Any exception while setting up the source is
     * reported as onFinished(false); success arrives later through onPlaybackReady.
     */
    fun load(owner: androidx.lifecycle.LifecycleOwner, path: String) {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_STOP -> pausePlayback()
                    Lifecycle.Event.ON_DESTROY -> dispose(source, this)
                    else -> Unit
                }
            }
        })

        try {
            audioManager.mode = AudioManager.MODE_NORMAL
            setDataSource(path)
        } catch (_: Exception) {
            onFinished?.invoke(false)
        }
    }

    /**
     * Engine failures are swallowed so the rest of the teardown always runs; clearing the
     * callbacks keeps later engine events from reaching the UI.
     */
    fun dispose(owner: androidx.lifecycle.LifecycleOwner, observer: LifecycleObserver) {
        try {
            if (isPlaying() == true) stop()
            release()
        } catch (_: Exception) {
        }
        speedIndex = 0
        onProgress = null
        onTimeUpdate = null
        onPlayingChanged = null
        onSpeedChanged = null
        onFinished = null
        owner.lifecycle.removeObserver(observer)
        mainHandler.removeCallbacks(progressTicker)
    }

    /**
     * Takes whole seconds, so 75 gives 01:15.
     */
    fun formatTime(seconds: Int): String = DateUtils.formatElapsedTime(seconds.toLong())

    /**
     * Has three cases. A playing engine pauses. An engine not at the end starts and begins the
     * ticker. At the end, which only engines that override playbackState report, it seeks back to
     * 0.
     */
    fun togglePlayback() {
        try {
            when {
                isPlaying() == true -> pausePlayback()
                playbackState != Player.STATE_ENDED -> {
                    start()
                    onPlayingChanged?.invoke(true)
                    mainHandler.post(progressTicker)
                }

                else -> seekAndResume(0)
            }
        } catch (_: Exception) {
        }
    }

    fun seekAndResume(ms: Int) {
        try {
            seekTo(ms)
            // No ticker runs while paused, so one report is sent to show the new position.
            if (isPlaying() != true) reportProgress()
        } catch (_: Exception) {
        }
    }

    fun pausePlayback() {
        try {
            if (isPlaying() == true) pause()
        } catch (_: Exception) {
        }
        // Runs even if pause threw, so the UI is told playback stopped and the ticker ends.
        onPlayingChanged?.invoke(false)
        mainHandler.removeCallbacks(progressTicker)
    }

    fun cycleSpeed() {
        val previous = speedIndex
        speedIndex = if (speedIndex >= speedSteps.size - 1) 0 else speedIndex + 1
        val target = speedSteps[speedIndex]
        // If the engine rejects the new step, the index is restored and the old speed
        // re-announced, so the UI matches the engine.
        if (applySpeed(target)) {
            onSpeedChanged?.invoke(target)
        } else {
            speedIndex = previous
            onSpeedChanged?.invoke(speedSteps[previous])
        }
    }

    protected fun reportProgress() {
        try {
            val cur = positionMs
            // Sends the position in ms, the buffered percentage and a label built from whole
            // seconds, so 65432 ms becomes 65 s, shown as 01:05.
            onProgress?.invoke(cur, bufferedPercentage, formatTime(cur / 1000))
        } catch (_: Exception) {
        }
    }

    protected fun onPlaybackCompleted() {
        try {
            mainHandler.removeCallbacks(progressTicker)
            // Reports the full duration as the last position, so the final update matches the end
            // of the track even if the last tick fell short.
            onProgress?.invoke(durationMs, durationMs, formatTime(durationMs / 1000))
            onFinished?.invoke(true)
        } catch (_: Exception) {
        }
    }

    protected fun onPlaybackError() {
        try {
            mainHandler.removeCallbacks(progressTicker)
            onFinished?.invoke(false)
        } catch (_: Exception) {
        }
    }

    /**
     * Runs each time the engine signals readiness. It starts playback, publishes the current speed
     * and total duration, and restarts the ticker. A failure here counts as an unsuccessful
     * finish.
     */
    protected fun onPlaybackReady() {
        try {
            start()
            onSpeedChanged?.invoke(speed)
            onTimeUpdate?.invoke(durationMs, formatTime(durationMs / 1000))
            mainHandler.post(progressTicker)
        } catch (_: Exception) {
            onFinished?.invoke(false)
        }
    }
}
