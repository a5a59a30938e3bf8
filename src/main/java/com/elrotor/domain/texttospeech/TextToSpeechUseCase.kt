package com.elrotor.domain.texttospeech

import android.util.Log
import com.elrotor.domain.audio.AudioFocusRepository
import com.elrotor.domain.audio.AudioStatusRepository
import com.elrotor.domain.audio.model.AudioStatus
import com.elrotor.domain.texttospeech.model.EnqueueModeDomain
import com.elrotor.domain.texttospeech.model.SpeakOptions
import com.elrotor.domain.texttospeech.model.SpeakResult
import kotlinx.coroutines.flow.first

/**
 * Speaks the provided text via the configured [TextToSpeechRepository] while holding audio focus
 * from [AudioFocusRepository], with a volume based on the current audio status, and logs the result.
 */
class TextToSpeechUseCase(
    private val audioFocusRepository: AudioFocusRepository,
    private val textToSpeechRepository: TextToSpeechRepository,
    private val audioStatusRepository: AudioStatusRepository,
) {

    companion object {
        private const val IN_CALL_VOLUME = 0.35f
        private const val FULL_VOLUME = 1.0f
        private const val MIN_DUCK_VOLUME = 0.6f
        private const val MAX_DUCK_VOLUME = 0.85f

        // Below this normalized music volume, TTS plays at full volume
        private const val DUCK_THRESHOLD = 0.15f

        private const val LOG_TAG = "SpeakTextUseCase"
    }

    /**
     * TTS volume based on current audio status.
     */
    private fun computeDuckVolume(status: AudioStatus): Float {
        if (status.inCall) return IN_CALL_VOLUME
        if (!status.mediaAudioActive) return FULL_VOLUME

        // A non-positive max would divide by zero, so norm becomes 0 and TTS plays at full volume.
        val norm = if (status.media.musicMaxVolume <= 0) {
            0f
        } else {
            status.media.musicVolume.toFloat() / status.media.musicMaxVolume.toFloat()
        }.coerceIn(0f, 1f)

        if (norm < DUCK_THRESHOLD) return FULL_VOLUME

        // Louder music → quieter TTS, scaled quadratically between the max and min duck volume
        val t = norm * norm
        // Quadratic curve from 0.85 down to 0.6. For example, norm 0.5 gives t 0.25 and volume
        // 0.85 - 0.25 * 0.25 = 0.7875, and norm 1.0 gives 0.6.
        return (MAX_DUCK_VOLUME - (MAX_DUCK_VOLUME - MIN_DUCK_VOLUME) * t)
            .coerceIn(MIN_DUCK_VOLUME, MAX_DUCK_VOLUME)
    }

    /**
     * Speaks the provided [text] and logs the completion result.
     *
     * Requests audio focus before speaking and clears it afterward.
     *
     * @param text The text to be spoken.
     * @param interrupt If true, stops any ongoing speech before speaking new text
     */
    suspend operator fun invoke(text: String, interrupt: Boolean) {
        // Status is read once, so later changes do not alter this utterance's volume.
        val audioStatus = audioStatusRepository.getAudioStatus()
        val volume = computeDuckVolume(audioStatus)
        audioFocusRepository.requestFocus()
        // The finally block releases focus even when speak throws or the coroutine is cancelled
        // while waiting for the result.
        try {
            val mode = if (interrupt) EnqueueModeDomain.InterruptCurrent else EnqueueModeDomain.Append
            val handle = textToSpeechRepository.speak(text, SpeakOptions(volume), mode)
            // A null handle has no result to wait for, so focus is cleared at once.
            handle?.let {
                // first() suspends until the utterance reports a result, so focus is held for the
                // whole speech.
                when (val result = it.result.first()) {
                    SpeakResult.Cancelled -> Log.i(LOG_TAG, "[TTS] ${it.id}: Cancelled")
                    SpeakResult.Finished -> Log.i(LOG_TAG, "[TTS] ${it.id}: Finished")
                    is SpeakResult.Failed -> Log.i(LOG_TAG, "[TTS] ${it.id}: Failed (${result.reason})")
                }
            }
        } finally {
            audioFocusRepository.clearFocus()
        }
    }

}
