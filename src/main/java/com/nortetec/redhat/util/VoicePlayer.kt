package com.nortetec.redhat.util

import android.media.MediaPlayer
import android.widget.ImageView

/**
 * Plays one voice recording at a time. The icon of the recording being played is marked selected
 * until playback ends or is stopped.
 */
class VoicePlayer {

    private var player: MediaPlayer? = null
    private var icon: ImageView? = null

    /** Stops whatever is playing and plays the file at [path]. */
    fun play(path: String, iconView: ImageView) {
        stop()
        icon = iconView
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnCompletionListener { stop() }
            mediaPlayer.prepare()
            mediaPlayer.start()
            iconView.isSelected = true
        } catch (e: Exception) {
            stop()
        }
    }

    fun stop() {
        player?.let {
            it.setOnCompletionListener(null)
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        player = null
        icon?.isSelected = false
        icon = null
    }

    fun release() {
        stop()
    }
}
