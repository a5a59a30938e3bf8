/*
 * Builds a fresh snapshot of the device's audio state from AudioManager on each call. Nothing is
 * cached or observed, so each call reflects the state at that moment.
 */
package com.elrotor.framework.audio

import android.content.Context
import android.media.AudioManager
import com.elrotor.domain.audio.AudioStatusRepository
import com.elrotor.domain.audio.model.AudioStatus
import com.elrotor.domain.audio.model.MediaVolumeInfo

class AudioStatusRepositoryImpl(
    context: Context,
) : AudioStatusRepository {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * inCall is true in both a phone call and communication mode. The volumes are raw music-stream
     * steps bounded by musicMaxVolume, not percentages.
     */
    override fun getAudioStatus(): AudioStatus = AudioStatus(
        inCall = audioManager.mode == AudioManager.MODE_IN_CALL ||
                audioManager.mode == AudioManager.MODE_IN_COMMUNICATION,
        mediaAudioActive = audioManager.isMusicActive,
        media = MediaVolumeInfo(
            musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
            musicMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
        ),
    )
}
