/*
 * Creates an AddAlertUseCase for Koin, taking its one AlertRepository dependency from the scope
 * passed to invoke.
 */
package com.elrotor.domain.di

import com.elrotor.domain.alert.AlertRepository
import com.elrotor.domain.alert.usecase.AddAlertUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddAlertUseCaseDefinition : Function2<Scope, ParametersHolder, AddAlertUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): AddAlertUseCase {
        // Koin's reified get looks up the dependency by this declared type.
        val alertRepository: AlertRepository = scope.get()

        return AddAlertUseCase(alertRepository)
    }
}
