/*
 * Builds an ObserveNextInstructionUseCase for Koin, with the navigation repository resolved from
 * the scope that asks for it.
 */
package com.elrotor.domain.di

import com.elrotor.domain.nextinstruction.ObserveNextInstructionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveNextInstructionUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call returns a new instance, and the parameters are unused.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ObserveNextInstructionUseCase =
        ObserveNextInstructionUseCase(
            navigationRepository = scope.get()
        )
}
