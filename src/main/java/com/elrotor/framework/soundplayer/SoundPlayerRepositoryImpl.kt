/*
 * Plays a short notification sound for a domain sound value. The mapper turns the value into a raw
 * resource, and a new MediaPlayer is created with its own audio session and sonification
 * attributes, then started. Each call makes an independent player, so overlapping calls play at
 * once.
 */
package com.elrotor.framework.soundplayer

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import com.elrotor.domain.audio.SoundPlayerRepository
import com.elrotor.domain.audio.model.SoundDomain
import com.elrotor.framework.soundplayer.mapper.SoundMediaMapper

class SoundPlayerRepositoryImpl(
    private val context: Context,
    private val soundMediaMapper: SoundMediaMapper,
) : SoundPlayerRepository {
    private fun releasePlayer(mediaPlayer: MediaPlayer) {
        mediaPlayer.release()
    }

    override fun playSound(sound: SoundDomain) {
        val audioAttributes =
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        val soundRes = soundMediaMapper.map(sound)
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val mediaPlayer =
            MediaPlayer.create(context, soundRes, audioAttributes, audioManager.generateAudioSessionId())
        mediaPlayer.setAudioAttributes(audioAttributes)
        // Frees each player when its sound finishes; the player is not stored anywhere else.
        mediaPlayer.setOnCompletionListener(::releasePlayer)
        mediaPlayer.start()
    }
}
