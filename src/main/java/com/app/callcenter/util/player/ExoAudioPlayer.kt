/*
 * Drives playback through an ExoPlayer created on first use by getPlayer, which also turns on
 * play-when-ready and registers this class as its listener. The base class's raw getters and
 * commands map one to one onto the player. Listener callbacks for STATE_READY, STATE_ENDED and
 * errors feed back into the base class's ready, completed and error handlers.
 */
package com.app.callcenter.util.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource

class ExoAudioPlayer(context: Context) : BaseAudioPlayer(context), Player.Listener {

    /**
     * ExoPlayer reports Long milliseconds; they are narrowed to Int here.
     */
    override val currentPosition: Int? get() = getPlayer()?.currentPosition?.toInt()
    override val duration: Int? get() = getPlayer()?.duration?.toInt()
    override val playbackSpeed: Float? get() = getPlayer()?.playbackParameters?.speed
    override val playbackState: Int? get() = getPlayer()?.playbackState
    override val bufferedPercentage: Int? get() = getPlayer()?.bufferedPercentage

    private var player: ExoPlayer? = null
    override fun setDataSource(path: String) {
        // Any path starting with http, which includes https, is fetched over HTTP; anything else
        // is read as a local file.
        val factory: DataSource.Factory = if (path.startsWith("http")) {
            DefaultHttpDataSource.Factory()
        } else {
            FileDataSource.Factory()
        }
        val mediaSource = ProgressiveMediaSource.Factory(factory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(path)))
        val player = getPlayer()
        player?.setMediaSource(mediaSource)
        getPlayer()?.prepare()
    }

    override fun isPlaying(): Boolean? {
        return getPlayer()?.isPlaying
    }

    override fun start() {
        getPlayer()?.play()
    }

    override fun stop() {
        getPlayer()?.stop()
    }

    override fun pause() {
        getPlayer()?.pause()
    }

    override fun seekTo(position: Int) {
        getPlayer()?.seekTo(position.toLong())
    }

    override fun setSpeed(speed: Float) {
        // Pitch stays at 1, so only the tempo changes.
        getPlayer()?.setPlaybackParameters(PlaybackParameters(speed, 1f))
    }

    override fun release() {
        getPlayer()?.release()
        player = null
    }

    /**
     * Every accessor goes through here, so any call after release builds a fresh player instead of
     * returning null.
     */
    private fun getPlayer(): ExoPlayer? {
        if (player == null) {
            player = ExoPlayer.Builder(context).build().apply {
                setPlayWhenReady(true)
                addListener(this@ExoAudioPlayer)
            }
        }
        return player
    }

    /**
     * Fires on each transition into STATE_READY, including after buffering, so onPlaybackReady can
     * run more than once per track.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> onPlaybackReady()
            Player.STATE_ENDED -> onPlaybackCompleted()
            else -> Unit
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        onPlaybackError()
    }
}
