/*
 * Builds an ObserveVoiceModeUseCase for Koin, with the voice repository resolved from the calling
 * scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.voice.ObserveVoiceModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveVoiceModeUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters are ignored, and each call makes a new instance.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ObserveVoiceModeUseCase =
        ObserveVoiceModeUseCase(
            voiceRepository = scope.get()
        )
}
