/*
 * Builds a TextToSpeechUseCase for Koin from three repositories resolved from one scope: audio
 * focus, text-to-speech and audio status.
 */
package com.elrotor.domain.di

import com.elrotor.domain.audio.AudioFocusRepository
import com.elrotor.domain.audio.AudioStatusRepository
import com.elrotor.domain.texttospeech.TextToSpeechRepository
import com.elrotor.domain.texttospeech.TextToSpeechUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TextToSpeechUseCaseDefinition : Function2<Scope, ParametersHolder, TextToSpeechUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): TextToSpeechUseCase {
        val audioFocusRepository: AudioFocusRepository = scope.get()
        val textToSpeechRepository: TextToSpeechRepository = scope.get()
        // Each get is a separate lookup, run in the order written, so a missing definition stops
        // creation at that point.
        val audioStatusRepository: AudioStatusRepository = scope.get()

        // The arguments follow the constructor's order: focus, then text-to-speech, then status
        // repository.
        return TextToSpeechUseCase(audioFocusRepository, textToSpeechRepository, audioStatusRepository)
    }
}
