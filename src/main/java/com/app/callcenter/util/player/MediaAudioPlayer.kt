/*
 * Drives playback through android.media.MediaPlayer, created lazily in getPlayer with this class
 * attached as its completion, error and prepared listener. Loading is asynchronous: setDataSource
 * prepares in the background, and onPrepared hands off to the base class's ready handler, which
 * starts playback. No playbackState is supplied, so the base class treats this engine as never at
 * the end.
 */
package com.app.callcenter.util.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import java.io.IOException

class MediaAudioPlayer(context: Context) : BaseAudioPlayer(context),
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    override val currentPosition: Int? get() = getPlayer()?.currentPosition
    override val duration: Int? get() = getPlayer()?.duration
    override val playbackSpeed: Float? get() = getPlayer()?.playbackParams?.speed

    private var player: MediaPlayer? = null

    @Throws(IOException::class)
    override fun setDataSource(path: String) {
        // reset returns the player to its idle state, so a new source can be set on a player that
        // was already used.
        getPlayer()?.reset()
        getPlayer()?.setDataSource(path)
        getPlayer()?.prepareAsync()
    }

    override fun isPlaying(): Boolean? {
        return getPlayer()?.isPlaying
    }

    override fun start() {
        getPlayer()?.start()
    }

    override fun stop() {
        getPlayer()?.stop()
    }

    override fun pause() {
        getPlayer()?.pause()
    }

    override fun seekTo(position: Int) {
        getPlayer()?.seekTo(position)
    }

    override fun setSpeed(speed: Float) {
        // Starts from the player's current parameters so that only the speed changes.
        val params = getPlayer()?.playbackParams ?: PlaybackParams()
        getPlayer()?.playbackParams = params.setSpeed(speed)
    }

    override fun release() {
        getPlayer()?.release()
        player = null
    }

    /**
     * Any call after release goes through here and creates a new MediaPlayer.
     */
    private fun getPlayer(): MediaPlayer? {
        if (player == null) {
            player = MediaPlayer().apply {
                setAudioAttributes(AudioAttributes.Builder().setFlags(2).build())
                setOnCompletionListener(this@MediaAudioPlayer)
                setOnErrorListener(this@MediaAudioPlayer)
                setOnPreparedListener(this@MediaAudioPlayer)
            }
        }
        return player
    }

    override fun onCompletion(mp: MediaPlayer?) {
        onPlaybackCompleted()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        onPlaybackError()
        return false
    }

    override fun onPrepared(mp: MediaPlayer?) {
        onPlaybackReady()
    }
}
