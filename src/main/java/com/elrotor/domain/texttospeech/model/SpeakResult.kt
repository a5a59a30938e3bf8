package com.elrotor.domain.texttospeech.model

/**
 * Result of a text-to-speech operation.
 */
sealed interface SpeakResult {

    /**
     * Speech completed successfully.
     */
    data object Finished : SpeakResult

    /**
     * Speech failed.
     *
     * @property reason Optional failure reason.
     */
    data class Failed(val reason: String?) : SpeakResult

    /**
     * Speech was interrupted or cancelled before completion.
     */
    data object Cancelled : SpeakResult
}
