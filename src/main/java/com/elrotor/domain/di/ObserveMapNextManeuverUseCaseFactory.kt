/*
 * Builds an ObserveMapNextManeuverUseCase for Koin, resolving a navigation repository and a
 * position domain mapper from the calling scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.map.usecase.ObserveMapNextManeuverUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveMapNextManeuverUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each scope.get() resolves the type of its named argument, and the parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ObserveMapNextManeuverUseCase =
        ObserveMapNextManeuverUseCase(
            navigationRepository = scope.get(),
            positionDomainMapper = scope.get()
        )
}
