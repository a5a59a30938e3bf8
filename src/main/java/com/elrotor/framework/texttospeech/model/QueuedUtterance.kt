/*
 * Holds one pending speak request: its text, options and utterance, and a deferred the caller can
 * await for its SpeakResult.
 */
package com.elrotor.framework.texttospeech.model

import com.elrotor.domain.texttospeech.model.SpeakOptions
import com.elrotor.domain.texttospeech.model.SpeakResult
import kotlinx.coroutines.CompletableDeferred

data class QueuedUtterance(
    val text: String,
    val options: SpeakOptions,
    val utterance: Utterance,
    val deferred: CompletableDeferred<SpeakResult>,
)
