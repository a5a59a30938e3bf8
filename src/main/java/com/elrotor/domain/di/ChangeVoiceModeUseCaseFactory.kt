/*
 * Builds a ChangeVoiceModeUseCase for Koin, taking its voice and text-to-speech repositories from
 * the scope that asks for it.
 */
package com.elrotor.domain.di

import com.elrotor.domain.voice.ChangeVoiceModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangeVoiceModeUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters are ignored, and each call makes a new use case instance.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ChangeVoiceModeUseCase =
        ChangeVoiceModeUseCase(
            voiceRepository = scope.get(),
            textToSpeechRepository = scope.get()
        )
}
