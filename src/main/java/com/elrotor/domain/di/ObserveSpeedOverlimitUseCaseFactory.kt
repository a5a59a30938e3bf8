/*
 * Builds an ObserveSpeedOverlimitUseCase for Koin, combining a navigation repository and a voice
 * repository, both resolved from the calling scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.speedometer.usecase.ObserveSpeedOverlimitUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveSpeedOverlimitUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters are ignored, and Koin throws if either dependency has no definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ObserveSpeedOverlimitUseCase =
        ObserveSpeedOverlimitUseCase(
            navigationRepository = scope.get(),
            voiceRepository = scope.get()
        )
}
