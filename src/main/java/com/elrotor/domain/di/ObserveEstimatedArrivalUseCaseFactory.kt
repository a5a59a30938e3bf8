/*
 * Builds an ObserveEstimatedArrivalUseCase for Koin, resolving a navigation repository and a time
 * repository from the calling scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.estimatedarrival.ObserveEstimatedArrivalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ObserveEstimatedArrivalUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The two scope.get() calls resolve different types, each inferred from its named argument.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ObserveEstimatedArrivalUseCase =
        ObserveEstimatedArrivalUseCase(
            navigationRepository = scope.get(),
            timeRepository = scope.get()
        )
}
