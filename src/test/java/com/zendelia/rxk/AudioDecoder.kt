package com.zendelia.rxk

import android.media.MediaFormat
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The device's raw audio decoder for tests and the start command. Robolectric's codec list is
 * empty, so ExoPlayer finds no decoder for a WAV's PCM samples and stays buffering; a phone has
 * the platform's raw decoder, which hands the samples on unchanged (as here) to the audio track.
 * Call [install] once the Application exists.
 */
object AudioDecoder {
    /**
     * The same name joins the codec list entry to the shadow decoder registered with it.
     */
    private const val NAME = "android.raw.decoder"

    fun install() {
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, "audio/raw") }).build()
        // Listed as a decoder of audio/raw, so a lookup for raw audio finds it.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(NAME).setIsEncoder(false).setCapabilities(capabilities).build())
        // Input and output buffers of 64 KB each; the callback copies each input buffer into the
        // output as it is, so PCM passes through unchanged.
        ShadowMediaCodec.addDecoder(NAME, ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
    }
}
