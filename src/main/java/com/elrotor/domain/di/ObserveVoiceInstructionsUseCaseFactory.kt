/*
 * Builds an ObserveVoiceInstructionsUseCase for Koin, taking a navigation repository, a voice
 * repository and a voice instruction mapper from the calling scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.instruction.ObserveVoiceInstructionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ObserveVoiceInstructionsUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The class is internal, so only this module can use it, and each call builds a new instance.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ObserveVoiceInstructionsUseCase =
        ObserveVoiceInstructionsUseCase(
            navigationRepository = scope.get(),
            voiceRepository = scope.get(),
            voiceInstructionMapper = scope.get()
        )
}
