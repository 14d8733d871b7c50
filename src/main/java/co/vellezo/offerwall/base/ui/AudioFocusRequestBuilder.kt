/*
 * Builds the audio focus request for an AOPlayerView, asking for full focus with the view's audio
 * attributes and sending focus changes to the view's own listener.
 */
package co.vellezo.offerwall.base.ui

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

import co.vellezo.offerwall.base.ui.view.AOPlayerView

internal class AudioFocusRequestBuilder(
    private val playerView: AOPlayerView
) : () -> Any? {
    override fun invoke(): Any? {
        // AudioFocusRequest exists only from API 26, so older devices get null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(AOPlayerView.audioAttributesOf(playerView))
                .setOnAudioFocusChangeListener(playerView.audioFocusChangeListener)
                .build()
        else null
    }
}
