package audio

import android.content.Context
import com.app.callcenter.util.player.BaseAudioPlayer
import com.app.callcenter.util.player.ExoAudioPlayer
import com.app.callcenter.util.player.MediaAudioPlayer

/**
 * Makes the player for one recording: the platform MediaPlayer for a file on the device, ExoPlayer
 * for a remote URL.
 */
object AudioPlayerFactory {
    /**
     * Returns the object itself, for callers that expect an instance.
     */
    fun get(): AudioPlayerFactory = this

    fun create(context: Context, fromLocal: Boolean): BaseAudioPlayer =
        if (fromLocal) MediaAudioPlayer(context) else ExoAudioPlayer(context)
}
