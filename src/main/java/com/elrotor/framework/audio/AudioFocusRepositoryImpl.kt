/*
 * Tracks audio focus for guidance speech as a StateFlow. requestFocus asks AudioManager using one
 * shared request and records Granted or None from the immediate result. Later system changes
 * arrive through onFocusChange as Granted or Lost with a reason, and clearFocus abandons the same
 * request and resets the status to None.
 */
package com.elrotor.framework.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.elrotor.domain.audio.AudioFocusRepository
import com.elrotor.domain.audio.model.FocusStatus
import com.elrotor.domain.audio.model.LossReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AudioFocusRepositoryImpl(
    context: Context,
) : AudioFocusRepository {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Starts as None until the first request or focus change.
     */
    private val focusStatus = MutableStateFlow<FocusStatus>(FocusStatus.None)

    /**
     * Guidance speech ducks other audio for the length of an utterance or a warning sound.
     */
    private val focusRequest =
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener(::onFocusChange)
            .build()

    /**
     * Codes not listed here, such as AUDIOFOCUS_GAIN_TRANSIENT, keep the current status unchanged.
     */
    private fun onFocusChange(change: Int) {
        focusStatus.value = when (change) {
            AudioManager.AUDIOFOCUS_GAIN -> FocusStatus.Granted
            AudioManager.AUDIOFOCUS_LOSS -> FocusStatus.Lost(LossReason.Permanent)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> FocusStatus.Lost(LossReason.Transient)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> FocusStatus.Lost(LossReason.CanDuck)
            else -> focusStatus.value
        }
    }

    override suspend fun requestFocus() {
        // Any result other than granted leaves the status at None, and a later grant is then
        // reported only through onFocusChange.
        val result = audioManager.requestAudioFocus(focusRequest)
        focusStatus.value =
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) FocusStatus.Granted else FocusStatus.None
    }

    override fun clearFocus() {
        // Abandoning has to use the same request object that was used to request focus.
        audioManager.abandonAudioFocusRequest(focusRequest)
        focusStatus.value = FocusStatus.None
    }

    override fun getFocusStatus(): Flow<FocusStatus> = focusStatus.asStateFlow()
}
