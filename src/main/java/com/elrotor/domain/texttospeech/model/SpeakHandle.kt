package com.elrotor.domain.texttospeech.model

import kotlinx.coroutines.flow.Flow

/**
 * Represents an active text-to-speech utterance.
 *
 * Contains a unique identifier and a [Flow] that emits the result of the speech operation.
 *
 * @property id Unique identifier of the speech request.
 * @property result Stream delivering the [SpeakResult] of the operation.
 */
data class SpeakHandle(
    val id: String,
    val result: Flow<SpeakResult>
)
